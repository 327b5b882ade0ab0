/*
 * Runs the bank-card SMS confirmation screen. confirmBindCard posts the typed code with the
 * activity's requestId. On success it records the bound card, posts a LoginEvent on the bus, and
 * then acts on whether a trade password is set: it either closes the screen, first opening a
 * success page if rewards are listed, or moves on to DealPasswordActivity. retrySms asks the
 * server to resend the code for the same requestId. showCallServiceDialog shows a message ending
 * in a tappable service number that places a call, asking for CALL_PHONE first on Android 6.0 and
 * later.
 */
package com.evvizo.core.ui.presenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.evvizo.core.event.LoginEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.BindCardMessageModel;
import com.evvizo.core.net.JsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.BindSuccessActivity;
import com.evvizo.core.ui.activity.DealPasswordActivity;
import com.evvizo.core.ui.activity.PhoneMessageActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Consumer;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneMessagePresenter extends BasePresenter<PhoneMessageActivity> {


    public void setViewEnabled(boolean enabled, View view) {
        view.setEnabled(enabled);
    }

    /**
     * Replaces each digit that has three digits right before it and four right after it, so
     * 13812345678 becomes 138****5678. The lookarounds test the original string, so earlier
     * replacements do not affect later matches.
     */
    public String maskPhone(String mobile) {
        return mobile.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    public void confirmBindCard() {

        // Set before the request goes out and reset only in onError, so it stays true after a
        // success.
        getV().isConfirming = true;

        JSONObject json = new JSONObject();
        try {
            json.put("method", "user.bankcard.confirm");
            json.put("requestid", getV().requestId);
            json.put("sms_code", getV().mPhoneMessageView.getText());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/")
                .tag(getV())
                .execute(new JsonCallback<BaseModel<BindCardMessageModel>>(json, true) {
                    @Override
                    public void onSuccess(BaseModel<BindCardMessageModel> result, Call call, Response response) {
                        if (getV() == null) return;
                        ToastUtils.showToast("绑卡成功");

                        com.evvizo.core.tracking.ClickTracker.trackBindButtonClick("BIND_SUCESS_BUTTON_NEXT");

                        // 保存用户是否绑卡
                        PrefsStore.putValue("is_bind_card", "1");
                        getV().isConfirming = true;

                        // Posted before any navigation, so listeners learn of the new card state
                        // whichever branch runs next.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new LoginEvent());

                        // Only "1" and "0" are handled, and any other value leaves the user on
                        // this screen.
                        String is_open_trade = result.getData().getIs_set_trade_pwd();

                        // 已设置交易密码
                        if (is_open_trade.equals("1")) {
                            // The success page opens only when reward_info is non-empty, and the
                            // screen finishes either way.
                            if (result.getData().getReward_info().size() > 0) {
                                Intent successIntent = new Intent();
                                Bundle bundleSuccess = new Bundle();
                                bundleSuccess.putSerializable("data", result.getData());
                                successIntent.putExtras(bundleSuccess);
                                successIntent.setClass(JinrApp.getInstance(), BindSuccessActivity.class);
                                getV().startActivity(successIntent);
                            }
                            getV().finish();
                        }
                        //未设置交易密码
                        else if (is_open_trade.equals("0")) {
                            Intent intent = new Intent(JinrApp.getInstance(), DealPasswordActivity.class);
                            // num 0 and the title string configure DealPasswordActivity, and the
                            // whole result data travels as the serializable extra "data".
                            intent.putExtra("num", 0);
                            intent.putExtra("name", "设置交易密码");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", result.getData());
                            intent.putExtras(bundle);
                            getV().startActivity(intent);
                            getV().finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (getV() == null) return;
                        // Clearing the flag lets the user try the confirmation again.
                        getV().isConfirming = false;
                    }
                });
    }

    // 重发验证码
    public void retrySms() {
        // The resend reuses the requestId of the original bind. The success callback does nothing,
        // so the response gets no handling beyond JsonCallback's own.
        JSONObject json = new JSONObject();
        try {
            json.put("method", "user.bankcard.sms.retry");
            json.put("requestid", getV().requestId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://app.example/")
                .tag(getV())
                .execute(new JsonCallback<BaseModel<BindCardMessageModel>>(json, true) {
                    @Override
                    public void onSuccess(BaseModel<BindCardMessageModel> result, Call call, Response response) {
                    }
                });
    }

    public void showCallServiceDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_phone_message)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {


                        holder.setOnClickListener(R.id.rl_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        SpannableStringBuilder spText = new SpannableStringBuilder(getV().getResources().getString(R.string.message_content));
                        // Falls back to the default number when no service_phone has been stored.
                        final String servicePhone = PrefsStore.getStringNotClear(false, "service_phone", "4000000000");
                        SpannableStringBuilder spNum = new SpannableStringBuilder(servicePhone);
                        // The span covers the whole number, and SPAN_EXCLUSIVE_INCLUSIVE would
                        // stretch it over any text added at its end.
                        spNum.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Leaves the link marked only by the colour set below, without the
                                // default underline.
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {

                                // On API 23 and later CALL_PHONE is a runtime permission and must
                                // be granted before ACTION_CALL; older versions grant it at
                                // install time.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {  //6.0权限适配

                                    getV()
                                            .rxPermissions
                                            .request(Manifest.permission.CALL_PHONE)
                                            .subscribe(new Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean granted) throws Exception {
                                                    if (granted) {
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                                        getV().startActivity(intent);
                                                    } else {
                                                        // If the permission is refused, the user is pointed
                                                        // to the settings screen rather than asked again.
                                                        CommonUtil.showSettingsDialog(getV(), "客服电话需要拨号权限");
                                                    }
                                                }
                                            });

                                } else {//低于6.0的适配
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                                    getV().startActivity(intent);
                                }

                            }
                        }, 0, spNum.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        // Colours the number so it reads as a link once the underline is removed.
                        spNum.setSpan(new ForegroundColorSpan(getV().getResources().getColor(R.color.color_0C72E3)), 0, spNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        TextView tvText = (TextView) holder.getView(R.id.tv_text);

                        // The number is appended after the message and keeps its spans.
                        spText.append(spNum);

                        tvText.setText(spText);
                        // Without LinkMovementMethod the TextView would not pass taps on to the
                        // ClickableSpan.
                        tvText.setMovementMethod(LinkMovementMethod.getInstance());
                        // Hides the background highlight that a tapped link would otherwise get.
                        tvText.setHighlightColor(Color.TRANSPARENT);

                    }
                })
                .setDimAmount(0.5f)
                .setOutCancel(true)
                .show();
    }
}
