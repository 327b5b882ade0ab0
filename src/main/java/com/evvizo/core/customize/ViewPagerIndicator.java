/*
 * Draws a row of small dots for a pager, one per page, then redraws the dot at currentIndex in a
 * second colour to mark the current page. onMeasure requires an exact width, from which the row is
 * centred, and setNum changes the dot count and redraws.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evvizo.core.R;

public class ViewPagerIndicator extends View{
    private int indicatorWidth, indicatorHeight;
    private int currentIndex;
    /**
     * Number of dots drawn; it defaults to 3 and is changed only by setNum.
     */
    private int count = 3;

    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint inactivePaint;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(R.color.color_FFFFFF);
        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(getResources().getColor(R.color.color_80FFFFFF));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // inactivePaint is recoloured on each pass because the highlight below reuses the same
        // paint with a different colour.
        for (int i = 0; i < count; i++){
            inactivePaint.setColor(getResources().getColor(R.color.color_80FFFFFF));
            // Dots have radius 8 px at y 20 and sit 24 px apart, starting at (indicatorWidth -
            // count * 20) / 2 + 5; for example, width 300 and count 3 place them at x 125, 149 and
            // 173.
            canvas.drawCircle((indicatorWidth - count * 20) / 2 + 5 + i * 8 * 3, 20, 8, inactivePaint);
        }
        inactivePaint.setColor(getResources().getColor(R.color.color_FFFFFF));
        // currentIndex is multiplied by the 24 px spacing so the highlight sits on its page's dot.
        canvas.drawCircle((indicatorWidth - count * 20) / 2 + 5 + currentIndex * 8 * 3, 20, 8, inactivePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);//控件的宽度
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);//宽度的参数

        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);//控件的高度
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);//高度的参数

        if (specModeHeight == View.MeasureSpec.EXACTLY) {
            indicatorHeight = specSizeHeight;
        } else {
            indicatorHeight = (int) getResources().getDimension(R.dimen.x60);
        }

        if (specModeWidth == View.MeasureSpec.EXACTLY) {
            indicatorWidth = specSizeWidth;
        } else {
            // Any width mode other than EXACTLY throws, so the layout must give this view a fixed
            // or match_parent width.
            throw new IllegalStateException("宽度必须是 match_parent");
        }
        setMeasuredDimension(indicatorWidth, indicatorHeight);
    }

    public void setNum(int num){
        // Only a redraw is requested; the measured size does not change, because it depends on the
        // measure specs and not on the count.
        count = num;
        invalidate();
    }
}
