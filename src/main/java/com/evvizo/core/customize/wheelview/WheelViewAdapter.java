package com.evvizo.core.customize.wheelview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * In a cyclic wheel, ViewRecycler wraps indices by getItemsCount, so the count must be positive
 * there. In a non-cyclic wheel, indices outside [0, count) are treated as empty items.
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item
     * @param convertView the old view for reusing if possible
     * @param index the item index
     * @param parent the parent that this view will eventually be attached to
     * @return the view of wheel item
     */
    View getItemView(int index, View convertView, ViewGroup parent);

    /**
     * Gets a empty item
     * @param convertView the old view for reusing if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the view of empty item
     */
    View getEmptyItemView(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
