/*
 * Signs in the user whose mobile number arrives in the "mobile" extra. The number is shown in
 * spaced form, and the typed password is checked locally and then sent, encrypted and with the
 * device id, to "User/login", where LoginCallback handles the reply. checkLockPattern handles the
 * step after login: if the stored uid has no matching saved gesture pattern, it clears the old
 * lock data and shows a prompt dialog; otherwise it routes by the shared PrefUtils.state flags,
 * broadcasts a refresh to EntranceActivity and finishes. The activity registers with EventBus in
 * initUI and unregisters in onDestroy, and loadBankCards posts the current uid with
 * BankCardCallback as the handler.
 */
package com.evvizo.core.regist;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.security.ForgotPwd1Activity;
import com.evvizo.core.security.lockpanttern.view.LockPatternUtils;
import com.evvizo.core.ui.LoadingDialog2;
import com.evvizo.core.utils.AppInitializer;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private TextView mobileText;
    private ImageView titleLeftImg;
    private EditText passwordEdit;
    private ImageView togglePwdImage;
    private Button loginButton;
    /**
     * Tracks whether the password is shown as plain text; starts false and flips on each tap of
     * the eye icon.
     */
    private boolean pwdVisible;
    private String mobile;
    private int flag;
    private TextView forgotText;
    private String versionName;
    /**
     * Read from preferences in initData and read again in checkLockPattern; loadBankCards sends
     * whatever value it holds at call time.
     */
    String uid = "";
    LockPatternUtils lockPatternUtils = new LockPatternUtils(this);
    /**
     * 提示框
     */
    LoadingDialog2 warningDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_in);
        findViewById();
        initData();
        initUI();
        setListener();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Every key returns true, so only back does anything. When both login flags are at their
        // defaults, back just closes. Otherwise it resets them and broadcasts
        // "action.refresh_actdetail" before closing.
        switch (pKeyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (PrefUtils.state.loginSource == 0 && !PrefUtils.state.returnAfterLogin) {
                    finish();
                } else {
                    PrefUtils.state.loginSource = 0;
                    PrefUtils.state.returnAfterLogin = false;
                    sendBroadcast(new Intent().setAction("action.refresh_actdetail"));
                    finish();
                }
                break;
        }
        return true;
    }

    protected void initData() {
        flag = getIntent().getIntExtra("flag", 0);
        mobile = getIntent().getStringExtra("mobile");
        titleText.setText("登录");
        uid = PrefUtils.getString(this, "uid");
        // A null or empty mobile extra leaves mobileText unchanged, since showFormattedNumber does
        // nothing on empty input.
        EntranceActivity.newInstance().showFormattedNumber(mobile, mobileText);
        try {
            // If the package lookup fails, versionName stays null and the failure is only printed.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById() {
        titleText = (TextView) this.findViewById(R.id.title_center_text);
        titleLeftImg = (ImageView) this.findViewById(R.id.title_left_img);
        mobileText = (TextView) this.findViewById(R.id.mobile_show);
        passwordEdit = (EditText) this.findViewById(R.id.register_et3);
        togglePwdImage = (ImageView) this.findViewById(R.id.img_psw_dsp);
        forgotText = (TextView) this.findViewById(R.id.login_in_fogot);
        loginButton = (Button) this.findViewById(R.id.login_in_bt1);
    }

    @Override
    protected void initUI() {
        // Registers this activity with EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);    //将该对象加入注册器
    }

    @Override
    protected void setListener() {
        togglePwdImage.setOnClickListener(this);
        forgotText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        titleLeftImg.setOnClickListener(this);
        passwordEdit.addTextChangedListener(new PasswordWatcher());
        // Must come after setOnClickListener, which makes the view clickable. The button stays
        // disabled until PasswordWatcher sees non-blank text.
        loginButton.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
            case R.id.img_psw_dsp: // 点击密码后的显示暗文图标
                // The plain text class shows the password as typed; adding the password variation
                // hides it again.
                pwdVisible = !pwdVisible;
                if (pwdVisible) {
                    togglePwdImage.setImageResource(R.drawable.psw_show);
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                } else {
                    togglePwdImage.setImageResource(R.drawable.psw_disapper);
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back at the end of the text after the input type change, so
                // typing continues from there.
                Editable etable = passwordEdit.getText();
                if (etable instanceof Spannable) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                break;
            case R.id.login_in_fogot:
                startActivity(new Intent(this, ForgotPwd1Activity.class));
                break;

            case R.id.login_in_bt1://点击登录
                // The local flag holds the validity result and hides the field of the same name.
                // Any space rejects the password first, and the isPasswordValid result is
                // consulted only after that. Only a password passing both checks reaches login.
                String passwordTx = passwordEdit.getText().toString();
                boolean flag = AppInitializer.isPasswordValid(passwordTx);
                if (passwordTx.contains(" ")) {
                    ToastUtils.show(this, R.string.space_alert);
                } else if (!flag) {
                    ToastUtils.show(this, R.string.pwd_alert);
                } else {
                    showWaittingDialog(this);
                    try {
                        login(mobile, passwordTx);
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
     * 登录网络请求
     *
     * @param mobile
     * @param password
     * @throws Exception
     */
    protected void login(String mobile, String password) throws Exception {
        // Sends the JinrApp device id, the password, the mobile number and the fixed terminal name
        // "android" as one encrypted JSON string in the "cipher" field. JSON or encryption errors
        // throw before the request is sent and end in onClick's catch.
        RequestParams params = new RequestParams();
        String code = JinrApp.getInstance().deviceId;
        JSONObject json = new JSONObject();
        json.put("equipment_number", code);
        json.put("password", password);
        json.put("tel", mobile);
        json.put("use_terminal", "android");
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        HttpUtils.post("User/login", params, new LoginCallback(this));
    }

    /**
     * 获取绑定银行卡网络请求
     *
     * @throws Exception
     */
    protected void loadBankCards() throws Exception {
        // Posts only the uid field, so the result depends on uid having been set by initData or
        // checkLockPattern beforehand.
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        HttpUtils.post("yonghu/bank_card_list", params, new BankCardCallback(this));
    }

    /**
     * 密码输入框监听器
     *
     */
    private class PasswordWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //判断密码输入框是否为空，不为空ButtonLogin可以点击
            if (!passwordEdit.getText().toString().trim().equals("")) {
                loginButton.setClickable(true);
                loginButton.setBackgroundResource(R.drawable.btn_blue_bg);
            } else {
                loginButton.setClickable(false);
                loginButton.setBackgroundResource(R.drawable.btn_blue_light_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * 登录后检查当前用户是否已设置手势密码
     */
    public void checkLockPattern() {
        // Reads uid again so the comparison uses the value stored now, which may differ from the
        // one read in initData.
        uid = PrefUtils.getString(this, "uid");
        MainActivity.needRefresh = true;
        LogUtils.debug("isSetLock", uid);
        // The prompt appears when the saved pattern belongs to another uid or no pattern is saved.
        // In that case the old gesture data and lock state are cleared first and the activity
        // stays open, leaving the next step to the dialog's listeners.
        if (!uid.equals(lockPatternUtils.getLockUid()) || !lockPatternUtils.savedPatternExists()) {
            //清除手势相关数据
            lockPatternUtils.clearLockData();
            LockPatternUtils.resetLockState();
            warningDialog = new LoadingDialog2(LoginActivity.this, R.string.warning, R.string.dialog_set_hint, R.string.dialog_set);
            warningDialog.confirmButton.setOnClickListener(new DialogConfirmListener(LoginActivity.this));
            warningDialog.cancelButton.setOnClickListener(new DialogCancelListener(LoginActivity.this));
            warningDialog.show();
        } else {
            // needUnlock is cleared unless the screen was opened with the "unlock_forget" extra
            // value.
            String unlock_forget = getIntent().getStringExtra("unlock_forget");
            if (unlock_forget == null || !unlock_forget.equals("unlock_forget")) {
                MainActivity.needUnlock = false;
            }
            // With all three shared flags at their defaults, MainActivity is opened. Otherwise the
            // flags are reset and the "action.refresh_actdetail" broadcast is sent instead.
            if (PrefUtils.state.loginSource == 0 && !PrefUtils.state.returnAfterLogin && !PrefUtils.state.refreshAfterLogin) {
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            } else {
                PrefUtils.state.loginSource = 0;
                PrefUtils.state.returnAfterLogin = false;
                PrefUtils.state.refreshAfterLogin = false;
                sendBroadcast(new Intent().setAction("action.refresh_actdetail"));
            }
            // Sent on both routes, so a registered EntranceActivity receiver is notified before
            // this screen closes.
            sendBroadcast(new Intent().setAction("action.refresh_entrance"));
            finish();
        }
    }
}
