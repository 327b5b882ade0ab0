/*
 * Runs the balance top-up screen. For a user with a bound card, it loads the card's bank and limit
 * details and takes an amount up to 50000. On confirm it goes through a six-digit trade password
 * dialog, order creation and a six-digit SMS code dialog, then opens the result screen. Each
 * network step goes through the RechargePresenter, and its callbacks unlock the amount field and
 * confirm button again. Both dialogs are built once and reused. The SMS dialog shares
 * countdownHandler with its send button, whose text holds the countdown state, while orderId and
 * dealPassword carry data from one step to the next.
 */
package com.evvizo.core.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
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
import com.evvizo.core.ui.presenter.RechargePresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;

public class RechargeActivity extends BaseActivity {
    
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_limit) TextView mTvLimit;
    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.xet_amount) XEditText mXetAmount;
    @BindView(R.id.sbt_confirm_turn_in) StateButton mSbtConfirmTurnIn;

    /**
     * Built on the first confirm by showPayPasswordDialog and reused afterwards; it is null until
     * then.
     */
    private BaseNiceDialog payPasswordDialog;
    /**
     * Assigned only when the password dialog builds its views, so it is null before that dialog is
     * first shown.
     */
    private DealPasswordView dealPasswordView;
    private BaseNiceDialog payMessageDialog;
    /**
     * The SMS dialog's send button. Its text is either the seconds remaining or the retry label,
     * and countdownHandler parses that text on every tick.
     */
    private StateButton sendCodeButton;
    /**
     * Set from createFreeOrder and then sent with resendSms and validateRecharge; a successful
     * validation replaces it with the id the server returns.
     */
    private String orderId;
    /**
     * Last value computed by the countdown; it is put back on the button when the dialog is
     * reopened after a rejected code.
     */
    private int countdownSeconds;
    private OrderIdModel orderInfo;
    /**
     * Kept after the keypad fills the password box, so submitRecharge can send it with the new
     * order.
     */
    private String dealPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names this page for GrowingIO analytics.
        GrowingIO.getInstance().setPageName(this, "余额充值界面");
        // checkBindCardStatus returns true after it redirects and finishes, so the amount field is
        // set up only for a user with a bound card.
        if (!checkBindCardStatus()) {
            mXetAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
            addAmountWatcher();
            setAmountHint();
            loadWithdrawInfo();
            CommonUtil.showKeyboard(mXetAmount);
        }
    }

    @Override
    public void initTitle(View mContentView) {
        setCommonTitle(0, "余额充值", "说明");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The explanation URL is the stored base address with the token appended as a
                // query parameter; productid is left empty.
                String url = PrefsStore.getStringNotClear(false, "balance_explain", "")
                    + "?token="
                    + PrefsStore.getString("token", "")
                    + "&productid=";
                CommonUtil.routeUrl(RechargeActivity.this, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Clearing and then nulling the handler makes a late resendSms success callback return
        // early instead of posting ticks after destroy.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler = null;
        }

        // Only dialogs that were built and are visible get dismissed; one that was never built
        // stays null.
        if (payPasswordDialog != null && payPasswordDialog.isVisible()) {
            payPasswordDialog.dismiss();
        }

        if (payMessageDialog != null && payMessageDialog.isVisible()) {
            payMessageDialog.dismiss();
        }

        CommonUtil.hideCurrentKeyboard();
        super.onDestroy();
    }

    @OnClick(R.id.sbt_confirm_turn_in)
    public void onViewClicked() {
        // An amount above 50000 is refused with a toast; exactly 50000 passes.
        if (50000f < CommonUtil.stringToFloat(mXetAmount.toString())) {
            ToastUtils.showToast("您输入的金额大于最大限额");
        } else if (PrefsStore.getString("deal_password", "").equals("1")) {
            // The dialog is created on the first confirm and reused. The confirm button stays
            // disabled while it is open, and the dialog's close button turns it back on.
            if (payPasswordDialog == null) showPayPasswordDialog();
            payPasswordDialog.show();
            mSbtConfirmTurnIn.setEnabled(false);
        } else {
            ToastUtils.showToast("您还未设置交易密码,请先进行设置!");
            Logger.e("BaseActivity", "Md5JsonCallBack.onError：我要进入设置交易密码界面");
            // Opens DealPasswordActivity with num 0 and a title. This screen stays open underneath
            // it.
            Intent intent = new Intent();
            intent.putExtra("num", 0);
            intent.putExtra("name", "设置交易密码");
            intent.setClass(JinrApp.getInstance(), DealPasswordActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Configures the trade password dialog without showing it; callers show it. Its listeners are
     * wired only when the dialog builds its views.
     */
    public void showPayPasswordDialog() {
        payPasswordDialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_pay_password)
            .setConvertListener(new ViewConvertListener() {
                @Override public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                    // 关闭输入交易密码弹窗
                    holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Closing clears any partly typed password and sets the confirm
                                // button from the current amount: on only for a value above zero.
                                payPasswordDialog.dismiss();
                                if (dealPasswordView != null) {
                                    dealPasswordView.setText("");
                                }
                                if (0 < CommonUtil.stringToFloat(mXetAmount.toString().trim())) {
                                    mSbtConfirmTurnIn.setEnabled(true);
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });

                    holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            // Opens the password recovery screen and leaves the dialog as it is.
                            Intent intent = new Intent(JinrApp.getInstance(), FindDealPasswordActivity.class);
                            RechargeActivity.this.startActivity(intent);
                        }
                    });

                    final UserMessageKeyboardView kbView =
                        (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                    dealPasswordView = (DealPasswordView) holder.getView(R.id.dpv_pwd);
                    // Disabled so that digits only arrive through the custom keypad below.
                    dealPasswordView.setEnabled(false);

                    kbView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                        @Override public void onNumberSelected(String value) {
                            String dealPasswordValue = dealPasswordView.getText().toString().trim();
                            // The keypad sends "-1" for delete. It removes the last digit and does
                            // nothing when the box is empty.
                            if (value.equals("-1")) {
                                if (dealPasswordValue.length() > 0) {
                                    dealPasswordView.setText(
                                        dealPasswordValue.substring(0, dealPasswordValue.length() - 1));
                                }
                            } else if (dealPasswordValue.length() < 6) {
                                // Digits past six are ignored. For example, with "12345" entered,
                                // pressing 6 gives "123456" and starts verification at once.
                                dealPasswordValue += value;
                                dealPasswordView.setText(dealPasswordValue);
                                if (dealPasswordValue.length() == 6) {
                                    // The dialog is hidden before verification. Success moves on
                                    // to submitRecharge, and failure shows the same dialog again
                                    // for another try.
                                    payPasswordDialog.dismiss();
                                    // Saved to the field for the createFreeOrder call in
                                    // submitRecharge.
                                    dealPassword = dealPasswordView.getText().toString().trim();
                                    ((RechargePresenter) getPresenter()).verifyTradePassword(dealPassword,
                                        new ResultCallback<BaseModel>() {
                                            @Override public void onSuccess(BaseModel response) {
                                                submitRecharge();
                                            }

                                            @Override public void onError(Exception e) {
                                                payPasswordDialog.show();
                                            }
                                        });
                                    // Cleared as soon as the request is sent, so a retry after
                                    // failure starts with an empty box.
                                    dealPasswordView.setText("");
                                }
                            }
                        }

                        @Override public void onCancel() {

                        }
                    });
                }
            })
            .setOutCancel(false)
            .setShowBottom(true);
    }

    /**
     * Configures the SMS code dialog, built on the first successful order and reused. Building its
     * views starts the countdown one second later, and its dismiss listener stops the countdown.
     */
    public void showPayMessageDialog() {
        payMessageDialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_pay_message)
            .setConvertListener(new ViewConvertListener() {
                @Override public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                    // 关闭输入短信验证码弹窗
                    holder.setOnClickListener(R.id.iv_close_pay_message_dialog,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                // Dismissing also stops the countdown through the dismiss
                                // listener. The confirm button is then set from the amount, as for
                                // the password dialog.
                                payMessageDialog.dismiss();
                                if (0 < CommonUtil.stringToFloat(mXetAmount.toString().trim())) {
                                    mSbtConfirmTurnIn.setEnabled(true);
                                } else {
                                    mSbtConfirmTurnIn.setEnabled(false);
                                }
                            }
                        });

                    // Stored so countdownHandler can read and rewrite this button's text.
                    sendCodeButton = (StateButton) holder.getView(R.id.sbt_send_message);
                    holder.setOnClickListener(R.id.sbt_send_message, new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ((RechargePresenter) getPresenter()).resendSms(orderId, new ResultCallback<BaseModel>() {
                                @Override public void onSuccess(BaseModel response) {
                                    // The handler is null after onDestroy, so a reply that arrives
                                    // late changes nothing.
                                    if (countdownHandler == null) {
                                        return;
                                    }
                                    // After the countdown has finished, the button is reset to 120
                                    // and disabled. While it is still counting, the current number
                                    // is left as it is.
                                    if (TextUtils.equals("重新获取", sendCodeButton.getText().toString())) {
                                        // 只有在重新获取的时候才进行特殊处理
                                        sendCodeButton.setText("120");
                                        sendCodeButton.setEnabled(false);
                                        sendCodeButton.setTextColor(
                                            getResources().getColor(R.color.color_0C72E3));
                                    }
                                    // An immediate message 0 ticks right away. For example, a
                                    // reset button showing 120 drops to 119 before the first
                                    // delayed tick.
                                    countdownHandler.sendEmptyMessage(0);
                                    ToastUtils.showToast("验证码已成功发送到您的手机");
                                }

                                @Override public void onError(Exception e) {

                                }
                            });
                        }
                    });
                    final UserMessageKeyboardView kbView =
                        (UserMessageKeyboardView) holder.getView(R.id.userMessageKeyboardView);
                    final XEditText messageEdit = (XEditText) holder.getView(R.id.xet_message);
                    // 屏蔽系统键盘，由自定义键盘输入
                    messageEdit.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                    messageEdit.setTextIsSelectable(true);
                    messageEdit.setCursorVisible(true);
                    // Touching the field clears it and consumes the event, so the system keyboard
                    // does not open and input comes only from the keypad.
                    messageEdit.setOnTouchListener(new View.OnTouchListener() {
                        @Override public boolean onTouch(View v, MotionEvent event) {
                            messageEdit.setText("");
                            return true;
                        }
                    });
                    // Ticks down from whatever number the send button shows when the views are
                    // built.
                    countdownHandler.sendEmptyMessageDelayed(0, 1000);
                    kbView.setOnPasswordOverListener(new UserMessageKeyboardView.PasswordOverListener() {
                        @Override public void onNumberSelected(String value) {
                            String messageValue = messageEdit.getText().toString().trim();
                            // Same delete handling as the password keypad: "-1" removes the last
                            // digit when there is one.
                            if (value.equals("-1")) {
                                if (messageValue.length() > 0) {
                                    messageEdit.setText(
                                        messageValue.substring(0, messageValue.length() - 1));
                                }
                            } else if (messageValue.length() < 6) {
                                messageValue += value;
                                messageEdit.setText(messageValue);

                                // The sixth digit submits the code at once. The dialog closes, and
                                // the amount field and confirm button stay locked until the server
                                // replies.
                                if (messageValue.length() == 6) {
                                    // 短信验证码
                                    final String smsCode = messageEdit.getText().toString().trim();
                                    payMessageDialog.dismiss();
                                    messageEdit.setText("");
                                    mSbtConfirmTurnIn.setEnabled(false);
                                    mXetAmount.setEnabled(false);
                                    ((RechargePresenter) getPresenter()).validateRecharge(orderId, smsCode,
                                        new ResultCallback<OrderIdModel>() {
                                            @Override public void onSuccess(OrderIdModel response) {
                                                // The validated order replaces the stored one, so
                                                // the result screen gets the order id and details
                                                // the server returned.
                                                orderInfo = response;
                                                orderId = orderInfo.getOrderid();
                                                mSbtConfirmTurnIn.setEnabled(true);
                                                mXetAmount.setEnabled(true);
                                                goToTurnResult();
                                            }

                                            @Override public void onError(Exception e) {
                                                mSbtConfirmTurnIn.setEnabled(true);
                                                mXetAmount.setEnabled(true);
                                                /*
                                                 * 当错误码为1000305的时候展示短信验证码弹窗
                                                 */
                                                if ("1000305".equals(e.getMessage())) {
                                                    // This error code alone reopens the dialog with an
                                                    // empty field. Any other failure only unlocks the
                                                    // form.
                                                    Logger.e("BaseActivity",
                                                        "RechargeActivity.RequestError：验证码错误: " + e.toString());
                                                    messageEdit.setText("");
                                                    payMessageDialog.show();
                                                    // Puts the last counted value back on the button,
                                                    // because dismissing the dialog above removed the
                                                    // pending ticks.
                                                    sendCodeButton.setText(countdownSeconds + "");
                                                    sendCodeButton.setTextColor(
                                                        getResources().getColor(R.color.color_0C72E3));
                                                }
                                            }
                                        });
                                }
                            }
                            // Moves the cursor to the end after each keypad change.
                            messageEdit.setSelection(messageEdit.getText().toString().length());
                        }

                        @Override public void onCancel() {

                        }
                    });
                }
            })
            .setOnDismissListener(new NiceDialog.OnDismissListener() {
                @Override public void onDismiss() {
                    // Removing message 0 stops the tick chain. The button keeps the last number it
                    // showed.
                    if (countdownHandler != null) {
                        countdownHandler.removeMessages(0);
                    }
                }
            })
            .setOutCancel(false)
            .setShowBottom(true);
    }

    // Handler that send message to tick
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        // Each tick parses the remaining seconds from the button text, subtracts one and schedules
        // the next tick one second later. For example, "1" becomes 0, so the button switches to
        // the retry label, turns white and is enabled instead of showing 0, and no further tick is
        // scheduled.
        @Override public void handleMessage(Message msg) {
            // Ticks that arrive before the SMS dialog has built its views do nothing.
            if (sendCodeButton != null) {
                countdownSeconds = CommonUtil.stringToInt(sendCodeButton.getText().toString());
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    sendCodeButton.setText("重新获取");
                    sendCodeButton.setEnabled(true);
                    sendCodeButton.setTextColor(
                        getResources().getColor(R.color.color_FFFFFF));
                } else {
                    sendCodeButton.setText("" + countdownSeconds);
                    sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    /**
     * A size span over the whole hint gives the placeholder its own text size, separate from the
     * typed text.
     */
    private void setAmountHint() {
        SpannableStringBuilder ssb = new SpannableStringBuilder("请输入充值金额");
        AbsoluteSizeSpan ass =
            new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x44));
        ssb.setSpan(ass, 0, ssb.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mXetAmount.setHint(ssb);
    }

    /**
     * Fills the bank logo, limit text and title from the server. On failure the error is logged
     * and the screen closes.
     */
    private void loadWithdrawInfo() {
        ((RechargePresenter) getPresenter()).loadFreeBuy(new ResultCallback<WithdrawInfoModel>() {
            @Override public void onSuccess(WithdrawInfoModel response) {
                // Appends a fixed file suffix to the returned logo address.
                CommonUtil.loadSmallImage(response.getBank_logo_image() + "_enable_logo_70x70.png",
                    mIvIcon);
                mTvLimit.setText(response.getMoney_description());
                SpannableStringBuilder ssb = new SpannableStringBuilder(response.getTitle());
                // For titles longer than eight characters, the last eight are drawn smaller and
                // grey. A 12-character title, for example, is styled from index 4 to 12. Shorter
                // titles are shown plain.
                if (response.getTitle() != null && response.getTitle().length() > 8) {
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(
                        (int) getResources().getDimension(R.dimen.x37));
                    ssb.setSpan(ass, response.getTitle().length() - 8, response.getTitle().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan red = new ForegroundColorSpan(
                        getResources().getColor(R.color.color_B3B3B3));
                    ssb.setSpan(red, response.getTitle().length() - 8, response.getTitle().length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mTvName.setText(ssb);
            }

            @Override public void onError(Exception e) {
                Logger.e("BaseActivity", "RechargeActivity.RequestError：" + e.toString());
                finish();
            }
        });
    }

    private void addAmountWatcher() {
        mXetAmount.addTextChangedListener(new SimpleTextWatcher() {

            // A leading zero clears the whole field, so input such as "05" cannot stay.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().startsWith("0")) {
                    mXetAmount.setText("");
                    return;
                }

                // When CommonUtil.parseMoney invokes the callback, the last character is dropped.
                // That setText runs this watcher again with the shorter text.
                CommonUtil.parseMoney(s.toString(), new ActionCallback() {
                    @Override public void onAction() {
                        mXetAmount.setText(s.subSequence(0, s.length() - 1));
                    }
                });
            }

            @Override public void afterTextChanged(Editable s) {
                // The confirm button is on only for an amount above zero, so empty or zero input
                // leaves it disabled.
                if (0 < CommonUtil.stringToFloat(mXetAmount.toString().trim())) {
                    mSbtConfirmTurnIn.setEnabled(true);
                } else {
                    mSbtConfirmTurnIn.setEnabled(false);
                }

                // Amounts over 50000 are set back to 50000 with the cursor at the end; typing
                // 60000, for example, leaves 50000.
                if (50000f < CommonUtil.stringToFloat(mXetAmount.toString())) {
                    mXetAmount.setText("50000");
                    mXetAmount.setSelection(mXetAmount.toString().length());
                }
            }
        });
    }

    /**
     * Returns true when the stored bind flag is not "1", after it opens a card-binding screen and
     * finishes this one. A missing username or userid opens BindCardActivity; otherwise
     * SecondBindCardActivity opens.
     */
    private boolean checkBindCardStatus() {
        String isBindCard = PrefsStore.getString("is_bind_card", "");
        if (!isBindCard.equals("1")) {
            Logger.e("BaseActivity", "WithdrawActivity.onResume：未绑卡");
            // 跳转
            if (PrefsStore.getString("username", "").equals("") ||
                PrefsStore.getString("userid", "").equals("")) {
                Intent intent = new Intent(JinrApp.getInstance(), BindCardActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return false;
    }

    /**
     * Runs only after the trade password is verified. The form is locked while the order is
     * created, and on success the SMS dialog is shown, created on first use. The form is unlocked
     * on success and on failure alike.
     */
    private void submitRecharge() {
        mSbtConfirmTurnIn.setEnabled(false);
        mXetAmount.setEnabled(false);

        ((RechargePresenter) getPresenter()).createFreeOrder(mXetAmount.toString().trim(), dealPassword, 31,
            11, new ResultCallback<OrderIdModel>() {
                @Override public void onSuccess(OrderIdModel response) {
                    orderInfo = response;
                    orderId = orderInfo.getOrderid();
                    if (payMessageDialog == null) showPayMessageDialog();
                    payMessageDialog.show();
                    mSbtConfirmTurnIn.setEnabled(true);
                    mXetAmount.setEnabled(true);
                }

                @Override public void onError(Exception e) {
                    mSbtConfirmTurnIn.setEnabled(true);
                    mXetAmount.setEnabled(true);
                }
            });
    }

    /**
     * Finishes this screen, then opens the result screen with the order id and order details, and
     * posts a CouponListEvent on the bus for any subscriber.
     */
    private void goToTurnResult() {
        finish();
        Intent intent = new Intent(JinrApp.getInstance(), TurnResultActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("order_info", orderInfo);
        startActivity(intent);
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new CouponListEvent());
    }

    /**
     * Creates the presenter that every RechargePresenter cast on getPresenter() in this class
     * expects.
     */
    public RechargePresenter createPresenter() {
        return new RechargePresenter();
    }
}
