/*
 * Lets the user pick one order linked to a coupon and request an early transfer out, guarded by a
 * confirm dialog and a six-digit trade password. The coupon id comes from the launching intent,
 * and loadTicketList fetches the orders through the presenter into the adapter. The confirm button
 * copies the selected row into selectedTicket, which the confirm dialog, the password flow and
 * withdraw all read afterwards. A successful transfer opens the result screen, and any UpdateEvent
 * on the bus (that screen posts one when destroyed) finishes this activity.
 */
package com.evvizo.core.ui.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.DealPasswordView;
import com.evvizo.core.customize.DividerDecoration;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.customize.UserMessageKeyboardView;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.event.UpdateEvent;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MoneyRegularListModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.TicketWithdrawAdapter;
import com.evvizo.core.ui.presenter.TicketWithdrawPresenter;
import com.evvizo.core.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 返现劵提现
 */
public class TicketWithdrawActivity extends BaseActivity<TicketWithdrawPresenter> {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private TicketWithdrawAdapter ticketAdapter;
    /**
     * Read once in initData and stays null if the intent carries no extras; the same value goes to
     * both the list request and terminateEarly.
     */
    private String couponId; //返现卷id
    /**
     * Set only by onViewClicked; showConfirmDialog and withdraw dereference it directly, so it
     * must be non-null before the confirm dialog opens.
     */
    private MoneyRegularListModel.ListBean selectedTicket; //所选卷
    /**
     * Built once by getPasswordDialog and reused, so a failed verification can show the same
     * dialog again.
     */
    private BaseNiceDialog passwordDialog;
    /**
     * Assigned when the password dialog's view is built; it is null before that, which is why the
     * close handler checks it.
     */
    private DealPasswordView dealPasswordView; //输入密码验证

    /**
     * Holds the last complete six-digit entry that was sent for verification.
     */
    private String password; //交易密码

    /**
     * Subscription to UpdateEvent; it must be disposed in onDestroy so the bus stops calling
     * finish on a dead activity.
     */
    private Disposable disposable;

