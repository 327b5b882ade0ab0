package com.evvizo.core.customize.wheelview;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores unused views and provides a pool of them
 */
public class ViewRecycler {
    // Cached views
    private List<View> cachedViews;

    // Current items views
    private List<View> currentViews;

    // Wheel view
    private WheelView wheelView;

    /**
     * Constructor
     *
     * @param wheelView the wheel view
     */
    public ViewRecycler(WheelView wheelView) {
        // Both pools are created lazily on first cache, so they stay null until a view is
        // recycled.
        this.wheelView = wheelView;
    }

    /**
     * Returns view from list
     *
     * @param list the list
     * @return view
     */
    private View obtainView(List<View> list) {
        // Takes from the head. cacheView appends at the tail, so views come back oldest first.
        // Returns null when the list is null or empty.
        View view = null;

        if (list != null && list.size() > 0) {
            view = list.get(0);
            list.remove(0);
        }

        return view;
    }

    /**
     * Caches view
     *
     * @param view the view to cache
     * @param list the list of caches views
     * @return the list of cached views
     */
    private List<View> cacheView(View view, List<View> list) {
        // Callers must store the returned list, because a new one is created when the passed list
        // is null.
        if (list == null) list = new LinkedList<View>();
        list.add(view);

        return list;
    }

    /**
     * Caches view
     *
     * @param view the view to cache
     * @param index the index of view
     */
    private void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        // In a non-cyclic wheel an index outside [0, count) belongs to an empty placeholder, which
        // goes to the cached pool. Real items go to the current pool.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            // empty view, add it to cached views
            cachedViews = cacheView(view, cachedViews);
        } else {
            // Wraps negative indices into range, e.g. count 10, index -3 gives 7.
            while (index < 0) {
                index = count + index;
            }
            int modelIndex = index % count;
            // add view to current views
            currentViews = cacheView(view, currentViews);
        }
    }

    /**
     * Removes view that is not on visible range and recycles it if needed
     *
     * @param items the container view
     * @param firstItem the number of first visible item
     * @param context the current recycle context
     * @return the new visible items
     */
    public int recycleItems(LinearLayout items, int firstItem, RecycleChecker context) {
        int itemIndex = firstItem;

        // i only advances when a child is kept, because removeViewAt shifts the later children
        // down. itemIndex advances on every pass.
        for (int i = 0; i < items.getChildCount();) {
            if (!context.isRecyclable(itemIndex)) {
                // view is not visible
                recycleView(items.getChildAt(i), itemIndex);
                items.removeViewAt(i);
                // Only removals at the head move the first visible item. E.g. firstItem 5 with
                // children 5, 6, 7: if 5 and 6 are rejected, 7 is returned. If only 6 is rejected,
                // 5 is returned.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            itemIndex++;
        }
        return firstItem;
    }

    /**
     * Returns a view from the current views list
     *
     * @return the first view from current views list
     */
    public View getCurrentView() {
        return obtainView(currentViews);
    }

    /**
     * Gets a view from the cached views list
     *
     * @return the fist view from cached views list
     */
    public View getCachedView() {
        return obtainView(cachedViews);
    }

    /**
     * Clears all views
     */
    public void clear() {
        // Empties the pools but keeps the list objects for reuse.
        if (currentViews != null) {
            currentViews.clear();
        }
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }
}
