/*
 * Drives a savings-product home screen fragment. On view creation it caches one inflated root
 * layout, binds the widgets, applies a custom font, starts a pull-to-refresh cycle and posts an
 * encrypted product-list request. Each request wraps the stored uid (plus the product code for
 * firstHb) in a JSON object, encrypts it into one "cipher" parameter, and hands the reply to a
 * separate handler object that receives this fragment. The product shown and opened on click lives
 * in the static regularProduct, which getRegularProduct exposes. The message dot img_sys is set by
 * onResume, by the EventBus tags "initSuccess" and "sysRedPoint", and by updateBadge, whose saved
 * state later resumes read back.
 */
package com.evvizo.core.dayup;

import com.evvizo.core.util.CommonUtil;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 类名称：FragmentDayUp
 * 类描述：存呗
 */
public class FragmentDayUp extends BaseFragment implements View.OnClickListener {
    public static FragmentRegular regularFragment = null;

    /**
     * Static, so every instance of this fragment, and any caller of getRegularProduct, sees the
     * same product. onClick treats a null or empty assetid on it as having nothing to open.
     */
    static Regular regularProduct = new Regular();
    static String defaultRateText = "3.00";
    /**
     * showDefaultRate displays only the first character of this value.
     */
    static String defaultRateValue = "3.0";
    private View rootView;
    private LinearLayout productLayout;
    private TextView productRateText;
    private TextView productCountText;
    private Typeface typeface;
    TextView oneHundredText;
    private TextView countPerText;
    private TextView hundredPerText;
    private TextView twentyFourHourText;
    TextView twentyFourText;
    TextView td_left_top;
    TextView td_left_middle;
    TextView td_left_bottom;
    TextView td_middle_top;
    TextView td_middle_middle;
    TextView td_middle_bottom;
    TextView td_right_top;
    TextView td_right_middle;
    TextView td_right_bottom;
    TextView min_money_tv;
    ImageView rate_up_img;

