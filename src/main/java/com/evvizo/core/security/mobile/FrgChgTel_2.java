package com.evvizo.core.security.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.ToastUtils;

/**
 * Step 2 of changing the bound phone: the new phone, to which the code is then sent.
 */
public class FrgChgTel_2 extends Fragment implements View.OnClickListener {

    private EditText telInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chg_tel, container, false);
        ((TextView) view.findViewById(R.id.tv_chg_tel_tip)).setText("请输入新手机号");
        telInput = (EditText) view.findViewById(R.id.et_chg_tel);
        view.findViewById(R.id.btn_chg_tel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String tel = telInput.getText().toString().trim();
        if (tel.length() == 11) {
            ChangeMobileStep1.instance.showCaptcha(tel);
        } else {
            ToastUtils.show(getActivity(), R.string.mobile_no_checked);
        }
    }
}
