/*
 * A ListView that measures itself tall enough to show every row at once instead of scrolling
 * inside a fixed height.
 */
package com.evvizo.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView{
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以最大高度测量，使列表完全展开
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Shifting by 2 keeps the size within the 30 bits a MeasureSpec leaves for size; AT_MOST
		// with that bound lets ListView report the total height of all rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
