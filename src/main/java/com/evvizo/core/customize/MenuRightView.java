/*
 * Runs a DrawerLayout as the app's side menu. After inflation it wires the user area and four menu
 * entries, and each time the drawer opens it refreshes the masked phone number and the photo from
 * stored preferences. A tap on an entry closes the drawer and then starts the matching activity.
 * onMeasure forces exact width and height specs, and the x coordinate of each down event is
 * recorded before normal dispatch.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.AboutJinrActivity;
import com.evvizo.core.ui.activity.FeedbackActivity;
import com.evvizo.core.ui.activity.MessageActivity;
import com.evvizo.core.ui.activity.SettingActivity;
import com.evvizo.core.util.CommonUtil;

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

    /** Opens the menu on the given side. */
    public void openMenu(int gravity) {
        openDrawer(gravity);
    }

    /**
     * The menu: the user saved by the last user.info (phone and photo, shown each time the menu
     * opens; a tap follows the user's link) and the entries to the message centre, settings,
     * feedback and about screens.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The phone number and photo are read from PrefsStore on every open, so values saved after
        // inflation still show.
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                ((TextView) findViewById(R.id.tv_menu_phone)).setText(CommonUtil.maskPhoneNumber(PrefsStore.getString("mobile", "")));
                CommonUtil.loadSmallImage(PrefsStore.getString("user_photo", ""), (ImageView) findViewById(R.id.img_menu_photo));
            }
        });
        findViewById(R.id.ll_menu_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad statistic is reported with the stored ad id before the stored user link
                // is routed.
                BasePresenter.reportAdStats("GuangGao_ADVERTISEMENT", PrefsStore.getString("user_header_ad_id", ""));
                CommonUtil.routeUrl(getContext(), PrefsStore.getString("user_url", ""));
            }
        });
        openOnClick(R.id.tv_menu_message, MessageActivity.class);
        openOnClick(R.id.tv_menu_setting, SettingActivity.class);
        openOnClick(R.id.tv_menu_feedback, FeedbackActivity.class);
        openOnClick(R.id.tv_menu_about, AboutJinrActivity.class);
    }

    /**
     * Binds one menu entry: the drawer closes first, then the screen starts from this view's
     * context; the id must exist in the inflated menu.
     */
    private void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawers();
                getContext().startActivity(new Intent(getContext(), screen));
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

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
        // DrawerLayout rejects measure specs that are not EXACTLY, so the offered sizes are
        // re-wrapped as exact; under a wrap_content parent the drawer takes the full size it is
        // offered.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.EXACTLY));
    }
}
