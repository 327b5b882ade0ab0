/*
 * Loads a transfer order, shows its details on the activity's views, and runs a payment flow for
 * it through a chain of bottom dialogs. loadOrderInfo stores the response and calls renderDetails,
 * which saves the product id and trade money that loadPayList later sends together with the coupon
 * id chosen through subscribeCouponEvent. loadPayList picks the first usable payment method and
 * shows a confirm dialog, which leads to a bank maintenance notice or a six-digit password dialog;
 * a verified password goes to submitTransfer. For pay type "31" an SMS code dialog with a
 * one-second countdown must be passed before the result page opens; other types open it directly.
 * The dialogs and requests share the fields payType, payProductId, selectedPayIndex, orderId,
 * orderModel and password, so loadOrderInfo must finish before submitTransfer reads transferInfo.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.SelectCouponEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.PayListModel;
import com.evvizo.core.model.TransferInfoDetailsModel;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.BindCardActivity;
import com.evvizo.core.ui.activity.ChangeBankCardActivity;
import com.evvizo.core.ui.activity.FindDealPasswordActivity;
import com.evvizo.core.ui.activity.SecondBindCardActivity;
import com.evvizo.core.ui.activity.TransferInfoActivity;
import com.evvizo.core.ui.activity.TurnResultActivity;
import com.evvizo.core.ui.adapter.TurnInPayDialogAdapter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferInfoPresenter extends BasePresenter<TransferInfoActivity> {
    //--------------倒计时发送验证码---------------
    private StateButton sendSmsButton;
    /**
     * Last number parsed from the resend button's text by the countdown handler; after a wrong SMS
     * code it is written back to the button.
     */
    private int countdown;
    //倒计时发送验证码
    public Handler countdownHandler = new Handler() {
        // Each message with what 0 is one tick: it reads the current number from the button text,
        // decrements it and reschedules itself 1000 ms later, so the button text is the
        // countdown's only running state. From "120" the next tick shows "119"; from "1" it
        // reaches 0, shows the resend label and re-enables the button. The no-argument Handler
        // binds to the Looper of the thread that builds the presenter.
        @Override
        public void handleMessage(Message msg) {
            // Before the SMS dialog has been built the button is null and the tick is dropped.
            if (null != sendSmsButton){
                if (msg.what == 0) {
                    countdown = CommonUtil.stringToInt(sendSmsButton.getText().toString());
                    countdown -- ;
                    if (countdown <= 0){
                        sendSmsButton.setText("重新获取");
                        sendSmsButton.setEnabled(true);
                        sendSmsButton.setTextColor(getV().getResources().getColor(R.color.color_FFFFFF));
                    }else {
                        sendSmsButton.setText( ""+ countdown);
                        sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }
    };

    //--------------------------------------------------

    //--------------下订单并且读取支付方式--------------
    private String orderId;
    /**
     * Trade money and product id are filled by renderDetails and sent by loadPayList, so they are
     * null until the order details have loaded.
     */
    private String money;
    private String productId;
    /**
     * The confirm, password and maintenance dialogs are built once, lazily, and reused on later
     * shows.
     */
    private BaseNiceDialog confirmPayDialog, passwordDialog;
    private NiceDialog bankMaintainDialog;
    private String couponName;
    /**
     * "0" is the value this class writes when no coupon is selected; it is sent as cuserid to the
     * pay list and transfer requests.
     */
    private String couponUserId = "0";
    private String payType;
    private String payProductId;
    private String password;
    /**
     * The same list instance backs the confirm dialog's adapter, so loadPayList clears and refills
     * it in place instead of replacing it.
     */
    private List<PayListModel.ListBean> payList = new ArrayList<>();
    private RecyclerView payRecyclerView;
    private TurnInPayDialogAdapter payDialogAdapter;
    private OrderIdModel orderModel;
    private DealPasswordView passwordView;
    /**
     * Index into payList read by the maintenance check and the maintenance dialog; it is set by
     * loadPayList and by taps on a payment row.
     */
    private int selectedPayIndex = 0;
    /**
     * Amount string from the pay list response's pay_info; the confirm dialog parses it for the
     * "actual payment" line.
     */
    private String payMoney;


    /**
     * Whole response of loadOrderInfo; submitTransfer takes the order id from its data, so this
     * must be set before a password is entered.
     */
    public BaseModel<TransferInfoDetailsModel> transferInfo;
    /**
     * Subscription created by subscribeCouponEvent, kept here so its owner can dispose it.
     */
    public io.reactivex.disposables.Disposable disposable;


    /**
     * Requests the payment methods for the current product, amount and coupon. The loop sets
     * selectedPayIndex to each "31" entry it passes and stops at the first entry whose status
     * parses to 1, taking its pay type and product id and showing the confirm dialog. For [type 31
     * status 0, type 12 status 1] this gives selectedPayIndex 0 and payType from the second entry.
     * If no entry has status 1, the toast fires on the last entry; an empty list shows nothing.
     */
    public void loadPayList() {
        JSONObject json = new JSONObject();
        try {
            json.put("method", "pay.list");
            json.put("productid", productId);
            json.put("money", money);
            json.put("cuserid", couponUserId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finapp.example/")
                .tag(getV())
                .execute( new ErrorHandlingJsonCallback<BaseModel<PayListModel>>(json,true) {
                    @Override
                    public void onSuccess(BaseModel<PayListModel> resultData, Call call, Response response) {
                        if (null != getV()) {
                            payList.clear();
                            payList.addAll(resultData.getData().getList());
                            for (int i = 0; i < payList.size(); i++) {
                                if ("31".equals(payList.get(i).getPay_type())){
                                    selectedPayIndex = i;
                                }
                                if (CommonUtil.stringToInt(payList.get(i).getStatus()) == 1) {
                                    //可以使用该银行卡
                                    if (confirmPayDialog == null) {
                                        showConfirmPayDialog();
                                    }

                                    payType = payList.get(i).getPay_type();
                                    payProductId = payList.get(i).getPay_productid();
                                    Logger.e("TransferInfoPresenter", "TurnInActivity.convertView：" + "mPayType " + payType + " mPayProductId " + payProductId);
                                    confirmPayDialog.show();
                                    break;
                                }else if (i == payList.size()-1){
                                    ToastUtils.show("超出银行卡最大单笔限额");
                                }
                            }
                        }

                        // Runs after the loop and outside the view check; payMoney keeps its
                        // previous value when pay_info or its money is absent.
                        if (resultData.getData().getPay_info() != null && resultData.getData().getPay_info().getMoney() != null) {
                            payMoney = resultData.getData().getPay_info().getMoney();
                        }

                    }
                });
    }

    /**
     * Posts the SMS code for the order and passes the returned order data or the exception to the
     * caller. The base class's onError runs before the caller's, and the caller matches the
     * exception message against an error code to decide whether to retry.
     */
    private void validateSmsCode(final String orderId, final String smsCode, final ResultCallback<OrderIdModel> resultCallback) {
        JSONObject json = new JSONObject();
        try {
            json.put("method","pay.validate");
            json.put("orderid", orderId);
            json.put("sms_code", smsCode);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finapp.example/")
                .tag(getV())
                .execute( new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(json,true) {
                    @Override
                    public void onSuccess(BaseModel<OrderIdModel> resultData, Call call, Response response) {
                        resultCallback.onSuccess(resultData.getData());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        resultCallback.onError(e);
                    }
                });
    }


    //下订单
    private void createTransfer(String orderId, String password, String userId, String payType, String payProductId, final ResultCallback<OrderIdModel> resultCallback) {
        // The coupon id passed as userId goes out as cuserid, and the selected method's product id
        // goes out as src_ref_id; on error the base handling runs first, then the caller's
        // callback.
        JSONObject json = new JSONObject();
        try {
            json.put("method", "transfer.create");
            json.put("orderid", orderId);
            json.put("passwd", password);
            json.put("cuserid", userId);
            json.put("pay_type", payType);
            json.put("src_ref_id", payProductId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finapp.example/")
                .tag(getV())
                .execute( new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(json,true) {
                    @Override
                    public void onSuccess(BaseModel<OrderIdModel> resultData, Call call, Response response) {
                        resultCallback.onSuccess(resultData.getData());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        resultCallback.onError(e);
                    }
                });
    }

    //重新发送验证码
    private void resendSmsCode(String orderId, final ResultCallback<BaseModel> resultCallback) {
        // Asks the server to send the SMS code again for the order; only success is forwarded, as
        // the callback's onError is never called from here.
        JSONObject json = new JSONObject();
        try {
            json.put("method", "pay.sms.resend");
            json.put("orderid", orderId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finapp.example/")
                .tag(getV())
                .execute( new ErrorHandlingJsonCallback<BaseModel<Void>>(json,true) {
                    @Override
                    public void onSuccess(BaseModel<Void> resultData, Call call, Response response) {
                        resultCallback.onSuccess(resultData);
                    }
                });

    }

    //显示确认支付  dialog
    private void showConfirmPayDialog() {
        // Builds the confirm-payment dialog without showing it; the caller shows it. Its convert
        // listener wires the close and confirm buttons, fills the payment list from payList and
        // shows payMoney, so those values are read when the listener runs, not when the dialog is
        // built.
        confirmPayDialog = NiceDialog.init().setLayoutId(R.layout.dialog_confirm_pay).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                /**
                 * 关闭确认支付dialog
                 */
                holder.setOnClickListener(R.id.iv_close_pay_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                /**
                 * 确认支付
                 */
                holder.setOnClickListener(R.id.sbt_confirm_pay_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay type "31" with both the maintenance and dialog flags equal to "1" on
                        // the row at selectedPayIndex shows the maintenance notice in place of the
                        // password entry; every other case goes straight to the password dialog.
                        dialog.dismiss();

                        //交易密码弹框
                        if ("31".equals(payType)
                                && "1".equals(payList.get(selectedPayIndex).getIs_maintain())
                                && "1".equals(payList.get(selectedPayIndex).getIs_dialog())
                                ) {
                            //如果支付类型为31且该银行卡维护、弹框显示标记均为1时显示银行卡维护弹框
                            if (bankMaintainDialog == null){
                                showBankMaintainDialog();
                            }
                            bankMaintainDialog.show();
                        } else {
                            //其他银行卡走正常流程
                            if (passwordDialog == null) {
                                showPayPasswordDialog();
                            }

                            passwordDialog.show();
                        }
                    }
                });

                //初始化paydialog的recyclerView
                payRecyclerView = (RecyclerView) holder.getView(R.id.rcv_pay_dialog);
                //创建默认的线性LayoutManager
                LinearLayoutManager layoutManager = new LinearLayoutManager(getV());
                payRecyclerView.setLayoutManager(layoutManager);
                //创建并设置Adapter
                payDialogAdapter = new TurnInPayDialogAdapter(R.layout.item_dialog_confirm_pay, payList);

                payRecyclerView.setAdapter(payDialogAdapter);

                //显示实际支付的金额
                payDialogAdapter.payAmount = CommonUtil.stringToFloat(payMoney);
                TextView tvPay = (TextView) holder.getView(R.id.tv_pay_amount_pay_dialog);
                SpannableStringBuilder ssb = new SpannableStringBuilder("实际支付 ¥ " + payDialogAdapter.payAmount);
                //AbsoluteSizeSpan设置绝对字号，值为Pixel值。
                //ForegroundColorSpan实现字体颜色的着色
                ssb.setSpan(new AbsoluteSizeSpan((int) getV().getResources().getDimension(R.dimen.x44)), 0, 7, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(getV().getResources().getColor(R.color.color_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPay.setText(ssb);


                payDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only taps on the row container change the selection; the three fields
                        // are updated together, so the later maintenance check and transfer
                        // request refer to the same row.
                        if (view.getId() == R.id.rl_item) {
                            // A tap changes payType, payProductId and selectedPayIndex.
                            payDialogAdapter.setItemClicked(payRecyclerView, position);
                            selectedPayIndex = position;
                            payType = payList.get(position).getPay_type();
                            payProductId = payList.get(position).getPay_productid();
                        }
                    }
                });
            }
        }).setOutCancel(false)
                .setShowBottom(true);
    }

    /**
     * Builds the maintenance notice for the row at selectedPayIndex, showing that row's dialog
     * text and button label. The button closes the dialog and follows the row's button URL.
     */
    private void showBankMaintainDialog() {
        bankMaintainDialog = NiceDialog.init().setLayoutId(R.layout.dialog_bank_card_maintain).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // The row is read when the convert listener runs and is captured for the button's
                // click handler.
                final PayListModel.ListBean listBean = payList.get(selectedPayIndex);
                TextView tvConent = (TextView) holder.getView(R.id.tv_reason_content);
                tvConent.setText(listBean.getDialog_content());
                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                TextView tvKnow = (TextView) holder.getView(R.id.tv_know);
                tvKnow.setText(listBean.getDialog_button());
                tvKnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String dialogButtonUrl = listBean.getDialog_button_url();
                        // A URL beginning with "http", which also covers "https", is routed
                        // through CommonUtil.routeUrl.
                        if (!TextUtils.isEmpty(dialogButtonUrl) && (dialogButtonUrl.startsWith("http") || dialogButtonUrl.startsWith("https"))) {
                            CommonUtil.routeUrl(getV(), dialogButtonUrl);
                        } else {
                            if ("inside://unbindcard".equals(dialogButtonUrl)) {
                                openChangeBankCard();
                            } else if ("inside://bindcard".equals(dialogButtonUrl)) {
                                Intent intent = new Intent(getV(), BindCardActivity.class);
                                getV().startActivity(intent);
                            } else {
                                openChangeBankCard();
                            }
                        }

                    }
                });

            }
        });
    }

    /**
     * 1.获取银行卡信息--getBankCardInfo()
     * 2.打开更换银行卡页面
     */
    private void openChangeBankCard() {
        // Fetches the user's bound card first and passes it as the Serializable extra "data" to
        // the change-card screen. The finishing check matters because the result arrives
        // asynchronously and the activity may be closing by then; failures are only logged.
        getBankCardInfo(new ResultCallback<UserBindingInfo>() {
            @Override
            public void onSuccess(UserBindingInfo bindingInfo) {
                if(!getV().isFinishing()){
                    Intent intent = new Intent(getV(), ChangeBankCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data",bindingInfo);
                    intent.putExtras(bundle);
                    getV().startActivity(intent);
                }
            }

            @Override
            public void onError(Exception ex) {
                Logger.logException(ex);
            }
        });
    }

    /**
     * 输入交易密码，显示第二个dialog
     */
    //显示输入交易密码 dialog
    private void showPayPasswordDialog() {
        // Builds the six-digit trade password dialog driven by a custom number keyboard. Each key
        // press rebuilds the text: "-1" removes the last digit, and other keys append one while
        // fewer than six are present. On the sixth digit the dialog closes, the password is stored
        // and verified, and the field is cleared right after the request is sent, not when it
        // answers. A verified password calls submitTransfer; a failed one shows the same dialog
        // again for a retry.
        passwordDialog = NiceDialog.init().setLayoutId(R.layout.dialog_pay_password).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                //输入交易密码弹框关闭按钮
                holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (passwordView != null) {
                            passwordView.setText("");
                        }
                    }
                });

                /**
                 * 忘记密码
                 */
                holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentFind = new Intent(JinrApp.getInstance(), FindDealPasswordActivity.class);
                        getV().startActivity(intentFind);
                    }
                });

                final UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                //输入交易密码EditText
                passwordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                // Disabled so digits arrive only through the keyboard view's listener below.
                passwordView.setEnabled(false);
                userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {

                    @Override
                    public void onNumberSelected(String num) {
                        String psdEditText = passwordView.getText().toString().trim();
                        if (num.equals("-1")) {
                            //删除操作
                            if (psdEditText.length() > 0) {
                                passwordView.setText(psdEditText.substring(0, psdEditText.length() - 1));
                            }
                        } else {
                            if (psdEditText.length() < 6) {
                                String newPassword = psdEditText + num;

                                passwordView.setText(newPassword);

                                // With "12345" entered, pressing 6 gives "123456", whose length 6
                                // closes the dialog and starts verification; a seventh key is
                                // ignored by the length check above.
                                if (newPassword.length() == 6) {
                                    dialog.dismiss();
                                    password = passwordView.getText().toString().trim();
                                    verifyTradePassword(password, new ResultCallback<BaseModel>() {
                                        @Override
                                        public void onSuccess(BaseModel info) {
                                            submitTransfer();
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            dialog.show();
                                        }
                                    });

                                    passwordView.setText("");
                                }
                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }).setOutCancel(false)
                .setShowBottom(true);
    }

    /**
     * Creates the transfer using the order id from the loaded details, not the orderId field,
     * together with the stored password, coupon id and selected method. The returned order id
     * replaces the field. Pay type "31" then needs the SMS dialog; any other type opens the result
     * page at once. Errors get only the base callback's handling.
     */
    private void submitTransfer() {
        final TransferInfoDetailsModel tranferModel = transferInfo.getData();
        createTransfer(tranferModel.getOrderid(), password, couponUserId, payType, payProductId, new ResultCallback<OrderIdModel>() {
            @Override
            public void onSuccess(OrderIdModel resultData) {
                if (null != getV()) {
                    orderModel = resultData;
                    orderId = orderModel.getOrderid();

                    if ("31".equals(payType)) {
                        //弹出验证码弹框
                        showSmsCodeDialog();
                    } else {
                        openResultPage();
                    }
                }
            }

            @Override
            public void onError(Exception ex) {

            }
        });
    }

    /**
     * Hands the order id and order model to the result screen and finishes this activity, so Back
     * does not return to the paid order.
     */
    private void openResultPage() {
        final Intent intent = new Intent(JinrApp.getInstance(), TurnResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_info", orderModel);

        getV().startActivity(intent);
        getV().finish();
    }


    //显示验证码 dialog
    private void showSmsCodeDialog() {
        // Builds a new SMS code dialog on every call and shows it at once. The first countdown
        // tick is queued 1000 ms after building and counts down from the number in the layout's
        // button text. Dismissing the dialog removes pending ticks, so the countdown stops while
        // it is hidden.
        NiceDialog.init().setLayoutId(R.layout.dialog_pay_message).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                //验证码弹框关闭按钮
                holder.setOnClickListener(R.id.iv_close_pay_message_dialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                // Kept in the field so the countdown handler can read and update the button text.
                sendSmsButton = (StateButton) holder.getView(R.id.sbt_send_message);
                holder.setOnClickListener(R.id.sbt_send_message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        resendSmsCode(orderId, new ResultCallback<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel info) {
                                // Only when the countdown has reached the resend label is the
                                // button reset to "120" and disabled; the tick sent next shows 119
                                // at once.
                                if (TextUtils.equals("重新获取",sendSmsButton.getText().toString())){
                                    sendSmsButton.setText("120");
                                    sendSmsButton.setEnabled(false);
                                    sendSmsButton.setTextColor(getV().getResources().getColor(R.color.color_0C72E3));
                                }
                                countdownHandler.sendEmptyMessage(0);
                                ToastUtils.show("验证码已成功发送到您的手机");

                            }

                            @Override
                            public void onError(Exception ex) {

                            }
                        });


                    }
                });
                final UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);


                final XEditText smsInput = (XEditText) holder.getView(R.id.xet_message);
                smsInput.setEnabled(false);
                // The first tick in one second decrements whatever number the button shows when
                // the dialog opens.
                countdownHandler.sendEmptyMessageDelayed(0, 1000);
                userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {

                    @Override
                    public void onNumberSelected(String num) {
                        String psdEditText = smsInput.getText().toString().trim();
                        // Same six-digit keyboard rules as the password dialog: "-1" deletes, and
                        // the sixth digit submits.
                        if (num.equals("-1")) {
                            //删除操作
                            if (psdEditText.length() > 0) {
                                smsInput.setText(psdEditText.substring(0, psdEditText.length() - 1));
                            }
                        } else {
                            if (psdEditText.length() < 6) {
                                String newPassword = psdEditText + num;

                                smsInput.setText(newPassword);

                                if (newPassword.length() == 6) {

                                    String smsCode = smsInput.getText().toString().trim();

                                    // The code is read before the field is cleared; dismissing
                                    // here also runs the dismiss listener below, which removes
                                    // pending countdown ticks during validation.
                                    dialog.dismiss();
                                    smsInput.setText("");
                                    // Success replaces the order with the validated one and opens
                                    // the result page. On error only the matched code re-opens the
                                    // dialog; any other error leaves it closed.
                                    validateSmsCode(orderId, smsCode, new ResultCallback<OrderIdModel>() {
                                        @Override
                                        public void onSuccess(OrderIdModel resultData) {
                                            orderModel = resultData;
                                            orderId = orderModel.getOrderid();

                                            openResultPage();
                                        }

                                        @Override
                                        public void onError(Exception ex) {
                                            //1000305：验证码错误
                                            if ("1000305".equals(ex.getMessage())) {
                                                Logger.e("TransferInfoPresenter", "TransferInfoPresenter.RequestError：验证码错误: " + ex.toString());
                                                smsInput.setText("");
                                                dialog.show();
                                                // Ticks were removed on dismiss, so the last counted
                                                // value is written back to the button to show where
                                                // the countdown stopped.
                                                sendSmsButton.setText(""+countdown);
                                                sendSmsButton.setTextColor(getV().getResources().getColor(R.color.color_0C72E3));
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });


            }
        })
                .setOnDismissListener(new NiceDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Stops the countdown so no ticks update the button after the dialog has
                        // closed.
                        countdownHandler.removeMessages(0);

                    }
                })
                .setOutCancel(false)
                .setShowBottom(true).show();
    }

    //渲染详情
    public void renderDetails(TransferInfoDetailsModel data) {

        // The product id and trade money saved here are what loadPayList sends, so the details
        // must render before a payment list is requested.
        productId = data.getProductid();
        money = data.getTrade_money();

        getV().mTvName.setText(data.getProduct_name());
        getV().mTvNumber.setText(data.getOrder_no());
        getV().mTvTransferTime.setText(data.getLock_days());
        // The percent sign is stripped from the rate, while the offset rate gets one appended;
        // amounts get the yuan unit and remaining days the day unit.
        getV().mTvRate.setText(data.getRate().replace("%", ""));
        getV().mTvUpRate.setText(data.getRate_offset() + "%");
        getV().mTvLaveDay.setText(data.getRest_days() + "天");
        getV().mTvEndDay.setText(data.getEnd_day());
        getV().mTvValue.setText(data.getTotal_money() + "元");
        getV().mTvOldmoney.setText(data.getLock_principal() + "元");
        getV().mTvOldincome.setText(data.getYield_money() + "元");
        getV().mTvReduction.setText(data.getReducemoney() + "元");
        getV().mTvLaveIncome.setText(data.getResidue_yield() + "元");
        getV().mTvActual.setText(data.getTrade_money() + "元");
        getV().mTvOffer.setText(data.getReducemoney() + "元");
    }

    //加载详情
    public void loadOrderInfo(final String orderId) {

        // The parameter is used only for the request; the orderId field is left unchanged and is
        // set later by the transfer calls.
        JSONObject json = new JSONObject();
        try {
            json.put("method", "transfer.order.info");
            json.put("orderid", orderId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        OkGo.post("https://api.finapp.example/")
                .tag(getV())
                .execute( new ErrorHandlingJsonCallback<BaseModel<TransferInfoDetailsModel>>(json,true) {
                    @Override
                    public void onSuccess(BaseModel<TransferInfoDetailsModel> resultData, Call call, Response response) {
                        if (null != getV()) {
                            // Stored before rendering so submitTransfer can later read the order
                            // id from it.
                            transferInfo = resultData;
                            renderDetails(resultData.getData());
                        }
                    }
                });
    }

    /**
     * Flips the activity's isLoaded flag; true shows the original principal and income rows with
     * the down icon, false hides them and restores the arrow.
     */
    public void toggleOldAmountRows() {
        getV().isLoaded = !getV().isLoaded;

        if (getV().isLoaded) {
            getV().mRlOldmoney.setVisibility(View.VISIBLE);
            getV().mRlOldincome.setVisibility(View.VISIBLE);
            getV().mImageMore.setImageResource(R.mipmap.icon_transfer_down);
        } else {
            getV().mRlOldmoney.setVisibility(View.GONE);
            getV().mRlOldincome.setVisibility(View.GONE);
            getV().mImageMore.setImageResource(R.mipmap.icon_arrow);
        }
    }

    /**
     * Listens on the event bus for coupon selections and updates the coupon id that the next
     * loadPayList and createTransfer send.
     */
    public void subscribeCouponEvent(){
        disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(SelectCouponEvent.class)
                .subscribe(new io.reactivex.functions.Consumer<SelectCouponEvent>() {
                    @Override
                    public void accept(SelectCouponEvent event) throws Exception {

                        // Any non-empty name, id or type counts as a selection; otherwise the
                        // label becomes "no coupon" and the id goes back to "0".
                        if (event != null && (!TextUtils.isEmpty(event.getCouponName()) || !TextUtils.isEmpty(event.getCouponId()) || !TextUtils.isEmpty(event.getCouponType()))) {
                            couponName = event.getCouponName();
                            couponUserId = event.getCouponId();
                        } else {
                            //不使用卡券
                            couponName = "不使用卡券";
                            couponUserId = "0";
                        }
                        // Posting to the main Looper keeps the view update on the UI thread,
                        // whichever thread delivered the event.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                getV().mTvCoupon.setText(couponName);
                                getV().mTvCoupon.setTextColor(getV().getResources().getColor(R.color.color_F03C3C));
                            }
                        });
                    }
                });
    }

    //显示绑卡提示框
    public void showBindCardNotice(){
        // Shows nothing once the stored flag "is_bind_card" equals "1"; a missing flag reads as an
        // empty string, so the notice appears.
        String isBindCard = PrefsStore.getString("is_bind_card", "");
        if (isBindCard.equals("1")) return;

        NiceDialog.init().setLayoutId(R.layout.dialog_bind_notice).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.getView(R.id.bt_set).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userName = PrefsStore.getString("username", "");
                        String userId = PrefsStore.getString("userid", "");
                        // With no stored username or user id the first-time binding screen opens;
                        // with both present the second binding screen opens. The notice closes
                        // either way, and a tap outside also cancels it.
                        if (userName.equals("") || userId.equals("")) {
                            final Intent intent = new Intent(JinrApp.getInstance(), com.evvizo.core.ui.activity.BindCardActivity.class);
                            getV().startActivity(intent);
                        } else {
                            final Intent intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
                            getV().startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }).setDimAmount(0.5F).setOutCancel(true).show();
    }

}
