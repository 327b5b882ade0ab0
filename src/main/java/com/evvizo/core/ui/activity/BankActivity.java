/*
 * Shows a bound bank card passed in the launching intent and opens the card-change screen on
 * request. initData reads the card from the extra key "data", loads its background image with
 * Glide, fills in the bank name and card tail text, and subscribes to PhoneEvent on the event bus.
 * onDestroy disposes that subscription. A tap on the unbind row sends the same card, under the
 * same "data" key, to ChangeBankCardActivity.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.CommonGroupView;
import com.evvizo.core.event.PhoneEvent;
import com.evvizo.core.model.UserBindingInfo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 显示银行卡信息
 */
public class BankActivity extends BaseActivity {


    @BindView(R.id.image_bankBackGround)
    ImageView mImageBankBackGround;
    @BindView(R.id.image_bankLogo)
    ImageView mImageBankLogo;
    @BindView(R.id.tv_bankName)
    TextView mTvBankName;
    @BindView(R.id.tv_cardName)
    TextView mTvCardName;
    @BindView(R.id.tv_cardNum)
    TextView mTvCardNum;
    @BindView(R.id.cg_unBind)
    CommonGroupView mCgUnBind;
    /**
     * Set from the intent in initData and reused as the extra passed to ChangeBankCardActivity.
     */
    private UserBindingInfo bankInfo;
    /**
     * Held so onDestroy can dispose the bus subscription; it stays null until subscribeFinishEvent
     * runs.
     */
    private Disposable finishSubscription;

    // closes this screen when a PhoneEvent arrives on the event bus
    private void subscribeFinishEvent() {
        finishSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toFlowable(PhoneEvent.class)
                .subscribe(new Consumer<PhoneEvent>() {
                    @Override
                    public void accept(PhoneEvent event) throws Exception {
                        BankActivity.this.finish();
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "银行卡界面");
        bankInfo = (UserBindingInfo) getIntent().getSerializableExtra("data");
        // The image URL is the card's image value with a fixed suffix appended. The bank logo view
        // and card name view are bound but left untouched here.
        Glide.with(this)
                .load(bankInfo.getImage() + "_enable_back_1032x376.png")
                .into(mImageBankBackGround);
        mTvBankName.setText(bankInfo.getBank_name());
        mTvCardNum.setText(bankInfo.getCard_last());
        subscribeFinishEvent();

    }

    @Override
    public Object createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initTitle(View view) {
        setCommonTitle(0, "银行卡", "");

    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before subscribeFinishEvent sets the field.
        // Disposing the subscription stops finish() from being called on a destroyed activity.
        if (finishSubscription != null) {
            finishSubscription.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.cg_unBind)
    public void onViewClicked() {
        // Nothing is launched when no card was read.
        if (bankInfo != null) {
            Intent intent = new Intent(this, ChangeBankCardActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("data", bankInfo);
            intent.putExtras(b);
            if (!(this instanceof Context)) {
                startActivity(intent);
            } else {
                VdsAgent.startActivity((Context) this, intent);
            }
        }
    }
}
