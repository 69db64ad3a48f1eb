package com.braredex.jinshiliuxue.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A PagerAdapter that hands getView a previously destroyed page view of the same type when one is
 * cached.
 */
public abstract class RecyclePagerAdapter extends PagerAdapter {
    private final ViewRecycler viewRecycler;

    public RecyclePagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * getViewTypeCount is called from this constructor, before subclass fields are set, so an
     * override must return a constant.
     */
    RecyclePagerAdapter(ViewRecycler viewHolderCache) {
        this.viewRecycler = viewHolderCache;
        viewHolderCache.setViewTypeCount(getViewTypeCount());
    }

    /**
     * Override this method if your adapter contains multiple view types.
     */
    public int getViewTypeCount() {
        return 1;
    }

    /**
     * Override this method if your adapter contains multiple view types.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * The implementation of getView should be almost identical to getView from ArrayAdapter or vanilla
     * BaseAdapter.  Note that the View passed to this method may be null.
     *
     * @param position The position of the item.
     * @param view The view to convert. If non-null, it should correspond to the correct view type for
     * the supplied position.
     * @param container The ViewGroup container.
     * @return The View corresponding to the supplied position.
     * @see BaseAdapter#getView(int, View, ViewGroup)
     */
    public abstract View getView(int position, View view, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj) {
        View v = (View) obj;
        container.removeView(v);

        // Type -1 pages are removed but never cached.
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            viewRecycler.addScrapView(v, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View v = null;

        int viewType = getItemViewType(position);
        if (viewType != -1) {
            View scrapView = viewRecycler.getScrapView(position, viewType);
            // scrapView may be null, so getView must be able to inflate a view itself.
            v = getView(position, scrapView, container);
        } else {
            v = getView(position, null, container);
        }
        container.addView(v);

        // The page object is the view itself, which is why isViewFromObject compares by identity.
        return v;
    }

    @Override
    public final boolean isViewFromObject(View v, Object o) {
        return (v == o);
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached views are moved to scrap before the pager asks for positions again.
        viewRecycler.moveToScrap();
        super.notifyDataSetChanged();
    }
}
