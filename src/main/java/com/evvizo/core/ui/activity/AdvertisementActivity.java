/*
 * Shows a full-screen start-page ad before opening MainActivity. The SystemInitModel comes from
 * the "data" extra, the ad image is loaded from it, and a Handler counts down by posting itself a
 * message once a second. The screen moves on when the countdown runs out, when the user taps the
 * skip text, or when the user taps the image. Each of these sends jumpMsg, which passes the same
 * model on to MainActivity and finishes this screen. Along the way, jump_detail, jump_url and
 * force_open_edition are written to PrefsStore depending on the ad's force-open flag and edition.
 * Key presses are swallowed.
 */
package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.EventTracker;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.SystemInitModel;

public class AdvertisementActivity extends BaseActivity {

    @BindView(R.id.img_live)
    ImageView mImgLive;
    @BindView(R.id.time_down)
    TextView mTimeDown;
    @BindView(R.id.time_down_lay)
    LinearLayout mTimeDownLay;

    /**
     * Seconds left on the skip label. Each countDownMsg lowers it by one until it reaches 0.
     */
    private int countDown = 5;
    /**
     * Cleared by jumpMsg. A countDownMsg that arrives afterwards then finds countDown at 0 and
     * counting false, so it does nothing and does not post again.
     */
    private boolean counting = true;
    private final int countDownMsg = 1;
    private final int jumpMsg = 2;
    private SystemInitModel initModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //GrowingIO
        GrowingIO.getInstance().setPageName( this,"广告页面");
        // The model must be present, because its start-page ad is read on the next line.
        initModel = (SystemInitModel) getIntent().getSerializableExtra("data");
        CommonUtil.loadImage(initModel.getStart_page_ad().getPhoto(), mImgLive);
        if (handler != null) {
            // The first tick comes one second after init. Starting from 5, the label shows 4, 3,
            // 2, 1 and 0 over the next five seconds. On the sixth tick countDown is 0 and counting
            // is still true, so the screen moves on.
            handler.sendEmptyMessageDelayed(countDownMsg, 1000);
        }
    }

    @Override
    public void initTitle(View titleView) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set before super.onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case countDownMsg:
                    if (countDown > 0) {
                        countDown--;
                        mTimeDown.setText("跳过 " + countDown + "S");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(countDownMsg, 1000);
                        }
                    } else if (counting) {
                        if (handler != null) {
                            String versionCode = PrefsStore.getString("force_open_edition", "");
                            // The force-open prefs are written only when is_force_open is "1" and
                            // the stored edition differs from the ad's edition. The edition is
                            // then saved, so it fires once per edition. For example, stored ""
                            // against edition "e2" writes them, and the next launch with "e2"
                            // skips them.
                            if(initModel.getStart_page_ad().getIs_force_open().equals("1") && !versionCode.equals(initModel.getStart_page_ad().getEdition())){
                                PrefsStore.putValue("jump_detail", true);
                                PrefsStore.putValue("force_open_edition",initModel.getStart_page_ad().getEdition());
                                PrefsStore.putValue("jump_url", initModel.getStart_page_ad().getUrl());
                            }
                            handler.sendEmptyMessage(jumpMsg);
                        }
                    }
                    break;
                case jumpMsg:
                    // Setting countDown to 0 and counting to false stops any countDownMsg already
                    // queued from ticking again or sending a second jump.
                    countDown = 0;
                    counting = false;
                    Intent it = new Intent();
                    it.setClass(JinrApp.getInstance(), MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", initModel);
                    it.putExtras(bundle);
                    AdvertisementActivity activity = AdvertisementActivity.this;
                    if (!(activity instanceof Context)) {
                        activity.startActivity(it);
                    } else {
                        VdsAgent.startActivity((Context) activity, it);
                    }
                    // Finishing leads to onDestroy, which drops any messages still waiting.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes any pending countdown or jump messages. Setting handler to null then makes
            // the null checks here and in onViewClicked skip their work.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, including back, is consumed. The only ways to leave are the countdown, the
        // skip text and the image.
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @OnClick({R.id.img_live, R.id.time_down})
    public void onViewClicked(View view) {
        // A tap that comes too soon after the last one is dropped. This check runs on top of the
        // debouncing listener set up in the binding.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.time_down:
                if (handler != null) {
                    // Applies the same once-per-edition force-open rule as the end of the
                    // countdown, then jumps and logs the skip event.
                    String versionCode = PrefsStore.getString("force_open_edition", "");
                    if(initModel.getStart_page_ad().getIs_force_open().equals("1") && !versionCode.equals(initModel.getStart_page_ad().getEdition())){
                        PrefsStore.putValue("jump_detail", true);
                        PrefsStore.putValue("force_open_edition",initModel.getStart_page_ad().getEdition());
                        PrefsStore.putValue("jump_url", initModel.getStart_page_ad().getUrl());

                    }
                    handler.sendEmptyMessage(jumpMsg);
                    EventTracker.trackEvent(JinrApp.getInstance(), "Ad_shut_click", "Ad_shut_hum");
                }
                break;
            case R.id.img_live:
                // A tap on the image always sets jump_detail. It records the edition whenever
                // is_force_open is "1", without comparing it to the stored one.
                PrefsStore.putValue("jump_detail", true);
                if(initModel.getStart_page_ad().getIs_force_open().equals("1") ){
                    PrefsStore.putValue("force_open_edition",initModel.getStart_page_ad().getEdition());
                }
                EventTracker.trackEvent(JinrApp.getInstance(), "Ad_click", "Ad_hum");
                if (initModel != null) {
                    BasePresenter.reportAdStats("GuangGao_ADVERTISEMENT", initModel.getStart_page_ad().getAdid());
                    // Only upgrade_way "0" or "1" stores the ad URL as jump_url. "2", "3" and any
                    // other value store nothing.
                    switch (initModel.getUpgrade().getUpgrade_way()) {
                        case "0":
                        case "1":
                            PrefsStore.putValue("jump_url", initModel.getStart_page_ad().getUrl());
                            break;
                        case "2":
                            break;
                        case "3":
                            break;
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessage(jumpMsg);
                }
                BasePresenter.reportProductStats("SPREAD_PAGE_HITS", "0");
                break;
        }
    }


}
