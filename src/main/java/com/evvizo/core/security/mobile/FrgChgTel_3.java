package com.evvizo.core.security.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.bankCard.SendCodeCallback;
import com.evvizo.core.trade.purchase.RequestCallback;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.PageTracker;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * Step 3 of changing the bound phone: the code sent to the new phone ("tel" argument) binds it
 * (User/change_tel); the new phone is then kept and the steps close.
 */
public class FrgChgTel_3 extends Fragment implements View.OnClickListener {

    private EditText codeInput;
    private String tel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chg_tel, container, false);
        tel = getArguments().getString("tel");
        ((TextView) view.findViewById(R.id.tv_chg_tel_tip)).setText("验证码已发送至 " + tel);
        codeInput = (EditText) view.findViewById(R.id.et_chg_tel);
        Button button = (Button) view.findViewById(R.id.btn_chg_tel);
        button.setText("确定");
        button.setOnClickListener(this);
        PageTracker.getInstance().sendVerifyCode(button, getActivity(), tel, "MESSAGE_MOBILE_XGSJ", new SendCodeCallback(getActivity()));
        return view;
    }

    @Override
    public void onClick(View v) {
        try {
            JSONObject json = new JSONObject();
            json.put("uid", PrefUtils.getString(getActivity(), "uid"));
            json.put("tel", tel);
            json.put("code", codeInput.getText().toString().trim());
            RequestParams params = new RequestParams();
            params.put("cipher", CipherUtil.encrypt(json.toString()));
            HttpUtils.post("User/change_tel", params, new RequestCallback() {
                @Override
                protected void onSuccess(String response) {
                    try {
                        JSONObject answer = new JSONObject(response);
                        ToastUtils.show(getActivity(), answer.optString("msg"));
                        if (answer.getInt("status") == 1) {
                            PrefUtils.putString(getActivity(), "tel", tel);
                            getActivity().finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailure(String msg) {
                    ToastUtils.show(getActivity(), "网络异常，请稍后再试");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
