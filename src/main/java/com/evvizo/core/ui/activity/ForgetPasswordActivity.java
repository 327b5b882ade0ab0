/*
 * Screen for resetting a forgotten login password. The phone field is formatted in 3-4-4 groups.
 * Both text fields report their trimmed contents, together with the required lengths 11 and 6, to
 * ForgetPasswordPresenter, which sets the reset button's state. A successful SMS request for
 * SMS_FIND_LOGIN_PWD hides the send label and runs a 60-second countdown on a main-thread Handler
 * that drives the RoundProgressBar and then restores a resend label. onDestroy clears and nulls
 * that handler, and the SMS callback and startCountdown both check it for null.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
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
import com.evvizo.core.ui.presenter.ForgetPasswordPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.et_phoneNum)
    public XEditText mEtPhoneNum;
    @BindView(R.id.et_message)
    public MyRegistEditText mEtMessage;
    @BindView(R.id.tv_sendmsg)
    TextView mTvSendmsg;
    @BindView(R.id.pb_round)
    RoundProgressBar mPbRound;
    @BindView(R.id.rl_sendmsg)
    RelativeLayout mRlSendmsg;
    @BindView(R.id.tv_nomassage)
    TextView mTvNomassage;
    @BindView(R.id.bt_reset)
    Button mBtReset;
    /**
     * Seconds still left in the current countdown. Each tick lowers it by one, and it is set back
     * to 60 when the countdown starts or ends.
     */
    private int countdown = 60;
    //web跳转过来的会带参数
    public String fromWeb;
    /**
     * What codes for the handler: msgTick advances the countdown by one second and msgResend
     * restores the send label.
     */
    public final int msgTick = 1;
    public final int msgResend = 2;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "忘记密码界面");

        Intent intent = getIntent();
        if (intent != null) {
            fromWeb = intent.getStringExtra("from_web");
        }

        mEtPhoneNum.setSeparator(" ");
        // The grouping 3, 4, 4 adds up to 11 digits, the phone length checked below, and splits
        // them as "xxx xxxx xxxx".
        mEtPhoneNum.setPattern(new int[]{3, 4, 4});

        // Both watchers pass the same arguments, so editing either field re-checks both lengths
        // against the reset button.
        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((ForgetPasswordPresenter) getPresenter()).setViewEnabledByLengths(mEtPhoneNum.toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(),
                        11,
                        6, mBtReset);
            }
        });
        mEtMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((ForgetPasswordPresenter) getPresenter()).setViewEnabledByLengths(mEtPhoneNum.toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtMessage).toString().trim(),
                        11,
                        6, mBtReset);
            }
        });

        CommonUtil.showKeyboard(mEtPhoneNum);
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View titleView) {

    }

    @Override
    protected void onDestroy() {
        // After this the handler is null. A late SMS success then returns early, and
        // startCountdown sends nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.image_back, R.id.tv_sendmsg, R.id.bt_reset, R.id.tv_nomassage})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_nomassage:
                ((ForgetPasswordPresenter) getPresenter()).showConfirmDialog();
                break;
            // If the request fails, onError does nothing, so the send label stays visible and can
            // be tapped again.
            case R.id.tv_sendmsg:
                ((ForgetPasswordPresenter) getPresenter()).requestSmsCode(mEtPhoneNum.toString().trim(), UrlConfig.SmsType.SMS_FIND_LOGIN_PWD, new ResultCallback<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {
                        // The response can arrive after onDestroy, and a null handler shows the
                        // screen is gone, so the views are left alone.
                        if (handler == null) {
                            return;
                        }
                        mTvSendmsg.setVisibility(View.GONE);
                        mPbRound.setVisibility(View.VISIBLE);
                        startCountdown();
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
                break;
            case R.id.bt_reset:
                ((ForgetPasswordPresenter) getPresenter()).verifyCodeAndReset();
                break;
        }
    }

    public ForgetPasswordPresenter newPresenter() {
        return new ForgetPasswordPresenter();
    }

    /**
     * Queued ticks are removed first so a second start cannot run two countdowns at once; after
     * destruction the handler is null and nothing is sent.
     */
    public void startCountdown() {
        // Queued ticks are removed first so a second start cannot run two countdowns at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        countdown = 60;
        if (handler != null) handler.sendEmptyMessage(msgTick);
    }

    /**
     * Created without an explicit Looper, the Handler uses the Looper of the thread that builds
     * the activity, the main thread, so handleMessage may change views.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case msgTick:
                    // The progress goes up by 6 for each elapsed second. At 60 it is 0, at 45 it
                    // is 90 and at 1 it is 354, while the label shows the seconds left.
                    mPbRound.setProgress((60 - countdown) * 6, String.valueOf(countdown));

                    // Ticks run one second apart from 60 down to 1, which makes 60 ticks. After
                    // the tick at 1, the counter goes back to 60 and the resend step is queued one
                    // second later.
                    if (countdown > 1) {
                        countdown--;
                        handler.sendEmptyMessageDelayed(msgTick, 1 * 1000);
                    } else {
                        countdown = 60;
                        handler.sendEmptyMessageDelayed(msgResend, 1 * 1000);
                    }
                    break;
                case msgResend:
                    // The progress ring is swapped back for the send label, now marked as resend,
                    // so the user can ask for a new code.
                    mTvSendmsg.setText("重新发送");
                    mTvSendmsg.setVisibility(View.VISIBLE);
                    mPbRound.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };
}
