/*
 * FlowLayout whose children all come from a TagAdapter. setAdapter registers this layout as the
 * adapter's listener and builds the tags at once. Each change then removes every child and creates
 * one view per item.
 */
package com.braredex.jinshiliuxue.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由 TagAdapter 供给标签的流式布局
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        // The adapter must not be null; it is used without a check here and in onChanged.
        tagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // Views are recreated rather than reused, and any child added some other way is dropped
        // too.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            addView(tagAdapter.getView(this, i, tagAdapter.getItem(i)));
        }
    }
}
