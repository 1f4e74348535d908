/*
 * Keeps a static list of registered list views and one runnable that notifies each view's adapter,
 * unwrapping header adapters first, and reposts itself through UIUtils every 500 ms. setListView
 * adds a view and restarts the timer. The runnable reposts only while the list is non-empty, and
 * remove clears the list and cancels the pending run.
 */
package com.selnevan.cyjx.util;

import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists that show download progress on their rows; while one is set, its rows are redrawn
 * every half second.
 */
public class DownloadStateUpdate {

    private static final List<ListView> listViews = new ArrayList<ListView>();

    private static final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            for (ListView listView : listViews) {
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof BaseAdapter) {
                    ((BaseAdapter) adapter).notifyDataSetChanged();
                }
            }
            if (!listViews.isEmpty()) {
                UIUtils.postDelayed(this, 500);
            }
        }
    };

    public static void setListView(ListView listView) {
        if (!listViews.contains(listView)) {
            listViews.add(listView);
        }
        // Removing before posting keeps just one pending refresh, however many views are added.
        UIUtils.removeCallbacks(refresh);
        UIUtils.postDelayed(refresh, 500);
    }

    public static void removeListView(ListView listView) {
        listViews.remove(listView);
    }

    public static void remove() {
        listViews.clear();
        UIUtils.removeCallbacks(refresh);
    }
}
