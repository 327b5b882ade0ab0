package com.evvizo.core.regular;

import com.evvizo.core.util.CommonUtil;
import android.content.BroadcastReceiver;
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
import com.evvizo.core.dayup.CommonProjectDetailActivity;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.news.NewsCenterActivity;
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
 * Home tab for the regular product. It loads the product list, shows the rate animation and keeps
 * the unread-message red dot up to date.
 */
public class FragmentRegular extends BaseFragment implements View.OnClickListener {

	private BroadcastReceiver refreshReceiver = new RefreshReceiver(this);
	public static FragmentRegular instance = null;
	/**
	 * These are static, so they are shared by every instance and outlive this fragment.
	 * getRegularProduct lets other classes read the current product.
	 */
	static Regular regularProduct = new Regular();
	static String topYield = "4.70";
	static String baseYield = "4.0";

	private View rootView;
	int unreadActivityCount;
	int unreadNewsCount;
	TextView leftTopText;
	TextView leftMiddleText;
	TextView leftBottomText;
	TextView middleTopText;
	TextView middleMiddleText;
	TextView middleBottomText;
	TextView rightTopText;
	TextView rightMiddleText;
	TextView rightBottomText;
	TextView minMoneyText;
	private TextView infoText;
	TextView improveEarningsText;
	TextView incomeText;
	private Button noticeButton;
	private ImageView menuButton;
	TextView sysRedDot;
	private FrameLayout newsFrame;
	private String noticeUrl;
	private RelativeLayout productAnimLayout;
	private LinearLayout productLayout;
	TextView productRateText;
	private TextView productCountText;
	private TextView productCountPerText;
	TextView oneHundredText;
	private TextView hundredPerText;
	TextView twentyFourText;
	private TextView twentyFourHourText;
	TextView topText;
	String placeholder = "";
	boolean loaded = false;
	private Typeface typeface;
	double accumulatedAmount = 0;
	public Handler animationEndHandler = new AnimationEndHandler(this);
	Handler dataHandler = new DataHandler(this);

