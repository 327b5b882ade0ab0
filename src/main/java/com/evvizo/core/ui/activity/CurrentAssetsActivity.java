/*
 * Shows one product's holdings: the total, yesterday's and cumulative earnings, a line chart of
 * rates by date, and turn-in and turn-out actions. refreshData sends three independent presenter
 * requests: chart list, profit figures and limit info. Their callbacks fill fields and views. The
 * profit and limit callbacks both feed updateButtonState, which rebuilds the bottom buttons from
 * whatever has arrived so far. Data reloads on creation, on pull-to-refresh and whenever the
 * presenter's asset-changed subscription fires. Taps open trade-record, cumulative-profit,
 * turn-out and turn-in screens, passing productId and other extras.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.GraphView.GraphView;
import com.evvizo.core.customize.GraphView.GraphViewSeries;
import com.evvizo.core.customize.GraphView.LineGraphView;
import com.evvizo.core.customize.GraphView.ValueFormatter;
import com.evvizo.core.customize.JinrRefreshHeader;
import com.evvizo.core.event.Callback;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.CurrentAssetsModel;
import com.evvizo.core.model.LimitInfoModel;
import com.evvizo.core.model.ProductProfitModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.presenter.CurrentAssetsPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.EventTracker;
import com.evvizo.core.util.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 活期资产界面
 */
public class CurrentAssetsActivity extends BaseActivity {