    /**
     * Does nothing for a null or empty couponId, so the screen never opens without a coupon; an
     * Application context has no task to join, hence FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String couponId) {
        if (!TextUtils.isEmpty(couponId)) {
            Intent intent = new Intent(context, TicketWithdrawActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_coupon_id", couponId);
            intent.putExtras(bundle);
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // The analytics agent's wrapper around startActivity, used for every launch in these
            // screens.
            VdsAgent.startActivity(context, intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "返现券提现-选择订单界面");

        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key yields "" rather than null.
            couponId = getIntent().getExtras().getString("key_coupon_id", "");
        }

        // Must run before loadTicketList because the load callback writes into ticketAdapter and
        // mRefreshLayout.
        initRecyclerView();

        loadTicketList();

        // Any UpdateEvent closes this screen, whatever its contents.
        disposable = cn.droidlover.xdroidmvp.event.BusProvider.getBus()
                .toFlowable(UpdateEvent.class)//设置接收的事件类型
                .subscribe(new Consumer<UpdateEvent>() {
                    @Override
                    public void accept(UpdateEvent event) throws Exception {
                        finish();
                    }
                });
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(0, "选择下方其中一个订单", "");
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void initRecyclerView() {
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; setNewData fills it when the list request succeeds.
        ticketAdapter = new TicketWithdrawAdapter(null);
        View header = View.inflate(this, R.layout.activity_ticket_withdraw_header, null);
        TextView tvTip = header.findViewById(R.id.tvTip);
        tvTip.setText(Html.fromHtml(getResources().getString(R.string.home_ticket_withdrawal_tip)));
        // Keeps the header tip visible together with the empty view when the list has no rows.
        ticketAdapter.setHeaderAndEmpty(true);
        ticketAdapter.addHeaderView(header);
        mRecyclerView.setAdapter(ticketAdapter);
        mRecyclerView.addItemDecoration(
                new DividerDecoration(this, R.color.color_F2F2F2, LinearLayoutManager.VERTICAL, 10f, 1));
        View emptyView = View.inflate(this, R.layout.no_data_layout, null);
        ticketAdapter.setEmptyView(emptyView);

        // A click toggles the clicked row and clears every other row. For example, with rows 0 to
        // 2 and row 1 selected, clicking row 2 turns row 1 off and row 2 on, and clicking row 2
        // again leaves nothing selected.
        ticketAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MoneyRegularListModel.ListBean> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    MoneyRegularListModel.ListBean bean = list.get(i);
                    if (i == position) {
                        bean.setSelect(!bean.isSelect());
                    } else {
                        bean.setSelect(false);
                    }
                }
                // Redraws every row because up to two rows change state.
                ticketAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadTicketList();
            }
        });
        // 设置刷新加载头尾
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
        // Pull-down refresh is off, so the refresh listener and header only matter if it is
        // enabled again.
        mRefreshLayout.setEnableRefresh(false);
        ClassicsFooter footer = new ClassicsFooter(this);
        // The footer's finish animation lasts 200 ms.
        footer.setFinishDuration(200);
        mRefreshLayout.setRefreshFooter(footer);
    }

    /**
     * 返现券列表
     */
    private void loadTicketList() {
        // Both callbacks call finishRefresh so the refresh indicator never hangs. A null model
        // leaves the current list as it is, and an error keeps the old rows.
        getPresenter().
                loadMoneyRegularList(couponId, new ResultCallback<MoneyRegularListModel>() {
                    @Override
                    public void onSuccess(MoneyRegularListModel moneyRegularListModel) {
                        mRefreshLayout.finishRefresh(true);
                        if (moneyRegularListModel != null) {
                            ticketAdapter.setNewData(moneyRegularListModel.getList());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        mRefreshLayout.finishRefresh(true);
                    }
                });
    }

    private void showConfirmDialog() {

        // Touching outside does not close this dialog (setOutCancel(false)); only Cancel or
        // Confirm dismiss it.
        NiceDialog.init().setLayoutId(R.layout.dialog_ticket_withdraw_confirm)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tvTitle, "您正在申请转出" + selectedTicket.getOrder_no());
                        // Fills the string resource with the order's locked principal and total
                        // yield, then renders it as HTML.
                        String content = getResources().
                                getString(R.string.home_ticket_withdrawal_dialog,
                                        selectedTicket.getLock_principal(),
                                        selectedTicket.getTotal_yield());
                        TextView tvMoney = holder.getView(R.id.tvMoney);
                        tvMoney.setText(Html.fromHtml(content));

                        holder.setOnClickListener(R.id.tvCancel, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // Cancel only closes the dialog; the row stays selected.
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.tvSure, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                // The confirm dialog closes before the password dialog opens, so
                                // only one of them shows at a time.
                                dialog.dismiss();
                                //申请转出
                                showPasswordDialog();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .show();
    }

    private void showPasswordDialog() {
        getPasswordDialog().show();
    }

    /**
     * Builds the password dialog on first use and returns the cached instance on later calls. It
     * opens from the bottom and cannot be closed by touching outside.
     */
    private BaseNiceDialog getPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = NiceDialog.init().
                    setLayoutId(R.layout.dialog_pay_password).
                    setConvertListener(new ViewConvertListener() {
                        @Override
                        public void convertView(ViewHolder holder,
                                                final BaseNiceDialog baseNiceDialog) {
                            holder.setOnClickListener(R.id.iv_close_pay_pwd_dialog, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Clearing the digits means reopening the dialog starts from
                                    // an empty entry.
                                    passwordDialog.dismiss();
                                    if (dealPasswordView != null) {
                                        dealPasswordView.setText("");
                                    }

                                }
                            });
                            holder.setOnClickListener(R.id.tv_forget_pwd, new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // Opens the reset screen while the password dialog stays as it
                                    // is.
                                    Intent intent = new Intent(TicketWithdrawActivity.this, FindDealPasswordActivity.class);
                                    VdsAgent.startActivity(TicketWithdrawActivity.this, intent);
                                }
                            });

