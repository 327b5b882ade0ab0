/*
 * Connects SecondBindCardActivity's fields to the views of its layout and routes six of them to
 * its onViewClicked. The constructor finds each of the fourteen views by id in the source view and
 * assigns it to the matching field. For clickable views it also stores the view privately and
 * attaches a debounced listener. unbind nulls all fourteen fields on the activity, then detaches
 * and drops the six stored views.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class SecondBindCardActivity_ViewBinding<T extends SecondBindCardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One field per view that gets a click listener. unbind needs these references to clear the
   * listeners after the activity's own fields are nulled.
   */
  private View imageDeleteView;
  private View rlCardTypeView;
  private View imageNoticeView;
  private View rlChooseView;
  private View tvDealView;
  private View btNextView;

  public SecondBindCardActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredViewAsType both finds and type-checks, failing with the given description if the
    // id is missing or the view has another class. It is used for the views that take no clicks.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvUserId = Utils.findRequiredViewAsType(source, R.id.tv_userId, "field 'mTvUserId'", TextView.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.et_cardNum, "field 'mEtCardNum'", EditText.class);
    // Clickable views are found untyped first, so the same View can be cast for the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.image_delete, "field 'mImageDelete' and method 'onViewClicked'");
    target.mImageDelete = Utils.castView(view, R.id.image_delete, "field 'mImageDelete'", ImageView.class);
    imageDeleteView = view;
    // Each debounced listener forwards the tapped view to onViewClicked, which switches on its id.
    // A click arriving before the previous debounced one is released is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without listeners; taps on this row go to rl_cardType below, not to these views.
    target.mImageCara = Utils.findRequiredViewAsType(source, R.id.image_cara, "field 'mImageCara'", ImageView.class);
    target.mTvCardType = Utils.findRequiredViewAsType(source, R.id.tv_cardType, "field 'mTvCardType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cardType, "field 'mRlCardType' and method 'onViewClicked'");
    target.mRlCardType = Utils.castView(view, R.id.rl_cardType, "field 'mRlCardType'", RelativeLayout.class);
    rlCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_notice, "field 'mImageNotice' and method 'onViewClicked'");
    target.mImageNotice = Utils.castView(view, R.id.image_notice, "field 'mImageNotice'", ImageView.class);
    imageNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", EditText.class);
    target.mImageChoose = Utils.findRequiredViewAsType(source, R.id.image_choose, "field 'mImageChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'mRlChoose' and method 'onViewClicked'");
    target.mRlChoose = Utils.castView(view, R.id.rl_choose, "field 'mRlChoose'", RelativeLayout.class);
    rlChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'mTvDeal' and method 'onViewClicked'");
    target.mTvDeal = Utils.castView(view, R.id.tv_deal, "field 'mTvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for display only; taps on the protocol row go through rl_choose and tv_deal.
    target.mRlProtocol = Utils.findRequiredViewAsType(source, R.id.rl_protocol, "field 'mRlProtocol'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind(), so the target stays available for the nulling below whatever
    // the base class does.
    T target = this.target;
    super.unbind();
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mEtCardNum = null;
    target.mImageDelete = null;
    target.mImageCara = null;
    target.mTvCardType = null;
    target.mRlCardType = null;
    target.mImageNotice = null;
    target.mEtPhoneNum = null;
    target.mImageChoose = null;
    target.mRlChoose = null;
    target.mTvDeal = null;
    target.mRlProtocol = null;
    target.mBtNext = null;

    // After this the stored views are null, so unbind must run at most once.
    imageDeleteView.setOnClickListener(null);
    imageDeleteView = null;
    rlCardTypeView.setOnClickListener(null);
    rlCardTypeView = null;
    imageNoticeView.setOnClickListener(null);
    imageNoticeView = null;
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
