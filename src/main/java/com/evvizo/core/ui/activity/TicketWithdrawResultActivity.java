/*
 * Shows the confirmation that a withdrawal request was submitted, built from the amount and
 * product name passed in the intent. The amount, up to and including the currency unit, is
 * enlarged and coloured. Destroying the screen posts an UpdateEvent, which closes the order
 * selection screen. The confirm button goes to the product's asset detail when a product id is
 * known, and otherwise just closes.
 */
package com.evvizo.core.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.event.UpdateEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.ui.presenter.TicketWithdrawResultPresenter;

/**
 * 返现券提现结果
 */
public class TicketWithdrawResultActivity extends BaseActivity<TicketWithdrawResultPresenter> {

    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.btnSure)
    Button mBtnSure;

    /**
     * Defaults to "" so the tip can still be built when the intent has no extras; productId and
     * productName stay null in that case.
     */
    private String money = "";
    private String productId;
    private String productName;

    /**
     * Opens only when money and productName are both non-empty; productId may be empty, which
     * makes the confirm button simply close the screen.
     */
    public static void start(Context context, String money, String productName, String productId) {
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(productName)) {
            Intent intent = new Intent(context, TicketWithdrawResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_money", money);
            bundle.putString("key_product_name", productName);
            bundle.putString("key_product_id", productId);
            intent.putExtras(bundle);
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_withdraw_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            money = getIntent().getExtras().getString("key_money", "");
            productName = getIntent().getExtras().getString("key_product_name", "");
            productId = getIntent().getExtras().getString("key_product_id", "");
        }

        String tip = money + "元" + productName + "的提现申请已提交, \n客服将于3个工作日内进行审核, \n请耐心等待!";
        Spannable spannable = new SpannableString(tip);
        int start = 0;
        // The first "元" normally comes right after the amount. For example, money "100" gives
        // index 3 and end 4, so both spans cover "100元".
        int index = tip.indexOf("元");
        int end = index + 1;
        // The dimension resource gives the text size in pixels.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x42));
        spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_0C72E3));
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvMoney.setText(spannable);
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "审核中", "");
    }

    @Override
    protected void onDestroy() {
        //发送更新事件
        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new UpdateEvent());
        super.onDestroy();
    }


    @OnClick(R.id.btnSure)
    public void onViewClicked() {
        // With a product id, every activity except the main one is finished. RegularAssetsActivity
        // then opens with an empty total_money and product_type "2".
        if (!TextUtils.isEmpty(productId)) {
            ActivityStack.getInstance().finishAllExceptMainActivity();

            Intent intent = new Intent(JinrApp.getInstance(), RegularAssetsActivity.class);
            intent.putExtra("product_name", productName);
            intent.putExtra("total_money", "");
            intent.putExtra("product_id", productId);
            intent.putExtra("product_type", "2");
            VdsAgent.startActivity(this, intent);
        } else {
            // Without a product id the screen only closes itself.
            finish();
        }
    }

    @Override
    public TicketWithdrawResultPresenter createPresenter() {
        return new TicketWithdrawResultPresenter();
    }
}
