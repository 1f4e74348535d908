/*
 * Adapts a ReplyAdapter to the OnDataChangedListener interface, so a data change reported through
 * onDataChanged refreshes the adapter's rows through notifyDataSetChanged.
 */
package com.umeng.fb.adapter;

import com.umeng.fb.model.OnDataChangedListener;

/**
 * 将{@link ReplyAdapter#notifyDataSetChanged()}包装成{@link OnDataChangedListener}。
 */
final class AdapterNotifier
implements OnDataChangedListener {
    final ReplyAdapter adapter;

    AdapterNotifier(ReplyAdapter adapter) {
        this.adapter = adapter;
    }

    /*
     * (非 Javadoc)
     * @see com.umeng.fb.model.OnDataChangedListener#onDataChanged()
     */
    @Override
    public final void onDataChanged() {
        adapter.notifyDataSetChanged();
    }
}
