/*
 * Runs the home screen. When a logged-in user has a stored redirect flag, it routes away and
 * closes; otherwise it shows or hides the assets icon and drawer access by login state, reads the
 * launch extras, and has MainPresenter load content and open its event subscriptions. After the
 * first layout pass it shows at most one startup dialog, chosen from the launch model. The
 * presenter's subscription handles are disposed in onDestroy, and Back needs two presses within
 * two seconds to end the process.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.MenuRightView;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.MainPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.EventTracker;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;

public class MainActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.tv_weal_time)
    public TextView mTvWealTime;
    @BindView(R.id.tv_weal_name)
    public TextView mTvWealName;
    @BindView(R.id.tv_weal_from)
    public TextView mTvWealFrom;
    @BindView(R.id.tv_weal_msg)
    public TextView mTvWealMsg;
    @BindView(R.id.rl_weal)
    public RelativeLayout mRlWeal;
    @BindView(R.id.tv_unit_one)
    public TextView mTvUnitOne;
    @BindView(R.id.tv_unit_two)
    public TextView mTvUnitTwo;
    @BindView(R.id.tv_weal_money)
    public TextView mTvWealMoney;
    @BindView(R.id.img_more)
    public ImageView mImgMore;
    @BindView(R.id.img_weal)
    public ImageView mImgWeal;
    @BindView(R.id.tv_noticeNum)
    public TextView mTvNoticeNum;
    @BindView(R.id.rl_menu)
    public RelativeLayout mRlMenu;
    @BindView(R.id.menuLayout)
    public MenuRightView mMenuLayout;
    @BindView(R.id.rcv)
    public RecyclerView mRcv;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.hLinearLayout)
    public LinearLayout mHLinearLayout;
    @BindView(R.id.scrollView)
    public HorizontalScrollView mScrollView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.iv_assets)
    public ImageView mIvAssets;
    @BindView(R.id.img_manyMessage)
    public ImageView mImgManyMessage;

    /**
     * Time in milliseconds of the last Back press that showed the exit prompt; it starts at 0, so
     * the first press always lands outside the two-second window.
     */
    private long lastBackPressTime;

    @BindView(R.id.vWeal)
    public View vWeal;

    /**
     * Launch extras are read in initData; systemInitModel is read again later inside the layout
     * listener to pick the startup dialog.
     */
    public String flag;
    public SystemInitModel systemInitModel;

    /** The home and its flags, as the older screens reach them. */
    public static MainActivity instance;
    public static boolean refreshNeeded, hasNewMessage, isShow, isActive, redPointShown;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // instance is set before the early return below, so it points at this activity even when
        // the activity finishes at once.
        instance = this;

        if (CommonUtil.isLoggedIn()) {
            // Only a logged-in user whose stored flag equals "1" is sent to the stored URL; the
            // screen then finishes and returns before any view setup or presenter subscription, so
            // none of the handles checked in onDestroy are created.
            if (TextUtils.equals("1", PrefsStore.getString(PrefsStore.PrefKeys.visitJydFlagKey, "0"))) {
                CommonUtil.routeUrl(MainActivity.this, PrefsStore.getString(PrefsStore.PrefKeys.jydUrlKey, ""));
                finish();
                return;
            }
        }

        
        // The verification screen opens on top of this one only when the lock is enabled and the
        // user is logged in; the rest of the setup still runs beneath it.
        if (GestureLockManager.getInstance(this).isLockEnabled()) {
            if (CommonUtil.isLoggedIn()) {
                Intent intent = new Intent(JinrApp.getInstance(), VerifySignPasswordActivity.class);
                startActivity(intent);
            }
        }

        // Logged in shows the assets icon with drawer lock mode 3; logged out hides the icon with
        // lock mode 1.
        if (CommonUtil.isLoggedIn()) {
            mIvAssets.setVisibility(View.VISIBLE);
            mMenuLayout.setDrawerLockMode(3);
        } else {
            mIvAssets.setVisibility(View.GONE);
            mMenuLayout.setDrawerLockMode(1);
        }

        //关于设置growingIo统计的页面名
        GrowingIO.getInstance().setPageName(this, "Main");

        // Both extras may be absent; systemInitModel is then null and the dialog chain below shows
        // nothing.
        systemInitModel = (SystemInitModel) getIntent().getSerializableExtra("data");
        flag = getIntent().getStringExtra("flag");


        ((MainPresenter) getPresenter()).loadHomeContent();

        //侧边菜单打开订阅事件
        ((MainPresenter) getPresenter()).subscribeOpenDrawer();

        ((MainPresenter) getPresenter()).subscribeLogin();

        //订阅消息通知的监听方法
        ((MainPresenter) getPresenter()).subscribeNoticeNum();

        //侧滑栏是否显示已绑卡
        ((MainPresenter) getPresenter()).subscribeBindCard();

        //资产是否展示
        ((MainPresenter) getPresenter()).subscribeAssetChange();

        //初始化下拉刷新
        ((MainPresenter) getPresenter()).initRefresh();

        //订阅精选消息通知
        ((MainPresenter) getPresenter()).subscribeMessageNum();

        ((MainPresenter) getPresenter()).handleJumpDetail();

        // Reports the stored "mobile" value as the crash-report user id, falling back to the given
        // default when none is stored.
        CrashReport.setUserId(PrefsStore.getString("mobile", "10102015"));

        // Deferred to the first layout pass so the dialogs appear once the view tree has been
        // measured.
        mTvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first because layout passes fire repeatedly; this
                // keeps the check to a single run.
                mTvTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The branches form a priority chain and at most one dialog appears: upgrade when
                // upgrade_way is not "0"; else the important notice when noticeid is not "0" and
                // the user is logged in; else the home dialog when its version differs from the
                // stored one; else birthday when its flag is "1". For example, upgrade_way "0" and
                // noticeid "5" with a logged-out user falls through to the home-dialog check.
                if (systemInitModel != null && systemInitModel.getUpgrade() != null && !"0".equals(systemInitModel.getUpgrade().getUpgrade_way())) {

                    //1、弹出升级提示弹框；
                    ((MainPresenter) getPresenter()).showUpgradeNotice(systemInitModel);
                } else if (systemInitModel != null && systemInitModel.getNotice() != null && !"0".equals(systemInitModel.getNotice().getNoticeid()) && CommonUtil.isLoggedIn()) {

                    //2、显示重要提示弹框
                    ((MainPresenter) getPresenter()).checkImportantNotice(systemInitModel);

                } else if (systemInitModel != null && systemInitModel.getHome_dialog() != null && !PrefsStore.getStringNotClear(false, "home_special_version", "").equals(systemInitModel.getHome_dialog().getVersion())) {
                    //3、显示首页特别弹框；
                    ((MainPresenter) getPresenter()).showHomeSpecialDialog(systemInitModel);
                } else if (systemInitModel != null && "1".equals(systemInitModel.getBirthday_dialog())) {
                    //4、显示生日有礼弹框；
                    ((MainPresenter) getPresenter()).showBirthdayDialog(systemInitModel);
                }
            }
        });

    }

    @Override
    public Object createPresenter() {
        // The presenter comes from newPresenter; every getPresenter() call in this class casts to
        // MainPresenter, so this hook must keep returning that type.
        return newPresenter();
    }

    /** Reloads the home data, as a pull on the home does. */
    public void refresh() {
        ((MainPresenter) getPresenter()).loadHomeContent();
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.GONE, "", "");
    }


    @Override
    public boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void onDestroy() {

        // Each handle is null-checked because its subscribe method may never have run, as on the
        // early-return redirect path; all are disposed before super.onDestroy.
        if (((MainPresenter) getPresenter()).assetSubscription != null) {
            ((MainPresenter) getPresenter()).assetSubscription.dispose();
        }
        if (((MainPresenter) getPresenter()).bindCardSubscription != null) {
            ((MainPresenter) getPresenter()).bindCardSubscription.dispose();
        }
        if (((MainPresenter) getPresenter()).openDrawerSubscription != null) {
            ((MainPresenter) getPresenter()).openDrawerSubscription.dispose();
        }
        if (((MainPresenter) getPresenter()).loginSubscription != null) {
            ((MainPresenter) getPresenter()).loginSubscription.dispose();
        }
        if (((MainPresenter) getPresenter()).messageNumSubscription != null) {
            ((MainPresenter) getPresenter()).messageNumSubscription.dispose();
        }
        if (((MainPresenter) getPresenter()).noticeNumSubscription != null) {
            ((MainPresenter) getPresenter()).noticeNumSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Only the first event of a Back press is consumed and routed to handleBackPress;
        // auto-repeat events with a count above zero, and all other keys, go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            handleBackPress();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @OnClick({R.id.rl_menu, R.id.iv_assets, R.id.img_more})
    public void onViewClicked(View view) {
        // Drops the click when the shared fast-click check reports a too-quick repeat.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_menu:
                // Logged-out users who tap the menu or the assets icon are sent to login instead.
                if (CommonUtil.isLoggedIn()) {
                    EventTracker.trackEvent(MainActivity.this, "logo_click", "logo_hum");
                    mMenuLayout.openDrawer(Gravity.START);
                } else {
                    startActivity(new Intent(JinrApp.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.iv_assets:
                if (CommonUtil.isLoggedIn()) {
                    startActivity(new Intent(JinrApp.getInstance(), MyAssetsActivity.class));
                } else {
                    startActivity(new Intent(JinrApp.getInstance(), LoginActivity.class));
                }
                // Reported on every tap of the assets icon, whether or not the user is logged in.
                BasePresenter.reportProductStats("HOME_PAGE_RIGHT_ABOVE_CORNER_ASSETS_CLICK_AMOUNT", "0");
                break;
            case R.id.img_more:

                ((MainPresenter) getPresenter()).showProductDialog();
                break;
        }
    }


    public MainPresenter newPresenter() {
        return new MainPresenter();
    }

    /**
     * 按照按钮点击退出APP
     */
    public void handleBackPress() {
        //如果2次按键时间间隔大于2秒，则不退出
        if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            //将系统当前的时间赋值给lastBackPressTime
            ToastUtils.show("再按一次退出鲸鱼");
            // Only a prompting press records its time, so the window counts from the last prompt.
            // A press at 10,000 ms prompts; one at 11,500 ms (1,500 apart, within 2,000) exits;
            // one at 12,500 ms instead (2,500 apart) prompts again and restarts the window.
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        finish();
        // finish() is followed by System.exit(0), which ends the whole process rather than just
        // this screen.
        System.exit(0);
    }


}
