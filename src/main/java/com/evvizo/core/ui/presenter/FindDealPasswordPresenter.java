/*
 * Drives a multi-step screen for recovering a trade password. The user enters an identity id,
 * which is checked before an SMS code is sent, then enters that code, then a new password, then
 * the password again. The current step is not kept in a field. It is read from which of four
 * layout sections is visible, and refreshNextButton and onNextClicked both branch on that. Values
 * entered at each step are kept in fields until resetPassword sends them together. A
 * Handler-driven countdown keeps the resend button disabled for about 120 seconds after each
 * successful send.
 */
package com.evvizo.core.ui.presenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.FindDealPasswordActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FindDealPasswordPresenter extends BasePresenter<FindDealPasswordActivity> {

    /**
     * Inputs gathered across the steps, kept between clicks; each starts empty and is filled by
     * onNextClicked.
     */
    private String userId = "";
    private String smsCode = "";
    private String password = "";
    private String passwordAgain = "";

    /**
     * Seconds left before a new code may be requested; set back to 120 when a countdown starts and
     * when one runs out.
     */
    private int countdownSeconds = 120;

    /**
     * Message codes for countdownHandler: one per-second tick, and one final message that
     * re-enables the button.
     */
    private final int MSG_TICK = 0x01;
    private final int MSG_RESET = 0x02;

    /**
     * Each tick lowers the count, shows it on the disabled button and posts the next tick one
     * second later. Starting at 120, the first tick shows 119 and the one about 118 seconds later
     * shows 1. The tick after that finds 1, resets the count to 120 and posts MSG_RESET, which
     * re-enables the button one second later.
     */
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TICK:
                    if (countdownSeconds > 1) {
                        countdownSeconds--;
                        getView().mBtSent.setEnabled(false);
                        getView().mBtSent.setTextColor(getView().getResources().getColor(R.color.color_666666));
                        getView().mBtSent.setText(countdownSeconds + "重新获取");
                        countdownHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
                    } else {
                        countdownSeconds = 120;
                        countdownHandler.sendEmptyMessageDelayed(MSG_RESET, 1000);
                    }
                    break;
                case MSG_RESET:
                    getView().mBtSent.setEnabled(true);
                    getView().mBtSent.setTextColor(getView().getResources().getColor(R.color.color_0C72E3));
                    getView().mBtSent.setText("重新发送");
                    break;
            }
        }
    };

    /**
     * Clears any pending tick or reset first; otherwise a second send would leave two tick chains
     * running and the count would drop twice per second.
     */
    private void startCountdown() {
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        countdownSeconds = 120;
        // The first tick is sent without delay, so the button is disabled at once.
        countdownHandler.sendEmptyMessage(MSG_TICK);
    }

    /**
     * 发送验证码，找回交易密码
     */
    public void verifyIdAndSendCode() {
        // Checks the identity id with "user.identityid.verify", then sends an SMS code. The screen
        // only moves to the code step when both calls succeed; either failure returns to the id
        // step with the id field cleared.
        JSONObject object = new JSONObject();
        try {
            object.put("method", "user.identityid.verify");
            object.put("identityid", userId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(object, true) {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                // The code goes to the mobile number stored under "mobile", not to one typed on
                // this screen.
                sendSmsCode(PrefsStore.getString("mobile", ""),
                        UrlConfig.SmsType.SMS_FIND_TRADE_PWD, new ResultCallback() {
                            @Override
                            public void onSuccess(Object extra) {
                                if (getView() != null) {
                                    getView().mLlUserId.setVisibility(View.GONE);
                                    getView().mLlPhoneMessage.setVisibility(View.VISIBLE);
                                    getView().mLlPassword.setVisibility(View.GONE);
                                    getView().mLlPasswordAgain.setVisibility(View.GONE);
                                    getView().mBtNext.setText("下一步");
                                    // Called after the sections are switched, because it reads
                                    // their visibility to decide which field's length to check.
                                    refreshNextButton();
                                    startCountdown();
                                }
                            }

                            @Override
                            public void onError(Exception exception) {
                                if (getView() != null) {
                                    ToastUtils.show(exception.getMessage());
                                    getView().mLlUserId.setVisibility(View.VISIBLE);
                                    getView().mLlPhoneMessage.setVisibility(View.GONE);
                                    getView().mLlPassword.setVisibility(View.GONE);
                                    getView().mLlPasswordAgain.setVisibility(View.GONE);
                                    getView().mBtNext.setText("下一步");
                                    getView().mEtUserId.setText("");
                                    refreshNextButton();
                                }
                            }
                        });
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (getView() != null) {
                    ToastUtils.show(e.getMessage());
                    getView().mLlUserId.setVisibility(View.VISIBLE);
                    getView().mLlPhoneMessage.setVisibility(View.GONE);
                    getView().mLlPassword.setVisibility(View.GONE);
                    getView().mLlPasswordAgain.setVisibility(View.GONE);
                    getView().mBtNext.setText("下一步");
                    getView().mEtUserId.setText("");
                    refreshNextButton();
                }
            }
        });
    }

    /**
     * 找回交易密码接口
     */
    public void resetPassword() {
        // Sends the saved id, the repeated password and the SMS code in one "trade.password.find"
        // request; on success it shows the server's message and closes the screen.
        JSONObject object = new JSONObject();
        try {
            object.put("method", "trade.password.find");
            object.put("identityid", userId);
            // passwordAgain is only used here after onNextClicked has found it equal to password.
            object.put("trade_password", passwordAgain);
            object.put("code", smsCode);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(object, true) {
            @Override
            public void onSuccess(BaseModel<Void> model, Call call, Response response) {
                if (getView() != null) {
                    ToastUtils.show(model.getMsg());
                    getView().finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the screen returns to the new-password step with both password fields
                // cleared. The id and code fields are kept, so the user can retry without
                // requesting a new SMS.
                if (getView() != null) {
                    getView().mEtPasswordAgain.setText("");
                    getView().mLlUserId.setVisibility(View.GONE);
                    getView().mLlPhoneMessage.setVisibility(View.GONE);
                    getView().mLlPassword.setVisibility(View.VISIBLE);
                    getView().mLlPasswordAgain.setVisibility(View.GONE);
                    getView().mEtPassword.setText("");
                    getView().mBtNext.setText("下一步");
                    refreshNextButton();
                }
            }
        });
    }

    /**
     * Enables Next only when the field of the visible step, trimmed, is long enough: id over 17
     * characters, code over 3, and each password over 5. Sections are checked in order and the
     * first visible one decides; if none is visible, the button is left as it is.
     */
    public void refreshNextButton() {
        int userIdStatus = getView().mLlUserId.getVisibility();
        int phoneMessageStatus = getView().mLlPhoneMessage.getVisibility();
        int passwordStatus = getView().mLlPassword.getVisibility();
        int passwordAgainStatus = getView().mLlPasswordAgain.getVisibility();

        if (userIdStatus == View.VISIBLE) {
            // For example, a 17-character id leaves Next disabled, and 18 characters enables it.
            if (getView().mEtUserId.getText().toString().trim().length() > 17) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        } else if (phoneMessageStatus == View.VISIBLE) {
            if (getView().mEtPhoneMessage.getText().toString().trim().length() > 3) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        } else if (passwordStatus == View.VISIBLE) {
            if (getView().mEtPassword.getText().toString().trim().length() > 5) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        } else if (passwordAgainStatus == View.VISIBLE) {
            if (getView().mEtPasswordAgain.getText().toString().trim().length() > 5) {
                getView().mBtNext.setEnabled(true);
            } else {
                getView().mBtNext.setEnabled(false);
            }
        }

    }

    public void onNextClicked() {
        // The step is worked out from section visibility. Each step either moves on locally or
        // starts the request for that step, and the request's callback switches the sections
        // afterwards.
        int userIdStatus = getView().mLlUserId.getVisibility();
        int phoneMessageStatus = getView().mLlPhoneMessage.getVisibility();
        int passwordStatus = getView().mLlPassword.getVisibility();
        int passwordAgainStatus = getView().mLlPasswordAgain.getVisibility();

        if (userIdStatus == View.VISIBLE) {
            // Stored before the request because both verifyIdAndSendCode and the later
            // resetPassword read the field.
            userId = getView().mEtUserId.getText().toString().trim();
            verifyIdAndSendCode();
        } else if (phoneMessageStatus == View.VISIBLE) {
            String phone = PrefsStore.getString("mobile", "");
            // The code is kept in smsCode so that resetPassword can send it again with the new
            // password.
            smsCode = getView().mEtPhoneMessage.getText().toString().trim();
            verifySmsCode(phone, smsCode, UrlConfig.SmsType.SMS_FIND_TRADE_PWD, new ResultCallback() {
                @Override
                public void onSuccess(Object extra) {
                    if (getView() != null) {
                        getView().mLlUserId.setVisibility(View.GONE);
                        getView().mLlPhoneMessage.setVisibility(View.GONE);
                        getView().mLlPassword.setVisibility(View.VISIBLE);
                        getView().mLlPasswordAgain.setVisibility(View.GONE);
                        getView().mBtNext.setText("下一步");
                        getView().mEtPassword.requestFocus();
                        refreshNextButton();
                    }
                }

                @Override
                public void onError(Exception exception) {
                    // A rejected code keeps the user on the code step, and the typed code is not
                    // cleared.
                    if (getView() != null) {
                        getView().mLlUserId.setVisibility(View.GONE);
                        getView().mLlPhoneMessage.setVisibility(View.VISIBLE);
                        getView().mLlPassword.setVisibility(View.GONE);
                        getView().mLlPasswordAgain.setVisibility(View.GONE);
                        getView().mBtNext.setText("下一步");
                        refreshNextButton();
                    }
                }
            });
        } else if (passwordStatus == View.VISIBLE) {
            // The first password entry only moves the screen on; no request is made until the
            // repeat matches.
            password = getView().mEtPassword.getText().toString().trim();
            getView().mLlUserId.setVisibility(View.GONE);
            getView().mLlPhoneMessage.setVisibility(View.GONE);
            getView().mLlPassword.setVisibility(View.GONE);
            getView().mLlPasswordAgain.setVisibility(View.VISIBLE);
            getView().mEtPasswordAgain.requestFocus();
            getView().mBtNext.setText("确认修改");
            refreshNextButton();
        } else if (passwordAgainStatus == View.VISIBLE) {
            passwordAgain = getView().mEtPasswordAgain.getText().toString().trim();
            // If the entries differ, the screen goes back to the first-password step and both
            // fields are cleared.
            if (password.equals(passwordAgain)) {
                resetPassword();
            } else {
                ToastUtils.show("您两次输入的密码不一致，请重新输入");
                getView().mLlUserId.setVisibility(View.GONE);
                getView().mLlPhoneMessage.setVisibility(View.GONE);
                getView().mLlPassword.setVisibility(View.VISIBLE);
                getView().mLlPasswordAgain.setVisibility(View.GONE);
                getView().mEtPasswordAgain.setText("");
                getView().mEtPassword.setText("");
                getView().mBtNext.setText("下一步");
                refreshNextButton();
            }
        }
    }

    /**
     * Requests a fresh code for the stored mobile number. The countdown restarts only on success;
     * a failure shows a toast and leaves the button as it is.
     */
    public void resendCode() {
        sendSmsCode(PrefsStore.getString("mobile", ""),
                UrlConfig.SmsType.SMS_FIND_TRADE_PWD, new ResultCallback() {
                    @Override
                    public void onError(Exception exception) {
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onSuccess(Object extra) {
                        startCountdown();
                    }
                });
    }

    /**
     * Shows a dialog for users who got no SMS. It displays a tip text followed by the service
     * phone number, and tapping the number places a call to it; the dialog closes via its button
     * or an outside tap.
     */
    public void showNoMessageDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_no_message)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.bt_know, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getView()
                                .getResources().getString(R.string.no_message_tip));
                        // The number comes from preferences under "service_phone", with the
                        // literal as fallback.
                        final String s = PrefsStore.getStringNotClear(false, "service_phone", "10100000");
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
                        // The clickable span covers the whole number; updateDrawState removes the
                        // usual link underline.
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                // From API 23 CALL_PHONE must be granted at runtime, so it is
                                // requested first and a refusal opens a settings prompt. Older
                                // versions grant it at install, so those call directly.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    getView().rxPermissions
                                            .request(new String[]{Manifest.permission.CALL_PHONE})
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean granted) throws Exception {
                                                    if (granted) {
                                                        Intent phoneIntent = new Intent(
                                                                "android.intent.action.CALL", Uri.parse("tel:" + s));
                                                        getView().startActivity(phoneIntent);
                                                    } else {
                                                        CommonUtil.showSettingsDialog(
                                                                getView(), "客服电话需要拨号权限");
                                                    }
                                                }
                                            });
                                } else {
                                    Intent phoneIntent = new Intent(
                                            "android.intent.action.CALL", Uri.parse("tel:" + s));
                                    //启动
                                    getView().startActivity(phoneIntent);
                                }
                            }
                        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The colour span uses the same range, so the whole number is tinted as
                        // well as clickable.
                        spannableString.setSpan(new ForegroundColorSpan(
                                        getView().getResources().getColor((R.color.color_0C72E3))), 0, spannableString.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView tv = (TextView) holder.getView(R.id.tv_content);
                        // The number is appended after the tip, so both spans cover only the
                        // number and not the tip text.
                        tv.setText(spannableStringBuilder.append(spannableString));
                        //设置 内容区域点击事件生效
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        //设置 点击背景色为透明
                        tv.setHighlightColor(Color.TRANSPARENT);
                    }
                })
                .setOutCancel(true)
                .show();
    }

}
