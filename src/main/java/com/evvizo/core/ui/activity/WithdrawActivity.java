/*
 * Runs the balance withdrawal screen. initData first sends users without a bound card to a
 * card-binding screen and finishes. Otherwise it sets up the amount field and loads withdraw info
 * from the presenter, which fills in maxAmount and remainTimes. The text watcher limits what can
 * be typed against maxAmount, and the confirm click checks remainTimes. The confirm click then
 * shows a six-digit password dialog, built once and reused. When the sixth digit is entered, the
 * code verifies the password, creates the order and opens the result screen. Callbacks re-enable
 * or disable the amount field and the confirm button around each request.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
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
import com.evvizo.core.interf.ActionCallback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.OrderIdModel;
import com.evvizo.core.model.WithdrawInfoModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.WithdrawPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

public class WithdrawActivity extends BaseActivity<WithdrawPresenter> {
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_info)
    TextView mTvBankInfo;
    @BindView(R.id.tv_remain_times)
    TextView mTvRemainTimes;
    @BindView(R.id.tv_amount_text)
    TextView mTvAmountText;
    @BindView(R.id.xet_withdraw_amount)
    XEditText mXetWithdrawAmount;
    @BindView(R.id.tv_can_withdraw_amount)
    TextView mTvCanWithdrawAmount;
    @BindView(R.id.sbt_confirm_withdraw)
    StateButton mSbtConfirmWithdraw;
    @BindView(R.id.tv_can_not_withdraw_amount)
    TextView mTvCanNotWithdrawAmount;
    @BindView(R.id.iv_withdraw_ad)
    ImageView mIvWithdrawAd;

    /**
     * Withdrawable balance string from the server, set in loadWithdrawInfo; the amount watcher
     * clamps input to it. It is null until the info request succeeds.
     */
    private String maxAmount;
    /**
     * Remaining withdrawals for today, as a string from the server; onViewClicked parses it and
     * refuses to continue when it is zero or less.
     */
    private String remainTimes;
    /**
     * Built by showPasswordDialog on the first confirm click and reused on later clicks; onDestroy
     * dismisses it if it is still visible.
     */
    private BaseNiceDialog passwordDialog;
    /**
     * The six-digit password display inside the dialog, assigned when the dialog's view is
     * converted and read by the keyboard listener.
     */
    private DealPasswordView passwordView;
    private OrderIdModel orderModel;


    /**
     * Returns true when it has redirected away, so initData skips its setup. No redirect happens
     * when the stored "is_bind_card" flag equals "1". Otherwise SecondBindCardActivity opens if
     * both username and userid are stored, BindCardActivity opens if not, and this activity
     * finishes.
     */
    private boolean checkCardBound() {
        if (PrefsStore.getString("is_bind_card", "").equals("1")) {
            return false;
        }
        Logger.error("BaseActivity", "WithdrawActivity.onResume：未绑卡");
        if (!PrefsStore.getString("username", "").equals("") && !PrefsStore.getString("userid", "").equals("")) {
            Intent intent = new Intent(JinrApp.getContext(), SecondBindCardActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(JinrApp.getContext(), BindCardActivity.class);
            startActivity(intent);
        }
        finish();
        return true;
    }


    /**
     * The absolute-size span covers the whole hint, so the hint's text size follows R.dimen.x44
     * rather than the field's input text size.
     */
    private void setAmountHint() {
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder("请输入具体提现金额");
        ssbuilder.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x44))
                , 0, ssbuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mXetWithdrawAmount.setHint(ssbuilder);
    }

    private void addAmountWatcher() {
        mXetWithdrawAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button is enabled only for a positive amount, and this check runs on
                // every edit.
                if (CommonUtil.stringToFloat(mXetWithdrawAmount.toString().trim()) > 0) {
                    mSbtConfirmWithdraw.setEnabled(true);
                } else {
                    mSbtConfirmWithdraw.setEnabled(false);
                }
                // An amount above the server's maximum is replaced with maxAmount and the cursor
                // moved to the end. This setText fires the watcher again with the clamped value.
                if (CommonUtil.stringToFloat(mXetWithdrawAmount.toString()) > CommonUtil.stringToFloat(maxAmount)) {
                    mXetWithdrawAmount.setText("" + maxAmount);
                    mXetWithdrawAmount.setSelection(mXetWithdrawAmount.toString().length());
                }
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // 防止输入框，以0打头的
                if ((text.toString().startsWith("0") && text.toString().equals("0") && before == 0)
                        || text.toString().startsWith("00") || text.toString().startsWith(".")) {
                    mXetWithdrawAmount.setText("0.");
                    mXetWithdrawAmount.setSelection(mXetWithdrawAmount.toString().length());
                    return;
                }
                // When CommonUtil.parseMoney invokes the callback, the last character is removed
                // and the cursor moved to the end, undoing the keystroke.
                CommonUtil.parseMoney(text.toString(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        Logger.error("BaseActivity", "WithdrawActivity.callBack：" + text.subSequence(0, text.length() - 1));
                        mXetWithdrawAmount.setText(text.subSequence(0, text.length() - 1));
                        mXetWithdrawAmount.setSelection(mXetWithdrawAmount.toString().length());
                    }
                });
                // 防止输入的金额，小数点超过两位
                if (text.toString().contains(".")) {
                    // Example: "12.345" has length 6 and the dot at index 2, so 6 - 1 - 2 = 3
                    // digits follow it. That exceeds 2, so the text is cut at index 2 + 3 = 5,
                    // giving "12.34".
                    if ((text.length() - 1 - text.toString().indexOf(".")) > 2) {
                        CharSequence trimmed = text.toString().subSequence(0,
                                text.toString().indexOf(".") + 2 + 1);
                        mXetWithdrawAmount.setText(trimmed);
                        mXetWithdrawAmount.setSelection(mXetWithdrawAmount.toString().length());
                        Logger.error("BaseActivity", "WithdrawActivity.onTextChanged：" + trimmed);
                    }
                }
            }
        });
    }


    /**
     * Fills the screen from the presenter's withdraw info and stores maxAmount and remainTimes for
     * the watcher and the confirm click. Any request error just logs and finishes the activity.
     */
    private void loadWithdrawInfo() {
        getPresenter().getFreeWithdrawInfo(new ResultCallback<WithdrawInfoModel>() {
            @Override
            public void onSuccess(WithdrawInfoModel infoModel) {
                // The response can arrive after the user has left; a finishing activity skips all
                // view updates.
                if (isFinishing()) return;
                SpannableStringBuilder ssbuilder = new SpannableStringBuilder(infoModel.getTitle());
                // For titles longer than 8 characters, the last 8 get a smaller size and a grey
                // color. For example, a 20-character title styles indices 12 to 20. Shorter titles
                // are shown unstyled.
                if (infoModel.getTitle() != null && infoModel.getTitle().length() > 8) {
                    ssbuilder.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x37))
                            , infoModel.getTitle().length() - 8, infoModel.getTitle().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ssbuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B3B3B3))
                            , infoModel.getTitle().length() - 8, infoModel.getTitle().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // The logo URL is the server's value plus a fixed suffix selecting the enabled
                // 70x70 image.
                CommonUtil.loadSmallImage(infoModel.getBank_logo_image() + "_enable_logo_70x70.png", mIvBankLogo);
                mTvBankInfo.setText(ssbuilder);

                remainTimes = infoModel.getTake_times();
                mTvRemainTimes.setText(Html.fromHtml("今日可提现机会剩余 <font color = '#0C72E3'>" + remainTimes + "</font> 次"));

                maxAmount = infoModel.getTake_money();
                mTvCanWithdrawAmount.setText(Html.fromHtml("可提现金额 <font color = '#0C72E3'>¥ " + maxAmount + "</font>"));

                // The frozen-amount line shows only when is_freeze equals "1". The locked amount
                // and the lock reason fill the format's two placeholders.
                if ("1".equals(infoModel.getIs_freeze())) {
                    mTvCanNotWithdrawAmount.setVisibility(View.VISIBLE);
                    mTvCanNotWithdrawAmount.setText(Html.fromHtml(String.format("不可提现金额 <font color = '#0C72E3'>¥ %1$s  </font> <font color = '#999999'>%2$s</font>"
                            , infoModel.getLock_free_money(), infoModel.getLock_reason())));
                } else {
                    mTvCanNotWithdrawAmount.setVisibility(View.GONE);
                }

                // A zero or negative balance shows a toast and disables the amount field, so no
                // amount can be typed.
                if (CommonUtil.stringToFloat(maxAmount) <= 0) {
                    ToastUtils.showLong("您当前余额为0");
                    mXetWithdrawAmount.setEnabled(false);
                }

                //提现页广告
                final WithdrawInfoModel.AdBean ad = infoModel.getAd();
                // The ad is hidden when it is missing or has no image. A click listener is
                // attached only when the URL is non-empty, so an image without a URL is shown but
                // does nothing on tap.
                if (ad == null || TextUtils.isEmpty(ad.getPhoto_iphonex())) {
                    mIvWithdrawAd.setVisibility(View.GONE);
                } else {
                    mIvWithdrawAd.setVisibility(View.VISIBLE);
                    CommonUtil.loadImage(ad.getPhoto_iphonex(), mIvWithdrawAd);
                    if (!TextUtils.isEmpty(ad.getUrl())) {
                        mIvWithdrawAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommonUtil.routeUrl(WithdrawActivity.this, ad.getUrl());
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                Logger.error("BaseActivity", "WithdrawActivity.RequestError：" + e.toString());
                finish();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "提现界面");
        // Setup runs only when checkCardBound did not redirect. After a redirect the activity is
        // finishing, so no watcher or request is started.
        if (!checkCardBound()) {
            setAmountHint();
            addAmountWatcher();
            loadWithdrawInfo();
            CommonUtil.hideCurrentKeyboard();
        }
    }

    @Override
    public WithdrawPresenter createPresenter() {
        return new WithdrawPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(View.VISIBLE, "余额提现", "说明");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the explanation page URL from the stored base, the current token and an
                // empty productid parameter, then routes to it.
                String url = PrefsStore.getStringNotClear(false, "balance_explain", "") + "?token="
                        + PrefsStore.getString("token", "") + "&productid=";
                CommonUtil.routeUrl(WithdrawActivity.this, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // An open password dialog is dismissed before the activity is destroyed.
        if (passwordDialog != null && passwordDialog.isVisible()) {
            passwordDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.sbt_confirm_withdraw)
    public void onViewClicked() {
        // Taps within the fast-click window are ignored, on top of the binding's own debounce.
        if (CommonUtil.isFastClick()) {
            return;
        }
        if (CommonUtil.stringToInt(remainTimes) <= 0) {
            ToastUtils.showShort("您今日暂无剩余可提现次数了,请明天再试吧");
        } else {
            // The dialog is created on the first click and reused afterwards. The confirm button
            // stays disabled while the dialog is open, and the dialog's close button restores it.
            if (passwordDialog == null) {
                showPasswordDialog();
            }
            passwordDialog.show();
            mSbtConfirmWithdraw.setEnabled(false);
        }
    }


    //---------------------------------------------------支付框---------------------------------------------------
    public void showPasswordDialog() {
        // Builds the password dialog and assigns passwordDialog without showing it; onViewClicked
        // shows it right after. The convert listener wires the close button, the forgot-password
        // link and the on-screen keyboard each time the dialog's view is created.
        passwordDialog = NiceDialog.init()
                .setLayoutId(R.layout.dialog_pay_password)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing clears any typed digits and sets the confirm button's
                                // state from the current amount, using the same positive-amount
                                // rule as the watcher.
                                passwordDialog.dismiss();
                                if (passwordView != null) {
                                    passwordView.setText("");
                                }
                                if (CommonUtil.stringToFloat(mXetWithdrawAmount.toString().trim()) > 0) {
                                    mSbtConfirmWithdraw.setEnabled(true);
                                } else {
                                    mSbtConfirmWithdraw.setEnabled(false);
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(JinrApp.getContext(), FindDealPasswordActivity.class);
                                startActivity(intent);
                            }
                        });
                        final UserMessageKeyboardView keyboardView = holder.getView(R.id.userMessageKeyboardView);
                        passwordView = holder.getView(R.id.dpv_pwd);
                        passwordView.setEnabled(false);
                        passwordView.setEnabled(false);
                        // The keyboard reports "-1" for delete and a digit string otherwise. Input
                        // is capped at six characters, and delete on an empty field does nothing.
                        keyboardView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                            @Override
                            public void onNumberSelected(String number) {
                                String payPwd = passwordView.getText().toString().trim();
                                //删除
                                if (number.equals("-1")) {
                                    if (payPwd.length() > 0) {
                                        passwordView.setText(payPwd.substring(0, payPwd.length() - 1));
                                    }
                                    //数字
                                } else {
                                    //最大长度6位
                                    if (payPwd.length() < 6) {
                                        payPwd += number;
                                        passwordView.setText(payPwd);
                                        // On the sixth digit, the dialog closes and the password
                                        // is sent for verification. The display is cleared right
                                        // after the request is sent, so a dialog reopened after a
                                        // failed check starts empty.
                                        if (payPwd.length() == 6) {
                                            //密码输入完毕
                                            passwordDialog.dismiss();
                                            payPwd = passwordView.getText().toString().trim();
                                            final String tradePassword = payPwd;
                                            getPresenter().verifyTradePassword(payPwd, new ResultCallback<BaseModel>() {
                                                @Override
                                                public void onSuccess(BaseModel result) {
                                                    // After a successful check, a CouponListEvent is
                                                    // posted and both inputs are disabled, so the amount
                                                    // cannot change while the order is created.
                                                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
                                                    mXetWithdrawAmount.setEnabled(false);
                                                    mSbtConfirmWithdraw.setEnabled(false);
                                                    // The order request carries the entered amount, the
                                                    // verified password and the fixed codes 11 and 31.
                                                    getPresenter().createFreeOrder(mXetWithdrawAmount.toString().trim(), tradePassword, 11,
                                                            31, new ResultCallback<OrderIdModel>() {
                                                                @Override
                                                                public void onSuccess(OrderIdModel resultModel) {
                                                                    // On success, the result screen receives the order
                                                                    // id, the whole order model and a title, and this
                                                                    // activity finishes.
                                                                    orderModel = resultModel;
                                                                    mSbtConfirmWithdraw.setEnabled(true);
                                                                    mXetWithdrawAmount.setEnabled(true);
                                                                    finish();
                                                                    Intent intent = new Intent(JinrApp.getContext(), TurnResultActivity.class);
                                                                    intent.putExtra("order_id", orderModel.getOrderid());
                                                                    intent.putExtra("order_info", orderModel);
                                                                    intent.putExtra("title", "余额提现成功");
                                                                    startActivity(intent);
                                                                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());

                                                                }

                                                                @Override
                                                                public void onError(Exception e) {
                                                                    // An order failure re-enables both inputs so the
                                                                    // user can retry; the password has to be typed
                                                                    // again.
                                                                    mSbtConfirmWithdraw.setEnabled(true);
                                                                    mXetWithdrawAmount.setEnabled(true);
                                                                }
                                                            });
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                    // A failed check reopens the same dialog, whose
                                                    // display has already been cleared.
                                                    passwordDialog.show();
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
                })
                .setOutCancel(false).setShowBottom(true);
    }
    //---------------------------------------------------end---------------------------------------------------

}