    /**
     * 是否展现新红点
     */
    TextView img_sys;
    private FrameLayout news_system_fl;
    private TextView intoInfoText;
    TextView earnings;
    TextView improve_earnings_btn;
    private RelativeLayout productAnimLayout;
    /**
     * 公告按钮
     */
    private Button btnNotice;
    private String noticeUrl;
    /**
     * Holds the pieces of the last rate string split on "~" by setRateText.
     */
    private String[] rateParts;
    TextView topText;
    String statusText = "";
    private ImageView menuRightImage;
    /**
     * noticeCount and actCount are zeroed by requestMessageCenter and read by updateBadge to
     * choose the saved message state.
     */
    int noticeCount;
    int actCount;
    CustomScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The receiver instance already exists here because field initializers run at
        // construction. It is unregistered in onDestroy.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("action.refresh_actdetail");
        getActivity().registerReceiver(refreshReceiver, refreshFilter);
        // The view is inflated only the first time and is reused on later calls.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.activity_main_dayup, container,
                false);

        // A cached view can still be attached to the container from an earlier creation. Returning
        // a view that already has a parent makes adding it throw IllegalStateException, so it is
        // detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null)
            parent.removeView(rootView);

        // The custom font is loaded from assets on each onCreateView and applied to the rate and
        // period texts in findViewById.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HYxyj.ttf");

        // Order matters: findViewById applies the typeface loaded above, and initUI and
        // setListener use the fields it binds.
        findViewById(rootView);
        initUI();

        setListener();

        AnalyticsUtil.onEvent(getActivity(), "Mainregular_click", "Mainregular_hum");

        // Subscribes the @Subscriber methods of this class. This is paired with unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (CommonUtil.isLoggedIn()) {

            // A state of -1, which updateBadge never saves, triggers a server request. The values
            // 0 to 3 that updateBadge does save mean the cached MainActivity.hasNewMessage flag
            // decides instead.
            if (PrefUtils.getMessageState(getActivity()) == -1) {
                try {
                    requestMessageCenter();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (MainActivity.hasNewMessage) {
                    img_sys.setVisibility(View.VISIBLE);
                } else {
                    img_sys.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            // When the user is logged out, the dot is shown whatever the message state is.
            img_sys.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void showDefaultRate() {
        // "3.0".subSequence(0, 1) yields "3", so only the integer digit is shown.
        productCountText.setText(defaultRateValue.subSequence(0, 1));
    }

    @Override
    protected void loadData() {
        try {
            // JSON or encryption failures are caught and printed. The screen then keeps whatever
            // it already showed.
            requestCunbeiList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void findViewById(View v) {
        EventBus.getDefault().register(this);

        productLayout = (LinearLayout) v.findViewById(R.id.product_rl);
        productRateText = (TextView) v.findViewById(R.id.product_txt_rate);
        productAnimLayout = (RelativeLayout) v.findViewById(R.id.product_ly_anim);
        btnNotice = (Button) v.findViewById(R.id.btn_notice);
        earnings = (TextView) v.findViewById(R.id.tv_shouyi);
        productCountText = (TextView) v.findViewById(R.id.tv_count_product);
        countPerText = (TextView) v.findViewById(R.id.tv_count_per);
        oneHundredText = (TextView) v.findViewById(R.id.tv_onehundred);
        hundredPerText = (TextView) v.findViewById(R.id.tv_hundred_per);
        twentyFourText = (TextView) v.findViewById(R.id.tv_twentyfour);
        topText = (TextView) v.findViewById(R.id.text_top);
        intoInfoText = (TextView) v.findViewById(R.id.into_info_tv);

        news_system_fl = (FrameLayout) v.findViewById(R.id.news_system_fl);
        td_left_top = (TextView) v.findViewById(R.id.textdown_left_top);
        td_left_middle = (TextView) v.findViewById(R.id.textdown_left_middle);
        td_left_bottom = (TextView) v.findViewById(R.id.textdown_left_bottom);
        td_middle_top = (TextView) v.findViewById(R.id.textdown_middle_top);
        td_middle_middle = (TextView) v.findViewById(R.id.textdown_middle_middle);
        td_middle_bottom = (TextView) v.findViewById(R.id.textdown_middle_bottom);
        td_right_top = (TextView) v.findViewById(R.id.textdown_right_top);
        td_right_middle = (TextView) v.findViewById(R.id.textdown_right_middle);
        td_right_bottom = (TextView) v.findViewById(R.id.textdown_right_bottom);
        min_money_tv = (TextView) v.findViewById(R.id.min_money_tv);
        improve_earnings_btn = (TextView) v.findViewById(R.id.improve_earnings);
        menuRightImage = (ImageView) v.findViewById(R.id.btn_menu_right);
        rate_up_img = (ImageView) v.findViewById(R.id.rate_up_img);
        img_sys = (TextView) v.findViewById(R.id.img_sys);
        twentyFourHourText = (TextView) v.findViewById(R.id.tv_twentyfour_hour);

        scrollView = (CustomScrollView) v.findViewById(R.id.scroll_view_redresable);

        //设置刷新监听
        scrollView.setOnRefreshListener(new DayUpRefreshListener(this));

        scrollView.refresh();

        // Relies on onCreateView having loaded typeface before calling this method.
        productCountText.setTypeface(typeface);
        oneHundredText.setTypeface(typeface);
        countPerText.setTypeface(typeface);
        hundredPerText.setTypeface(typeface);
        twentyFourText.setTypeface(typeface);
        twentyFourHourText.setTypeface(typeface);
    }

    @Override
    protected void initUI() {
        // Fills fixed labels from string resources. None of them depend on server data.
        oneHundredText.setText(R.string.hundred);
        hundredPerText.setText(R.string.per);
        twentyFourHourText.setText(R.string.day);
        min_money_tv.setText(R.string.daycial_min_money);
        twentyFourText.setText(R.string.daycial_day);
        countPerText.setText(R.string.daycial_percent);
        td_right_top.setText(R.string.daycial_hign_free);
    }

    @Override
    protected void setListener() {
        btnNotice.setOnClickListener(this);
        menuRightImage.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        intoInfoText.setOnClickListener(this);
        news_system_fl.setOnClickListener(this);
    }

    @Subscriber(tag = "initSuccess")
    public void onInitSuccess(int redpoint) {
        // Any nonzero redpoint shows the dot. INVISIBLE, unlike GONE, keeps the dot's layout
        // space.
        if (redpoint != 0) {
            img_sys.setVisibility(View.VISIBLE);
        } else {
            img_sys.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts to Cunbeiaccount/getCunbeiList and sends the reply to CunbeiListResponseHandler.
     * Exceptions propagate to loadData, which catches them.
     */
    protected void requestCunbeiList() throws Exception {
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(),
            "uid");
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        HttpUtils.request("Cunbeiaccount/getCunbeiList", params,
            new CunbeiListResponseHandler(this));
    }

    /**
     * Styles a rate range by spans. For "6.5~8.5", rateParts[0] is "6.5" and len is 3, giving the
     * text "6.5~8.5%" of length 8. "6." gets style one, "5" gets style two, "~8.5" gets style one
     * and "%" gets style two.
     */
    private void setRateText(String in) {
        rateParts = in.split("~");
        // The part before the first "~" must be non-empty. For "" or "~8.5", len is 0, len - 1 is
        // -1, and setSpan throws.
        int len = rateParts[0].length();
        SpannableString str =
                new SpannableString(in + "%");
        str.setSpan(new TextAppearanceSpan(getActivity(), R.style.dayup_shouyilv_one),
                0, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new TextAppearanceSpan(getActivity(), R.style.dayup_shouyilv_two),
                len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Covers the "~" and the upper bound, stopping before the appended "%".
        str.setSpan(new TextAppearanceSpan(getActivity(), R.style.dayup_shouyilv_one),
                len, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new TextAppearanceSpan(getActivity(), R.style.dayup_shouyilv_two),
                str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        productRateText.setText(str, TextView.BufferType.SPANNABLE);
    }

    protected void requestFirstHb() throws Exception {
        RequestParams params = new RequestParams();
        String uid = PrefUtils.getString(getActivity(),
            "uid");
        JSONObject json = new JSONObject();
        json.put("uid", uid);
        // Uses the code of the shared regularProduct, so the product must be set before this
        // request.
        json.put("productcode", regularProduct.getCode());
        params.put("cipher", CipherUtil.encrypt(json.toString()));
        HttpUtils.request("Cunbeiaccount/firstHb", params,
            new FirstHbResponseHandler(this));
    }


    /**
     * 接收通知显示是否展示新红点
     */
    @Subscriber(tag = "sysRedPoint")
    public void onSysRedPoint(boolean display) {
        // Only a false value changes anything. A failure, such as img_sys not yet being bound, is
        // ignored.
        if (!display) {
            try {
                img_sys.setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 标题栏左右按钮事件和两个列表选项点击事件
     */
    @Override
    public void onClick(View v) {
        // Both message entries open NewsCenterActivity with the same slide-in transition. Only the
        // right menu button hides the dot, and only when logged in.
        switch (v.getId()) {
            case R.id.news_system_fl:/*** 消息 */
                startActivity(new Intent(getActivity(), NewsCenterActivity.class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.btn_menu_right:/*** 消息 */
                if (CommonUtil.isLoggedIn()) {
                    img_sys.setVisibility(View.GONE);
                }
                startActivity(new Intent(getActivity(), NewsCenterActivity
                        .class));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

            case R.id.btn_notice: /***公告*/
                Intent intent = new Intent(getActivity(), MyWebViewActivity.class);
                Bundle bundle = new Bundle();
                // MyWebViewActivity receives the page address and title through these extras.
                bundle.putString("url", noticeUrl);
                bundle.putString("title", "公告详情");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;

            case R.id.product_rl: /**
             * 定期详情
             */
                if (regularProduct.getAssetid() == null || regularProduct.getAssetid().equals("")) {
                    ToastUtils.show(getActivity(), R.string.default_error);
                } else {
                    Intent intent1 = new Intent(getActivity(), CommonProjectDetailActivity.class);
                    intent1.putExtra("assetid", regularProduct.getAssetid());
                    intent1.putExtra("name", regularProduct.getName());
                    getActivity().startActivity(intent1);
                }
                break;
            case R.id.into_info_tv: // 定期详情
                // Same check and navigation as the product row above.
                if (regularProduct.getAssetid() == null || regularProduct.getAssetid().equals("")) {
                    ToastUtils.show(getActivity(), R.string.default_error);
                } else {
                    Intent intent1 = new Intent(getActivity(), CommonProjectDetailActivity.class);
                    intent1.putExtra("assetid", regularProduct.getAssetid());
                    intent1.putExtra("name", regularProduct.getName());
                    getActivity().startActivity(intent1);
                }
                break;
            default:
                break;
        }
    }

    public void animateRate(int delay) {
        // Each call starts a new DelayedRefreshThread with this fragment and the given delay.
        new DelayedRefreshThread(this, delay).start();
    }

    /**
     * Created at construction and given this fragment, so it exists before any thread started by
     * animateRate runs.
     */
    Handler handler = new DayUpHandler(this);

    private BroadcastReceiver refreshReceiver = new DayUpRefreshReceiver(this);

    public static Regular getRegularProduct() {
        return regularProduct;
    }

    /**
     * 消息中心
     */
    public void requestMessageCenter() throws Exception {
        // Both counters start at zero for each request.
        noticeCount = 0;
        actCount = 0;
        String url = "Information/messageCenter_edition";
        RequestParams param = new RequestParams();
        JSONObject obj = new JSONObject();
        String uid = PrefUtils.getString(getActivity(), "uid");
        LogUtils.log("UID", "uid---" + uid);
        obj.put("uid", uid);
        param.put("cipher", CipherUtil.encrypt(obj.toString()));
        // The reply goes to MessageCenterResponseHandler, which receives this fragment.
        HttpUtils.request(url, param, new MessageCenterResponseHandler(this));
    }

    public void updateBadge() {
        // Maps the counts to a state code: both positive saves 3, notices only saves 1, activities
        // only saves 2, neither saves 0. For noticeCount 2 and actCount 0, state 1 is saved and
        // the dot is shown. A negative count matches no branch, so the state, flag and dot are
        // left unchanged.
        if (noticeCount > 0 && actCount > 0) {
            PrefUtils.saveMessageState(getActivity(), 3);
            MainActivity.hasNewMessage = true;
            img_sys.setVisibility(View.VISIBLE);
        } else if (noticeCount > 0 && actCount == 0) {
            PrefUtils.saveMessageState(getActivity(), 1);
            MainActivity.hasNewMessage = true;
            img_sys.setVisibility(View.VISIBLE);
        } else if (noticeCount == 0 && actCount > 0) {
            PrefUtils.saveMessageState(getActivity(), 2);
            MainActivity.hasNewMessage = true;
            img_sys.setVisibility(View.VISIBLE);
        } else if (noticeCount == 0 && actCount == 0) {
            PrefUtils.saveMessageState(getActivity(), 0);
            MainActivity.hasNewMessage = false;
            img_sys.setVisibility(View.INVISIBLE);
        }
        // Runs after every branch. As a sticky event, actCount stays available to subscribers that
        // register later under "logoInfoNumber".
        EventBus.getDefault().postSticky(actCount, "logoInfoNumber");
    }


    /**
     * 判断是否新
     */
    boolean isNotNew(String str) {
        String newStr = PrefUtils.getNewRecords(getActivity(), "is_new");
        // This is a substring test, not an exact match. If the stored text contains "123", a check
        // for "12" also finds it and returns false.
        return !newStr.contains(str) ? true : false;
    }

    /**
     * 判断是否已读
     */
    boolean isNotRead(String str) {
        String newStr = PrefUtils.getReadRecords(getActivity(), "read_act");
        // Same substring rule as isNotNew, applied to the read records stored under "read_act".
        return !newStr.contains(str) ? true : false;
    }

    @Override
    public void onDestroyView() {
        // Ends the subscription started in onCreateView, before the view is torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in onCreateView. It calls getActivity(), which must
        // still return the attached activity here.
        getActivity().unregisterReceiver(refreshReceiver);
    }

}
