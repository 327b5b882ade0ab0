/*
 * Shows the user's asset summary screen: it inflates the layout, caches its views, routes taps to
 * detail screens and draws a seven-day line chart. Requests go through HttpUtils with callback
 * objects built around this fragment (RateCallback, MyRegularHandler), and DelayHandler,
 * DataHandler and ChartDataThread also receive it. Those objects can reach package-visible fields
 * such as the valueDay strings, which drawChart reads. Pull-to-refresh is wired in
 * bindClickListeners and fired once when the view is created. Each resume also posts a delayed
 * refresh one second later. Most taps check CommonUtil.isLoggedIn() and send logged-out users to
 * EntranceActivity instead of the detail screen.
 */
package com.evvizo.core.trade.getCash;

import com.evvizo.core.util.CommonUtil;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.gift.RedbagActivity;
import com.evvizo.core.ui.activity.ProfitAmountActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.regular.TotalAssetsListActivity;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.DensityUtils;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.customize.GraphView.GraphViewSeries;
import com.evvizo.core.customize.GraphView.GraphView;
import com.evvizo.core.customize.GraphView.LineGraphView;
import com.evvizo.pulltorefresh.CustomScrollView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 资产总览 fragment
 */
public class FragmentAssets extends Fragment implements View.OnClickListener {
    /**
     * Static handle to the most recently created fragment; it is assigned in onCreateView and
     * nothing here resets it.
     */
    public static FragmentAssets  instance;

    CustomScrollView scrollView;
    LoadingDialog    loadingDialog;

    TextView yesterdayMoneyView;
    TextView totalAssetsView;
    TextView oneWeekMoneyView;
    TextView oneMonthMoneyView;
    TextView totalRevenueView;
    TextView freezeMoneyView;
    TextView totalMoneyView;
    TextView millionMoneyView;

