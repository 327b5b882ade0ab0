package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.PhoneMessageView;
import com.evvizo.core.ui.dialog.PhoneMessageDialogFragment;
import com.evvizo.core.ui.presenter.PhoneMessagePresenter;

/**
 * Last step of card binding: the six-digit code the bank sent to the card's phone confirms the
 * binding. The card screens start it with the extras "phone" and "requestId".
 */
public class PhoneMessageActivity extends BaseActivity<PhoneMessagePresenter> implements
        PhoneMessageDialogFragment.PhoneMessageResultListener {

    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.phoneMessageView)
    public PhoneMessageView mPhoneMessageView;
    @BindView(R.id.tv_getAgain)
    public TextView mTvGetAgain;
    @BindView(R.id.tv_noGetMessage)
    public TextView mTvNoGetMessage;
    @BindView(R.id.bt_next)
    public Button mBtNext;

    /**
     * True while a confirmation is sent or has succeeded, so the next button sends no second one.
     */
    public boolean isConfirming;
    public String requestId;

    private PhoneMessageDialogFragment keypadDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        requestId = getIntent().getStringExtra("requestId");
        String phone = getIntent().getStringExtra("phone");
        mTvPhone.setText("验证码已发送至手机 " + getPresenter().maskPhone(phone == null ? "" : phone));
        getPresenter().setViewEnabled(false, mBtNext);
        keypadDialog = PhoneMessageDialogFragment.newInstance(mPhoneMessageView);
        keypadDialog.setResultListener(this);
        showKeypad();
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "短信验证", "");
    }

    @Override
    public PhoneMessagePresenter createPresenter() {
        return new PhoneMessagePresenter();
    }

    private void showKeypad() {
        if (!keypadDialog.isAdded()) {
            VdsAgent.showDialogFragment(keypadDialog, getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onResult(boolean hasFinish) {
        getPresenter().setViewEnabled(hasFinish, mBtNext);
    }

    @OnClick({R.id.phoneMessageView, R.id.tv_getAgain, R.id.tv_noGetMessage, R.id.bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneMessageView:
                showKeypad();
                break;
            case R.id.tv_getAgain:
                getPresenter().retrySms();
                break;
            case R.id.tv_noGetMessage:
                getPresenter().showCallServiceDialog();
                break;
            case R.id.bt_next:
                if (!isConfirming) {
                    getPresenter().confirmBindCard();
                }
                break;
        }
    }
}
