package com.evvizo.core.customize.wheelview;

/**
 * The range of item indices the wheel shows; items outside it may be recycled.
 */
public class RecycleChecker {

    private final int first;
    private final int count;

    public RecycleChecker(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return first + count - 1;
    }

    /**
     * True while the index is inside the shown range, so its view stays.
     */
    public boolean isRecyclable(int index) {
        return index >= first && index <= getLast();
    }
}
