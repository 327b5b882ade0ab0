/*
 * Second step of finding the trade password, which confirms a phone code. When its view is built
 * it reads the stored phone number, shares it with FindTradePwd.instance, shows it masked,
 * requests a code at once and registers an SMS broadcast receiver that stays registered until
 * onDestroyView. A watcher keeps the next button unclickable until exactly six characters are
 * typed. A click then sends the phone and code as JSON, passed through CipherUtil.encrypt, to
 * Sms/verifyuser, and VerifyCaptchaCallback takes the reply.
 */
package com.evvizo.core.security.tradepwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.ui.CannotReceiveTextDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.PageTracker;
import com.evvizo.core.utils.PrefUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgFindTradePwd_2 extends Fragment implements View.OnClickListener {

    /**
     * Assigned each time the view is created, in initSmsReceiver, as an SmsHandler holding this
     * fragment.
     */
    Handler handler;

    //input
    TextView captchaInput;
    //button
    Button nextButton;

    //cannot received dialog
    CannotReceiveTextDialog cannotReceiveDialog;

    /**
     * Holds the text of the code input as read by the latest verifyCaptcha call.
     */
    String captcha;

    // data
    private String phone;

    private TextView telView, noMessageView;
    private Button sendButton;

    /**
     * Built from the host activity in initData for each new view; verifyCaptcha shows it just
     * before sending the request.
     */
    LoadingDialog loadingDialog;

    private IntentFilter smsFilter;
    /**
     * Registered with the host activity rather than the fragment, so it is unregistered through
     * getActivity() as well.
     */
    private BroadcastReceiver smsReceiver;

    String captchaCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_trade_pwd_2, container, false);

        // initData must run first because it fills phone, which sendSms and showPhoneNumber below
        // depend on.
        initData();
        bindViews(view);

        // The receiver is registered here, after bindViews, because it needs captchaInput set up;
        // onDestroyView() unregisters it, so every registration must be matched by one there.
        initSmsReceiver();

        bindListeners();

        // A code is requested every time the view is created, so coming back to this step after
        // its view was destroyed asks for another one.
        sendSms();
        showPhoneNumber();

        return view;
    }

    private void showPhoneNumber() {
        // Only the masked form is displayed; the phone field keeps the full number used in
        // requests.
        String phone = MaskUtil.getInstance().maskPhone(this.phone);
        telView.setText(phone);
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        // Starts unclickable; CaptchaWatcher turns clicks on once six characters are entered.
        nextButton.setClickable(false);

        sendButton.setOnClickListener(this);
        noMessageView.setOnClickListener(this);

        captchaInput.addTextChangedListener(new CaptchaWatcher());
    }

    private void initSmsReceiver() {
        captchaInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        handler = new SmsHandler(this);
        smsFilter = new IntentFilter();
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Uses the largest int value as priority, so this receiver is ordered ahead of any
        // lower-priority receiver for this action.
        int SMS_PRIORITY = Integer.MAX_VALUE;
        smsFilter.setPriority(SMS_PRIORITY);
        smsReceiver = new SmsReceiver(this);
        getActivity().registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calling this for a receiver that is not registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(smsReceiver);
    }

    private void bindViews(View view) {
        telView = (TextView) view.findViewById(R.id.txt_telno);
        captchaInput = (TextView) view.findViewById(R.id.txt_captcha);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        sendButton = (Button) view.findViewById(R.id.btn_send);
        noMessageView = (TextView) view.findViewById(R.id.no_message);
    }

    private void initData() {
        // Reads the number saved under the key tel. FindTradePwd.instance must already be set, or
        // the next line throws NullPointerException.
        phone = PrefUtils.getString(getActivity(), "tel");
        FindTradePwd.instance.tempTel = phone;
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                try {
                    // Exceptions from building or encrypting the JSON are only printed. In that
                    // case no dialog is shown and no request is sent, because both come after
                    // those steps.
                    verifyCaptcha();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_send:
                sendSms();
                break;
            case R.id.no_message:
                // A new dialog is created on every tap, and NoMessageClickListener handles its
                // close image.
                cannotReceiveDialog = new CannotReceiveTextDialog(getActivity());
                cannotReceiveDialog.closeImage.setOnClickListener(new NoMessageClickListener(this));
                cannotReceiveDialog.makeUncancelable();
                cannotReceiveDialog.show();
                break;
        }

    }

    private void verifyCaptcha() throws Exception {
        LogUtils.log("chkCaptcha--------", "-----###");
        captcha = captchaInput.getText().toString();
        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("tel", phone);
        jsonObject.put("code", captcha);

        // The tel and code pair is sent only as the encrypted JSON string, under the single
        // parameter cipher.
        requestParams.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
        loadingDialog.showLoading();
        HttpUtils.request("Sms/verifyuser", requestParams, new VerifyCaptchaCallback(this));
    }

    private void sendSms() {
        // The send button itself is passed in, along with the full phone and a message-type key;
        // SendCodeCallback receives the activity, not this fragment.
        PageTracker.getInstance().sendCode(sendButton, getActivity(), phone, "MESSAGE_MOBILE_ZHJYMM", null, new com.evvizo.core.bankCard.SendCodeCallback(getActivity()));
    }

    private class CaptchaWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Six characters is the only accepted length: five or seven characters both fall to
            // the else branch.
            if (captchaInput.getText().toString().length() == 6) {
                nextButton.setEnabled(true);
                nextButton.setClickable(true);

                nextButton.setBackgroundResource(R.drawable.btn_bg_select);
                // hide keyboard
                InputMethodManager imm =
                        (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard as soon as the sixth character arrives.
                imm.hideSoftInputFromWindow(captchaInput.getWindowToken(), 0);
            } else {
                // At any length other than six, the button stays enabled but ignores clicks and
                // shows the light background.
                nextButton.setEnabled(true);
                nextButton.setClickable(false);
                nextButton.setBackgroundResource(R.drawable.btn_blue_light_bg);
            }
        }

    }

}
