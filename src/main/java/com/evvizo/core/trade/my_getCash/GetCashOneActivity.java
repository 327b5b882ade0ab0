/*
 * Runs the withdrawal screen. It reads the saved bank name, card number and uid from preferences,
 * then asks the server for the withdrawable amount and the withdrawal time. Each resume refreshes
 * the bound card and may prompt the user to bind a card or set a trade password. A submitted
 * amount is checked locally against maxAmount and then sent to the cash-prompt endpoint. Later
 * steps are the password popup with its own keyboard, password verification, the combination
 * lookup and the final order. Except for the combination lookup, every request sends its JSON
 * encrypted by CipherUtil as one "cipher" parameter, and each request has its own callback that
 * receives this activity.
 */
package com.evvizo.core.trade.my_getCash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.ForgotPasswordListener;
import com.evvizo.core.utils.PasswordFocusListener;
import com.evvizo.core.utils.PopupDismissListener;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.KeyboardHelper;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class GetCashOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate so other classes can reach the current screen. Nothing in this class resets
     * it.
     */
    public static GetCashOneActivity instance;

    private LinearLayout bankInfoLayout;
    private LinearLayout amountLayout;
    private TextView bankNameText;
    private TextView cardNumberText;
    ImageView bankLogoImage;
    private ImageView titleLeftImage;
    private TextView titleText;
    private TextView tipText1;
    TextView tipText2;
    TextView timeOutText;
    // 金额
    EditText amountEdit;
    Button submitButton;
    private String bankName;
    private String bankCardNo;
    /**
     * Filled from preferences in initData and sent as "uid" in most request bodies.
     */
    private String uid = "";
    private EditText pwdEditText;
    Button noticeButton;

    protected ImageLoader imageLoader;
    DisplayImageOptions displayOptions;

    PopupWindow popupWindow;

    /** 下部的软键盘 */
    KeyboardHelper keyboard;
    EditText payPasswordEdit;
    TextView forgotPasswordText;
    ImageView closeKeyboardImage;
    LinearLayout keyboardParts;
    View popupView;
    View passwordRootView;
    ProgressBar progressBar;
    View contentView;
    RelativeLayout loadingPage;

    Handler handler;
    /**
     * Stays "" until it is assigned elsewhere. Before comparing, onClick turns "" into "0", so
     * while the limit is unknown every positive amount is rejected as too large.
     */
    String maxAmount = "";
    /**
     * Holds the trimmed text of amountEdit, captured on submit. loadCashPrompt and reportEvent
     * parse it later, so it must already hold a number by then.
     */
    String amount = "";

    // 是否设置过城市
    public boolean hasCity;

    ConfirmDialog bindCardDialog;
    ConfirmDialog setPasswordDialog;

    /**
     * The bankCardState value treated as "card bound". refreshBankInfo and loadBankCards do
     * nothing for any other value.
     */
    private static final int STATUS_BIND_CARD = 1;
    private static final int STATUS_SET_PASSWORD = 2;

    static final int REQUEST_BIND_CARD = 3;
    static final int REQUEST_SET_PASSWORD = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_cash_one);
        // Assigned before initData posts its first requests.
        instance = this;
        // Order matters here: findViewById must run before initUI and setListener, which use the
        // views it stores. initData only needs preferences, so its requests start before any view
        // is looked up.
        initData();
        findViewById();
        initUI();
        setListener();
    }

    @Override
    protected void initData() {
        bankName = PrefUtils.getString(this, "bank_name");
        bankCardNo = PrefUtils.getString(this, "bank_card_no");
        uid = PrefUtils.getString(this, "uid");
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(
                ImageLoaderConfiguration.createDefault(getApplicationContext()));
        // Images are cached on disk, scaled to the exact target size and decoded as RGB_565, which
        // uses 2 bytes per pixel instead of 4.
        displayOptions = new DisplayImageOptions.Builder()
                .cacheOnDisk(true)
                .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // A failure while building or encrypting either request is only printed, so the screen
        // still opens without those values.
        try {
            loadAvailableMoney(1);
            loadWithdrawTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler = new MainHandler(this);
    }

    /**
     * Builds both prompt dialogs once, from initUI. showPendingDialogs reuses them on every resume
     * instead of creating new ones.
     */
    private void setupDialogs() {
        bindCardDialog = new ConfirmDialog(this, getResources().getString(R.string.bind_card_notice));
        bindCardDialog.confirmButton.setText(getResources().getString(R.string.set_now_btn));
        bindCardDialog.confirmButton.setOnClickListener(new BindCardClickListener(this));

        setPasswordDialog = new ConfirmDialog(this, getResources().getString(R.string.set_password_notice));
        setPasswordDialog.confirmButton.setText(getResources().getString(R.string.set_now_btn));
        setPasswordDialog.confirmButton.setOnClickListener(new SetPasswordClickListener(this));
    }

    private void showPendingDialogs() {
        // At most one prompt is shown per resume: the bind-card dialog wins when bankCardState is 0,
        // and the password dialog is only considered otherwise.
        if (JinrApp.getInstance().bankCardState == 0) {
            bindCardDialog.show();
        } else if (JinrApp.getInstance().tradePwdState == 0) {
            setPasswordDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBankInfo();
        try {
            loadBankCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
        showPendingDialogs();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with exactly these request and result codes while hasCity is still false shows
        // the no-city prompt again. Any other result leaves the screen as it is.
        if (requestCode == 155 && resultCode == 156 && !hasCity) {
            showNoCityDialog();
        }
    }

    @Override
    protected void findViewById() {
        titleLeftImage = (ImageView)findViewById(R.id.title_left_img);
        titleText = (TextView)findViewById(R.id.title_center_text);
        bankInfoLayout = (LinearLayout)findViewById(R.id.get_cash_first_rl1);
        amountLayout = (LinearLayout)findViewById(R.id.get_cash_first_rl2);
        bankNameText  = (TextView)findViewById(R.id.get_cash_first_tv0);
        cardNumberText = (TextView)findViewById(R.id.get_cash_first_card_tv0);
        amountEdit = (EditText)findViewById(R.id.get_cash_first_et1);
        submitButton = (Button)findViewById(R.id.get_cash_first_bt);
        bankLogoImage = (ImageView) findViewById(R.id.iv_bank);
        timeOutText = (TextView) findViewById(R.id.tv_time_out);
        tipText1 = (TextView) findViewById(R.id.tv_tv1);
        tipText2 = (TextView) findViewById(R.id.tv_tv2);
        // Gives the field an empty popup so it is not null before showPasswordPopup replaces it
        // with the real one.
        popupWindow = new PopupWindow();
        pwdEditText = (EditText) findViewById(R.id.eta_pwd);
        noticeButton = (Button) findViewById(R.id.btn_notice);
    }

    @Override
    protected void initUI() {
        titleText.setText("活期转出");
        // maxAmount is read only once, here. A later change to it does not update this hint.
        amountEdit.setHint("该卡最多转出" + maxAmount + "元");
        MaskUtil.getInstance().apply(amountEdit);
        setupDialogs();
        hasCity = getIntent().getBooleanExtra("has_city", true);
        if (!hasCity)
            showNoCityDialog();
    }

    private void showNoCityDialog() {
        // Each call creates a new dialog and hands it to its listener, so repeated calls stack
        // separate dialogs.
        ConfirmDialog dialog = new ConfirmDialog(this, "您尚未填写银行卡开户城市");
        dialog.confirmButton.setText("立即填写");
        dialog.confirmButton.setOnClickListener(new NoCityDialogClickListener(this, dialog));
        dialog.show();
    }

    final void refreshBankInfo() {
        // The card block is refreshed only when bankCardState equals STATUS_BIND_CARD (1). Any other
        // value leaves the layout as it is.
        if (JinrApp.getInstance().bankCardState != STATUS_BIND_CARD)
            return;
        bankInfoLayout.setVisibility(View.VISIBLE);
        // Values are re-read from preferences rather than taken from the fields set in initData,
        // so changes saved since then show up. For example, card_last "1234" appears as "尾号1234".
        String bankName = PrefUtils.getString(this, "bank_name");
        bankNameText.setText(bankName);
        String cardLast = PrefUtils.getString(this, "card_last");
        cardNumberText.setText("尾号" + cardLast);
        try{
            loadBankLogo();
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btn_zcsm).setOnClickListener(this);
        amountEdit.setOnClickListener(this);
        titleLeftImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // The watcher receives the activity so it can act on the screen as the amount text
        // changes.
        amountEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Sends only the uid. The flag is passed through untouched to AvailableMoneyCallback.
     */
    private void loadAvailableMoney(int flag) throws Exception {
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);

        HttpUtils.post("Zcorder/getybtxmoney", requestParams, new AvailableMoneyCallback(this, flag));
    }

    private void loadBankLogo() throws Exception {
        String bank_id = PrefUtils.getString(this, "bank_card_id");
        // No request is made when bank_card_id is missing or empty. The id only gates the request
        // and is logged; the body carries the uid.
        if (bank_id == null || bank_id.equals(""))
            return;
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);
        LogUtils.d("TAG" , "bank_id" + bank_id);
        HttpUtils.post("yonghu/get_bank_logo", requestParams,
                new BankLogoCallback(this));
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_zcsm:
                checkNetAndOpenIntroduce();
                break;
            case R.id.title_left_img:
                PrefUtils.config.refreshNeeded = false;
                finish();
                break;
            case R.id.get_cash_first_et1:
                AnalyticsUtil.trackEvent(this, "Currentout_money_click", "Currentout_money_hum");
                break;
            case R.id.get_cash_first_bt:
                // Drops repeated taps that CommonUtil reports as too fast, which keeps one tap
                // from posting twice.
                if (CommonUtil.isFastClick())
                    return;
                AnalyticsUtil.trackEvent(this, "Currentout_check_click", "Currentout_check_hum");
                amount = amountEdit.getText().toString().trim();
                // Blank input returns silently, with no toast.
                if (amount.equals("")) return;

                if ("".equals(maxAmount)) maxAmount = "0";

                if ("".equals(amountEdit.getText().toString())) {
                    ToastUtils.show(GetCashOneActivity.this, getResources()
                            .getString(R.string.please_input) +
                            getResources().getString(R.string.get_cash_much));
                } else if ("0.00".equals(String.format(Locale.US, "%.2f", Double.parseDouble(amount)))) {
                    ToastUtils.show(GetCashOneActivity.this, "提现金额应大于零");
                } else if (Double.parseDouble(maxAmount) < Double.parseDouble(amount)) {
                    ToastUtils.show(this, R.string.can_use_enough);
                } else {
                    try {
                        // Only this step runs here. What follows is up to CashPromptCallback.
                        loadCashPrompt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the explanation page when the network is available. Otherwise it shows a warning whose
     * retry and cancel listeners both receive the dialog.
     */
    final void checkNetAndOpenIntroduce() {
        if (CommonUtil.isNetworkAvailable())
            startActivity(new Intent(this, GetcashIntroduceActivity.class));
        else {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.warning), getString(R.string.net_error_tip));
            dialog.confirmButton.setText("重试");
            dialog.cancelButton.setOnClickListener(new com.evvizo.core.bankCard.CancelClickListener(this, dialog));
            dialog.confirmButton.setOnClickListener(new RetryClickListener(this, dialog));
            dialog.show();
        }
    }

    /**
     * Sends the bank name from preferences, not the uid.
     */
    private void loadWithdrawTime() throws Exception {
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("bank_name", PrefUtils.getString(this, "bank_name"));
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);
        HttpUtils.post("Zcorder/usertxTime", requestParams, new WithdrawTimeCallback(this));
    }

    /**
     * Each call inflates a new popup and overwrites the popup-related fields. The popup is created
     * focusable, so it takes input and can be dismissed with back.
     */
    final void showPasswordPopup() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = mLayoutInflater.inflate(R.layout.layout_paypassword, null);

        payPasswordEdit = (EditText) popupView.findViewById(R.id.eta_pwd);
        closeKeyboardImage = (ImageView) popupView.findViewById(R.id.close_keyboard);
        keyboardParts = (LinearLayout) popupView.findViewById(R.id.keyboard_parts);
        loadingPage = (RelativeLayout) popupView.findViewById(R.id.loading_page);
        progressBar = (ProgressBar) popupView.findViewById(R.id.progressbar);
        forgotPasswordText = (TextView) popupView.findViewById(R.id.forgot_password);
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, true);

        // Alpha 0xB0 is 176 of 255, about 69 percent, so the popup sits on a dark, partly
        // see-through background.
        ColorDrawable dw = new ColorDrawable(0xB0000000);

        // 点击返回键使PopupWindow消失的关键代码
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.dialogWindowAnim);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        payPasswordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));

        forgotPasswordText.setOnClickListener(new ForgotPasswordListener(this));

        closeKeyboardImage.setOnClickListener(new CloseKeyboardClickListener(this));

        // KeyboardHelper gets the popup view, the window and the password field, so it can type
        // into that field.
        keyboard = new KeyboardHelper(popupView, popupWindow, GetCashOneActivity.this, payPasswordEdit);

        payPasswordEdit.setFocusable(true);
        payPasswordEdit.setFocusableInTouchMode(true);
        payPasswordEdit.requestFocus();
        // TYPE_NULL keeps the system soft keyboard from opening. Input into the field then comes
        // only from KeyboardHelper.
        payPasswordEdit.setInputType(InputType.TYPE_NULL);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70 percent opacity while the popup is shown. The
        // dismiss listener receives the activity.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        PasswordTextWatcher pwdWatcher = new PasswordTextWatcher(this);
        // The watcher is attached last, once the popup and keyboard are in place.
        payPasswordEdit.addTextChangedListener(pwdWatcher);
    }

    /**
     * The plain password goes both into the encrypted body and to VerifyPasswordCallback, so the
     * next step can reuse it.
     */
    final void verifyPassword(String password) throws Exception {
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        json.put("busspwd", password);
        RequestParams requestParams = new RequestParams();

        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);

        HttpUtils.post("User/verify_busspwd", requestParams, new VerifyPasswordCallback(this, password));
    }

    /**
     * Shows the waiting dialog, then posts with empty parameters. The amount is not sent; it
     * travels to ZuheCallback instead.
     */
    protected void loadCombination(String combination_amount) throws Exception {
        showWaittingDialog(this);
        RequestParams params = new RequestParams();
        HttpUtils.post("Index/get_zuhe", params, new ZuheCallback(this, combination_amount));
    }

    /**
     * Shows the waiting dialog, then sends password, amount, a fixed type, uid and combination id
     * as one encrypted body.
     */
    protected void submitWithdraw(String zuheId, String busspwd, final String tx_amount) throws Exception {
        showWaittingDialog(this);
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("buss_pwd", busspwd);
        json.put("txmoney", tx_amount);
        json.put("type", "4");
        json.put("uid", uid);
        json.put("zuhe_id", zuheId);
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);
        LogUtils.i("提现总金额", tx_amount);
        HttpUtils.post("Zcorder/addzcOrder", requestParams, new SubmitWithdrawCallback(this));
    }

    final void reportEvent() {
        // Truncates toward zero, so "12.99" is reported as 12.
        int money = (int)Double.parseDouble(amount);
        Map<String, String> condition = new HashMap<String, String>();
        condition.put("type", "popular");
        condition.put("artist", "JJLin");
        com.umeng.analytics.MobclickAgent.onEventValue(GetCashOneActivity.this, "get",
                condition, money);
    }

    /**
     * Loads the top-in animation with fillAfter, so a view keeps its end state once it plays. The
     * listener receives the given button.
     */
    public void playTopInAnimation(Button submitButton2) {
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.top_in);
        anim.setFillAfter(true);
        anim.setAnimationListener(new TopInAnimationListener(this, submitButton2));
    }

    /**
     * Requests the card list only when bankCardState is 1.
     */
    protected void loadBankCards() throws Exception {
        if (JinrApp.getInstance().bankCardState != STATUS_BIND_CARD)
            return;
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);

        HttpUtils.post("yonghu/bank_card_list", requestParams, new BankCardListCallback(this));
    }

    protected void loadCashPrompt() throws Exception {
        RequestParams requestParams = new RequestParams();
        // This local uid, re-read from preferences, shadows the field for the rest of the method.
        String uid = PrefUtils.getString(this, "uid");
        JSONObject json = new JSONObject();
        LogUtils.i("CITY", "uid---" + uid);
        json.put("uid", uid);
        double money = Double.parseDouble(amount);
        // Sent as a JSON number, not as text: "50" becomes 50.0.
        json.put("money", money);
        String encryptedStr = CipherUtil.encrypt(json.toString());
        requestParams.put("cipher", encryptedStr);

        HttpUtils.post("hb/tx_cash_prompt", requestParams, new CashPromptCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back clears the refresh flag before finishing, just like the title's back image.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PrefUtils.config.refreshNeeded = false;
            finish();
        }
        // Returns false for every key without calling super.
        return false;
    }

}
