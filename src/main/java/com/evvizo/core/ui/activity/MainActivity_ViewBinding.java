/*
 * Binds MainActivity's views once its layout is set. Each field is looked up by id in the source
 * view and cast to its declared type, and the menu, assets and more-products views get click
 * listeners that forward to onViewClicked. Those three clickable views are kept in fields so
 * unbind can remove their listeners; unbind also nulls every bound field on the activity.
 */
package com.evvizo.core.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.MenuRightView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener, and cleared there.
   */
  private View ivAssetsView;

  private View imgMoreView;

  private View rlMenuView;

  /**
   * The base constructor runs first, so the base class's own views are bound before these fields.
   */
  public MainActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type, so a layout edit that drops or retypes one of these ids fails at bind time rather than
    // later.
    target.mTvWealTime = Utils.findRequiredViewAsType(source, R.id.tv_weal_time, "field 'mTvWealTime'", TextView.class);
    target.mTvWealName = Utils.findRequiredViewAsType(source, R.id.tv_weal_name, "field 'mTvWealName'", TextView.class);
    target.mTvWealFrom = Utils.findRequiredViewAsType(source, R.id.tv_weal_from, "field 'mTvWealFrom'", TextView.class);
    target.mTvWealMsg = Utils.findRequiredViewAsType(source, R.id.tv_weal_msg, "field 'mTvWealMsg'", TextView.class);
    target.mRlWeal = Utils.findRequiredViewAsType(source, R.id.rl_weal, "field 'mRlWeal'", RelativeLayout.class);
    target.mTvUnitOne = Utils.findRequiredViewAsType(source, R.id.tv_unit_one, "field 'mTvUnitOne'", TextView.class);
    target.mTvUnitTwo = Utils.findRequiredViewAsType(source, R.id.tv_unit_two, "field 'mTvUnitTwo'", TextView.class);
    target.mTvWealMoney = Utils.findRequiredViewAsType(source, R.id.tv_weal_money, "field 'mTvWealMoney'", TextView.class);
    target.mTvNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_noticeNum, "field 'mTvNoticeNum'", TextView.class);
    // For clickable views, lookup and cast are separate steps because the plain View is also
    // needed to attach the listener and to keep for unbind.
    View view = Utils.findRequiredView(source, R.id.rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
    target.mRlMenu = Utils.castView(view, R.id.rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    rlMenuView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // dispatching; onViewClicked then applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_assets, "field 'mIvAssets' and method 'onViewClicked'");
    target.mIvAssets = Utils.castView(view, R.id.iv_assets, "field 'mIvAssets'", ImageView.class);
    ivAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'mImgMore' and method 'onViewClicked'");
    target.mImgMore = Utils.castView(view, R.id.img_more, "field 'mImgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mImgWeal = Utils.findRequiredViewAsType(source, R.id.img_weal, "field 'mImgWeal'", ImageView.class);
    target.mImgManyMessage = Utils.findRequiredViewAsType(source, R.id.img_manyMessage, "field 'mImgManyMessage'", ImageView.class);
    target.mMenuLayout = Utils.findRequiredViewAsType(source, R.id.menuLayout, "field 'mMenuLayout'", MenuRightView.class);
    target.mRcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'mRcv'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mHLinearLayout = Utils.findRequiredViewAsType(source, R.id.hLinearLayout, "field 'mHLinearLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", HorizontalScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // vWeal is bound as a plain View, with no cast.
    target.vWeal = Utils.findRequiredView(source, R.id.vWeal, "field 'vWeal'");
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the fields below can be cleared
    // whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the view tree; code that touches them
    // after unbind sees null.
    target.mTvWealTime = null;
    target.mTvWealName = null;
    target.mTvWealFrom = null;
    target.mTvWealMsg = null;
    target.mRlWeal = null;
    target.mTvUnitOne = null;
    target.mTvUnitTwo = null;
    target.mTvWealMoney = null;
    target.mTvNoticeNum = null;
    target.mRlMenu = null;
    target.mIvAssets = null;
    target.mTabLayout = null;
    target.mImgMore = null;
    target.mViewPager = null;
    target.mImgWeal = null;
    target.mImgManyMessage = null;
    target.mMenuLayout = null;
    target.mRcv = null;
    target.mSmartRefreshLayout = null;
    target.mHLinearLayout = null;
    target.mScrollView = null;
    target.mTvTitle = null;
    target.vWeal = null;

    // Each saved view loses its listener before its reference is dropped.
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
    ivAssetsView.setOnClickListener(null);
    ivAssetsView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
  }
}
