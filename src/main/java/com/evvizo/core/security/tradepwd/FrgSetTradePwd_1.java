/*
 * First step of setting a trade password: the user enters a numeric password, and a click on next
 * stores it in SetTradePwdActivity.instance.tradePwd and switches the activity to the confirm
 * step. The next button starts unclickable, and SetPwdWatcher, given this fragment, controls it
 * after that.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.PasswordInputView2;

public class FrgSetTradePwd_1 extends Fragment implements View.OnClickListener {

    //button
    Button nextButton;
    //pwd
    PasswordInputView2 passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_trade_pwd_1, container, false);

        initPlaceholder();
        bindViews(view);
        // Must come after bindViews, since it uses the password view found there.
        initInput();
        bindListeners();

        return view;

    }

    private void bindViews(View view) {
        //1.password
        passwordInput = (PasswordInputView2) view.findViewById(R.id.txt_pwd);
        //2.buttons
        nextButton = (Button) view.findViewById(R.id.btn_next);
    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        nextButton.setClickable(false);

        passwordInput.addTextChangedListener(new SetPwdWatcher(this));
    }

    private void initInput() {
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initPlaceholder() {

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_next:
                submitFirstPassword();
                break;
        }

    }

    //store the first password and show the confirm step.
    final void submitFirstPassword() {
        String pwd = passwordInput.getText().toString();
        // Kept on the activity so the confirm fragment can compare its entry with it.
        // SetTradePwdActivity.onCreate must already have set instance.
        SetTradePwdActivity.instance.tradePwd = pwd;
        SetTradePwdActivity.instance.showSecondStep();
    }
}
