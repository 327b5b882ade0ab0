/*
 * Handles the gesture-lock settings screen. showSignLockDialog asks for the account password in a
 * dialog and passes it, with an action id, to checkOldPassword, which verifies it with a
 * user.passwd.check request. Only after the server accepts the password does the success callback
 * act on the id. Id 0 clears the stored gesture and opens CreateSignPasswordActivity, 1 opens that
 * screen without clearing, and 2 binds the gesture to the saved uid and enables it. Ids 0 to 2
 * then call updateSwitchState, which redraws the switch from GestureLockManager's stored state.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.net.JsonCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.CreateSignPasswordActivity;
import com.evvizo.core.ui.activity.PasswordManageActivity;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手势密码
 */

public class PasswordManagePresenter extends BasePresenter<PasswordManageActivity> {

    /**
     * actionType selects what happens after a successful check, and ids 3 and 4 are accepted but
     * change nothing. There is no onError override, so a rejected password is left to
     * JsonCallback's own handling.
     */
    private void checkOldPassword(final String old_passwd, final int actionType) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", "user.passwd.check");
            json.put("old_passwd", old_passwd);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // Tagged with the presenter rather than the activity, unlike the other requests on these
        // screens.
        OkGo.post("https://app.example/")
                .tag(this)
                .execute(new JsonCallback<BaseModel<Void>>(json, true) {
                    @Override
                    public void onSuccess(BaseModel<Void> result, Call call, Response response) {

                        // The activity may have been destroyed while the check was running.
                        if (getV() == null) return;


                        if (actionType == 0) {  //新手势密码
                            //1.清除原来的手势密码
                            GestureLockManager.getInstance(getV()).clear();
                            //2.跳转到创建手势密码界面
                            getV().startActivity(new Intent(JinrApp.getInstance(), CreateSignPasswordActivity.class));
                            //3.更改UI开关提示
                            updateSwitchState();

                        } else if (actionType == 1) {//重置手势密码
                            // Unlike id 0, this does not clear the stored gesture first.
                            getV().startActivity(new Intent(JinrApp.getInstance(), CreateSignPasswordActivity.class));
                            //3.更改UI开关提示
                            updateSwitchState();

                        } else if (actionType == 2) {//开启手势密码

                            //1.给创建的手势密码设定uid
                            GestureLockManager.getInstance(getV()).setUid(PrefsStore.getString("uid", ""));
                            //2.更改为打开手势密码的状态
                            GestureLockManager.getInstance(getV()).enable();
                            //3.更改UI开关提示
                            updateSwitchState();

                        } else if (actionType == 3) {

                        } else if (actionType == 4) {

                        }
                    }
                });
    }


    public void showSignLockDialog(final int actionId) {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_sign_lock)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.bt_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing first does not lose the input, since the holder can
                                // still reach the EditText.
                                dialog.dismiss();

                                // Surrounding whitespace is trimmed before the password is sent,
                                // and an empty entry is still sent.
                                final String input_password = VdsAgent.trackEditTextSilent((EditText) holder.getView(R.id.et_password)).toString().trim();
                                checkOldPassword(input_password, actionId);

                            }
                        });

                        holder.setOnClickListener(R.id.bt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show();
    }


    /**
     * 更改UI上开关显示的状态
     */
    public void updateSwitchState() {
        // Both views follow hasGesturePassword. With a gesture, the change-gesture row is shown
        // and the switch image is set to on; otherwise the row is removed from the layout with
        // GONE and the switch is set to off.
        if (GestureLockManager.getInstance(getV()).hasGesturePassword()) {//false表示没有创建过手势密码
            // 创建过手势密码
            getV().mCgChangeSignPwd.setVisibility(View.VISIBLE);
            getV().mCgSignPwd.setImageSrc(R.mipmap.an_on);
        } else {
            getV().mCgChangeSignPwd.setVisibility(View.GONE);
            getV().mCgSignPwd.setImageSrc(R.mipmap.an_off);
        }
    }

}
