package com.evvizo.core.customize.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the user drags or flings it and it comes to rest with one item in
 * the middle, the current item. The items come from a WheelViewAdapter; views that scroll out
 * of sight are reused through the ViewRecycler.
 */
public class WheelView extends View {

    private final List<WheelChangedListener> changingListeners = new ArrayList<>();
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();
    private final ViewRecycler recycler = new ViewRecycler(this);
    private final Paint linePaint = new Paint();
    private final LinearLayout itemsLayout;
    private final WheelScroller scroller;
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private int firstItem;
    private int itemHeight;
    private int scrollingOffset;
    private boolean scrollingPerformed;
    private boolean cyclic;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(Color.parseColor("#D9D9D9"));
        linePaint.setStrokeWidth(2);
        scroller = new WheelScroller(context, new WheelScroller.ScrollListener() {
            @Override
            public void onScrollStart() {
                scrollingPerformed = true;
                for (WheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onScroll2(int distance) {
                scrollBy(distance);
            }

            @Override
            public void onScrollFinished() {
                // Glides the rest of the way to the nearest item.
                int target = 0;
                if (itemHeight > 0 && Math.abs(scrollingOffset) > itemHeight / 2) {
                    target = scrollingOffset > 0 ? itemHeight : -itemHeight;
                    int next = currentItem - target / itemHeight;
                    if (!cyclic && (next < 0 || next >= getItemsCount())) {
                        target = 0;
                    }
                }
                if (scrollingOffset != target) {
                    scroller.scrollBy(scrollingOffset - target, 0);
                }
            }

            @Override
            public void onScrollEnd() {
                if (scrollingPerformed) {
                    scrollingPerformed = false;
                    for (WheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(WheelView.this);
                    }
                }
                scrollingOffset = 0;
                invalidate();
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        currentItem = adapter instanceof AbstractWheelAdapter ? ((AbstractWheelAdapter) adapter).getCurrentIndex() : 0;
        reset();
    }

    /**
     * Drops every item view, e.g. after the adapter's data changed, and builds them again.
     */
    private void reset() {
        itemsLayout.removeAllViews();
        recycler.clear();
        rebuild();
        requestLayout();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addChangingListener(WheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Moves the items by the given pixels; whole items passed on the way change the current
     * item. A wheel that is not cyclic stops half an item past its ends.
     */
    private void scrollBy(int distance) {
        scrollingOffset += distance;
        if (itemHeight <= 0) {
            return;
        }
        int count = getItemsCount();
        int passed = scrollingOffset / itemHeight;
        int position = currentItem - passed;
        if (cyclic && count > 0) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            passed = currentItem;
            position = 0;
        } else if (position >= count) {
            passed = currentItem - count + 1;
            position = Math.max(0, count - 1);
        }
        scrollingOffset -= passed * itemHeight;
        if (!cyclic) {
            int limit = itemHeight / 2;
            if ((position == 0 && scrollingOffset > limit)
                    || (position == count - 1 && scrollingOffset < -limit)) {
                scrollingOffset = scrollingOffset > 0 ? limit : -limit;
                scroller.stop();
            }
        }
        if (position != currentItem) {
            int old = currentItem;
            currentItem = position;
            rebuild();
            for (WheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    /**
     * Lays out the item views from half the visible count above the current item to half below,
     * with one more on each side for scrolling, reusing the views that stay in range.
     */
    private void rebuild() {
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2 + 1;
        RecycleChecker range = new RecycleChecker(currentItem - half, half * 2 + 1);
        firstItem = recycler.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        for (int index = firstItem - 1; index >= range.getFirst(); index--) {
            itemsLayout.addView(itemView(index), 0);
            firstItem = index;
        }
        for (int index = firstItem + itemsLayout.getChildCount(); index <= range.getLast(); index++) {
            itemsLayout.addView(itemView(index));
        }
        measureItems(getWidth());
        invalidate();
    }

    private View itemView(int index) {
        int count = getItemsCount();
        if (cyclic && count > 0) {
            return viewAdapter.getItemView(((index % count) + count) % count, recycler.getCurrentView(), itemsLayout);
        }
        if (index < 0 || index >= count) {
            return viewAdapter.getEmptyItemView(recycler.getCachedView(), itemsLayout);
        }
        return viewAdapter.getItemView(index, recycler.getCurrentView(), itemsLayout);
    }

    private void measureItems(int width) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureItems(width);
        int height = itemHeight * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightMeasureSpec)
                    : Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureItems(w);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float top = center - itemHeight / 2f - (currentItem - firstItem) * itemHeight + scrollingOffset;
        canvas.save();
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, linePaint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (getParent() != null && event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }
}
