/*
 * Runs the bank-card change screen, which is in one of two modes chosen by the UserBindingInfo
 * passed in the "data" extra. If that info carries a non-empty log id, the bottom section is shown
 * and the presenter loads the audit for that id. Otherwise the top section is shown, with a
 * password entry and an agreement checkbox. The confirm button is enabled only when the box is
 * checked and the password view holds exactly six trimmed characters; both listeners apply this
 * same rule. Confirming submits through the presenter if a deal password is recorded, and
 * otherwise opens DealPasswordActivity.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.ChangeBankCardPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

public class ChangeBankCardActivity extends BaseActivity {

    @BindView(R.id.dpv_pwd)
    public DealPasswordView mDpvPwd;
    @BindView(R.id.cb_protocol)
    public CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    public TextView mTvProtocol;
    @BindView(R.id.sbt_sure)
    public StateButton mSbtSure;
    @BindView(R.id.rl_top)
    public RelativeLayout mRlTop;
    @BindView(R.id.tv_urgent)
    public TextView mTvUrgent;
    @BindView(R.id.tv_state)
    public TextView mTvState;
    @BindView(R.id.rl_bottom)
    public RelativeLayout mRlBottom;
    private UserBindingInfo bankBindingInfo;
    /**
     * Starts true, so until the checkbox reports a change, only the password length decides
     * whether confirm is enabled.
     */
    private boolean protocolChecked = true;
    /**
     * When true, taps on the urge text send no request; nothing in this class sets it.
     */
    public boolean isUrged = false;

    /**
     * Set only when the binding info has a non-empty log id; without it the urge action does
     * nothing.
     */
    public String logId;

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "更换银行卡", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_bank_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "更换银行卡界面");
        bankBindingInfo = (UserBindingInfo) getIntent().getSerializableExtra("data");
        ((ChangeBankCardPresenter) getPresenter()).subscribeAuditEvent();
        // A null extra, or one with an empty log id, falls to the top-section mode, and no audit
        // is loaded.
        if (bankBindingInfo != null && !TextUtils.isEmpty(bankBindingInfo.getLogid())) {
            logId = bankBindingInfo.getLogid();
            mRlTop.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.VISIBLE);
            ((ChangeBankCardPresenter) getPresenter()).loadAuditInfo(logId);
        } else {
            mRlTop.setVisibility(View.VISIBLE);
            mRlBottom.setVisibility(View.GONE);
        }

        mTvProtocol.setText(Html.fromHtml("我已阅读并同意<font color = '#0C72E3'>《示例用户更换银行卡协议》</font>"));
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolChecked = isChecked;
                // For example, checked with "123456" enables the button, while checked with
                // "12345" or unchecked with "123456" disables it.
                if (protocolChecked && mDpvPwd.getText().toString().trim().length() == 6) {
                    mSbtSure.setEnabled(true);
                } else {
                    mSbtSure.setEnabled(false);
                }
            }
        });
        mDpvPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Repeats the checkbox rule because either control may be the last to change;
                // typing a sixth digit while checked enables confirm.
                if (mDpvPwd.getText().toString().trim().length() == 6 && protocolChecked) {
                    mSbtSure.setEnabled(true);
                } else {
                    mSbtSure.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Guarded because the presenter field may be null, in which case there is nothing to
        // dispose.
        if (((ChangeBankCardPresenter) getPresenter()).urgeEventSubscription != null) {
            ((ChangeBankCardPresenter) getPresenter()).urgeEventSubscription.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_protocol, R.id.tv_urgent, R.id.sbt_sure})
    public void onViewClicked(View view) {
        // Drops taps that CommonUtil counts as too quick after the previous one, for all three
        // targets.
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_protocol:
                // Taps on the agreement text do nothing when there is no binding info or no
                // change-card URL.
                if (bankBindingInfo != null && !TextUtils.isEmpty(bankBindingInfo.getChange_card_url())) {
                    CommonUtil.routeUrl(this, bankBindingInfo.getChange_card_url());
                }
                break;
            case R.id.tv_urgent:
                if (!isUrged && !TextUtils.isEmpty(logId)) {
                    ((ChangeBankCardPresenter) getPresenter()).urgeAudit(logId);
                }
                break;
            case R.id.sbt_sure:
                // A missing key reads as "", which fails the "1" check and leads to the
                // set-password screen.
                String dealPassword = PrefsStore.getString("deal_password", "");
                if (dealPassword.equals("1")) {
                    // Disabled before submitting, so a second tap cannot start another submission
                    // while this one runs.
                    mSbtSure.setEnabled(false);
                    ((ChangeBankCardPresenter) getPresenter()).openCommitIdPhoto(mDpvPwd.getText().toString().trim());
                } else {
                    ToastUtils.show("您还未设置交易密码,请先进行设置!");
                    Logger.logError("ChangeBankCardActivity", "Md5JsonCallBack.onError：我要进入设置交易密码界面");

                    Intent intent = new Intent();
                    intent.putExtra("num", 0);
                    intent.putExtra("name", "设置交易密码");
                    // The intent targets DealPasswordActivity through the application context and
                    // carries num 0 and a title.
                    intent.setClass(JinrApp.getInstance(), DealPasswordActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    public ChangeBankCardPresenter createPresenter() {
        return new ChangeBankCardPresenter();
    }
}
