/*
 * A ScrollView that reacts to the end of a touch: when the finger lifts and a listener is set, it
 * records getScrollY in lastScrollY and posts a message to its ScrollHandler 5 ms later.
 */
package com.evvizo.core.regular;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	OnScrollListener scrollListener;

	int lastScrollY;
	int scrollStartY;

	Handler scrollHandler = new ScrollHandler(this);

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnScrollListener(OnScrollListener s) {
		scrollListener = s;
	}

	public static interface OnScrollListener {
		public void onScroll(int scrollY);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			if (scrollListener != null) {
				lastScrollY = this.getScrollY();
				// The event is still passed to super below, so normal scrolling and flinging
				// continue while the delayed message is pending. With no listener set, nothing is
				// recorded or posted.
				scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(),
						5);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
