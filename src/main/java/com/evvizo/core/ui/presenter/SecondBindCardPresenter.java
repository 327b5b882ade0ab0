/*
 * Backs the second bank-card binding screen. loadBankList fetches the bank list, keeps the
 * response and shows a chooser whose pick sets the card-type label and bankId. validateInput
 * checks the form, and submitBindCard posts card, bank, ID and phone data, then opens
 * PhoneMessageActivity with the returned request id. The activity's submitting flag is set before
 * that request and cleared in both callbacks while the view is attached. Further dialogs show a
 * tappable service number and confirm leaving, and registerBindSuccessListener closes the screen
 * when a LoginEvent is posted.
 */
package com.evvizo.core.ui.presenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BankListModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserBindCardModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.PhoneMessageActivity;
import com.evvizo.core.ui.activity.SecondBindCardActivity;
import com.evvizo.core.ui.dialog.BankChooseDialog;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for SecondBindCardActivity; it writes back into the activity's public fields
 * (protocolEnabled, submitting, mTvCardType) as well as reading them.
 */
public class SecondBindCardPresenter extends BasePresenter<SecondBindCardActivity> {
    /**
     * Holds the id of the chosen bank. It stays 0 until onBankSelected runs, and submitBindCard
     * sends whatever value it holds.
     */
    private int bankId;//卡类型
    /**
     * The last bank list response. The chooser's index is mapped back into its list, so it must be
     * assigned before a selection can fire; loadBankList does this before opening the dialog.
     */
    private BaseModel<BankListModel> bankListModel;

    // 初始化卡类型的对话框
    public void showCardTypeDialog(final ArrayList<String> bankNames) {
        // bankNames must not be empty, because its first entry is preselected; loadBankList
        // only calls this with a non-empty list.
        final BankChooseDialog dialog = new BankChooseDialog(getView(), bankNames);
        // The first name is only highlighted; bankId changes only when the listener below fires.
        dialog.setSelectedBank(bankNames.get(0));
        dialog.show();
        // The listener's index is a position in bankNames. Because the names were built in list
        // order, it is also a position in bankListModel's list. Example: picking the third name
        // gives which = 2, and bankId becomes getList().get(2).getBankid().
        dialog.setBankListener(new BankChooseDialog.OnBankSelectedListener() {
            @Override
            public void onBankSelected(String bankName, int which) {
                getView().protocolEnabled = false;
                getView().mTvCardType.setText(bankName);//选择选择卡类型
                bankId = bankListModel.getData().getList().get(which).getBankid();//获取选择卡的id
                dialog.dismiss();
            }
        });
    }


    /**
     * Replaces each digit that has four digits directly before it and four directly after it in
     * the input, so the first and last four digits of a run survive. Example: "1234567890123456"
     * becomes "1234********3456", "12345678901" becomes "1234***8901", and eight digits or fewer
     * come back unchanged. A space breaks a run, so digits next to it keep fewer neighbours and
     * are not masked.
     */
    public String maskCardNumber(String number) {
        return number.replaceAll("(?<=\\d{4})\\d(?=\\d{4})","*");
    }


