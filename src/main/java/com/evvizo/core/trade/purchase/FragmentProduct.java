/*
 * Builds a product home screen and loads its data. onCreateView loads a typeface, registers on the
 * EventBus, binds views, sets fixed labels and listeners, then fires several HTTP requests, each
 * with a callback object built around this fragment, and finally publishes itself through the
 * static instance. Red-dot state flows through noticeCount and activityCount:
 * requestMessageCenterEdition zeroes them, and updateRedPoint maps them to a stored state,
 * MainActivity.isShow, the sysImageView visibility and a sticky event. showHeadNotice shows an
 * important-notice dialog unless its edition matches the one saved in preferences. The EventBus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.evvizo.core.trade.purchase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.R;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.base.BaseFragment;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.news.NewsCenterActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.CipherUtil;
import com.evvizo.core.utils.FileUtil;
import com.evvizo.core.utils.HttpUtils;
import com.evvizo.core.utils.LogUtils;
import com.evvizo.core.utils.PrefUtils;
import com.evvizo.core.utils.PushImageUtil;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.pulltorefresh.CustomScrollView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashSet;

import model.HeadNoticeObj;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentProduct extends BaseFragment implements View.OnClickListener{
	
    /**
     * Set at the end of onCreateView, so it holds the fragment whose view was created most
     * recently.
     */
    public static FragmentProduct instance = null;
	
    private View rootView;
    private RelativeLayout animLayout;
    
    TextView topText;
    TextView rateText;
    
    TextView leftTopText;
    TextView leftMiddleText;
    TextView leftBottomText;
    
    TextView middleTopText;
    TextView middleMiddleText;
    TextView middleBottomText;
    
    TextView rightTopText;
    TextView rightMiddleText;
    TextView rightBottomText;
    
    TextView rateCouponText;
    		        
    private ImageView rightMenuButton;
    Button noticeButton;
    
    private FrameLayout newsSystemLayout;
    TextView sysImageView;
    
    CustomScrollView scrollView;
    
    private TextView countProductText;
    private TextView countPerText;
    TextView oneHundredText;
    private TextView hundredPerText;
    TextView twentyFourText;
    private TextView hourText;
    
    String emptyText = "";
    
    String baseRate = "5.78";
    /**
     * showRate displays only the first character of this value, so "5.0" shows as "5".
     */
    String rateValue = "5.0";
    
    String noticeUrl;
    String noticeTitle;
    
    double totalAmount = 0;
    
    public int unreadCount;
    public ArrayList<String> items;
	public HashSet<String> selectedKeys;
	
	/**
	 * These counts drive updateRedPoint and are reset to zero at the start of each
	 * requestMessageCenterEdition call.
	 */
	int noticeCount;
	int activityCount;
	
	boolean refreshEnabled = true;

	private Typeface typeface;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.fragment_product, container, false);
		
		// The typeface is loaded before findViewById because findViewById applies it to the figure text
		// views.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/HYxyj.ttf");
		
		//注册事件总线
		EventBus.getDefault().register(this);
		
		// findViewById must run first, because initUI and setListener dereference the fields it
		// assigns.
		findViewById(rootView);
		
		initUI();
		
		setListener();
		
		//加载数据数据
		initData();
		
		instance = this;
		
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		try {
			// The "first_index" flag is set to false before anything is shown, so the push image
			// appears at most once each time the flag is true. A saved "firstPush" bitmap takes
			// priority, and the bundled drawable is used only when no bitmap is saved and "isShow"
			// is true. Any exception is printed rather than thrown.
			boolean isShow = PrefUtils.getBoolean(getActivity(), "first_index");
			if (isShow) {
				
				PrefUtils.putBoolean(getActivity(), "first_index", false);
				Bitmap is = FileUtil.readBitmap("firstPush");
				
				if (is==null) {
					isShow = PrefUtils.getBoolean(getActivity(), "isShow");
					if (isShow) {
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.first_push_bg);
						PushImageUtil.showImage(getActivity(), bitmap, new DefaultPushImageListener(this));
					}
				}else {
					PushImageUtil.showImage(getActivity(), is, new DefaultPushImageListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDestroyView() {
		// This undoes the register call made in onCreateView, so the subscriber methods stop
		// receiving events once the view is gone.
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}
	
	/**
	 * 开始公告动画
	 */
	private void startNoticeAnimation() {
		
		//动画结束前先将首页利率设为空
		rateText.setText("");
		
		//设置动画
        Animation anim = AnimationUtils.loadAnimation(MainActivity.instance, R.anim.anim_ljs);
        // When the animation ends, the listener sends message 9999 to handler and starts an
        // AnimationDelayThread.
        anim.setAnimationListener(new AnimationEndListener());
        animLayout.startAnimation(anim);
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		
		// All steps share one try block, so an exception in an earlier request skips every later
		// step, including the analytics event and the red-dot branch.
		try {
			requestSysNotice();
			
			//请求重要公告
			requestImportantNotice();
			requestPlusYield();
			
			loadCombination();
			
			AnalyticsUtil.onEvent(getActivity(), "Maincurrent_click", "Maincurrent_hum");
			
			if(CommonUtil.isLoggedIn()){
				//请求消息中心版本，决定首页是否显示红点
				requestMessageCenterEdition();
			}else{
				// When no user is logged in, the red dot is shown unconditionally and no edition
				// request is made.
				sysImageView.setVisibility(View.VISIBLE);
				MainActivity.isShow = true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化视图
	 */
	@Override
	protected void findViewById(View rootView) {
		
		rateText = (TextView)rootView.findViewById(R.id.product_txt_rate);
		
		animLayout = (RelativeLayout)rootView.findViewById(R.id.product_ly_anim);
		
		noticeButton = (Button)rootView.findViewById(R.id.btn_notice);
		
		countProductText = (TextView)rootView.findViewById(R.id.tv_count_product);
		countPerText = (TextView)rootView.findViewById(R.id.tv_count_per);
		oneHundredText = (TextView)rootView.findViewById(R.id.tv_onehundred);
		hundredPerText = (TextView)rootView.findViewById(R.id.tv_hundred_per);
		twentyFourText = (TextView)rootView.findViewById(R.id.tv_twentyfour);
		rateCouponText = (TextView) rootView.findViewById(R.id.rate_coupon);
		topText = (TextView) rootView.findViewById(R.id.text_top);
		
		newsSystemLayout = (FrameLayout)rootView.findViewById(R.id.news_system_fl);
		
		leftTopText = (TextView)rootView.findViewById(R.id.textdown_left_top);
		leftMiddleText = (TextView)rootView.findViewById(R.id.textdown_left_middle);
		leftBottomText = (TextView)rootView.findViewById(R.id.textdown_left_bottom);
		middleTopText = (TextView)rootView.findViewById(R.id.textdown_middle_top);
		middleMiddleText = (TextView)rootView.findViewById(R.id.textdown_middle_middle);
		middleBottomText = (TextView)rootView.findViewById(R.id.textdown_middle_bottom);
		rightTopText = (TextView)rootView.findViewById(R.id.textdown_right_top);
		rightMiddleText = (TextView)rootView.findViewById(R.id.textdown_right_middle);
		rightBottomText = (TextView)rootView.findViewById(R.id.textdown_right_bottom);
		hourText = (TextView)rootView.findViewById(R.id.tv_twentyfour_hour);
		//右上角菜单。
		rightMenuButton = (ImageView)rootView.findViewById(R.id.btn_menu_right);
		
		sysImageView= (TextView)rootView.findViewById(R.id.img_sys);
		
		hourText = (TextView)rootView.findViewById(R.id.tv_twentyfour_hour);
		
		scrollView = (CustomScrollView)rootView.findViewById(R.id.scroll_view_redresable);
	    //滑动头部刷新
		scrollView.setOnRefreshListener(new RefreshListener(FragmentProduct.this));
		scrollView.refresh();
		
		// These six figure views get the custom font, which is why the typeface is loaded before
		// this method runs.
		countProductText.setTypeface(typeface);
		countPerText.setTypeface(typeface);
		oneHundredText.setTypeface(typeface);
		hundredPerText.setTypeface(typeface);
		twentyFourText.setTypeface(typeface);
		hourText.setTypeface(typeface);
	}

	/**
	 * 设置各标签文字
	 */
	@Override
	protected void initUI() {
		countPerText.setText(R.string.percent);
		oneHundredText.setText(R.string.hundred);
		hundredPerText.setText(R.string.per);
		twentyFourText.setText(R.string.twenty_four);
		hourText.setText(R.string.hour);
	}

	/**
	 * 显示利率动画
	 */
	public void showRate() {
		// Throws StringIndexOutOfBoundsException if rateValue is empty. After setting the text,
		// startNoticeAnimation blanks rateText while the animation runs.
		countProductText.setText(rateValue.subSequence(0,1));		
		startNoticeAnimation();
	}

	/**
	 * 绑定监听器
	 */
	@Override
	protected void setListener() {
		noticeButton.setOnClickListener(this);
		
		newsSystemLayout.setOnClickListener(this);
		
		//右上角菜单的监听器
		rightMenuButton.setOnClickListener(this);	
	}
	
	/**
	 * 请求系统公告
	 * @throws Exception 
	 */
	final void requestSysNotice() throws Exception{
		HttpUtils.request("zixun/sys_notice", new RequestParams(), new SysNoticeCallback(FragmentProduct.this));
	}
	
	/**
	 * 请求重要公告
	 * @throws Exception 
	 */
	private void requestImportantNotice() throws Exception {
		HttpUtils.request("Information/important_notice", new RequestParams(), new ImportantNoticeCallback(FragmentProduct.this));
	}
	
	/**
	 * 请求当前加息收益
	 * @throws Exception 
	 */
	protected void requestPlusYield() throws Exception{
		RequestParams params = new RequestParams();
		String uid = PrefUtils.getString(getActivity(), "uid");
		// The request is sent only for a stored non-empty uid. The uid is wrapped as {"uid": ...}
		// and the encrypted JSON string becomes the "cipher" parameter.
		if(!uid.equals("")){
			JSONObject jsonObject = new JSONObject();
			LogUtils.info("CITY", "uid---" + uid);
			jsonObject.put("uid", uid);
			params.put("cipher", CipherUtil.encrypt(jsonObject.toString()));
			HttpUtils.request("account/now_plusyield", params, new PlusYieldCallback(FragmentProduct.this));
		}
	}
	
	/**
	 * 加载组合
	 * @throws Exception 
	 */
	protected void loadCombination() throws Exception {
		HttpUtils.request("Index/get_zuhe", new RequestParams(), new ZuhePlanCallback(FragmentProduct.this));
	}
	
	/**
	 * 刷新系统公告红点
	 * @param redPoint
	 */
	@Subscriber(tag = "sysRedPoint")
	public void onSysRedPoint(boolean redPoint){
		// Only a false event acts: it hides the dot and clears MainActivity.isShow. A true event
		// is ignored, and exceptions, such as those from unbound views, are swallowed.
		if(!redPoint){
			try {
				sysImageView.setVisibility(View.GONE);
				MainActivity.isShow = false;
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		Bundle bundle;
		Intent intent;
		// The system-news layout and the right menu button both open NewsCenterActivity with the
		// same slide transition.
		switch (view.getId()) {
		
		case R.id.news_system_fl:
			startActivity(new Intent(getActivity(),NewsCenterActivity.class));
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		case R.id.btn_menu_right:
			startActivity(new Intent(getActivity(),NewsCenterActivity.class));
			getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
			
		case R.id.btn_notice:
			//跳转到公告详细页面
			intent = new Intent(getActivity(), MyWebViewActivity.class);
			bundle = new Bundle();
			// noticeUrl is passed as it stands, and it is null if nothing has assigned it.
			bundle.putString("url", noticeUrl);
			bundle.putString("title", "公告详情");
			intent.putExtras(bundle);
			getActivity().startActivity(intent);
			break;
		default:break;	
		}
	}
	
	/**
	 * Each of the three handlers is created at field initialisation and holds this fragment.
	 */
	public Handler handler = new ProductHandler(this);
	
	private Handler timerHandler = new TimerHandler(FragmentProduct.this);
	
	Handler refreshHandler = new RefreshHandler(FragmentProduct.this);
	
	/**
	 * 公告动画结束监听
	 */
	class AnimationEndListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
			
			handler.sendEmptyMessage(9999);
			
			new AnimationDelayThread(FragmentProduct.this).start();
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {}
		
		@Override
		public void onAnimationStart(Animation animation) {}
		
	}
	
	/**
	 * 请求该用户消息中心是否显示红点
	 * @throws Exception 
	 */
	public void requestMessageCenterEdition() throws Exception {
		// The counts are zeroed before the request, so updateRedPoint reflects only this response.
		activityCount = 0;
		noticeCount = 0;
		JSONObject jsonObject = null;
		RequestParams params = null;
		params = new RequestParams();
		jsonObject = new JSONObject();
		//获取UID
		String uid = PrefUtils.getString(getActivity(), "uid");
		LogUtils.info("UID", "uid---" + uid);
		jsonObject.put("uid", uid);
		//加密
		params.put("cipher",CipherUtil.encrypt(jsonObject.toString()));
		HttpUtils.request("Information/messageCenter_edition", params, new MessageEditionCallback(FragmentProduct.this));
	}
	
	public void updateRedPoint(){
		// The mapping is: both counts positive gives state 3, notices only gives 1, activities
		// only gives 2, and neither gives 0, which also hides the dot. For example, noticeCount 2
		// with activityCount 0 stores 1. A negative count matches no branch, so the previous state
		// stays, but the event below is still posted.
		if(noticeCount > 0 && activityCount > 0){
			
			PrefUtils.setRedPointState(getActivity(), 3);
			MainActivity.isShow = true;
			sysImageView.setVisibility(View.VISIBLE);		
		}else if(noticeCount > 0 && activityCount == 0){
			PrefUtils.setRedPointState(getActivity(), 1);
			MainActivity.isShow = true;
			sysImageView.setVisibility(View.VISIBLE);
		}else if(noticeCount == 0 && activityCount > 0){
			PrefUtils.setRedPointState(getActivity(), 2);
			MainActivity.isShow = true;
			sysImageView.setVisibility(View.VISIBLE);
		}else if(noticeCount == 0 && activityCount == 0){
			PrefUtils.setRedPointState(getActivity(), 0);
			MainActivity.isShow = false;
			sysImageView.setVisibility(View.INVISIBLE);
		}
        //发送
        EventBus.getDefault().postSticky(activityCount, "logoInfoNumber");//这里发送的是黏性事件
        // Because the event is sticky, subscribers that register later still receive the last
        // activityCount posted under "logoInfoNumber".
        LogUtils.debug("Test", "MainActivity.isShow：" + MainActivity.isShow + " RedPont:" + PrefUtils.getRedPointState(getActivity()) + " UnRead:" + PrefUtils.getStringSet(getActivity(), "unread_act").size() + " actNum" + activityCount);
	}
	
	/**
	 * 显示重要通告公告
	 * @param notice
	 */
	void showHeadNotice(HeadNoticeObj notice) {
		//获取公告版本
		String curEdition = notice.edition;
		//获取已保存的公告版本
		String savedEdition = PrefUtils.getString(getActivity(), "head_notice_edition");
		//已保存的版本与当前版本相同时不显示公告对话框
		if (!(savedEdition == null || savedEdition.equals("") || !curEdition.equals(savedEdition))) {
			return;
		}
		
		final String headEdition = curEdition;
		final HeadNoticeObj headNotice = notice;
		
		final ConfirmDialog dialog = new ConfirmDialog(getActivity(), "重要公告", notice.content);
		//公告对话框的确定按钮事件
		dialog.confirmButton.setOnClickListener(new HeadNoticeConfirmListener(FragmentProduct.this, dialog,
										headEdition, headNotice));
		//公告对话框的取消按钮事件
		dialog.cancelButton.setOnClickListener(new HeadNoticeConfirmListener(FragmentProduct.this, dialog,
										headEdition, headNotice));
		dialog.show();
	}
	
	/**
	 * 持久化公告版本
	 * @param edition
	 */
	void saveHeadNoticeEdition(String edition) {
		// The edition is stored under the key that showHeadNotice compares against, which
		// suppresses that notice edition afterwards.
		PrefUtils.putString(getActivity(), "head_notice_edition", edition);
	};
	
	/**
	 * 开始倒计时
	 * @param time
	 */
	public void startCountdown(int time) {
		
		// Each call starts a separate CountdownThread, so calling this twice runs two countdowns.
		new CountdownThread(FragmentProduct.this, time).start();
		
	}
	
	/**
	 * 判断是否是未读取的消息
	 */
	boolean isUnreadAct(String key){
		
		//获取已读消息
		java.util.Set<String> readActs = PrefUtils.getReadIds(getActivity(), "read_act");
		// A key counts as unread when it is absent from the stored "read_act" set.
		if(readActs.contains(key)){
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * 判断是否不是最新消息
	 * @param key
	 * @return
	 */
	boolean isNotInNewList(String key){
		
		//获取新消息列表
		java.util.Set<String> newActs = PrefUtils.getNewsRecord(getActivity(), "is_new");
		// Returns true when the key is absent from the "is_new" record.
		if(newActs.contains(key)){
			
			return false;
		}
		
		return true;
	}
}
