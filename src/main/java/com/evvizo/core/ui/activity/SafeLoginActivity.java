/*
 * Drives an SMS-code login screen. A phone field formatted in 3-4-4 groups and a code field both
 * feed the presenter, which decides whether the login button is enabled. Tapping send asks the
 * presenter to request a code. On a success code, the send text is swapped for a round progress
 * bar, and a 60-step countdown runs on the handler until the resend text returns. The handler is
 * shared by the network callback and onDestroy, which clears and nulls it, so a callback that
 * arrives after destruction does nothing. Registration, the no-code dialog and login are handed to
 * the presenter or to another screen.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.RoundProgressBar;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.ui.presenter.SafeLoginPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

public class SafeLoginActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.rl_regist)
    RelativeLayout mRlRegist;
    @BindView(R.id.et_phoneNum)
    public XEditText mEtPhoneNum;
    @BindView(R.id.et_message)
    public MyRegistEditText mEtMessage;
    @BindView(R.id.tv_sendmsg)
    public TextView mTvSendmsg;
    @BindView(R.id.pb_round)
    public RoundProgressBar mPbRound;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout mRlSendmsg;
    @BindView(R.id.tv_nomassage)
    TextView mTvNomassage;
    @BindView(R.id.bt_login)
    public Button mBtLogin;
    /**
     * Holds the from_web extra read in initData. It is forwarded to registration only when it
     * equals the literal "from_web".
     */
    public String fromWeb;
    //倒计时
    private int countdown = 60;
    public final int msgTick = 0x01;
    public final int msgResend = 0x02;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * activity. Each tick re-posts itself one second later instead of using a timer.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgTick:
                    // Progress grows by 6 per elapsed second. A countdown of 60 draws 0 with label
                    // "60", 30 draws 180, and 0 draws 360 with label "0".
                    mPbRound.setProgress((60 -countdown) * 6f, countdown + "");
                    // The tick at zero still draws before resetting, so a full run is 61 ticks
                    // over 60 seconds. The resend message follows one second later, about 61
                    // seconds after the first tick.
                    if (countdown > 0) {
                        countdown -= 1;
                        handler.sendEmptyMessageDelayed(msgTick, 1000);
                    } else {
                        countdown = 60;
                        handler.sendEmptyMessageDelayed(msgResend, 1000);
                    }
                    break;
                // Only restores the send text and hides the progress bar. countdown is left alone
                // because the last tick already reset it.
                case msgResend:
                    mTvSendmsg.setText("重新发送");
                    mTvSendmsg.setVisibility(View.VISIBLE);
                    mPbRound.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_safe_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "安全登录界面");
        Intent intent = getIntent();
        if (intent != null) {
            fromWeb = intent.getStringExtra("from_web");
        }
        mEtPhoneNum.setSeparator(" ");
        // The groups 3+4+4 add up to 11, the same phone length passed to the presenter below, with
        // a space as the separator.
        mEtPhoneNum.setPattern(new int[]{3, 4, 4});
        // Both watchers make the same presenter call with both trimmed values, the lengths 11 and
        // 6, and the login button. Editing either field therefore re-evaluates the button against
        // both.
        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //监听号码变化
                ((SafeLoginPresenter) getPresenter()).setViewEnabledByLengths(mEtPhoneNum.toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(), 11, 6, mBtLogin);
            }
        });
        //监听验证码变化
        mEtMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //编辑框变化后，按钮的变化
                ((SafeLoginPresenter) getPresenter()).setViewEnabledByLengths(mEtPhoneNum.toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(), 11, 6, mBtLogin);
            }
        });
        //调用启用键盘方法
        CommonUtil.showKeyboard(mEtPhoneNum);

    }

    @Override
    public Object createPresenter() {
        // Returns a new SafeLoginPresenter on each call. Every getPresenter() cast in this class
        // relies on the presenter being of this type.
        return newPresenter();
    }
    @Override
    public void initTitle(View view) {
    }
    @Override
    protected void onDestroy() {
        // Removing all pending messages ends the tick chain. The nulled field is what the SMS
        // success callback checks before touching views after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
    @OnClick({R.id.image_back, R.id.tv_sendmsg,  R.id.rl_regist, R.id.tv_nomassage,
            R.id.bt_login })
    public void onViewClicked(View view) {
        // Returns before any branch when CommonUtil.isFastClick() reports a repeat. This is on top
        // of the debouncing done by the binding's listeners.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
                //点击发送短信
            case R.id.tv_sendmsg:
                ((SafeLoginPresenter) getPresenter()).sendSmsCode(mEtPhoneNum.toString().trim(), UrlConfig.SmsType.SMS_LOGIN, new ResultCallback<BaseModel>() {
                    @Override
                    public void onError(Exception e) {
                    }
                    // Does anything only while the handler still exists. A non-success code shows
                    // the server message and leaves the send text visible so the user can retry.
                    @Override
                    public void onSuccess(BaseModel baseModel) {
                        if (handler == null) {
                            return;
                        }
                        //发送成功
                        if (baseModel.getCode() == BaseModel.SUCCESS) {
                            // Hiding the send text before the countdown starts means it cannot be
                            // tapped again until msgResend shows it.
                            mTvSendmsg.setVisibility(View.GONE);
                            mPbRound.setVisibility(View.VISIBLE);
                            startCountdown();
                        } else {
                            ToastUtils.showToast(baseModel.getMsg());
                        }
                    }
                });
                break;
                //收不到短信
            case R.id.tv_nomassage:
                ((SafeLoginPresenter) getPresenter()).showConfirmDialog();
                break;
                //登录
            case R.id.bt_login:
                ((SafeLoginPresenter) getPresenter()).loginWithSmsCode();
                break;
                //注册
            case R.id.rl_regist:
                Intent intent = new Intent(this, RegisterActivity.class);
                //若是从web跳转过来的,则将相应的参数传到注册界面
                if (TextUtils.equals("from_web", fromWeb)) {
                    intent.putExtra("from_web", fromWeb);
                }
                // An activity is always a Context, so the VdsAgent.startActivity branch is the one
                // taken, routing the launch through the GrowingIO agent.
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                break;

        }
    }
    public SafeLoginPresenter newPresenter() {
        return new SafeLoginPresenter();
    }

    /**
     * Must not be called while a run is active. Each call starts its own self-repeating tick
     * chain, and two chains would both decrement the shared countdown.
     */
    public void startCountdown() {
        countdown = 60;
        handler.sendEmptyMessage(msgTick);
    }
}
