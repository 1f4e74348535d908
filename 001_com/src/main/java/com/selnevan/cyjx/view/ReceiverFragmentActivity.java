/*
 * Base activity that listens for package install and removal broadcasts, and for two download
 * broadcasts, for its whole lifetime. It registers both receivers in onCreate and unregisters them
 * in onDestroy. Each time it comes back after being stopped, it runs ReceiverRefreshTask on the
 * long thread pool. Subclasses supply the four abstract setup and refresh steps.
 */
package com.selnevan.cyjx.view;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.selnevan.cyjx.util.ThreadManager.ThreadPoolManager;

/*
 * 监听应用安装/卸载与下载广播的基础 FragmentActivity
 */
public abstract class ReceiverFragmentActivity extends FragmentActivity {
    BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

    BroadcastReceiver downloadReceiver = new MarketDownloadReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        packageFilter.addDataScheme("package");
        registerReceiver(packageReceiver, packageFilter);

        IntentFilter downloadFilter = new IntentFilter();
        // Custom actions; they must match the strings the sender broadcasts exactly.
        downloadFilter.addAction("com.dorvilin.cyjx.market.downloaded");
        downloadFilter.addAction("com.dorvilin.cyjx.market.download_begin");
        registerReceiver(downloadReceiver, downloadFilter);
    }

    @Override
    protected void onDestroy() {
        // Both receivers are created in field initializers and registered in onCreate, so each is
        // unregistered here to avoid leaking the registration past the activity.
        if (packageReceiver != null) {
            unregisterReceiver(packageReceiver);
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs the refresh off the main thread after the activity returns from being stopped.
        ThreadPoolManager.getInstance().getLongPool().execute(new ReceiverRefreshTask(this));
    }

    // 初始化views
    protected abstract void initViews();

    // 初始化数据
    protected abstract void initData();

    // 事件的操作
    protected abstract void initListeners();

    // 页面刷新
    protected abstract void refreshContent();
}
