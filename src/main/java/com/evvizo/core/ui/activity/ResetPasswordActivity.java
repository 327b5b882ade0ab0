/*
 * Collects and confirms a new password in a reset flow, taking the phone and code it needs from
 * the launching Intent. The logic lives in ResetPasswordPresenter. Two text watchers send both
 * fields to it on every edit so it can set the confirm button's state. Taps on back, the two
 * show-password toggles and confirm are dispatched by view id, either to finish or to presenter
 * calls. createPresenter must return a ResetPasswordPresenter, because every getPresenter result
 * is cast to that type.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.ui.presenter.ResetPasswordPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * des:重置密码---新密码页面
 */
public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.tv_pswlook)
    TextView mTvPswlook;
    @BindView(R.id.et_newpsw)
    public MyRegistEditText mEtNewpsw;
    @BindView(R.id.tv_pswlookagain)
    TextView mTvPswlookagain;
    @BindView(R.id.et_pswagain)
    public MyRegistEditText mEtPswagain;
    @BindView(R.id.bt_sure)
    Button mBtSure;

    public String fromWeb;

    private String phone;
    private String code;

    @Override
    public void initTitle(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"重置密码界面");

        // A change in either field reads both trimmed texts, so the presenter always sees the
        // current pair. With only one watcher, editing the other field would leave the button
        // state stale. Both fields get the argument 6, passed along with the confirm button.
        mEtNewpsw.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((ResetPasswordPresenter) getPresenter()).setViewEnabledByLengths(
                        VdsAgent.trackEditTextSilent(mEtNewpsw).toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtPswagain).toString().trim(),
                        6, 6, mBtSure);
            }
        });
        mEtPswagain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((ResetPasswordPresenter) getPresenter()).setViewEnabledByLengths(
                        VdsAgent.trackEditTextSilent(mEtNewpsw).toString().trim(),
                        VdsAgent.trackEditTextSilent(mEtPswagain).toString().trim(),
                        6, 6, mBtSure);
            }
        });

        // phone and code stay null when there is no Intent or an extra is missing, and they are
        // then passed to confirmNewPassword as null.
        Intent intent = getIntent();
        if (intent != null) {
            phone = intent.getStringExtra("intent_param_phone");
            code = intent.getStringExtra("intent_param_code");
            fromWeb = intent.getStringExtra("from_web");
        }

        //弹出软键盘
        CommonUtil.showKeyboard(mEtNewpsw);
    }

    @OnClick({R.id.image_back, R.id.tv_pswlook, R.id.tv_pswlookagain, R.id.bt_sure})
    public void onViewClicked(View view) {
        // Returns before the switch when isFastClick reports a repeated tap. This check sits on
        // top of the debouncing the binding already applies.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.bt_sure://点击确定
                ((ResetPasswordPresenter) getPresenter()).confirmNewPassword(phone, code);
                break;
            // Each toggle passes its own label and field, so the two inputs switch visibility
            // independently of each other.
            case R.id.tv_pswlook://查看密码
                ((ResetPasswordPresenter) getPresenter()).togglePasswordVisibility(mTvPswlook, mEtNewpsw);
                break;
            case R.id.tv_pswlookagain://查看密码
                ((ResetPasswordPresenter) getPresenter()).togglePasswordVisibility(mTvPswlookagain, mEtPswagain);
                break;
        }
    }

    public ResetPasswordPresenter createPresenter() {
        return new ResetPasswordPresenter();
    }

}
