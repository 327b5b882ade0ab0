/*
 * Shows the screen that appears after a successful registration. initData reads the amount, an
 * origin flag and an ad list from the launching intent, then draws a three-color message and, if
 * there are ads, a non-scrolling list of them. Back and all key presses are swallowed, so the
 * single button is the only way to leave. That button closes either the login and register screens
 * or every screen except the main one, then opens RiskWebActivity.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.RegSuccessADAdapter;
import com.evvizo.core.ui.presenter.RegisterSuccessPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;

import java.util.List;

/**
 * 类描述：注册成功界面
 */
public class RegisterSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_success_text)
    TextView mTvSuccessText;
    @BindView(R.id.sbt_go_risk)
    StateButton mSbtLookNow;
    @BindView(R.id.rcv)
    RecyclerView mRcv;

    /**
     * This default is kept only when there is no launching intent; otherwise it is replaced by the
     * "reg_money" extra.
     */
    private String regMoney = "5000";
    /**
     * Compared with "from_web" in onViewClicked to decide which screens to close.
     */
    public String fromWeb;

    /**
     * The ad adapter and the item-click listener share this list, so an adapter position is also
     * an index into it.
     */
    private List<UserLoginModel.AdBean> adList;


    /**
     * Called only when adList has at least one entry. Scrolling on the layout manager is turned
     * off, so every ad is laid out in place.
     */
    private void setupAdList() {
        MainLinearLayoutManager manager = new MainLinearLayoutManager(this);
        manager.setScrollEnabled(false);
        mRcv.setLayoutManager(manager);
        mRcv.setAdapter(new RegSuccessADAdapter(R.layout.item_reg_success_ad, adList));


        // Reads back the adapter that was just set, so the listener is attached to that same
        // instance.
        RegSuccessADAdapter messageAdapter = (RegSuccessADAdapter) mRcv.getAdapter();
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Reports the ad id under a fixed event key before routing to the ad's URL; the +
                // "" turns the id into a String whatever its type.
                BasePresenter.reportAdStats("GuangGao_ADVERTISEMENT", adList.get(i).getAdid() + "");
                CommonUtil.routeUrl(RegisterSuccessActivity.this, adList.get(i).getUrl());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        GrowingIO.getInstance().setPageName(this, "注册成功界面");
        Intent intent = getIntent();
        if (intent != null) {
            regMoney = intent.getStringExtra("reg_money");
            fromWeb = intent.getStringExtra("from_web");
            adList = (List<UserLoginModel.AdBean>) intent.getSerializableExtra("reg_ad");
        }
        if (adList != null && adList.size() >= 1) {
            setupAdList();
        }
        // Message parts in order: prefix, amount, suffix text. Each part gets its own color, and
        // the amount takes the middle one.
        mTvSuccessText.setText(CommonUtil.buildThreeColorText("恭喜，您的 ", regMoney
                , getResources().getString(R.string.register_success_and_risk), getResources().getColor(R.color.color_666666), getResources().getColor(R.color.color_0C72E3), getResources().getColor(R.color.color_666666)));

    }

    @Override
    public RegisterSuccessPresenter createPresenter() {
        return new RegisterSuccessPresenter();
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "注册成功", "");
        Logger.e("BaseActivity", "RegisterSuccessActivity.initTitle：" + fromWeb);
        // The back arrow is hidden to match onBackPressed and onKeyDown, which block every other
        // way back.
        getBackImage().setVisibility(View.GONE);
    }

    @OnClick(R.id.sbt_go_risk)
    public void onViewClicked(View view) {
        // A second tap that comes too soon is dropped, so the screens are not closed twice and the
        // web page is not opened twice.
        if (CommonUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.sbt_go_risk:
                // Coming from the web, this screen and any Register, SafeLogin and Login screens
                // are closed, and a PayEvent is posted on the bus. Otherwise every screen except
                // the main one is closed.
                if (TextUtils.equals("from_web", fromWeb)) {
                    finish();
                    ActivityStack.getInstance().finishActivitiesOfClass(RegisterActivity.class);
                    ActivityStack.getInstance().finishActivitiesOfClass(SafeLoginActivity.class);
                    ActivityStack.getInstance().finishActivitiesOfClass(LoginActivity.class);
                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                } else {
                    ActivityStack.getInstance().finishAllExceptMainActivity();
                }
                // finish() does not stop this method, so the risk page still opens after the
                // screens above are closed; its URL comes from the "risk_url" pref, or "" if
                // unset.
                Intent intent = new Intent(this, RiskWebActivity.class);
                intent.putExtra("web_params", PrefsStore.getStringNotClear(false, "risk_url", ""));
                if (this instanceof Context) {
                    VdsAgent.startActivity((Context) this, intent);
                } else {
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * super is never called, so pressing back does nothing.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, before the default handling.
        return true;
    }
}
