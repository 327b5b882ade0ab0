/*
 * Handles phone and password login. It validates the input, calls the inherited login request, and
 * on success stores the login info, posts RefreshEvent and sends two refresh broadcasts. It then
 * takes one of three routes: the saved visit-jyd web address, a return to the web flow that posted
 * PayEvent, or the gesture-lock check in onLoginSucceeded. That check can end in a dialog offering
 * to set a gesture password.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.CreateSignPasswordActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {


    /**
     * If the gesture lock already belongs to this user and is enabled, only the stack is trimmed
     * to the main activity. Otherwise the stored lock is cleared, re-enabled and the set-password
     * dialog is shown. getUserid must not return null, since equals is called on it.
     */
    public void onLoginSucceeded(UserLoginModel userLoginModel) {
        String userId = userLoginModel.getUserid();
        final GestureLockManager gestureLock = GestureLockManager.getInstance(getView());
        if (userId.equals(gestureLock.getUserId()) && gestureLock.isLockEnabled()) {
            ActivityStack.getInstance().finishAllExceptMainActivity();
        } else {
            gestureLock.clear();
            // The thread only posts enable() to the UI thread. enable() therefore runs later as a
            // queued UI task, not inline before the dialog call.
            new Thread() {
                @Override
                public void run() {
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gestureLock.enable();
                        }
                    });
                }
            }.start();
            showSetSignPasswordDialog();
        }
    }

    /**
     * Validation order is phone format, then length, then spaces. For example, "abc12" (5 chars)
     * gets the too-short toast, while "abc 123" (7 chars) passes the length check and gets the
     * space toast.
     */
    public void login(String userName, String loginPwd) {
        // 进行手机号码校验
        if (!CommonUtil.isPhoneNumber(userName)) {
            ToastUtils.show("您输入的电话号码不正确");
        }
        // 进行密码长度检测
        else if (loginPwd.length() < 6) {
            ToastUtils.show("您输入的密码太短");
        }
        // 进行密码内容检测
        else if (loginPwd.contains(" ")) {
            ToastUtils.show("您输入的密码不能包含空格");
        } else {
            // The button stays disabled while the request is in flight so the user can't submit
            // twice. Only onError turns it back on.
            getView().mBtLogin.setEnabled(false);

            login(userName, loginPwd, new ResultCallback<UserLoginModel>() {

                @Override
                public void onSuccess(UserLoginModel model) {
                    // A null model, or a missing or finishing screen, makes the success callback
                    // do nothing at all.
                    if (model != null && getView() != null && !getView().isFinishing()) {
                        Logger.logError("NewLoginPresenter", "NewLoginPresenter.RequestSuccess：" + model.toString());
                        ToastUtils.show("登陆成功");


                        saveLoginInfo(model);
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
                        // the older screens hear of a login by broadcast: the phone entry closes, the rest reload
                        getView().sendBroadcast(new Intent("action.refresh_entrance"));
                        getView().sendBroadcast(new Intent("action.refresh_actdetail"));
                        // The visit-jyd flag defaults to "0". When it is "1", the stored jyd URL
                        // (default empty) is routed to and every activity but the web one is
                        // closed. setGrowingUserId is not called on this route.
                        if (TextUtils.equals("1", PrefsStore.getString(PrefsStore.PrefKeys.visitJydFlagKey, "0"))) {
                            if (getView() != null) {
                                CommonUtil.routeUrl(getView(), PrefsStore.getString(PrefsStore.PrefKeys.jydUrlKey, ""));
                            }
                            ActivityStack.getInstance().finishAllExceptWebActivity();
                        } else {
                            // When coming from web, the login screen closes and PayEvent is posted
                            // in place of the gesture-lock check.
                            if (TextUtils.equals("from_web", getView().fromWeb)) {
                                getView().finish();
                                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                            } else {
                                onLoginSucceeded(model);
                            }
                            CommonUtil.setGrowingUserId(model);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    getView().mBtLogin.setEnabled(true);
                    Logger.logError("NewLoginPresenter", "NewLoginPresenter.RequestError：" + e.toString());
                }
            });
        }
    }

    /**
     * Both dialog buttons dismiss it and close every activity but the main one. Only the confirm
     * button also opens CreateSignPasswordActivity.
     */
    public void showSetSignPasswordDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_set_sign_password)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                dialog.dismiss();
                                ActivityStack.getInstance().finishAllExceptMainActivity();
                                Intent createIntent = new Intent(JinrApp.getInstance(), CreateSignPasswordActivity.class);
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an activity.
                                createIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                VdsAgent.startActivity(JinrApp.getInstance(), createIntent);
                            }


                        });
                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                dialog.dismiss();
                                ActivityStack.getInstance().finishAllExceptMainActivity();
                            }
                        });


                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(false)
                .show();
    }


}
