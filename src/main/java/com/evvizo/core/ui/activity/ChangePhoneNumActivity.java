/*
 * Hosts the screen for changing the bound phone number. Nearly all behaviour is left to
 * ChangePhoneNumPresenter: the next step, sending the SMS code, the no-message dialog and
 * re-checking the next button. The activity only wires clicks and text changes to it and opens
 * ForgetPasswordActivity itself. Its views are public fields, which the presenter can reach.
 * onDestroy clears the presenter's handler so it has no messages left pending.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.ui.presenter.ChangePhoneNumPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

public class ChangePhoneNumActivity extends BaseActivity {

    @BindView(R.id.et_password)
    public XEditText mEtPassword;
    @BindView(R.id.et_phoneNum)
    public XEditText mEtPhoneNum;
    @BindView(R.id.et_phoneMsg)
    public XEditText mEtPhoneMsg;
    @BindView(R.id.bt_sent)
    public Button mBtSent;
    @BindView(R.id.bt_noMessage)
    public Button mBtNoMessage;
    @BindView(R.id.rl_oldPassword)
    public RelativeLayout mRlOldPassword;
    @BindView(R.id.rl_newPhone)
    public RelativeLayout mRlNewPhone;
    @BindView(R.id.rl_message)
    public LinearLayout mRlMessage;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    @BindView(R.id.bt_forget)
    public Button mBtForget;
    @BindView(R.id.ll_first)
    public LinearLayout mLlFirst;
    @BindView(R.id.tv_sent)
    public TextView mTvSent;
    /**
     * Not read or written in this class.
     */
    public String phoneNum;

    @OnClick({R.id.bt_next, R.id.bt_forget, R.id.bt_sent, R.id.bt_noMessage})
    public void onViewClicked(View view) {
        // Quick repeat taps are ignored before any presenter call is made.
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.bt_next:
                ((ChangePhoneNumPresenter) getPresenter()).onNextClicked();
                break;
            case R.id.bt_forget:
                // Built on the application context; only the forget button leaves the screen
                // without going through the presenter.
                Intent intent = new Intent().setClass(JinrApp.getInstance(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_sent:
                ((ChangePhoneNumPresenter) getPresenter()).sendSmsCode();
                break;
            case R.id.bt_noMessage:
                ((ChangePhoneNumPresenter) getPresenter()).showNoMessageDialog();
                break;
        }
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "修改绑定手机号", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "更改手机号码界面");
        // Every change in any of the three fields makes the presenter re-evaluate its state
        // through updateNextButton.
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((ChangePhoneNumPresenter) getPresenter()).updateNextButton();
            }
        });
        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((ChangePhoneNumPresenter) getPresenter()).updateNextButton();
            }
        });
        mEtPhoneMsg.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((ChangePhoneNumPresenter) getPresenter()).updateNextButton();
            }
        });
        // Focus and keyboard go to the password field first.
        CommonUtil.showKeyboard(mEtPassword);
    }

    public ChangePhoneNumPresenter createPresenter() {
        return new ChangePhoneNumPresenter();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback and message, then nulls the handler, so none runs after
        // the screen is destroyed and a later check finds null.
        if (((ChangePhoneNumPresenter) getPresenter()).handler != null) {
            ((ChangePhoneNumPresenter) getPresenter()).handler.removeCallbacksAndMessages(null);
            ((ChangePhoneNumPresenter) getPresenter()).handler = null;
        }
        super.onDestroy();
    }
}
