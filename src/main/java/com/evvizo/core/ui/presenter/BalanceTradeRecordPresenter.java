package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.ui.activity.BalanceTradeRecordActivity;

/**
 * 余额交易记录页面的presenter
 */
public class BalanceTradeRecordPresenter extends BasePresenter<BalanceTradeRecordActivity> {

}
