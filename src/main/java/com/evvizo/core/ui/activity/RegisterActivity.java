/*
 * Drives a three-panel registration screen (phone number, SMS code, then password) with Next
 * buttons gated by input length and a 60-second resend countdown. Text watchers set up in initData
 * ask the presenter to enable each Next button. Clicks arrive through onViewClicked, and the
 * presenter's step and progressStep counters decide whether back moves to an earlier panel or
 * closes the activity. The countdown is a chain of delayed messages on countdownHandler:
 * restartCountdown starts it, back navigation from progressStep 1 cancels it, and onDestroy clears
 * it before nulling the handler. Every presenter call casts getPresenter() to RegisterPresenter,
 * which holds because createPresenter returns one.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.BezierCurve;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.RegisterViewGroup;
import com.evvizo.core.customize.RoundProgressBar;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.Logger;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.ui.presenter.RegisterPresenter;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.bc_curve)
    public BezierCurve mBcCurve;
    @BindView(R.id.rl_one)
    RelativeLayout mRlOne;
    @BindView(R.id.image_goldlogo)
    ImageView mImageGoldlogo;
    @BindView(R.id.tv_success)
    TextView mTvSuccess;

    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_ok)
    RelativeLayout mRlOk;
    @BindView(R.id.rl_success)
    public RelativeLayout mRlSuccess;
    @BindView(R.id.tv_firstTop)
    TextView mTvFirstTop;
    @BindView(R.id.et_phoneNum)
    XEditText mEtPhoneNum;
    @BindView(R.id.rl_firstTop)
    RelativeLayout mRlFirstTop;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.bt_firstNext)
    public Button mBtFirstNext;
    @BindView(R.id.rl_first)
    public RelativeLayout mRlFirst;
    @BindView(R.id.tv_secondTop)
    TextView mTvSecondTop;
    @BindView(R.id.tv_secondPhoneNum)
    public TextView mTvSecondPhoneNum;
    @BindView(R.id.et_message)
    public MyRegistEditText mEtMessage;
    @BindView(R.id.tv_sendAgain)
    TextView mTvSendAgain;
    @BindView(R.id.pb_round)
    RoundProgressBar mPbRound;
    @BindView(R.id.rl_running)
    RelativeLayout mRlRunning;
    @BindView(R.id.rl_secondTop)
    RelativeLayout mRlSecondTop;
    @BindView(R.id.tv_noMassage)
    TextView mTvNoMassage;
    @BindView(R.id.bt_secondNext)
    public Button mBtSecondNext;
    @BindView(R.id.rl_second)
    public RelativeLayout mRlSecond;
    @BindView(R.id.tv_threeTop)
    TextView mTvThreeTop;
    @BindView(R.id.et_password)
    MyRegistEditText mEtPassword;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.rl_threeTop)
    RelativeLayout mRlThreeTop;
    @BindView(R.id.bt_threeNext)
    public Button mBtThreeNext;
    @BindView(R.id.rl_three)
    public RelativeLayout mRlThree;
    @BindView(R.id.vg_register)
    public RegisterViewGroup mVgRegister;
    /**
     * Seconds left in the resend countdown, shown as the label on mPbRound; reset to 60 whenever a
     * countdown is cancelled, finished or restarted.
     */
    private int countdownSeconds = 60;
    /**
     * Message codes for countdownHandler: msgTick draws one second and schedules the next, and
     * msgFinish swaps the progress ring for the resend link.
     */
    public final int msgTick = 1;
    public final int msgFinish = 2;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; each msgTick schedules the next one, forming a one-second chain
     * that only removeCallbacksAndMessages or the final tick stops.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgTick://倒计时开始
                    // Progress grows by 6 per elapsed second: with 60 seconds left it is 0, with
                    // 30 left it is 180, and on the last tick (1 left) it is 354, while the label
                    // shows the remaining count.
                    mPbRound.setProgress((60 - countdownSeconds) * 6.0F, "" + countdownSeconds);

                    // At 1 the chain ends: the counter goes back to 60 for the next run and
                    // msgFinish fires one second later, so 60 ticks are shown before the resend
                    // link appears.
                    if (countdownSeconds > 1) {
                        countdownSeconds--;
                        countdownHandler.sendEmptyMessageDelayed(msgTick, 1000);
                    } else {
                        countdownSeconds = 60;
                        countdownHandler.sendEmptyMessageDelayed(msgFinish, 1000);
                    }
                    break;
                case msgFinish://倒计时结束
                    mPbRound.setVisibility(View.GONE);
                    mTvSendAgain.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds the from_web extra of the launching intent, or null when the extra is absent.
     */
    public String fromWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    public void initTitle(View titleView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names this screen for GrowingIO page analytics.
        GrowingIO.getInstance().setPageName(this, "注册界面");

        // Groups typed digits as 3-4-4 with spaces, so 13812345678 displays as 138 1234 5678.
        mEtPhoneNum.setSeparator(" ");
        mEtPhoneNum.setPattern(new int[]{3, 4, 4});
        // Each watcher passes the presenter the field's trimmed text, a required length (11 for
        // the phone, 6 for the code and the password) and the Next button it gates, so the button
        // state follows every edit.
        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                ((RegisterPresenter) getPresenter()).setViewEnabledByLength(mEtPhoneNum.toString().trim(), 11, mBtFirstNext);
            }
        });
        mEtMessage.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                ((RegisterPresenter) getPresenter()).setViewEnabledByLength(VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(), 6, mBtSecondNext);
            }
        });
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((RegisterPresenter) getPresenter()).setViewEnabledByLength(VdsAgent.trackEditTextSilent(mEtPassword).toString().trim(), 6, mBtThreeNext);
            }
        });

        Intent intent = getIntent();
        if (null != intent) {
            String mobile = intent.getStringExtra("phone_number");//手机号码
            fromWeb = intent.getStringExtra("from_web");
            // setTextToSeparate applies the 3-4-4 grouping to the passed number, and moving the
            // selection to the length puts the cursor after the last character so typing continues
            // at the end.
            if (!TextUtils.isEmpty(mobile)) {//若传入了手机号,则填充手机号
                mEtPhoneNum.setTextToSeparate(mobile);
                mEtPhoneNum.setSelection(mEtPhoneNum.length());
            }
        }

        // Opens the soft keyboard on the phone field so input can begin at once.
        CommonUtil.showKeyboard(mEtPhoneNum);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before the handler is nulled so no queued message runs against
        // a destroyed activity; restartCountdown checks for this null.
        if (null != countdownHandler) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same navigation as the image_back branch of onViewClicked, except that the key is
        // reported as handled by returning true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A rapid repeat press returns false without calling super, so this method does not
            // consume it.
            if (CommonUtil.isFastClick()) {
                return false;
            } else {
                // With progressStep above 0 an earlier panel is shown; slideBackToStep gets step
                // before the decrement, so from step 2 it slides with 2 and leaves step at 1. At 0
                // the activity finishes instead.
                if (((RegisterPresenter) getPresenter()).progressStep > 0) {
                    if (((RegisterPresenter) getPresenter()).progressStep == 1) {//倒计时界面
                        // Stopping the chain here keeps the ring from ticking on a panel the user
                        // has left, and the reset means a later start counts from 60.
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownSeconds = 60;
                    }
                    ((RegisterPresenter) getPresenter()).animateProgressBack();
                    ((RegisterPresenter) getPresenter()).slideBackToStep(((RegisterPresenter) getPresenter()).step);
                    ((RegisterPresenter) getPresenter()).step--;
                    return true;
                } else {
                    finish();
                    return true;
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Single entry point for every bound click. A debounce check runs first, once per tap.
     */
    @OnClick({R.id.tv_protocol, R.id.image_back, R.id.tv_look, R.id.rl_ok, R.id.bt_firstNext, R.id.tv_sendAgain, R.id.tv_noMassage, R.id.bt_secondNext, R.id.bt_threeNext})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_protocol:
                // With stored register_protocol address P and token T the opened address is
                // P?token=T&productid=, with productid left empty; missing prefs fall back to
                // empty strings.
                CommonUtil.routeUrl(this,
                        PrefsStore.getStringNotClear(false, "register_protocol", "") + "?token=" + PrefsStore.getString("token", "") + "&productid=");
                break;
            case R.id.image_back:
                // The on-screen back arrow follows the same path as the hardware back key in
                // onKeyDown.
                if (((RegisterPresenter) getPresenter()).progressStep > 0) {
                    if (((RegisterPresenter) getPresenter()).progressStep == 1) {//倒计时界面
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownSeconds = 60;
                    }
                    ((RegisterPresenter) getPresenter()).animateProgressBack();
                    ((RegisterPresenter) getPresenter()).slideBackToStep(((RegisterPresenter) getPresenter()).step);
                    ((RegisterPresenter) getPresenter()).step--;
                } else {
                    finish();
                }
                break;
            case R.id.tv_look://点击明文/密文
                ((RegisterPresenter) getPresenter()).togglePasswordVisibility(mTvLook, mEtPassword);
                break;
            case R.id.rl_ok:
                break;
            case R.id.bt_firstNext://手机号码下一步
                ((RegisterPresenter) getPresenter()).submitMobile(mEtPhoneNum.toString().trim());
                // The stat is reported on every tap that passes the fast-click check, whatever the
                // outcome of submitMobile.
                BasePresenter.reportProductStats("RIGIST_PHONE_NUM_NEXT", "0");
                break;
            case R.id.tv_sendAgain://验证码重新发送
                ((RegisterPresenter) getPresenter()).requestSmsCode(mEtPhoneNum.toString().trim(), UrlConfig.SmsType.SMS_REGISTER, new ResultCallback<BaseModel>() {
                    // Only a successful send restarts the countdown; on error nothing changes, so
                    // the resend link stays visible for another try.
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        restartCountdown();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
                break;
            case R.id.tv_noMassage://收不到验证码
                ((RegisterPresenter) getPresenter()).showConfirmDialog();
                break;
            case R.id.bt_secondNext://短信验证码下一步
                BasePresenter.reportProductStats("RIGIST_VERIFY_BUTTON_NEXT", "0");
                // Disabling the button before the request blocks a second verify while one is
                // pending; only onError turns it back on.
                mBtSecondNext.setEnabled(false);
                ((RegisterPresenter) getPresenter()).verifySmsCode(mEtPhoneNum.toString().trim(), VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(), UrlConfig.SmsType.SMS_REGISTER, new ResultCallback() {
                    // On success the panel slides using step before it is incremented, then the
                    // progress animates forward and focus moves to the password field.
                    @Override
                    public void onSuccess(Object o) {
                        ((RegisterPresenter) getPresenter()).slideToStep(((RegisterPresenter) getPresenter()).step);
                        ((RegisterPresenter) getPresenter()).step++;
                        ((RegisterPresenter) getPresenter()).animateProgress(false);
                        mEtPassword.requestFocus();
                    }

                    @Override
                    public void onError(Exception e) {
                        mBtSecondNext.setEnabled(true);
                    }
                });
                break;
            case R.id.bt_threeNext://密码设置完成
                Logger.e("RegisterActivity", "RegisterActivity.onViewClicked");
                CommonUtil.hideCurrentKeyboard();
                // Disabled before phone, code and password are submitted together; nothing in this
                // class enables it again.
                mBtThreeNext.setEnabled(false);
                ((RegisterPresenter) getPresenter()).submitRegister(mEtPhoneNum.toString().trim(), VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(), VdsAgent.trackEditTextSilent(mEtPassword).toString().trim());
                break;
            default:
                break;
        }
    }

    /**
     * The RegisterPresenter casts throughout this class depend on this method returning that type.
     */
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }
    public void restartCountdown() { //重启定时器
        // The handler is null after onDestroy, so a late SMS success callback does nothing here.
        if (null == countdownHandler) {
            return;
        }
        // Clearing first keeps two tick chains from running at once; the immediate msgTick then
        // draws 60 seconds left with zero progress.
        countdownHandler.removeCallbacksAndMessages(null);
        countdownSeconds = 60;
        countdownHandler.sendEmptyMessage(msgTick);
        mPbRound.setVisibility(View.VISIBLE);
        mTvSendAgain.setVisibility(View.GONE);
    }

}
