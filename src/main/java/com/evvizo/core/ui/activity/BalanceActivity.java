/*
 * Shows the balance asset screen: the title and total amount come from the launching intent, an
 * optional one-key transfer-in list is built from a serialized model, and the transfer-in button
 * is styled from the stored user limit type. onViewClicked reuses that state. userLimitType
 * decides whether transfer-in opens the recharge screen or shows a sold-out toast.
 * selectedItemIndex, set in initData and by row taps, picks which list entry the one-key button
 * passes on. These fields are filled only in initData, so the click handling depends on it having
 * run.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.MainLinearLayoutManager;
import com.evvizo.core.model.BalanceOnKeyTurnInModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.adapter.OneKeyTurnInDialogAdapter;
import com.evvizo.core.ui.presenter.BalancePresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;

import java.util.List;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.tv_balance_explain)
    TextView mTvBalanceExplain;
    @BindView(R.id.tv_bal_account)
    TextView mTvBalAccount;
    @BindView(R.id.btn_balance_in)
    StateButton mBtnBalanceIn;
    @BindView(R.id.btn_balance_out)
    StateButton mBtnBalanceOut;
    @BindView(R.id.rcv_one_key_turn_in)
    RecyclerView mRcvOneKeyTurnIn;
    @BindView(R.id.sbt_one_key_turn_in)
    StateButton mSbtOneKeyTurnIn;
    @BindView(R.id.tv_one_key_turn_in_title)
    TextView mTvOneKeyTurnInTitle;
    @BindView(R.id.ll_one_key_turn_in)
    LinearLayout mLlOneKeyTurnIn;
    /**
     * Read from PrefsStore in initData with "0" as the default; only "1" enables transfer-in, both
     * in the button styling and in onViewClicked.
     */
    private String userLimitType;
    /**
     * Kept so the one-key click can read the list and the money flag; it stays null when the
     * intent carries no model.
     */
    private BalanceOnKeyTurnInModel oneKeyTurnInModel;
    /**
     * Index into oneKeyTurnInModel's list used by the one-key button; it starts at 0, is moved to
     * the last hot entry in initData, then follows the user's row taps.
     */
    private int selectedItemIndex = 0;

    /**
     * Binds the list entries to the RecyclerView and turns a tap on a row into the new selection:
     * the adapter's refreshChecked updates the checked state on screen, while selectedItemIndex
     * keeps the index for onViewClicked.
     */
    private void setupOneKeyTurnIn(BalanceOnKeyTurnInModel model) {
        final List<BalanceOnKeyTurnInModel.ListBean> list = model.getList();
        MainLinearLayoutManager layoutManager = new MainLinearLayoutManager(this);
        // Scrolling is switched off on the layout manager, so the list does not scroll by itself.
        layoutManager.setScrollEnabled(false);
        mRcvOneKeyTurnIn.setFocusable(false);
        mRcvOneKeyTurnIn.requestFocus();
        mRcvOneKeyTurnIn.setLayoutManager(layoutManager);
        final OneKeyTurnInDialogAdapter oneKeyTurnInAdapter = new OneKeyTurnInDialogAdapter(
                R.layout.item_dialog_one_key_turn_in, list);
        mRcvOneKeyTurnIn.setAdapter(oneKeyTurnInAdapter);
        oneKeyTurnInAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Logger.error("BaseActivity", "MyAssetsActivity.onItemChildClick：点击了...");
                switch (view.getId()) {//item里的子控件id
                    // Only a tap on the row container changes the selection; taps on other child
                    // views match no case and do nothing.
                    case R.id.rl_item:
                        //刷新选中的
                        oneKeyTurnInAdapter.refreshChecked(mRcvOneKeyTurnIn, position, list);
                        selectedItemIndex = position;
                        break;
                }
            }
        });
    }

    public BalancePresenter createPresenter() {
        return new BalancePresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "余额界面");
        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are optional; an empty or missing value leaves the layout's own title
            // and amount in place.
            String product_name = intent.getStringExtra("product_name");
            String money = intent.getStringExtra("total_money");
            if (!TextUtils.isEmpty(product_name)) {
                getCommonTitleText().setText(product_name);
            }
            if (!TextUtils.isEmpty(money)) {
                //总资产
                mTvBalAccount.setText(money);
            }
            oneKeyTurnInModel = (BalanceOnKeyTurnInModel) intent.getSerializableExtra("oneKeyTurnInModel");
            // is_show goes through stringToInt, and only the value 1 shows the section; any other
            // value, or a missing model, hides it.
            if (oneKeyTurnInModel != null && CommonUtil.stringToInt(oneKeyTurnInModel.getIs_show()) == 1) {
                mLlOneKeyTurnIn.setVisibility(View.VISIBLE);
                setupOneKeyTurnIn(oneKeyTurnInModel);
                mTvOneKeyTurnInTitle.setText(oneKeyTurnInModel.getShow_content());
                // Scans every entry and keeps the last one whose is_hot is 1, e.g. hot flags at
                // positions 1 and 3 give index 3; with no hot entry the index stays 0.
                for (int i = 0; i < oneKeyTurnInModel.getList().size(); i++) {
                    if (CommonUtil.stringToInt(oneKeyTurnInModel.getList().get(i).getIs_hot()) == 1) {
                        selectedItemIndex = i;
                    }
                }
            } else {
                mLlOneKeyTurnIn.setVisibility(View.GONE);
            }
        }
        // With nothing stored, the default "0" falls into the greyed-out branch below.
        userLimitType = PrefsStore.getString("userLimitType", "0");
        // only limit type "1" keeps the transfer-in button active
        switch (userLimitType) {
            case "1":
                mBtnBalanceIn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                mBtnBalanceIn.setNormalBackgroundColor(getResources().getColor(R.color.color_0C72E3));
                mBtnBalanceIn.setNormalTextColor(getResources().getColor(R.color.color_FFFFFF));
                mBtnBalanceIn.setNormalStrokeColor(getResources().getColor(R.color.color_333333));
                mBtnBalanceIn.setNormalStrokeWidth(1);
                mBtnBalanceIn.setPressedBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
                mBtnBalanceIn.setPressedTextColor(getResources().getColor(R.color.color_0C72E3));
                mBtnBalanceIn.setPressedStrokeColor(getResources().getColor(R.color.color_333333));
                mBtnBalanceIn.setPressedStrokeWidth(1);
                break;
            case "0":
            case "2":
            default:
                // Unrecognised values share the "0"/"2" styling: a grey fill in both states and no
                // border.
                mBtnBalanceIn.setNormalBackgroundColor(getResources().getColor(R.color.color_D9D9D9));
                mBtnBalanceIn.setPressedBackgroundColor(getResources().getColor(R.color.color_D9D9D9));
                mBtnBalanceIn.setPressedTextColor(getResources().getColor(R.color.color_FFFFFF));
                mBtnBalanceIn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                mBtnBalanceIn.setNormalStrokeWidth(0);
                mBtnBalanceIn.setPressedStrokeWidth(0);
                break;
        }
    }
    @Override
    public void initTitle(View title) {
        // The right-hand title text gets a listener that opens BalanceTradeRecordActivity.
        setCommonTitle(0, "余额资产", "交易记录");
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // VdsAgent.onClick reports the click to GrowingIO before the screen is opened.
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(JinrApp.getContext(), BalanceTradeRecordActivity.class);
                BalanceActivity activity = BalanceActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        });
    }

    @OnClick({R.id.btn_balance_in, R.id.btn_balance_out, R.id.sbt_one_key_turn_in, R.id.tv_balance_explain})
    public void onViewClicked(View view) {
        // Taps that follow too quickly are dropped before any branch runs.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // 转入（充值）
            case R.id.btn_balance_in:
                // Mirrors the styling chosen in initData: only "1" opens RechargeActivity, and
                // every other value shows a sold-out toast.
                switch (userLimitType) {
                    case "1":
                        Intent rechargeIntent = new Intent(JinrApp.getContext(), RechargeActivity.class);
                        if (!(this instanceof Context)) {
                            startActivity(rechargeIntent);
                        } else {
                            VdsAgent.startActivity((Context) this, rechargeIntent);
                        }
                        break;
                    case "0":
                    case "2":
                    default:
                        ToastUtils.show("产品已售罄，暂时无法充值");
                        break;
                }
                break;
            // 转出（提现）
            case R.id.btn_balance_out:
                Intent withdrawIntent = new Intent(JinrApp.getContext(), WithdrawActivity.class);
                if (!(this instanceof Context)) {
                    startActivity(withdrawIntent);
                } else {
                    VdsAgent.startActivity((Context) this, withdrawIntent);
                }
                break;
            case R.id.sbt_one_key_turn_in:
                // Passes the selected entry's name, id and money along with the model's money
                // flag; oneKeyTurnInModel is assigned only from the intent in initData.
                BalanceOnKeyTurnInModel.ListBean listBean = this.oneKeyTurnInModel.getList().get(selectedItemIndex);
                Intent intent = BalanceOneKeyTurnInActivity.createIntent(listBean.getProduct_name(), listBean.getProductid(),
                        listBean.getMoney(), this.oneKeyTurnInModel.getMoney_flag(),"11", "0");
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                break;
            case R.id.tv_balance_explain:
                // Appends the token and a fixed productid of -1 as query parameters to the stored
                // base address, e.g. base B and token T give B?token=T&productid=-1.
                String url = PrefsStore.getStringNotClear(false, "balance_explain", "") + "?" + "token=" + PrefsStore.getString("token", "") + "&productid=-1";
                CommonUtil.routeUrl(this, url);
                break;
        }
    }
}
