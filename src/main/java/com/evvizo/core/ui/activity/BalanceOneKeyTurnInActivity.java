/*
 * Lets a logged-in user move an amount into a product. The amount and product come from the
 * launching screen. On start the screen loads the product's limits and rate text and a best-match
 * coupon. The confirm button stays enabled only while the protocol box is checked and the amount
 * meets the minimum. A six-digit trade password is collected in a dialog and verified before the
 * order is created; on success the screen closes and opens the result page. Coupon picks made
 * elsewhere arrive over an event bus and set the coupon fields that the order request and coupon
 * page URL read back.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.CouponListEvent;
import com.evvizo.core.event.SelectCouponEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.BalanceOneKeyTurnInPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 转入页面
 */

public class BalanceOneKeyTurnInActivity extends BaseActivity<BalanceOneKeyTurnInPresenter> {
    @BindView(R.id.tv_below)
    TextView mTvBelow;
    @BindView(R.id.tv_top_text)
    TextView mTvTopText;
    @BindView(R.id.tv_mid_text)
    TextView mTvMidText;
    @BindView(R.id.tv_small_tag)
    TextView mTvSmallTag;
    @BindView(R.id.tv_describe)
    TextView mTvDescribe;
    @BindView(R.id.tv_ticket_detail)
    TextView mTvTicketDetail;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.xet_amount)
    XEditText mXetAmount;
    @BindView(R.id.iv_ticket_more)
    ImageView mIvTicketMore;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.sbt_confirm_turn_in)
    public Button mSbtConfirmTurnIn;
    /**
     * Digit display inside the password dialog, set each time the dialog builds its view; only the
     * custom keypad edits it, since the view itself is disabled.
     */
    private DealPasswordView dealPasswordView;
    private String title;
    private String money;
    private String maxMoney;
    private String couponUrl;
    /**
     * Six-digit password kept after the display is cleared, so the order request can still send it
     * once verification returns.
     */
    private String dealPassword;
    /**
     * "0" stands for no coupon; it is reset by the coupon-match callbacks and replaced by a coupon
     * picked over the event bus.
     */
    private String couponId = "0";
    private String ticketFlag = "0";
    private String orderId;
    private String productId = "1";
    /**
     * Built lazily by showPasswordDialog and reused, so every caller checks for null before
     * calling show().
     */
    private BaseNiceDialog passwordDialog;
    private String activeInfo;
    private OrderIdModel orderInfo;
    private String minMoney;
    /**
     * Bus subscription for coupon picks, disposed in onDestroy so late events do not reach a
     * destroyed screen.
     */
    private Disposable disposable;
    public String payType = "11";
    private String payProductId;

    private String couponMoneyFlag = "1";
    private String couponName;
    private String couponValue;
    /**
     * "-1" means no coupon index chosen; it is sent as the index parameter when the coupon page
     * opens.
     */
    private String couponIndexValue = "-1";
    /**
     * Read by openResult: only "3" or "4" adds the from_web extra.
     */
    private String payMode = "1";
    private String moneyFlag;
    /**
     * Starts true so the amount watcher can enable the button before the checkbox ever changes.
     */
    private boolean protocolChecked = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance_one_key_turn_in;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(BalanceOneKeyTurnInActivity.this, "转入界面");
        // When not logged in, the screen closes and opens login, and the return skips all further
        // setup.
        if (!CommonUtil.isLoggedIn()) {
            finish();
            ToastUtils.showToast("您还未登录，请先进行登录");
            startActivity(new Intent(BalanceOneKeyTurnInActivity.this, LoginActivity.class));
            return;
        }

        // Extras must be read first: productId and money feed the coupon and product loads below.
        // A missing extra replaces the defaults of productId and payType with null.
        readIntentExtras();
        bindAmountWatcher();
        bindProtocolCheck();
        mIvTicketMore.setVisibility(View.GONE);

        // Placeholder limit used until loadProductInfo replaces it with the product's money_max.
        maxMoney = "50000";
        mXetAmount.setEnabled(false);

        mXetAmount.setText(money);
        // couponId is still at its "0" default here, so the best-match coupon lookup runs on every
        // fresh start.
        if (TextUtils.equals("0", couponId)) {
            loadCouponMatch(productId, money);
        }
        loadProductInfo(productId);
        initProtocolText();
        // Subscribed last, after the views and fields it updates are set up.
        subscribeTurnInEvent();
    }

    /**
     * 同意《用户服务协议》，点击打开协议页面
     */
    private void initProtocolText() {
        SpannableStringBuilder protocolText = new SpannableStringBuilder("同意《蓝帆用户服务协议》");
        // The span starts at index 2, so the first two characters stay plain text and only the
        // bracketed protocol name is clickable. Its underline is removed, and a tap opens the
        // protocol URL with the token and product id.
        protocolText.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String productUrl = PrefsStore.getStringNotClear(false, "product_protocol", "") + "?token=" + PrefsStore.getString("token", "") + "&productid=" + productId;
                CommonUtil.routeUrl(BalanceOneKeyTurnInActivity.this, productUrl);
            }
        }, 2, protocolText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        protocolText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_0C72E3)), 2, protocolText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvProtocol.setText(protocolText);
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // Transparent highlight keeps a tap on the link from painting a background.
        mTvProtocol.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * 服务端传入数据初始化
     */
    public static Intent createIntent(String title, String productId, String money, String moneyFlag, String payType, String payProductId) {
        // Uses the application instance as context. The extra keys must match those read in
        // readIntentExtras.
        Intent intent = new Intent(JinrApp.getInstance(), BalanceOneKeyTurnInActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("product_id", productId);
        intent.putExtra("money", money);
        intent.putExtra("money_flag", moneyFlag);
        intent.putExtra("pay_type", payType);
        intent.putExtra("pay_product_id", payProductId);
        return intent;
    }


    /**
     * 获取产品详情数据
     */
    private void loadProductInfo(String productId) {
        getPresenter().getProductInfo(productId, new ResultCallback<ProductInfoModel>() {
            @Override
            public void onSuccess(ProductInfoModel productInfoModel) {
                // The reply may land after the screen is closing; skip view updates then.
                if (isFinishing()) {
                    return;
                }
                mTvBelow.setText(productInfoModel.getFoot_content());
                mTvTopText.setText(productInfoModel.getHead_content());
                String rateInit;
                // Builds "6.5%" when there is no extra rate, or "6.5% + 1.2%" when there is, which
                // buildRateText then sizes part by part.
                if (TextUtils.isEmpty(productInfoModel.getRate_ext())) {
                    rateInit = productInfoModel.getRate_init() + "%";
                } else {
                    rateInit = productInfoModel.getRate_init() + "% + " + productInfoModel.getRate_ext() + "%";
                }
                SpannableString spannableString = buildRateText(rateInit);

                mTvMidText.setText(spannableString);
                // The server limit replaces the 50000 placeholder. The confirm check compares the
                // entered amount against it, and the description text shows it.
                maxMoney = productInfoModel.getMoney_max();
                mTvDescribe.setText("预计" + productInfoModel.getExpected_time() + "首次收益到账\n最高限额" + productInfoModel.getSum_max() + "元，本次还可转入" + maxMoney + "元");
                couponUrl = productInfoModel.getCoupon_url();

                minMoney = productInfoModel.getMoney_min();
                String hintString = "请输入金额，" + minMoney + "元起投";
                SpannableStringBuilder hint = new SpannableStringBuilder(hintString);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x46));
                // The size span covers the whole hint, so the placeholder text gets its own font
                // size rather than the field's.
                hint.setSpan(absoluteSizeSpan, 0, hint.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mXetAmount.setHint(hint);
                activeInfo = productInfoModel.getActive_info();
                // The activity tag is made visible only when the product has activity text.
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

    /**
     * 获取卡券匹配信息
     */
    private void loadCouponMatch(String productId, String money) {
        getPresenter().getBalanceBestMatchCoupon(productId, money, new ResultCallback<MatchCouponModel>() {
            @Override
            public void onSuccess(MatchCouponModel matchCouponModel) {
                // The matched coupon is only displayed; couponId stays "0" until the user picks
                // one over the bus.
                couponId = "0";
                mTvTicketDetail.setText(matchCouponModel.getSelected_name());
                // With no usable coupons the row is greyed and made unclickable, and the password
                // dialog opens at once.
                if (CommonUtil.stringToInt(matchCouponModel.getEnable_total()) == 0) {
                    mIvTicketMore.setVisibility(View.GONE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_999999));
                    mRlCoupon.setClickable(false);
                    // Built on first use; show() then displays the same instance each time.
                    if (passwordDialog == null) {
                        showPasswordDialog();
                    }
                    passwordDialog.show();
                } else {
                    // Usable coupons exist: the arrow shows, the text turns red, and the row opens
                    // the coupon page.
                    mIvTicketMore.setVisibility(View.VISIBLE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                    mRlCoupon.setClickable(true);
                }
            }

            @Override
            public void onError(Exception e) {
                couponId = "0";
            }
        });
    }

    /**
     * 利率的拼接
     */
    private SpannableString buildRateText(String text) {
        SpannableString spannableString = new SpannableString(text);
        int length = spannableString.length();
        // Two-rate text gets four size spans, one-rate text gets two. Example "6.5% + 1.2%"
        // (length 11): i = 5, so "6.5" gets x116, "% " gets x57, "+ 1.2" gets x72 and the final
        // "%" gets x38.
        if (text.contains("+")) {
            // i is the index of "+", since the prefix before it has exactly that length; i - 2
            // then points at the "%" of the base rate.
            int i = text.substring(0, text.indexOf("+")).length();

            AbsoluteSizeSpan dimen58 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116));
            spannableString.setSpan(dimen58, 0, i - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            AbsoluteSizeSpan dimen30 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57));
            spannableString.setSpan(dimen30, i - 2, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            AbsoluteSizeSpan dimen38 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x72));
            spannableString.setSpan(dimen38, i, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan dimen30_1 = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x38));
            spannableString.setSpan(dimen30_1, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116));
            // Single rate, e.g. "6.5%" (length 4): 0..3 "6.5" gets x116 and 3..4, the "%", gets
            // x57.
            spannableString.setSpan(sizeSpan, 0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57));
            spannableString.setSpan(absoluteSizeSpan, length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 获取用户在上一个界面输入的数据
     */
    private void readIntentExtras() {
        // Each extra is read as a String; the launching screen is expected to use createIntent so
        // the keys match.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            productId = intent.getStringExtra("product_id");
            money = intent.getStringExtra("money");
            moneyFlag = intent.getStringExtra("money_flag");
            payType = intent.getStringExtra("pay_type");
            payProductId = intent.getStringExtra("pay_product_id");
        }
    }

    /**
     * 金额输入监听事件
     */
    private void bindAmountWatcher() {
        mXetAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The button is only changed while the protocol is accepted; otherwise the
                // checkbox listener keeps it disabled.
                if (protocolChecked) {
                    // Enabled only for an amount above zero and at least minMoney, so a minimum of
                    // 100 rejects 99.5 and accepts 100.
                    if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0 && CommonUtil
                            .stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minMoney)) {
                        mSbtConfirmTurnIn.setEnabled(true);
                    } else {
                        mSbtConfirmTurnIn.setEnabled(false);
                    }
                }


            }
        });
    }

    private void bindProtocolCheck() {
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is shared with the amount watcher, which reads it on every text change.
                protocolChecked = isChecked;
                if (!protocolChecked) {
                    mSbtConfirmTurnIn.setEnabled(false);
                } else if (protocolChecked) {
                    // Re-checking enables the button only for a valid amount; a failing amount
                    // leaves the button as it was.
                    if (!TextUtils.isEmpty(mXetAmount.toString().trim()) && CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0 && CommonUtil
                            .stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minMoney)) {
                        mSbtConfirmTurnIn.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * 监听卡券选择结果
     */
    private void subscribeTurnInEvent() {
        // Coupon pages post SelectCouponEvent on the shared bus; each event overwrites the coupon
        // fields used by the order and by the coupon URL.
        disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(SelectCouponEvent.class).subscribe(new Consumer<SelectCouponEvent>() {
            @Override
            public void accept(final SelectCouponEvent selectCouponEvent) throws Exception {
                // An event is taken as a real pick if any of name, id or type is non-empty.
                // Otherwise the fields reset to the no-coupon values "0" and "-1", and a no-coupon
                // label is shown.
                if (selectCouponEvent != null && (!TextUtils.isEmpty(selectCouponEvent.getCouponName()) || !TextUtils.isEmpty(selectCouponEvent.getCouponId()) || !TextUtils.isEmpty
                        (selectCouponEvent.getCouponType()))) {
                    couponName = selectCouponEvent.getCouponName();
                    couponId = selectCouponEvent.getCouponId();
                    couponValue = selectCouponEvent.getCouponMoney();
                    couponIndexValue = selectCouponEvent.getIndex();
                } else {
                    couponName = "暂不使用卡券";
                    couponId = "0";
                    couponValue = "0";
                    couponIndexValue = "-1";
                }
                Logger.e("BaseActivity", "TurnInActivity.accept：" + selectCouponEvent.toString());
                // The bus may deliver on a background thread, so the label update is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mTvTicketDetail.setText(couponName);
                        mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                    }
                });
            }
        });
    }

    /**
     * 创建订单
     */
    private void submitOrder() {
        // Disabled up front so a second tap cannot start a duplicate order while the request is
        // pending.
        mSbtConfirmTurnIn.setEnabled(false);
        //请求接口
        getPresenter().createBalanceOrder(mXetAmount.toString(), dealPassword, couponId, ticketFlag, payType,payProductId, productId, moneyFlag,new ResultCallback<OrderIdModel>() {
            @Override
            public void onSuccess(OrderIdModel s) {
                // Kept in fields because openResult passes both the id and the whole model to the
                // result page.
                orderInfo = s;
                orderId = orderInfo.getOrderid();
                mSbtConfirmTurnIn.setEnabled(true);
                openResult();
            }

            @Override
            public void onError(Exception e) {
                // A failed request re-enables the button so the user can retry.
                mSbtConfirmTurnIn.setEnabled(true);
            }
        });

    }

    /**
     * 打开转入结果页
     */
    private void openResult(){
        // Finishing before starting the result page keeps this screen out of the back stack.
        finish();
        Intent intent = new Intent(BalanceOneKeyTurnInActivity.this, TurnResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_info", orderInfo);
        if (TextUtils.equals("3", payMode)||TextUtils.equals("4", payMode)) {
            intent.putExtra("from_web", "from_web");
        }
        startActivity(intent);
        // Posted after the result page starts, so listeners of CouponListEvent can refresh the
        // coupon list after the order.
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
    }

    @Override
    public void initTitle(View titleView) {
        // Sets a default title, then replaces it with one built from the product title when one
        // was passed in.
        setCommonTitle(0, "转入到周定期", "限额说明");
        if (!TextUtils.isEmpty(title)) {
            getCommonTitleText().setText("转入到" + title);
        }
        // The right title text opens the limit explanation page, with the token and product id
        // appended as query parameters.
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String productUrlStr = PrefsStore.getStringNotClear(false, "limit_explain", "") + "?token=" + PrefsStore.getString("token", "") + "&productid=" + productId;
                CommonUtil.routeUrl(BalanceOneKeyTurnInActivity.this, productUrlStr);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops coupon events from reaching views after destroy.
        if (disposable != null) {
            disposable.dispose();
        }
        // A dialog left visible is dismissed before the activity goes away.
        if (passwordDialog != null && passwordDialog.isVisible()) {
            passwordDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rl_coupon, R.id.sbt_confirm_turn_in, R.id.xet_amount})
    public void onViewClicked(View view) {
        // Tapping the amount field hides the keyboard and disables confirm; this path runs before
        // the fast-click guard.
        if (view.getId() == R.id.xet_amount) {
            CommonUtil.hideKeyboard(mXetAmount);
            mSbtConfirmTurnIn.setEnabled(false);
            mXetAmount.requestFocus();
            return;
        }
        // The fast-click guard applies only to the coupon row and the confirm button.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_coupon:
                CommonUtil.routeUrl(BalanceOneKeyTurnInActivity.this, couponUrl + "?token=" + PrefsStore.getString("token", "") + "&money=" + mXetAmount.toString().trim() + "&productid=" +
                        productId + "&action=1&index=" + couponIndexValue);
                break;
            case R.id.sbt_confirm_turn_in:
                // Checked again here even though unchecking already disables the button.
                if (!mCbProtocol.isChecked()) {
                    ToastUtils.showToast("请确认您已同意蓝帆用户服务协议");
                    return;
                }
                // Example: maxMoney 2000 and amount 2500 shows the over-limit toast and stops
                // before the password step.
                if (CommonUtil.stringToFloat(maxMoney) < CommonUtil.stringToFloat(mXetAmount.toString())) {
                    ToastUtils.showToast("您输入的金额大于可转入的金额");
                    return;
                }
                // Kept in money before the password step.
                money = mXetAmount.toString().trim();
                mSbtConfirmTurnIn.setEnabled(false);
                // The dialog is built on first use, then shown; the order starts only after the
                // password is verified.
                if (passwordDialog == null) {
                    showPasswordDialog();
                }

                passwordDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Only builds and configures the dialog into passwordDialog; callers must call show()
     * themselves. Its views are wired each time NiceDialog converts the layout.
     */
    public void showPasswordDialog() {
        passwordDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing clears the entered digits and re-applies the amount
                                // rule, because the confirm tap disabled the button.
                                passwordDialog.dismiss();
                                if (dealPasswordView != null) {
                                    dealPasswordView.setText("");
                                }
                                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0 && CommonUtil
                                        .stringToFloat(mXetAmount.toString().trim()) >= CommonUtil.stringToFloat(minMoney)) {
                                    mSbtConfirmTurnIn.setEnabled(true);
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });


                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(BalanceOneKeyTurnInActivity.this, FindDealPasswordActivity.class));
                            }
                        });
                        // The custom keypad takes focus so digit taps go to it rather than to a
                        // system keyboard.
                        UserMessageKeyboardView pwdView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                        pwdView.setFocusable(true);
                        pwdView.requestFocus();

                        dealPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                        // Disabled so only keypad callbacks change the digits.
                        dealPasswordView.setEnabled(false);

                        // The keypad reports one key at a time: "-1" deletes the last digit, and
                        // any other value is appended.
                        pwdView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String s) {
                                String value = dealPasswordView.getText().toString().trim();
                                if (s.equals("-1")) {
                                    if (value.length() > 0) {
                                        dealPasswordView.setText(value.substring(0, value.length() - 1));
                                    }
                                } else {
                                    // Input stops at six digits; reaching six digits triggers
                                    // verification.
                                    if (value.length() < 6) {
                                        String realPwd = value + s;
                                        dealPasswordView.setText(realPwd);
                                        // On the sixth digit the dialog closes, the password is
                                        // copied to dealPassword, and verification decides the
                                        // next step.
                                        if (realPwd.length() == 6) {
                                            passwordDialog.dismiss();
                                            dealPassword = dealPasswordView.getText().toString().trim();
                                            // A verified password goes straight to submitOrder. A
                                            // rejected one reopens the dialog so the user can type
                                            // again.
                                            getPresenter().verifyTradePassword(dealPassword, new ResultCallback<BaseModel>() {
                                                @Override
                                                public void onSuccess(BaseModel baseModel) {
                                                    submitOrder();
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    passwordDialog.show();
                                                }
                                            });
                                            // The display is cleared right away; the verification
                                            // callbacks read dealPassword, not this view.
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
                })
                .setOutCancel(false)
                .setShowBottom(true);
    }

    @Override
    public BalanceOneKeyTurnInPresenter createPresenter() {
        return new BalanceOneKeyTurnInPresenter();
    }

}
