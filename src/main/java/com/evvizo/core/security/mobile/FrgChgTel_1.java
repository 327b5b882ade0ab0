package com.evvizo.core.security.mobile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.MaskUtil;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;

/**
 * Step 1 of changing the bound phone: the current phone is shown and must be typed in full.
 */
public class FrgChgTel_1 extends Fragment implements View.OnClickListener {

    private EditText telInput;
    private String tel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_chg_tel, container, false);
        tel = PrefUtils.getString(getActivity(), "tel");
        ((TextView) view.findViewById(R.id.tv_chg_tel_tip)).setText("请输入当前绑定的手机号 " + MaskUtil.getInstance().mask(tel));
        telInput = (EditText) view.findViewById(R.id.et_chg_tel);
        view.findViewById(R.id.btn_chg_tel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (telInput.getText().toString().trim().equals(tel)) {
            ChangeMobileStep1.instance.showStep2();
        } else {
            ToastUtils.show(getActivity(), "手机号不正确");
        }
    }
}
