package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.view.View;

/**
 * 交易记录详情：extra order_id 的订单步骤（order.info），与转入结果页同一视图，不带奖励和完成按钮
 */
public class TradeRecordDetailActivity extends TurnResultActivity {

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        mLlWelfare.setVisibility(View.GONE);
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(View.VISIBLE, "交易详情", "");
    }
}
