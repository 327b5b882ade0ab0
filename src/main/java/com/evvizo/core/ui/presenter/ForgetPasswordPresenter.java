/*
 * Checks the phone number and SMS code typed on the forgot-password screen and asks the server,
 * through the inherited verifySmsCode with the find-login-password SMS type, to confirm the code.
 * Only a confirmed code leads on to ResetPasswordActivity, which receives both values.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.ui.activity.ForgetPasswordActivity;
import com.evvizo.core.ui.activity.ResetPasswordActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ToastUtils;

/**
 * 忘记登录密码
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {



    /**
     * Passes phone and code under the "intent_param_*" keys. The "from_web" extra is added only
     * when the activity's fromWeb equals "from_web"; TextUtils.equals also accepts a null fromWeb,
     * in which case the extra is left out.
     */
    private void navigateToResetPassword(String phone, String code) {
        Intent intent = new Intent();
        intent.putExtra("intent_param_phone", phone);
        intent.putExtra("intent_param_code", code);
        if (TextUtils.equals("from_web", getView().fromWeb)) {
            intent.putExtra("from_web", "from_web");
        }
        intent.setClass(JinrApp.getInstance(), ResetPasswordActivity.class);
        VdsAgent.startActivity(getView(), intent);
    }

    /**
     * The checks run in order: empty phone, then bad phone format, then empty code. The first one
     * that fails shows its toast and stops, so a request goes out only when all three pass.
     */
    public void verifyCodeAndReset() {
        final String phone = getView().mEtPhoneNum.toString().trim();
        final String code = VdsAgent.trackEditTextSilent(getView().mEtMessage).toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入您的手机号码");
        } else if (!CommonUtil.isPhoneNumber(phone)) {
            ToastUtils.show("您输入的手机号码不正确");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入您的短信验证码");
        } else {
            // phone and code are final so that the success callback can pass the exact values that
            // were verified on to the reset screen.
            verifySmsCode(phone, code, UrlConfig.SmsType.SMS_FIND_LOGIN_PWD, new ResultCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel model) {
                    navigateToResetPassword(phone, code);
                }

                @Override
                public void onError(Exception e) {

                }
            });
        }


    }


}
