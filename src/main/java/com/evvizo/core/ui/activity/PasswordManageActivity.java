/*
 * Shows the password management screen: a set of rows that either open another activity or ask the
 * presenter to show a lock dialog. Each time the screen resumes, it reads stored flags to set
 * which rows are visible and which icon the gesture switch shows. The row fields are filled by the
 * matching view binding before any callback runs. The presenter from createPresenter is cast back
 * to PasswordManagePresenter wherever it is used, so the two must stay the same type. onResume
 * sets the rows from PrefsStore first and only then asks the presenter to update the switch state.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.CommonGroupView;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.PasswordManagePresenter;
import com.evvizo.core.util.CommonUtil;

public class PasswordManageActivity extends BaseActivity {
    @BindView(R.id.cg_changeLoginPwd)
    public CommonGroupView mCgChangeLoginPwd;
    @BindView(R.id.cg_changeDealPwd)
    public CommonGroupView mCgChangeDealPwd;
    @BindView(R.id.cg_FindBackDealPwd)
    public CommonGroupView mCgFindBackDealPwd;
    @BindView(R.id.cg_signPwd)
    public CommonGroupView mCgSignPwd;
    @BindView(R.id.cg_changeSignPwd)
    public CommonGroupView mCgChangeSignPwd;
    @BindView(R.id.cg_printPwd)
    public CommonGroupView mCgPrintPwd;
    /**
     * Stored deal-password flag; the two deal-password rows are shown only when it equals exactly
     * "1".
     */
    private String dealPassword;
    /**
     * Stored gesture-password flag; any non-empty value counts as set, and the empty default
     * counts as not set.
     */
    private String signPassword;

    @Override
    public int getLayoutId() {

        return R.layout.activity_password_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"密码管理界面");
    }

    @Override
    public Object createPresenter() {
        // Delegates to newPresenter; onResume and onViewClicked cast getPresenter() to
        // PasswordManagePresenter, so this must keep returning that type.
        return newPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "密码管理", "");
    }

    /**
     * Runs on every return to the screen, so changes made in the activities launched below show up
     * without recreating it. For example, a stored deal flag of "0" or "" hides both deal rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取交易密码标志位
        dealPassword = PrefsStore.getString("deal_password", "");
        //获取手势密码标志位
        signPassword = PrefsStore.getString("sign_password", "");

        //首先设置交易密码的CommonGroupView的可见性
        if (dealPassword.equals("1")) {
            //设置修改交易密码可见
            mCgChangeDealPwd.setVisibility(View.VISIBLE);
            //设置找回交易密码可见
            mCgFindBackDealPwd.setVisibility(View.VISIBLE);

        } else {
            //设置修改交易密码不可见
            mCgChangeDealPwd.setVisibility(View.GONE);
            //设置找回交易密码不可见
            mCgFindBackDealPwd.setVisibility(View.GONE);

        }
        //设置修改手势密码以及手势密码的图标和可见性
        if (signPassword.equals("")) {
            //设置修改手势密码不可见
            mCgChangeSignPwd.setVisibility(View.GONE);
            //设置手势密码为关
            mCgSignPwd.setImageSrc(R.mipmap.an_off);

        } else {
            //设置修改手势密码可见
            mCgChangeSignPwd.setVisibility(View.VISIBLE);
            //设置手势密码为开
            mCgSignPwd.setImageSrc(R.mipmap.an_on);

        }
        ((PasswordManagePresenter) getPresenter()).updateSwitchState();
    }

    @OnClick( {R.id.cg_changeLoginPwd, R.id.cg_changeDealPwd,
               R.id.cg_FindBackDealPwd, R.id.cg_printPwd,
               R.id.cg_signPwd, R.id.cg_changeSignPwd})
    public void onViewClicked(View view) {
        // Drops the click when CommonUtil reports a fast repeat, on top of the debouncing done by
        // the binding's listeners.
        if (!CommonUtil.isFastClick()) {
            // Each case maps a row id to one action. The login and deal rows start activities. The
            // print row calls showSignLockDialog with 3, and the change-gesture row calls it with
            // 1. The gesture switch calls it with 2 when GestureLockManager already holds a
            // gesture password, and with 0 otherwise.
            switch (view.getId()) {
                //修改登录密码
                case R.id.cg_changeLoginPwd:
                    startActivity(new Intent().setClass(JinrApp.getInstance(), ChangeLoginPasswordActivity.class));
                    break;
                //修改交易密码
                case R.id.cg_changeDealPwd:
                    // Passes a title under "name" and the value 1 under "num" to
                    // DealPasswordActivity.
                    startActivity(new Intent().putExtra("name", "修改交易密码").putExtra("num", 1).setClass(JinrApp.getInstance(), DealPasswordActivity.class));
                    break;
                //找回交易密码
                case R.id.cg_FindBackDealPwd:
                    startActivity(new Intent().setClass(JinrApp.getInstance(), FindDealPasswordActivity.class));
                    break;
                //打印密码管理
                case R.id.cg_printPwd:
                    ((PasswordManagePresenter) getPresenter()).showSignLockDialog(3);

                    break;
                //手势密码开关
                case R.id.cg_signPwd:
                    //手势密码存在与否弹出不同的弹框
                    if (GestureLockManager.getInstance(this).hasGesturePassword()) {
                        ((PasswordManagePresenter) getPresenter()).showSignLockDialog(2);
                    }else {
                        ((PasswordManagePresenter) getPresenter()).showSignLockDialog(0);
                    }
                    break;
                //修改手势密码
                case R.id.cg_changeSignPwd:
                    ((PasswordManagePresenter) getPresenter()).showSignLockDialog(1);

                    break;
            }
        }
    }

    /**
     * Builds a fresh presenter on each call; createPresenter is its only caller shown.
     */
    public PasswordManagePresenter newPresenter() {
        return new PasswordManagePresenter();
    }
}
