/*
 * Supplies a pull-down header for the SmartRefreshLayout library. The one-argument constructor
 * builds a centred row holding an icon and a title. The refresh layout then drives the header:
 * onStateChanged swaps the title text as the pull moves between pulling, release and refreshing
 * states, and onStartAnimator runs a repeating CoinAnimation on the icon. onFinish stops that
 * animation and shows the success or failure text after a delay. Drag callbacks and colour theming
 * are left empty, so the header ignores pull distance and theme colours.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.util.Logger;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Pull-down header for the smartrefresh layout.
 */
public class JinrRefreshHeader extends RelativeLayout implements RefreshHeader {

    private TextView titleView;
    private ImageView iconView;

    public JinrRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xff2aa9f0);
        // The icon is a square sized by the x150 dimension, with a 30-pixel right margin
        // separating it from the title.
        LayoutParams params = new LayoutParams((int) getResources().getDimension(R.dimen.x150),(int) getResources().getDimension(R.dimen.x150));
        params.setMargins(0,0,30,0);
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.one);
        layout.addView(iconView,params);
        layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(layout);
        setMinimumHeight((int) getResources().getDimension(R.dimen.x300));
    }
    public JinrRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JinrRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These texts are public so callers can replace them; onStateChanged and onFinish read them on
     * each call, so a change shows from the next state change.
     */
    public String pullDownText = "下拉赚钱";
    public String refreshingText = "正在赚钱";
    public String releaseText = "释放赚钱";
    public String successText = "刷新成功";
    public String failText = "刷新失败";

    /**
     * Theme colours passed in by the refresh layout are ignored; the title colour stays the one
     * fixed in the constructor.
     */
    @Override
    public void setPrimaryColors(int ... colors) {

    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh fall through to the same text; any state not listed here
        // leaves the title and icon as they are.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(pullDownText);
                iconView.setImageResource(R.mipmap.one);
                break;
            case Refreshing:
                Logger.e("JinrRefreshHeader","JinrRefreshHeader.onStateChanged：我正在加载");
                iconView.setImageResource(R.mipmap.one);
                titleView.setText(refreshingText);
                iconView.setVisibility(VISIBLE);

                break;

            case ReleaseToRefresh:
                // Stops any icon animation still running before the release text is shown.
                iconView.clearAnimation();
                titleView.setText(releaseText);
                iconView.setImageResource(R.mipmap.one);
                break;
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

        CoinAnimation animation = new CoinAnimation();
        // A repeat count of -1 equals Animation.INFINITE, so the animation keeps cycling until it
        // is cleared.
        animation.setRepeatCount(-1);
        animation.setFillAfter(false);
        // Sizes are read at this moment, so the icon and its row must already be laid out; before
        // layout, getWidth and getHeight return zero.
        animation.initialize(iconView.getWidth(), iconView.getHeight(),
                ((LinearLayout) iconView.getParent()).getWidth(),
                ((LinearLayout) iconView.getParent()).getHeight());
        iconView.startAnimation(animation);
        // The listener is attached after the animation has started; because repeats are unlimited,
        // the animation does not end on its own.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A new MediaPlayer is created each time the animation ends and is released when playback completes.
                MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.coin);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
                iconView.setImageResource(R.mipmap.three);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onPullingDown(float percent, int offset, int height, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {

    }
    @Override
    public int onFinish(final RefreshLayout layout, final boolean success) {
        // Clears the coin animation, then after 600 ms shows the success text and image, or only
        // the failure text; on failure the icon keeps its current image.
        iconView.clearAnimation();
        iconView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    titleView.setText(successText);
                    iconView.setImageResource(R.mipmap.four);
                } else {
                    titleView.setText(failText);
                }
            }
        }, 600);
        // The returned value is how many milliseconds the layout keeps the header shown before
        // closing it, so with the 600 ms delay the result text is visible for about the last 400
        // ms.
        return 1000;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined; onHorizontalDrag is left empty to match.
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }

}
