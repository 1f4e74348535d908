/*
 * Shows a screen of recommended apps in two grids and installs the picked ones in one step.
 * onCreate puts a loading pager on screen, and requestNecessaryApps sends the names of
 * user-installed packages to a filter request whose response goes to callback. createContentView
 * then builds the two grids from requiredApps and optionalApps, so those lists need to be set
 * before it runs. selectedApps holds the picked apps: updateSelectedSize shows their total size on
 * the install button, and onClick queues a download for each when the button is pressed.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.ReportUploader;
import com.selnevan.cyjx.service.api.FilterListCallback;
import com.selnevan.cyjx.service.callback.APICallbackRoot;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.view.baseloading.LoadingPager;
import com.selnevan.cyjx.view.customview.MeasureGridView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 装机必备
 */
public class NecessaryInstallActivity extends Activity implements View.OnClickListener {
    MeasureGridView requiredGrid;
    MeasureGridView optionalGrid;

    View contentView;
    TextView closeView;
    Button installButton;

    List<AppSummary> optionalApps;
    List<AppSummary> requiredApps;

    LoadingPager loadingPager;

    /**
     * Starts empty, so the button reads 0MB until apps are added; the loop in onClick queues
     * downloads in the order the apps were added.
     */
    List<AppSummary> selectedApps = new LinkedList<AppSummary>();

    // 上报已安装的非系统应用并请求装机必备列表
    static void requestNecessaryApps(NecessaryInstallActivity activity) {
        // Flags 0 asks for no extra package details; only the package name and the application
        // flags are read below.
        List<PackageInfo> installedPackages = activity.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        for (int index = 0; index < installedPackages.size(); index++) {
            PackageInfo info = installedPackages.get(index);
            // Keeps apps without the system flag and skips this app's own package, so the filter
            // request sees only apps the user installed.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !info.packageName.equals(activity.getPackageName())) {
                packageNames.add(info.packageName);
            }
        }
        // Nothing is returned here; the response is delivered to activity.callback, the
        // NecessaryInstallCallback created with this activity.
        new FilterListCallback().requestFilters(null, packageNames, activity.callback);
    }

    /**
     * Inflates the layout, routes the close and install views to this activity's onClick, and
     * binds one adapter per list, passing requiredApps and optionalApps as they stand at this
     * call.
     */
    static View createContentView(NecessaryInstallActivity activity) {
        activity.contentView = View.inflate(activity, R.layout.activity_necessary_install, null);
        activity.installButton = (Button) activity.contentView.findViewById(R.id.necessary_btnOneKeyDownload);
        activity.requiredGrid = (MeasureGridView) activity.contentView.findViewById(R.id.necessary_gvApp);
        activity.optionalGrid = (MeasureGridView) activity.contentView.findViewById(R.id.necessary_gvGame);
        activity.closeView = (TextView) activity.contentView.findViewById(R.id.necessary_ivBack);
        activity.closeView.setOnClickListener(activity);
        activity.installButton.setOnClickListener(activity);
        NecessaryInstallAdapter requiredAdapter = new NecessaryInstallAdapter(activity, activity.requiredApps);
        NecessaryInstallAdapter optionalAdapter = new NecessaryInstallAdapter(activity, activity.optionalApps);
        activity.requiredGrid.setAdapter(requiredAdapter);
        activity.optionalGrid.setAdapter(optionalAdapter);
        // Must come after installButton is assigned, because updateSelectedSize writes the
        // button's text.
        activity.updateSelectedSize();
        return activity.contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingPager = new NecessaryInstallPager(this, this);
        setContentView(loadingPager);
        // The loading state stays on screen until the pager replaces it, with the title string
        // shown as its message.
        loadingPager.showLoading();
        loadingPager.showMessage("装机必备");
    }

    @Override
    public void onClick(View v) {
        if (v == installButton) {
            // Each selected app is reported and queued as a separate download before the report is
            // uploaded and the screen closes.
            for (AppSummary app : selectedApps) {
                DownloadElement element = new DownloadElement(app);
                ReportUploader.getInstance().reportDownload(element.getAppId());
                APPDownloadService.execute(this, element);
            }
            
            // Called once, after every selected app's download has been reported in the loop.
            ReportUploader.upload();
            
            finish();
        } else if (v == closeView) {
            finish();
        }
    }

    /**
     * Adds up fileSize of each selected app and shows whole megabytes, rounded down by integer
     * division; for example, 3,500,000 bytes gives 3500000/1024/1024 = 3, so the button reads the
     * install text followed by (3MB).
     */
    final void updateSelectedSize() {
        int size = 0;
        for (AppSummary app : selectedApps) {
            size = (int) (app.fileSize + size);
        }
        int sizeMb = size / 1024 / 1024;
        installButton.setText(getResources().getString(R.string.btn_install) + "(" + sizeMb + "MB" + ")");
    }

    /**
     * Created when the activity is constructed and handed to the filter request in
     * requestNecessaryApps.
     */
    APICallbackRoot<String> callback = new NecessaryInstallCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loadingPager is only assigned in onCreate; the check covers a destroy that happens
        // before it is set.
        if (loadingPager != null) {
            loadingPager.stopLoading();
        }
    }
}
