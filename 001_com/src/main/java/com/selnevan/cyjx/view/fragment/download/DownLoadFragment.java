/*
 * Shows one list that merges in-progress and finished downloads from APPDownloadService, refilled
 * by refreshList when the view is built, when the page becomes visible or resumes, and when the
 * loading layout retries through DownLoadRefreshCallback. The adapter owns a handler; while the
 * page is visible this fragment keeps a delayed message 0 queued on it, and removes that message
 * when the page is hidden or destroyed. The loading layout switches between an empty state and the
 * list depending on whether anything was found.
 */
package com.selnevan.cyjx.view.fragment.download;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.download.APPDownloadService;
import com.selnevan.cyjx.service.download.DownloadElement;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.DownLoadCenterActivity;

import java.util.ArrayList;
import java.util.List;

public class DownLoadFragment extends Fragment {

    public com.selnevan.cyjx.view.adapter.downloadcenter.DownloadAdapter downloadAdapter;

    public LoadingLayoutUtil loadingLayout;

    private View rootView;

    private DownLoadCenterActivity activity;

    /**
     * Backing list given to the adapter; refreshList changes it in place so the adapter keeps the
     * same reference.
     */
    private List<DownloadElement> downloadList = new ArrayList<>();

    private ListView listView;
    private RelativeLayout containerLayout;
    private FrameLayout overlayLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dcenter_fragment_downloading, container, false);
        activity = (DownLoadCenterActivity) getActivity();
        listView = (ListView) rootView.findViewById(R.id.dcenter_fragment_downloading_listview);

        containerLayout = (RelativeLayout) rootView.findViewById(R.id.a_interface_layout);
        overlayLayout = (FrameLayout) rootView.findViewById(R.id.a_interface_loading);
        loadingLayout = new LoadingLayoutUtil(activity, containerLayout, overlayLayout,
                new DownLoadRefreshCallback(this));


        downloadAdapter = new com.selnevan.cyjx.view.adapter.downloadcenter.DownloadAdapter(activity, downloadList, listView);
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(View.inflate(activity, R.layout.list_footer_view, null));
        listView.setAdapter(downloadAdapter);
        refreshList();
        return rootView;
    }


    public final void refreshList() {
        // In-progress elements are added before finished ones, so they appear first; with neither,
        // the empty layout is shown.
        downloadList.clear();
        downloadList.addAll(APPDownloadService.getAllDownloadElement());
        downloadList.addAll(APPDownloadService.getAllDownloadedElement());
        if (loadingLayout != null) {
            if (downloadList.size() == 0) {
                loadingLayout.setEmptyLayout();
            } else {
                loadingLayout.loadingFinish();
            }
        }

        if (downloadAdapter != null) {
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setUserVisibleHint can run before onCreateView, so a null adapter means the view is not
        // built yet; a hidden page in a pager only cancels its pending message.
        if (downloadAdapter != null && getUserVisibleHint()) {
            refreshList();
            scheduleRefresh(true);
        } else {
            scheduleRefresh(false);
        }
    }

    private void scheduleRefresh(boolean needRefresh) {
        if (downloadAdapter != null) {
            if (needRefresh) {
                // Removing first keeps repeated calls from queuing extra copies of message 0.
                downloadAdapter.handler.removeMessages(0);
                downloadAdapter.handler.sendEmptyMessageDelayed(0, 500L);
            } else {
                downloadAdapter.handler.removeMessages(0);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            scheduleRefresh(true);
            if (downloadAdapter != null) {
                refreshList();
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
        // Cancel the delayed message so the adapter's handler does not fire after the fragment is
        // gone.
        scheduleRefresh(false);
        if (loadingLayout != null) loadingLayout.onDestroy();
    }
}
