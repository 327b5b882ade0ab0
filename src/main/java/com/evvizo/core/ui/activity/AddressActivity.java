/*
 * Shows the user's saved delivery addresses in a RecyclerView and lets each row be made the
 * default, edited or deleted, with a separate button to add a new address. The activity and its
 * adapter share one list, addressList. onResume refills that list from the presenter every time
 * the screen comes to the front, and each server callback changes the list in place and then
 * redraws the adapter. Row actions go through one child-click listener that switches on the id of
 * the tapped view.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserAddressModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.UserAddressListAdapter;
import com.evvizo.core.ui.presenter.AddressListPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity<AddressListPresenter> {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.rl_add)
    RelativeLayout mRlAdd;
    /**
     * Inflated once in initEmptyView and handed to the adapter, which shows it while addressList
     * has no entries.
     */
    private View emptyView;
    private UserAddressListAdapter addressListAdapter;
    /**
     * The same list object is given to the adapter, so every update clears, fills or edits it in
     * place and then notifies. Assigning a new list here would leave the adapter drawing the old
     * one.
     */
    private List<UserAddressModel.ListBean> addressList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //GrowingIO
        GrowingIO.getInstance().setPageName( this,"收获地址界面");
        // The order matters because initRecyclerView passes emptyView to setEmptyView. If it ran
        // first, the adapter would get null.
        initEmptyView();
        initRecyclerView();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(View.VISIBLE, "收货地址", "");
    }

    private void initEmptyView() {
        // Inflated with a null parent, so it has no layout parent until the adapter attaches it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, null);
        TextView mTvNoData = (TextView) emptyView.findViewById(R.id.tv_no_data);
        ImageView mIvNoData = (ImageView) emptyView.findViewById(R.id.iv_no_data);
        mTvNoData.setText(getResources().getString(R.string.no_address));
        mIvNoData.setImageResource(R.mipmap.no_address);
    }


    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(layoutManager);
        addressList = new ArrayList<UserAddressModel.ListBean>();
        addressListAdapter = new UserAddressListAdapter(R.layout.item_address_list, addressList);
        mRcv.setAdapter(addressListAdapter);
        // After this call the adapter handles the empty case itself. For example, deleting the
        // last address shows this view, and no extra code is needed.
        addressListAdapter.setEmptyView(emptyView);
        addressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    // The icon and the text beside it do the same thing. A request is sent only
                    // when the row is not already the default ("1"), so tapping the current
                    // default does nothing.
                    case R.id.iv_default:{
                        //设置默认
                        if (!addressList.get(position).getIs_default().equals("1")){
                            getPresenter().setDefaultAddress(addressList.get(position).getUaddressid(), new ResultCallback<BaseModel>() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onSuccess(BaseModel model) {
                                    // Only one entry ends up marked as default. For example, with
                                    // three rows and row 0 as default, making row 2 the default
                                    // leaves rows 0 and 1 at "0" and row 2 at "1".
                                    for (int i = 0; i < addressList.size(); i++) {
                                        if (i != position){
                                            addressList.get(i).setIs_default("0");
                                        }else {
                                            addressList.get(position).setIs_default("1");
                                        }
                                    }
                                    addressListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    break;
                    case R.id.tv_default:{
                        //设置默认
                        if (!addressList.get(position).getIs_default().equals("1")){
                            getPresenter().setDefaultAddress(addressList.get(position).getUaddressid(), new ResultCallback<BaseModel>() {
                                @Override
                                public void onError(Exception e) {

                                }

                                @Override
                                public void onSuccess(BaseModel model) {
                                    for (int i = 0; i < addressList.size(); i++) {
                                        if (i != position){
                                            addressList.get(i).setIs_default("0");
                                        }else {
                                            addressList.get(position).setIs_default("1");
                                        }
                                    }
                                    addressListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                    break;
                    case R.id.tv_edit:{
                        //编辑
                        Intent intent = new Intent(JinrApp.getInstance(), AddNewAddressActivity.class);
                        intent.putExtra("address_data", (Serializable) addressList.get(position));
                        AddressActivity activity = AddressActivity.this;
                        // An activity is always a Context, so the VdsAgent.startActivity branch is
                        // the one that runs.
                        if (!(activity instanceof Context)) {
                            activity.startActivity(intent);
                        } else {
                            VdsAgent.startActivity((Context) activity, intent);
                        }
                    }
                    break;
                    case R.id.tv_delete:{
                        //删除
                        final UserAddressModel.ListBean deleteItem = addressList.get(position);
                        // Opens a two-button confirm dialog. The left button confirms the delete
                        // and the right one cancels.
                        NiceDialog.init()
                                .setLayoutId(R.layout.dialog_double_normal )
                                .setConvertListener(new ViewConvertListener() {
                                    @Override
                                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                        // Hides the dialog's top area, leaving only the message
                                        // and the two buttons.
                                        holder.getView(R.id.rl_top).setVisibility(View.GONE);
                                        StateButton btn1 = (StateButton) holder.getView(R.id.sbt_left);
                                        StateButton btn2 = (StateButton) holder.getView(R.id.sbt_right);
                                        btn1.setText("确认");
                                        btn1.setTextColor(getResources().getColor(R.color.color_666666));
                                        btn2.setText("取消");
                                        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                                        tvContent.setText("您确定要删除该收货地址吗？");
                                        btn1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View view) {
                                                VdsAgent.onClick(this, view);
                                                // The dialog closes before the request is sent, so
                                                // it is gone whatever the outcome. A failed delete
                                                // leaves the row in place.
                                                dialog.dismiss();
                                                // The entry is the one captured when the row was
                                                // tapped, so list changes before confirm do not
                                                // change which address is targeted.
                                                getPresenter().deleteAddress(deleteItem.getUaddressid(), new ResultCallback<BaseModel>() {
                                                    @Override
                                                    public void onError(Exception e) {

                                                    }

                                                    @Override
                                                    public void onSuccess(BaseModel model) {
                                                        // Removes the entry captured at tap time, then
                                                        // redraws the whole list, which shows the empty view
                                                        // when the last one goes.
                                                        addressList.remove(deleteItem);
                                                        addressListAdapter.notifyDataSetChanged();
                                                    }
                                                });
                                            }
                                        });
                                        btn2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View view) {
                                                VdsAgent.onClick(this, view);
                                                // Cancel only closes the dialog and sends no
                                                // request.
                                                dialog.dismiss();
                                            }
                                        });
                                    }
                                })
                                .setOutCancel(false)
                                .show();
                    }
                    break;
                }
            }
        });
    }

    @Override
    public AddressListPresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().getUserAddressList(new ResultCallback<UserAddressModel>() {
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(UserAddressModel model) {
                // Clears even when the server returns a null list, and the adapter is
                // notified in both cases.
                addressList.clear();
                if (model.getList() != null){
                    addressList.addAll(model.getList());
                }
                addressListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rl_add})
    public void onViewClicked() {
        Intent intent = new Intent(JinrApp.getInstance(), AddNewAddressActivity.class);
        if (!(this instanceof Context)) {
            startActivity(intent);
        } else {
            VdsAgent.startActivity((Context) this, intent);
        }

    }
}
