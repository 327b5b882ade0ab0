/*
 * Attaches TicketWithdrawResultActivity to BasePresenter and adds no members of its own.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.ui.activity.TicketWithdrawResultActivity;

public class TicketWithdrawResultPresenter extends BasePresenter<TicketWithdrawResultActivity> {

}
