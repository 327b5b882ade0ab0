/*
 * Screen for recovering the trade password. Four inputs feed one presenter: the user id, the SMS
 * code and two DealPasswordView entries for the new password and its repeat. Every text change in
 * any of them calls FindDealPasswordPresenter.refreshNextButton, so the presenter can recompute
 * the next button's state. The send, no-message and next buttons pass through a fast-click guard
 * and then into presenter calls. The presenter owns the countdownHandler, and onDestroy must stop
 * it before the views are gone.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.FindDealPasswordPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

public class FindDealPasswordActivity extends BaseActivity {
    @BindView(R.id.et_userId)
    public XEditText mEtUserId;
    @BindView(R.id.ll_userId)
    public LinearLayout mLlUserId;
    @BindView(R.id.et_phoneMessage)
    public XEditText mEtPhoneMessage;
    @BindView(R.id.bt_sent)
    public Button mBtSent;
    @BindView(R.id.bt_noMessage)
    public Button mBtNoMessage;
    @BindView(R.id.ll_phoneMessage)
    public LinearLayout mLlPhoneMessage;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.tv_phone)
    public TextView mTvPhone;
    @BindView(R.id.et_password)
    public DealPasswordView mEtPassword;
    @BindView(R.id.ll_password)
    public LinearLayout mLlPassword;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    @BindView(R.id.tv_typeAgain)
    public TextView mTvTypeAgain;
    @BindView(R.id.et_passwordAgain)
    public DealPasswordView mEtPasswordAgain;
    @BindView(R.id.ll_passwordAgain)
    public LinearLayout mLlPasswordAgain;
    @Override
    public int getLayoutId() {
        return R.layout.activity_find_dealpwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "找回交易密码界面");

        // The same refresh is attached to all four fields, so an edit in any one of them
        // re-evaluates the next button with the current contents of all of them.
        mEtUserId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FindDealPasswordPresenter) getPresenter()).refreshNextButton();
            }
        });

        mEtPhoneMessage.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FindDealPasswordPresenter) getPresenter()).refreshNextButton();
            }
        });

        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FindDealPasswordPresenter) getPresenter()).refreshNextButton();
            }
        });
        mEtPasswordAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((FindDealPasswordPresenter) getPresenter()).refreshNextButton();
            }
        });

        // The phone number is stored under "mobile" in PrefsStore. If none is stored, the empty
        // default leaves the highlighted part of the hint blank.
        String phone = PrefsStore.getString("mobile", "");
        mTvPhone.setText(Html.fromHtml("请输入手机<font color = '#0C72E3'>" + phone + "</font>收到的短信验证码"));

        // Focus and the keyboard go to the user id field, the first step of the form.
        CommonUtil.showKeyboard(mEtUserId);
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "找回交易密码", "");
    }

    @Override
    protected void onDestroy() {
        // The presenter's countdown handler may still hold delayed messages. Removing them keeps
        // queued ticks from touching views of a destroyed activity, and setting the field to null
        // tells the presenter that no handler is left.
        if (((FindDealPasswordPresenter) getPresenter()).countdownHandler != null) {
            ((FindDealPasswordPresenter) getPresenter()).countdownHandler.removeCallbacksAndMessages(null);
            ((FindDealPasswordPresenter) getPresenter()).countdownHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.bt_next, R.id.bt_noMessage, R.id.bt_sent})
    public void onViewClicked(View view) {
        // Taps that come too soon after a previous one are dropped before any presenter call, so a
        // double tap cannot send two SMS requests.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.bt_sent:
                ((FindDealPasswordPresenter) getPresenter()).resendCode();
                break;
            case R.id.bt_noMessage:
                ((FindDealPasswordPresenter) getPresenter()).showNoMessageDialog();
                break;
            case R.id.bt_next:
                ((FindDealPasswordPresenter) getPresenter()).onNextClicked();
                break;
        }
    }

    public FindDealPasswordPresenter newPresenter() {
        return new FindDealPasswordPresenter();
    }
}
