/*
 * A two-page vertical pager. setPages adds the previous and next page views as children with ids 0
 * and 1, onLayout stacks them one layout-height apart, and scrolling the layout moves between
 * them. onInterceptTouchEvent takes over a vertical drag only when the current page reports it can
 * scroll. onTouchEvent then scrolls the layout and, on release, picks a target by fling speed or
 * by distance. snapToScreen starts the Scroller, and computeScroll drives each frame; at the final
 * Y it updates targetScreen and currentScreen and tells the PageSnapListener. setPages must be
 * called before the first touch, because interception uses both pages without null checks.
 */
package com.evvizo.core.regular;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollerLayout extends ViewGroup {
	/**
	 * 移动到下一个页面.
	 */
	public static final int STATE_NEXT = 1;

	/**
	 * 移动到上一个页面.
	 */
	public static final int STATE_PREV = -1;

	/**
	 * 停留在本页.
	 */
	public static final int STATE_STAY = 0;

	/**
	 * Page Snap的速度临界值.
	 */
	public static int SNAP_VELOCITY = 1000; // 1000

	/**
	 * 第一屏幕.
	 */
	private static final int SCREEN_FIRST = 0;

	/**
	 * 第二屏幕.
	 */
	private static final int SCREEN_SECOND = 1;

	/**
	 * 页面到达监听器.
	 *
	 */
	public interface PageSnapListener {
		/**
		 * 
		 * @param paramInt
		 *            本次页面到达的方向
		 */

		void onPageSnapped(int paramInt);
	}

	/**
	 * 可以显示滑动的页面接口.
	 *
	 */
	public interface ScrollablePage {

		/**
		 * @return 能否向上滑动
		 */
		boolean canScrollUp();

		/**
		 * @return 能否向下滑动
		 */
		boolean canScrollDown();

		/**
		 * @return 页面的视图
		 */
		View getPageView();
	}

	/**
	 * Holds STATE_STAY while idle and STATE_NEXT while this layout owns the drag. STATE_PREV is
	 * used only as a snap direction.
	 */
	private int touchState = 0;

	/**
	 * paging
	 */
	private ScrollablePage previousPage;

	/**
	 * paging
	 */
	private ScrollablePage nextPage;

	/**
	 * 当前的屏幕.
	 */
	private int currentScreen = 0;

	/**
	 * 开始移动的屏幕.
	 */
	private int targetScreen = 0;

	/**
	 * 最后停留的屏幕.
	 */
	private int pendingScreen = 0;

	/**
	 * 移动方向.
	 */
	private int scrollDirection = 0;

	/**
	 * 最大的Fling速度.
	 */
	private int maxFlingVelocity;

	/**
	 * Scroller引用.
	 */
	private Scroller scroller = null;

	/**
	 * 速度追踪引用.
	 */
	private VelocityTracker velocityTracker = null;

	/**
	 * 最后Touch点Y坐标.
	 */
	private float lastTouchY = 0f;

	/**
	 * Touch事件临界值.
	 */
	private int touchSlop = 0;

	/**
	 * 页面到达监听器引用.
	 */
	private PageSnapListener snapListener;

	/**
	 * 构造函数.
	 * 
	 * @param context
	 *            上下文环境引用
	 */
	public ScrollerLayout(Context context) {
		super(context);
		this.initView();
	}

	/**
	 * 构造函数.
	 * 
	 * @param context
	 *            上下文环境引用
	 */
	public ScrollerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();
	}

	/**
	 * 构造函数.
	 * 
	 * @param context
	 *            上下文环境引用
	 * @param defStyle
	 *            样式ID
	 */
	public ScrollerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();
	}

	/**
	 * 初始化视图.
	 */
	private void initView() {
		this.scroller = new Scroller(this.getContext());
		this.touchSlop = ViewConfiguration.get(this.getContext())
				.getScaledTouchSlop();
		this.maxFlingVelocity = ViewConfiguration.get(this.getContext())
				.getScaledMaximumFlingVelocity();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = this.getChildCount();
		int childTop = 0;

		for (int i = 0; i < childCount; i++) {
			final View childView = this.getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				// Each child is as tall as the layout, and childTop advances even past GONE
				// children, so a child's position depends only on its index. With a height of
				// 1000, child 0 spans 0 to 1000 and child 1 spans 1000 to 2000.
				childView.layout(0, childTop, this.getWidth(), childTop
						+ this.getMeasuredHeight());
			}
			childTop += this.getMeasuredHeight();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				MeasureSpec.getSize(heightMeasureSpec));

		final int childCount = this.getChildCount();

		// 调用子控件的measure方法
		for (int i = 0; i < childCount; i++) {
			this.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onInterceptTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();

		if ((action == MotionEvent.ACTION_MOVE)
				&& (this.touchState != STATE_STAY)) {
			return true;
		}

		final float touchY = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_MOVE: {
			// lastTouchY is updated only on down here, so yDiff is the total travel since the
			// press. With a slop of 8, a move from 500 to 490 gives -10 and counts as moved.
			final int yDiff = (int) (touchY - this.lastTouchY);
			final boolean moved = (Math.abs(yDiff) > this.touchSlop);

			if (moved) {
				// A negative yDiff means the finger moved up. The drag is taken on the first
				// screen when the previous page reports canScrollDown, or on the second screen
				// when the finger moves down and the next page reports canScrollUp.
				if (((yDiff < 0) && this.previousPage.canScrollDown() && (this.currentScreen == SCREEN_FIRST))
						|| ((yDiff > 0) && this.nextPage.canScrollUp() && (this.currentScreen == SCREEN_SECOND))) {
					this.touchState = STATE_NEXT;
				}
			}

			break;
		}

		case MotionEvent.ACTION_DOWN: {
			this.lastTouchY = touchY;
			this.touchState = this.scroller.isFinished() ? STATE_STAY
					: STATE_NEXT;
			break;
		}

		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_CANCEL:
			this.touchState = STATE_STAY;
			break;

		default:
			break;
		}

		return this.touchState != STATE_STAY;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.velocityTracker == null) {
			this.velocityTracker = VelocityTracker.obtain();
		}

		this.velocityTracker.addMovement(event);

		event.getX();
		final float touchY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (!this.scroller.isFinished()) {
				this.scroller.abortAnimation();
			}

			break;
		}

		case MotionEvent.ACTION_MOVE: {
			final int moveY = (int) Math.abs(touchY - this.lastTouchY);

			if ((this.touchState != STATE_NEXT) && (moveY > this.touchSlop)) {
				this.touchState = STATE_NEXT;
			}

			if (this.touchState == STATE_NEXT) {
				// Turns finger travel into scroll distance: moving the finger up 10 pixels gives
				// +10, which scrolls content toward the second page.
				final int scrollBy = (int) (this.lastTouchY - touchY);

				this.lastTouchY = touchY;

				// getScaleY is 1 for an unscaled view. On the first screen, Math.max(-1, scrollBy)
				// then lets a downward finger move scroll back at most 1 pixel per event: a 30
				// pixel pull gives -30, clamped to -1.
				final int direction = (int) this.getScaleY();

				if (this.currentScreen == SCREEN_FIRST) {
					if ((this.previousPage != null)
							&& this.previousPage.canScrollDown()) {
						this.scrollBy(0, Math.max((direction * -1), scrollBy));
					}
				} else {
					if ((this.nextPage != null) && this.nextPage.canScrollUp()) {
						this.scrollBy(0, scrollBy);
					}
				}
			}

			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			if (this.touchState == STATE_NEXT) {
				final VelocityTracker velocityTracker = this.velocityTracker;

				// SNAP_VELOCITY is both the unit here (1000 means pixels per second) and the
				// threshold below, so changing it changes both.
				velocityTracker.computeCurrentVelocity(
						ScrollerLayout.SNAP_VELOCITY, this.maxFlingVelocity);

				final int velocityY = (int) velocityTracker.getYVelocity();

				// A fast fling down on the second screen goes back one page, and a fast fling up
				// on the first screen goes forward one. Any other fast fling returns to
				// targetScreen, and a slow release snaps to the nearest screen.
				if ((Math.abs(velocityY) > ScrollerLayout.SNAP_VELOCITY)) {
					if ((velocityY > 0) && (this.currentScreen == SCREEN_SECOND)
							&& this.nextPage.canScrollUp()) {
						this.snapToScreen(this.targetScreen - 1);
					} else if ((velocityY < 0)
							&& (this.currentScreen == SCREEN_FIRST)) {
						this.snapToScreen(this.targetScreen + 1);
					} else {
						this.snapToScreen(this.targetScreen);
					}
				} else {
					this.snapToNearestScreen();
				}

				if (this.velocityTracker != null) {
					this.velocityTracker.recycle();
					this.velocityTracker = null;
				}
			}

			break;
		}

		default:
			break;
		}

		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.ViewGroup#computeScroll()
	 */
	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			// When a frame lands on the final Y, comparing pendingScreen with targetScreen gives
			// the direction. The move handlers then set targetScreen to pendingScreen, so any
			// later frame at the same Y reports STATE_STAY.
			if (this.scroller.getCurrY() == this.scroller.getFinalY()) {
				if (this.pendingScreen > this.targetScreen) {
					this.scrollDirection = STATE_NEXT;
					this.onMovedForward(this.pendingScreen);
				} else if (this.pendingScreen < this.targetScreen) {
					this.scrollDirection = STATE_PREV;
					this.onMovedBackward(this.pendingScreen);
				} else {
					this.scrollDirection = STATE_STAY;
				}

				if (this.snapListener != null) {
					this.snapListener.onPageSnapped(this.scrollDirection);
				}
			}

			this.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
			this.postInvalidate();
		}
	}

	/**
	 * @param screen
	 *            屏幕位置
	 */
	private void snapToScreen(int screen) {
		// A new snap is ignored while one is running, so a fling cannot retarget an animation in
		// progress.
		if (!this.scroller.isFinished()) {
			return;
		}

		final int nextScreen = screen - this.currentScreen;
		int newY = 0;
		this.pendingScreen = screen;

		switch (nextScreen) {
		case 0:
			newY = this.getCurrentView().getTop();
			break;
		case 1:
			newY = this.getCurrentView().getBottom();
			break;
		case -1:
			newY = this.getCurrentView().getTop() - this.getHeight();
			break;
		default:
			break;
		}

		int fromY = this.getScrollY();
		final int toY = newY - fromY;
		final int delta = Math.abs(toY);
		// The duration in milliseconds equals the distance, so scrolling from 300 to 1000 takes
		// 700 ms. An offset other than -1, 0 or 1 leaves newY at 0, the top.
		this.scroller.startScroll(0, fromY, 0, toY, delta);
		this.invalidate();
	}

	/**
	 * @param screen
	 *            新屏幕位置
	 */
	private void onMovedBackward(int screen) {
		this.targetScreen = screen;
		this.currentScreen = this.getCurrentScreen();
	}

	/**
	 * @param screen
	 *            新屏幕位置
	 */
	private void onMovedForward(int screen) {
		this.targetScreen = screen;
		this.currentScreen = this.getCurrentScreen();
	}

	/**
	 * @return 要滑动到的屏幕
	 */
	public int getCurrentScreen() {
		// Returns the index of the child whose id equals targetScreen. Because setPages gives ids
		// 0 and 1 in adding order, that index equals targetScreen; without a match it keeps
		// currentScreen.
		int currentScreen = this.currentScreen;

		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i).getId() == this.targetScreen) {
				currentScreen = i;
				break;
			} else {
				currentScreen = this.currentScreen;
			}
		}

		return currentScreen;
	}

	/**
	 * 最接近的屏幕.
	 */
	private void snapToNearestScreen() {
		int scrollValue = this.currentScreen;

		// The snap threshold is an eighth of the height. With 800 pixels, being 100 or more past
		// the current page's top on the first screen moves forward, and being 100 or more above it
		// on the second screen moves back. Anything less stays put.
		final int theta = this.getHeight() / 8;
		final int delta = this.getCurrentView().getTop();

		if ((delta < this.getScrollY())
				&& ((this.getScrollY() - delta) >= theta)) {
			if (this.currentScreen == SCREEN_FIRST) {
				scrollValue++;
			}
		} else if ((delta > this.getScrollY())
				&& ((delta - this.getScrollY()) >= theta)) {
			if (this.currentScreen == SCREEN_SECOND) {
				scrollValue--;
			}
		}

		this.snapToScreen(scrollValue);
	}

	/**
	 * @return 获得当前要显示的页面视图
	 */
	private View getCurrentView() {
		// Matches by id, not by index, so it relies on the ids set in setPages. With no match it
		// returns null.
		for (int i = 0; i < this.getChildCount(); i++) {
			if (this.getChildAt(i).getId() == this.targetScreen) {
				return this.getChildAt(i);
			}
		}

		return null;
	}

	/**
	 * @param previous
	 *            前一页
	 * @param next
	 *            后一页
	 */
	public void setPages(ScrollablePage previous, ScrollablePage next) {
		this.previousPage = previous;
		this.nextPage = next;

		// Both pages must be non-null. Their views receive the ids the lookup methods search for,
		// and previous is added first so it sits at the top.
		final View previousPageView = this.previousPage.getPageView();
		final View nextPageView = this.nextPage.getPageView();

		previousPageView.setId(SCREEN_FIRST);
		nextPageView.setId(SCREEN_SECOND);

		this.addView(previousPageView);
		this.addView(nextPageView);

		this.postInvalidate();
	}

	/**
	 * @param listener
	 *            页面到达监听器
	 */
	public void setPageSnapListener(PageSnapListener listener) {
		this.snapListener = listener;
	}
}
