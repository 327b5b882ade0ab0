/*
 * Runs the screen for buying a product that arrives as a Regular extra: it loads the product's
 * details, term and limit, takes an amount, lets the user pick account balance or bank card, and
 * then confirms with a six-digit trade password and, on the balance path, an SMS code. Each step
 * is an asynchronous HttpUtils post of an encrypted JSON body, and each success callback starts
 * the next one. The steps pass nothing as arguments and instead share fields: inputMoney, uid,
 * regular, the two payment flags, orderResponse, payValidateResponse and numId. Both popups reuse
 * the same view fields, so loadingHandler and the SMS receiver act on whichever popup was built
 * last.
 */
package com.evvizo.core.trade.purchase;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.TextView.OnEditorActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.config.ApiConfig;
import com.evvizo.core.pay.BaseHelper;
import com.evvizo.core.pay.PayOrder;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.KeyboardHelper;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PageTracker;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.BaseModel;
import model.OrderModel;
import model.PayValidate;
import model.QueryPayModel;
import model.Regular;
import model.RegularWithCurrent;
import model.RequestPay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class RegularPurchaseFirstActivity extends BaseActivity implements OnClickListener {
    /**
     * Message codes 1 to 4 are handled only by the first version of uiHandler. MSG_START_LOADING
     * and MSG_END_LOADING (5 and 6) are handled by loadingHandler.
     */
    static final int STATE_BUSY = 1;
    static final int STATE_IDLE = 2;
    static final int STATE_DONE = 3;
    static final int STATE_FAILED = 4;
    static final int MSG_START_LOADING = 5;
    static final int MSG_END_LOADING = 6;
    /**
     * Set in onCreate to the current activity. onResume reads resources through it when
     * recolouring the limit text.
     */
    public static RegularPurchaseFirstActivity instance = null;
    private ImageView titleLeftIcon;
    ImageView rateUpIcon;
    private TextView titleCenterText;
    Button limitNoteButton;
    EditText amountEditText;
    Button submitButton;
    TextView timeInText;
    private TextView bankNameText, availableCapitalText, availableCapitalValue;
    TextView limitMoneyText;
    TextView yesterdayMoneyText, yesterdayHintText;
    /**
     * The amount text captured on submit. Every later request formats it with %.2f, so it must
     * parse as a double by the time an order is created.
     */
    String inputMoney = "0";
    private String uid = "";
    private TextView yieldText;
    TextView preMoneyYieldText;
    private TextView switchAccountText;
    TextView switchAccountHint;
    private LinearLayout switchAccountLayout;
    private TextView bottomText;
    TextView contentText;
    /**
     * availableBalance starts empty and is filled from the bank card list response. Until then the
     * balance check on submit and the sufficiency check in the payment popup both see an empty
     * value.
     */
    String bankName, cardLast, availableBalance = "", numId;
    /**
     * useAccountBalanceFlag selects the path after an order is created. When it is set, the order
     * goes to requestPayOrder, but only if balanceSufficientFlag is also set. When it is clear,
     * the order goes to requestCurrentOut.
     */
    boolean useAccountBalanceFlag = true, balanceSufficientFlag = true;
    String bankLogo;
    Regular regular;
    private String eventKey = "";
    String status = "";
    ImageView closeKeyboardIcon;
    ProgressBar progressBar;
    TextView forgotPasswordText;
    /**
     * passwordPopup holds whichever of the two popups was created last, because
     * showPayPasswordPopup and showVerificationPopup both assign it.
     */
    PopupWindow paymentTermsPopup, passwordPopup;
    BaseModel<PayValidate> requestPayResponse;
    BaseModel<OrderModel> orderResponse;
    BaseModel<RequestPay> payValidateResponse;
    ScrollView scrollView;
    TextView limitTextView;
    /**
     * The lowest amount accepted on submit, and the balance below which the account-balance option
     * is marked as insufficient.
     */
    long minPurchase = 100;
    private ImageLoader imageLoader;
    DisplayImageOptions imageOptions;
    /**
     * Points at the password field or the SMS code field, depending on which popup was built last.
     * The SMS receiver writes into this field.
     */
    EditText passwordEditText;
    LinearLayout keyboardParts;
    Button sendCodeButton;
    KeyboardHelper keyboardHelper;
    RelativeLayout loadingPage;
    View payPasswordView, verificationView, contentView, dialogView;
    ConfirmDialog bindCardDialog, setPasswordDialog;
    TextView moneyHintText;
    private BroadcastReceiver smsReceiver;
    private IntentFilter smsFilter;
    /**
     * lastRequestTime is compared against SystemClock.elapsedRealtime() by the countdown handler,
     * so it must hold a value from that same clock.
     */
    String pendingCode, pendingOrderNo;
    long lastRequestTime;
    String limitNoteUrl;


    /**
     * First version of uiHandler. For messages 1 to 4 it fades moneyHintText out while sliding it
     * down 100 pixels over 200 ms. showVerificationPopup replaces this field, and after that these
     * codes no longer animate. updateBottomVisibility uses whichever instance is current for its
     * posted scroll.
     */
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case STATE_BUSY:
                    case STATE_IDLE:
                    case STATE_DONE:
                    case STATE_FAILED:
                        AnimationSet animSet = new AnimationSet(true);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                        TranslateAnimation translateAnimation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                                100.0f);
                        animSet.addAnimation(alphaAnimation);
                        animSet.addAnimation(translateAnimation1);
                        animSet.setDuration(200);
                        moneyHintText.startAnimation(animSet);
                        break;
                }
            } catch (Exception e) {
                // Any exception from the animation is only logged, so a message never crashes the
                // handler.
                LogUtils.info("uiHandler", e.toString());
            }
        }
    };

    private Handler messageHandler = new Handler() {
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens, and resizes the window when a
        // keyboard does appear.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.regular_purchase_first);
        imageLoader = ImageLoader.getInstance();
        // Sets up the shared image loader with its default configuration. showPaymentTermsPopup
        // later uses it to show the bank logo with disk caching.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.getApplicationContext()));
        imageOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
        instance = this;
        // The order matters: views are looked up first, initData reads the Regular extra, and only
        // then can initUI read regular.getName(). initUI also creates the dialogs that onResume
        // may show.
        findViewById();
        initData();
        initUI();
        setListener();
        // 监听短信，自动填入验证码
        smsFilter = new IntentFilter();
        // Listens for incoming SMS messages so that a verification code can be typed into the
        // current code field automatically.
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        smsFilter.setPriority(Integer.MAX_VALUE);
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                SmsMessage[] msgs;
                if (null != bundle) {
                    // The "pdus" extra holds one raw PDU per message part. Each part is parsed and
                    // checked on its own.
                    Object[] smsObj = (Object[]) bundle.get("pdus");
                    if (smsObj == null) {
                        return;
                    }
                    msgs = new SmsMessage[smsObj.length];
                    for (int i = 0; i < msgs.length; i++) {
                        msgs[i] = SmsMessage.createFromPdu((byte[]) smsObj[i]);
                        String body = msgs[i].getMessageBody();

                        // Only a part whose body contains the Chinese word for "verification code"
                        // is searched. Nothing happens while no popup has set passwordEditText.
                        if (body != null && body.contains("验证码") && passwordEditText != null) {
                            // Takes the first run of six digits. For example, "验证码123456，5分钟内有效"
                            // gives "123456". A seven-digit run "1234567" gives its first six
                            // digits, "123456".
                            Pattern p = Pattern.compile("(\\d{6})");
                            Matcher m = p.matcher(body);
                            if (m.find()) {
                                body = m.group(1);
                                // 匹配验证码成功
                                passwordEditText.setText(body);
                                // Stops after the first matching part, so later parts of the same
                                // broadcast are not read.
                                break;
                            }
                        }
                    }

                }
            }
        };
        // Paired with unregisterReceiver in onDestroy. The receiver stays active for the whole
        // life of the activity, including while it is in the background.
        registerReceiver(smsReceiver, smsFilter);
    }

    /**
     * Initialized when the activity is constructed, before onCreate. Any message it receives
     * finishes the activity.
     */
    Handler closeHandler = createCloseHandler();

    /**
     * Builds the two prompts that showSetupDialogIfNeeded may show. This must run before onResume,
     * which is why initUI calls it during onCreate.
     */
    private void initDialogs() {
        bindCardDialog = new ConfirmDialog(this, getResources().getString(R.string.bind_card_notice));
        bindCardDialog.confirmButton.setText(getResources().getString(R.string.set_now_btn));
        bindCardDialog.confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegularPurchaseFirstActivity.this, com.evvizo.core.ui.activity.BindCardActivity.class);
                startActivity(intent);
                // The confirm button opens the card-binding screen but does not dismiss the dialog
                // itself.
                SlideAnimation.setExitAnimation(RegularPurchaseFirstActivity.this);

            }
        });
        setPasswordDialog = new ConfirmDialog(this, getResources().getString(R.string.set_password_notice));
        setPasswordDialog.confirmButton.setText(getResources().getString(R.string.set_now_btn));
        setPasswordDialog.confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegularPurchaseFirstActivity.this, com.evvizo.core.security.tradepwd.SetTradePwdActivity.class);
                startActivity(intent);
                SlideAnimation.setExitAnimation(RegularPurchaseFirstActivity.this);

            }
        });
    }

    /**
     * Shows at most one prompt. A missing bank card (bankCardState 0) takes priority, so the trade
     * password prompt appears only once a card exists and tradePwdState is 0.
     */
    private void showSetupDialogIfNeeded() {
        if (JinrApp.getInstance().bankCardState == 0) {
            bindCardDialog.show();
        } else if (JinrApp.getInstance().tradePwdState == 0) {
            setPasswordDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads uid on every resume so that requests started from here use the login saved most
        // recently.
        uid = PrefUtils.getString(this, "uid");
        loadBankCardIfLoggedIn();
        try {
            // Only starts an asynchronous request. The bank name and card tail read just below
            // therefore come from preferences written by an earlier response, not by this one.
            loadBankCardList();
            if (!useAccountBalanceFlag) {
                bankName = PrefUtils.getString(this, "bank_name");
                cardLast = PrefUtils.getString(this, "card_last");
                limitNoteButton.setVisibility(View.VISIBLE);
                switchAccountHint.setText("使用" + bankName + " (尾号" + cardLast + ") " + "付款，");
                limitTextView.setVisibility(View.VISIBLE);
                // Colours characters 8 to 16 of limitTextView. setSpanColor throws if the text is
                // shorter than that, and the surrounding catch only prints the exception.
                setSpanColor(limitTextView, 8, 16, instance.getResources().getColor(R.color.event_dialog_button));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the card data requests have started, using the app-level card and password
        // states as they are at this moment.
        showSetupDialogIfNeeded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the Handler that backs closeHandler, which calls finish() on any message.
     */
    private Handler createCloseHandler() {
        Handler closeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                finish();
            }
        };
        return closeHandler;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The launching intent must carry a serializable Regular under "regular". getStatus()
        // below is called on it with no null check, so a missing extra throws during onCreate.
        regular = (Regular) intent.getSerializableExtra("regular");
        if (regular != null) {
            if (regular != null && regular.getEventKey() != null) {
                eventKey = regular.getEventKey();
            }
        }
        status = regular.getStatus();

        bankName = PrefUtils.getString(this, "bank_name");
        cardLast = PrefUtils.getString(this, "card_last");
        uid = PrefUtils.getString(this, "uid");
        try {
            // The product detail request is asynchronous. Its response replaces regular later,
            // after initUI has already set the title from the intent's copy.
            loadProductDetail();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows and hides the loading overlay inside the current popup. loadingPage and
        // progressBar are null until a popup has been shown, and the catch absorbs the exception a
        // message would cause before then.
        loadingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case MSG_START_LOADING:
                            progressBar.setIndeterminate(true);
                            progressBar.setVisibility(View.VISIBLE);
                            loadingPage.setVisibility(View.VISIBLE);

                            break;
                        case MSG_END_LOADING:
                            loadingPage.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            progressBar.setIndeterminate(false);
                            // Leaves the bar at 100 after switching it out of indeterminate mode,
                            // so the next START message begins from a finished bar.
                            progressBar.setProgress(100);
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

    }

    @Override
    protected void findViewById() {
        titleLeftIcon = (ImageView) findViewById(R.id.title_left_img);
        rateUpIcon = (ImageView) findViewById(R.id.rate_up_img);
        titleCenterText = (TextView) findViewById(R.id.title_center_text);
        limitNoteButton = (Button) findViewById(R.id.btn_limit_note);
        amountEditText = (EditText) findViewById(R.id.puchase_et1);
        submitButton = (Button) findViewById(R.id.purchase_submit_bt);
        timeInText = (TextView) findViewById(R.id.tv_time_in);
        switchAccountLayout = (LinearLayout) findViewById(R.id.switch_account_lay);
        // Makes the payment-source row visible unconditionally, whatever the layout's default is.
        switchAccountLayout.setVisibility(View.VISIBLE);
        switchAccountText = (TextView) findViewById(R.id.switch_account_tv);
        switchAccountHint = (TextView) findViewById(R.id.switch_account_hint);
        limitTextView = (TextView) findViewById(R.id.limit_tv);
        limitMoneyText = (TextView) findViewById(R.id.tv_limit_money);
        yieldText = (TextView) findViewById(R.id.tv_money_yield);
        preMoneyYieldText = (TextView) findViewById(R.id.pre_money_yield);
        yesterdayMoneyText = (TextView) findViewById(R.id.tv_yestday_money);
        yesterdayHintText = (TextView) findViewById(R.id.tv_about_yesterday);
        contentText = (TextView) findViewById(R.id.tv_content);
        bottomText = (TextView) findViewById(R.id.bottom_tv);
        scrollView = (ScrollView) findViewById(R.id.scroll_view_redresable);
    }

    // 0 隐藏底部文字，1 显示底部文字
    private void updateBottomVisibility(final int visibility) {
        // Values other than 0 and 1 leave the text's visibility unchanged, but still reach the
        // scroll-to-top branch below.
        switch (visibility) {
            case 0:
                bottomText.setVisibility(View.GONE);
                break;
            case 1:
                bottomText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The scroll is posted to run after this call returns, once the visibility change has been
        // queued. Showing the text scrolls down 40 pixels; hiding it returns to the top.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (visibility == 1) {
                    scrollView.scrollBy(0, 40);
                } else {
                    scrollView.scrollTo(0, 0);
                }
            }
        });

    }

    /**
     * Wraps the view's current text and colours the characters from startPos (inclusive) to endPos
     * (exclusive). Any spans already on the text are carried into the new SpannableString.
     */
    protected void setSpanColor(TextView textView, int startPos, int endPos, int color) {
        SpannableString spen = new SpannableString(textView.getText());
        spen.setSpan(new ForegroundColorSpan(color), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spen);
    }

    @Override
    protected void initUI() {
        // Uses the Regular that came with the intent. The detail response that arrives later does
        // not update the title.
        titleCenterText.setText("转入" + regular.getName());
        limitMoneyText.setText("您的账户最多可转入");
        uid = PrefUtils.getString(this, "uid");
        initDialogs();
        try {
            // Both loaders open the waiting dialog and close it in their own callbacks, and both
            // are asynchronous. A synchronous exception, such as one from encrypting the body, is
            // printed, and the screen continues.
            loadTimeInfo();
            loadLimitMoney();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void setListener() {
        titleLeftIcon.setOnClickListener(this);
        limitNoteButton.setOnClickListener(this);
        switchAccountText.setOnClickListener(this);
        amountEditText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The submit button starts out unclickable. The watcher below enables it only while the
        // amount field is not empty.
        submitButton.setClickable(false);
        amountEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    submitButton.setClickable(true);
                } else {
                    submitButton.setClickable(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        amountEditText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (submitButton != null) {
                        // Pressing Done on the keyboard runs the same handler as tapping submit,
                        // including the fast-click guard and the amount checks.
                        submitButton.performClick();
                    }
                }
                // Returns false so that the default editor action still runs after the click.
                return false;
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_img:
                // Resets these two shared PrefUtils.Constants values before closing the screen.
                PrefUtils.Constants.PAGE_INDEX_INT = 0;
                PrefUtils.Constants.schoolItem_index = false;
                finish();
                break;
            case R.id.btn_limit_note:
                showLimitNote();
                break;
            case R.id.puchase_et1: {
                // Sends different analytics event names depending on whether the product name
                // equals "定期". The check uses the current regular, which the detail response may
                // have replaced.
                if (regular.getName().equals("定期")) {
                    AnalyticsUtil.onEvent(this, "Regularin_money_click", "Regularin_money_hum");
                } else {
                    AnalyticsUtil.onEvent(this, "RZXin_money_click", "RZXin_money_hum");

                }

                break;
            }
            case R.id.purchase_submit_bt: {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Forcing the keyboard to show and then hiding it with the button's window token
                // leaves the keyboard closed before any popup opens.
                inputMethodManager.showSoftInput(submitButton, InputMethodManager.SHOW_FORCED);
                inputMethodManager.hideSoftInputFromWindow(submitButton.getWindowToken(), 0);
                // A click that CommonUtil.isFastClick reports as too soon after the last one is
                // ignored entirely.
                if (CommonUtil.isFastClick()) {
                } else {
                    // 埋点
                    if (regular.getName().equals("定期")) {
                        AnalyticsUtil.onEvent(this, "Regularin_check_click", "Regularin_check_hum");
                    } else {
                        AnalyticsUtil.onEvent(this, "RZXin_check_click", "RZXin_check_hum");
                    }
                    // Submit stays unclickable after this point. Only the popups and some of the
                    // callbacks make it clickable again.
                    submitButton.setClickable(false);
                    inputMoney = amountEditText.getText().toString();
                    // An empty field becomes "0" and nothing else happens: no message is shown and
                    // no popup opens.
                    if ("".equals(inputMoney)) {
                        inputMoney = "0";
                    } else if (inputMoney.equals("0")) {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, getResources().getString(R.string.please_input)
                                + getResources().getString(R.string.purchase_no));
                        return;
                    } else if (Double.parseDouble(inputMoney) >= minPurchase) {
                        try {
                            // If availableBalance is still empty here, parseDouble throws. The
                            // catch below only prints the exception, so no popup opens.
                            if (useAccountBalanceFlag
                                    && Double.parseDouble(inputMoney) > Double.parseDouble(availableBalance)) {
                                ToastUtils.show(RegularPurchaseFirstActivity.this, R.string.not_sufficient_funds);
                                showPaymentTermsPopup();

                            } else {
                                showPayPasswordPopup();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, R.string.input_int);
                    }
                }
                break;
            }// submit button
            case R.id.switch_account_tv:
                showPaymentTermsPopup();
                break;
            default:
                break;
        }
    }

    // 限额说明
    final void showLimitNote() {
        // With no network, the user gets a warning dialog whose retry button dismisses it and
        // calls this method again. That loops until the network is back or the user cancels.
        if (CommonUtil.isNetworkAvailable()) {
            // limitNoteUrl is filled only by the product detail response, so until that response
            // arrives the user is just asked to try later.
            if (limitNoteUrl != null && !limitNoteUrl.equals("")) {
                Intent intent = new Intent(this, PurchaseLimitNoteActivity.class);
                // The note screen is opened with type "1" and the URL from the detail response.
                intent.putExtra("type", "1");
                intent.putExtra("url", limitNoteUrl);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "请稍后再试");
            }

        } else {
            final ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.warning),
                    getString(R.string.net_error_tip));
            dialog.confirmButton.setText("重试");
            dialog.cancelButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.confirmButton.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                    showLimitNote();
                }
            });
            dialog.show();
        }
    }

    // 加载银行logo
    private void loadBankLogo() throws Exception {
        String bankCardId = PrefUtils.getString(RegularPurchaseFirstActivity.this, "bank_card_id");
        // Does nothing until a bank_card_id has been saved, which the bank card list response does
        // for the default card.
        if (bankCardId != null && !bankCardId.equals("")) {
            JSONObject object = new JSONObject();
            object.put("uid", uid);
            RequestParams params = new RequestParams();
            // uid goes in twice: once inside the encrypted cipher, and once in plain user_id and
            // bank_id form fields.
            params.put("cipher", CipherUtil.encrypt(object.toString()));
            LogUtils.debug("TAG", "bank_id" + bankCardId);
            params.put("user_id", uid);
            params.put("bank_id", bankCardId);
            LogUtils.debug("TAG", "bank_id" + bankCardId);
            HttpUtils.post("yonghu/get_bank_logo", params, new RequestCallback() {
                @Override
                protected void onFailure(String s) {
                    LogUtils.info("get_bank_logo", s);
                }

                @Override
                protected void onSuccess(String s) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getInt("code") == 1) {
                            // The logo path is kept only when the code is 1. showPaymentTermsPopup
                            // prefixes it with ApiConfig.IMAGE_URL, and it builds nothing while
                            // bankLogo is empty.
                            bankLogo = json.getString("company_logo");
                            LogUtils.info("bankLogo", "bankLogo==" + bankLogo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // 检查可投余额
    final void checkAvailableMoney() throws Exception {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        // An empty amount field is checked as "100", the same value as minPurchase.
        String money = amountEditText.getText().toString().equals("") ? "100" : amountEditText.getText().toString();
        object.put("money", money);
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Cunbeiaccount/judegMoney", params, new RequestCallback() {
            @Override
            protected void onFailure(String s) {
                LogUtils.info("cunbeiaccount_judegMoney", "" + s);
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    LogUtils.debug("judegMoney", "验证可投余额返回结果" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Status 1 moves on to the password popup. Any other status shows the
                    // insufficient-funds message and clicks the payment-source row.
                    if (status == 1) {
                        showPayPasswordPopup(); // 支付密码界面
                    } else {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, R.string.not_sufficient_funds);
                        switchAccountLayout.performClick();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 支付密码弹框
    final void showPayPasswordPopup() {
        updateBottomVisibility(1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // A fresh view tree is inflated on every call, and the shared field references are pointed
        // at it, replacing those of any earlier popup.
        payPasswordView = inflater.inflate(R.layout.layout_paypassword, null);
        passwordEditText = ((EditText) payPasswordView.findViewById(R.id.eta_pwd));
        closeKeyboardIcon = (ImageView) payPasswordView.findViewById(R.id.close_keyboard);
        keyboardParts = (LinearLayout) payPasswordView.findViewById(R.id.keyboard_parts);
        loadingPage = (RelativeLayout) payPasswordView.findViewById(R.id.loading_page);
        progressBar = (ProgressBar) payPasswordView.findViewById(R.id.progressbar);
        forgotPasswordText = (TextView) payPasswordView.findViewById(R.id.forgot_password);
        // The popup is focusable and fills the width. It is anchored to the bottom of the decor
        // view over a semi-transparent dark background.
        passwordPopup = new PopupWindow(payPasswordView, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        passwordPopup.setBackgroundDrawable(dw);
        passwordPopup.setAnimationStyle(R.style.dialogWindowAnim);
        passwordPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点时，下方文字消失
                    updateBottomVisibility(0);
                }
            }
        });
        forgotPasswordText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegularPurchaseFirstActivity.this, com.evvizo.core.security.tradepwd.FindTradePwd.class);
                startActivity(intent);
            }
        });
        closeKeyboardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordPopup != null && passwordPopup.isShowing()) {
                    // Dismissing runs the OnDismissListener set below, which restores the window
                    // alpha and closes the payment popup.
                    passwordPopup.dismiss();
                }
            }
        });
        // KeyboardHelper is given the popup, its view and the field. It is created before the
        // input type is set to TYPE_NULL.
        keyboardHelper = new KeyboardHelper(payPasswordView, passwordPopup, this, passwordEditText);
        passwordEditText.setFocusable(true);
        passwordEditText.setFocusableInTouchMode(true);
        passwordEditText.requestFocus();
        // 禁止输入法弹出
        passwordEditText.setInputType(InputType.TYPE_NULL);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity's own window while the popup is up. onDismiss sets the alpha back to
        // 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        passwordPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing the password popup also closes the payment popup if it is still open,
                // so neither is left behind.
                if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                    paymentTermsPopup.dismiss();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                updateBottomVisibility(1);
                // Clears the close-icon reference when the popup goes away. The next popup assigns
                // a new one.
                closeKeyboardIcon = null;
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The password is submitted automatically when its sixth character arrives. The
                // submit button is disabled first so a tap cannot start a second verification
                // while the request is in flight.
                if (s.length() == 6) {
                    submitButton.setClickable(false);
                    try {
                        verifyBusinessPassword(passwordEditText.getText().toString());
                    } catch (Exception e) {
                        LogUtils.info("verify_busspwd", e.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Submit is clickable again while the popup is showing, and the watcher disables it as
        // soon as six characters have been entered.
        submitButton.setClickable(true);
        // The watcher fires on every text change where the length is exactly 6. Clearing the field
        // and typing six digits again submits again.
        passwordEditText.addTextChangedListener(watcher);
    }

    // 验证码弹框
    final void showVerificationPopup() {
        updateBottomVisibility(1);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        verificationView = inflater.inflate(R.layout.layout_verification, null);
        // The code field is stored in passwordEditText, so from now on the SMS receiver and
        // loadingHandler work on this popup.
        passwordEditText = ((EditText) verificationView.findViewById(R.id.register_et2));
        sendCodeButton = (Button) verificationView.findViewById(R.id.register_send_code);
        closeKeyboardIcon = (ImageView) verificationView.findViewById(R.id.close_keyboard);
        keyboardParts = (LinearLayout) verificationView.findViewById(R.id.keyboard_parts);
        loadingPage = (RelativeLayout) verificationView.findViewById(R.id.loading_page);
        progressBar = (ProgressBar) verificationView.findViewById(R.id.progressbar);
        passwordPopup = new PopupWindow(verificationView, WindowManager.LayoutParams.FILL_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        passwordPopup.setBackgroundDrawable(dw);
        passwordPopup.setAnimationStyle(R.style.dialogWindowAnim);
        passwordPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        passwordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 获得焦点时，下方文字消失
                    updateBottomVisibility(0);
                }
            }
        });
        closeKeyboardIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordPopup != null && passwordPopup.isShowing()) {
                    passwordPopup.dismiss();
                }
            }
        });
        keyboardHelper = new KeyboardHelper(verificationView, passwordPopup, this, passwordEditText);
        passwordEditText.setFocusable(true);
        passwordEditText.setFocusableInTouchMode(true);
        passwordEditText.requestFocus();
        // 禁止输入法弹出
        if (Build.VERSION.SDK_INT <= 10) {
            passwordEditText.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                // The method is looked up by reflection. If the lookup or the call fails, the
                // exception is printed and the field keeps its default behaviour.
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(passwordEditText, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        passwordPopup.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                    paymentTermsPopup.dismiss();
                }
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                updateBottomVisibility(1);
                closeKeyboardIcon = null;
            }
        });
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Six characters trigger validatePayCode, and submit is disabled first. A failed
                // validation clears the field and turns submit back on.
                if (s.length() == 6) {
                    submitButton.setClickable(false);
                    try {
                        validatePayCode(passwordEditText.getText().toString());
                    } catch (Exception e) {
                        LogUtils.info("JavaPay/userPayValidate_Exception", e.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Sends the first code as soon as the popup opens, with resend set to false. It needs
        // orderResponse, which createOrder sets earlier on this path.
        startSendCodeCountdown(false);
        passwordEditText.addTextChangedListener(watcher);
        // Replaces the first uiHandler. On any message it computes the seconds left from
        // lastRequestTime using whole-second integer division. For example, 59,999 ms elapsed
        // gives 60 - 59 = 1, so nothing changes. At 61 s it gives -1, and the button becomes
        // clickable and shows the resend text.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    long timeRemaining = 60 - (SystemClock.elapsedRealtime() - lastRequestTime) / 1000;
                    LogUtils.info("timeRemaining", "timeRemaining==" + timeRemaining);
                    if (timeRemaining <= 0) {
                        sendCodeButton.setClickable(true);
                        sendCodeButton.setText("重新发送");
                    }
                } catch (Exception e) {
                }

            }
        };
        sendCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only requests a new code once the countdown handler has set the button's text to
                // "重新发送". Taps before then do nothing.
                if (sendCodeButton.getText().toString().equals("重新发送")) {
                    startSendCodeCountdown(true);
                }
            }
        });
    }

    // 选择付款方式
    private void showPaymentTermsPopup() {

        View view = LayoutInflater.from(this).inflate(R.layout.choose_payment_terms, null);
        // Re-reads the card name and tail from preferences, so the popup shows what the last bank
        // card list response saved.
        bankName = PrefUtils.getString(this, "bank_name");
        cardLast = PrefUtils.getString(this, "card_last");
        ImageView cancelBtn = (ImageView) view.findViewById(R.id.cancel_btn);
        ImageView currentAvailableImg = (ImageView) view.findViewById(R.id.current_available_img);
        final ImageView bankLogoView = (ImageView) view.findViewById(R.id.check_bank_logo_iv);
        LinearLayout availableCapitalLay = (LinearLayout) view.findViewById(R.id.available_capital_lay);
        LinearLayout bankCardLay = (LinearLayout) view.findViewById(R.id.bank_card_lay);
        // The whole popup is built only when a bank logo path is known. While bankLogo is empty,
        // calling this method shows nothing and leaves the flags as they were.
        if (bankLogo != null && !bankLogo.equals("")) {
            String image = ApiConfig.IMAGE_URL + bankLogo;
            LogUtils.info("bankLogo==", "image=" + image);
            imageLoader.displayImage(image, bankLogoView, imageOptions);
            bankNameText = (TextView) view.findViewById(R.id.check_bank_name_tv);
            availableCapitalText = (TextView) view.findViewById(R.id.available_capital_tv);
            availableCapitalValue = (TextView) view.findViewById(R.id.available_capital);
            // The balance row shows the availableBalance string as it is, which is empty if no
            // card list has been received.
            availableCapitalText.setText("可用资产" + availableBalance + "元");
            bankNameText.setText(bankName + "(尾号" + cardLast + ")");
            paymentTermsPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, true);// 设置PopupWindow的大小
            paymentTermsPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            paymentTermsPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            paymentTermsPopup.setBackgroundDrawable(new ColorDrawable());
            setWindowAlpha(0.7f);
            paymentTermsPopup.setAnimationStyle(R.style.popwin_anim_style);// 设置PopupWindow的渐变动画效果
            paymentTermsPopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            cancelBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                        paymentTermsPopup.dismiss();
                    }
                }
            });
            paymentTermsPopup.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
            // Choosing the balance row sets useAccountBalanceFlag. The limit note views are hidden
            // only if the popup was still showing when the row was tapped.
            availableCapitalLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchAccountHint.setText("使用" + availableBalance + "元可用资产付款，");
                    useAccountBalanceFlag = true;
                    if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                        paymentTermsPopup.dismiss();
                        limitNoteButton.setVisibility(View.GONE);
                        limitTextView.setVisibility(View.GONE);
                    }
                }

            });
            // Choosing the card row clears useAccountBalanceFlag, so a created order will go to
            // requestCurrentOut. It also shows the limit note and colours characters 8 to 16 of
            // its text.
            bankCardLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchAccountHint.setText("使用" + bankName + " (尾号" + cardLast + ") " + "付款，");
                    useAccountBalanceFlag = false;
                    if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                        paymentTermsPopup.dismiss();
                        limitNoteButton.setVisibility(View.VISIBLE);
                        limitTextView.setVisibility(View.VISIBLE);
                        setSpanColor(limitTextView, 8, 16, getResources().getColor(R.color.event_dialog_button));
                    }
                }
            });
            // Recomputed every time the popup opens. For example, with minPurchase 100, "50.00"
            // marks the balance insufficient and greys its icon, and "250" marks it sufficient. An
            // empty balance also counts as insufficient, but the icon is not changed.
            if (availableBalance != null && !availableBalance.equals("")) {

                if (Double.valueOf(availableBalance) < minPurchase) {
                    currentAvailableImg.setImageDrawable(getResources().getDrawable(R.drawable.current_unavailable));
                    availableCapitalValue.setTextColor(getResources().getColor(R.color.redbag_black));
                    balanceSufficientFlag = false;
                } else {
                    balanceSufficientFlag = true;
                    availableCapitalValue.setTextColor(getResources().getColor(R.color.title_security));
                }
            } else {
                balanceSufficientFlag = false;
            }
            // Turns submit back on, which the submit handler had turned off before opening this
            // popup.
            submitButton.setClickable(true);
        }

    }

    // 验证支付密码
    final void verifyBusinessPassword(String password) throws Exception {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        // The six-digit password goes into the encrypted cipher together with uid.
        object.put("busspwd", password);
        RequestParams params = new RequestParams();
        String desJson = CipherUtil.encrypt(object.toString());
        params.put("cipher", desJson);
        HttpUtils.post("User/verify_busspwd", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                try {
                    // A failed request is only logged. Submit stays disabled, and the entered
                    // password stays in the field.
                    LogUtils.debug("TAG", msg);
                } catch (Exception e) {

                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    submitButton.setClickable(true);
                    JSONObject object = new JSONObject(response);
                    // The server's message is shown for every response, whether or not it accepts
                    // the password.
                    ToastUtils.show(RegularPurchaseFirstActivity.this, object.getString("msg"));
                    // Any status other than 0 counts as accepted: it closes the payment popup and
                    // creates the order. A status of 0 leaves the password popup open.
                    if (object.getInt("status") != 0) {
                        if (paymentTermsPopup != null && paymentTermsPopup.isShowing()) {
                            paymentTermsPopup.dismiss();

                        }
                        createOrder();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // 生成预投资订单
    final void createOrder() throws Exception {
        JSONObject object = new JSONObject();
        // Uses assetid and code from regular, which may be the copy that the detail response
        // replaced.
        object.put("assetid", regular.getAssetid());
        object.put("code", regular.getCode());
        object.put("machine", "an");
        if (eventKey != null && !eventKey.equals("")) {
            object.put("event_key", eventKey);
        }
        // %.2f fixes two decimals. For example, "100" is sent as "100.00" and "100.005" is rounded
        // to two places. It formats with Locale.US, so the decimal separator is always a dot.
        object.put("money", String.format(Locale.US, "%.2f", Double.parseDouble(inputMoney)));
        object.put("uid", uid);
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("JavaPay/userOrdersCreate", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                // Two specific server messages, one about missing real-name verification and one
                // about a missing payment password, are replaced with a generic creation-failure
                // message. Any other message is shown as received.
                if (msg.equals("您还未实名认证")) {
                    ToastUtils.show(RegularPurchaseFirstActivity.this, "创建连连支付失败，请稍后再试");
                } else if (msg.equals("您还未设置支付密码")) {
                    ToastUtils.show(RegularPurchaseFirstActivity.this, "创建连连支付失败，请稍后再试");
                } else {
                    ToastUtils.show(RegularPurchaseFirstActivity.this, msg);
                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    BaseModel<OrderModel> responseModel = JSON.parseObject(response,
                            new TypeReference<BaseModel<OrderModel>>() {
                            });
                    if (responseModel.getStatus() == 1) {
                        // The order is stored before the path is chosen, because requestPayOrder
                        // and startSendCodeCountdown both read its order id.
                        orderResponse = responseModel;
                        // On the balance path with an insufficient balance, neither branch runs,
                        // so an order is created but nothing follows it.
                        if (useAccountBalanceFlag && balanceSufficientFlag) {
                            requestPayOrder();
                        } else if (!useAccountBalanceFlag) {
                            requestCurrentOut();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // 请求支付
    final void requestPayOrder() throws Exception {
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("productName", regular.getName());
        object.put("money", String.format(Locale.US, "%.2f", Double.parseDouble(inputMoney)));

        object.put("orderId", orderResponse.getData().getOrderId());
        object.put("productDescription", regular.getName());
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("JavaPay/userRequestPay", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                try {
                    // The messages about missing real-name verification and a missing payment
                    // password are ignored here. An insufficient-balance message shows a toast and
                    // clicks the payment-source row. Anything else shows a generic failure
                    // message.
                    if (msg.equals("您还未实名认证")) {

                    } else if (msg.equals("您还未设置支付密码")) {

                    } else if (msg.equals("余额不足")) {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, R.string.not_sufficient_funds);
                        switchAccountLayout.performClick();
                    } else {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, "创建连连支付失败，请稍后再试");
                    }
                } catch (Exception e) {
                    LogUtils.info("exception:", e.toString());
                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    LogUtils.debug("userRequestPay", "用户支付请求参数生成返回结果" + response);
                    BaseModel<RequestPay> responseModel = JSON.parseObject(response,
                            new TypeReference<BaseModel<RequestPay>>() {
                            });
                    if (responseModel.getStatus() == 1) {
                        // Builds a PayOrder from the server's fields in the positional order that
                        // buildPayOrder expects, with the device-info JSON as the risk item.
                        PayOrder requestPayOrder = buildPayOrder(responseModel.getData().getBusi_partner(),
                                responseModel.getData().getName_goods(), responseModel.getData().getNotify_url(),
                                responseModel.getData().getSign_type(), responseModel.getData().getValid_order(),
                                responseModel.getData().getUser_id(), responseModel.getData().getId_no(),
                                responseModel.getData().getAcct_name(), responseModel.getData().getMoney_order(),
                                responseModel.getData().getCard_no(), responseModel.getData().getNo_agree(),
                                responseModel.getData().getOid_partner(), responseModel.getData().getSign(),
                                responseModel.getData().getNo_order(), responseModel.getData().getDt_order(),
                                buildDeviceInfoJson());
                        showCircularProgress(false);
                        // The bank confirms the payment with an SMS code, typed in the code popup.
                        payValidateResponse = responseModel;
                        // The password popup is dismissed before the code popup replaces the
                        // shared passwordPopup field. Its dismiss listener restores the alpha, and
                        // the code popup then dims the window again.
                        passwordPopup.dismiss();
                        showVerificationPopup();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Created in initData. validatePayCode, requestPayChange and requestCurrentOut send it
     * messages, which must not happen before onCreate has run initData.
     */
    Handler loadingHandler;

    // 校验短信验证码
    final void validatePayCode(String pwd) throws Exception {
        Message message = new Message();
        message.what = MSG_START_LOADING;
        // Shows the loading overlay of the code popup while the code is checked.
        loadingHandler.sendMessage(message);
        JSONObject object = new JSONObject();
        // The order id comes from the pay request response that requestPayOrder stored, not from
        // orderResponse.
        object.put("orderId", payValidateResponse.getData().getOrderId());
        object.put("validatecode", pwd);
        object.put("uid", uid);
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("JavaPay/userPayValidate", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                submitButton.setClickable(true);
                try {
                    // A rejected code clears the field so the user can type it again, and the
                    // overlay is hidden.
                    passwordEditText.setText("");
                    ToastUtils.show(RegularPurchaseFirstActivity.this, msg);
                    loadingHandler.sendEmptyMessage(MSG_END_LOADING);

                } catch (Exception e) {
                    LogUtils.info("exception:", e.toString());
                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    LogUtils.debug("userPayValidate", "发送短信验证码返回结果" + response);
                    BaseModel<PayValidate> responseModel = JSON.parseObject(response,
                            new TypeReference<BaseModel<PayValidate>>() {
                            });
                    if (responseModel.getStatus() == 1) {
                        // A correct code leads to the pay_change and pay_fail calls, which then
                        // build a pay order, and to the query of the order's payment.
                        requestPayChange();
                        queryPayResult(String.valueOf(responseModel.getData().getOrderId()));

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 检测支付结果
    protected void queryPayResult(String orderNo) throws Exception {
        JSONObject object = new JSONObject();
        object.put("orderId", orderNo);
        object.put("uid", uid);
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("JavaPay/userPayQuery", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                try {
                    ToastUtils.show(RegularPurchaseFirstActivity.this, msg);
                } catch (Exception e) {
                    LogUtils.info("exception:", e.toString());
                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    LogUtils.debug("userPayQuery", "检测支付结果返回结果" + response);
                    BaseModel<QueryPayModel> responseModel = JSON.parseObject(response,
                            new TypeReference<BaseModel<QueryPayModel>>() {
                            });
                    // Only status 1 moves on. Any other status leaves the user on this screen with
                    // no message.
                    if (responseModel.getStatus() == 1) {
                        Intent intent = new Intent(RegularPurchaseFirstActivity.this, RegularPurchaseResultActivity.class);
                        intent.putExtra("product", "RegularPurchaseFirstActivity");
                        // The result screen receives regular carrying the payment status from the
                        // server, plus the raw inputMoney string rather than the formatted one.
                        regular.setStatus(responseModel.getData().getStatus());
                        intent.putExtra("regular", regular);
                        intent.putExtra("money", inputMoney);
                        // showCardInfo is the opposite of useAccountBalanceFlag, so it is true
                        // when the card row was chosen.
                        if (useAccountBalanceFlag) {
                            intent.putExtra("showCardInfo", false);
                        } else {
                            intent.putExtra("showCardInfo", true);
                        }
                        startActivityForResult(intent, 0);
                        // Finishes straight after starting the result screen, so the user cannot
                        // go back to this screen from there.
                        finish();
                        SlideAnimation.setEnterAnimation(RegularPurchaseFirstActivity.this);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    // 加载投资期限
    private void loadTimeInfo() throws Exception {
        showWaittingDialog(this);
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        // Sends an empty orderId, since no order exists yet when the screen opens.
        object.put("orderId", "");
        object.put("productid", regular.getAssetid());
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Cunbeiaccount/comTime", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                dismiss();
            }

            @Override
            protected void onSuccess(String response) {
                dismiss();
                LogUtils.info("comTime", "" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // The msg field holds a JSON string of its own. For example,
                    // {"msg":"{\"time\":\"T\"}"} puts T into timeInText. Any parse failure is
                    // logged, and the text keeps its earlier value.
                    JSONObject object2 = new JSONObject(object.getString("msg"));
                    String timeIn = object2.getString("time");
                    timeInText.setText(timeIn);
                } catch (Exception e) {
                    LogUtils.debug("TAG", "userinfo");
                }
            }
        });
    }

    // 加载限额
    private void loadLimitMoney() throws Exception {
        showWaittingDialog(this);
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("assertsid", regular.getAssetid());
        object.put("productcode", regular.getCode());
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Cunbeiaccount/limitMoney", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                // The waiting dialog is closed on failure as well as on success.
                dismiss();
            }

            @Override
            protected void onSuccess(String response) {
                dismiss();
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getInt("status") == 1) {
                        // With status 1, msg is the limit itself and is inserted into the sentence
                        // as it is. Any other status leaves the default text that initUI set.
                        String limitMoney = object.getString("msg");
                        limitMoneyText.setText("您的账户最多可转入" + limitMoney + "元");
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    // 加载产品详情
    private void loadProductDetail() throws Exception {
        JSONObject object = new JSONObject();
        object.put("assetid", regular.getAssetid());
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Cunbeiaccount/getCunbeiDetail", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    BaseModel<RegularWithCurrent> responseModel = JSON.parseObject(response,
                            new TypeReference<BaseModel<RegularWithCurrent>>() {
                            });
                    if (responseModel.getStatus() == 1) {
                        // The server's product replaces regular, but status and assetid are copied
                        // over from the intent's copy. Later requests therefore keep the original
                        // asset id.
                        Regular tempRegular = regular;
                        regular = responseModel.getData().getProduct();
                        regular.setStatus(tempRegular.getStatus());
                        regular.setAssetid(tempRegular.getAssetid());
                        status = regular.getStatus();
                        // The limit note URL is read from the nested data object. A missing object
                        // throws, and the catch then skips the yield text as well.
                        limitNoteUrl = responseModel.getData().getData().getMoaUrl();
                        setYieldText(regular.getPeriod_income());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Splits on "~" and styles the range around the end of the first part. For "6.5%~8%", "6.5"
     * gets style one, "%" gets style two, and "~8%" gets style one. Text without a tilde, or with
     * only a trailing one such as "8%~" (split drops the empty tail), is set plainly.
     */
    final void setYieldText(String desc) {
        String[] temp = desc.split("~");
        if (temp.length <= 1) {
            yieldText.setText(desc);
        } else {
            int startPos, endPos;
            startPos = 0;
            endPos = temp[0].length();
            SpannableString message = new SpannableString(desc);
            // endPos - 1 assumes a non-empty first part. An empty one gives -1, setSpan throws,
            // and loadProductDetail's catch swallows the exception.
            message.setSpan(new TextAppearanceSpan(this, R.style.dayup_push_one), startPos, endPos - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new TextAppearanceSpan(this, R.style.dayup_push_two), endPos - 1, endPos,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(new TextAppearanceSpan(this, R.style.dayup_push_one), endPos, message.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            yieldText.setText(message, BufferType.SPANNABLE);
        }
    }

    private void loadBankCardIfLoggedIn() {
        // The logo can also be requested from the bank card list response, so with bankCardState 1
        // it may be fetched twice.
        if (JinrApp.getInstance().bankCardState == 1) {
            try {
                loadBankLogo();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 获得银行卡列表LIST
    protected void loadBankCardList() throws Exception {
        // The list is only requested when the app-level bankCardState field equals 1. The same check
        // gates the logo load.
        if (JinrApp.getInstance().bankCardState == 1) {
            RequestParams params = new RequestParams();
            JSONObject object = new JSONObject();
            object.put("uid", uid);
            params.put("cipher", CipherUtil.encrypt(object.toString()));
            HttpUtils.post("yonghu/bank_card_list", params, new RequestCallback() {
                @Override
                protected void onFailure(String msg) {
                    LogUtils.info("yonghu_bank_card_list", msg);
                }

                @Override
                protected void onSuccess(String response) {
                    LogUtils.info("yonghu_bank_card_list", response);
                    try {

                        JSONObject jsonObj = new JSONObject(response);
                        // Reads data[0].list. A missing key or an empty data array throws, and the
                        // catch then skips the preference writes below.
                        JSONArray jsonArray = jsonObj.getJSONArray("data").getJSONObject(0).getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonData = jsonArray.getJSONObject(i);
                            // For each entry marked as default, the card's name and tail are taken
                            // from that entry, while availableBalance is read from the first entry
                            // of the list.
                            if (jsonData.getInt("is_default") == 1) {
                                bankName = jsonData.getString("bank_name");
                                cardLast = jsonData.getString("card_last");
                                availableBalance = jsonArray.getJSONObject(0).getString("usvbalbal");
                                // the logo is looked up by the default card's bank
                                PrefUtils.putString(RegularPurchaseFirstActivity.this, "bank_card_id", jsonData.getString("bank_id"));
                                // Saves the card's bank_id before loadBankLogo, because
                                // loadBankLogo reads it from preferences.
                                loadBankLogo();
                            }
                        }
                        // Runs whether or not a default card was found. With none, the values
                        // already in the fields are written back.
                        PrefUtils.putString(RegularPurchaseFirstActivity.this, "bank_name", bankName);
                        PrefUtils.putString(RegularPurchaseFirstActivity.this, "card_last", cardLast);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * All sixteen arguments are Strings matched by position, so callers must keep the order. The
     * value passed as user_key becomes oid_partner, and order_no becomes no_order.
     */
    final PayOrder buildPayOrder(String busi_partner, String name_goods, String notify_url, String sign_type,
                                 String valid_order, String user_id, String id_no, String acct_name, String money_order,
                                 String card_no, String no_agree, String user_key, String sign, String order_no, String dt_order,
                                 String risk_item) {
        PayOrder payOrder = new PayOrder();
        payOrder.setBusi_partner(busi_partner);
        payOrder.setNo_order(order_no);
        payOrder.setDt_order(dt_order);
        payOrder.setName_goods(name_goods);
        payOrder.setNotify_url(notify_url);
        payOrder.setSign_type(sign_type);
        payOrder.setValid_order(valid_order);
        payOrder.setUser_id(user_id);
        payOrder.setId_no(id_no);
        payOrder.setAcct_name(acct_name);
        payOrder.setMoney_order(money_order);
        payOrder.setCard_no(card_no);
        payOrder.setNo_agree(no_agree);
        payOrder.setRisk_item(risk_item);
        payOrder.setOid_partner(user_key);
        // The sorted parameter string is built before the sign is set; only its length is logged.
        String orderParam = BaseHelper.sortParam(payOrder);
        payOrder.setSign(sign);
        // Logged at error level, and only the length of the sorted string is logged.
        LogUtils.error("order", "order params built, length " + orderParam.length());
        return payOrder;
    }

    /**
     * Returns a JSON string with four constant fields, used as the risk item of every PayOrder
     * built here.
     */
    private String buildDeviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_info_bind_phone", " ");
            jsonObject.put("user_info_dt_register", "201407251110120");
            jsonObject.put("frms_ware_category", "4.0");
            jsonObject.put("request_imei", "1122111221");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    protected void requestPayChange() throws Exception {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("machine", "an");
        // Sends the amount with two decimals, the same format as createOrder, under the key
        // "amount".
        object.put("amount", String.format(Locale.US, "%.2f", Double.parseDouble(inputMoney)));
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Lianlianpay/pay_change", params, new RequestCallback() {

            @Override
            protected void onSuccess(String response) {
                LogUtils.info("TAG", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    if (status == 1) {
                        // num_id is stored for requestPayFail, which sends it. Only status 1
                        // starts the loading overlay and the follow-up request.
                        numId = jsonObject.getString("num_id");
                        Message message = new Message();
                        message.what = MSG_START_LOADING;
                        loadingHandler.sendMessage(message);
                        requestPayFail();
                    }
                } catch (Exception e) {
                    LogUtils.info("TAG", e.toString());
                }
            }

            @Override
            protected void onFailure(String msg) {
                LogUtils.info("pay_change", msg);

            }
        });
    }

    protected void requestPayFail() throws Exception {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        object.put("num_id", numId);
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Lianlianpay/pay_fail", params, new RequestCallback() {

            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // The raw JSON status and the status parsed by fastjson must both equal 1
                    // before a PayOrder is built.
                    if (status == 1) {
                        BaseModel<RequestPay> responseModel = JSON.parseObject(response,
                                new TypeReference<BaseModel<RequestPay>>() {
                                });
                        if (responseModel.getStatus() == 1) {
                            PayOrder requestPayOrder = buildPayOrder(responseModel.getData().getBusi_partner(),
                                    responseModel.getData().getName_goods(), responseModel.getData().getNotify_url(),
                                    responseModel.getData().getSign_type(), responseModel.getData().getValid_order(),
                                    responseModel.getData().getUser_id(), responseModel.getData().getId_no(),
                                    responseModel.getData().getAcct_name(), responseModel.getData().getMoney_order(),
                                    responseModel.getData().getCard_no(), responseModel.getData().getNo_agree(),
                                    responseModel.getData().getOid_partner(), responseModel.getData().getSign(),
                                    responseModel.getData().getNo_order(), responseModel.getData().getDt_order(),
                                    buildDeviceInfoJson());
                            // Passes the PayOrder built from the pay_fail response to
                            // BaseHelper.pay, with this activity as its context.
                            BaseHelper.pay(RegularPurchaseFirstActivity.this, requestPayOrder);
                            showCircularProgress(false);
                        }
                    }
                } catch (Exception e) {
                }
            }

            @Override
            protected void onFailure(String msg) {
                LogUtils.info("pay_fail", msg);

            }
        });
    }

    // 活期转出
    final void requestCurrentOut() throws Exception {
        // Used on the card path. The loading overlay belongs to whichever popup was built last,
        // which on this path is the password popup.
        Message message = new Message();
        message.what = MSG_START_LOADING;
        loadingHandler.sendMessage(message);
        JSONObject object = new JSONObject();
        // The body carries the amount, product code and id, uid and the optional event key, with
        // "an" as the machine value.
        object.put("money", String.format(Locale.US, "%.2f", Double.parseDouble(inputMoney)));
        object.put("productCode", regular.getCode());
        object.put("productId", regular.getAssetid());
        object.put("uid", uid);
        if (eventKey != null && !eventKey.equals("")) {
            object.put("event_key", eventKey);
        }
        object.put("machine", "an");
        RequestParams params = new RequestParams();
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("JavaPay/userCurrentOut", params, new RequestCallback() {
            @Override
            protected void onFailure(String msg) {
                try {
                    loadingHandler.sendEmptyMessage(MSG_END_LOADING);
                    ToastUtils.show(RegularPurchaseFirstActivity.this, "购买失败，请稍后再试");
                } catch (Exception e) {
                    LogUtils.info("exception:", e.toString());
                }
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    LogUtils.debug("userCurrentOut", "活期赎回接口返回结果" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.getInt("status");
                    // Status 1 from the raw JSON leads to a fastjson parse and a second status
                    // check before the result screen opens. Unlike queryPayResult, no showCardInfo
                    // extra is set.
                    if (status == 1) {
                        BaseModel<QueryPayModel> responseModel = JSON.parseObject(response,
                                new TypeReference<BaseModel<QueryPayModel>>() {
                                });
                        if (responseModel.getStatus() == 1) {
                            Intent intent = new Intent(RegularPurchaseFirstActivity.this,
                                    RegularPurchaseResultActivity.class);
                            intent.putExtra("product", "RegularPurchaseFirstActivity");
                            regular.setStatus(responseModel.getData().getStatus());
                            intent.putExtra("regular", regular);
                            intent.putExtra("money", inputMoney);
                            startActivityForResult(intent, 0);
                            SlideAnimation.setEnterAnimation(RegularPurchaseFirstActivity.this);
                            finish();
                        }

                    } else {
                        // Any other status shows a payment-failed message and scrolls the footer
                        // back into view. The overlay started above stays visible.
                        ToastUtils.show(RegularPurchaseFirstActivity.this, "连连支付失败");
                        updateBottomVisibility(1);
                    }
                } catch (Exception e) {
                    LogUtils.info("exception:", e.toString());
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so that the receiver does not outlive the
        // activity.
        unregisterReceiver(smsReceiver);
    }

    final void requestFirstHeartbeat() throws Exception {
        RequestParams params = new RequestParams();
        // Reads uid from preferences again rather than using the field.
        String userId = PrefUtils.getString(this, "uid");
        JSONObject object = new JSONObject();
        object.put("uid", userId);
        object.put("productcode", regular.getCode());
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.post("Cunbeiaccount/firstHb", params, new RequestCallback() {

            @Override
            protected void onFailure(String s) {
            }

            @Override
            protected void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The code is read as a string. The server's msg is shown for every code
                    // except "500".
                    String state_code = jsonObject.getString("code");
                    if (!state_code.equals("500")) {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    // 渐入动画
    public void animateButtonIn(final Button bt) {
        // Sets up the top_in animation with fill-after, and a listener that makes the button
        // visible when the animation starts.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.top_in);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                bt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    // 设置屏幕透明度
    public void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window. The payment popup sets 0.7 when it opens
        // and 1.0 when it is dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    public void startSendCodeCountdown(boolean resend) {
        // Needs orderResponse to be set, since its order id is passed on with uid, the button and
        // the resend flag. A failed request is silent. A response whose status is not 1 shows a
        // send-failed message.
        PageTracker.getInstance().sendVerifyCode(sendCodeButton, this, uid, orderResponse.getData().getOrderId(), resend,
                new RequestCallback() {
            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onSuccess(String response) {
                LogUtils.info("sendCodeResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int statusCode = jsonObject.getInt("status");
                    if (statusCode != 1) {
                        ToastUtils.show(RegularPurchaseFirstActivity.this, "发送失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
