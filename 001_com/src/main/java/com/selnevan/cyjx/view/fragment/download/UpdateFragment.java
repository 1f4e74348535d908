/*
 * Shows apps with pending updates from AppCache, minus ignored ones, with an update-all button
 * that shows their total size and an entry to IgnoreUpdateActivity. refreshData starts an update
 * check when the cache is empty and otherwise posts message 3. Both paths end in
 * UpdateMessageCallback, which calls reloadUpdateList and then picks the empty, failed or finished
 * loading state. reloadUpdateList also refreshes the buttons and the activity's tab titles. The
 * adapter's handler gets a delayed message 0 on resume and when the page is shown, and loses it
 * when the page is hidden or destroyed.
 */
package com.selnevan.cyjx.view.fragment.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.api.DesktopRemSender;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppSummary;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.IgnoreUpdateActivity;
import com.selnevan.cyjx.view.adapter.downloadcenter.DownloadCenterAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UpdateFragment extends Fragment implements View.OnClickListener {

    public LoadingLayoutUtil loadingLayout;

    /**
     * Created with the fragment, so it is bound to that thread's looper; messages are handled by
     * UpdateMessageCallback.
     */
    public Handler messageHandler = new Handler(new UpdateMessageCallback(this));

    DownloadCenterAdapter adapter;

    /**
     * Package-private so the message callback and reloadUpdateList can edit it; the adapter is
     * given this list.
     */
    List<AppSummary> updateList = new ArrayList<>();

    private View rootView;

    private View ignoreEntry;

    private TextView ignoreCountText;
    private View updateAllBar;
    private Button updateAllButton;

    DownLoadCenterActivity activity;

    private ListView listView;

    private RelativeLayout containerLayout;
    private FrameLayout overlayLayout;

    /**
     * Static, so it is shared by every instance; when set, reloadUpdateList moves the app with the
     * same appId to the front.
     */
    public static AppSummary pendingElement;

    /**
     * Cleared after the first onResume, which follows onCreateView and its own refreshData call.
     */
    boolean firstResume = true;

    // Rebuilds the update list without ignored apps and moves the pending app to the front
    static void reloadUpdateList(UpdateFragment fragment) {
        fragment.updateList.clear();
        fragment.updateList.addAll(AppCache.updateApps.values());
        // Only the first entry with each ignored id is removed, and the loop breaks right after so
        // the for-each iterator is not used on a modified list.
        for (Integer ignoredId : AppCache.unupdateAppIds) {
            int id = ignoredId;
            for (AppSummary appSummary : fragment.updateList) {
                if (appSummary.appId == id) {
                    fragment.updateList.remove(appSummary);
                    break;
                }
            }
        }
        fragment.refreshButtons();
        fragment.activity.updateTabTitles();
        if (pendingElement != null) {
            Iterator<AppSummary> iterator = fragment.updateList.iterator();
            while (iterator.hasNext()) {
                AppSummary appSummary = iterator.next();
                // For example, with [A, B, C] and a pending C, the list becomes [C, A, B].
                if (appSummary.appId == pendingElement.appId) {
                    fragment.updateList.remove(appSummary);
                    fragment.updateList.add(0, appSummary);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dcenter_fragment_update, container, false);

        activity = (DownLoadCenterActivity) getActivity();


        ignoreEntry = rootView.findViewById(R.id.layout_updatetitle_list);
        ignoreCountText = (TextView) rootView.findViewById(R.id.dcenter_fragment_update_ignore_count);
        updateAllBar = rootView.findViewById(R.id.dcenter_fragment_update_title);
        updateAllButton = (Button) rootView.findViewById(R.id.updateall);
        listView = (ListView) rootView.findViewById(R.id.id_my_update);


        containerLayout = (RelativeLayout) rootView.findViewById(R.id.a_interface_layout);
        overlayLayout = (FrameLayout) rootView.findViewById(R.id.a_interface_loading);
        // The loading layout and adapter are built before refreshData, since the queued message
        // later uses both.
        loadingLayout = new LoadingLayoutUtil(activity, containerLayout, overlayLayout,
                new UpdateLoadingCallback(this));


        adapter = new DownloadCenterAdapter(getActivity(), updateList, listView);
        adapter.setListener(new UpdateItemActionListener(this));
        listView.addFooterView(View.inflate(activity, R.layout.list_footer_view, null));
        listView.setAdapter(adapter);
        ignoreEntry.setOnClickListener(this);
        updateAllButton.setOnClickListener(this);
        refreshData();

        return rootView;
    }

    public final void refreshData() {
        if (AppCache.updateApps.isEmpty()) {
            // An empty cache triggers a new check; the handler reloads once the callback posts
            // message 2.
            DesktopRemSender.dispatchUpdate(new UpdateCheckCallback(this),false);
        } else {
            // Even with a filled cache the reload goes through the handler, so it runs after
            // onCreateView returns rather than inline.
            messageHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume和getUserVisibleHint()都为true时，才会刷新
        // 除去第一次
        if (adapter != null && getUserVisibleHint() && !firstResume) {
            refreshButtons();
            scheduleRefresh(true);
            messageHandler.sendEmptyMessage(3);
        } else {
            // The first resume, or one while hidden, only restarts the adapter's delayed message
            // without reloading.
            scheduleRefresh(true);
        }

        firstResume = false;
    }

    private void scheduleRefresh(boolean needRefresh) {
        if (adapter != null) {
            if (needRefresh) {
                // Earlier copies are dropped so only one delayed message 0 from this call stays
                // queued.
                adapter.handler.removeMessages(0);
                adapter.handler.sendEmptyMessageDelayed(0, 500L);
            } else {
                adapter.handler.removeMessages(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            scheduleRefresh(true);
            if (adapter != null) {
                // When shown, only the adapter is redrawn; the list itself is reloaded from
                // onResume or the message handler.
                adapter.notifyDataSetChanged();
            }
        } else {
            scheduleRefresh(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingLayout != null) loadingLayout.onDestroy();
        // Dropping message 0 stops the adapter's handler from firing after the fragment is
        // destroyed.
        scheduleRefresh(false);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.updateall:
                AnalysisReporter.onClick("下载中心_更新_全部更新");
                // 遍历数据源集合，把所有元素都加入作业调度
                for (int i = 0; i < updateList.size(); i++) {
                    AppSummary appSummary = updateList.get(i);
                    DownloadElement downloadElement = new DownloadElement(appSummary);
                    // Each app gets a new DownloadElement; updateList is left unchanged here.
                    APPDownloadService.execute(activity, downloadElement);
                }
                break;

            case R.id.layout_updatetitle_list:
                AnalysisReporter.onClick("下载中心_忽略更新");
                intent = new Intent(activity, IgnoreUpdateActivity.class);
                // Request code 100; onActivityResult only calls super, so the list is rebuilt on
                // the next visible onResume instead.
                activity.startActivityForResult(intent, 100);
                break;
        }
    }

    public final void refreshButtons() {
        // The size of tempApps drives the ignore entry's count, separately from the unupdateAppIds
        // used to filter the list.
        if (AppCache.tempApps.size() > 0) {
            ignoreEntry.setVisibility(View.VISIBLE);
            ignoreCountText.setText("忽略更新 " + AppCache.tempApps.size());
        } else {
            ignoreEntry.setVisibility(View.GONE);
        }

        if (updateList.size() > 0) {
            updateAllBar.setVisibility(View.VISIBLE);
            // Sizes are summed as a long; for example 1,048,576 and 524,288 bytes give 1,572,864,
            // which formatFileSize renders as a short readable size.
            long total = 0;
            for (AppSummary appSummary : updateList) {
                total += appSummary.fileSize;
            }
            updateAllButton.setText("全部更新 (" + android.text.format.Formatter
                    .formatFileSize(getActivity(), total) + ")");
        } else {
            updateAllBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
