/*
 * Lets a user move money out of a weekly product into their balance. initData first checks a
 * stored bind-card flag and sends the user to a bind-card screen if it is not set; otherwise it
 * asks the presenter for turn-out info, which sets the cap takeMoney, the take-day flag and the
 * remaining times, and decides whether the coupon row is needed. A custom number-keyboard dialog
 * edits the amount and clamps it to takeMoney, and closing it asks for the best coupon again. A
 * bus event from the coupon list sets couponId. Confirming opens a six-digit trade password
 * dialog; once the presenter verifies it, createOrder submits the order and opens the result
 * screen.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MatchCouponModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductTurnOutInfoModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.WeekTurnOutPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class WeekTurnOutActivity extends BaseActivity<WeekTurnOutPresenter> {

    @BindView(R.id.xet_amount)
    XEditText mXetAmount;
    @BindView(R.id.tv_amount_text)
    TextView mTvAmountText;
    @BindView(R.id.iv_icon_ticket)
    ImageView mIvIconTicket;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_expect_time)
    TextView mTvExpectTime;
    @BindView(R.id.sbt_confirm_turn_out)
    StateButton mSbtConfirmTurnOut;
    private String amountText;
    private UserMessageKeyboardView keyboardView;
    private BaseNiceDialog keyboardDialog;
    @BindView(R.id.tv_top)
    TextView mTvTop;
    //该产品能转出的剩余金额
    private float takeMoney;
    /**
     * Read from the "out_status" extra; 0 shows the top tip line, any other value hides it.
     */
    private int outStatus;
    @BindView(R.id.iv_ticket_more)
    ImageView mIvTicketMore;
    @BindView(R.id.tv_ticket_detail)
    TextView mTvTicketDetail;
    private String ticketName;
    private Disposable disposable;
    // 选择的优惠券id
    String couponId = "0";
    int productId;
    // 优惠券跳转地址
    private String couponUrl;
    /**
     * "-1" when no coupon is chosen; it is passed as the index parameter of the coupon list URL.
     */
    private String couponIndex = "-1";
    /**
     * Kept as server strings. isTakeDay "1" together with takeTimes above zero is the only case
     * where a turn out may go ahead without a coupon.
     */
    String isTakeDay, takeTimes;

    // 支付密码
    BaseNiceDialog payPasswordDialog;
    /**
     * Assigned only when the password dialog builds its view, so it stays null until then; the
     * close handler checks for that.
     */
    DealPasswordView dealPasswordView;

    private String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_turn_out;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "周周盈转出界面");
        // 判断是否绑卡
        String isBindCard = PrefsStore.getString("is_bind_card", "");
        // Only the exact value "1" counts as bound, so the empty default also leads to a redirect.
        if (!isBindCard.equals("1")) {
            Logger.e("BaseActivity", "TurnOutActivity.initData：未绑卡");
            // A stored username and userid route to SecondBindCardActivity, otherwise to
            // BindCardActivity; finish() removes this screen so the user does not return to it
            // unbound.
            if (!PrefsStore.getString("username", "").equals("") &&
                    !PrefsStore.getString("userid", "").equals("")) {
                startActivity(new Intent(JinrApp.getInstance(), SecondBindCardActivity.class));
            } else {
                startActivity(new Intent(JinrApp.getInstance(), BindCardActivity.class));
            }
            finish();
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                outStatus = intent.getIntExtra("out_status", 0);
                // Falls back to 5 when the extra is absent; the value is used in every presenter
                // call and URL below.
                productId = intent.getIntExtra("product_id", 5);
                if (outStatus == 0) {
                    mTvTop.setVisibility(View.VISIBLE);
                } else {
                    mTvTop.setVisibility(View.GONE);
                }
            }
            //输入框监听
            mXetAmount.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The confirm button is enabled only while the parsed amount is above zero, so
                    // an empty field or "0" keeps it disabled.
                    if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0f) {
                        mSbtConfirmTurnOut.setEnabled(true);
                    } else {
                        mSbtConfirmTurnOut.setEnabled(false);
                    }
                }
            });

            // Both dialogs are built before the network call, because onResume shows
            // keyboardDialog and the confirm click shows payPasswordDialog.
            showKeyboardDialog();
            initPayPasswordDialog();

            // 加载转出信息
            getPresenter().getWeekProductTurnOutInfo(productId, new ResultCallback<ProductTurnOutInfoModel>() {
                @Override
                public void onSuccess(ProductTurnOutInfoModel result) {
                    // Concatenating the float appends a decimal, so take_money "100" gives the
                    // hint "可转出金额100.0元".
                    takeMoney = CommonUtil.stringToFloat(result.getTake_money());
                    // 可转出提示
                    SpannableStringBuilder wordSpan = new SpannableStringBuilder("可转出金额" + takeMoney + "元");
                    // The size span covers the whole hint string, so it changes only how the hint
                    // looks, not the typed amount.
                    wordSpan.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x46)), 0, wordSpan.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mXetAmount.setHint(wordSpan);
                    // 预计到账时间
                    mTvExpectTime.setText(Html.fromHtml("预计到账时间：<font color = '#0C72E3'>" + result.getProfit_time() + "</font> 前"));
                    isTakeDay = result.getIs_take_day();
                    takeTimes = result.getTake_times();
                    content = result.getContent();
                    couponUrl = result.getCoupon_url();
                    // On a take day the top line shows the remaining times, and the coupon row
                    // appears only once those times are used up.
                    if ("1".equals(isTakeDay)) {
                        mTvTop.setText(Html.fromHtml("今日是转出日，还可转出<font color = '#0C72E3'>" + takeTimes + "</font>次"));
                        //当转出次数>0时不显示卡券  =0时显示
                        if (CommonUtil.stringToInt(takeTimes) > 0) {
                            mRlCoupon.setVisibility(View.GONE);
                        } else {
                            mRlCoupon.setVisibility(View.VISIBLE);
                            // 加载优惠券
                            loadMatchCoupon(productId + "", 50000);
                        }
                    } else if ("0".equals(isTakeDay)) {
                        mTvTop.setText("今日为非转出日,使用火箭券转出");
                        // 加载优惠券
                        mRlCoupon.setVisibility(View.VISIBLE);
                        loadMatchCoupon(productId + "", 50000);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });

            // Receives the coupon picked on the coupon list page; the subscription is disposed in
            // onDestroy.
            disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(SelectCouponEvent.class).subscribe(
                    selectCouponEvent -> {
                        final SelectCouponEvent couponEvent = selectCouponEvent;
                        // An event whose name, id and type are all empty counts as "no coupon" and
                        // resets couponId and couponIndex to their no-coupon values.
                        if (null == couponEvent || (TextUtils.isEmpty(couponEvent.getCouponName()) && TextUtils.isEmpty(couponEvent.getCouponId())
                                && TextUtils.isEmpty(couponEvent.getCouponType()))) {
                            ticketName = "暂不使用卡券";
                            couponId = "0";
                            couponIndex = "-1";
                        } else {
                            ticketName = couponEvent.getCouponName();
                            couponId = couponEvent.getCouponId();
                            couponIndex = couponEvent.getIndex();
                        }
                        Logger.e("BaseActivity", "TurnInActivity.accept：" + couponEvent.toString());
                        // The label update is posted to the main looper so the views are changed
                        // on the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mTvTicketDetail.setText(ticketName);
                                mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C));
                            }
                        });
                    });
        }
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "转出到余额", "转出说明");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The explanation URL is a stored base address with the login token and product id
                // appended as query parameters.
                String url = PrefsStore.getStringNotClear(false, "assert_out_explain", "") +
                        "?token=" + PrefsStore.getString("token", "") + "&productid=" + productId;
                CommonUtil.routeUrl(WeekTurnOutActivity.this, url);
            }
        });
    }

    /**
     * 加载最优优惠券
     */
    private void loadMatchCoupon(String productId, float turnOutAmount) {
        // The presenter returns the best coupon for the given amount; only the label, its colour,
        // the arrow and whether the row is clickable are updated.
        getPresenter().getBestMatchCoupon(productId, turnOutAmount, new ResultCallback<MatchCouponModel>() {
            @Override
            public void onSuccess(MatchCouponModel result) {
                // couponId stays "0" even when a coupon name is shown, because only a
                // SelectCouponEvent sets a non-zero id; the shown match alone does not satisfy the
                // coupon check on confirm.
                couponId = "0";
                MatchCouponModel couponModel = result;
                mTvTicketDetail.setText(couponModel.getSelected_name()); // 名称
                // 设置文字颜色
                if (CommonUtil.stringToInt(couponModel.getEnable_total()) == 0) {
                    mIvTicketMore.setVisibility(View.GONE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_999999)); // 灰色
                    mRlCoupon.setClickable(false);
                } else {
                    mIvTicketMore.setVisibility(View.VISIBLE);
                    mTvTicketDetail.setTextColor(getResources().getColor(R.color.color_F03C3C)); // 红色
                    mRlCoupon.setClickable(true);
                }
            }

            @Override
            public void onError(Exception e) {
                couponId = "0";
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the SelectCouponEvent subscription so the lambda no longer touches this activity's
        // views after it is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The keypad reopens on every resume, including returns from the coupon list or from the
     * forgot-password screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //展示数字虚拟键盘
        keyboardDialog.show();//展示dialog
    }

    @OnClick({R.id.xet_amount, R.id.rl_coupon, R.id.sbt_confirm_turn_out})
    public void onViewClicked(View view) {
        // Repeated taps within the fast-click window are ignored for all three views.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.xet_amount:
                // The system keyboard is hidden so that the custom keypad dialog is the only
                // input.
                CommonUtil.hideCurrentKeyboard();
                keyboardDialog.show();//展示dialog
                mXetAmount.requestFocus();
                break;
            // The coupon list URL carries the current amount, the product id, action=2 and the
            // last chosen index, so the list can preselect and filter coupons.
            case R.id.rl_coupon:
                // 跳转到卡券列表
                CommonUtil.routeUrl(WeekTurnOutActivity.this, couponUrl + "?token=" +
                        PrefsStore.getString("token", "") + "&money=" + mXetAmount.toString().trim() + "&productid=" + productId +
                        "&action=2&index=" + couponIndex);
                break;
            case R.id.sbt_confirm_turn_out:
                // The amount is checked again here even though the button is only enabled for
                // positive amounts.
                if (CommonUtil.stringToFloat(mXetAmount.toString()) <= 0f) {
                    ToastUtils.show("转出金额必须大于0");
                    return;
                }
                // Without remaining take-day times, a selected coupon (couponId not "0") is
                // required before the password dialog opens; otherwise only a toast is shown.
                if ("1".equals(isTakeDay) && CommonUtil.stringToInt(takeTimes) > 0) {
                    payPasswordDialog.show();
                } else if (!"0".equals(couponId)) {
                    payPasswordDialog.show();
                } else {
                    ToastUtils.show("您没有火箭券，暂时不能转出");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数字键盘的dialog
     */
    private void showKeyboardDialog() {
        // Built once and reused; the convert listener wires the keypad each time the dialog view
        // is created.
        keyboardDialog = NiceDialog.init()
                .setLayoutId(R.layout.layout_num_keyboard)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        //设置虚拟键盘
                        keyboardView = holder.getView(R.id.keyboardView);
                        keyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String selectedNumber) {
                                amountText = mXetAmount.toString().trim();
                                // A "0" typed into an empty field is dropped, so an amount cannot
                                // start with zero.
                                if (TextUtils.isEmpty(amountText) && selectedNumber.equals("0")) {
                                    mXetAmount.setText("");
                                } else if (selectedNumber.equals("-1")) {
                                    //删除
                                    if (amountText.length() > 0 && mXetAmount.getSelectionStart() > 0) {
                                        int i = mXetAmount.getSelectionStart();
                                        String str1 = amountText.substring(0, i - 1);
                                        String str2 = "";
                                        // Cursor inside "123" at 2: str1 "1" and str2 "3" give
                                        // "13" with the cursor at 1. Cursor at the end, i=3: str1
                                        // "12", and the trim to length-1 leaves it "12".
                                        if (i != amountText.length()) {
                                            str2 = amountText.substring(i, amountText.length());
                                        } else {
                                            str1 = str1.substring(0, amountText.length() - 1);
                                        }
                                        amountText = str1 + str2;
                                        mXetAmount.setText(amountText);
                                        mXetAmount.setSelection(i - 1);
                                    }
                                } else {//数字
                                    // A digit is always appended at the end, wherever the cursor
                                    // is, and then the cursor is moved to the end.
                                    amountText = amountText + selectedNumber;
                                    mXetAmount.setText(amountText);
                                    final float currentMoney = CommonUtil.stringToFloat(amountText);
                                    // With takeMoney 100.0, typing "150" shows "100.0"; the next
                                    // key press reads the clamped text back from the field.
                                    if (currentMoney >= takeMoney) {
                                        mXetAmount.setText(takeMoney + "");
                                    }
                                    // When nothing can be taken out, any digit clears the field.
                                    if (takeMoney <= 0f) {
                                        mXetAmount.setText("");
                                    } else {
                                        mXetAmount.setSelection(mXetAmount.toString().trim().length());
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
                        // Closing the keypad asks for the best coupon for the typed amount, but
                        // only while no coupon has been chosen from the list.
                        String moneyNum = mXetAmount.toString();
                        if (!TextUtils.isEmpty(moneyNum)) {
                            moneyNum = mXetAmount.toString();
                                if (TextUtils.equals("0", couponId)) {
                                    // 加载最佳优惠券
                                    loadMatchCoupon(productId + "", CommonUtil.stringToFloat(moneyNum));
                                }
                        }
                    }
                })
                .setShowBottom(true)
                .setDimAmount(0.0f)
                .setOutCancel(true);
    }

    public WeekTurnOutPresenter createPresenter() {
        return new WeekTurnOutPresenter();
    }

    /**
     * 初始化交易密码的dialog
     */
    public void initPayPasswordDialog() {
        // Not dismissable by tapping outside; it closes via the close icon, after six digits, or
        // through the convert view handlers.
        payPasswordDialog = NiceDialog
                .init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing also clears any partly typed password, so reopening
                                // starts empty.
                                payPasswordDialog.dismiss();
                                if (dealPasswordView != null) {
                                    dealPasswordView.setText("");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(WeekTurnOutActivity.this, FindDealPasswordActivity.class));
                            }
                        });
                        UserMessageKeyboardView mUserMessageKeyboardView = holder.getView(R.id.userMessageKeyboardView);
                        dealPasswordView = holder.getView(R.id.dpv_pwd);
                        // Disabled so digits can come only from the dialog's own keypad.
                        dealPasswordView.setEnabled(false);
                        mUserMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String selectNumber) {
                                String pwd = dealPasswordView.getText().toString().trim();
                                if (selectNumber.equals("-1")) {
                                    if (pwd.length() > 0) {
                                        dealPasswordView.setText(pwd.substring(0, pwd.length() - 1));
                                    }
                                } else {
                                    // Input stops at six digits, and the sixth digit starts
                                    // verification at once.
                                    if (pwd.length() < 6) {
                                        pwd = pwd + selectNumber;
                                        dealPasswordView.setText(pwd);
                                        if (pwd.length() == 6) {
                                            // The password is copied into a local variable before
                                            // the field is cleared below, so the callbacks still
                                            // have it.
                                            payPasswordDialog.dismiss();
                                            final String password = dealPasswordView.getText().toString().trim();
                                            getPresenter().verifyTradePassword(password, new ResultCallback<BaseModel>() {

                                                @Override
                                                public void onSuccess(BaseModel result) {
                                                    // The same coupon rule as on confirm is checked
                                                    // again after verification. A take day with times
                                                    // left sends a null coupon id; otherwise the
                                                    // selected id is sent.
                                                    if ("1".equals(isTakeDay) && CommonUtil.stringToInt(takeTimes) > 0) {
                                                        createOrder(password, null);
                                                    } else if (!"0".equals(couponId)) {
                                                        createOrder(password, couponId + "");
                                                    } else {
                                                        ToastUtils.show("您没有火箭券，暂时不能转出");
                                                    }
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // On a verification error the dialog is shown again
                                                    // so the user can retype; the field was already
                                                    // cleared.
                                                    payPasswordDialog.show();
                                                }
                                            });

                                            // Runs right after the request is started, not when
                                            // its result arrives.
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

    OrderIdModel orderIdModel;

    /**
     * Submits the typed amount, the verified password and an optional coupon id; the argument
     * shadows the couponId field.
     */
    void createOrder(String dealPassword, String couponId) {
        getPresenter().createWeekTurnOutOrder(mXetAmount.toString().trim(), dealPassword, couponId,
                null, productId, new ResultCallback<OrderIdModel>() {
                    @Override
                    public void onSuccess(OrderIdModel result) {
                        orderIdModel = result;
                        // Other screens subscribed to CouponListEvent are told that coupons may
                        // have changed.
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
                        Intent intent = new Intent(WeekTurnOutActivity.this, TurnResultActivity.class);
                        intent.putExtra("order_id", orderIdModel.getOrderid());
                        // The result screen gets both the order id and the whole returned model.
                        intent.putExtra("order_info", orderIdModel);
                        startActivity(intent);
                        // Finishing keeps the user from going back to this form after an order was
                        // created.
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
    }
}
