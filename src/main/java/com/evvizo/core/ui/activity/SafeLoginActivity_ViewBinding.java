/*
 * Connects SafeLoginActivity's fields to the views of its layout and routes five of them to its
 * onViewClicked. The constructor looks up each of the nine views by id in the source view and
 * assigns it to the target. Views that take clicks are also kept in private fields so unbind can
 * detach their listeners. unbind reverses the work: it nulls every bound field on the activity,
 * then clears and drops each stored view's listener.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.RoundProgressBar;
import com.evvizo.core.customize.XEditText;

public class SafeLoginActivity_ViewBinding<T extends SafeLoginActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * Kept only for views that get a click listener, so unbind can remove what it set. Views bound
   * for display only need no such field.
   */
  private View imageBackView;
  private View rlRegistView;
  private View tvSendmsgView;
  private View tvNomassageView;
  private View btLoginView;

  public SafeLoginActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView fails if the view is not of the expected type. A layout change therefore breaks
    // binding at once instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = Utils.castView(view, R.id.image_back, "field 'mImageBack'", ImageView.class);
    imageBackView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been released. It then passes the tapped view to onViewClicked, whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_regist, "field 'mRlRegist' and method 'onViewClicked'");
    target.mRlRegist = Utils.castView(view, R.id.rl_regist, "field 'mRlRegist'", RelativeLayout.class);
    rlRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The edit fields, the progress bar and the send container are bound without listeners because
    // onViewClicked does not handle their ids.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", XEditText.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", MyRegistEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sendmsg, "field 'mTvSendmsg' and method 'onViewClicked'");
    target.mTvSendmsg = Utils.castView(view, R.id.tv_sendmsg, "field 'mTvSendmsg'", TextView.class);
    tvSendmsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPbRound = Utils.findRequiredViewAsType(source, R.id.pb_round, "field 'mPbRound'", RoundProgressBar.class);
    target.mRlSendmsg = Utils.findRequiredViewAsType(source, R.id.rl_sendmsg, "field 'mRlSendmsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nomassage, "field 'mTvNomassage' and method 'onViewClicked'");
    target.mTvNomassage = Utils.castView(view, R.id.tv_nomassage, "field 'mTvNomassage'", TextView.class);
    tvNomassageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mBtLogin' and method 'onViewClicked'");
    target.mBtLogin = Utils.castView(view, R.id.bt_login, "field 'mBtLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured in a local before super.unbind(), so the fields below can still be
    // cleared whatever the base class does to its own reference.
    T target = this.target;
    super.unbind();
    target.mImageBack = null;
    target.mRlRegist = null;
    target.mEtPhoneNum = null;
    target.mEtMessage = null;
    target.mTvSendmsg = null;
    target.mPbRound = null;
    target.mRlSendmsg = null;
    target.mTvNomassage = null;
    target.mBtLogin = null;

    // After the listeners are cleared and the stored views nulled, unbind works only once. A
    // second call would dereference the nulled fields.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    rlRegistView.setOnClickListener(null);
    rlRegistView = null;
    tvSendmsgView.setOnClickListener(null);
    tvSendmsgView = null;
    tvNomassageView.setOnClickListener(null);
    tvNomassageView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
  }
}
