/*
 * Shows a week-progress header made of three text labels above a MyWeekView, and animates them
 * once setData is called. setData waits 500 ms, then startAnimation runs several animators at the
 * same time: each label slides in from the left and fades from transparent to opaque, while a 1500
 * ms animator feeds MyWeekView a growing progress value together with the three date strings.
 * Every progress frame goes through MyWeekView.updateData, which stores the values and asks for a
 * redraw.
 */
package com.evvizo.core.customize;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.util.CommonUtil;

public class MyWeekLayout extends LinearLayout {

    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private MyWeekView weekView;
    /**
     * Taken from CommonUtil.getScreenWidth once at inflation; it sets the slide-in offsets of the
     * second and third labels and the final progress value.
     */
    private float screenWidth;
    private Context context;

    public MyWeekLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public MyWeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the findViewById lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_week_layout, this);
        firstLabel = (TextView) view.findViewById(R.id.tv_one);
        secondLabel = (TextView) view.findViewById(R.id.tv_two);
        thirdLabel = (TextView) view.findViewById(R.id.tv_three);
        weekView = (MyWeekView) view.findViewById(R.id.MyWeekView);
        screenWidth = CommonUtil.getScreenWidth(context);
    }

    /**
     * All animators start together, so their durations alone set the stagger: 500, 750 and 1000 ms
     * for the labels, and 1500 ms for the progress line.
     */
    private void startAnimation(final String startDate, final String currentDate, final String endDate) {
        // 三个标签从左侧滑入，时长依次递增
        ObjectAnimator firstObja = ObjectAnimator
                .ofFloat(firstLabel, "translationX", -150, 0).setDuration(500);
        firstObja.start();

        // The offset grows with screen width; with screenWidth 1080 the second label starts at
        // -270 px and the third at -540 px.
        ObjectAnimator.ofFloat(secondLabel, "translationX", -screenWidth / 4,
                0).setDuration(750).start();

        ObjectAnimator.ofFloat(thirdLabel, "translationX", -screenWidth / 2, 0)
                .setDuration(1000).start();

        // Each fade runs for the same time as its label's slide, so a label is fully opaque when
        // it reaches its place.
        ValueAnimator firstAlpha = ValueAnimator.ofFloat(0, 1);
        firstAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                firstLabel.setAlpha(alpha);
            }

        });
        firstAlpha.setDuration(500);
        firstAlpha.start();

        ValueAnimator secondAlpha = ValueAnimator.ofFloat(0, 1);
        secondAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                secondLabel.setAlpha(alpha);
            }

        });
        secondAlpha.setDuration(750);
        secondAlpha.start();

        ValueAnimator thirdAlpha = ValueAnimator.ofFloat(0, 1);
        thirdAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                thirdLabel.setAlpha(alpha);
            }

        });
        thirdAlpha.setDuration(1000);
        thirdAlpha.start();

        // 进度条动画
        ValueAnimator weekAnim = ValueAnimator.ofFloat(0f, 1f);
        weekAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // Maps the 0..1 fraction onto screen pixels; at fraction 0.5 on a 1080 px screen
                // progress is 540, and the dates are passed again on every frame.
                float progress = value * screenWidth;
                weekView.updateData(startDate, currentDate, endDate, progress);
            }
        });
        weekAnim.setDuration(1500);
        weekAnim.start();

    }

    public void setData(final String startDate, final String currentDate, final String endDate) {
        // Posting on weekView puts the start on the UI thread's queue after 500 ms; calling
        // setData again posts another run that restarts every animator.
        weekView.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation(startDate, currentDate, endDate);
            }
        }, 500);

    }
}
