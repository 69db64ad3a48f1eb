/*
 * Supplies tag data and tag views to a TagFlowLayout. The layout registers itself as the
 * data-change listener, and notifyDataChanged calls it to rebuild every tag. The list is stored as
 * passed, so changes made to it show up after the next notify.
 */
package com.braredex.jinshiliuxue.ui.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * 为 TagFlowLayout 提供标签视图；数据变了调用 notifyDataChanged，布局按当前数据重建全部标签
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the layout's loop never calls getItem on it.
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        // Before a layout is attached this does nothing; setAdapter builds the tags anyway when it
        // attaches.
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
