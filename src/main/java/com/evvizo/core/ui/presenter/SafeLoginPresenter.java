/*
 * Drives login by SMS code. loginWithSmsCode checks the phone and code fields, asks verifySmsCode
 * to confirm the code, and only on success posts a user.login request. A successful response with
 * data saves the login, posts a RefreshEvent and shows a toast; then risk_status picks the path.
 * With "1" the screen either returns to its web caller or goes through handleGestureLock, which
 * may offer the sign-password dialog. Any other value shows a non-cancelable dialog that leads to
 * RiskWebActivity. Most callbacks reach the activity through getView(), so they depend on the
 * screen still being attached.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.CreateSignPasswordActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.RiskWebActivity;
import com.evvizo.core.ui.activity.SafeLoginActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for SafeLoginActivity with no fields of its own; the state it reads lives in the
 * activity (fromWeb, the input views) and in PrefsStore.
 */
public class SafeLoginPresenter extends BasePresenter<SafeLoginActivity> {
    /**
     * description: 用户登录
     */
    private void login(String number, String code) {
        // The request body is a JSON object naming the remote method. The SMS code travels in the
        // password field together with type "code", and device_token is read from preferences,
        // empty when none is saved.
        JSONObject params = new JSONObject();
        try {
            params.put("method", "user.login");
            params.put("mobile", number);
            params.put("password", code);
            params.put("type", "code");
            params.put("device_token", PrefsStore.getString("device_token", ""));
        } catch (JSONException e) {
            Logger.printException(e);
        }

        com.lzy.okgo.request.PostRequest get = OkGo.post("https://app-api.example/");

        // Tagging the request with the activity lets OkGo cancel every request of this screen by
        // that tag.
        get.tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<UserLoginModel>>(params, false) {
            @Override
            public void onSuccess(final BaseModel<UserLoginModel> userLoginModelBaseModel, Call call, Response response) {
                // A response without data, or one arriving after the activity is gone or
                // finishing, is dropped, so a late reply never touches a dead screen.
                if (userLoginModelBaseModel.getData() != null &&
                        getView() != null && !getView().isFinishing()) {
                    saveLoginInfo(userLoginModelBaseModel.getData());
                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
                    ToastUtils.show("登录成功");
                    // Only the exact string "1" takes this branch; any other value, null included
                    // (TextUtils.equals("1", null) is false), goes to the risk-assessment dialog
                    // below.
                    if (TextUtils.equals("1", userLoginModelBaseModel.getData().getRisk_status())) {
                        // When the activity's fromWeb field is "from_web", this screen and every
                        // LoginActivity are closed and a PayEvent is posted, skipping the
                        // gesture-lock step entirely.
                        if (TextUtils.equals("from_web", getView().fromWeb)) {
                            getView().finish();
                            ActivityStack.getInstance().finishActivitiesOfClass(LoginActivity.class);
                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                        } else {
                            handleGestureLock(userLoginModelBaseModel.getData());
                        }
                    } else {
                        // The web caller still gets its LoginActivity instances closed and a
                        // PayEvent here, but this screen stays open until the dialog button
                        // finishes it.
                        if (TextUtils.equals("from_web", getView().fromWeb)) {
                            ActivityStack.getInstance().finishActivitiesOfClass(LoginActivity.class);
                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                        }
                        // The dialog cannot be cancelled, so its button is the only way out. It
                        // opens RiskWebActivity with the URL stored under risk_url, the from_login
                        // flag and the user id, then finishes this screen.
                        NiceDialog.init().setLayoutId(R.layout.dialog_see_reason).setConvertListener(new ViewConvertListener() {
                            @Override
                            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(JinrApp.getInstance(), RiskWebActivity.class);
                                        intent.putExtra("web_params", PrefsStore.getStringNotClear(false, "risk_url", ""));
                                        intent.putExtra("from_login", true);
                                        intent.putExtra("user_id", userLoginModelBaseModel.getData().getUserid());
                                        getView().startActivity(intent);
                                        getView().finish();
                                    }
                                });
                                ((TextView) holder.getView(R.id.tv_reason_content)).setText("进行风险评测后，才可购买");
                                ((TextView) holder.getView(R.id.tv_know)).setText("立即评测");
                            }
                        }).setCancelable(false).show();
                    }
                    // Reached on both risk branches, after the navigation above has been started.
                    CommonUtil.setGrowingUserId(userLoginModelBaseModel.getData());
                }
            }
        });
    }


    /**
     * If the gesture lock already belongs to the same user id and is enabled, every activity
     * except the main one is closed and login ends. Otherwise the lock is cleared, re-enabled, and
     * the sign-password dialog is offered. Example: a lock for user A that is on, then a login as
     * A, closes the stack; a login as B clears, enables and shows the dialog. The user id must be
     * non-null, since equals is called on it.
     */
    public void handleGestureLock(UserLoginModel dataBean) {

        String currentUserId = dataBean.getUserid();
        final GestureLockManager gestureLockManager = GestureLockManager.getInstance(getView());
        if (currentUserId.equals(gestureLockManager.getUserId()) && gestureLockManager.isLockEnabled()) {
            ActivityStack.getInstance().finishAllExceptMainActivity();
        } else {
            gestureLockManager.clear();
            // The thread only posts enable() to the UI thread, so enable() always runs on the UI
            // thread and after clear().
            new Thread() {
                @Override
                public void run() {
                    getView().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            gestureLockManager.enable();
                        }
                    });
                }
            }.start();
            showSetSignPasswordDialog();

        }
    }


    /**
     * description: 校验手机号和短信验证码，验证通过后登录
     */
    public void loginWithSmsCode() {
        final String phoneNumber = getView().mEtPhoneNum.toString().trim();
        final String code = getView().mEtMessage.getText().toString().trim();
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // phone, a phone rejected by CommonUtil.isPhoneNumber, then an empty code.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show("请输入您的手机号码");
        } else if (!CommonUtil.isPhoneNumber(phoneNumber)) {
            ToastUtils.show("您输入的手机号码不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入您的短信验证码");
        } else {
            // phoneNumber and code are final so that the anonymous callback can pass them on to
            // login once the code is verified.
            verifySmsCode(phoneNumber, code, UrlConfig.SmsType.SMS_LOGIN, new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    login(phoneNumber, code);
                }

                @Override
                public void onError(Exception exception) {

                }
            });
        }
    }


    /**
     * 设置签名密码的dialog
     */
    public void showSetSignPasswordDialog() {
        // Non-cancelable dialog with two buttons, both of which close every activity except the
        // main one; tv_sure additionally opens CreateSignPasswordActivity.
        NiceDialog.init().setLayoutId(R.layout.dialog_set_sign_password).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //登陆后直接跳转到"设置签名密码"界面
                        ActivityStack.getInstance().finishAllExceptMainActivity();
                        Intent intent = new Intent(JinrApp.getInstance(), CreateSignPasswordActivity.class);
                        // The activity is started from the application context, not an activity,
                        // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        JinrApp.getInstance().startActivity(intent);

                    }
                });
                holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        //finish掉所有的activity，进入首页
                        ActivityStack.getInstance().finishAllExceptMainActivity();

                    }
                });

            }
        }).setDimAmount(0.5f).setCancelable(false).show();
    }


}