                            UserMessageKeyboardView userMessageKeyboardView = holder.getView(R.id.userMessageKeyboardView);
                            dealPasswordView = holder.getView(R.id.dpv_pwd);
                            // Disabled so it takes no direct input; digits arrive only from the
                            // keyboard view.
                            dealPasswordView.setEnabled(false);
                            userMessageKeyboardView.setOnPasswordOverListener(
                                    new UserMessageKeyboardView.PasswordOverListener() {
                                        @Override
                                        public void onNumberSelected(String number) {
                                            // Reads the current digits through the analytics
                                            // agent's text tracker.
                                            String oldString = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();
                                            // "-1" is treated as delete. It removes the last
                                            // digit, and does nothing when the entry is empty.
                                            if (number.equals("-1")) {
                                                if (oldString.length() > 0) {
                                                    dealPasswordView.setText(oldString.substring(0, oldString.length() - 1));

                                                }
                                            } else {
                                                // Digits after the sixth are ignored.
                                                if (oldString.length() < 6) {
                                                    String pwd = oldString + number;
                                                    dealPasswordView.setText(pwd);
                                                    // For example, "12345" plus "6" gives "123456",
                                                    // whose length of 6 starts verification.
                                                    if (pwd.length() == 6) {
                                                        password = VdsAgent.trackEditTextSilent(dealPasswordView).toString().trim();
                                                        // Verification is asynchronous. The dialog is
                                                        // dismissed and cleared right after this call,
                                                        // before any result, and success goes on to
                                                        // withdraw.
                                                        getPresenter().verifyTradePassword(password, new ResultCallback<BaseModel>() {
                                                            @Override
                                                            public void onSuccess(BaseModel baseModel) {
                                                                //请求提现
                                                                withdraw();
                                                            }

                                                            @Override
                                                            public void onError(Exception e) {
                                                                // On failure the same dialog reopens, already
                                                                // emptied, for another attempt.
                                                                passwordDialog.show();
                                                            }
                                                        });
                                                        passwordDialog.dismiss();
                                                        dealPasswordView.setText("");
                                                    }
                                                }
                                            }
                                        }

                                        // Nothing is done when the keyboard reports cancel.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }).setOutCancel(false)
                    .setShowBottom(true);
        }
        return passwordDialog;
    }

    /**
     * 转出
     */
    private void withdraw() {
        // Sends the coupon id and the selected order's money id. On success it opens the result
        // screen with the principal, product name and product id; that screen opens only if the
        // principal and name are non-empty.
        getPresenter().terminateEarly(couponId,
                selectedTicket.getMoneyid(),
                new ResultCallback<MoneyRegularListModel>() {
                    @Override
                    public void onSuccess(MoneyRegularListModel moneyRegularListModel) {
                        TicketWithdrawResultActivity.start(TicketWithdrawActivity.this,
                                selectedTicket.getLock_principal(),
                                selectedTicket.getProduct_name(),
                                selectedTicket.getProductid());

                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
    }

    /**
     * Finds the first selected row and opens the confirm dialog for it, or shows a toast when
     * nothing is selected. The button is disabled during the scan and enabled again on both paths.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        mBtnConfirm.setEnabled(false);
        // Reset first so a selection from an earlier press is not reused after the user deselects.
        selectedTicket = null;
        List<MoneyRegularListModel.ListBean> list = ticketAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            MoneyRegularListModel.ListBean bean = list.get(i);
            if (bean.isSelect()) {
                selectedTicket = bean;
                break;
            }
        }

        if (selectedTicket == null) {
            ToastUtils.showToast("请先选择一个订单");
            mBtnConfirm.setEnabled(true);
        } else {
            showConfirmDialog();
            mBtnConfirm.setEnabled(true);
        }
    }

    /**
     * Called by BaseActivity to supply this screen's presenter.
     */
    @Override
    public TicketWithdrawPresenter createPresenter() {
        return new TicketWithdrawPresenter();
    }

}
