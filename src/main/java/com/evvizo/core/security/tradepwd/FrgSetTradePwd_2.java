/*
 * Confirm step of setting a trade password. It forces numeric input, asks the input method to hide
 * the keyboard, and keeps the sure button unclickable until SetPwdWatcher allows clicks. On a
 * click the entry is compared with the first password held by SetTradePwdActivity.instance. Only a
 * match builds JSON with the uid and that password, encrypts it into the cipher parameter and
 * posts it to yonghu/setjypwd, and SetPwdCallback receives the reply.
 */
package com.evvizo.core.security.tradepwd;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PasswordInputView2;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgSetTradePwd_2 extends Fragment implements View.OnClickListener {

    Button confirmButton;
    Button noticeButton;
    PasswordInputView2 passwordInput;

    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_trade_pwd_2, container, false);

        initLoadingDialog();

        bindViews(view);
        hideKeyboard();
        bindListeners();

        return view;

    }

    private void bindViews(View view) {
        passwordInput = (PasswordInputView2) view.findViewById(R.id.txt_pwd);
        confirmButton = (Button) view.findViewById(R.id.btn_sure);
        noticeButton = (Button) view.findViewById(R.id.btn_notice);
    }


    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        confirmButton.setClickable(false);

        passwordInput.addTextChangedListener(new SetPwdWatcher(this));
    }

    private void hideKeyboard() {
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputMethodManager imm =
                (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                confirmPassword();
                break;
        }

    }

    // check given password matches first password
    // if matches, calling server to set pwd
    // or show hints
    final void confirmPassword() {
        String confirm = passwordInput.getText().toString();
        // tradePwd is the object equals is called on and starts as an empty string in the
        // activity, so an empty first entry matches an empty confirmation.
        if (SetTradePwdActivity.instance.tradePwd.equals(confirm)) {
            try {
                submitTradePwd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(getActivity(), R.string.passwd_equal_checked);
        }

    }

    protected void submitTradePwd() throws Exception {

        // Shown before the payload is built, whereas the find flow shows its dialog only after
        // encryption.
        loadingDialog.showLoading();

        RequestParams requestParams = new RequestParams();
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("uid", SetTradePwdActivity.instance.uid);
        // Sends the first entry held by the activity, which confirmPassword has just found equal
        // to the confirmation.
        jsonObject.put("jypwd", SetTradePwdActivity.instance.tradePwd);

        requestParams.put("cipher", CipherUtil.encrypt(jsonObject.toString()));

        // SetPwdCallback is given this fragment, so it handles the reply with access to it.
        HttpUtils.request("yonghu/setjypwd", requestParams, new SetPwdCallback(this));
    }

}
