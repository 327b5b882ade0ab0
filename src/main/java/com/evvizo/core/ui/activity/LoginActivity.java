/*
 * Phone-and-password login screen. initData sets the phone field to group digits 3, 4, 4 with a
 * space separator, prefills it from the stored mobile and shows the keyboard. Both field watchers
 * pass the current phone and password, with the lengths 11 and 6, to LoginPresenter, which sets
 * the state of the login button. Every click goes through onViewClicked, which opens registration,
 * secure login or password reset, toggles password visibility, or hands the trimmed credentials to
 * the presenter. The from_web extra is forwarded to the opened screens only when it holds the
 * value "from_web".
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.LoginPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {


    @BindView(R.id.image_back)
    ImageView mImageBack;
    @BindView(R.id.rl_regist)
    RelativeLayout mRlRegist;
    @BindView(R.id.et_phoneNum)
    public XEditText mEtPhoneNum;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.et_password)
    public MyRegistEditText mEtPassword;
    @BindView(R.id.bt_login)
    public Button mBtLogin;
    @BindView(R.id.tv_safe)
    TextView mTvSafe;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    /**
     * True means the password is shown as plain text; the first tap on tv_look flips it to false
     * and masks the field.
     */
    private boolean isDisplay = true;
    /**
     * Null when the intent carries no from_web extra.
     */
    public String fromWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "登录界面");
        Intent intent = getIntent();
        if (intent != null) {
            fromWeb = intent.getStringExtra("from_web");
        }
        mEtPhoneNum.setSeparator(" ");
        mEtPhoneNum.setPattern(new int[]{3, 4, 4});
        mEtPhoneNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers re-check the pair, so the button state follows edits to either
                // field.
                String phone = mEtPhoneNum.toString();
                String pwd = mEtPassword.getText().toString().trim();
                ((LoginPresenter) getPresenter()).setViewEnabledByLengths(phone, pwd, 11, 6, mBtLogin);

            }
        });

        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phone = mEtPhoneNum.toString();
                String pwd = mEtPassword.getText().toString().trim();
                ((LoginPresenter) getPresenter()).setViewEnabledByLengths(phone, pwd, 11, 6, mBtLogin);
            }

        });

        // The empty default leaves the field blank when no mobile has been stored.
        String phoneNum = PrefsStore.getString("mobile", "");

        mEtPhoneNum.setTextToSeparate(phoneNum);
        // Puts the caret after the prefilled number.
        mEtPhoneNum.setSelection(mEtPhoneNum.length());
        CommonUtil.showKeyboard(mEtPhoneNum);
    }

    @Override
    public void initTitle(View view) {


    }

    @Override
    protected void onResume() {
        super.onResume();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard on every resume, not only on first start, so returning from
        // another screen reopens it.
        imm.showSoftInput(mEtPhoneNum, InputMethodManager.SHOW_FORCED);
    }

    @OnClick({R.id.image_back, R.id.tv_look, R.id.bt_login,R.id.rl_regist, R.id.tv_safe, R.id.tv_forget})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped for every button.
        if (!CommonUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.image_back:
                    finish();
                    break;
                case R.id.rl_regist:
                    Intent intent = new Intent(this, RegisterActivity.class);
                    // Forwarded only when fromWeb equals "from_web"; any other value, including
                    // null, is dropped.
                    if (TextUtils.equals("from_web", fromWeb))
                        intent.putExtra("from_web", fromWeb);
                    startActivity(intent);
                    break;
                case R.id.tv_safe:
                    Intent intentLogin = new Intent(this, SafeLoginActivity.class);
                    if (TextUtils.equals("from_web", fromWeb))
                        intentLogin.putExtra("from_web", fromWeb);
                    startActivity(intentLogin);
                    break;
                case R.id.tv_look:
                    isDisplay = !isDisplay;
                    if (isDisplay) {
                        mTvLook.setText("隐藏");
                        // The plain text class shows the characters, and adding the password
                        // variation masks them.
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    } else {
                        mTvLook.setText("显示");
                        mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }
                    // Changing the input type can move the caret, so it is set back to the end of
                    // the text.
                    Editable etext = mEtPassword.getText();
                    if (etext != null) {
                        Selection.setSelection((Spannable) etext, etext.length());
                    }
                    break;
                case R.id.tv_forget:
                    Intent intentForget = new Intent(this, ForgetPasswordActivity.class);
                    if (TextUtils.equals("from_web", fromWeb))
                        intentForget.putExtra("from_web", fromWeb);
                    startActivity(intentForget);
                    break;

                case R.id.bt_login:
                    // getCurrentFocus can return null when no view has focus; any exception from
                    // hiding the keyboard is swallowed, so login still proceeds.
                    try {
                        ((InputMethodManager) JinrApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                                0);
                    } catch (Exception e) {

                    }
                    ((LoginPresenter) getPresenter()).login(mEtPhoneNum.toString().trim(), mEtPassword.getText().toString().trim());
                    break;
            }
        }
    }

    /**
     * The casts to LoginPresenter in the watchers and the click handler rely on this returning a
     * LoginPresenter.
     */
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }
}