    // 获取银行列表并弹出卡类型选择框
    public void loadBankList() {
        // Only the method name is sent, so the full list comes back on every call.
        JSONObject params = new JSONObject();
        try {
            params.put("method", "bank.list");
        } catch (JSONException e) {
            Logger.printException(e);
        }
        com.lzy.okgo.request.PostRequest get = OkGo.post("https://app-api.example/");
        get.tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<BankListModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<BankListModel> bankListModelBaseModel, Call call, Response response) {
                if (getView() != null) {
                    bankListModel = bankListModelBaseModel;
                    ArrayList<BankListModel.ListBean> listBeen =
                            bankListModelBaseModel.getData().getList();
                    // A null or empty list opens no chooser at all, which also keeps
                    // showCardTypeDialog's need for a non-empty list.
                    if (listBeen != null && listBeen.size() > 0) {
                        ArrayList<String> bank_name = new ArrayList<String>();
                        for (int i = 0; i < listBeen.size(); i++) {
                            // add(i, ...) with i equal to the current size appends, so name
                            // positions match listBeen positions.
                            bank_name.add(i, listBeen.get(i).getBank_name());
                        }
                        showCardTypeDialog(bank_name);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * 提交绑卡
     */
    public void submitBindCard() {
        // The flag is set before the request is built; it is reset in onSuccess and onError below.
        getView().submitting = true;
        JSONObject params = new JSONObject();
        try {
            params.put("method", "user.bankcard.submit");
            // The card number comes from the watcher's cardNumber field, not from the EditText
            // text.
            params.put("card_no", getView().cardNumWatcher.cardNumber);
            params.put("bank_id", bankId);
            // idcard is filled from the userid preference, empty when none is saved; idcard_name
            // comes from the activity's userName.
            params.put("idcard", PrefsStore.getString("userid", ""));
            params.put("idcard_name", getView().userName);
            params.put("mobile", getView().mEtPhoneNum.getText().toString().trim());
        } catch (JSONException e) {
            Logger.printException(e);
        }

        com.lzy.okgo.request.PostRequest get = OkGo.post("https://app-api.example/");
        get.tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<UserBindCardModel>>(params, true) {
            @Override
            public void onSuccess(BaseModel<UserBindCardModel> userBindCardModelBaseModel, Call call, Response response) {
                if (getView() != null) {
                    getView().submitting = false;
                    Intent intent = new Intent();
                    // The phone is read again from the field when the response arrives, so an edit
                    // made while waiting changes what is passed on. The response must carry data
                    // for getRequestid to be reached.
                    intent.putExtra("phone", getView().mEtPhoneNum.getText().toString().trim());
                    intent.putExtra("requestId", userBindCardModelBaseModel.getData().getRequestid());
                    intent.setClass(JinrApp.getInstance(), PhoneMessageActivity.class);
                    getView().startActivity(intent);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // After the base error handling, the flag is cleared only while the view is still
                // attached.
                super.onError(call, response, e);
                if (getView() != null) {
                    getView().submitting = false;
                }
            }
        });
    }

    //显示电话提示窗口
    public void showPhoneTipDialog() {
        // A cancelable dialog explaining the reserved phone number, followed by the service number
        // as a tappable, coloured link.
        NiceDialog.init().setLayoutId(R.layout.dialog_phone_number).setConvertListener(
                new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.rl_sure, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder("银行卡预留手机号码为您在办卡时填写的手机号码。若您没有预留或者已经停用该手机号码。请联系客服");
                        // The number is read from the service_phone preference with
                        // getStringNotClear, falling back to a built-in default.
                        final String cost_tel = PrefsStore.getStringNotClear(false, "service_phone", "55501234");
                        SpannableStringBuilder mspannableStringBuilder = new SpannableStringBuilder(cost_tel);
                        // The clickable span covers the whole number. Turning off the underline in
                        // updateDrawState leaves the colour span below as the only styling.
                        mspannableStringBuilder.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setUnderlineText(false);


                            }

                            @Override
                            public void onClick(View widget) {
                                // On API 23 and above, CALL_PHONE is requested at runtime through
                                // rxPermissions: if granted it dials at once with ACTION_CALL,
                                // otherwise a settings dialog explains why the permission is
                                // needed. Below 23 the permission is granted at install time, so
                                // it dials directly.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    getView().rxPermissions.request(new String[]{Manifest.permission.CALL_PHONE})
                                            .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                                                @Override
                                                public void accept(Boolean granted) throws Exception {
                                                    if (granted) {
                                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cost_tel));
                                                        getView().startActivity(intent);
                                                    } else {
                                                        CommonUtil.showSettingsDialog(getView(), "客服电话需要拨号权限");
                                                    }
                                                }
                                            });
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cost_tel));
                                    getView().startActivity(intent);
                                }

                            }
                        }, 0, mspannableStringBuilder.length(), Spanned
                                .SPAN_EXCLUSIVE_INCLUSIVE);
                        mspannableStringBuilder.setSpan(new ForegroundColorSpan(getView().getResources().getColor(R.color.color_0C72E3))
                                , 0, mspannableStringBuilder.length()
                                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


                        TextView textView = (TextView) holder.getView(R.id
                                .tv_content);
                        // append changes spannableStringBuilder1 and returns it, so the fixed text
                        // is followed by the styled number in one CharSequence.
                        textView.setText(spannableStringBuilder1.append(mspannableStringBuilder));
                        // Without LinkMovementMethod the ClickableSpan would get no taps; the
                        // transparent highlight hides the tap colour.
                        textView.setMovementMethod(LinkMovementMethod.getInstance());
                        textView.setHighlightColor(Color.TRANSPARENT);

                    }
                }
        )
                .setDimAmount(0.5f)
                .setCancelable(true)
                .show();
    }

    /**
     * Non-cancelable leave confirmation: rl_cancel only closes the dialog, while rl_sure closes it
     * and finishes the activity.
     */
    public void showGiveUpDialog() {
        NiceDialog.init().setLayoutId(R.layout.confirm_careinfo_giveup_dialog).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.rl_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                holder.setOnClickListener(R.id.rl_sure, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        getView().finish();
                    }
                });
            }
        }).setDimAmount(0.5f).setCancelable(false).show();
    }


    /**
     * Checks in order and returns false at the first failure, showing its toast: empty card
     * number, empty card-type label, a phone rejected by CommonUtil.isPhoneNumber, then an
     * unchecked protocol box. The card type is judged by the label text, not by bankId.
     */
    public boolean validateInput() {
        String cardNo = getView().mEtCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            ToastUtils.show("请输入银行卡号");
            return false;
        }
        String cardType = getView().mTvCardType.getText().toString().trim();
        if (TextUtils.isEmpty(cardType)) {
            ToastUtils.show("请选择卡类型");
            return false;
        }
        String phoneNumber = getView().mEtPhoneNum.getText().toString().trim();
        if (!CommonUtil.isPhoneNumber(phoneNumber)) {
            ToastUtils.show("您输入的手机号码格式有误");
            return false;
        }
        boolean protocolChecked = getView().protocolChecked;
        if (!protocolChecked) {
            ToastUtils.show("请勾选我同意星河用户协议");
            return false;
        }
        return true;
    }


    /**
     * Public so the owner can dispose it; the subscription stays active until disposed.
     */
    public io.reactivex.disposables.Disposable bindSubscription;

    //注册绑卡成功的监听
    public void registerBindSuccessListener() {
        // Each LoginEvent on the bus closes every open SecondBindCardActivity through
        // ActivityStack.
        bindSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(new io.reactivex.functions.Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                Logger.e("SecondBindCardPresenter","BindCardPresenter.accept：我是二次绑卡界面,绑卡成功了！");
                ActivityStack.getInstance().finishActivitiesOfClass(SecondBindCardActivity.class);
            }
        });
    }



    public void updateNextButton() {
        String cardNum = getView().mEtCardNum.getText().toString().trim();
        String phoneNum = getView().mEtPhoneNum.getText().toString().trim();

        if (cardNum.length() > 0 && phoneNum.length() > 0) {
            getView().mBtNext.setEnabled(true);
        } else {
            getView().mBtNext.setEnabled(true);
        }
    }
}
