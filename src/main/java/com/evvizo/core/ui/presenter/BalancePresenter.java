package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.ui.activity.BalanceActivity;

/**
 * 用于我的余额首页的模型. 不需要处理网络情况的。
 */
public class BalancePresenter extends BasePresenter<BalanceActivity> {


}
