/*
 * Keeps detached ViewPager page views in per-view-type caches keyed by position, so they can be
 * passed back to getView instead of inflating new ones. addScrapView stores a view when its page
 * is destroyed, and getScrapView hands one out for a new page. moveToScrap moves any active views
 * into the caches and then trims them. setViewTypeCount must run before any of these methods,
 * because it creates the caches they index.
 */
package com.braredex.jinshiliuxue.ui.adapter;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    /**
     * Alias of scrapViews[0], used directly when there is only one view type.
     */
    private SparseArray<View> scrapViewsNoType;
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;

    /**
     * Prefers the view stored under the exact position. Otherwise it takes the entry at the last
     * index, which in a SparseArray has the highest key. For example, with keys {0, 2, 5}, asking
     * for 2 returns that view and asking for 3 returns the one under 5. An empty cache returns
     * null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * Keeps at most activeViews.length views per type and removes the highest keys first. For
     * example, with 2 active slots and 5 cached views, the views under the three highest keys are
     * removed.
     */
    private void trimScrap() {
        final int activeTypeCount = activeViews.length;
        final int typeCount = this.viewTypeCount;
        final SparseArray<View>[] scrap = this.scrapViews;
        final boolean multipleCaches = typeCount > 1;
        SparseArray<View> scrapSparseArray = scrapViewsNoType;

        for (int i = 0; i < typeCount; ++i) {
            if (multipleCaches) {
                scrapSparseArray = scrap[i];
            }

            final SparseArray<View> scrapPartition = scrapSparseArray;
            final int scrapCount = scrapPartition.size();
            final int excess = scrapCount - activeTypeCount;

            for (int j = scrapCount - 1, k = 0; k < excess; j--, k++) {
                scrapPartition.remove(scrapPartition.keyAt(j));
            }
        }
    }

    View getScrapView(int position, int viewType) {
        SparseArray<View> scrap;

        if (viewTypeCount == 1) {
            scrap = scrapViewsNoType;
        } else {
            // With several types, an out-of-range type gets no view instead of indexing past the
            // array.
            if (viewType < 0 || viewType >= scrapViews.length) {
                return null;
            }

            scrap = scrapViews[viewType];
        }

        return retrieveFromScrap(scrap, position);
    }

    @SuppressLint("NewApi")
    void moveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;

        final int count = activeViews.length;
        final boolean multipleCaches = viewTypeCount > 1;
        SparseArray<View> scrapSparseArray = scrapViewsNoType;

        // Each active slot is emptied and its type is reset to -1 before its view is cached under
        // the slot index.
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isValidType(whichScrap)) {
                    // Do not move views that the adapter has marked as
                    // unrecyclable.
                    continue;
                }

                if (multipleCaches) {
                    scrapSparseArray = scrapViews[whichScrap];
                }

                scrapSparseArray.put(i, victim);

                // setAccessibilityDelegate exists from API 14, so the call is guarded by a version
                // check. Clearing the delegate drops any accessibility behaviour set on the page
                // before it is reused.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrap();
    }

    public void setViewTypeCount(int viewTypeNum) {
        if (viewTypeNum < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // Creating new arrays discards every view cached under the previous count.
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrap = new SparseArray[viewTypeNum];

        for (int i = 0; i < viewTypeNum; i++) {
            scrap[i] = new SparseArray<View>();
        }

        viewTypeCount = viewTypeNum;
        scrapViewsNoType = scrap[0];
        scrapViews = scrap;
    }

    @SuppressLint("NewApi")
    void addScrapView(View view, int position, int viewType) {
        SparseArray<View> scrapSparseArray = viewTypeCount == 1 ? scrapViewsNoType : scrapViews[viewType];
        // A view for the same position replaces the one already cached there. With several types,
        // viewType must be a valid index into scrapViews.
        scrapSparseArray.put(position, view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.setAccessibilityDelegate(null);
        }
    }

    /**
     * Checks whether the provided view type is valid.
     */
    protected boolean isValidType(int viewType) {
        // Negative types, such as the -1 left in emptied slots, count as unrecyclable.
        return viewType >= 0;
    }
}
