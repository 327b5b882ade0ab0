/*
 * Runs the screen for moving money out of a product. On start it checks a stored bind-card flag;
 * if the flag is not "1" it opens a card-binding screen and finishes. Otherwise it reads the
 * product id from the intent and asks TurnOutPresenter for the turn-out details; a load error
 * finishes the activity. The success callback fills takeMoney, rate and lockReason, which the
 * amount watcher and click handlers read later, so these stay zero or null until it runs.
 * Confirming opens a six-digit password dialog; a full password is verified, an order is created,
 * and on success the activity finishes, opens TurnResultActivity and posts a CouponListEvent.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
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
import com.evvizo.core.interf.ActionCallback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.ProductTurnOutInfoModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.TurnOutPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

/**
 * Its view fields are filled and its clicks routed to onViewClicked by
 * TurnOutActivity_ViewBinding.
 */
public class TurnOutActivity extends BaseActivity {

    @BindView(R.id.xet_amount)
    XEditText mXetAmount;
    @BindView(R.id.tv_freeze_amount)
    TextView mTvFreezeAmount;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_expect_time)
    TextView mTvExpectTime;
    @BindView(R.id.sbt_confirm_turn_out)
    StateButton mSbtConfirmTurnOut;
    @BindView(R.id.rl_freeze)
    RelativeLayout mRlFreeze;
    @BindView(R.id.tv_less_profit)
    TextView mTvLessProfit;
    @BindView(R.id.iv_turn_out_ad)
    ImageView mIvTurnOutAd;

    /**
     * Rate parsed from rate_init and treated as a percentage by the profit estimate; it is zero
     * until product info loads.
     */
    private float rate;
    /**
     * Largest amount that may be moved out, parsed from take_money. The amount watcher and the
     * confirm check both compare against it, and it is zero until loadProductInfo succeeds.
     */
    private float takeMoney;
    private BaseNiceDialog reasonDialog; //查看不可转原因dialog
    private BaseNiceDialog payPasswordDialog;  //支付密码dialog
    private String lockReason; //不可转原因
    /**
     * Taken from the password dialog each time its view is built, so it is null until the dialog
     * is first shown. The close handler checks for that null.
     */
    private DealPasswordView dealPasswordView;
    /**
     * orderId and orderInfo are set only when order creation succeeds, and are then passed to
     * TurnResultActivity as extras.
     */
    private String orderId;
    private OrderIdModel orderInfo;
    /**
     * Replaced by the intent's product_id extra whenever getIntent() returns an intent, so a
     * missing extra leaves null rather than "1".
     */
    private String productId = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_turn_out;
    }

    public TurnOutPresenter createPresenter() {
        return new TurnOutPresenter();
    }

    /**
     * The page name is set before the bind-card check, so it is recorded even when the screen
     * redirects. A redirect returns before the product id is read or anything is loaded. The
     * profit line starts at "0元" until the watcher recomputes it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        String eventId = "转出界面";
        GrowingIO.getInstance().setPageName(this, eventId);
        if (redirectIfCardUnbound()) return;
        readProductIdFromIntent();

        loadProductInfo();

        addAmountWatcher();
        mTvLessProfit.setText(CommonUtil.buildTwoColorText("预计每30天，少得收益", "0元",
                getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_0C72E3)));
    }

    /**
     * Keeps the amount field in range and drives both the confirm button state and the 30-day
     * profit estimate from its contents.
     */
    private void addAmountWatcher() {
        mXetAmount.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the parsed amount is above zero, so an
                // empty or zero entry cannot be submitted.
                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0) {
                    mSbtConfirmTurnOut.setEnabled(true);
                } else {
                    mSbtConfirmTurnOut.setEnabled(false);
                }
                // An amount above takeMoney is replaced by takeMoney, and the cursor is moved to
                // the end. The setText call fires this watcher again with the clamped value, which
                // then passes this check.
                if (CommonUtil.stringToFloat(mXetAmount.toString()) > takeMoney) {
                    mXetAmount.setText("" + takeMoney);
                    mXetAmount.setSelection(mXetAmount.toString().length());
                }
                String str = VdsAgent.trackEditTextSilent(mXetAmount).toString().trim();
                // Estimated earnings for 30 days on the entered amount at rate percent per year.
                // For example, 1000 at rate 3.65 gives 1000 × 3.65 / 100 = 36.5, then × 30 = 1095,
                // then / 365 = 3.0.
                float rater = CommonUtil.stringToFloat(str) * rate / 100 * 30 / 365;

                // The float is turned into a string and parsed back with stringToFloat before "元"
                // is appended for display.
                mTvLessProfit.setText(CommonUtil.buildTwoColorText("预计每30天，少得收益", CommonUtil.stringToFloat(rater + "") + "元",
                        getResources().getColor(R.color.color_333333), getResources().getColor(R.color.color_0C72E3)));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Logger.e("BaseActivity", "TurnOutActivity.onTextChanged：" + s.toString());
                // A freshly typed lone "0" (before == 0), or any text starting with "00" or ".",
                // is rewritten to "0."; for example "." becomes "0.". The rewrite re-enters this
                // method with "0.", which starts with "0" but is not "0" and does not start with
                // "00" or ".", so it does not loop.
                if ((s.toString().startsWith("0") && s.toString().equals("0") && before == 0)
                        || s.toString().startsWith("00") || s.toString().startsWith(".")) {
                    mXetAmount.setText("0.");
                    mXetAmount.setSelection(mXetAmount.toString().length());
                } else {
                    // CommonUtil.parseMoney decides whether to run the callback. When it does, the
                    // last typed character is removed and the cursor is put at the end.
                    CommonUtil.parseMoney(s.toString(), new ActionCallback() {
                        @Override
                        public void onAction() {
                            Logger.e("BaseActivity", "TurnOutActivity.callBack：" + s.subSequence(0, s.length() - 1));
                            mXetAmount.setText(s.subSequence(0, s.length() - 1));
                            mXetAmount.setSelection(mXetAmount.toString().length());
                        }
                    });

                    if (s.toString().contains(".")) {
                        // Limits the text to two decimal places. For "12.345", length 6 minus 1
                        // minus the dot index 2 gives 3, which is above 2, so the text is cut to
                        // index 2 + 3, giving "12.34".
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            CharSequence charSequence = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                            mXetAmount.setText(charSequence);
                            mXetAmount.setSelection(charSequence.length());
                            Logger.e("BaseActivity", "TurnOutActivity.onTextChanged：" + charSequence);
                        }
                    }
                }
            }
        });
    }

    /**
     * 加载产品交易信息
     */
    private void loadProductInfo() {
        ((TurnOutPresenter) getPresenter()).getProductTurnOutInfo(productId, new ResultCallback<ProductTurnOutInfoModel>() {
            // Every view update is skipped once the activity is finishing, so a late response does
            // not touch a closing screen.
            @Override
            public void onSuccess(final ProductTurnOutInfoModel productTurnOutInfoModel) {
                if (!isFinishing()) {
                    // Parsed first because the hint below and the later clamp and confirm checks
                    // all use it.
                    takeMoney = CommonUtil.stringToFloat(productTurnOutInfoModel.getTake_money());
                    SpannableStringBuilder builder = new SpannableStringBuilder("可转出金额" + takeMoney + "元");
                    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x46));
                    // The size span covers the whole hint, making "可转出金额…元" render at the x46
                    // dimension instead of the field's text size.
                    builder.setSpan(absoluteSizeSpan, 0, builder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    mXetAmount.setHint(builder);

                    // Html.fromHtml is used only to colour the profit time inside the sentence.
                    mTvExpectTime.setText(Html.fromHtml("预计到账时间：<font color = '#0C72E3'>" + productTurnOutInfoModel.getProfit_time() + "</font> 前"));

                    mTvFreezeAmount.setText("冻结金额" + productTurnOutInfoModel.getLock_principal() + "不可转出");

                    lockReason = productTurnOutInfoModel.getLock_reason();
                    // The frozen-amount row is shown only when lock_principal parses above zero.
                    // Its text is set above either way.
                    if (CommonUtil.stringToFloat(productTurnOutInfoModel.getLock_principal()) <= 0) {
                        mRlFreeze.setVisibility(View.GONE);
                    } else {
                        mRlFreeze.setVisibility(View.VISIBLE);
                    }
                    // Set last, so the profit estimate uses the old rate (zero at first) until
                    // this point.
                    rate = CommonUtil.stringToFloat(productTurnOutInfoModel.getRate_init());

                    // 展示广告banner
                    final ProductTurnOutInfoModel.AdBean adBean = productTurnOutInfoModel.getAd();
                    // The banner appears only when photo_iphonex is non-empty, and a click handler
                    // is attached only when a URL is also present. Otherwise the image is hidden.
                    if (adBean != null && !TextUtils.isEmpty(adBean.getPhoto_iphonex())) {
                        mIvTurnOutAd.setVisibility(View.VISIBLE);
                        CommonUtil.loadImage(adBean.getPhoto_iphonex(), mIvTurnOutAd);
                        if (!TextUtils.isEmpty(adBean.getUrl())) {
                            mIvTurnOutAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    CommonUtil.openWeb(TurnOutActivity.this, adBean.getUrl());
                                }
                            });
                        }
                    } else {
                        mIvTurnOutAd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Without product details the screen cannot limit or price the amount, so any load
                // error closes it.
                finish();
            }
        });
    }

    /**
     * Overwrites the default productId whenever an intent exists; getStringExtra gives null if
     * product_id is absent.
     */
    private void readProductIdFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getStringExtra("product_id");
        }
    }

    /**
     * 是否未绑卡,未绑卡跳转到绑卡界面
     */
    private boolean redirectIfCardUnbound() {
        // Any stored value other than "1", including the empty default, counts as unbound.
        // SecondBindCardActivity is chosen when both username and userid are stored non-empty, and
        // BindCardActivity otherwise. The activity then finishes and returns true so initData
        // stops.
        String is_bind_card = PrefsStore.getString("is_bind_card", "");
        if (!is_bind_card.equals("1")) {
            Logger.e("BaseActivity", "TurnOutActivity.initData：未绑卡");
            if (!PrefsStore.getString("username", "").equals("") && !PrefsStore.getString("userid", "").equals("")) {
                Intent intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
            } else {
                Intent intent = new Intent(JinrApp.getInstance(), BindCardActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
            }
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void initTitle(View view) {
        // The right title text opens an explanation page. Its URL comes from the
        // assert_out_explain preference with "?token=…&productid=…" appended, so the stored URL
        // must not already hold a query string.
        setCommonTitle(0, "转出到余额", "转出说明");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String url = PrefsStore.getStringNotClear(false, "assert_out_explain", "");
                url +=  ("?token=" + PrefsStore.getString("token", "") + "&productid=" + productId);

                CommonUtil.openWeb(TurnOutActivity.this, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and dismisses whichever dialogs are still visible before the activity
        // is torn down; dialogs never built are skipped.
        CommonUtil.hideCurrentKeyboard();
        if (reasonDialog != null) {
            if (reasonDialog.isVisible()) {
                reasonDialog.dismiss();
            }
        }
        if (payPasswordDialog != null) {
            if (payPasswordDialog.isVisible()) {
                payPasswordDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_reason, R.id.sbt_confirm_turn_out})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored before either action runs.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reason:
                // Each dialog is built once, on first use, by its show method and then reused,
                // because the builders only create the dialog and do not show it.
                if (reasonDialog == null) {
                    showReasonDialog();
                }
                reasonDialog.show();
                break;
            case R.id.sbt_confirm_turn_out:
                // An amount above takeMoney only shows a toast; otherwise the password dialog is
                // opened.
                if (takeMoney < CommonUtil.stringToFloat(mXetAmount.toString())) {
                    ToastUtils.show("您输入的金额大于可转入的金额");
                } else {
                    if (payPasswordDialog == null) {
                        showPayPasswordDialog();
                    }
                    payPasswordDialog.show();
                }
                break;
        }
    }

    /**
     * Builds the bottom-anchored reason dialog, whose content is filled from lockReason, and
     * leaves showing it to onViewClicked.
     */
    private void showReasonDialog() {
        reasonDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_see_reason)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_know, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                dialog.dismiss();
                            }
                        });
                        TextView tvContent = (TextView) holder.getView(R.id.tv_reason_content);
                        tvContent.setText(lockReason);
                    }
                })
                .setShowBottom(true);
    }

    /**
     * Builds the password dialog without showing it. It wires a close button, a forgotten-password
     * link and a custom keypad that fills dealPasswordView up to six digits and starts
     * verification when the sixth arrives.
     */
    public void showPayPasswordDialog() {
        payPasswordDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Closing clears any typed digits and recomputes the confirm
                                // button state from the amount, as the amount watcher does.
                                payPasswordDialog.dismiss();
                                if (dealPasswordView != null) {
                                    dealPasswordView.setText("");
                                }
                                if (CommonUtil.stringToFloat(mXetAmount.toString().trim()) > 0) {
                                    mSbtConfirmTurnOut.setEnabled(true);
                                } else {
                                    mSbtConfirmTurnOut.setEnabled(false);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // Opens FindDealPasswordActivity without closing the dialog or
                                // this screen.
                                TurnOutActivity activity = TurnOutActivity.this;
                                Intent intent = new Intent(TurnOutActivity.this, FindDealPasswordActivity.class);
                                if (!(activity instanceof Context)) {
                                    activity.startActivity(intent);
                                } else {
                                    VdsAgent.startActivity((Context) activity, intent);
                                }
                            }
                        });
                        UserMessageKeyboardView userMessageKeyboardView = (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                        dealPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                        // The password view is disabled so digits arrive only through the keypad
                        // listener below.
                        dealPasswordView.setEnabled(false);
                        userMessageKeyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String number) {
                                String pwd = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();
                                // The keypad sends "-1" for delete, which removes the last digit
                                // and does nothing when the field is empty.
                                if (number.equals("-1")) {
                                    if (pwd.length() > 0) {
                                        dealPasswordView.setText(pwd.substring(0, pwd.length() - 1));
                                    }
                                } else {
                                    // Digits past the sixth are ignored. Reaching six hides the
                                    // dialog and sends the password to verifyTradePassword.
                                    if (pwd.length() < 6) {
                                        pwd += number;
                                        dealPasswordView.setText(pwd);
                                        if (pwd.length() == 6) {
                                            payPasswordDialog.dismiss();
                                            final String token = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();

                                            ((TurnOutPresenter) getPresenter()).verifyTradePassword(token, new ResultCallback<BaseModel>() {
                                                @Override
                                                public void onError(Exception e) {
                                                    // A failed verification shows the dialog again so
                                                    // the user can retry.
                                                    payPasswordDialog.show();
                                                }

                                                // After verification the order is created with the
                                                // trimmed amount, the password, two null arguments
                                                // and productId.
                                                @Override
                                                public void onSuccess(BaseModel baseModel) {
                                                    ((TurnOutPresenter) getPresenter()).createTurnOutOrder(mXetAmount.toString().trim(), token, null, null, productId, new ResultCallback<OrderIdModel>() {
                                                        @Override
                                                        public void onError(Exception e) {

                                                        }

                                                        @Override
                                                        public void onSuccess(final OrderIdModel orderInfo) {
                                                            // Stores the order, finishes this screen, opens
                                                            // TurnResultActivity with order_id and order_info
                                                            // extras, and posts a CouponListEvent on the bus.
                                                            TurnOutActivity.this.orderInfo = orderInfo;
                                                            orderId = TurnOutActivity.this.orderInfo.getOrderid();
                                                            finish();

                                                            Intent intent = new Intent(TurnOutActivity.this, TurnResultActivity.class);
                                                            intent.putExtra("order_id", orderId);
                                                            intent.putExtra("order_info", TurnOutActivity.this.orderInfo);

                                                            TurnOutActivity activity = TurnOutActivity.this;
                                                            if (!(activity instanceof Context)) {
                                                                activity.startActivity(intent);
                                                            } else {
                                                                VdsAgent.startActivity((Context) activity, intent);
                                                            }
                                                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());

                                                        }
                                                    });

                                                }
                                            });
                                            // Clears the digits once verification has been
                                            // requested, so a reopened dialog starts empty.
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
                .setShowBottom(false)
                .setOutCancel(true);
    }
}
