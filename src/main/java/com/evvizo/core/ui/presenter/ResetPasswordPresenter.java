/*
 * Resets a forgotten password for ResetPasswordActivity. confirmNewPassword reads the two password
 * fields and, if they match, resetPassword posts user.new.passwd.set with the mobile and SMS code.
 * On success the stored prefs are cleared and a RefreshEvent is posted. The user then returns to
 * the web flow or goes to a fresh LoginActivity, depending on how the screen was opened.
 */
package com.evvizo.core.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.ForgetPasswordActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.ResetPasswordActivity;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordActivity> {

    private void resetPassword(String mobile, String verifyCode, String pwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.new.passwd.set");
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", verifyCode);
            // The same trimmed password fills both new_passwd and check_passwd, because
            // confirmNewPassword has already checked that the two entries match.
            jsonObject.put("new_passwd", pwd);
            jsonObject.put("check_passwd", pwd);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        PostRequest post = OkGo.post("https://api.example/").tag(getActivity());
        post.execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonObject, false) {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, okhttp3.Response response) {
                // Shows the server's message, then clears all stored prefs before routing.
                ToastUtils.showToast(model.getMsg());
                PrefsStore.clearPrefs();
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());

                // If opened from the web, this closes this screen and any ForgetPasswordActivity
                // and posts PayEvent; otherwise it keeps only MainActivity and opens
                // LoginActivity.
                if (TextUtils.equals("from_web", getActivity().fromWeb)) {
                    getActivity().finish();
                    ActivityStack.getInstance().finishActivitiesOfClass(ForgetPasswordActivity.class);
                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                } else {
                    ActivityStack.getInstance().finishAllExceptMainActivity();
                    Intent intent = new Intent(JinrApp.getInstance(), LoginActivity.class);
                    // The intent is started from the application context, which Android allows
                    // only with FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    JinrApp app = JinrApp.getInstance();
                    if(app  instanceof Context) {
                        VdsAgent.startActivity((Context) app, intent);
                    }else {
                        app.startActivity(intent);
                    }
                }
            }

            @Override public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    public void confirmNewPassword(String mobile, String verifyCode) {
        // Both fields are read through VdsAgent and trimmed, so surrounding spaces are ignored;
        // only equality is checked, so two empty fields also pass.
        String pwd = VdsAgent.trackEditTextSilent(getActivity().mEtNewpsw).toString().trim();
        String reInputPwd = VdsAgent.trackEditTextSilent(getActivity().mEtPswagain).toString().trim();
        if (!TextUtils.equals(pwd, reInputPwd)) {
            ToastUtils.showToast("您输入的密码不一致");
            return;
        }
        resetPassword(mobile, verifyCode, pwd);
    }
}
