/*
 * Drives the product detail screen: it reads the asset id, event key and name from the launching
 * intent, hosts three tab pages (details, safety, comparison) in a ViewPager, and sends encrypted
 * requests whose replies go to handler objects given this activity. onCreate fixes the order:
 * fragment list and adapter first, then view binding, title, listeners, the refresh receiver and
 * finally the two data requests. The transfer button checks login and then asks the server about
 * the user, while startPurchase turns the stored code, status and name into a Regular and opens
 * the purchase screen. Tab taps and page swipes both go through selectTab, so the tab styling
 * follows the visible page.
 */
package com.evvizo.core.dayup;

import com.evvizo.core.util.CommonUtil;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.google.gson.Gson;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.purchase.RegularPurchaseFirstActivity;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LoadingDialog;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.ToastUtils;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import model.CommonProjectMode;
import model.Regular;
import model.UidObj;

import org.json.JSONObject;

public class CommonProjectDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ImageView backButton;
    private RelativeLayout transferLayout;
    TextView titleText;
    TextView nameText;
    TextView incomeText;
    TextView atLeastText;
    TextView dayUpText;
    TextView daysText;
    private RelativeLayout detailsTab;
    private TextView detailsTabText;
    private RelativeLayout safeTab;
    private TextView safeTabText;
    private RelativeLayout comparedTab;
    TextView comparedTabText;
    TextView leftValueText;
    TextView middleValueText;
    TextView rightValueText;
    TextView unitText;
    private ViewPager viewPager;
    private DayupFragmentAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private CommonProjectFragment projectFragment;
    private CommonSafeFragment safeFragment;
    private CommonComparedFragment comparedFragment;


    LoadingDialog loadingDialog;

    /**
     * These package-private fields can be read and set by other classes in this package, such as
     * the response handlers that receive this activity.
     */
    String productName;
    String productType;

    private String assetId;
    private String uid;
    String regularStatus;
    /**
     * regularCode and productName must both be non-empty before startPurchase opens the purchase
     * screen.
     */
    String regularCode;

    private String eventKey;

    ImageView arrowImage;

    /**
     * Set when a purchase had to wait for the detail to be requested again; startPurchase clears
     * it only on the path that opens the purchase screen.
     */
    boolean pendingPurchase = false;

    /**
     * startPurchase re-requests the detail only while this is below 1; at 1 or more it shows an
     * error toast instead.
     */
    int retryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dayup_detail);
        loadingDialog = new LoadingDialog(this);
        assetId = getIntent().getStringExtra("assetid");
        eventKey = getIntent().getStringExtra("event_key");
        productName = getIntent().getStringExtra("name");
        // The order of this list is the page index used by selectTab and the tab taps: 0 details,
        // 1 safety, 2 comparison.
        fragments = new ArrayList<Fragment>();
        projectFragment = new CommonProjectFragment();
        safeFragment = new CommonSafeFragment();
        comparedFragment = new CommonComparedFragment();
        fragments.add(projectFragment);
        fragments.add(safeFragment);
        fragments.add(comparedFragment);
        FragmentManager manager = this.getSupportFragmentManager();
        pagerAdapter = new DayupFragmentAdapter(manager);
        // The adapter needs its list before findViewById attaches it to the pager; without it
        // getCount would report zero pages.
        pagerAdapter.setData(CommonProjectDetailActivity.this, fragments);

        findViewById();
        initUI();
        setListener();
        // Registered once per activity instance here and unregistered in onDestroy, so the two
        // calls stay paired.
        registerRefreshReceiver();
        initData();
    }

    @Override
    protected void findViewById() {
        titleText = (TextView) findViewById(R.id.title_center_text);
        backButton = (ImageView) findViewById(R.id.title_left_img);
        transferLayout = (RelativeLayout) findViewById(R.id.rl_transfer);
        nameText = (TextView) findViewById(R.id.tv_name);
        incomeText = (TextView) findViewById(R.id.tv_income);
        atLeastText = (TextView) findViewById(R.id.tv_atleast);
        dayUpText = (TextView) findViewById(R.id.tv_dayup);
        daysText = (TextView) findViewById(R.id.tv_days);
        detailsTab = (RelativeLayout) findViewById(R.id.rl_projetdetails);
        detailsTabText = (TextView) findViewById(R.id.tv_projetdetails);
        safeTab = (RelativeLayout) findViewById(R.id.rl_safe);
        safeTabText = (TextView) findViewById(R.id.tv_safe);
        comparedTab = (RelativeLayout) findViewById(R.id.rl_compared);
        comparedTabText = (TextView) findViewById(R.id.tv_compared);
        leftValueText = (TextView) findViewById(R.id.tv_left);
        middleValueText = (TextView) findViewById(R.id.tv_middle);
        rightValueText = (TextView) findViewById(R.id.tv_right);
        unitText = (TextView) findViewById(R.id.tv_unit);
        viewPager = (ViewPager) findViewById(R.id.mViewPage);
        arrowImage = (ImageView) findViewById(R.id.image_up);

        // A limit equal to the page count keeps all three fragments alive, so each builds its view
        // and subscribes to the event bus right away rather than when its tab is first shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        comparedTab.setOnClickListener(this);
        safeTab.setOnClickListener(this);
        detailsTab.setOnClickListener(this);
        transferLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // uid has to be read here before requestUserCheck runs, since that request serializes it.
        uid = PrefUtils.getString(this, "uid");
        // Both requests share one try block, so if building the detail request throws, the safety
        // request is not sent either.
        try {
            requestDetail();
            requestSafety();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerRefreshReceiver in onCreate; unregistering a receiver that was never
        // registered would throw.
        unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void initUI() {
        // With no name extra the title is the bare details text; otherwise the product name is
        // placed in front of it.
        if (productName == null) {
            titleText.setText("详情");
        } else {
            titleText.setText(productName + "详情");
        }
    }

    @Override
    protected void setListener() {
        backButton.setOnClickListener(this);
    }

    /**
     * Built during field initialization, so it already exists when registerRefreshReceiver runs in
     * onCreate and when onDestroy unregisters it.
     */
    private BroadcastReceiver refreshReceiver = new RefreshReceiver(
            CommonProjectDetailActivity.this);

    private void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.refresh_actdetail");
        registerReceiver(refreshReceiver, filter);
    }

    private void requestDetail() throws Exception {
        RequestParams params = new RequestParams();
        // The asset id is wrapped in a JSON object, encrypted, and sent as the single cipher
        // parameter; the reply goes to DetailResponseHandler.
        JSONObject json = new JSONObject();
        json.put("assetid", assetId);
        String cipherText = CipherUtil.encrypt(json.toString());
        params.put("cipher", cipherText);
        HttpUtils.request("Cunbeiaccount/getCunbeiDetail", params,
                new DetailResponseHandler(CommonProjectDetailActivity.this));
    }

    // Styles the rate text in three spans around the end of the part before "~"
    void updateRateText(CommonProjectMode model) {
        // Trace for 8.5%~12%: split[0] is 8.5%, so i is 4; 8.5 gets dayup_first, the % at index 3
        // gets dayup_second, ~12 gets dayup_first, and the final character stays unstyled because
        // the last span stops at length minus one.
        String rateString = model.getInvestRateFinish();
        // The part before ~ must be non-empty: with i at 0 the start i - 1 is negative and setSpan
        // throws.
        String[] split = rateString.split("~");
        int i = split[0].length();
        SpannableString spannableString = new SpannableString(rateString);
        spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.dayup_first), 0, i - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.dayup_second), i - 1, i,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Math.max keeps the end from falling below the start when there is no ~, e.g. 8.5% gives
        // i 4 and length 4, so the end is max(4, 3) = 4.
        spannableString.setSpan(new TextAppearanceSpan(this,
                        R.style.dayup_first), i, Math.max(i, spannableString.length() - 1),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        incomeText.setText(spannableString, BufferType.SPANNABLE);
    }

    private void requestSafety() throws Exception {
        RequestParams params = new RequestParams();
        // Same encrypted request shape as requestDetail, sent to the safety endpoint and answered
        // through SafetyResponseHandler.
        JSONObject json = new JSONObject();
        json.put("assetid", assetId);
        String cipherText = CipherUtil.encrypt(json.toString());
        params.put("cipher", cipherText);
        HttpUtils.request("Cunbeiaccount/assertSafety", params,
                new SafetyResponseHandler(CommonProjectDetailActivity.this));
    }


    private void requestUserCheck() throws Exception {
        RequestParams params = new RequestParams();
        // The uid read in initData is wrapped in UidObj, serialized with Gson, then encrypted like
        // the other requests.
        UidObj uidObj = new UidObj(uid);
        String json = new Gson().toJson(uidObj);
        String cipherText = CipherUtil.encrypt(json);
        params.put("cipher", cipherText);
        HttpUtils.request("user/isuser", params, new UserCheckResponseHandler(CommonProjectDetailActivity.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left_img:
                finish();
                break;

            case R.id.rl_transfer:
                // A click for which CommonUtil.isFastClick returns true is ignored completely,
                // including the analytics event.
                if(!CommonUtil.isFastClick()){
                    // Product types 1 and 2 log different analytics events; an empty or other type
                    // logs none but the click still proceeds.
                    if (!TextUtils.isEmpty(productType)) {
                        if (productType.equals("1")) {
                            AnalyticsUtil.onEvent(this,
                                    "Regulardetail_rollin_click",
                                    "Regulardetail_rollin_hum");
                        } else if (productType.equals("2")) {
                            AnalyticsUtil.onEvent(this,
                                    "RZXdetail_rollin_click", "RZXdetail_rollin_hum");
                        }
                    }
                    // A logged-out user is sent to EntranceActivity and the user check is skipped
                    // for this click.
                    if (!CommonUtil.isLoggedIn()) {
                        Intent intent = new Intent(CommonProjectDetailActivity.this,
                                EntranceActivity.class);
                        startActivity(intent);
                        return;
                    }
                    try {
                        requestUserCheck();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.rl_projetdetails:
                // Tab taps move the pager without animation; selectTab runs here and again from
                // onPageSelected, which is harmless because it only sets colors and backgrounds.
                selectTab(0);
                this.viewPager.setCurrentItem(0, false);
                break;

            case R.id.rl_safe:
                selectTab(1);
                this.viewPager.setCurrentItem(1, false);
                break;

            case R.id.rl_compared:
                selectTab(2);
                this.viewPager.setCurrentItem(2, false);
                break;

            default:
                break;
        }
    }

    public void startPurchase() {
        // The Intent is filled before the check below, so on the retry path it is simply dropped.
        Intent intent = new Intent();
        Regular regular = new Regular();
        regular.setCode(regularCode);
        regular.setAssetid(assetId);
        regular.setName(productName);
        regular.setEventKey(eventKey);
        regular.setStatus(regularStatus);
        intent.putExtra("regular", regular);


        // Without code or name, request the detail again instead of purchasing
        if (regularCode == null || regularCode.equals("") || productName == null || productName.equals("")) {
            // Example: with retryCount 0 the detail is requested again; with retryCount 1 only the
            // default error toast appears. In both cases pendingPurchase is left true.
            try {
                pendingPurchase = true;
                if (retryCount < 1) {
                    requestDetail();
                } else {
                    ToastUtils.show(this, R.string.default_error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Reached only when code and name are both non-empty; clearing the flag marks that no
        // purchase is waiting.
        pendingPurchase = false;
        intent.setClass(CommonProjectDetailActivity.this,
                RegularPurchaseFirstActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    /**
     * Gives the tab at index i the checked color and shape_choose background and resets the other
     * two to mdark with no background; indexes outside 0 to 2 change nothing.
     */
    public void selectTab(int i) {
        switch (i) {
            case 0:
                detailsTabText.setTextColor(getResources()
                        .getColor(R.color.checked));
                detailsTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_choose));
                safeTabText.setTextColor(getResources().getColor(R.color.mdark));
                safeTab.setBackgroundDrawable(null);
                comparedTabText.setTextColor(getResources().getColor(
                        R.color.mdark));
                comparedTab.setBackgroundDrawable(null);
                break;
            case 1:
                detailsTabText.setTextColor(getResources().getColor(R.color.mdark));
                detailsTab.setBackgroundDrawable(null);
                safeTabText.setTextColor(getResources()
                        .getColor(R.color.checked));
                safeTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_choose));
                comparedTabText.setTextColor(getResources().getColor(
                        R.color.mdark));
                comparedTab.setBackgroundDrawable(null);
                break;
            case 2:
                detailsTabText.setTextColor(getResources().getColor(R.color.mdark));
                detailsTab.setBackgroundDrawable(null);
                safeTabText.setTextColor(getResources().getColor(R.color.mdark));
                safeTab.setBackgroundDrawable(null);
                comparedTab.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.shape_choose));
                comparedTabText.setTextColor(getResources().getColor(
                        R.color.checked));
                break;
            default:
                break;
        }

    }
}
