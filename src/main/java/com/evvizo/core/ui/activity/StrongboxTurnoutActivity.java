/*
 * Screen for moving the assets passed in the intent into a yearly fixed-term product. initData
 * reads the asset list, product name and id from intent extras and has the presenter build the
 * list and total. It then requests product info and fills in the rate, heading and footer when the
 * result arrives. The confirm button records a click event chosen by product name, then opens the
 * presenter's password dialog.
 */
package com.evvizo.core.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.model.ProductInfoModel;
import com.evvizo.core.model.RegularAssetsModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.presenter.StrongboxTurnoutPresenter;
import com.evvizo.core.util.ToastUtils;

import java.util.ArrayList;

/**
 * Summary:转入年定期
 */
public class StrongboxTurnoutActivity
    extends BaseActivity<StrongboxTurnoutPresenter> {

  @BindView(R.id.tv_rateName)
  public TextView mTvRateName;
  @BindView(R.id.tv_rate)
  public TextView mTvRate;
  @BindView(R.id.tv_describe)
  public TextView mTvDescribe;
  @BindView(R.id.rl_one)
  public RelativeLayout mRlOne;
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.tv_one)
  public TextView mTvOne;
  @BindView(R.id.tv_money)
  public TextView mTvMoney;
  @BindView(R.id.bt_sure)
  public StateButton mBtSure;
  @BindView(R.id.rl_bottom)
  public RelativeLayout mRlBottom;
  /**
   * Filled from the "product_id", "data" and "product_name" extras in initData. productName also
   * feeds the page title and the tracking choice in onViewClicked.
   */
  public String productId;
  public ArrayList<RegularAssetsModel.ListBean> assetList;
  public String productName;

  @Override
  public int getLayoutId() {
    return R.layout.activity_strongbox_turnout;
  }

  @Override
  public StrongboxTurnoutPresenter createPresenter() {
    return new StrongboxTurnoutPresenter();
  }

  @Override
  public void initTitle(View rootView) {
    setCommonTitle(0, productName + "转入年定期", "");
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    GrowingIO.getInstance().setPageName(this, "保险箱/日增息转入年定期界面");
    // The "data" extra must hold a serialized ArrayList of ListBean, or this cast fails. A missing
    // extra leaves assetList null.
    assetList = (ArrayList<RegularAssetsModel.ListBean>) getIntent().getSerializableExtra("data");
    productName = getIntent().getStringExtra("product_name");
    productId = getIntent().getStringExtra("product_id");
    getPresenter().initRecyclerView();
    getPresenter().showTotalMoney();

    getPresenter().loadProductInfo("2", new ResultCallback<ProductInfoModel>() {
      @Override
      public void onSuccess(ProductInfoModel result) {
        // The callback may arrive after the screen has begun closing, so the isFinishing check
        // skips touching views in that case.
        if (!isFinishing()) {
          String rateString;
          // With no extra rate the text is the base rate alone, for example "6.5%". Otherwise it
          // holds both parts, for example "6.5% + 1.2%". formatRateText picks its layout by
          // whether "+" is present.
          if (TextUtils.isEmpty(result.getRate_ext())) {
            rateString = result.getRate_init() + "%";
          } else {
            rateString = result.getRate_init() + "% + " + result.getRate_ext() + "%";
          }
          mTvRate.setText(formatRateText(rateString));
          mTvRateName.setText(result.getHead_content());
          mTvDescribe.setText(result.getFoot_content());
        }
      }

      @Override
      public void onError(Exception e) {
        ToastUtils.show(e.getMessage());
      }
    });

  }

  /**
   * Sizes the rate text in pieces using the x116, x57, x72 and x38 dimensions. For "6.5% + 1.2%"
   * (length 11), lenOne is 5 ("6.5% "), so "6.5" gets x116, "% " gets x57, "+ 1.2" gets x72 and
   * the final "%" gets x38. Without "+", "6.5%" gives "6.5" at x116 and "%" at x57.
   */
  private SpannableString formatRateText(String tex) {
    SpannableString spannableString = new SpannableString(tex);
    int length = spannableString.length();
    if (tex.contains("+")) {
      int lenOne = tex.substring(0, tex.indexOf("+")).length();
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116)),
          0, lenOne - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57)),
          lenOne - 2, lenOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x72)),
          lenOne, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x38)),
          length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    } else {
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x116)),
          0, length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.x57)),
          length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return spannableString;
  }

  /**
   * Only the two listed product names record a tracking event. Any other name skips tracking but
   * still opens the password dialog.
   */
  @OnClick(R.id.bt_sure)
  public void onViewClicked() {
    switch (productName) {
      case "保险箱":
        ClickTracker.trackDailyGainTransferButton("SAFE_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON", productId);
        break;
      case "日增息":
        ClickTracker.trackDailyGainTransferButton("DAILYGAIN_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON", productId);
        break;
    }

      getPresenter().showPasswordDialog();
  }

}
