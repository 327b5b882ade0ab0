/*
 * Drives the strongbox product screen for StrongboxActivity. showProductInfo fills the header from
 * the product object the activity holds, then starts two independent POST requests: index.fix for
 * the latest holding and onekey.list for the first page of regular assets. The holding reply is
 * stored in the model field and rendered by showStrongboxData, which switches between a data panel
 * and a no-data panel; openWealPage later reads that same stored model. Rate strings are styled
 * piece by piece through buildRateSpan. Neither request waits for the other, so their replies can
 * arrive in either order.
 */
package com.evvizo.core.ui.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.MainStrongboxModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.ui.activity.StrongboxActivity;
import com.evvizo.core.ui.activity.StrongboxWealWebActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StrongboxPresenter extends BasePresenter<StrongboxActivity> {
    /**
     * Set only by a successful index.fix response; stays null until then, so openWealPage
     * called earlier would throw.
     */
    private BaseModel<MainStrongboxModel> model;                       //最新数据接口的模型
    /**
     * Each successful onekey.list reply replaces this list as a whole rather than appending to it.
     * A reference kept to an earlier list will not see newer data. The list is empty until the
     * first reply.
     */
    public ArrayList<RegularAssetsModel.ListBean> regularAssetList = new ArrayList<>();              //定期资产列表


    //显示数据
    private void showStrongboxData(final BaseModel<MainStrongboxModel> model) {
        final MainStrongboxModel data = model.getData();
        if (data != null && data.getNum() != 0) {
            getView().mLlData.setVisibility(View.VISIBLE);
            getView().mLlNoData.setVisibility(View.GONE);
            getView().mTvOrderNum.setText(data.getOrder_no());                 //订单号
            getView().mTvLaveDays.setText(data.getEnd_word());           //剩余锁定
            getView().mTvHaveDays.setText(data.getTerm_word());            //已持有锁定期剩余天数
            // The label shows the bare number, e.g. "5.20%" becomes "5.20".
            getView().mTvRate.setText(data.getToday_rate().replace("%", ""));                         //今日收益率
            getView().mTvInCome.setText(data.getTotal_yield());                       //累计收益
            getView().mTvEndTime.setText(data.getInvest_days());//锁定期结束时间
            getView().mTvCapital.setText(data.getLock_principal());                   //持有金额
            getView().mTvState.setText(data.getEnd_text());                 //活动结束后产品状态
            getView().mTvWhy.setText(data.getTitle());                                    //为什么要锁定期
            //为什么要锁定期描述文字，按换行拆成四行
            try {
                // If the detail has fewer than four lines, the index past the end throws after the
                // earlier rows are set. The later rows then keep their previous text and the
                // exception is only logged. Lines beyond the fourth are not shown.
                String[] s = data.getDetail().split("\n");
                getView().mTvOne.setText(s[0]);
                getView().mTvTwo.setText(s[1]);
                getView().mTvThree.setText(s[2]);
                getView().mTvFour.setText(s[3]);
            } catch (Exception e) {
                Logger.e("StrongboxPresenter","StrongboxPresenter.initStrongboxData："+e.toString());
            }
            //文字描述（text_status非0时显示）
            String text_status = data.getText_status();
            // The remaining-lock text is shown in every data case; only mTvState depends on
            // text_status.
            getView().mTvLaveDays.setVisibility(View.VISIBLE);
            if (text_status.equals("0")) {
                getView().mTvState.setVisibility(View.GONE);
            } else {
                getView().mTvState.setVisibility(View.VISIBLE);
            }

            //多于一条时显示“查看更多”
            if (data.getNum() > 1 ) {
                getView().mTvMore.setVisibility(View.VISIBLE);
            } else {
                getView().mTvMore.setVisibility(View.GONE);
            }

            // Only is_show equal to "1" shows the button; any other value hides it.
            if (data.getIs_show().equals("1")) {
                getView().mBtOneKey.setVisibility(View.VISIBLE);
            } else {
                getView().mBtOneKey.setVisibility(View.GONE);
            }

            getView().mLlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Reads the url from the model parameter captured by this listener, not from
                    // the field, so the click routes to the reply this binding was built from.
                    CommonUtil.routeUrl(StrongboxPresenter.this.getView(),model.getData().getUrl());
                }
            });
        } else {
            getView().mLlData.setVisibility(View.GONE);
            getView().mLlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the text into styled runs by index. Without "+", e.g. "2.00%" (length 5),
     * FirstRateStyle covers "2.00" and SecondRateStyle the final "%". With "+", e.g. "1.5+1.00%"
     * (length 9), oneLength is 3. FirstRateStyle then covers "1.", SecondRateStyle the "5",
     * ThirdRateStyle "+1.00" up to index 8, and SecondRateStyle the last "%". Callers append "%",
     * so the last character is the percent sign.
     */
    private SpannableString buildRateSpan(String text) {
        SpannableString span = new SpannableString(text);
        int len = span.length();
        if (text.contains("+")) {//1.5+1.00%
            int oneLength = text.substring(0, text.indexOf("+")).length();
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.FirstRateStyle), 0, oneLength - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.SecondRateStyle), oneLength -1, oneLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.ThirdRateStyle), oneLength, len - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.SecondRateStyle), len -1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {//2.00%
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.FirstRateStyle), 0, len - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(JinrApp.getContext(), R.style.SecondRateStyle), len -1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }


    /**
     * 数据接口
     */
    private void loadStrongboxData() {
        // Every call posts to the same URL, so the "method" value selects the server operation and
        // productid picks the product.
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "index.fix");
            dataArgs.put("productid", getView().product.getProductid());
        } catch (JSONException e) {
            Logger.logException(e);
        }
        // Tagged with the activity so OkGo can cancel the request by that tag.
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<MainStrongboxModel>>(dataArgs, true) {
                @Override
                public void onSuccess(final BaseModel<MainStrongboxModel> model, Call call, Response response) {
                    // When getView() returns null the reply is dropped: the field is not set and
                    // nothing is drawn.
                    if (StrongboxPresenter.this.getView() != null) {
                        StrongboxPresenter.this.model = model;
                        showStrongboxData(model);
                    }
                }

            });
    }

    @SuppressLint("AddJavascriptInterface")
    //打开福利网页
    public void openWealPage() {
        // The page address travels as the "web_params" extra, taken from hide_url of the last
        // stored index.fix reply.
        Intent intent = new Intent();
        intent.setClass(JinrApp.getContext(), StrongboxWealWebActivity.class);
        intent.putExtra("web_params", model.getData().getHide_url());
        VdsAgent.startActivity(getView(),intent);
    }

    /**
     * Entry point for the screen. Every line reads getView().product, so the activity must have
     * its product set first, and both network loads start at the end.
     */
    public void showProductInfo(){
        getView().mTvRateName.setText(getView().product.getText_top());             //年化收益率名称
        getView().mTvMinValue.setText(buildRateSpan(getView().product.getRate_init() + "%"));      //收益率起始值
        getView().mTvMinTitle.setText(getView().product.getMinTitle());            //起始值下文字
        getView().mTvUpName.setText(getView().product.getUpName());             //浮动部分名称
        getView().mTvUpRate.setText(getView().product.getRate_offset() + "%");        //活动加息值
        getView().mTvMaxValue.setText(buildRateSpan(getView().product.getRate_finish() + "%"));      //收益率最大值
        getView().mTvMaxTitle.setText(getView().product.getMaxTitle());            //最大值下文字
        getView().mTvProductLeft.setText(getView().product.getTextdown_left());          //金融部分两侧文字（左）
        getView().mTvProductMiddle.setText(getView().product.getTextdown_middle());          //金融部分两侧文字（中）
        getView().mTvProductRight.setText(getView().product.getTextdown_right());          //金融部分两侧文字（右）
        getView().mTvNoData.setText("您的"+getView().product.getProduct_name()+"都转出去了");
        // When is_open is "1", the turn-in button is enabled with its normal label. Any other
        // value disables it and shows the product's start time as the label.
        if(getView().product.getIs_open().equals("1")){
            getView().mBtTurnIn.setEnabled(true);
            getView().mBtTurnIn.setText("立即转入");
        }else{
            getView().mBtTurnIn.setEnabled(false);
            getView().mBtTurnIn.setText(getView().product.getTime_start());
        }
        // The header is filled before either load starts. Each load updates only its own state
        // when it returns.
        loadStrongboxData();
        loadRegularAssets(1);

    }

    /**
     * Logs the product url and hands it to CommonUtil.routeUrl with the activity.
     */
    public void openProductUrl(){
        Logger.e("StrongboxPresenter","ProductPresenter.startActivity："+getView().product.getUrl());
        CommonUtil.routeUrl(getView(),getView().product.getUrl());
    }

    /**
     * 列表数据
     */
    private void loadRegularAssets(final int page){
        // page is sent as a number; the only call shown asks for page 1.
        JSONObject dataArgs = new JSONObject();
        try {
            dataArgs.put("method", "onekey.list");
            dataArgs.put("productid",getView().product.getProductid());
            dataArgs.put("page",page);
        } catch (JSONException e) {
            Logger.logException(e);
        }
        OkGo.post("https://mobile.example/").tag(getView())
                .execute(new ErrorHandlingJsonCallback<BaseModel<RegularAssetsModel>>(dataArgs,true) {
                    @Override
                    public void onSuccess(BaseModel<RegularAssetsModel> model, Call call, Response response) {
                        RegularAssetsModel data = model.getData();
                        // The cast assumes getList() returns an ArrayList; this callback does not
                        // check for a null view, and a null data object keeps the old list.
                        if (data != null) {
                            regularAssetList = (ArrayList<RegularAssetsModel.ListBean>) data.getList();
                        }
                    }
                });
    }


}
