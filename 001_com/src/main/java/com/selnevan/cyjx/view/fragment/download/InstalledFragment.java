/*
 * Lists the user-installed apps held in AppCache, sorted, plus a separate entry that shows how
 * many system apps exist and opens SystemPreLoadActivity when tapped. The list is refilled by
 * refreshList when the view is built, when the page becomes visible or resumes while visible, and
 * when the loading layout retries through InstalledRefreshCallback. Uninstalls reported by the
 * adapter go to InstalledRemoveListener, which edits installedList directly and redraws the
 * adapter.
 */
package com.selnevan.cyjx.view.fragment.download;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.b.AnalysisReporter;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.DownLoadCenterActivity;
import com.selnevan.cyjx.view.SystemPreLoadActivity;
import com.selnevan.cyjx.view.adapter.downloadcenter.InstalledAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledFragment extends Fragment implements View.OnClickListener {

    public LoadingLayoutUtil loadingLayout;

    /**
     * Package-private so InstalledRemoveListener can remove entries; the adapter is given this
     * list.
     */
    List<AppVersion> installedList = new ArrayList<>();

    InstalledAdapter adapter;

    private View rootView;

    private DownLoadCenterActivity activity;

    private ListView listView;

    private View systemPreloadEntry;
    private TextView systemPreloadCount;


    private RelativeLayout containerLayout;
    private FrameLayout overlayLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dcenter_fragment_installed, container, false);
        activity = (DownLoadCenterActivity) getActivity();
        listView = (ListView) rootView.findViewById(R.id.dcenter_fragment_installed_listview);
        systemPreloadEntry = rootView.findViewById(R.id.dcenter_fragment_installed_system_preload_entry);
        systemPreloadCount = (TextView) rootView.findViewById(R.id.dcenter_fragment_installed_system_preload_number);

        containerLayout = (RelativeLayout) rootView.findViewById(R.id.a_interface_layout);
        overlayLayout = (FrameLayout) rootView.findViewById(R.id.a_interface_loading);
        loadingLayout = new LoadingLayoutUtil(activity, containerLayout, overlayLayout,
                new InstalledRefreshCallback(this));


        adapter = new InstalledAdapter(activity, installedList);
        adapter.setOnUninstallListener(new InstalledRemoveListener(this));
        listView.addFooterView(View.inflate(activity, R.layout.list_footer_view, null));
        listView.setAdapter(adapter);
        systemPreloadEntry.setOnClickListener(this);
        refreshList();
        return rootView;
    }


    public final void refreshList() {
        installedList.clear();
        // Copies are taken so sorting does not touch the AppCache maps; system packages are only
        // counted, never listed.
        ArrayList<AppVersion> versions = new ArrayList<>(AppCache.userPackages.values());
        List<AppVersion> systemVersions = new ArrayList<>(AppCache.systemPackages.values());
        try {
            // If sorting throws, the error is printed and the apps are shown in map order.
            Collections.sort(versions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        installedList.addAll(versions);
        // A null entry view means onCreateView has not run, so nothing here is touched before the
        // views and loading layout exist.
        if (systemPreloadEntry != null) {
            if (systemVersions.size() > 0) {
                systemPreloadEntry.setVisibility(View.VISIBLE);
                // The label text is followed by the count, for example 3 when three system
                // packages are cached.
                systemPreloadCount.setText("系统预装 " + systemVersions.size());
            } else if (systemVersions.size() == 0) {
                systemPreloadEntry.setVisibility(View.GONE);
            }

            // Only user apps decide between the list and the empty layout, so system apps alone
            // still show the empty state.
            if (installedList.size() > 0) {
                loadingLayout.loadingFinish();
            } else {
                loadingLayout.setEmptyLayout();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            refreshIfReady();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshIfReady();
        }
    }

    private void refreshIfReady() {
        // Visibility callbacks may arrive before the view is built; the adapter is created in
        // onCreateView, so its presence marks readiness.
        if (adapter != null) {
            refreshList();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the system preload entry is registered with this listener, so the view id is not
        // checked.
        AnalysisReporter.onClick("下载中心_系统预装");
        Intent systemPreloadIntent = new Intent(activity, SystemPreLoadActivity.class);
        activity.startActivity(systemPreloadIntent);
    }
}
