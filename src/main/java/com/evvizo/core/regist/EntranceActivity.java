/*
 * Collects an 11-digit mobile number, shows it live in a 3-4-4 spaced form, and on "next" sends it
 * encrypted to the server's phone-check endpoint, where JudgeTelCallback handles the reply.
 * onCreate binds the views, reads the launch extras, registers a receiver for the
 * "action.refresh_entrance" broadcast and attaches listeners, in that order; onDestroy unregisters
 * the receiver. The back key and the title back image both read the shared PrefUtils.state login
 * flags to choose between opening MainActivity and simply closing, and reset those flags on the
 * way out. A user-agreement toggle, on by default, must be set before the number is submitted.
 */
package com.evvizo.core.regist;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class EntranceActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private TextView titleCenterText;
    private ImageView titleLeftImg;
    private Button nextButton;
    private EditText numberEdit;
    private TextView outputText;
    private LinearLayout outputLayout;
    private ImageView agreeImage;
    private TextView agreeText;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox image to
     * clear it.
     */
    private boolean agreed = true;
    int flag;

    /**
     * Registered in initUI and unregistered in onDestroy; LoginActivity.checkLockPattern sends the
     * matching "action.refresh_entrance" action.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);

    /**
     * Builds a plain instance without going through the activity lifecycle; LoginActivity uses it
     * only to call showFormattedNumber, which works only on its arguments.
     */
    public static EntranceActivity newInstance() {
        return new EntranceActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrance_in);
        // Views must be bound first, because initData writes to titleCenterText and setListener
        // attaches to the bound views.
        findViewById();
        initData();
        initUI();
        setListener();
    }

    @Override
    protected void initData() {
        // Defaults to 0 when the launching intent carries no "flag" extra.
        flag = getIntent().getIntExtra("flag", 0);
        titleCenterText.setText("填写手机号");
    }

    @Override
    protected void findViewById() {
        titleCenterText = (TextView) findViewById(R.id.title_center_text);
        titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
        nextButton = (Button) findViewById(R.id.next_btn);
        numberEdit = (EditText) findViewById(R.id.number_txt);
        outputText = (TextView) findViewById(R.id.output);
        outputLayout = (LinearLayout) findViewById(R.id.ouput_layout);
        agreeImage = (ImageView) findViewById(R.id.img_agree_or_not);
        agreeText = (TextView) findViewById(R.id.register_agree);
        numberEdit.addTextChangedListener(this);
    }

    @Override
    protected void initUI() {
        IntentFilter myIntentFilterReg = new IntentFilter();
        myIntentFilterReg.addAction("action.refresh_entrance");
        registerReceiver(refreshReceiver, myIntentFilterReg);// 广播注册
    }

    @Override
    protected void setListener() {
        titleLeftImg.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
        agreeText.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
        // Every key press returns true, so keys other than back are consumed with no action. When
        // both login flags are at their defaults, back marks MainActivity for refresh and opens
        // it. Otherwise the flags are reset to their defaults and the screen just closes.
        switch (pKeyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (PrefUtils.state.loginSource == 0 && !PrefUtils.state.returnAfterLogin) {
                    MainActivity.refreshNeeded = true;
                    startActivity(new Intent(EntranceActivity.this, MainActivity.class));
                    finish();
                } else {
                    PrefUtils.state.loginSource = 0;
                    PrefUtils.state.returnAfterLogin = false;
                    finish();
                }
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                MainActivity.refreshNeeded = true;
                // Only the exact extra value "unlock_forget" routes back to MainActivity; null or
                // any other value just finishes.
                String unlock_forget = getIntent().getStringExtra("unlock_forget");
                // Resets the shared login flags to their defaults before leaving, as the back-key
                // branch does when they are set.
                if (PrefUtils.state.loginSource != 0 || PrefUtils.state.returnAfterLogin) {
                    PrefUtils.state.loginSource = 0;
                    PrefUtils.state.returnAfterLogin = false;
                }
                if (unlock_forget != null && unlock_forget.equals("unlock_forget")) {
                    startActivity(new Intent(EntranceActivity.this, MainActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;

            case R.id.next_btn:
                onNextClick();
                break;
            case R.id.img_agree_or_not:
                // Each tap flips the state and swaps the checkbox image to match.
                agreed = !agreed;
                if (agreed) {
                    agreeImage.setImageResource(R.drawable.click_agred);
                } else {
                    agreeImage.setImageResource(R.drawable.click_agre);
                }
                break;
            case R.id.register_agree:
                // Opens the agreement page in the in-app web view, passing the page address and
                // its title as extras.
                Intent intentContract = new Intent(EntranceActivity.this, MyWebViewActivity.class);
                intentContract.putExtra("url", "https://api.service.example/Appm/Edition3/regP");
                intentContract.putExtra("title", "用户协议");
                startActivity(intentContract);
                break;
            default:
                break;
        }
    }

    /**
     * 点击下一步
     */
    protected void onNextClick() {
        // Checks run in order. Empty input only focuses the field, any length other than 11 shows
        // the format toast, and a cleared agreement blocks submission. Only a non-empty
        // 11-character string with the agreement set reaches judgeTel.
        String number = numberEdit.getText().toString();
        if ("".equals(number)) {
            numberEdit.requestFocus();
        } else if (number.length() != 11) {
            ToastUtils.show(this, R.string.mobile_no_checked);
        } else if (!agreed) {
            ToastUtils.show(EntranceActivity.this, "您需要同意用户协议才能注册哦~");
        } else {
            showWaittingDialog(this);
            try {
                judgeTel(number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断手机号码是否正确
     *
     * @param tel
     * @throws Exception
     */
    protected void judgeTel(final String tel) throws Exception {
        // The number is wrapped as {"tel": tel}, encrypted with CipherUtil and sent as the single
        // "cipher" form field to "User/judge_tel". JudgeTelCallback receives this activity and the
        // raw number to handle the response. A failure while building the JSON or encrypting
        // throws before the post is made.
        RequestParams params = new RequestParams();
        JSONObject json = new JSONObject();
        json.put("tel", tel);
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        showWaittingDialog(this);
        HttpUtils.post("User/judge_tel", params, new JudgeTelCallback(this, tel));
    }


    @Override
    public void afterTextChanged(Editable arg0) {
    }


    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    /**
     * 实时监听手机号码格式
     */
    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text enables the next button with the solid background, and empty text
        // disables it with the light background. The formatted preview is refreshed on every
        // change.
        if (s.toString() != null && !s.toString().equals("")) {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.btn_blue_bg);
        } else {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.btn_blue_light_bg);
        }
        showFormattedNumber(s.toString(), outputText);
    }

    /**
     * 格式化你的手机号码
     */
    public void showFormattedNumber(String number, TextView tv) {
        // Splits the input into groups of 3, 4 and the rest, and adds a space after a group only
        // when it is full. Traces: "13812345678" gives "138 1234 5678", "1381" gives "138 1", and
        // "138" gives "138 " with a trailing space. Empty or null input leaves tv unchanged, and
        // every character past the seventh goes into the last group.
        if (!TextUtils.isEmpty(number)) {
            String thirdNumber = "";
            String secondNumber = "";
            String firstNumber = "";
            number = number.toString();
            if (number.length() >= 3) {
                thirdNumber = number.substring(0, 3);
            } else if (number.length() < 3) {
                // Inputs of 1 or 2 characters are shown whole, with no space.
                thirdNumber = number.substring(0, number.length());
            }
            // From 7 characters on, the last group holds everything after index 7; with 4 to 6
            // characters only a partial middle group exists.
            if (number.length() >= 7) {
                secondNumber = number.substring(3, 7);
                firstNumber = number.substring(7, number.length());
            } else if (number.length() > 3 && number.length() < 7) {
                secondNumber = number.substring(3, number.length());
            }
            StringBuffer formattedNumber = new StringBuffer();
            if (thirdNumber != null && thirdNumber.length() > 0) {
                formattedNumber.append(thirdNumber);
                if (thirdNumber.length() == 3)
                    formattedNumber.append(" ");
            }
            if (secondNumber != null && secondNumber.length() > 0) {
                formattedNumber.append(secondNumber);
                if (secondNumber.length() == 4)
                    formattedNumber.append(" ");
            }
            if (firstNumber != null && firstNumber.length() > 0) {
                formattedNumber.append(firstNumber);
            }
            tv.setText(formattedNumber);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call made in initUI.
        unregisterReceiver(refreshReceiver);
    }
}
