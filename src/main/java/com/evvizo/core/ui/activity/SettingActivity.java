/*
 * Shows account settings: the masked phone number, the app version, whether an update is offered,
 * and either the bound bank card or a row for binding one. initData reads stored preferences and
 * subscribes to two bus events that both reload card data. It then calls loadBindingInfo, which
 * asks the SettingPresenter and toggles the card views. onViewClicked sends each clickable row to
 * another screen or to the presenter, and onDestroy disposes both subscriptions.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.CommonGroupView;
import com.evvizo.core.event.LoginEvent;
import com.evvizo.core.event.PhoneEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UserBindingInfo;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.presenter.SettingPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Description:设置界面
 */

public class SettingActivity extends BaseActivity<SettingPresenter> {


    /**
     * Assigned and later nulled by SettingActivity_ViewBinding, which is why these fields are not
     * private.
     */
    @BindView(R.id.image_bankLogo)
    public ImageView mImageBankLogo;
    @BindView(R.id.tv_bankName)
    public TextView mTvBankName;
    @BindView(R.id.tv_bankNum)
    public TextView mTvBankNum;
    @BindView(R.id.rl_bankInfo)
    public RelativeLayout mRlBankInfo;
    @BindView(R.id.cg_noBind)
    public CommonGroupView mCgNoBind;
    @BindView(R.id.cg_phone)
    public CommonGroupView mCgPhone;
    @BindView(R.id.cg_password)
    public CommonGroupView mCgPassword;
    @BindView(R.id.cg_address)
    public CommonGroupView mCgAddress;
    @BindView(R.id.btn_logout)
    public Button mBtnLogout;
    @BindView(R.id.img_arrow)
    public ImageView mImgArrow;
    @BindView(R.id.cg_version)
    public CommonGroupView mCgVersion;
    @BindView(R.id.tv_version)
    public TextView mTvVersion;
    @BindView(R.id.tv_upData)
    public TextView mTvUpData;

    private Disposable loginSubscription;

