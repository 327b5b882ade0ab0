/*
 * Side menu that greets the user, opens account pages and shows a red point on the gift entry.
 * Login, bank card and security go to EntranceActivity while CommonUtil reports no login, and to
 * the chosen page otherwise. From onCreateView until onDestroyView the fragment listens on
 * EventBus: "logoRedpoint" events show or hide the red point, and opening the gift entry posts
 * sticky events. Every click first calls MainActivity.instance.refresh(), so MainActivity must
 * already have set its static instance.
 */
package com.evvizo.core;

import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.util.CommonUtil;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.security.MyBankCardActivity;
import com.evvizo.core.gift.ActAndRedbagActivity;
import com.evvizo.core.more.MoreActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.security.SecurityCenterActivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.utils.AnalyticsUtil;
import com.evvizo.core.utils.PrefUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/*
 * 滑动布局中切换页面的时候，点击按钮对应的切换
 */
public class LeftSlidingMenuFragment extends Fragment implements
		View.OnClickListener {
	/**
	 * Set at the end of onCreateView and not cleared anywhere in this class.
	 */
	public static LeftSlidingMenuFragment instance = null;
	public View jinrBtnGift, jinrBtnBankCard, jinrBtnKeFu;
	private View jinrBtnSec, jinrBtnMore, loginLayout;
	private ImageView redGiftImg;
	private TextView titleText, loginText;
	private Button loginBtn;
	ConfirmDialog callDialog;
	private String phoneNumber;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshLoginState();
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.left_menu, container, false);
		// Registered before the views below are found, and unregistered in onDestroyView, so each
		// created view holds one registration.
		EventBus.getDefault().register(this);

		jinrBtnSec = view.findViewById(R.id.jinrBtnSec);
		jinrBtnSec.setOnClickListener(this);

		jinrBtnMore = view.findViewById(R.id.jinrBtnMore);
		jinrBtnMore.setOnClickListener(this);

		jinrBtnGift = view.findViewById(R.id.jinrBtnGift);
		jinrBtnGift.setOnClickListener(this);

		jinrBtnBankCard = view.findViewById(R.id.jinrBtnBankCard);
		jinrBtnBankCard.setOnClickListener(this);

		jinrBtnKeFu = view.findViewById(R.id.jinrBtnKeFu);
		jinrBtnKeFu.setOnClickListener(this);

		redGiftImg = (ImageView) jinrBtnGift.findViewById(R.id.img_slid_redgift);

		titleText = (TextView) view.findViewById(R.id.tv_title_left_menu);
		loginLayout=view.findViewById(R.id.layout_login_left_menu);
		loginText=(TextView) view.findViewById(R.id.tv_login_left_menu);
		loginBtn=(Button) view.findViewById(R.id.btn_login);
		
		loginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginBtn.setOnClickListener(this);
		refreshLoginState();
		
		instance = this;

		return view;
	}

	/**
	 * Runs from onCreateView and again on every onResume, so a login made on another screen shows
	 * when the menu comes back. Only the first character of the stored name is used: "张三" gives
	 * "您好，张财主!", while a null or empty name gives "您好，财主!".
	 */
	public void refreshLoginState(){
		if (CommonUtil.isLoggedIn()) {
			String name = PrefUtils.getString(getActivity(), "name");
			if (name == null || name.equals("")) {
				titleText.setText("您好，财主!");
			} else {
				titleText.setText("您好，" + name.charAt(0) + "财主!");
			}
			loginLayout.setVisibility(View.GONE);
		} else {
			
			titleText.setText(R.string.title_left_menu);
			loginLayout.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		MainActivity.instance.refresh();
		switch (v.getId()) {
		case R.id.btn_login:
			Intent loginInent=new Intent(getActivity(), EntranceActivity.class);
			startActivity(loginInent);
			break;
		case R.id.jinrBtnBankCard:
			AnalyticsUtil.onEvent(getActivity(), "Bankcard_click",
					"Bankcard_hum");
			if (CommonUtil.isLoggedIn()) {
				Intent bangCardIntent = new Intent(getActivity(),
						MyBankCardActivity.class);
				startActivity(bangCardIntent);
			} else {
				Intent intent = new Intent(getActivity(), EntranceActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.jinrBtnGift:
			AnalyticsUtil.onEvent(getActivity(), "Find_click", "Find_hum");
			Intent giftIntent = new Intent(getActivity(),
					ActAndRedbagActivity.class);
			startActivity(giftIntent);
			PrefUtils.updateGiftClickState(getActivity());
			// For state 2, the point is hidden app-wide by a sticky false on "sysRedPoint", the
			// state is stored as 0 and MainActivity's flag is cleared. State 3 is stored as 1 with
			// no event posted, and any other state is left unchanged.
			if (PrefUtils.getRedPointState(getActivity()) == 2) {// 点击红点消失，之后将状态置换，未显示
				EventBus.getDefault().postSticky(false, "sysRedPoint");
				PrefUtils.setRedPointState(getActivity(), 0);
				MainActivity.redPointShown = false;
			} else if (PrefUtils.getRedPointState(getActivity()) == 3) {// 点击红点消失，之后将状态置换
				PrefUtils.setRedPointState(getActivity(), 1);
			}
			// Logged-in users also get a sticky 0 on "logoInfoNumber", which reaches subscribers
			// that register later as well.
			if (CommonUtil.isLoggedIn()) {
				EventBus.getDefault().postSticky(
						0, "logoInfoNumber");
			} 
			break;
		case R.id.jinrBtnSec:
			AnalyticsUtil.onEvent(getActivity(), "Security_click",
					"Security_hum");
			if (CommonUtil.isLoggedIn()) {
				Intent nameIntent = new Intent(getActivity(),
						SecurityCenterActivity.class);
				startActivity(nameIntent);
			}else{
				Intent intent = new Intent(getActivity(), EntranceActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.jinrBtnMore:
			AnalyticsUtil.onEvent(getActivity(), "More_click", "More_hum");
			Intent moreIntent = new Intent(getActivity(), MoreActivity.class);
			startActivity(moreIntent);
			break;
		case R.id.jinrBtnKeFu:
			AnalyticsUtil.onEvent(getActivity(), "Telephone_click",
					"Telephone_hum");

			// The dialog is built on MainActivity.instance, not on this fragment's activity; its
			// default message is R.string.dialog_call, and the confirm button goes to a
			// CallClickListener holding this fragment.
			callDialog = new ConfirmDialog(MainActivity.instance, getString(R.string.warning),
					getString(R.string.dialog_call));
			if (phoneNumber != null && phoneNumber != "")
				callDialog.messageText.setText(phoneNumber + "");
			callDialog.confirmButton
					.setOnClickListener(new CallClickListener(this));
			callDialog.show();
			break;
		default:
			break;
		}
	}
	
	@Subscriber(tag = "logoRedpoint")
	public void setRedPointVisible(boolean visible) {
		try {
			if (visible) {
				redGiftImg.setVisibility(View.VISIBLE);
			} else
				redGiftImg.setVisibility(View.GONE);
		} catch (Exception e) {

		}
	}
}
