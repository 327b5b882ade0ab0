/*
 * Lists message-center entries. loadMessages posts a JSON body naming the method "Message.Centre",
 * and on success the rows replace the list the adapter draws. Pull-to-refresh calls the same load,
 * and the refresh indicator is closed with the result. Tapping a row clears its unread count,
 * posts the new total of all counts on the event bus, opens the row's URL and reports a click stat
 * for the first four positions.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.event.CodeEvent;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MessageModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.adapter.MessageAdapter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.rcv)
    RecyclerView mRcv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created in setupRecyclerView and never reassigned; the adapter and the click handler both
     * work on this instance.
     */
    private List<MessageModel.ListBean> messages;
    private MessageAdapter messageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        //关于设置growingIo统计的页面名
        GrowingIO.getInstance().setPageName(this,"消息界面");
        // setupRecyclerView must run before loadMessages, because the success path writes into
        // messages and the adapter created there.
        setupRecyclerView();
        loadMessages();
    }

    @Override
    public Object createPresenter() {
        // No presenter; this screen makes its own network calls.
        return null;
    }

    @Override
    public void initTitle(View titleBar) {
        setCommonTitle(View.VISIBLE, "消息", "");
    }

    public void loadMessages() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "Message.Centre");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        // Tagged with this activity so requests can be cancelled by that tag.
        OkGo.<BaseModel<MessageModel>>post("https://app.example/")
                .tag(this)
                .execute(new ErrorHandlingJsonCallback<BaseModel<MessageModel>>(jsonObject, true) {
                    @Override
                    public void onSuccess(BaseModel<MessageModel> baseModel, Call call, Response response) {
                        // A response that arrives after the screen has begun finishing is dropped,
                        // leaving the list and the refresh layout untouched.
                        if (!isFinishing()) {
                            onMessagesLoaded(baseModel);
                            mSmartRefreshLayout.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Closes the refresh indicator with a failed result after the base error
                        // handling; the list keeps its old rows.
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                });
    }

    public void onMessagesLoaded(BaseModel<MessageModel> baseModel) {
        // Cleared and refilled in place rather than reassigned, since the adapter was built over
        // this list object and the click handler indexes into it.
        messages.clear();
        messages.addAll(baseModel.getData().getList());
        messageAdapter.notifyDataSetChanged();

    }

    public void setupRecyclerView() {

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this));

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessages();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcv.setLayoutManager(linearLayoutManager);
        messages = new ArrayList<>();
        messageAdapter = new MessageAdapter(R.layout.item_message, messages);
        mRcv.setAdapter(messageAdapter);

        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Counts are strings parsed as integers; only a positive count is reset to "0".
                if (Integer.valueOf(messages.get(position).getNum()) > 0) {
                    messages.get(position).setNum("0");
                }
                // Example: with counts "3", "0" and "2", a tap on the first row resets it to "0",
                // so the sum is 0+0+2 = 2 and the event carries "2".
                int mNum = 0;
                for (int i = 0; i < messages.size(); i++) {
                    mNum = mNum + Integer.valueOf(messages.get(i).getNum());
                }
                CodeEvent codeEvent = new CodeEvent();
                codeEvent.setCode(mNum + "");
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(codeEvent);
                messageAdapter.notifyDataSetChanged();
                CommonUtil.routeUrl(MessageActivity.this, messages.get(position).getUrl());

                // Only positions 0 to 3 report a stat; taps further down report nothing.
                switch (position) {
                    case 0:
                        BasePresenter.reportProductStats("SIDERBAR_FIRST_CLICK_AMOUNT", "0");
                        break;
                    case 1:
                        BasePresenter.reportProductStats("SIDERBAR_SECOND_CLICK_AMOUNT", "0");
                        break;
                    case 2:
                        BasePresenter.reportProductStats("SIDERBAR_THIRD_CLICK_AMOUNT", "0");
                        break;
                    case 3:
                        BasePresenter.reportProductStats("SIDERBAR_FOURTH_CLICK_AMOUNT", "0");
                        break;
                }
            }
        });
    }
}
