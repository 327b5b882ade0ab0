/*
 * Drives a trade-password screen that takes six-character entries and shows one input row at a
 * time. The "num" extra picks the starting stage: 0 opens the new-password row and 1 opens the
 * old-password row. A text watcher on each DealPasswordView acts once its trimmed text reaches six
 * characters. A complete old password goes to the presenter for checking, and a first new password
 * is stored and replaced by the confirmation row. A matching confirmation calls the presenter, and
 * a mismatch resets to the first new-password stage.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.ui.presenter.SetDealPasswordPresenter;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

public class DealPasswordActivity extends BaseActivity<SetDealPasswordPresenter> {
    /**
     * 页面参数 0--设置，1--修改
     */
    public int passwordMode;
    /**
     * Taken from the "data" extra, so it is null when the caller supplies none; nothing else in
     * this class reads it.
     */
    public BindCardMessageModel bindCardMessage;
    /**
     * This field and the five view fields below it are assigned by
     * DealPasswordActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.et_oldPwd)
    public DealPasswordView mEtOldPwd;
    @BindView(R.id.ll_oldDealPwd)
    public LinearLayout mLlOldDealPwd;
    @BindView(R.id.et_newDealPwd)
    public DealPasswordView mEtNewDealPwd;
    @BindView(R.id.ll_newDealPwd)
    public LinearLayout mLlNewDealPwd;
    @BindView(R.id.et_newDealPwdAgain)
    public DealPasswordView mEtNewDealPwdAgain;
    @BindView(R.id.ll_newDealPwdAgain)
    public LinearLayout mLlNewDealPwdAgain;
    /**
     * Holds the first new-password entry until the confirmation row is filled; it stays null until
     * that first entry reaches six characters.
     */
    private String newPassword;//新密码
    private String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "交易密码界面");
        // Kept for initTitle, which passes it to setCommonTitle; it becomes null if the "name"
        // extra is missing.
        title = getIntent().getStringExtra("name");//标题
        passwordMode = getIntent().getIntExtra("num", 0);
        bindCardMessage = (BindCardMessageModel) getIntent().getSerializableExtra("data");//绑定卡信息

        if (passwordMode == 0) {
            mLlOldDealPwd.setVisibility(View.GONE);
            mLlNewDealPwd.setVisibility(View.VISIBLE);
            mEtNewDealPwd.requestFocus();
            mLlNewDealPwdAgain.setVisibility(View.GONE);
        } else if (passwordMode == 1) {
            mLlOldDealPwd.setVisibility(View.VISIBLE);
            mEtOldPwd.requestFocus();
            mLlNewDealPwd.setVisibility(View.GONE);
            mLlNewDealPwdAgain.setVisibility(View.GONE);
        }

        //输入旧交易密码
        mEtOldPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The check is for exactly six trimmed characters, so deleting the last digit and
                // typing it again fires the check a second time.
                if (mEtOldPwd.getText().toString().trim().length() == 6) {//旧密码
                    getPresenter().verifyOldPassword();
                }
            }
        });

        //输入新交易密码
        mEtNewDealPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mEtNewDealPwd.getText().toString().trim().length() == 6) {//新密码
                    // For example, typing 123456 stores "123456", hides the first two rows and
                    // moves focus to the confirmation row, while the text stays in mEtNewDealPwd.
                    newPassword = mEtNewDealPwd.getText().toString().trim();
                    mLlOldDealPwd.setVisibility(View.GONE);
                    mLlNewDealPwd.setVisibility(View.GONE);
                    mLlNewDealPwdAgain.setVisibility(View.VISIBLE);
                    mEtNewDealPwdAgain.requestFocus();
                }
            }
        });

        //再次输入新交易密码
        mEtNewDealPwdAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newpwd = mEtNewDealPwdAgain.getText().toString().trim();
                if (newpwd.length() == 6) {//再次输入新密码
                    if (newPassword.equals(newpwd)) {
                        getPresenter().setTradePassword();
                    } else {
                        // Both fields are cleared so that the next six-character entry fires the
                        // new-password watcher again; clearing this field re-enters this watcher
                        // with empty text, which the length check ignores.
                        mEtNewDealPwd.setText("");
                        mEtNewDealPwdAgain.setText("");
                        mLlOldDealPwd.setVisibility(View.GONE);
                        mLlNewDealPwd.setVisibility(View.VISIBLE);
                        mLlNewDealPwdAgain.setVisibility(View.GONE);
                        mEtNewDealPwd.requestFocus();
                        ToastUtils.show("您两次输入的交易密码不一致，请重新输入");
                    }

                }
            }
        });
    }

    @Override
    public SetDealPasswordPresenter createPresenter() {
        // Delegates to newPresenter, so each call yields a fresh SetDealPasswordPresenter.
        return newPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, title, "");
    }

    public SetDealPasswordPresenter newPresenter() {
        return new SetDealPasswordPresenter();
    }
}
