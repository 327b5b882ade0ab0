/*
 * Final step of finding the trade password: the user enters the new password again, and it must
 * equal the one stored by step three. On a match it sends the ID card value, the new password and
 * the uid, taken from FindTradePwd.instance, as one encrypted JSON parameter to
 * yonghu/findTransPwd, and ResetPwdCallback handles the reply. On a mismatch it only shows a
 * toast.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PasswordInputView2;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class FrgFindTradePwd_4 extends Fragment implements View.OnClickListener {

    Button confirmButton;
    PasswordInputView2 passwordInput;

    LoadingDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_trade_pwd_4, container, false);

        // Built before the views, so it exists by the time a click can reach resetTradePwd.
        initLoadingDialog();

        bindViews(view);
        initPlaceholder();
        bindListeners();

        return view;

    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        // Blocked until SetPwdWatcher allows clicks.
        confirmButton.setClickable(false);

        passwordInput.addTextChangedListener(new SetPwdWatcher(this));
    }

    private void initPlaceholder() {

    }

    private void bindViews(View view) {
        passwordInput = (PasswordInputView2) view.findViewById(R.id.txt_pwd);
        confirmButton = (Button) view.findViewById(R.id.btn_sure);
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                try {
                    // Failures in building or encrypting the JSON are printed and nothing is sent;
                    // the loading dialog is shown only after those steps succeed.
                    resetTradePwd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    private void resetTradePwd() throws Exception {
        String confirmed = passwordInput.getText().toString();
        // confirmed is never null. If tempPwd is still null because step three never stored a
        // value, equals returns false and the toast is shown.
        if (!confirmed.equals(FindTradePwd.instance.tempPwd)) {
            ToastUtils.show(getActivity(), R.string.passwd_equal_checked);
        } else {
            RequestParams requestParams = new RequestParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("card_id", FindTradePwd.instance.tempCid); //身份证
            jsonObject.put("trans_pwd", FindTradePwd.instance.tempPwd); //新密码
            jsonObject.put("uid", FindTradePwd.instance.uid);

            // All three values go out inside the single parameter cipher, not as separate fields.
            requestParams.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
            loadingDialog.showLoading();
            HttpUtils.request("yonghu/findTransPwd", requestParams, new ResetPwdCallback(this));
        }
    }
}
