package com.evvizo.core.customize;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**自定义右菜单的layout
 */
public class MenuRightView extends DrawerLayout {


    private float downX ;
    public MenuRightView(Context context) {
        super(context);
    }



    public MenuRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuRightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // downX is stored on touch-down but never read; the event always goes to DrawerLayout
        // unchanged.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                //记录按下时的X坐标，暂未使用

                downX = ev.getX();
                break;
        }


        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // DrawerLayout throws unless both measure specs are EXACTLY, so the given sizes are forced
        // to EXACTLY; this lets it sit in wrap_content or scrolling parents.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