    @BindView(R.id.iv_question)
    ImageView         mIvQuestion;
    @BindView(R.id.tv_total_assets_text)
    TextView          mTvTotalAssetsText;
    @BindView(R.id.tv_total_assets)
    TextView          mTvTotalAssets;
    @BindView(R.id.tv_yesterday_earn)
    TextView          mTvYesterdayEarn;
    @BindView(R.id.ll_yesterday_earn)
    LinearLayout      mLlYesterdayEarn;
    @BindView(R.id.tv_all_earn)
    TextView          mTvAllEarn;
    @BindView(R.id.ll_all_earn)
    LinearLayout      mLlAllEarn;
    @BindView(R.id.rl_all)
    RelativeLayout    mRlAll;
    @BindView(R.id.tv_qiri)
    TextView          mTvQiri;
    @BindView(R.id.line_chart)
    LinearLayout      mLineChart;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.bt_turn_out)
    Button            mBtTurnOut;
    @BindView(R.id.bt_turn_in)
    Button            mBtTurnIn;
    @BindView(R.id.ll_in_out)
    LinearLayout      mLlInOut;
    @BindView(R.id.tv_first)
    TextView          mTvFirst;
    @BindView(R.id.rl_turn_in)
    RelativeLayout    mRlTurnIn;
    @BindView(R.id.ll_chart)
    LinearLayout      mLlChart;
    /**
     * Used as a string extra and, through Integer.parseInt, as an int for the trade-record extra
     * and the limit request, so it must hold digits; initData substitutes "1" when it is missing
     * or "0".
     */
    private String productId;
    private String totalMoney;
    private String productName;
    private String totalYield;
    private String questionUrl;
    /**
     * Subscription to asset-change events, held only so onDestroy can dispose it and stop
     * callbacks into a destroyed screen.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Filled by the profit response and null until then; updateButtonState treats null as "not yet
     * loaded".
     */
    private String           status;
    private String           detail;
    private String           activeInfo;
    private String           productType;
    /**
     * Filled by the limit response and null until then; "0" switches the turn-in control to its
     * disabled state.
     */
    private String           isOpen;
    private String           limitContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_assets;
    }

    /**
     * The total from the launching intent is shown at once as a placeholder, and the profit
     * response overwrites it later.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "活期资产界面");
        Intent intent = getIntent();
        if (intent != null) {
            productName = intent.getStringExtra("product_name");
            productId = intent.getStringExtra("product_id");
            totalMoney = intent.getStringExtra("total_money");
            productType = intent.getStringExtra("product_type");


            // An empty id or "0" falls back to "1", so the string stays parseable as an int in
            // later requests.
            if (TextUtils.isEmpty(productId) || productId.equals("0")) {
                productId = "1";
            }
            if (!TextUtils.isEmpty(totalMoney)) {
                mTvTotalAssets.setText(totalMoney);
            }
        }
        mIvQuestion.setVisibility(View.VISIBLE);
        mTvTotalAssetsText.setText(R.string.current_assets_tv);

        // The refresh listener and header are set up before the first load so the layout is ready
        // to receive finishRefresh from the chart request.
        initRefreshLayout();
        refreshData();

        // Each asset-change event reruns all three requests, the same as a pull-to-refresh.
        disposable = ((CurrentAssetsPresenter) getPresenter()).subscribeAssetChanged(new Callback() {
            @Override
            public void onComplete() {
                Logger.e("dev", "CurrentAssetsActivity.receiveRxBus：" + "接收到.....");
                refreshData();
            }
        });
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View parentView) {
        setCommonTitle(0, "活期资产", "交易记录");
        // The right-hand title text opens the trade records for this product; productId is parsed
        // to an int at tap time.
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(JinrApp.getInstance(), ProductTradeRecordActivity.class);
                intent.putExtra("money_type", 12);
                intent.putExtra("product_name", productName + "交易记录");
                intent.putExtra("productId", Integer.parseInt(productId));
                CurrentAssetsActivity activity = CurrentAssetsActivity.this;
                if (!(activity instanceof Context)) {
                    activity.startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) activity, intent);
                }
            }
        });

        // Without a product name the title set by setCommonTitle stays as it is.
        if (!TextUtils.isEmpty(productName)) {
            getCommonTitleText().setText(productName + "资产");
        }
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * bt_turn_in is not listed here; turn-in taps are taken by its container rl_turn_in, which
     * updateButtonState enables or disables.
     */
    @OnClick({R.id.iv_question, R.id.ll_all_earn, R.id.bt_turn_out, R.id.rl_turn_in})
    public void onViewClicked(View view) {
        // Taps that come too close together, as judged by CommonUtil.isFastClick, are dropped
        // before any screen is opened.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_all_earn:
                EventTracker.trackEvent(this, "Currentassets_profit_click", "Currentassets_profit_hum");
                Intent intent = new Intent(JinrApp.getInstance(), ProfitAmountActivity.class);
                intent.putExtra("product_name", "活期累计收益");
                intent.putExtra("product_id", productId + "");
                // totalYield is null until the profit response arrives, so a tap before then sends
                // a null extra.
                intent.putExtra("total_money", totalYield);
                if (!(this instanceof Context)) {
                    startActivity(intent);
                } else {
                    VdsAgent.startActivity((Context) this, intent);
                }
                break;
            case R.id.iv_question:
                CommonUtil.routeUrl(this, questionUrl);
                break;
            case R.id.bt_turn_out:
                EventTracker.trackEvent(CurrentAssetsActivity.this, "Currentassets_rollout_click", "Currentassets_rollout_hum");
                Intent intentTurnOut = new Intent(JinrApp.getInstance(), TurnOutActivity.class);
                intentTurnOut.putExtra("product_id", productId);
                if (!(this instanceof Context)) {
                    startActivity(intentTurnOut);
                } else {
                    VdsAgent.startActivity((Context) this, intentTurnOut);
                }
                break;
            // Turn-in passes title, product type and a from_page marker in addition to the id.
            case R.id.rl_turn_in:
                Intent intentIn = new Intent(JinrApp.getInstance(), TurnInActivity.class);
                intentIn.putExtra("product_id", productId);
                intentIn.putExtra("title", productName);
                intentIn.putExtra("product_type", productType);
                intentIn.putExtra("from_page", "2");
                if (!(this instanceof Context)) {
                    startActivity(intentIn);
                } else {
                    VdsAgent.startActivity((Context) this, intentIn);
                }
                break;
        }
    }

    /**
     * The three requests run independently and may finish in any order; only loadCurrentAssets
     * ends the pull-to-refresh animation.
     */
    private void refreshData() {
        loadCurrentAssets();
        loadProductProfit();
        loadLimitInfo();
    }

    /**
     * Sets the headline figures and the inputs that updateButtonState needs: status, detail and
     * totalMoney.
     */
    private void loadProductProfit() {
        ((CurrentAssetsPresenter) getPresenter()).getMoneyInfo(productId, new ResultCallback<ProductProfitModel>() {
            @Override
            public void onSuccess(ProductProfitModel productProfitModel) {
                // Responses that arrive after the activity starts finishing are ignored.
                if (!isFinishing()) {
                    // The server total replaces the intent value and is also the figure
                    // updateButtonState compares against zero.
                    totalMoney = productProfitModel.getTotal_money();
                    mTvTotalAssets.setText(totalMoney);
                    mTvYesterdayEarn.setText(productProfitModel.getYesterday_yield());

                    totalYield = productProfitModel.getTotal_yield();

                    mTvAllEarn.setText(totalYield);

                    questionUrl = productProfitModel.getUrl();
                    status = productProfitModel.getStatus();
                    detail = productProfitModel.getDetail();
                    activeInfo = productProfitModel.getActive_info();
                    updateButtonState();
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });

    }

    /**
     * Called after both the profit and limit responses, so each call reapplies every block from
     * the current fields. The isOpen block runs last and overrides the text, size, colour and
     * enabled state set earlier. The result is the same whichever response arrives first.
     */
    private void updateButtonState() {
        //提示开户的内容
        if (!TextUtils.isEmpty(status)) {
            // Resets the turn-in control to its active look, which undoes a disabled look left by
            // an earlier call.
            mRlTurnIn.setEnabled(true);
            mBtTurnIn.setTextSize(20);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_0C72E3));

            if ("1".equals(status)) {   //显示提示内容，隐藏转出按钮
                mTvFirst.setVisibility(View.VISIBLE);
                mTvFirst.setText(detail);
                mBtTurnOut.setVisibility(View.GONE);
                mBtTurnIn.setText("立即转入");

                //没有转入过，只有转入按钮，没有转出按钮；有过转入,显示转入/转出按钮
            } else {
                mTvFirst.setVisibility(View.GONE);
                mBtTurnIn.setText("转入");
                mBtTurnIn.setVisibility(View.VISIBLE);
                // Example: status "2" with a total that stringToFloat turns into 0 hides turn-out
                // and labels turn-in "立即转入". A positive total shows both buttons.
                if (CommonUtil.stringToFloat(totalMoney) <= 0) {
                    //没有转入过，只有转入按钮
                    mBtTurnOut.setVisibility(View.GONE);
                    mBtTurnIn.setText("立即转入");
                } else {
                    //有过转入,显示转入/转出按钮
                    mBtTurnOut.setVisibility(View.VISIBLE);
                    mBtTurnOut.setEnabled(true);
                }
            }
        }
        //两个接口都返回后显示底部按钮
        if (isOpen != null && status != null) {
            // The bar stays hidden until both responses have set non-null values, which keeps a
            // half-configured set of buttons off screen.
            mLlInOut.setVisibility(View.VISIBLE);
        }

        //未开放转入时，按钮显示提示内容并禁用
        if (!TextUtils.isEmpty(isOpen) && "0".equals(isOpen)) {
            // Hides the first-time hint and puts the limit message on the button instead of a
            // label, in smaller grey text, with the container made unclickable.
            mTvFirst.setVisibility(View.GONE);
            mBtTurnIn.setText(limitContent);
            mBtTurnIn.setTextSize(18);
            mBtTurnIn.setTextColor(getResources().getColor(R.color.color_666666));
            mRlTurnIn.setEnabled(false);
        }

    }

    /**
     * Loads the list of dated rates behind the chart. This is the only request that ends the
     * pull-to-refresh, with success or failure.
     */
    private void loadCurrentAssets() {
        ((CurrentAssetsPresenter) getPresenter()).fetchProductMoney(productId, new ResultCallback<CurrentAssetsModel>() {
            @Override
            public void onSuccess(CurrentAssetsModel currentAssetsModel) {
                if (!isFinishing()) {
                    // A null model, a null list or an empty list hides the chart block instead of
                    // drawing an empty graph.
                    if (currentAssetsModel != null && currentAssetsModel.getList() != null
                            && currentAssetsModel.getList().size() > 0) {
                        updateData(currentAssetsModel);
                        mLlChart.setVisibility(View.VISIBLE);
                    } else {
                        mLlChart.setVisibility(View.GONE);
                    }
                    // Runs for both the empty and the non-empty case, so the refresh animation
                    // ends whenever a response is received.
                    mRefreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onError(Exception e) {
                // The refresh ends as failed, and the chart keeps whatever it showed before.
                mRefreshLayout.finishRefresh(false);
            }
        });

    }

    /**
     * A pull gesture reruns all three requests through refreshData.
     */
    private void initRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        mRefreshLayout.setRefreshHeader(new JinrRefreshHeader(this));
    }

    public CurrentAssetsPresenter newPresenter() {
        return new CurrentAssetsPresenter();
    }

    /**
     * Sorts the points by date, then turns the list into JSON so initLineChartView can read each
     * point's "sys_rate" and "rate_date" by those key names.
     */
    private void updateData(CurrentAssetsModel data) {
        List<CurrentAssetsModel.ListBean> list = data.getList();
        // Sorts the model's own list in place, by plain string comparison of rate_date.
        Collections.sort(list, new Comparator<CurrentAssetsModel.ListBean>() {
            @Override
            public int compare(CurrentAssetsModel.ListBean o1, CurrentAssetsModel.ListBean o2) {
                return o1.getRate_date().compareTo(o2.getRate_date());
            }
        });
        // The JSON key names come from the ListBean field names as Gson serialises them, so
        // renaming those fields changes what initLineChartView looks up.
        String jsonStr = new Gson().toJson(list);
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
            Logger.e("CurrentAssetsActivity", "CurrentAssetsActivity.updateData：" + jsonArray.toString());
            initLineChartView(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();

        }


    }

    /**
     * A parse error in any point aborts the whole chart, because the catch surrounds everything.
     * Each call replaces any chart already shown in mLineChart with a new GraphView.
     */
    private void initLineChartView(JSONArray jsonArray) {

        // init series data
        List<Double> rateList = new ArrayList<>();
        // Parallel to rateList: index i in both lists describes the same point.
        List<Long> timestamp = new ArrayList<>();
        int dataLength = jsonArray.length();
        Logger.e("CurrentAssetsActivity", "CurrentAssetsActivity.initLineChartView：" + jsonArray.length());
        try {
            for (int i = 0; i < dataLength; i++) {
                rateList.add(i, Double.parseDouble(jsonArray.getJSONObject(i).getString("sys_rate")));
                // rate_date is read as month and day only; a fixed year prefix is added, and the
                // date is parsed with the default locale and time zone into epoch milliseconds for
                // the x axis.
                timestamp.add(i, new SimpleDateFormat("yyyy-MM-dd").parse("2017-"+jsonArray.getJSONObject(i).getString("rate_date")).getTime());
            }


            GraphViewSeries.SeriesStyle graphViewSeriesStyle = new GraphViewSeries.SeriesStyle(Color.rgb(12, 114, 227), CommonUtil.dipToPx(this, 1));

            // One point per JSON entry, pairing the x timestamp with the y rate; the input was
            // sorted by date, so x increases along the line.
            GraphView.DataPoint[] dataPoints = new GraphView.DataPoint[dataLength];
            for (int i = 0; i < dataPoints.length; i++) {
                dataPoints[i] = new GraphView.DataPoint(timestamp.get(i), rateList.get(i));
            }

            // 配置图表属性
            GraphViewSeries seriesData = new GraphViewSeries("", graphViewSeriesStyle, dataPoints);
            // Created as a LineGraphView so the fill, colour and point-radius calls below can cast
            // to it.
            GraphView graphView = new LineGraphView(
                    this // context
                    , "" // heading
            );

            //折线内的背景渐变色
            ((LineGraphView) graphView).setDrawBackground(true);
            ((LineGraphView) graphView).setBackgroundColor(Color.parseColor("#200292D7"));

            //取消原点
            ((LineGraphView) graphView).setDataPointsRadius(0f);

            // One grey shared by the x and y labels.
            int gridLabelTextColor = Color.parseColor("#9fa0a0");

            //网格线
            graphView.getGraphViewStyle().setGridColor(Color.parseColor("#D8DDE3"));

            //x轴y轴文字颜色
            graphView.getGraphViewStyle().setHorizontalLabelColor(gridLabelTextColor);
            graphView.getGraphViewStyle().setVerticalLabelColor(gridLabelTextColor);

            //x，y最合适的分段值
            graphView.getGraphViewStyle().setNumHorizontalLabels(dataLength);
            // Label counts follow the number of points, so seven points give seven date labels
            // along the x axis.
            graphView.getGraphViewStyle().setNumVerticalLabels(dataLength);

            //不显示y轴
            graphView.setShowVerticalLabels(false);

            graphView.getGraphViewStyle().setVerticalLabelTextSize(CommonUtil.dipToPx(this, 12f));
            graphView.getGraphViewStyle().setHorizontalLabelTextSize(CommonUtil.dipToPx(this, 15f));

            //设置y轴右对齐
            graphView.getGraphViewStyle().setVerticalLabelAlign(Paint.Align.RIGHT);

            //y轴最大宽度
            graphView.getGraphViewStyle().setVerticalLabelsWidth(CommonUtil.dipToPx(this, 37f));


            //添加数据系列
            graphView.addSeries(seriesData);  // data

            //日期转换格式
            final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.CHINESE);
            // Only x labels are formatted, as MM/dd dates from the millisecond values; y values
            // get null, and y labels are hidden anyway.
            graphView.setCustomLabelFormatter(new ValueFormatter() {
                @Override
                public String formatLabel(double value, boolean isValueX) {
                    String resultString = null;
                    if (isValueX){
                        Date date = new Date((long)value);
                        resultString = dateFormat.format(date);
                    }
                    return resultString;
                }
            });

            //添加到界面上，显示图表
            mLineChart.removeAllViews();
            mLineChart.addView(graphView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches whether turn-in is open and the message to show when it is closed; failures are
     * ignored, and the bottom bar stays hidden until a response arrives.
     */
    public void loadLimitInfo() {
        ((CurrentAssetsPresenter) getPresenter()).getProductLimit(Integer.parseInt(productId), new ResultCallback<LimitInfoModel>() {
            @Override
            public void onSuccess(LimitInfoModel limitInfoModel) {
                if (!isFinishing()) {
                    // Setting isOpen, even to "1", allows the bottom bar to appear once status is
                    // also known.
                    isOpen = limitInfoModel.getIs_open();
                    limitContent = limitInfoModel.getContent();
                    updateButtonState();
                }
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

}