    /**
     * Read from the "uid" preference by loadUserId and sent by loadAssets; it is null until
     * loadUserId has run.
     */
    private String          userId;
    private boolean         firstLoad           = true;
    /**
     * Gate for the rate icon: onClick clears it before calling loadRate, so later taps send no
     * request until something sets it true again.
     */
    boolean                 rateClickable       = true;
    int                     pageIndex           = 1;
    String                  emptyText           = "";
    /**
     * Daily values, oldest first (valueDay6 is six days back, valueToday is now), kept as text and
     * parsed by drawChart; the "0.00" defaults draw a flat line at zero, and a non-numeric value
     * makes parseDouble throw.
     */
    String                  valueDay6           = "0.00", valueDay5 = "0.00", valueDay4 = "0.00", valueDay3 = "0.00", valueDay2 = "0.00", valueDay1 = "0.00", valueToday = "0.00";
    Handler                 delayHandler        = new DelayHandler(this);
    Handler                 dataHandler         = new DataHandler(this);
    private LinearLayout    chartLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout is inflated unattached; the fragment framework adds the
        // returned view to its container.
        View view = inflater.inflate(R.layout.fragment_assets, null);
        instance = this;
        loadUserId();
        // bindViews must run before bindClickListeners, which uses the scrollView that bindViews
        // assigns.
        bindViews(view);
        bindClickListeners(view);
        return view;
    }

    @Override
    public void onResume() {
        // Every resume queues its own DelayedRefresh one second (1000 ms) later, so two quick
        // resumes queue two of them; the summary text is updated at once.
        delayHandler.postDelayed(new DelayedRefresh(this), 1000L);
        refreshAssetsView();
        super.onResume();
    }

    /** 加载用户id */
    private void loadUserId() {
        // Reads through MainActivity.instance rather than getActivity(), so it depends on that
        // static being set.
        userId = PrefUtils.getString(MainActivity.instance, "uid");
    }

    private void bindViews(View view) {
        // getActivity() has to return a usable host here; this runs only inside onCreateView.
        loadingDialog = new LoadingDialog(getActivity());
        scrollView = (CustomScrollView) view.findViewById(R.id.scroll_view_redresable);
        totalAssetsView = (TextView) view.findViewById(R.id.total_assets);
        totalRevenueView = (TextView) view.findViewById(R.id.tv_total_revenue);
        yesterdayMoneyView = (TextView) view.findViewById(R.id.tv_yestday_money);
        millionMoneyView = (TextView) view.findViewById(R.id.tv_million_money);
        freezeMoneyView = (TextView) view.findViewById(R.id.tv_freeze_money);
        oneWeekMoneyView = (TextView) view.findViewById(R.id.tv_one_week);
        oneMonthMoneyView = (TextView) view.findViewById(R.id.tv_one_month);
        totalMoneyView = (TextView) view.findViewById(R.id.total_money);
        chartLayout = (LinearLayout) view.findViewById(R.id.line_chart);
    }

    /**
     * Logged out, or logged in without a stored "name": yesterday's earnings show "0.00". Logged
     * in with a name: only userId is reloaded and the text is left unchanged.
     */
    private void refreshAssetsView() {
        if(CommonUtil.isLoggedIn()) {
            String name = PrefUtils.getString(getActivity(), "name");
            if(name == null || name.equals("")) {
                yesterdayMoneyView.setText("0.00");
            } else {
                loadUserId();
            }
        } else {
            yesterdayMoneyView.setText("0.00");
        }
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.rl_top).setOnClickListener(this);
        view.findViewById(R.id.ly_million_money).setOnClickListener(this);
        view.findViewById(R.id.ly_total_revenue).setOnClickListener(this);
        view.findViewById(R.id.ly_one_week).setOnClickListener(this);
        view.findViewById(R.id.ly_one_month).setOnClickListener(this);
        view.findViewById(R.id.ly_hongbao).setOnClickListener(this);
        view.findViewById(R.id.line_chart).setOnClickListener(this);
        view.findViewById(R.id.tv_qiri).setOnClickListener(this);
        view.findViewById(R.id.ly_all_money).setOnClickListener(this);
        view.findViewById(R.id.iv_showing_ask).setOnClickListener(this);
        view.findViewById(R.id.total_assets).setOnClickListener(this);
        view.findViewById(R.id.total_assets_area).setOnClickListener(this);

        // The listener must be attached before refresh so the first pull triggers a load.
        scrollView.setOnRefreshListener(new AssetsRefreshListener(this));
        scrollView.refresh();
        scrollView.setOnTouchListener(new AssetsTouchListener(this));
    }

    @Override
    public void onClick(View view) {

        switch(view.getId()) {
            case R.id.iv_showing_ask:
                if(rateClickable) {
                    rateClickable = false;
                    try {
                        // If building the request throws, the exception is only printed and
                        // rateClickable stays false.
                        loadRate(1);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.rl_top:
                // For logged-out users, rl_top, the total-assets views, the revenue row and the
                // week and month rows all open EntranceActivity with "flag" true. For
                // ProfitAmountActivity the extras are type, a count of "7" for the week row and
                // "30" elsewhere, and a display title.
                if(CommonUtil.isLoggedIn()){
                Intent intent_1_profit = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                intent_1_profit.putExtra("type", "1");
                intent_1_profit.putExtra("count", "30");
                intent_1_profit.putExtra("product_name", "累计收益");
                startActivity(intent_1_profit);
                }else{
                    Intent intent1 = new Intent(MainActivity.instance, EntranceActivity.class);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }
                break;
            case R.id.total_assets_area:
            case R.id.total_assets:
                if(CommonUtil.isLoggedIn()){
                    startActivity(new Intent(MainActivity.instance, TotalAssetsListActivity.class));
                }else{
                    Intent intent1 = new Intent(MainActivity.instance, EntranceActivity.class);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }
                break;
            case R.id.ly_million_money:
                // No login check here: this screen opens with type "3" for logged-out users as
                // well.
                Intent intent3 = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                intent3.putExtra("type", "3");
                intent3.putExtra("count", "30");
                intent3.putExtra("product_name", "万份收益");
                startActivity(intent3);
                break;
            case R.id.ly_total_revenue:
                if(CommonUtil.isLoggedIn()){
                    Intent intent = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("count", "30");
                    intent.putExtra("product_name", "累计收益");
                    startActivity(intent);
                }else{
                    Intent intent1 = new Intent(MainActivity.instance, EntranceActivity.class);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }

                break;
            case R.id.ly_one_week:
                if(CommonUtil.isLoggedIn()){
                Intent intent_1_one_week = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                intent_1_one_week.putExtra("type", "1");
                intent_1_one_week.putExtra("count", "7");
                intent_1_one_week.putExtra("product_name", "近一周收益");
                startActivity(intent_1_one_week);
                }else{
                    Intent intent1 = new Intent(MainActivity.instance, EntranceActivity.class);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }
                break;
            case R.id.ly_one_month:
                if(CommonUtil.isLoggedIn()){
                    Intent intent2 = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                    intent2.putExtra("type", "1");
                    intent2.putExtra("count", "30");
                    intent2.putExtra("product_name", "近一月收益");
                    startActivity(intent2);
                }else{
                    Intent intent1 = new Intent(MainActivity.instance, EntranceActivity.class);
                    intent1.putExtra("flag", true);
                    startActivity(intent1);
                }

                break;
            case R.id.ly_hongbao:
                // Unlike the other login redirects, this one builds its intents from getActivity()
                // and sends no "flag" extra.
                if (CommonUtil.isLoggedIn()){
                    startActivity(new Intent(getActivity(), RedbagActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), EntranceActivity.class));
                }

                break;
            case R.id.tv_qiri:
            case R.id.line_chart:
                // The chart and the seven-day label share one target, type "2", with no login
                // check.
                Intent intent_2_qi = new Intent(MainActivity.instance, ProfitAmountActivity.class);
                intent_2_qi.putExtra("type", "2");
                intent_2_qi.putExtra("count", "30");
                intent_2_qi.putExtra("product_name", "七日年化收益率");
                startActivity(intent_2_qi);
                break;

        }
    }

    private void loadRate(int type) throws Exception {
        // Sends an empty parameter set; type is only handed to RateCallback, which receives the
        // response.
        HttpUtils.request("index/shouyulv_url", new RequestParams(), new RateCallback(this, type));
    }

    /** 获取资产信息 */
    final void loadAssets() throws Exception {
        RequestParams params = new RequestParams();
        // The uid is wrapped in JSON, encrypted with CipherUtil and sent as the single "cipher"
        // parameter; with a null userId, JSONObject.put leaves the key out and "{}" is encrypted.
        JSONObject json = new JSONObject();
        json.put("uid", userId);
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        HttpUtils.request("yonghu/money", params, new MyRegularHandler(this));
    }

    /** 图表显示 */
    final void drawChart() {
        // Points sit at exact multiples of the day length back from this moment, e.g. the first is
        // 518400000 ms before nowTime, so the x-axis ends at the current time rather than at
        // midnight.
        long        nowTime = new Date().getTime();
        // 近七天的数据点，86400000L 为一天的毫秒数
        GraphViewSeries series  = new GraphViewSeries("", new GraphViewSeries.SeriesStyle(Color.rgb(0, 59, 124), DensityUtils.dip2px(MainActivity.instance, 3.0F)), new GraphView.DataPoint[]{
                new GraphView.DataPoint(nowTime - 6 * 86400000L, Double.parseDouble(valueDay6)),
                new GraphView.DataPoint(nowTime - 5 * 86400000L, Double.parseDouble(valueDay5)),
                new GraphView.DataPoint(nowTime - 4 * 86400000L, Double.parseDouble(valueDay4)), new GraphView.DataPoint(nowTime - 3 * 86400000L, Double.parseDouble(valueDay3)),
                new GraphView.DataPoint(nowTime - 2 * 86400000L, Double.parseDouble(valueDay2)), new GraphView.DataPoint(nowTime - 1 * 86400000L, Double.parseDouble(valueDay1)),
                new GraphView.DataPoint(nowTime, Double.parseDouble(valueToday))});
        GraphView   graphView  = new LineGraphView(MainActivity.instance, "");
        ((LineGraphView)graphView).setDrawBackground(true);
        ((LineGraphView)graphView).setBackgroundColor(Color.parseColor("#200292D7"));
        ((LineGraphView)graphView).setDataPointsRadius(0F);
        int COLOR_DARK_GRAY = Color.parseColor("#9fa0a0");
        graphView.getGraphViewStyle().setGridColor(Color.parseColor("#D8DDE3"));
        graphView.getGraphViewStyle().setHorizontalLabelColor(COLOR_DARK_GRAY);
        graphView.getGraphViewStyle().setVerticalLabelColor(COLOR_DARK_GRAY);
        // Seven horizontal labels, one per data point; DateLabelFormatter gets the "MM/dd" format
        // built below.
        graphView.getGraphViewStyle().setNumHorizontalLabels(7);
        graphView.getGraphViewStyle().setNumVerticalLabels(7);
        graphView.setShowVerticalLabels(false);
        graphView.getGraphViewStyle().setTextSize(DensityUtils.dpToPx(MainActivity.instance, 12.0F));
        graphView.getGraphViewStyle().setLabelPadding(DensityUtils.dpToPx(MainActivity.instance, 15.0F));
        graphView.getGraphViewStyle().setVerticalLabelAlign(Paint.Align.RIGHT);
        graphView.getGraphViewStyle().setVerticalLabelsWidth(DensityUtils.dip2px(MainActivity.instance, 37.0F));
        graphView.addSeries(series);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd", Locale.CHINESE);
        graphView.setCustomLabelFormatter(new DateLabelFormatter(this, dateFormat));
        // Clearing first makes each call replace the previous chart instead of adding a second one
        // to the layout.
        chartLayout.removeAllViews();
        chartLayout.addView(graphView);
    }

    public void loadDataAsync(int type) {
        // Each call starts a separate ChartDataThread with the given type.
        new ChartDataThread(this, type).start();
    }
}