	CustomScrollView refreshScroll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.refresh_actdetail");
		// A receiver is registered on every onCreateView call but unregistered only once, in onDestroy().
		getActivity().registerReceiver(refreshReceiver, intentFilter);
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.activity_main_regular, container, false);
		}
		// The cached rootView may still be attached to the parent from an earlier pass. It is
		// detached here, because adding a view that already has a parent throws.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/HYxyj.ttf");
		// findViewById also registers this fragment with EventBus, and the line after setListener
		// registers it again.
		findViewById(rootView);
		initUI();
		setListener();
		AnalyticsUtil.onEvent(getActivity(), "Mainregular_click",
				"Mainregular_hum");
		EventBus.getDefault().register(this);
		instance = this;
		loadData();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// When the user is logged out, the red dot is always shown. A stored status of -1 means
		// there is no cached unread state yet, so it is fetched from the server. Otherwise the
		// shared MainActivity flag decides whether the dot shows.
		if (CommonUtil.isLoggedIn()) {
			if (PrefUtils.getMessageStatus(getActivity()) == -1) {
				try {
					requestMessageCenter();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (MainActivity.hasNewMessage) {
					sysRedDot.setVisibility(View.VISIBLE);
				} else {
					sysRedDot.setVisibility(View.INVISIBLE);
				}
			}

		} else {
			sysRedDot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public void showBaseYield() {
		// Only the first character of baseYield is shown. With "4.0" that is "4".
		productCountText.setText(baseYield.subSequence(0, 1));
		startRateAnimation();
	}

	private void startRateAnimation() {
		// The rate text is cleared and the earnings hint hidden before the animation starts. On
		// animation end, handler message 9999 and AnimationDelayThread take over.
		productRateText.setText("");
		improveEarningsText.setVisibility(View.GONE);
		Animation animation = AnimationUtils.loadAnimation(MainActivity.instance,
				R.anim.anim_ljs);
		animation.setAnimationListener(new RateAnimationListener());
		productAnimLayout.startAnimation(animation);
	}

	class RateAnimationListener implements Animation.AnimationListener {

		public RateAnimationListener() {

		}

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			animationEndHandler.sendEmptyMessage(9999);
			new AnimationDelayThread(FragmentRegular.this).start();
		}
	}

	@Override
	protected void loadData() {
		try {
			requestCunbeiList();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void findViewById(View view) {
		// This registration happens every time views are bound, in addition to the one in
		// onCreateView.
		EventBus.getDefault().register(this);
		productLayout = (LinearLayout) view.findViewById(R.id.product_rl);
		productRateText = (TextView) view.findViewById(R.id.product_txt_rate);
		productAnimLayout = (RelativeLayout) view
				.findViewById(R.id.product_ly_anim);
		noticeButton = (Button) view.findViewById(R.id.btn_notice);
		incomeText = (TextView) view.findViewById(R.id.tv_shouyi);
		productCountText = (TextView) view.findViewById(R.id.tv_count_product);
		productCountPerText = (TextView) view.findViewById(R.id.tv_count_per);
		oneHundredText = (TextView) view.findViewById(R.id.tv_onehundred);
		hundredPerText = (TextView) view.findViewById(R.id.tv_hundred_per);
		twentyFourText = (TextView) view.findViewById(R.id.tv_twentyfour);
		topText = (TextView) view.findViewById(R.id.text_top);
		infoText = (TextView) view.findViewById(R.id.into_info_tv);
		newsFrame = (FrameLayout) view.findViewById(R.id.news_system_fl);
		leftTopText = (TextView) view.findViewById(R.id.textdown_left_top);
		leftMiddleText = (TextView) view.findViewById(R.id.textdown_left_middle);
		leftBottomText = (TextView) view.findViewById(R.id.textdown_left_bottom);
		middleTopText = (TextView) view.findViewById(R.id.textdown_middle_top);
		middleMiddleText = (TextView) view
				.findViewById(R.id.textdown_middle_middle);
		middleBottomText = (TextView) view
				.findViewById(R.id.textdown_middle_bottom);
		rightTopText = (TextView) view.findViewById(R.id.textdown_right_top);
		rightMiddleText = (TextView) view
				.findViewById(R.id.textdown_right_middle);
		rightBottomText = (TextView) view
				.findViewById(R.id.textdown_right_bottom);
		minMoneyText = (TextView) view.findViewById(R.id.min_money_tv);
		improveEarningsText = (TextView) view
				.findViewById(R.id.improve_earnings);
		menuButton = (ImageView) view.findViewById(R.id.btn_menu_right);
		sysRedDot = (TextView) view.findViewById(R.id.img_sys);

		twentyFourHourText = (TextView) view.findViewById(R.id.tv_twentyfour_hour);
		refreshScroll = (CustomScrollView) view.findViewById(R.id.scroll_view_redresable);
		refreshScroll.setOnRefreshListener(new ScrollRefreshListener(this));
		refreshScroll.refresh();
		productCountText.setTypeface(typeface);
		productCountPerText.setTypeface(typeface);
		oneHundredText.setTypeface(typeface);
		hundredPerText.setTypeface(typeface);
		twentyFourText.setTypeface(typeface);
		twentyFourHourText.setTypeface(typeface);

	}

	@Override
	protected void initUI() {
		oneHundredText.setText(R.string.hundred);
		hundredPerText.setText(R.string.per);
		twentyFourHourText.setText(R.string.day);
		incomeText.setText(R.string.expected_annual_yield);
		productCountPerText.setText(R.string.percent);
		twentyFourText.setText(R.string.defaule_day);
		rightTopText.setText(R.string.regular_hign_free);
	}

	@Override
	protected void setListener() {
		noticeButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		productLayout.setOnClickListener(this);
		infoText.setOnClickListener(this);
		newsFrame.setOnClickListener(this);

	}

	@Subscriber(tag = "initSuccess")
	public void onInitSuccess(int loginError) {
		if (loginError != 0) {
			sysRedDot.setVisibility(View.VISIBLE);
		} else {
			sysRedDot.setVisibility(View.INVISIBLE);
		}
	}

	protected void requestCunbeiList() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(getActivity(), "uid");
		JSONObject paramJson = new JSONObject();
		paramJson.put("uid", uid);
		params.put("cipher", CipherUtil.encrypt(paramJson.toString()));
		HttpUtils.post("Cunbeiaccount/getCunbeiList", params,
				new CunbeiListCallback(this));
	}

	protected void requestFirstHb() throws Exception {
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(getActivity(), "uid");
		JSONObject paramJson = new JSONObject();
		paramJson.put("uid", uid);
		paramJson.put("productcode", regularProduct.getCode());
		params.put("cipher", CipherUtil.encrypt(paramJson.toString()));
		HttpUtils.post("Cunbeiaccount/firstHb", params,
				new FirstHbCallback(this));
	}

	@Subscriber(tag = "sysRedPoint")
	public void onSysRedPoint(boolean displayPoint) {
		// Only a false value changes the dot, and true is ignored. Any exception from the view is
		// swallowed, for instance before the views are bound.
		if (!displayPoint) {
			try {
				sysRedDot.setVisibility(View.GONE);
			} catch (Exception e) {
			}
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.news_system_fl:
			startActivity(new Intent(getActivity(), NewsCenterActivity.class));
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;
		case R.id.btn_menu_right:
			if (CommonUtil.isLoggedIn()) {
				sysRedDot.setVisibility(View.GONE);
			}
			startActivity(new Intent(getActivity(), NewsCenterActivity.class));
			getActivity().overridePendingTransition(R.anim.right_in,
					R.anim.left_out);
			break;
		case R.id.btn_notice:
			intent = new Intent(getActivity(), MyWebViewActivity.class);
			bundle = new Bundle();
			bundle.putString("url", noticeUrl);
			bundle.putString("title", "公告详情");
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			break;
		case R.id.product_rl:
			// An empty or null assetid means the product list has not loaded yet, so an error
			// toast is shown instead of opening the detail page.
			if (regularProduct.getAssetid() == null
					|| regularProduct.getAssetid().equals("")) {
				ToastUtils.showToast(getActivity(), R.string.default_error);
			} else {
				intent = new Intent(getActivity(),
						CommonProjectDetailActivity.class);
				intent.putExtra("assetid", regularProduct.getAssetid());
				intent.putExtra("name", regularProduct.getName());
				getActivity().startActivity(intent);
			}
			break;
		case R.id.into_info_tv:
			if (regularProduct.getAssetid() == null
					|| regularProduct.getAssetid().equals("")) {
				ToastUtils.showToast(getActivity(), R.string.default_error);
			} else {
				intent = new Intent(getActivity(),
						CommonProjectDetailActivity.class);
				intent.putExtra("assetid", regularProduct.getAssetid());
				intent.putExtra("name", regularProduct.getName());
				getActivity().startActivity(intent);
			}
			break;
		}

	}

	public void delayRefresh(int delay) {
		new DelayedRefreshThread(this, delay).start();
	}

	public static Regular getRegularProduct() {
		return regularProduct;
	}

	public void requestMessageCenter() throws Exception {
		// The counters are reset before the request so that MessageCenterCallback counts from
		// zero. updateNotifications then reads them.
		unreadActivityCount = 0;
		unreadNewsCount = 0;
		RequestParams params = new RequestParams();
		JSONObject paramJson=new JSONObject();
		String uid=PrefUtils.getString(getActivity(), "uid");
		LogUtils.debug("UID","uid---"+uid );
		paramJson.put("uid", uid);
		params.put("cipher", CipherUtil.encrypt(paramJson.toString()));
		HttpUtils.post("Information/messageCenter_edition", params,
				new MessageCenterCallback(this));
	}

	public void updateNotifications() {
		// Stored status codes are 3 for both activity and news unread, 1 for activity only, 2 for
		// news only and 0 for none. For example, 2 unread activities and 0 news store 1. Only the
		// news count is posted, sticky, under "logoInfoNumber".
		if (unreadActivityCount > 0 && unreadNewsCount > 0) {
			PrefUtils.setMessageStatus(getActivity(), 3);
			MainActivity.hasNewMessage = true;
			sysRedDot.setVisibility(View.VISIBLE);
		} else if (unreadActivityCount > 0 && unreadNewsCount == 0) {
			PrefUtils.setMessageStatus(getActivity(), 1);
			MainActivity.hasNewMessage = true;
			sysRedDot.setVisibility(View.VISIBLE);
		} else if (unreadActivityCount == 0 && unreadNewsCount > 0) {
			PrefUtils.setMessageStatus(getActivity(), 2);
			MainActivity.hasNewMessage = true;
			sysRedDot.setVisibility(View.VISIBLE);
		} else if (unreadActivityCount == 0 && unreadNewsCount == 0) {
			PrefUtils.setMessageStatus(getActivity(), 0);
			MainActivity.hasNewMessage = false;
			sysRedDot.setVisibility(View.INVISIBLE);
		}
		EventBus.getDefault().postSticky(unreadNewsCount, "logoInfoNumber");
	}

	boolean isNewUnread(String id) {
		// An id counts as unread when it is missing from the "is_new" set.
		if (PrefUtils.getStringSet(getActivity(), "is_new").contains(id)) {
			return false;
		} else {
			return true;
		}
	}

	boolean isActUnread(String id) {
		// Activity ids are looked up in a separate "read_act" store.
		if (PrefUtils.getReadIds(getActivity(), "read_act").contains(id)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This unregisters once per call and pairs with only one of the registrations in
		// onCreateView.
		getActivity().unregisterReceiver(refreshReceiver);
		EventBus.getDefault().unregister(this);
	}
}
