/*
 * Lists the apps held in AppCache.systemPackages, sorted, in a ListView with a footer. onCreate
 * sets up LoadingLayoutUtil over the content and empty containers and binds PlainAppAdapter to
 * items. It then calls loadItems, which refills that same list and switches the layout to its
 * finished or empty state.
 */
package com.selnevan.cyjx.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.selnevan.cyjx.R;
import com.selnevan.cyjx.service.model.AppCache;
import com.selnevan.cyjx.service.model.AppVersion;
import com.selnevan.cyjx.util.LoadingLayoutUtil;
import com.selnevan.cyjx.view.adapter.downloadcenter.PlainAppAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 系统预装软件列表
 */
public class SystemPreLoadActivity extends Activity {
    private View backView;
    private ListView listView;
    private PlainAppAdapter adapter;
    /**
     * Handed to the adapter once; loadItems refills this same list and then calls
     * notifyDataSetChanged.
     */
    private List<AppVersion> items = new ArrayList<AppVersion>();
    /** 加载页面 */
    public LoadingLayoutUtil loadingLayout;
    private RelativeLayout contentContainer;
    private FrameLayout emptyContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_downlod_preload);
        backView = findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listview);

        contentContainer = (RelativeLayout) findViewById(R.id.container);
        emptyContainer = (FrameLayout) findViewById(R.id.empty);
        loadingLayout = new LoadingLayoutUtil(this, contentContainer, emptyContainer, new SystemPreLoadCallback(this));
        adapter = new PlainAppAdapter(this, items);
        // The footer is added before setAdapter, the order older ListView versions require.
        listView.addFooterView(View.inflate(this, R.layout.layout_foot, null));
        listView.setAdapter(adapter);
        backView.setOnClickListener(new SystemPreLoadCloseListener(this));
        loadItems();
    }

    final void loadItems() {
        items.clear();
        // A fresh list of the map's values, so sorting does not reorder anything in the cache.
        ArrayList<AppVersion> systemAppList = new ArrayList<AppVersion>(AppCache.systemPackages.values());
        try {
            // Uses AppVersion's natural order; if sorting fails, the error is logged and the list
            // is shown unsorted.
            Collections.sort(systemAppList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        items.addAll(systemAppList);
        // An empty cache shows the empty layout instead of the list.
        if (items.size() > 0) {
            loadingLayout.loadingFinish();
        } else {
            loadingLayout.setEmptyLayout();
        }
        // The check covers a call made before onCreate has created the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
