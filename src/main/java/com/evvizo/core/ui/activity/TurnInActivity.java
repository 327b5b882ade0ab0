/*
 * Runs the account transfer-in screen, from typing an amount to submitting the paid order. The
 * amount is typed on a custom numeric keyboard dialog, and coupon matching and product limits come
 * from the presenter. Confirming fetches the pay methods into the shared payList and opens a
 * confirm dialog. That dialog leads either to a card-maintenance notice or to a six-digit trade
 * password. Once the password is verified, submitOrder sends the order, and pay type "31" adds an
 * SMS-code dialog with a countdown before the result screen. The dialogs and callbacks share the
 * fields payType, payProductId, couponId, orderId and defaultPayIndex, and many of them recompute
 * whether the confirm button is enabled.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.event.SelectCouponEvent;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.PayListModel;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.adapter.TurnInPayDialogAdapter;
import com.evvizo.core.ui.presenter.TurnInPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/*
 * 账户转入页
 */
public class TurnInActivity extends BaseActivity {
    /**
     * Views bound from activity_turn_in. They are filled by loadProductInfo, loadMatchCoupon,
     * parseIntentData and the coupon event, so none of them may be used before binding.
     */
    @BindView(R.id.tv_top_text)
    TextView mTvTopText;
    @BindView(R.id.tv_small_tag)
    TextView mTvSmallTag;
    @BindView(R.id.tv_amount_text)
    TextView mTvAmountText;
    @BindView(R.id.tv_mid_text)
    TextView mTvMidText;
    /**
     * The amount field takes input only from the keyboard dialog built in showNumKeyboardDialog,
     * and its text is read back through toString() for every amount check.
     */
    @BindView(R.id.xet_amount)
    XEditText mXetAmount;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    /**
     * The enabled state is recomputed from many places (watcher, dialog close buttons, keyboard
     * dismiss, protocol checkbox) and is turned off while a pay-list or order request is in
     * flight.
     */
    @BindView(R.id.sbt_confirm_turn_in)
    public Button mSbtConfirmTurnIn;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_below)
    TextView mTvBelow;
    /**
     * Its checked state is mirrored into protocolAgreed, and it is checked again when confirm is
     * pressed, because the button can be enabled by paths that ignore the protocol.
     */
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.iv_icon_ticket)
    ImageView mIvIconTicket;
    @BindView(R.id.tv_ticket_detail)
    TextView mTvTicketDetail;
    @BindView(R.id.iv_ticket_more)
    ImageView mIvTicketMore;
    /**
     * The coupon row. Its clickability follows enable_total from the match result, and it is
     * locked when the intent already supplies a coupon.
     */
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;

    private String titleText;               // 标题名称
    private String couponUrl;               // 选择卡券的url
    private String couponName;              // 优惠券名称
    /**
     * "0" means no coupon is applied. It is sent with the pay-list and order requests and is reset
     * to "0" after every coupon match.
     */
    private String couponId;                // 优惠券id
    /**
     * May stay null until a coupon event arrives, and it is compared with the typed amount when
     * the keyboard closes.
     */
    private String couponMoney;             // 优惠券可抵扣金额
    /**
     * "-1" means nothing is selected. It is passed as the index parameter of the coupon page URL.
     */
    private String couponIndex;             // 优惠券index
    private String inputAmountText;         // 输入金额
    /**
     * The limit strings are compared after CommonUtil.stringToFloat. maxAmount holds "50000" from
     * initData until product info replaces it.
     */
    private String minAmount;               // 最小可转入金额
    private String maxAmount;               // 最大可转入金额
    /**
     * Written by the confirm click, by a pay-list response that carries pay_info money, and by the
     * confirm dialog, so its value depends on which of these ran last.
     */
    private String payAmount;               // 实际支付金额
    private String productId;               // 标的id
    private String payProductId;            // 绑卡支付时的 productid
    /**
     * "31" (the default) selects the SMS-code step after submitOrder and is the only type checked
     * for bank maintenance.
     */
    public String payType;                  // 支付类型
    private String payPassword;             // 交易密码
    private OrderIdModel orderInfo;         // 成功支付后的订单信息
    private String activeInfo;              // 活期描述
    private String eventRefId;              // 卡栏ID
    /**
     * The values "3" and "4" make jumpToTurnResult add the from_web extra.
     */
    private String fromPage;                // 来源页面
    private String orderId;                 // 请求订单之后返回的数据，支付接口需要使用
    /**
     * "0" makes loadMatchCoupon return at once, and "1" shows the coupon row when an eventRefId is
     * present.
     */
    private String showCoupon;              // 是否显示优惠券 0：不显示 1：显示
    /**
     * The text of this button doubles as the countdown counter that countdownHandler parses on
     * every tick.
     */
    private StateButton sendCodeButton;
    private NiceDialog maintainDialog;
    /**
     * The last second value parsed by countdownHandler, shown again on the button when the SMS
     * dialog is reopened after a failed code.
     */
    private int countdownSeconds;
    /**
     * Gates the amount watcher. While false, typing never toggles the confirm button.
     */
    private boolean protocolAgreed;         // 是否同意鲸鱼用户服务协议
    private UserBindingInfo bankBindingInfo;
    /**
     * This single list instance is handed to the pay dialog adapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    private List<PayListModel.ListBean> payList;
    /**
     * The dialogs are built lazily once and reused with show(). keyboardDialog alone is built
     * eagerly in initData, because the watchers call keyboardDialog.isHidden().
     */
    private BaseNiceDialog keyboardDialog;
    private BaseNiceDialog payConfirmDialog;
    private BaseNiceDialog payPasswordDialog;
    private BaseNiceDialog payMessageDialog;

    /**
     * Set each time the confirm dialog view is converted. Row taps pass it back to the adapter to
     * move the selection mark.
     */
    private RecyclerView payDialogRecycler;
    private TurnInPayDialogAdapter payDialogAdapter;
    /**
     * Kept as a field so the close button can clear a half-typed password.
     */
    private DealPasswordView dealPasswordView;
    /**
     * Finishes this screen first, then opens the result screen with the order id and model, and
     * posts a CouponListEvent on the shared bus so that subscribers can react to the spent coupon.
     */
    private void jumpToTurnResult() {
        finish();
        Intent intent = new Intent(this, TurnResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_info", orderInfo);
        // Only source pages "3" and "4" get the from_web marker on the result intent.
        if ("3".equals(fromPage) || "4".equals(fromPage)) {
            intent.putExtra("from_web", "from_web");
        }
        startActivity(intent);
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
    }
    /**
     * Holds the SelectCouponEvent subscription, which is disposed in onDestroy so the bus no
     * longer calls into a destroyed activity.
     */
    private Disposable disposable;

    /**
     * Defaults before any extras are read. parseIntentData assigns productId, fromPage, eventRefId
     * and showCoupon directly from the extras, so these defaults last only for fields it does not
     * overwrite.
     */
    public TurnInActivity() {
        payList = new ArrayList<>();
        inputAmountText = "";
        productId = "1";
        payType = "31";
        couponId = "0";
        eventRefId = "0";
        protocolAgreed = true;
        fromPage = "1";
        couponIndex = "-1";
        showCoupon = "1";
    }

    // 【接收事件】 - 优惠券变化后的更新数据事件
    private void subscribeCouponEvent() {
        // No observeOn is applied, so accept runs on whichever thread posts the event, and the
        // view update below is therefore posted to the main looper.
        disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(SelectCouponEvent.class).subscribe(new Consumer<SelectCouponEvent>() {
            @Override
            public void accept(SelectCouponEvent couponEvent) throws Exception {
                // A non-null event counts as a selection when any one of name, id or type is
                // non-empty. Any other event resets to the no-coupon state: id "0", money "0",
                // index "-1".
                if (couponEvent != null && (!TextUtils.isEmpty(couponEvent.getCouponName())
                        || !TextUtils.isEmpty(couponEvent.getCouponId()) || !TextUtils.isEmpty(couponEvent.getCouponType()))) {
                    couponName = couponEvent.getCouponName();
                    couponId = couponEvent.getCouponId();
                    couponMoney = couponEvent.getCouponMoney();
                    couponIndex = couponEvent.getIndex();
                } else {
                    couponName = "暂不使用卡券";
                    couponId = "0";
                    couponMoney = "0";
                    couponIndex = "-1";
                }
                Logger.e("BaseActivity", "TurnInActivity.accept：" + couponEvent.toString());
                // Moves the label update onto the UI thread. The coupon fields above are set
                // immediately, on the calling thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvTicketDetail.setText(couponName);
                        mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                    }
                });
            }
        });
    }

    // 初始化同意协议
    private void initProtocolText() {
        // Spans run from index 2 to the end, so the two-character prefix stays plain and only the
        // bracketed agreement title is clickable and coloured.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder("同意《鲸鱼用户服务协议》");
        spannableStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The agreement URL is the stored product_protocol base plus the login token and
                // the current productId, e.g. base?token=T&productid=1.
                String productProtocol = PrefsStore.getStringNotClear(false, "product_protocol", "") + "?token="
                        + PrefsStore.getString("token", "") + "&productid=" + productId;
                CommonUtil.routeUrl(TurnInActivity.this, productProtocol);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the link colour from the ForegroundColorSpan but removes the default
                // underline.
                ds.setUnderlineText(false);
            }
        }, 2, spannableStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_0C72E3)), 2, spannableStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(spannableStr);
        // LinkMovementMethod is what delivers taps to the ClickableSpan, and the transparent
        // highlight hides the pressed background.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    // 请求标的信息
    private void loadProductInfo(String productId) {
        ((TurnInPresenter) getPresenter()).loadProductInfo(productId, new ResultCallback<ProductInfoModel>() {
            @Override
            public void onSuccess(ProductInfoModel data) {
                // Skips view updates when the response arrives after the screen has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                mTvBelow.setText(data.getFoot_content());
                mTvTopText.setText(data.getHead_content());
                String midText;
                // Example: rate_init "4.5" with no rate_ext gives "4.5%", and with rate_ext "1.2"
                // gives "4.5% + 1.2%". buildRateText relies on exactly this layout.
                if (TextUtils.isEmpty(data.getRate_ext())) {
                    midText = data.getRate_init() + "%";
                } else {
                    midText = data.getRate_init() + "%" + " + " + data.getRate_ext() + "%";
                }
                mTvMidText.setText(buildRateText(midText));
                // The server limit replaces the placeholder and from then on caps keyboard input
                // and the confirm check.
                maxAmount = data.getMoney_max();
                mTvDescribe.setText("预计" + data.getExpected_time() + "首次收益到账\n"
                        + "最高限额" + data.getSum_max() + "元，" + "本次还可转入" + maxAmount + "元");
                couponUrl = data.getCoupon_url();       // 选择卡券的url
                minAmount = data.getMoney_min();        // 最小可转入金额
                // 输入框hint显示
                String hint = "请输入金额，" + minAmount + "元起投";
                SpannableStringBuilder hintStr = new SpannableStringBuilder(hint);
                int fontSize = (int) (getResources().getDimension(R.dimen.x46));
                // Sizes the whole hint to x46 independently of the field's text size.
                hintStr.setSpan(new AbsoluteSizeSpan(fontSize), 0, hintStr.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mXetAmount.setHint(hintStr);
                activeInfo = data.getActive_info();
                // The tag is only ever made visible here, never hidden again.
                if (!TextUtils.isEmpty(activeInfo)) {
                    mTvSmallTag.setVisibility(View.VISIBLE);
                    mTvSmallTag.setText(activeInfo);
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    // 计算匹配优惠券
    private void loadMatchCoupon(String productId, float inputMoney) {
        // showCoupon "0" turns matching off. A null showCoupon (extra absent) does not equal "0",
        // so matching still runs.
        if (TextUtils.equals("0", showCoupon)) {
            return;
        }
        ((TurnInPresenter) getPresenter()).matchCoupon(productId, inputMoney, new ResultCallback<MatchCouponModel>() {
            @Override
            public void onSuccess(MatchCouponModel data) {
                // With no usable coupons the row is greyed, its arrow hidden and taps disabled.
                // Otherwise it is highlighted and clickable.
                if (CommonUtil.stringToInt(data.getEnable_total()) == 0) {
                    mIvTicketMore.setVisibility(View.GONE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_999999));
                    mRlCoupon.setClickable(false);
                } else {
                    mIvTicketMore.setVisibility(View.VISIBLE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                    mRlCoupon.setClickable(true);
                }
                // The matched name is only displayed. couponId returns to "0", so the pay list and
                // the order carry no coupon until a SelectCouponEvent sets one.
                couponId = "0";
                mTvTicketDetail.setText(data.getSelected_name());
            }

            @Override
            public void onError(Exception e) {
                // A failed match also leaves the order without a coupon.
                couponId = "0";
            }
        });
    }

    // 构建收益率的SpanStr，支持： %的收益率、%+%的收益率
    private SpannableString buildRateText(String rate) {
        // Example "4.5% + 1.2%" (length 11): '+' is at 5, so aDotNumber is 5. "4.5" (0..3) gets
        // x116, "% " (3..5) gets x57, "+ 1.2" (5..10) gets x72 and the final "%" gets x38. Example
        // "4.5%": "4.5" gets x116 and "%" gets x57. The input must end with "%" and have one
        // character before "+".
        SpannableString spanStr = new SpannableString(rate);
        int length = spanStr.length();
        if (rate.contains("+")) {           // a% + b%
            int plusIndex = rate.indexOf("+");
            int aDotNumber = rate.substring(0, plusIndex).length();
            // a%
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116)), 0,
                    aDotNumber - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57)),
                    aDotNumber - 2, aDotNumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // b%
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x72)),
                    aDotNumber, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x38)),
                    length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {                            // a%
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116)), 0,
                    length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57)),
                    length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * Index into payList used for the maintenance check and by the maintenance dialog. The
     * pay-list scan sets it and row taps overwrite it, and it keeps its old value when no entry
     * matches.
     */
    private int defaultPayIndex = 0;
    /**
     * Fetches the pay methods for the product, amount and couponId, and opens the confirm dialog
     * on the first usable method. The confirm button stays disabled until the call returns.
     */
    private void requestPayList(String amount) {
        mSbtConfirmTurnIn.setEnabled(false);
        ((TurnInPresenter) getPresenter()).loadPayList(productId, amount, couponId, new ResultCallback<PayListModel>() {
            @Override
            public void onSuccess(PayListModel data) {
                mSbtConfirmTurnIn.setEnabled(true);
                // In-place refill keeps the adapter, which holds this same list, in sync. The
                // adapter only exists once the confirm dialog view has been converted.
                payList.clear();
                payList.addAll(data.getList());
                if (payDialogAdapter != null) {
                    Logger.e("BaseActivity", "TurnInActivity.RequestSuccess：刷新adapter");
                    payDialogAdapter.notifyDataSetChanged();
                }
                // The scan stops at the first entry with status 1 and makes it the pay method.
                // Along the way, defaultPayIndex tracks the last type "31" entry seen up to that
                // point. Example: [31/status 0, 41/status 1] gives defaultPayIndex 0 and payType
                // "41". If no entry has status 1, the last one triggers the card-limit toast and
                // no dialog opens.
                if (payList.size() > 0) {
                    for (int i=0; i<payList.size(); i++) {
                        if ("31".equals(payList.get(i).getPay_type())) {
                            defaultPayIndex = i;
                        }
                        if (CommonUtil.stringToInt(payList.get(i).getStatus()) == 1) {
                            // The dialog is built on first use, and later calls reuse it.
                            if (payConfirmDialog == null) {
                                showPayConfirmDialog();
                            }
                            payType = payList.get(i).getPay_type();
                            payProductId = payList.get(i).getPay_productid();
                            Logger.e("BaseActivity", "TurnInActivity.convertView：mPayType " + payType + " mPayProductId " + payProductId);
                            payConfirmDialog.show();
                            break;
                        } else if (i == payList.size() - 1) {
                            ToastUtils.show("超出银行卡最大单笔限额");
                        }
                    }
                }
                // A server amount in pay_info replaces the typed amount, and the confirm dialog
                // shows it when a coupon is applied.
                if (data.getPay_info() != null && data.getPay_info().getMoney() != null) {
                    payAmount = data.getPay_info().getMoney();
                }
            }

            @Override
            public void onError(Exception e) {
                // Re-enables confirm so the user can retry after a failed request.
                mSbtConfirmTurnIn.setEnabled(true);
            }
        });
    }

    // 点击输入框键盘弹出
    @OnClick({R.id.xet_amount, R.id.sbt_confirm_turn_in, R.id.rl_coupon})
    public void onViewClicked(View view) {
        // 使键盘不出现
        if (view.getId() == R.id.xet_amount) {
            // The amount field never shows the system keyboard. The custom keyboard dialog opens
            // instead, and confirm stays disabled until that dialog's dismiss listener re-checks
            // the amount.
            CommonUtil.hideKeyboard(mXetAmount);
            mSbtConfirmTurnIn.setEnabled(false);
            keyboardDialog.show();
            mXetAmount.requestFocus();
            // The field tap returns before the fast-click check, so reopening the keyboard is
            // never throttled.
            return;
        }
        // Debounces the coupon row and the confirm button.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // 跳转到线上策略卡券
            case R.id.rl_coupon:
                // Coupon page URL: couponUrl plus token, the amount, productid, action=1 and the
                // current couponIndex.
                String coupUrl = couponUrl + "?token=" + PrefsStore.getString("token","")
                        + "&money=" + mXetAmount.toString().trim() + "&productid=" + productId
                        + "&action=1&index=" + couponIndex;
                CommonUtil.routeUrl(this, coupUrl);
                break;
            // 确认转入
            case R.id.sbt_confirm_turn_in:
                // Checked again here because some paths enable the button without looking at the
                // checkbox.
                if (!mCbProtocol.isChecked()) {
                    ToastUtils.show("请确认您已同意鲸鱼用户服务协议");
                    return;
                }
                // Rejects amounts above the current limit. With the placeholder, any amount above
                // 50000 is rejected.
                if (CommonUtil.stringToFloat(maxAmount) < CommonUtil.stringToFloat(mXetAmount.toString())) {
                    ToastUtils.show("您输入的金额大于可转入的金额");
                    return;
                }
                payAmount = mXetAmount.toString().trim();
                if (payAmount.contains(".") && payAmount.endsWith(".0") && payAmount.endsWith(".00")) {
                    ToastUtils.show("投资金额必须为整数");
                    return;
                }
                // The button is disabled again after the request starts, and the pay-list callback
                // re-enables it.
                requestPayList(payAmount);
                mSbtConfirmTurnIn.setEnabled(false);
                ClickTracker.trackRegularTransferInstant(fromPage, productId);
                break;
            default:
                break;
        }
    }

    // 确认支付
    private void showPayConfirmDialog() {
        // Builds the bottom confirm dialog once, with outside taps disabled. Its close button
        // restores the confirm button, its pay button routes to the maintenance notice or the
        // password dialog, and its list shows payList with the amount to pay.
        payConfirmDialog = NiceDialog.init().setLayoutId(R.layout.dialog_confirm_pay)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close_pay_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The same enable rule used across the screen: amount above 0 and
                                // at least minAmount, and the keyboard dialog hidden. Otherwise
                                // confirm is disabled.
                                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0
                                        && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                                    if (keyboardDialog.isHidden()) {
                                        mSbtConfirmTurnIn.setEnabled(true);
                                    }
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.sbt_confirm_pay_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Only the "31" type can hit maintenance. The entry at
                                // defaultPayIndex must have both is_maintain and is_dialog set to
                                // "1" for the notice to replace the password step.
                                if ("31".equals(payType) && "1".equals(payList.get(defaultPayIndex).getIs_maintain())
                                        && "1".equals(payList.get(defaultPayIndex).getIs_dialog())) {
                                    if (maintainDialog == null) {
                                        showMaintainDialog();
                                    }
                                    maintainDialog.show();
                                } else {
                                    if (payPasswordDialog == null) {
                                        showPayPasswordDialog();
                                    }
                                    payPasswordDialog.show();
                                }
                            }
                        });
                        payDialogRecycler = (RecyclerView) holder.getView(R.id.rcv_pay_dialog);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(TurnInActivity.this);
                        payDialogRecycler.setLayoutManager(layoutManager);
                        // The adapter receives the shared payList, so later refills appear after
                        // notifyDataSetChanged.
                        payDialogAdapter = new TurnInPayDialogAdapter(R.layout.item_dialog_confirm_pay, payList);
                        payDialogRecycler.setAdapter(payDialogAdapter);
                        // With no coupon, the typed amount is shown and copied into payAmount.
                        // With a coupon, the amount from the pay-list response is shown instead.
                        if (TextUtils.isEmpty(couponId) || "0".equals(couponId)) {
                            float payMoney = CommonUtil.stringToFloat(mXetAmount.toString());
                            payDialogAdapter.payAmount = payMoney;
                            payAmount = mXetAmount.toString().trim();
                        } else {
                            payDialogAdapter.payAmount = CommonUtil.stringToFloat(payAmount);
                        }
                        TextView tvPayAmount = (TextView) holder.getView(R.id.tv_pay_amount_pay_dialog);
                        // Indices 0..7 cover the 7-character label "实际支付 ¥ " (four characters,
                        // space, ¥, space) at x44, and 0..5 colours the label text. The float is
                        // appended as-is, e.g. 100 shows as "100.0".
                        SpannableStringBuilder tvPayAmountStr = new SpannableStringBuilder("实际支付 ¥ " + payDialogAdapter.payAmount);
                        int fontSize = (int) getResources().getDimension(R.dimen.x44);
                        tvPayAmountStr.setSpan(new AbsoluteSizeSpan(fontSize), 0, 7,
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvPayAmountStr.setSpan(new ForegroundColorSpan(getResources()
                                .getColor(R.color.color_333333)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvPayAmount.setText(tvPayAmountStr);
                        payDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.rl_item) {
                                    // A row tap moves the adapter's selection mark, the entry the
                                    // maintenance check reads, and the payType and payProductId sent
                                    // with the order.
                                    payDialogAdapter.setItemClicked(payDialogRecycler, position);
                                    defaultPayIndex = position;
                                    payType = payList.get(position).getPay_type();
                                    payProductId = payList.get(position).getPay_productid();
                                }
                            }
                        });
                    }
                }).setOutCancel(false)
                .setShowBottom(true);
    }

    // “银行卡维护中”对话框
    private void showMaintainDialog() {
        // Builds the maintenance notice from the payList entry at defaultPayIndex when its view is
        // converted, showing that entry's content and button text. The button routes by the
        // entry's URL.
        maintainDialog = NiceDialog.init().setLayoutId(R.layout.dialog_bank_card_maintain)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final PayListModel.ListBean payListBean = payList.get(defaultPayIndex);
                        TextView tvReasonContent = (TextView) holder.getView(R.id.tv_reason_content);
                        tvReasonContent.setText(payListBean.getDialog_content());
                        holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        TextView tvKnow = (TextView) holder.getView(R.id.tv_know);
                        tvKnow.setText(payListBean.getDialog_button());
                        tvKnow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                String buttonUrl = payListBean.getDialog_button_url();
                                if (!TextUtils.isEmpty(buttonUrl) &&
                                        (buttonUrl.startsWith("http") || buttonUrl.startsWith("https"))) {
                                    CommonUtil.routeUrl(TurnInActivity.this, buttonUrl);
                                } else if ("inside://unbindcard".equals(buttonUrl)) {
                                    jumpToChangeBankCard();
                                } else if ("inside://bindcard".equals(buttonUrl)) {
                                    Intent intent = new Intent(TurnInActivity.this, BindCardActivity.class);
                                    TurnInActivity.this.startActivity(intent);
                                } else {
                                    jumpToChangeBankCard();
                                }
                            }
                        });
                    }
                });
    }

    // 卡信息维护, 点击跳转到 换绑银行卡
    private void jumpToChangeBankCard() {
        ((TurnInPresenter) getPresenter()).getBankCardInfo(new ResultCallback<UserBindingInfo>() {
            @Override
            public void onSuccess(UserBindingInfo data) {
                if (!isFinishing()) {
                    bankBindingInfo = data;
                    Intent intent = new Intent(TurnInActivity.this, ChangeBankCardActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bankBindingInfo);
                    intent.putExtras(bundle);
                    TurnInActivity.this.startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.printException(e);
            }
        });
    }

    // 底部弹出数字键盘
    private void showNumKeyboardDialog() {
        // Builds the amount keyboard dialog. Each key is applied to inputAmountText and written
        // back to the field. On dismiss, the dialog re-matches coupons and re-checks the confirm
        // button.
        keyboardDialog = NiceDialog.init().setLayoutId(R.layout.layout_num_keyboard)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final UserMessageKeyboardView userMessageKeyboardView =
                                (UserMessageKeyboardView) holder.getView(R.id.keyboardView);
                        userMessageKeyboardView.setFocusable(true);
                        userMessageKeyboardView.requestFocus();
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String s) {
                                // Re-reads the field on every key, so inputAmountText follows any
                                // clamping or clearing done by earlier keys.
                                inputAmountText = VdsAgent.trackEditTextSilent(mXetAmount).toString().trim();
                                // A leading zero on an empty field is dropped.
                                if (TextUtils.isEmpty(inputAmountText) && s.equals("0")) {
                                    mXetAmount.setText("");
                                } else if (s.equals("-1")) {
                                    // 删减 - 删除一位
                                    int length = inputAmountText.length();
                                    if (length > 0) {
                                        // 获取的是在当前输入数字后移动一位的位置
                                        int index = mXetAmount.getSelectionStart();
                                        // Removes the character before the cursor. Example "1234"
                                        // with the cursor at 2: the parts "1" and "34" give "134"
                                        // and the cursor moves to 1. With the cursor at the end
                                        // (4), the result is "123" with the cursor at 3.
                                        if (index > 0) {
                                            String leftText = "";
                                            String rightText = inputAmountText.substring(0, index - 1);
                                            if (index != length) {
                                                leftText = inputAmountText.substring(index, length);
                                            } else {
                                                rightText = rightText.substring(0, length - 1);
                                            }
                                            inputAmountText = rightText + leftText;
                                            mXetAmount.setText(inputAmountText);
                                            mXetAmount.setSelection(index - 1);
                                        }
                                    }
                                } else {
                                    // 拼接数字
                                    inputAmountText = inputAmountText + s;
                                    mXetAmount.setText(inputAmountText);
                                    // Clamps to the limit. Example: maxAmount "50000" and typed
                                    // "6000" then "0" shows "50000".
                                    if (CommonUtil.stringToFloat(inputAmountText) >= CommonUtil.stringToFloat(maxAmount)) {
                                        mXetAmount.setText(maxAmount + "");
                                    }
                                    // A limit of 0 or less means nothing more can be transferred,
                                    // so the field is cleared and the cursor is not moved.
                                    if (CommonUtil.stringToFloat(maxAmount) <= 0) {
                                        // 可转入金额已超过最大限额
                                        ToastUtils.show("您已超过最大限额");
                                        mXetAmount.setText("");
                                        return;
                                    }
                                    // 设置光标不要离开最右边
                                    mXetAmount.setSelection(mXetAmount.toString().trim().length());
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }).setOnDismissListener(new NiceDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Logger.e("BaseActivity", "TurnInActivity.DialogDismissListener：数字键盘消失了...");
                        if (!TextUtils.isEmpty(mXetAmount.toString())) {
                            String amount = mXetAmount.toString();
                            if (CommonUtil.stringToFloat(amount) < CommonUtil.stringToFloat(couponMoney)
                                    || TextUtils.equals("0", couponId)) {
                                loadMatchCoupon(productId, CommonUtil.stringToFloat(amount));
                            }
                            if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0 && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                                mSbtConfirmTurnIn.setEnabled(true);
                            }
                        }
                    }
                }).setShowBottom(true)
                .setDimAmount(0f).setOutCancel(true);
    }

    // 初始化Amount EditText
    private void initAmountInput() {
        // Recomputes the confirm button on every text change, but only while the protocol is
        // agreed. The button stays disabled while the keyboard dialog is showing.
        mXetAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (protocolAgreed) {
                    if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0
                            && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                        if (keyboardDialog.isHidden()) {
                            mSbtConfirmTurnIn.setEnabled(true);
                        }
                    } else {
                        mSbtConfirmTurnIn.setEnabled(false);
                    }
                }
            }
        });
        // Turning off long-press removes the selection and paste actions, so the custom keyboard
        // is the only way to enter an amount.
        mXetAmount.setLongClickable(false);
    }

    // 初始化同意协议状态
    private void initProtocolCheck() {
        // Unchecking always disables confirm. Rechecking enables it only for a valid amount, and
        // unlike the other paths it does not look at the keyboard dialog.
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                protocolAgreed = isChecked;
                if (!protocolAgreed) {
                    mSbtConfirmTurnIn.setEnabled(false);
                } else if (protocolAgreed && !TextUtils.isEmpty(mXetAmount.toString().trim())
                        && CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0
                        && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                    mSbtConfirmTurnIn.setEnabled(true);
                }
            }
        });
    }

    // 解析传参
    private void parseIntentData() {
        // Reads the launch extras. Extras that are absent become null in productId, fromPage,
        // eventRefId and showCoupon.
        Intent intent = TurnInActivity.this.getIntent();
        if (intent != null) {
            titleText = intent.getStringExtra("title");
            productId = intent.getStringExtra("product_id");
            fromPage = intent.getStringExtra("from_page");
            eventRefId = intent.getStringExtra("event_ref_id");
            String cid = intent.getStringExtra("couponId");
            String cname = intent.getStringExtra("couponName");
            showCoupon = intent.getStringExtra("isShowCoupon");
            // A coupon passed in the intent is taken only when both its id and name are non-empty
            // and not "0". The row is then locked so that the coupon cannot be changed.
            if (!TextUtils.isEmpty(cid) && !TextUtils.equals("0", cid) && !TextUtils.isEmpty(cname) && !TextUtils.equals("0", cname)) {
                couponId = cid;
                couponName = cname;
                mTvTicketDetail.setText(couponName);
                mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                mRlCoupon.setClickable(false);
            }
            Logger.e("BaseActivity", "TurnInActivity.getIntentInfo：productId: " + productId + " productTypeId: " + payProductId);
            Logger.e("BaseActivity", "TurnInActivity.getIntentInfo：mEventRefId = " + eventRefId);
            // Row visibility is changed only when eventRefId is non-empty and not "0". Then
            // showCoupon "1" shows the row and any other value hides it.
            if (!TextUtils.equals("0", eventRefId) && !TextUtils.isEmpty(eventRefId)) {
                if (TextUtils.equals("1", showCoupon)) {
                    mRlCoupon.setVisibility(View.VISIBLE);
                } else {
                    mRlCoupon.setVisibility(View.GONE);
                }
            }
        }
    }

    // 显示支付短信验证
    public void showPayMessageDialog() {
        // Builds the SMS-code dialog for the current orderId. The send button re-requests a code,
        // and a countdown runs on the send button's text. Six digits typed on the keyboard confirm
        // the payment, and success opens the result screen.
        payMessageDialog = NiceDialog.init().setLayoutId(R.layout.dialog_pay_message)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog2) {
                        holder.setOnClickListener(R.id.iv_close_pay_message_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payMessageDialog.dismiss();
                                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0
                                        && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                                    if (keyboardDialog.isHidden()) {
                                        mSbtConfirmTurnIn.setEnabled(true);
                                    }
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });
                        sendCodeButton = (StateButton) holder.getView(R.id.sbt_send_message);
                        holder.setOnClickListener(R.id.sbt_send_message, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((TurnInPresenter) getPresenter()).sendPayMessage(orderId, new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel data) {
                                        // After onDestroy the handler is null, so a late response
                                        // does nothing.
                                        if (countdownHandler == null) {
                                            return;
                                        }
                                        // The count restarts at 120 only when the previous
                                        // countdown has finished. The immediate message then ticks
                                        // it to 119.
                                        if (TextUtils.equals("重新获取", sendCodeButton.getText().toString())) {
                                            sendCodeButton.setText("120");
                                            sendCodeButton.setEnabled(false);
                                            sendCodeButton.setTextColor(getResources().getColor(R.color.color_0C72E3));
                                        }
                                        countdownHandler.sendEmptyMessage(0);
                                        ToastUtils.show("验证码已成功发送到您的手机");
                                    }
                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                            }
                        });
                        final UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                        userMessageKeyboardView.setFocusable(true);
                        userMessageKeyboardView.requestFocus();
                        final XEditText xetMessage = (XEditText) holder.getView(R.id.xet_message);
                        xetMessage.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                        xetMessage.setTextIsSelectable(true);
                        xetMessage.setCursorVisible(true);
                        // Any touch clears the code and consumes the event, so editing happens
                        // only through the keyboard.
                        xetMessage.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                xetMessage.setText("");
                                return true;
                            }
                        });
                        // Starts counting down one second after the view is built, from the number
                        // currently on the send button.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String s) {
                                String text = VdsAgent.trackEditTextSilent(xetMessage).toString().trim();
                                // "-1" deletes the last digit, and a field with one digit or none
                                // becomes empty.
                                if (s.equals("-1")) {
                                    // 删减 - 删除一位
                                    int length = text.length();
                                    if (length > 1) {
                                        xetMessage.setText(text.substring(0, length - 1));
                                    } else {
                                        xetMessage.setText("");
                                    }
                                } else {
                                    // At six digits further keys are ignored, and reaching exactly
                                    // six submits the code.
                                    if (text.length() >= 6) {
                                        // 已输入6位，不再拼接
                                    } else {
                                        // 拼接数字
                                        text = text + s;
                                        xetMessage.setText(text);
                                        if (text.length() == 6) {
                                            final String messageCode = VdsAgent.trackEditTextSilent(xetMessage).toString().trim();
                                            // 6位验证码输入之后调用接口
                                            payMessageDialog.dismiss();
                                            xetMessage.setText("");
                                            mSbtConfirmTurnIn.setEnabled(false);
                                            mXetAmount.setEnabled(false);
                                            ((TurnInPresenter) getPresenter()).confirmPayMessage(orderId, messageCode, new ResultCallback<OrderIdModel>() {

                                                @Override
                                                public void onSuccess(OrderIdModel data) {
                                                    mSbtConfirmTurnIn.setEnabled(true);
                                                    mXetAmount.setEnabled(true);
                                                    // Replaces the order with the confirmed one before
                                                    // leaving for the result screen.
                                                    orderInfo = data;
                                                    orderId = orderInfo.getOrderid();
                                                    jumpToTurnResult();
                                                    ClickTracker.trackTransferVerifySuccess(fromPage, productId);
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    Logger.e("BaseActivity", "TurnInActivity.RequestError：" + e.toString());
                                                    mSbtConfirmTurnIn.setEnabled(true);
                                                    mXetAmount.setEnabled(true);
                                                    // Only the error whose message is "1000305" reopens
                                                    // the dialog, with the code cleared and the last
                                                    // countdown value shown. Any other error just
                                                    // unlocks the inputs.
                                                    if ("1000305".equals(e.getMessage())) {
                                                        xetMessage.setText("");
                                                        payMessageDialog.show();
                                                        sendCodeButton.setText(countdownSeconds + "");
                                                        sendCodeButton.setTextColor(getResources().getColor(R.color.color_0C72E3));
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                                Logger.e("BaseActivity", "TurnInActivity.onPasswordOverListener：" + VdsAgent.trackEditTextSilent(xetMessage));
                                xetMessage.setSelection(VdsAgent.trackEditTextSilent(xetMessage).toString().length());
                            }
                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                }).setOnDismissListener(new NiceDialog.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the dialog removes pending ticks, which stops the countdown.
                        countdownHandler.removeMessages(0);
                    }
                }).setOutCancel(false)
                .setShowBottom(true);
    }

    // 显示交易密码输入框
    public void showPayPasswordDialog() {
        // Builds the trade-password dialog. Six keyboard digits are verified by the presenter, and
        // success goes on to submitOrder.
        payPasswordDialog = NiceDialog.init().setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog1) {
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payPasswordDialog.dismiss();
                                // Clears any partial password so that reopening starts empty.
                                if (dealPasswordView != null) {
                                    dealPasswordView.setText("");
                                }
                                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0
                                        && CommonUtil.stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minAmount)) {
                                    if (keyboardDialog.isHidden()) {
                                        mSbtConfirmTurnIn.setEnabled(true);
                                    }
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(TurnInActivity.this, FindDealPasswordActivity.class);
                                TurnInActivity.this.startActivity(intent);
                            }
                        });
                        final UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                        userMessageKeyboardView.setFocusable(true);
                        userMessageKeyboardView.requestFocus();
                        dealPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                        // Disabled so that the view changes only through the custom keyboard.
                        dealPasswordView.setEnabled(false);
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String s) {
                                String text = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();
                                if (s.equals("-1")) {
                                    // 删减 - 删除一位
                                    int length = text.length();
                                    if (length > 1) {
                                        dealPasswordView.setText(text.substring(0, length - 1));
                                    } else {
                                        dealPasswordView.setText("");
                                    }
                                } else {
                                    if (text.length() >= 6) {
                                        // 已输入6位，不再拼接
                                    } else {
                                        // 拼接数字
                                        text = text + s;
                                        dealPasswordView.setText(text);
                                        // The password is stored in payPassword for submitOrder,
                                        // and the view is cleared right after the request is sent,
                                        // before its result arrives.
                                        if (text.length() == 6) {
                                            // 6位密码输入之后调用接口
                                            payPasswordDialog.dismiss();
                                            payPassword = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();
                                            ((TurnInPresenter) getPresenter()).verifyTradePassword(payPassword, new ResultCallback<BaseModel>() {
                                                @Override
                                                public void onSuccess(BaseModel data) {
                                                    submitOrder();
                                                    ClickTracker.trackRegularTransferConfirm(fromPage, productId);
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // A failed verification reopens the dialog for
                                                    // another try.
                                                    payPasswordDialog.show();
                                                }
                                            });
                                            dealPasswordView.setText("");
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

    // 提交订单
    private void submitOrder() {
        // Sends the parsed amount, payPassword, couponId, eventRefId, payType, payProductId and
        // productId. Confirm stays disabled until the call returns.
        mSbtConfirmTurnIn.setEnabled(false);
        ((TurnInPresenter) getPresenter()).submitOrder(CommonUtil.stringToFloat(mXetAmount.toString()),
                payPassword, couponId, eventRefId, payType, payProductId, productId,
                new ResultCallback<OrderIdModel>() {

                    @Override
                    public void onSuccess(OrderIdModel data) {
                        orderInfo = data;
                        orderId = orderInfo.getOrderid();
                        mSbtConfirmTurnIn.setEnabled(true);
                        // For type "31" the SMS-code dialog confirms the order next. Every other
                        // type goes straight to the result screen.
                        if ("31".equals(payType)) {
                            if (payMessageDialog == null) {
                                showPayMessageDialog();
                            }
                            payMessageDialog.show();
                        } else {
                            jumpToTurnResult();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        mSbtConfirmTurnIn.setEnabled(true);
                    }
                });
    }

    /**
     * The default Handler constructor binds to the looper of the thread creating the activity.
     * Each message 0 parses the button text, decrements it and reschedules itself one second
     * later. Example: "3" shows 2, then 1, and the next tick reaches 0, which shows "重新获取" and
     * enables the button.
     */
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (sendCodeButton == null) {
                return;
            }
            if (msg.what == 0) {
                countdownSeconds = CommonUtil.stringToInt(sendCodeButton.getText().toString());
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    sendCodeButton.setText("重新获取");
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                } else {
                    sendCodeButton.setText(countdownSeconds + "");
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_in;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names the page for the analytics library.
        GrowingIO.getInstance().setPageName(this, "转入界面");
        // Without a login, the screen finishes and opens LoginActivity, and none of the setup
        // below runs.
        if (!CommonUtil.isLoggedIn()) {
            TurnInActivity.this.finish();
            ToastUtils.show("您还未登录，请先进行登录");
            Intent intent = new Intent(TurnInActivity.this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        parseIntentData();
        // Must come before initAmountInput, because the watcher calls keyboardDialog.isHidden() on
        // the first text change.
        showNumKeyboardDialog();
        initAmountInput();
        initProtocolCheck();
        mIvTicketMore.setVisibility(View.GONE);
        // Placeholder limit until loadProductInfo returns the real one.
        maxAmount = "50000";
        // 匹配优惠券信息
        if (TextUtils.equals("0", couponId)) {
            // The first match uses 50000 as the amount and only runs when the intent did not
            // supply a coupon.
            loadMatchCoupon(productId, 50000);
        }
        // 加载标的信息
        loadProductInfo(productId);
        // 初始化协议文案
        initProtocolText();
        // 【接受事件】 - 优惠券变化后的更新数据事件
        subscribeCouponEvent();
        ClickTracker.trackTransferSelect(fromPage, productId);
        mXetAmount.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the keyboard open only after the first layout
                // pass, and only once.
                mXetAmount.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                keyboardDialog.show();
            }
        });
    }

    @Override
    public TurnInPresenter createPresenter() {
        return new TurnInPresenter();
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(0,
                "转入到活期", "限额说明");
        if (!TextUtils.isEmpty(titleText)) {
            getCommonTitleText().setText("转入到" + titleText);
        }
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String limitExplainUrl = PrefsStore.getStringNotClear(false, "limit_explain", "") + "?token="
                        + PrefsStore.getString("token", "") + "&productid=" + productId;
                CommonUtil.routeUrl(TurnInActivity.this, limitExplainUrl);
            }
        });
        if (TextUtils.equals("10", productId)) {
            getCommonRightText().setVisibility(View.GONE);
        } else {
            getCommonRightText().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }
        if (payConfirmDialog != null && payConfirmDialog.isVisible()) {
            payConfirmDialog.dismiss();
        }
        if (keyboardDialog != null && keyboardDialog.isVisible()) {
            keyboardDialog.dismiss();
        }
        super.onDestroy();
    }
}
