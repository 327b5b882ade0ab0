/*
 * Changes the login password in two steps, and uses the visibility of the old-password row as the
 * step flag. In step one, confirm posts "user.passwd.check" with the old password. On success the
 * password is stored, the old row and the forgot link are hidden, and both new-password rows are
 * shown. In step two, confirm posts "user.passwd.edit" with the stored old password, both new
 * entries and the saved token. Success clears the preferences, posts a RefreshEvent and opens the
 * login screen; failure empties the fields. updateSureButton reads the same visibility to decide
 * which fields gate the button.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.et_oldPassword)
    XEditText mEtOldPassword;
    @BindView(R.id.et_newPassword)
    XEditText mEtNewPassword;
    @BindView(R.id.et_newPwdAgain)
    XEditText mEtNewPwdAgain;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.tv_forgetPwd)
    TextView mTvForgetPwd;
    @BindView(R.id.ll_oldPwd)
    LinearLayout mLlOldPwd;
    @BindView(R.id.ll_newPwd)
    LinearLayout mLlNewPwd;
    @BindView(R.id.ll_newPwdAgain)
    LinearLayout mLlNewPwdAgain;
    /**
     * Stays null until the step-one check succeeds; step two sends it as the old password.
     */
    private String oldPassword;

    /**
     * The visibility check, not a separate flag, picks the request: VISIBLE means check the old
     * password, anything else means submit the new one.
     */
    private void changePassword() {
        JSONObject json = new JSONObject();
        //如果老密码显示,就进行老密码验证
        if (mLlOldPwd.getVisibility() == View.VISIBLE) {
            try {
                json.put("method", "user.passwd.check");
                json.put("old_passwd", mEtOldPassword.getText().toString().trim());
            } catch (JSONException e) {
                Logger.logException(e);
            }

            // Tagged with this activity so OkGo can find or cancel the request by tag.
            OkGo.post("https://app.example/")
                    .tag(this)
                    .execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(json, true) {
                        @Override
                        public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                            // Read from the field at success time, so it holds the text shown then
                            // rather than the text sent.
                            oldPassword = mEtOldPassword.getText().toString().trim();
                            mLlOldPwd.setVisibility(View.GONE);
                            mTvForgetPwd.setVisibility(View.GONE);
                            mLlNewPwd.setVisibility(View.VISIBLE);
                            mLlNewPwdAgain.setVisibility(View.VISIBLE);
                            // Disabled because both new fields are still empty; updateSureButton
                            // enables it once they are filled.
                            mBtnSure.setEnabled(false);
                            mBtnSure.setText("确认修改");
                        }
                    });
        } else {
            try {
                json.put("method", "user.passwd.edit");
                // Step two is only reachable after a step-one success sets this value, because
                // only that success hides the old-password row.
                json.put("old_passwd", oldPassword);
                json.put("new_passwd", mEtNewPassword.getText().toString().trim());
                json.put("check_passwd", mEtNewPwdAgain.getText().toString().trim());
                json.put("token", PrefsStore.getString("token", ""));
                Logger.logError("ChangeLoginPasswordActivity", "ChangeLoginPasswordActivity.changeLoginPwd：" + json.optString("method"));
            } catch (JSONException e) {
                Logger.logException(e);
            }

            OkGo.post("https://app.example/")
                    .tag(this)
                    .execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(json, true) {
                        @Override
                        public void onSuccess(BaseModel<Void> data, Call call, Response response) {
                            ToastUtils.show(data.getMsg());
                            // Order matters: the other screens close before prefs (including the
                            // token) are cleared, and LoginActivity starts last.
                            ActivityStack.getInstance().finishAllExceptMainActivity();

                            PrefsStore.clearPrefs();
                            RefreshEvent event = new RefreshEvent();
                            cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(event);

                            Intent intent = new Intent(JinrApp.getInstance(), LoginActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception throwable) {
                            super.onError(call, response, throwable);
                            // Emptying the new-password fields triggers updateSureButton, which
                            // disables confirm since both are now empty; the hidden old field is
                            // cleared too.
                            mEtOldPassword.setText("");
                            mEtNewPassword.setText("");
                            mEtNewPwdAgain.setText("");
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_loginpwd;
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "修改登录密码", "");
    }

    /**
     * No presenter is used; the activity sends both requests itself.
     */
    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "修改登录密码界面");
        mEtOldPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSureButton();
            }
        });
        mEtNewPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSureButton();
            }
        });
        mEtNewPwdAgain.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSureButton();
            }
        });
        // Opens the keyboard on the old-password field because step one is the starting state.
        CommonUtil.showKeyboard(mEtOldPassword);
    }

    @OnClick({R.id.tv_forgetPwd, R.id.btn_sure})
    public void onViewClicked(View view) {
        if (CommonUtil.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_forgetPwd:
                Intent intent = new Intent(JinrApp.getInstance(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_sure:
                changePassword();
                break;
        }
    }

    /**
     * In step one, confirm is enabled when the trimmed old password is non-empty, so "   "
     * disables it. In step two it needs both new entries non-empty. If no row is visible, the
     * button is left unchanged.
     */
    public void updateSureButton() {
        int visibility = mLlOldPwd.getVisibility();
        int visibility1 = mLlNewPwd.getVisibility();
        int visibility2 = mLlNewPwdAgain.getVisibility();
        if (visibility == View.VISIBLE) {
            if (mEtOldPassword.getText().toString().trim().length() > 0) {
                mBtnSure.setEnabled(true);
            } else {
                mBtnSure.setEnabled(false);
            }
        } else {
            if (visibility1 == View.VISIBLE || visibility2 == View.VISIBLE) {
                if (mEtNewPassword.getText().toString().trim().length() > 0 && mEtNewPwdAgain.getText().toString().trim().length() > 0) {
                    mBtnSure.setEnabled(true);
                } else {
                    mBtnSure.setEnabled(false);
                }
            }
        }
    }
}
