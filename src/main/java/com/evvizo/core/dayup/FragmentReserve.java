/*
 * Shows a featured fixed-term product on a pull-to-refresh tab, plus a message badge in the
 * top-right corner. onCreateView inflates or reuses one root view, binds the widgets, starts a
 * refresh, wires the clicks and registers for a broadcast and for EventBus events; each time the
 * tab becomes visible, the savings list is requested again. Every request puts a JSON body holding
 * the stored uid, encrypted by CipherUtil, into a single "cipher" parameter and passes the reply
 * to a callback object built with this fragment. The product sits in a static Regular that all
 * instances share. updateLogoInfo turns the two unread counters into a stored state code, which
 * onResume reads back to decide on the badge.
 */
package com.evvizo.core.dayup;

import com.evvizo.core.util.CommonUtil;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.news.NewsCenterActivity;
import com.evvizo.core.regular.FragmentRegular;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.evvizo.pulltorefresh.CustomScrollView;

import com.loopj.android.http.RequestParams;

import model.Regular;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentReserve extends BaseFragment implements View.OnClickListener {
    public static FragmentRegular regularFragment = null; // 主界面定期产品页面
    //产品信息相关
    static Regular regularProduct = new Regular(); //用来存放请求回来的定期产品数据
    static String defaultRate = "3.00";
    /**
     * defaultRateShort is the fallback digit source: only its first character, "3", is ever shown,
     * by refreshProduct while reloading and by onRateAnimationEnd when the shared product has no
     * rate.
     */
    static String defaultRateShort = "3.0";
    private View rootView;
    private Typeface typeface;
    //UI
    CustomScrollView scrollView;
    //message中心
    int unreadSystemCount;
    /**
     * loadMessageCenter sets both counters to zero before each request, and updateLogoInfo reads
     * them to choose the stored message state, so they must be filled before updateLogoInfo runs.
     */
    int unreadActivityCount;
    //文本等相关
    TextView textLeftTop, textLeftMiddle, textLeftBottom;
    TextView textMiddleTop, textMiddleMiddle, textMiddleBottom;
    TextView textRightTop, textRightMiddle, textRightBottom;
    TextView minMoneyText; //起投金额
    private TextView intoInfoText; // 进入详情页
    TextView improveEarningsText; //提升收益
    TextView earningsText; //收益
    private Button noticeButton; //公告按钮
    private ImageView menuRightImage; //右边消息按钮
    TextView systemImage; //右边消息按钮的小图标
    private FrameLayout newsSystemLayout;
    private String noticeUrl; //公告按钮点击URL
    private LinearLayout productLayout;
    private TextView productCountText, perCountText, hundredPerText;
    TextView oneHundredText, twentyFourText;
    TextView productRateText; //固定产品利率
    private RelativeLayout productAnimLayout;
    TextView topText; //顶部标题文字
    String pendingText = "";
    //初始化标识
    boolean initialized = false;
    //计算收益相关
    double accruedAmount = 0; //累计金额
    /**
     * Both handlers are Handler subclasses built with this fragment; the animation listener sends
     * message 9999 to this one when the rate animation ends.
     */
    public Handler handler = new ReserveMessageHandler(this);
    Handler delayHandler = new ReserveDelayHandler(this);
    /**
     * 切换产品后切换数字的动画Listener
     */
    class ReserveAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation arg0) {
            // The digit is restored first. The handler message is then queued on this thread, and
            // the new thread runs on its own, so which of the two follow-ups acts first is not
            // fixed.
            onRateAnimationEnd();
            handler.sendEmptyMessage(9999);
            new AnimationEndThread(FragmentReserve.this).start();
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {}

        @Override
        public void onAnimationStart(Animation arg0) {}
    }

    /**
     * 系统消息刷新和活动消息刷新的Receiver
     */
    private BroadcastReceiver refreshReceiver = new ReserveRefreshReceiver(this);

    private TextView twentyFourHourText;

    /**
     * 显示时请求存贝列表
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // This runs on every visibility change. Failures while building or encrypting the
            // request are caught and printed, so a failed reload never breaks the visibility
            // change itself.
            try {
                loadCunbeiList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化加载初始数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 绑定控件
     */
    @Override
    protected void findViewById(View view) {
        // onCreateView() also registers this object with EventBus after calling findViewById, so one view
        // creation registers it twice.
        EventBus.getDefault().register(this);
        productLayout = (LinearLayout) view.findViewById(R.id.product_rl);
        productRateText = (TextView) view.findViewById(R.id.product_txt_rate);
        productAnimLayout = (RelativeLayout) view.findViewById(R.id.product_ly_anim);
        noticeButton = (Button) view.findViewById(R.id.btn_notice);
        earningsText = (TextView) view.findViewById(R.id.tv_shouyi);
        productCountText = (TextView) view.findViewById(R.id.tv_count_product);
        perCountText = (TextView) view.findViewById(R.id.tv_count_per);
        oneHundredText = (TextView) view.findViewById(R.id.tv_onehundred);
        hundredPerText = (TextView) view.findViewById(R.id.tv_hundred_per);
        twentyFourText = (TextView) view.findViewById(R.id.tv_twentyfour);
        topText = (TextView) view.findViewById(R.id.text_top);
        intoInfoText = (TextView) view.findViewById(R.id.into_info_tv);
        newsSystemLayout = (FrameLayout) view.findViewById(R.id.news_system_fl);
        textLeftTop = (TextView) view.findViewById(R.id.textdown_left_top);
        textLeftMiddle = (TextView) view.findViewById(R.id.textdown_left_middle);
        textLeftBottom = (TextView) view.findViewById(R.id.textdown_left_bottom);
        textMiddleTop = (TextView) view.findViewById(R.id.textdown_middle_top);
        textMiddleMiddle = (TextView) view.findViewById(R.id.textdown_middle_middle);
        textMiddleBottom = (TextView) view.findViewById(R.id.textdown_middle_bottom);
        textRightTop = (TextView) view.findViewById(R.id.textdown_right_top);
        textRightMiddle = (TextView) view.findViewById(R.id.textdown_right_middle);
        textRightBottom = (TextView) view.findViewById(R.id.textdown_right_bottom);
        minMoneyText = (TextView) view.findViewById(R.id.min_money_tv);
        improveEarningsText = (TextView) view.findViewById(R.id.improve_earnings);
        menuRightImage = (ImageView) view.findViewById(R.id.btn_menu_right);
        systemImage = (TextView) view.findViewById(R.id.img_sys);
        twentyFourHourText = (TextView) view.findViewById(R.id.tv_twentyfour_hour);
        scrollView = (CustomScrollView) view.findViewById(R.id.scroll_view_redresable);
        // The refresh listener has to be set before refresh is called.
        scrollView.setOnRefreshListener(new ReserveRefreshListener(this));
        scrollView.refresh();
        //set typeface
        productCountText.setTypeface(typeface);
        // typeface is created in onCreateView just before this method is called; if that order
        // were swapped, these calls would receive the field's null value.
        perCountText.setTypeface(typeface);
        oneHundredText.setTypeface(typeface);
        hundredPerText.setTypeface(typeface);
        twentyFourText.setTypeface(typeface);
        twentyFourHourText.setTypeface(typeface);
    }

    /**
     * 设置text
     */
    @Override
    protected void initUI() {
        oneHundredText.setText(R.string.hundred);
        hundredPerText.setText(R.string.per);
        twentyFourHourText.setText(R.string.day);
    }

    /**
     * 绑定按钮，listener
     */
    @Override
    protected void setListener() {
        noticeButton.setOnClickListener(this);
        menuRightImage.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        intoInfoText.setOnClickListener(this);
        newsSystemLayout.setOnClickListener(this);
    }

    /**
     * app初始化信息接收标识，控制右上角logo的显示
     */
    @Subscriber(tag = "initSuccess")
    public void onInitSuccess(int msg1) {
        // Any nonzero value shows the badge and only 0 hides it; INVISIBLE keeps the badge's
        // layout space, unlike the GONE used by onSysRedPoint and onClick.
        if (msg1 != 0) {
            //修改右上角logo的显示
            systemImage.setVisibility(View.VISIBLE);
        } else {
            systemImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //注册消息接收器
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refresh_actdetail");
        // Registered on every view creation but unregistered only in onDestroy(), so each extra view
        // creation adds another registration.
        getActivity().registerReceiver(refreshReceiver, filter);
        //fragment初始化
        if (rootView == null) {
            // The inflated view is kept in rootView and returned again on later calls, so its
            // widgets keep their text and visibility across view re-creation; only the first call
            // inflates.
            rootView = inflater.inflate(R.layout.activity_main_regular, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView); //防止fragmentView被两次add而引起错误
        }
        //字体类型
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HYxyj.ttf");
        //绑定,设置相关
        findViewById(rootView);
        //设置文字
        initUI();
        //绑定事件监听
        setListener();
        AnalyticsUtil.onEvent(getActivity(), "Mainregular_click", "Mainregular_hum");
        //EventBus事件监听注册
        EventBus.getDefault().register(this);
        initData(); //一个空方法,无意义
        return rootView;
    }

    /**
     * 判断是是否登陆，控制右上角logo
     */
    @Override
    public void onResume() {
        super.onResume();
        if (CommonUtil.isLoggedIn()) { //登录之后
            // -1 is a value that updateLogoInfo never stores, since it writes only 0 to 3, so
            // until a message state has been stored, every resume while logged in requests the
            // message center again.
            if (PrefUtils.getMessageState(getActivity()) == -1) { //没初始化过
                try {
                    loadMessageCenter();    //初始化
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //决定是否显示logo
                if (MainActivity.hasNewMessage) {
                    systemImage.setVisibility(View.VISIBLE);
                } else {
                    systemImage.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            //非已登录，使其显示
            systemImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * 刷新产品
     */
    public void refreshProduct() {
        // Only the leading character of the fallback, "3", is shown while the product reloads and
        // the animation plays.
        productCountText.setText(defaultRateShort.subSequence(0, 1)); //先设置显示默认的
        loadProduct((Context) getActivity()); //重新获取产品
        //建立数字交替的动画
        playAnimation();
    }

    /**
     * 动画结束后恢复利率数字
     */
    void onRateAnimationEnd() {
        String rate = regularProduct.getRate();
        // A null rate falls back to "3.0". A non-null rate must have at least one character,
        // because subSequence(0, 1) takes only its first one; for example, "8.5" shows as "8".
        productCountText.setText((rate == null ? defaultRateShort : rate).subSequence(0, 1));
    }

    /**
     * 重新请求存贝列表
     */
    void loadProduct(Context context) {
        try {
            loadCunbeiList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 建立数字交替的动画
     */
    private void playAnimation() {
        // Blanks the rate label and hides the earnings hint, so only the animated layout is seen
        // while it runs.
        productRateText.setText("");
        improveEarningsText.setVisibility(View.GONE);
        // Uses MainActivity.instance as the context instead of getActivity(), so that instance must exist
        // before this runs.
        Animation animation = AnimationUtils.loadAnimation(MainActivity.instance, R.anim.anim_ljs);
        // Each call attaches a new listener, so every finished animation restores the digit, sends
        // 9999 and starts its own AnimationEndThread.
        animation.setAnimationListener(new ReserveAnimationListener());
        productAnimLayout.startAnimation(animation);
    }

    /**
     * 请求存贝列表
     */
    protected void loadCunbeiList() throws Exception {
        // Exceptions from building or encrypting the request reach the caller; setUserVisibleHint
        // and loadProduct both catch and print them.
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(), "uid");
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.request("Cunbeiaccount/getCunbeiList", params, new CunbeiListCallback(this));
    }

    /**
     * 按当前产品编码请求firstHb
     */
    protected void loadFirstHb() throws Exception {
        // Same cipher format as loadCunbeiList, with the shared product's code added next to the
        // uid; before any product is loaded, the shared Regular is empty, so that code may be
        // null.
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(), "uid");
        JSONObject object = new JSONObject();
        object.put("uid", uid);
        object.put("productcode", regularProduct.getCode());
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.request("Cunbeiaccount/firstHb", params, new FirstHbCallback(this));
    }

    /**
     * 处理EventBus传过来的跨对象调用信息
     */
    @Subscriber(tag = "sysRedPoint")
    public void onSysRedPoint(boolean isShow) { // 是否显示系统通知小红点
        // This event can only hide the badge; a true value changes nothing. A call before
        // findViewById would find a null view, and that exception is swallowed.
        if (!isShow) {
            try {
                systemImage.setVisibility(View.GONE);
            } catch (Exception e) {}
        }
    }

    /**
     * FragmentReserve中的常用按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the badge layout and the menu image open the message center with the same slide
            // transition; only the menu-image path hides the badge, and only when logged in.
            case R.id.news_system_fl: {
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn_menu_right: { // 点击消息中心按钮跳转到消息中心
                //如果登录才设置为隐藏，否则一直显示
                if (CommonUtil.isLoggedIn()) {
                    systemImage.setVisibility(View.GONE);
                }
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
            break;
            case R.id.btn_notice: { // 公告
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                // noticeUrl and a fixed title go to the web view screen as extras in one Bundle.
                bundle.putString("url", noticeUrl);
                bundle.putString("title", "公告详情");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
            break;
            case R.id.product_rl: // 滚动产品事件
                // A freshly constructed Regular has no asset id, so a tap before any product has
                // been loaded shows the default error toast instead of opening the detail screen.
                if (regularProduct.getAssetid() == null || regularProduct.getAssetid().equals("")) {
                    ToastUtils.show(getActivity(), R.string.default_error);
                    return;
                }
                Intent intent = new Intent(getActivity(), CommonProjectDetailActivity.class);
                intent.putExtra("assetid", regularProduct.getAssetid());
                intent.putExtra("name", regularProduct.getName());
                getActivity().startActivity(intent);
                break;
            // Same guard and navigation as the product row, so both entry points open the same
            // detail screen with the same extras.
            case R.id.into_info_tv: { // 进入详情页
                if (regularProduct.getAssetid() == null || regularProduct.getAssetid().equals("")) {
                    ToastUtils.show(getActivity(), R.string.default_error);
                    return;
                }
                Intent in = new Intent(getActivity(), CommonProjectDetailActivity.class);
                in.putExtra("assetid", regularProduct.getAssetid());
                in.putExtra("name", regularProduct.getName());
                getActivity().startActivity(in);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 启动更新线程
     */
    public void startUpdateThread(int duration) {
        // Each call starts another UpdateThread with the given duration; threads started earlier
        // are not stopped here.
        UpdateThread updateThread = new UpdateThread(this, duration);
        updateThread.start();
    }

    /**
     * Returns the shared static object itself, not a copy, so a caller sees later changes to it
     * and any change the caller makes shows up here.
     */
    public static Regular getRegular() {
        return regularProduct;
    }

    /**
     * 请求消息中心信息
     */
    public void loadMessageCenter() throws Exception {
        unreadSystemCount = 0; //初始为0，防止未执行的时候用到这个值
        unreadActivityCount = 0;
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        String uid = PrefUtils.getString(getActivity(), "uid");
        LogUtils.log("UID", "uid---" + uid);
        object.put("uid", uid);
        params.put("cipher", CipherUtil.encrypt(object.toString()));
        HttpUtils.request("Information/messageCenter_edition", params,new MessageCenterCallback(this));
    }

    /**
     * 更新右上角小图标
     */
    public void updateLogoInfo() {
        // Stores the message state as 3 for both kinds unread, 1 for system only, 2 for activity
        // only and 0 for none. onResume() treats only -1 as not yet loaded. Negative counts match no
        // branch and leave everything unchanged.
        if (unreadSystemCount > 0 && unreadActivityCount > 0) { //同时有系统和活动消息的时候，存入标识3，且logo显示
            // Example: 2 system and 0 activity messages unread stores 1 and shows the badge; 0 and
            // 0 stores 0, clears hasNewMessage and hides it. The unread activity count is then
            // posted as a sticky event for later subscribers.
            PrefUtils.setMessageState(getActivity(), 3);
            MainActivity.hasNewMessage = true;
            systemImage.setVisibility(View.VISIBLE);
        } else if (unreadSystemCount > 0 && unreadActivityCount == 0) { //只有系统消息存入标识1,且logo显示
            PrefUtils.setMessageState(getActivity(), 1);
            MainActivity.hasNewMessage = true;
            systemImage.setVisibility(View.VISIBLE);
        } else if (unreadSystemCount == 0 && unreadActivityCount > 0) { //只有活动消息存入标识2,且logo显示
            PrefUtils.setMessageState(getActivity(), 2);
            MainActivity.hasNewMessage = true;
            systemImage.setVisibility(View.VISIBLE);
        } else if (unreadSystemCount == 0 && unreadActivityCount == 0) {
            //将标识设置为0，表示已看完
            PrefUtils.setMessageState(getActivity(), 0);
            MainActivity.hasNewMessage = false;
            systemImage.setVisibility(View.INVISIBLE);
        }
        //发送活动消息数
        EventBus.getDefault().postSticky(unreadActivityCount, "logoInfoNumber");
    }

    /**
     * 至已读的消息集合中查找是否有当前
     */
    boolean isNewUnread(String nid) {
        // An id counts as unread when the record PrefUtils keeps under "is_new" does not contain
        // it; isActUnread does the same for activity ids under "read_act".
        return !PrefUtils.getNewsRecord(getActivity(), "is_new").contains(nid);
    }

    boolean isActUnread(String aid) {
        return !PrefUtils.getActRecord(getActivity(), "read_act").contains(aid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView(); if it was never registered, unregisterReceiver
        // throws.
        getActivity().unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
    }
}
