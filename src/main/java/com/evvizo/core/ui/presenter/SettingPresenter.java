/*
 * Fills the settings screen's bank-card views and logs the user out. showBankCard builds the logo
 * URL by appending a fixed suffix to the card image path, loads it with Glide, and shows the
 * card's last digits after a prefix. logoutAndFinish calls the inherited logout and, on success
 * with the view attached, finishes the screen, clears stored preferences and posts a RefreshEvent.
 */
package com.evvizo.core.ui.presenter;

import com.bumptech.glide.Glide;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.SettingActivity;
import com.evvizo.core.util.Logger;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    /**
     * description: 展示银行卡信息
     */
    public void showBankCard(UserBindingInfo userBindingInfo) {

        //显示银行卡logo
        Glide.with(getView())
                .load(userBindingInfo.getImage() + "_enable_logo_70x70.png")
                .into(getView().mImageBankLogo);

        //显示银行卡卡号
        getView().mTvBankNum.setText("尾号" + userBindingInfo.getCard_last());
    }


    /**
     * description: 退出登录
     */
    public void logoutAndFinish() {
        logout(new ResultCallback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                if (getView() != null) {
                    getView().finish();
                    PrefsStore.clearPrefs();
                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
                }
            }

            @Override
            public void onError(Exception exception) {
                // On failure the exception is only logged; the screen stays open and the
                // preferences are kept.
                Logger.printException(exception);
            }
        });

    }
}
