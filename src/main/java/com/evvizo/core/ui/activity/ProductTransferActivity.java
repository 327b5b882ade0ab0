/*
 * Drives the screen where a holder sets a sale price for a daily-interest holding and lists it for
 * transfer. initData reads the holding and product ids from the intent, loads limits, fee rate and
 * links through the presenter, and listens on the event bus for a coupon chosen on a web page.
 * When the soft keyboard hides, checkAmount clamps the typed price into the allowed range and
 * setAmount fills in the markdown, fee and net amount. The confirm button opens a six-digit
 * password pad, and a verified password leads to submitTransfer, which opens the result screen.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.evvizo.core.interf.SoftKeyboardHelper;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.TransferMoneyModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.ProductTransferPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 日增息转让页面
 */

public class ProductTransferActivity extends BaseActivity {
    /**
     * Views in this block are bound by ButterKnife from ids in the layout returned by getLayoutId,
     * so each id must exist in that layout.
     */
    @BindView(R.id.ll_secondtransfer)
    LinearLayout mLlSecondtransfer;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.textView23)
    TextView mTextView23;
    @BindView(R.id.image_noticeThree)
    ImageView mImageNoticeThree;
    @BindView(R.id.tv_fees)
    TextView mTvFees;
    @BindView(R.id.textView21)
    TextView mTextView21;
    @BindView(R.id.image_noticeFour)
    ImageView mImageNoticeFour;
    @BindView(R.id.tv_include)
    TextView mTvInclude;
    @BindView(R.id.tv_oldcapital)
    TextView mTvOldcapital;
    @BindView(R.id.tv_oldincome)
    TextView mTvOldincome;
    @BindView(R.id.parent)
    LinearLayout mParent;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_order)
    TextView mTvOrder;
    @BindView(R.id.tv_days)
    TextView mTvDays;
    @BindView(R.id.dayup_detail)
    LinearLayout mDayupDetail;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.image_notice)
    ImageView mImageNotice;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.textView19)
    TextView mTextView19;
    @BindView(R.id.image_noticeTwo)
    ImageView mImageNoticeTwo;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.line)
    ImageView mLine;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_capital)
    TextView mTvCapital;
    @BindView(R.id.tv_income)
    TextView mTvIncome;
    @BindView(R.id.et_discountmoney)
    XEditText mEtDiscountmoney;
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.bt_sure)
    StateButton mBtSure;

    @BindView(R.id.prospectiveYieldAmt_lay)
    LinearLayout mProspectiveYieldAmtLay;

    /**
     * Holding id sent with the load and submit requests; starts empty but becomes whatever the
     * intent extra holds, which may be null if the extra is absent.
     */
    private String moneyId = "";
    private TransferMoneyModel transferMoney;
    /**
     * Transfer limits kept as the server's strings and parsed only when a price is checked, hinted
     * or priced.
     */
    private String minMoney;
    private String maxMoney;
    /**
     * Fee rate as a percent string, so "0.2" means 0.2% of the transfer amount.
     */
    private String chargeRate;

    private String couponName;
    /**
     * Defaults to "0" and is reset to "0" when the user picks no coupon.
     */
    private String couponAmount = "0";
    private String couponId;

    private String couponUrl;
    private String productId = "";
    private String agreement;
    private BaseNiceDialog confirmDialog;
    private TextView titleView2;
    private TextView contentView;
    private DealPasswordView passwordView;
    private BaseNiceDialog payPasswordDialog;

    /**
     * Six-digit trade password kept after verification so submitTransfer can send it with the
     * transfer request.
     */
    private String dealPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_transfer;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names the page for GrowingIO analytics.
        GrowingIO.getInstance().setPageName(this, "保险箱/日增息转让界面");
        Intent t = getIntent();
        if (t != null) {
            moneyId = t.getStringExtra("money_id");
            productId = t.getStringExtra("product_id");
        }
        // Listeners and the password dialog are set up before the load request, so they exist
        // whatever order the callback arrives in.
        setupListeners();
        ((ProductTransferPresenter) getPresenter()).loadTransferMoney(moneyId, new ResultCallback<TransferMoneyModel>() {
            @Override
            public void onSuccess(TransferMoneyModel model) {
                // Skips all view updates if the activity is already closing when the response
                // arrives.
                if (isFinishing()) return;
                transferMoney = model;
                mTvCapital.setText(transferMoney.getLock_principal());
                mTvIncome.setText(transferMoney.getYield_money());
                mTvOldcapital.setText(transferMoney.getTrade_money());
                mTvOldincome.setText(transferMoney.getReduce_money());
                // These limits feed both the input hint in resetHints and the clamping in
                // checkAmount.
                minMoney = transferMoney.getTransfer_min_money();
                maxMoney = transferMoney.getTransfer_max_money();
                mTvOrder.setText(transferMoney.getProduct_name() + " " + transferMoney.getContract_no());
                mTvDays.setText("已持有" + transferMoney.getTake_days() + "天");
                chargeRate = transferMoney.getCharge_rate();
                agreement = transferMoney.getAgreement();
                couponUrl = transferMoney.getCoupon_url();
                // A first_order value of "1" hides the second-transfer section; any other value,
                // null included, shows it.
                if ("1".equals(transferMoney.getFirst_order())) {
                    mLlSecondtransfer.setVisibility(View.GONE);
                } else {
                    mLlSecondtransfer.setVisibility(View.VISIBLE);
                }
                // Fills the hints now that the range and fee rate are known; before this they
                // would show null.
                resetHints();
            }

            // A failed load leaves the screen unchanged and shows nothing to the user.
            @Override
            public void onError(Exception e) {

            }
        });
        // Stores the subscription in eventSubscription so onDestroy can dispose it and stop
        // updates to a destroyed screen.
        eventSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(SelectCouponEvent.class).subscribe(new Consumer<SelectCouponEvent>() {
            @Override
            public void accept(final SelectCouponEvent event) throws Exception {
                // A non-empty coupon name, id or type counts as a chosen coupon; anything else is
                // treated as choosing no coupon.
                if (event != null && (!TextUtils.isEmpty(event.getCouponName())
                        || !TextUtils.isEmpty(event.getCouponId()) || !TextUtils.isEmpty(event.getCouponType()))) {
                    couponName = event.getCouponName();
                    couponAmount = event.getCouponId();
                    couponId = event.getCouponMoney();
                } else {//选择"不使用卡券"的情况
                    couponName = "暂不使用卡券";
                    couponAmount = "0";
                    couponId = "0";
                }
                Logger.e("BaseActivity", "ProductTransferActivity.accept：" + event.toString());
                // Posts the label update to the main looper so the TextView is changed on the UI
                // thread whatever thread delivers the event.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCoupon.setText(couponName);
                        mTvCoupon.setTextColor(getResources().getColor(R.color.color_F03C3C));
                    }
                });
            }
        });

    }

    @Override
    public ProductTransferPresenter createPresenter() {
        return new ProductTransferPresenter();
    }

    @Override
    public void initTitle(View view) {
        // The right-hand title text opens the transfer explanation page.
        setCommonTitle(0, "转让", "转让说明");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the explanation link from a stored base URL plus the login token and
                // product id as query parameters.
                String link = PrefsStore.getStringNotClear(false, "transfer_explain", "")
                        + "?token=" + PrefsStore.getString("token", "") + "&productid=" + productId;

                CommonUtil.routeUrl(ProductTransferActivity.this, link);

            }
        });
    }

    private io.reactivex.disposables.Disposable eventSubscription;

    @Override
    protected void onDestroy() {
        // Null check covers a destroy that happens before initData created the subscription.
        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        // Disposing first ensures no coupon event reaches the views during teardown.
        super.onDestroy();
    }

    private void setupListeners() {
        // Only the keyboard-hidden event matters: the typed price is validated when the user
        // closes the keyboard, not on each keystroke.
        SoftKeyboardHelper.register(this, new SoftKeyboardHelper.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden(int height) {
                checkAmount();
            }
        });
        // Enables the confirm button only when the parsed amount is above zero; otherwise it is
        // disabled.
        mEtDiscountmoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtil.stringToFloat(mEtDiscountmoney.toString().trim()) > 0) {
                    mBtSure.setEnabled(true);
                } else {
                    mBtSure.setEnabled(false);
                }
            }
        });
        // The dialog is built once here and reused by every confirm tap and by a failed
        // verification.
        initPayPasswordDialog();
    }

    /**
     * 初始化支付密码的弹框
     */
    public void initPayPasswordDialog() {

        // Not cancelable by touching outside, but the back key can close it.
        payPasswordDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        //支付密码关闭
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing also clears the entered digits so the next opening
                                // starts empty.
                                payPasswordDialog.dismiss();
                                if (passwordView != null) {
                                    passwordView.setText("");
                                }
                            }
                        });
                        //忘记支付密码
                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(ProductTransferActivity.this, FindDealPasswordActivity.class));
                            }
                        });
                        UserMessageKeyboardView userMessageKeyboardView = holder.getView(R.id.userMessageKeyboardView);
                        passwordView = holder.getView(R.id.dpv_pwd);
                        // Disabled so digits come only from the custom keypad, not the system
                        // keyboard.
                        passwordView.setEnabled(false);
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onCancel() {
                            }


                            @Override
                            public void onNumberSelected(String number) {
                                // Works from the current digits: "-1" deletes the last one, any
                                // other key appends while fewer than six are entered.
                                String dealPwd = passwordView.getText().toString().trim();
                                if (number.equals("-1")) {
                                    if (dealPwd.length() > 0) {
                                        passwordView.setText(dealPwd.substring(0, dealPwd.length() - 1));
                                    }
                                } else {
                                    if (dealPwd.length() < 6) {
                                        dealPwd += number;
                                        passwordView.setText(dealPwd);
                                        // On the sixth digit the pad closes and the password is
                                        // verified; success submits the transfer, failure reopens
                                        // the pad.
                                        if (dealPwd.length() == 6) {
                                            payPasswordDialog.dismiss();
                                            dealPassword = passwordView.getText().toString().trim();
                                            ((ProductTransferPresenter) getPresenter()).verifyTradePassword(dealPassword, new ResultCallback<BaseModel>() {
                                                @Override
                                                public void onSuccess(BaseModel model) {
                                                    submitTransfer();
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    payPasswordDialog.show();
                                                }
                                            });
                                            // Clears the digits after the verify request is
                                            // started, so a reopened pad starts empty.
                                            passwordView.setText("");
                                        }
                                    }
                                }
                            }
                        });
                    }
                }).setOutCancel(false)
                .setCancelable(true);
    }

    @OnClick({2131689702, 2131689900, 2131689903, 2131689906, 2131689652, 2131689908, 2131689885})
    public void onViewClicked(View view) {
        // Dispatches by the clicked view's id; ids without a case do nothing.
        switch (view.getId()) {
            case R.id.rl_coupon:
                // Opens the coupon picker page with the token, entered amount, product id and
                // action=1; the choice comes back as a SelectCouponEvent.
                String url = couponUrl + "?token=" + PrefsStore.getString("token", "") + "&money=" + mEtDiscountmoney.toString().trim() + "&productid="+ productId +"&action=1";
                CommonUtil.routeUrl(ProductTransferActivity.this, url);
                break;
            case R.id.image_notice:
                // Each notice icon opens a single-button dialog explaining one of the computed
                // figures.
                showSingleDialog("当前可转让价格", "设置出售价格，大于等于原本金的90%，小于等于当前本息和。");
                break;
            case R.id.image_noticeTwo:
                showSingleDialog("当前降价金额", "降价金额是转让人根据自身意愿给予购买转让方的一种价格优惠。当前降价金额=当前本息-转让金额。");
                break;
            case R.id.image_noticeThree:
                showSingleDialog("预计手续费", "转让成功后，转让手续费向转让人按照转让金额的0.2%收取。");
                break;
            case R.id.image_noticeFour:
                showSingleDialog("预计到账金额", "即转让价格扣除手续费后，自动回款至转让人余额账户的款项。");
                break;
            case R.id.bt_sure:
                // Confirming does not submit directly; the transfer is sent only after the
                // password pad verifies the trade password.
                payPasswordDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a finger-down is checked, and super is always called, so the touch still reaches
        // the views normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                View v = getCurrentFocus();
                // Hides the keyboard when the touch lands outside the focused EditText; that also
                // fires onKeyboardHidden, which runs checkAmount.
                if (isOutsideEditText(v, event)) {
                    // 隐藏键盘
                    IBinder token = v.getWindowToken();
                    hideKeyboard(token);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 判断触摸点是否在EditText控件范围之外
     */
    private boolean isOutsideEditText(View view, MotionEvent event) {
        boolean outside = false;
        // Returns false for any focused view that is not an EditText, so only edit fields trigger
        // hiding.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取子控件EditText当前位置
            view.getLocationOnScreen(leftTop);
            //子控件EditText左顶点坐标
            int left = leftTop[0];
            int top = leftTop[1];
            //子控件EditText下底点坐标
            int bottom = top + view.getHeight();
            //子控件EditText右顶点坐标
            int right = left + view.getWidth();
            // Bounds are strict: with a field at left 100 and width 200, a touch at raw x 100 or
            // 300 counts as outside.
            if (event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom) {
                // 坐标在子控件EditText内部...
            } else {
                // 坐标在子控件EditText外部...
                outside = true;
            }
        }
        return outside;
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly showing.
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void showSingleDialog(final String title, final String content) {
        // A new dialog is built per call and stored in confirmDialog so its button can dismiss it.
        confirmDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_single_normal)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.getView(R.id.rl_top).setVisibility(View.VISIBLE);
                        titleView2 = holder.getView(R.id.tv_title);
                        titleView2.setText(title);
                        StateButton button = holder.getView(R.id.sbt_sure);
                        button.setText("知道了");
                        contentView = holder.getView(R.id.tv_content);
                        contentView.setText(content);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .show();
    }

    /**
     * Clears the computed figures and shows hints instead, such as "900~1000" for the price range.
     */
    public void resetHints() {

        // The range hint shows the raw strings, so before the load finishes it would read
        // "null~null".
        mEtDiscountmoney.setHint(minMoney + "~" + maxMoney);
        mTvPrice.setText("");
        mTvFees.setText("");
        mTvInclude.setText("");
        mTvPrice.setHint("当前本息-转让价格");
        // Shows the fee formula with the rate, e.g. "转让金额*0.2%" for a rate of 0.2.
        mTvFees.setHint("转让金额*" + chargeRate + "%");
        mTvInclude.setHint("0.00");
    }

    private void checkAmount() {
        // An empty field resets the hints instead of pricing a zero amount.
        if ("".equals(mEtDiscountmoney.getText().toString())) {
            resetHints();
        } else {
            float input = CommonUtil.stringToFloat(mEtDiscountmoney.getText().toString());
            float max = CommonUtil.stringToFloat(maxMoney);
            float min = CommonUtil.stringToFloat(minMoney);
            // Prices in-range input as typed and clamps out-of-range input to the nearest limit.
            // With min 900 and max 1000, 850 becomes "900.00" and is priced at 900; 1200 becomes
            // "1000.00".
            if (input >= min && input <= max) {
                setAmount(input);
            } else if (input < min) {
                mEtDiscountmoney.setText(String.format("%.2f", min));
                Logger.e("BaseActivity", "ProductTransferActivity.changeMoney：" + min);
                setAmount(min);
            } else if (input > max) {
                mEtDiscountmoney.setText(String.format("%.2f", max));
                setAmount(max);
            }
        }
    }

    /**
     * Computes the three figures from the price and the cached max and fee rate. With max 1000,
     * rate 0.2 and input 950: markdown 1000-950 = 50.00, fee 950*0.2/100 = 1.90, net (1-0.002)*950
     * = 948.10.
     */
    public void setAmount(float input) {
        BigDecimal max = new BigDecimal(CommonUtil.stringToFloat((maxMoney)));
        // BigDecimal is built from float values, so the markdown inherits float rounding before
        // being rounded half-up to two places.
        BigDecimal s3=max.subtract(new BigDecimal(input));
        float price=s3.setScale(2, RoundingMode.HALF_UP).floatValue();
        // Removing the minus sign shows the markdown as a positive number even if the price
        // exceeds max.
        mTvPrice.setText((String.format("%.2f", price)).replace("-", ""));
        mTvFees.setText(String.format("%.2f", CommonUtil.stringToFloat(chargeRate) * input / 100));
        mTvInclude.setText(String.format("%.2f", (1 - CommonUtil.stringToFloat(chargeRate) / 100) * input));
        // Rewrites the field with two decimals; this fires the text watcher again, which
        // re-evaluates the confirm button.
        mEtDiscountmoney.setText(String.format("%.2f", input));
        mEtDiscountmoney.setSelection(mEtDiscountmoney.toString().length());
    }

    private void submitTransfer() {
        ((ProductTransferPresenter) getPresenter()).createTransfer(CommonUtil.stringToFloat(mEtDiscountmoney.toString().trim()), dealPassword, moneyId, new ResultCallback<OrderIdModel>() {
            @Override
            public void onSuccess(OrderIdModel model) {
                String orderId = model.getOrderid();
                ProductTransferActivity.this.finish();
                Intent intent = new Intent(ProductTransferActivity.this, TurnResultActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("order_info", model);
                startActivity(intent);
                // Posts a CouponListEvent after a successful transfer so coupon-list subscribers
                // can refresh.
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
            }

            // A failed submit leaves the screen open with no message shown.
            @Override
            public void onError(Exception e) {
            }
        });
    }
}
