/*
 * Shows the one-key list for the activity's productId, lets the user tick items, and sends the
 * ticked ones to StrongboxTurnoutActivity. initStrongboxList must run first. It wires
 * pull-to-refresh, creates the items list and adapter that every other method uses, and sends the
 * first request. Selection lives in each item's choose flag; the count label, the select-all label
 * and the activity's selectAll field are recomputed from it.
 */
package com.evvizo.core.ui.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.activity.MyStrongboxActivity;
import com.evvizo.core.ui.activity.StrongboxTurnoutActivity;
import com.evvizo.core.ui.adapter.MyStrongboxAdapter;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的保险箱
 */
public class MyStrongboxPresenter extends BasePresenter<MyStrongboxActivity> {

    /**
     * The same list instance is given to the adapter. Contents are replaced in place with
     * clear/addAll so the adapter keeps seeing them. It is null until initRecyclerView runs.
     */
    private ArrayList<RegularAssetsModel.ListBean> items;
    private MyStrongboxAdapter adapter;

    /**
     * 刷新列表
     */
    private void refreshList(RegularAssetsModel model){
        // Every reload replaces all items and clears every choose flag, so ticks never survive a
        // refresh. getList must not be null, since addAll throws on null.
        items.clear();
        items.addAll(model.getList());
        for (int i=0;i<items.size();i++){
            items.get(i).setChoose(false);
        }
        adapter.notifyDataSetChanged();
        getView().mSmartRefreshLayout.finishRefresh(true);
        getView().mTvChooseNum.setText("");
        getView().mTvChooseAll.setText("全选");

    }

    /**
     * 初始化下拉刷新
     */
    private void initRefresh(){
        // Each pull-to-refresh simply re-sends the one-key list request.
        getView().mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                requestStrongboxList();
            }
        });
        getView().mSmartRefreshLayout.setRefreshHeader(new JinrRefreshHeader(getView()));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getView());
        getView().mRecyclerView.setLayoutManager(layoutManager);

        items = new ArrayList<>();

        for (int i=0;i<items.size();i++){
            items.get(i).setChoose(false);
        }
        adapter = new MyStrongboxAdapter(R.layout.item_my_strongbox, items);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap flips the item's flag and swaps the icon on the tapped row's view
                // directly, without an adapter notify. It then recomputes the count and the
                // select-all state. With 3 items, 2 ticked, tapping the third gives "(3)" and
                // selectAll true.
                boolean isChoose = items.get(position).isChoose();
                ImageView mImgChoose = (ImageView)view.findViewById(R.id.img_choose);
                if (isChoose){
                    mImgChoose.setImageResource(R.mipmap.icon_choice_not_selected);
                }else {
                    mImgChoose.setImageResource(R.mipmap.icon_choice_selected);
                }
                items.get(position).setChoose(!isChoose);

                updateChooseCount();
                updateChooseAllState();
            }
        });
        getView().mRecyclerView.setAdapter(adapter);

    }

    /**
     * 请求一键列表
     */
    private void requestStrongboxList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "onekey.list");
            jsonObject.put("productid", getView().productId);
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // On failure, or when data is null, the refresh ends as failed and the current items stay
        // as they were.
        OkGo.post("https://api.finance.example/").tag(getView()).execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(jsonObject, true) {
            @Override
            public void onSuccess(BaseModel<RegularAssetsModel> model, Call call, Response response) {
                // A null data object leaves the list as it is and only ends the refresh.
                if (getView() != null) {
                    RegularAssetsModel data = model.getData();
                    if (data != null) {
                        refreshList(data);
                    } else {
                        getView().mSmartRefreshLayout.finishRefresh(false);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (getView() != null) {
                    getView().mSmartRefreshLayout.finishRefresh(false);
                }
            }
        });

    }

    /**
     * 更新选择数量
     */
    private void updateChooseCount(){
        // The count label shows "(n)" for n ticked items, for example "(2)" when 2 of 5 are
        // ticked, and is blank when none are.
        ArrayList<RegularAssetsModel.ListBean>tempList = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            if (items.get(i).isChoose()){
                tempList.add(items.get(i));
            }
        }
        if (tempList.size()>0){
            getView().mTvChooseNum.setText("("+ tempList.size()+")");
        }else {
            getView().mTvChooseNum.setText("");
        }

    }

    /**
     * 更新全选状态
     */
    private void updateChooseAllState(){
        // The first unticked item sets selectAll false and returns. Only when every item is ticked
        // does selectAll become true. An empty list therefore also ends as true, with the label
        // "取消全选".
        for (int i=0;i<items.size();i++){
            if (!items.get(i).isChoose()){
                getView().selectAll = false;
                getView().mTvChooseAll.setText("全选");
                return;
            }
        }
        getView().selectAll = true;
        getView().mTvChooseAll.setText("取消全选");

    }


    /**
     * The order matters: the adapter and items must exist before the first response reaches
     * refreshList.
     */
    public void initStrongboxList() {
        initRefresh();
        initRecyclerView();
        requestStrongboxList();
    }



    /**
     * 点击全选
     */
    public void toggleChooseAll(){
        // Acts on the view's selectAll as it stands, which the activity is expected to have set
        // already: true ticks every item and false clears them all. This method never changes
        // selectAll itself. With 4 items and true, the label reads "(4)".
        Logger.logError("MyStrongboxPresenter","MyStrongboxPresenter.chooseAll："+getView().selectAll);
        if (getView().selectAll){
            for (int i=0;i<items.size();i++){
                items.get(i).setChoose(true);
            }
            getView().mTvChooseNum.setText("("+items.size()+")");
            getView().mTvChooseAll.setText("取消全选");
        }else {
            for (int i=0;i<items.size();i++){
                items.get(i).setChoose(false);
            }
            getView().mTvChooseNum.setText("");
            getView().mTvChooseAll.setText("全选");
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 去投出页面
     */
    public void goToTurnout(){
        // Collects the ticked items. With none ticked it only shows a toast; otherwise it sends
        // them as a Serializable ArrayList under "data", along with the product id and name.
        ArrayList<RegularAssetsModel.ListBean>tempList = new ArrayList<>();
        for (int i=0;i<items.size();i++){
            if (items.get(i).isChoose()){
                tempList.add(items.get(i));
            }
        }
        if (tempList.size() == 0){
            ToastUtils.show("您还没有勾选");
        }else {
            Intent intent = new Intent(JinrApp.getInstance(), StrongboxTurnoutActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", tempList);
            intent.putExtras(bundle);
            intent.putExtra("product_id",getView().productId);
            intent.putExtra("product_name",getView().productName);
            VdsAgent.startActivity(getView(), intent);

        }

    }


}
