/*
 * Uses ButterKnife to bind the ad screen's views. It looks up img_live, time_down and
 * time_down_lay in the source layout and stores them in the activity's fields. The image and the
 * skip text each get a DebouncingOnClickListener that calls onViewClicked with the view that was
 * tapped. time_down_lay is bound with no listener. unbind clears all three fields and removes both
 * listeners.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;

public class AdvertisementActivity_ViewBinding<T extends AdvertisementActivity> extends BaseActivity_ViewBinding<T> {

  private View imgLiveView;

  private View timeDownView;

  public AdvertisementActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view = Utils.findRequiredView(source, R.id.img_live, "field 'mImgLive' and method 'onViewClicked'");
    target.mImgLive = Utils.castView(view, R.id.img_live, "field 'mImgLive'", ImageView.class);
    imgLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on so that onViewClicked can pick the action by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_down, "field 'mTimeDown' and method 'onViewClicked'");
    target.mTimeDown = Utils.castView(view, R.id.time_down, "field 'mTimeDown'", TextView.class);
    // Kept, like imgLiveView, so unbind can remove this view's listener.
    timeDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field, with no click handling.
    target.mTimeDownLay = Utils.findRequiredViewAsType(source, R.id.time_down_lay, "field 'mTimeDownLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
        target.mImgLive = null;
        target.mTimeDown = null;
        target.mTimeDownLay = null;

    // Removing the listeners stops the views from holding on to the target after unbind.
    imgLiveView.setOnClickListener(null);
    imgLiveView = null;
    timeDownView.setOnClickListener(null);
    timeDownView = null;
  }
}
