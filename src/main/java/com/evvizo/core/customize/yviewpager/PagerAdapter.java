/*
 * Serves as the abstract base for the pager's page adapters. Subclasses must supply getCount and
 * isViewFromObject. Each ViewGroup method forwards to a deprecated View overload. For
 * instantiateItem and destroyItem, that overload throws, so a subclass must override one method of
 * each pair. The other hooks default to no-ops or fixed values.
 */
package com.evvizo.core.customize.yviewpager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class
        PagerAdapter {

    /**
     * Holds the observer passed to setDataSetObserver, written under this adapter's lock.
     */
    private DataSetObserver mViewPagerObserver;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object o);
    
    @Deprecated
    public void startUpdate(View container) {
    }

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    @Deprecated
    public Object instantiateItem(View container, int position) {
    	// Reached only when neither instantiateItem overload is overridden.
    	throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return instantiateItem((View) container, position);
    }
    
    @Deprecated
    public void destroyItem(View container, int position, Object object) {
    	// Reached only when neither destroyItem overload is overridden.
    	throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }
    
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }
    
    @Deprecated
    public void finishUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns -1 for every object unless overridden.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    /**
     * Returns 1 for every position unless overridden.
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    public void setDataSetObserver(DataSetObserver observer) {
        // Locks on the adapter instance, so replacing the observer is serialised with any other
        // code that synchronizes on this adapter.
        synchronized (this) {
            mViewPagerObserver = observer;
        }
    }
}