    private String username;
    private String userId;
    private String mobile;
    /**
     * Static, so the last fetched card data is shared by every instance and outlives this
     * activity; the bank card row passes it to BankActivity.
     */
    private static UserBindingInfo bindingInfo;
    private String updateWay;
    private Disposable bindingChangeSubscription;
    /**
     * 获取绑定银行卡信息
     */
    private void loadBindingInfo() {
        // Results that arrive after the activity has started finishing are dropped, and errors are
        // only logged.
        getPresenter().getBankCardInfo(new ResultCallback<UserBindingInfo>() {
            @Override
            public void onSuccess(UserBindingInfo userBindingInfo) {
                if (isFinishing()) {
                    return;
                }
                bindingInfo = userBindingInfo;
                int flag = userBindingInfo.getIs_bind_bankcard();

                // Flag 1 shows the card block and lets the presenter fill it, and 0 shows the bind
                // row. Any other value leaves both views as they were.
                if (flag == 1) {
                   //绑定银行卡了
                    mRlBankInfo.setVisibility(View.VISIBLE);
                    mCgNoBind.setVisibility(View.GONE);
                    //显示银行卡信息
                    getPresenter().showBankCard(userBindingInfo);

                } else if(flag == 0){
                    //没有绑定银行卡
                    mRlBankInfo.setVisibility(View.GONE);
                    mCgNoBind.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(Exception e) {
                Logger.printException(e);
            }
        });
    }


    /**
     * 订阅事件，收到后重新获取绑卡信息
     */
    private void subscribeLoginEvent() {
        // Reloads card data on each PhoneEvent from the shared bus unless the activity is
        // finishing; onDestroy releases the disposable.
        loginSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(PhoneEvent.class).subscribe(new Consumer<PhoneEvent>() {
            @Override
            public void accept(PhoneEvent o) throws Exception {
                if (isFinishing()) {
                    return;
                }
                loadBindingInfo();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this,"设置界面");

        // Missing values read as empty strings, which steers the bind-card branch in
        // onViewClicked.
        username = PrefsStore.getString("username", "");
        userId = PrefsStore.getString("userid", "");
        mobile = PrefsStore.getString("mobile", "");

        updateWay = PrefsStore.getStringNotClear(false, "update_way", "");

        // Any value other than "0", including the empty default, counts as an update. Example: "0"
        // gives a disabled label with shape_no_up_data, while "1" or an absent value gives an
        // enabled one with shape_up_data.
        if (updateWay.equals("0")) {
            mTvUpData.setText("已是最新版本");//0--不需要更新
            mTvUpData.setEnabled(false);
            mTvUpData.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            // setBackground exists only from API 16, so older devices keep the layout's
            // background.
            if (Build.VERSION.SDK_INT >= 16) {
                mTvUpData.setBackground(getResources().getDrawable(R.drawable.shape_no_up_data));
            }

        } else {
            mTvUpData.setText("发现新版本");
            mTvUpData.setEnabled(true);
            mTvUpData.setTextColor(getResources().getColor(R.color.color_0C72E3));
            if (Build.VERSION.SDK_INT >= 16) {
                mTvUpData.setBackground(getResources().getDrawable(R.drawable.shape_up_data));
            }

        }
        mCgPhone.setRightText(CommonUtil.maskPhoneNumber(mobile));
        mTvVersion.setText("V" + JinrApp.getInstance().getVersionName());

        // Both subscriptions are made before the first load, so later events trigger reloads.
        subscribeBindingChangeEvent();

        subscribeLoginEvent();

        loadBindingInfo();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "设置", "");
    }

    @Override
    protected void onDestroy() {
        // The null checks let onDestroy run even if a subscription was never made.
        if (bindingChangeSubscription != null) {
            bindingChangeSubscription.dispose();
        }

        if (loginSubscription != null) {
            loginSubscription.dispose();
        }

        super.onDestroy();
    }


    @OnClick({R.id.rl_bankInfo, R.id.cg_noBind, R.id.cg_phone, R.id.cg_address, R.id.cg_password, R.id.btn_logout, R.id.tv_upData})
    public void onViewClicked(View view) {
        // Rapid repeat clicks, as judged by CommonUtil.isFastClick, are dropped before any branch
        // runs.
        if (CommonUtil.isFastClick()) {

            return;
        }

        Intent intent;
        switch (view.getId()) {
            case R.id.rl_bankInfo:
                // Does nothing until loadBindingInfo has stored a result; the data travels as a
                // Serializable extra under "data".
                if (bindingInfo != null) {
                    intent = new Intent(JinrApp.getInstance(),BankActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", bindingInfo);
                    intent.putExtras(bundle);
                    VdsAgent.startActivity(this, intent);
                }
                break;
            case R.id.cg_noBind:
                //绑定银行卡

                if (!username.equals("") && !userId.equals("")) {
                    intent = new Intent(JinrApp.getInstance(), SecondBindCardActivity.class);
                    VdsAgent.startActivity(this, intent);
                } else {
                    intent = new Intent(JinrApp.getInstance(), BindCardActivity.class);
                    VdsAgent.startActivity(this, intent);
                }
                break;
            case R.id.cg_phone:

                //修改手机号码
                intent = new Intent(JinrApp.getInstance(), ChangePhoneNumActivity.class);
                VdsAgent.startActivity(this, intent);
                break;

            case R.id.cg_address:
                //地址管理
                intent = new Intent(JinrApp.getInstance(), AddressActivity.class);
                VdsAgent.startActivity(this, intent);
                break;
            case R.id.cg_password:
                //密码管理
                intent = new Intent(JinrApp.getInstance(), PasswordManageActivity.class);
                VdsAgent.startActivity(this, intent);
                break;
            case R.id.btn_logout:
                getPresenter().logoutAndFinish();

                break;
            case R.id.tv_upData:

                // The label is disabled when update_way is "0", so taps arrive here when an update
                // was flagged.
                getPresenter().downloadUpdate(this, true, null, null);
                break;
        }
    }

    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * 订阅事件，收到后重新获取绑卡信息
     */
    public void subscribeBindingChangeEvent() {
        // Reloads card data on every LoginEvent; this handler has no finishing check, but
        // loadBindingInfo ignores results once finishing.
        bindingChangeSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent o) throws Exception {
                loadBindingInfo();
            }
        });
    }


}
