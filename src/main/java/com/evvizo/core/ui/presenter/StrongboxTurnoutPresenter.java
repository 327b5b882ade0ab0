/*
 * Runs the transfer screen for StrongboxTurnoutActivity, working on the asset list and productId
 * the activity holds. initRecyclerView shows that list, showTotalMoney sums principal and yield
 * over it, and loadProductInfo fetches product details for a caller's callback. showPasswordDialog
 * collects a six-digit trade password from a custom keyboard. On the sixth digit it dismisses
 * itself and calls confirmTransfer, which submits every listed asset in one safe.to.regular.create
 * request. A successful reply posts bus events, opens the result page and finishes the activity.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.ExitEvent;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.activity.FindDealPasswordActivity;
import com.evvizo.core.ui.activity.StrongboxTurnoutActivity;
import com.evvizo.core.ui.activity.TurnResultActivity;
import com.evvizo.core.ui.adapter.StrongboxTurnOutAdapter;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StrongboxTurnoutPresenter extends BasePresenter<StrongboxTurnoutActivity> {

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getView());
        getView().mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the activity's assetList, the same list that is later summed and
        // submitted.
        StrongboxTurnOutAdapter s = new StrongboxTurnOutAdapter(R.layout.item_strongbox_turnout, getView().assetList);
        getView().mRecyclerView.setAdapter(s);
    }


    /**
     * Adds each item's principal and yield, e.g. "100.00" and "1.23" give 101.23 and the label
     * "101.23元". An empty list shows "0元".
     */
    public void showTotalMoney() {
        try {
            BigDecimal total = new BigDecimal(0.00);
            for(int i = 0; i < getView().assetList.size();i++){
                String money = getView().assetList.get(i).getLock_principal();                        //持有金额
                String interest = getView().assetList.get(i).getTotal_yield();                      //持有收益
                // BigDecimal.valueOf uses the double's shortest string form, so 1.23 stays 1.23
                // rather than its exact binary value. A null or non-numeric string throws here.
                BigDecimal assetTotal = BigDecimal.valueOf(Double.valueOf(money)).add(BigDecimal.valueOf(Double.valueOf(interest)));
                total = total.add(assetTotal);
            }
            getView().mTvMoney.setText(total + "元");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts product.info for the given id and passes getData() to the callback as is, whether or
     * not the view is still present.
     */
    public void loadProductInfo(final String productId, final ResultCallback<ProductInfoModel> callback) {
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "product.info");
            dataArgs.put("productid", productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<ProductInfoModel>>(dataArgs, true) {
                    @Override
                    public void onSuccess(final BaseModel<ProductInfoModel> productInfoBaseModel, Call call, Response response) {
                        callback.onSuccess(productInfoBaseModel.getData());
                    }
                });
    }


    /**
     * 弹框密码
     */
    public void showPasswordDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    // Kept on the listener so the keyboard callback can read and rewrite the
                    // digits after convertView finds the view.
                    private DealPasswordView mPasswordView;

                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // The close icon only dismisses the dialog; no request is sent.
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Opens the password-recovery screen while the dialog stays open.
                                Intent intent = new Intent(JinrApp.getContext(), FindDealPasswordActivity.class);
                                VdsAgent.startActivity(StrongboxTurnoutPresenter.this.getView(),intent);
                            }
                        });
                        UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                        mPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                        // The view is disabled; its text is written only by the keyboard listener
                        // below.
                        mPasswordView.setEnabled(false);
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String number) {
                                String str = VdsAgent.trackEditTextSilent(mPasswordView).toString().trim();
                                // The keyboard reports delete as "-1", e.g. "123" becomes "12",
                                // and an empty field stays empty.
                                if (number.equals("-1")) {
                                    //删除操作，软键盘上删除键为-1
                                    if (str != null && str.length() > 0) {
                                        mPasswordView.setText(str.substring(0, str.length() - 1));
                                    }
                                } else {
                                    // Digits past six are ignored. The sixth digit, e.g. "12345"
                                    // plus "6", gives "123456", which dismisses the dialog and
                                    // sends the trimmed text to confirmTransfer.
                                    if (str.length() < 6) {
                                        //向输入框中写入数据
                                        str = str + number;
                                        mPasswordView.setText(str);
                                        if (str.length() == 6) {
                                            dialog.dismiss();
                                            confirmTransfer(VdsAgent.trackEditTextSilent(mPasswordView).toString().trim());
                                        }
                                    }
                                }
                            }

                            // Keyboard cancel is ignored here.
                            @Override
                            public void onCancel() {
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setShowBottom(true)
                .show();
    }


    /**
     * 弹框确定后的请求
     */
    private void confirmTransfer(String pwd) {
        // Joins each asset's moneyid with commas: ids "11" and "12" build "11,12,". The substring
        // below drops the trailing comma to send "11,12", which needs at least one asset in the
        // list.
        String moneyids="";
        for( int i =0;i<getView().assetList.size();i++){
            String moneyid = getView().assetList.get(i).getMoneyid();                    // 订单号
            moneyids = moneyids+moneyid+",";
        }
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "safe.to.regular.create");
            dataArgs.put("moneyid", moneyids.substring(0,moneyids.length()-1));
            dataArgs.put("passwd", pwd);
            // The product id comes from the activity's productId field, not from a product object.
            dataArgs.put("productid", getView().productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<OrderIdModel>>(dataArgs, true) {
                    @Override
                    public void onSuccess(final BaseModel<OrderIdModel> model, Call call, Response response) {
                        if (StrongboxTurnoutPresenter.this.getView() != null) {
                            // Order on success: post ExitEvent, start TurnResultActivity with the
                            // order id and the whole reply, post CouponListEvent, call
                            // ClickTracker, then finish. The finish comes last because the earlier
                            // steps still read productId and start from this activity.
                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new ExitEvent());
                            Intent intent = new Intent(JinrApp.getContext(), TurnResultActivity.class);//跳转转入结果页面的
                            intent.putExtra("order_id", model.getData().getOrderid());
                            intent.putExtra("order_info", model.getData());

                            VdsAgent.startActivity(StrongboxTurnoutPresenter.this.getView(),intent);

                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
                            ClickTracker.trackDailyGainTransferButton("SAFE_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON", StrongboxTurnoutPresenter.this.getView().productId);
                            StrongboxTurnoutPresenter.this.getView().finish();
                        }
                    }
                });
    }


}
