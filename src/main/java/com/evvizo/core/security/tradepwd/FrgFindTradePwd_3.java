/*
 * Third step of finding the trade password, which takes the new password and hands it to the host.
 * The next button starts unclickable with a light background, and SetPwdWatcher, given this
 * fragment, controls it after that. A click stores the entered text in
 * FindTradePwd.instance.tempPwd and moves to step four, where it is checked against a second
 * entry.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.evvizo.core.R;
import com.evvizo.core.utils.PasswordInputView2;

public class FrgFindTradePwd_3 extends Fragment implements View.OnClickListener {

    //button
    Button nextButton;

    //pwd
    PasswordInputView2 passwordInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_trade_pwd_3, container, false);

        prepareEmpty();
        bindViews(view);
        initPlaceholder();
        bindListeners();

        return view;

    }

    private void bindListeners() {
        nextButton.setOnClickListener(this);
        // SetPwdWatcher decides when the button becomes clickable; it starts blocked.
        nextButton.setClickable(false);

        passwordInput.addTextChangedListener(new SetPwdWatcher(this));
    }

    private void initPlaceholder() {

    }

    private void bindViews(View view) {
        //1.password
        passwordInput = (PasswordInputView2) view.findViewById(R.id.txt_pwd);
        //2.buttons
        nextButton = (Button) view.findViewById(R.id.btn_next);
        // Set here as well as in bindListeners, so the button is blocked from the moment it is
        // found.
        nextButton.setClickable(false);
        nextButton.setBackgroundResource(R.drawable.btn_blue_light_bg);

    }

    private void prepareEmpty() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                submitPassword();
                break;
        }

    }

    private void submitPassword() {
        String pwd = passwordInput.getText().toString();
        // No check is made here; step four compares this value with the confirmation.
        FindTradePwd.instance.tempPwd = pwd;
        FindTradePwd.instance.showStep4();
    }


}
