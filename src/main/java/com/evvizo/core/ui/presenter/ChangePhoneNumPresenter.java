/*
 * Drives a three-step flow for changing the phone number, where the visible panel (old password,
 * new phone or SMS code) decides the current step. onNextClicked and updateNextButton check the
 * panels in the same order, so the first visible one wins. checkOldPassword switches to the
 * new-phone panel. sendSmsCode switches to the SMS panel and starts the resend countdown.
 * submitNewPhone ends the flow by clearing stored preferences and opening the login screen; the
 * countdown state lives in secondsLeft and is advanced by messages the handler posts to itself
 * once a second.
 */
package com.evvizo.core.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.ChangePhoneNumActivity;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机号
 */

public class ChangePhoneNumPresenter extends BasePresenter<ChangePhoneNumActivity> {
    /**
     * Seconds shown on the resend button; it is set back to 120 both when a countdown starts and
     * when one ends, so every new countdown begins from 120.
     */
    private int secondsLeft = 120;
    /**
     * Message codes for the handler: tickWhat advances the countdown by one second, doneWhat
     * restores the send button.
     */
    private final int tickWhat = 1;
    private final int doneWhat = 2;
    /**
     * Created with no Looper argument, so it runs on the thread that built the presenter. Trace
     * from startCountdown: the first tick turns 120 into 119 at once, and later ticks count down
     * one per second until the label shows 1. The next tick sees secondsLeft of 1, resets it to
     * 120 and posts doneWhat one second later, so the button stays disabled for about 120 seconds.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case tickWhat:
                    // Stops at 1 rather than 0, so the label never shows 0 seconds.
                    if (secondsLeft > 1) {
                        secondsLeft--;
                        getView().mBtSent.setEnabled(false);
                        getView().mBtSent.setTextColor(getView().getResources().getColor(R.color.color_666666));
                        getView().mBtSent.setText(secondsLeft + "重新获取");
                        // Each tick posts exactly one follow-up tick, so only one chain is pending
                        // as long as startCountdown clears old messages first.
                        handler.sendEmptyMessageDelayed(tickWhat, 1000);
                    } else {
                        secondsLeft = 120;
                        handler.sendEmptyMessageDelayed(doneWhat, 1000);
                    }
                    break;
                case doneWhat:
                    // Re-enables the button and switches it to the resend label in color_0C72E3.
                    getView().mBtSent.setEnabled(true);
                    getView().mBtSent.setTextColor(getView().getResources().getColor(R.color.color_0C72E3));
                    getView().mBtSent.setText("重新发送");
                    break;
            }
        }
    };

    /**
     * 检查旧密码
     */
    private void checkOldPassword() {
        // The body carries the method name and the trimmed password; a JSONException is only
        // logged and the request is still sent.
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("method", "user.passwd.check");
            jsonData.put("old_passwd", getView().mEtPassword.getText().toString().trim());
        } catch (JSONException e) {
            Logger.log(e);
        }
        OkGo.post("https://app-api.example/")
            .tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonData, true) {
        @Override
        public void onSuccess(BaseModel<Void> model, Call call, Response response) {
            // The view check covers the activity going away while the request was in flight. On
            // success the flow moves from the password panel to the new-phone panel and
            // re-evaluates the next button for the phone field.
            if (getView() != null) {
                getView().mRlOldPassword.setVisibility(View.GONE);
                getView().mRlNewPhone.setVisibility(View.VISIBLE);
                getView().mRlMessage.setVisibility(View.GONE);
                updateNextButton();
            }
        }
    });
    }

    /**
     * 启动计时
     */
    private void startCountdown() {
        // Clearing all pending messages before restarting prevents two tick chains running at
        // once, which would make the count drop two seconds per second.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        secondsLeft = 120;
        handler.sendEmptyMessage(tickWhat);
    }

    /**
     * 提交新手机号
     */
    private void submitNewPhone() {
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("method", "user.mobile.edit");
            // Sends the typed code together with phoneNum, which onNextClicked captured when the
            // code was requested.
            jsonData.put("code", getView().mEtPhoneMsg.getText().toString().trim());
            jsonData.put("mobile", getView().phoneNum);
        } catch (JSONException e) {
            Logger.log(e);
        }
        OkGo.post("https://app-api.example/")
            .tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonData, true) {
        @Override
        public void onSuccess(BaseModel<Void> model, Call call, Response response) {
            if (getView() != null) {
                // Stops the countdown so no queued message updates this screen after it is closed
                // below.
                handler.removeCallbacksAndMessages(null);
                PrefsStore.putValue("mobile", getView().phoneNum);
                ActivityStack.getInstance().finishAllExceptMainActivity();
                PrefsStore.clearPrefs();
                // Posting RefreshEvent on the bus lets subscribers refresh after the preferences
                // were cleared.
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
                Intent intent = new Intent(JinrApp.getInstance(), LoginActivity.class);
                // Starting from the application object rather than an activity requires
                // FLAG_ACTIVITY_NEW_TASK. Both branches open LoginActivity; the second goes
                // through VdsAgent.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                JinrApp app = JinrApp.getInstance();
                if (!(app instanceof Context)) {
                    app.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) app,intent);
                }
                // Shows the message returned by the server.
                ToastUtils.show(model.getMsg());
            }
        }
    });
    }

    /**
     * Enables the next button only when the current step's input has text after trimming; panels
     * are checked in the order password, new phone, SMS code. If none is visible, the button is
     * left as it was. Example: on the phone step with a field holding only spaces, the trimmed
     * length is 0 and the button is disabled.
     */
    public void updateNextButton() {
        int oldPhone = getView().mRlOldPassword.getVisibility();
        int newPhone = getView().mRlNewPhone.getVisibility();
        int message = getView().mRlMessage.getVisibility();
        if (oldPhone == View.VISIBLE) {
            if (getView().mEtPassword.getText().toString().trim().length() > 0) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        } else if (newPhone == View.VISIBLE) {
            if (getView().mEtPhoneNum.getText().toString().trim().length() > 0) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        } else if (message == View.VISIBLE) {
            if (getView().mEtPhoneMsg.getText().toString().trim().length() > 0) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        }
    }

    /**
     * Uses the same order of visibility checks as updateNextButton to decide which request to send
     * for the current step.
     */
    public void onNextClicked() {
        int oldPhone = getView().mRlOldPassword.getVisibility();
        int newPhone = getView().mRlNewPhone.getVisibility();
        int message = getView().mRlMessage.getVisibility();
        if (oldPhone == View.VISIBLE) {
            checkOldPassword();
        } else if (newPhone == View.VISIBLE) {
            // Keeps the trimmed number on the activity so submitNewPhone later sends the same
            // number the code was requested for.
            getView().phoneNum = getView().mEtPhoneNum.getText().toString().trim();
            sendSmsCode();
        } else if (message == View.VISIBLE) {
            submitNewPhone();
        }
    }

    /**
     * 发送验证码
     */
    public void sendSmsCode() {
        // Requests the code through the base presenter for the number in the field, using the
        // modify-mobile SMS type.
        super.requestSmsCode(getView().mEtPhoneNum.getText().toString().trim(), UrlConfig.SmsType.SMS_MODIFY_MOBILE, new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel result) {
                // On success it shows only the SMS panel, re-checks the next button for the code
                // field and starts the 120-second resend countdown.
                if (getView() != null) {
                    getView().mRlOldPassword.setVisibility(View.GONE);
                    getView().mRlNewPhone.setVisibility(View.GONE);
                    getView().mRlMessage.setVisibility(View.VISIBLE);
                    updateNextButton();
                    startCountdown();
                }
            }

            @Override
            public void onError(Exception e) {
                // On error the message is shown and the panels stay as they are, so the user can
                // retry from the phone step.
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     *没收到验证码
     */
    public void showNoMessageDialog() {
        // Builds the dialog content when it is shown: a dismiss button and the tip text followed
        // by a tappable service number.
        NiceDialog.init().setLayoutId(R.layout.dialog_no_message).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog baseNiceDialog) {
                holder.setOnClickListener(R.id.bt_know, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        baseNiceDialog.dismiss();
                    }
                });
                SpannableStringBuilder builderService = new SpannableStringBuilder(getView().getResources().getString(R.string.no_message_tip));
                // The number comes from preferences and falls back to a built-in default when none
                // is stored.
                final String servicePhone = PrefsStore.getStringNotClear(false, "service_phone", "4000000000");
                SpannableStringBuilder servicePhoneNum = new SpannableStringBuilder(servicePhone);
                //点击手机号
                servicePhoneNum.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // From API 23, CALL_PHONE is a runtime permission, so it is requested
                        // first. On older versions the call starts directly.
                        if (Build.VERSION.SDK_INT>=23) {
                            getView().rxPermissions
                                    .request(Manifest.permission.CALL_PHONE)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean isGranted) throws Exception {
                                            if (isGranted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                                ChangePhoneNumActivity app = getView();
                                                if (!(app instanceof Context)) {
                                                    getView().startActivity(intent);
                                                } else {
                                                    VdsAgent.startActivity((Context) app,intent);
                                                }
                                            } else {
                                                // If the permission is refused, no call is made and
                                                // CommonUtil.showSettingsDialog is shown with a
                                                // reason text.
                                                CommonUtil.showSettingsDialog(getView(), "客服电话需要拨号权限");
                                            }
                                        }
                                    });
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                            ChangePhoneNumActivity app = getView();
                            if (!(app instanceof Context)) {
                                getView().startActivity(intent);
                            } else {
                                VdsAgent.startActivity((Context) app,intent);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the default link underline; the colour comes from the separate
                        // ForegroundColorSpan.
                        ds.setUnderlineText(false);
                    }
                }, 0, servicePhoneNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                // Both spans run from 0 to the number's length, so the whole number is coloured
                // and clickable.
                servicePhoneNum.setSpan(new ForegroundColorSpan(getView().getResources().getColor(R.color.color_0C72E3)), 0, servicePhoneNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                // Appending keeps the spans on the number only, leaving the tip text plain.
                tv_content.setText(builderService.append(servicePhoneNum));
                // LinkMovementMethod is needed for ClickableSpan to receive taps. The transparent
                // highlight removes the tap flash.
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
                tv_content.setHighlightColor(Color.TRANSPARENT);
            }
        }).setOutCancel(true).show();
    }
}
