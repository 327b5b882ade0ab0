package com.evvizo.core.trade.getCash;

/**
 * Reloads the assets a moment after the tab shows again.
 */
public class DelayedRefresh implements Runnable {

    private final FragmentAssets fragment;

    public DelayedRefresh(FragmentAssets fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.loadAssets();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
