/*
 * Binds the views of the phone-number change screen into fields of a ChangePhoneNumActivity and
 * sends clicks on four buttons to its onViewClicked, then undoes both in unbind. The constructor
 * looks up every view by id under source, so it must run after the layout holding those ids is in
 * place. Each clickable view is also kept in a private field, which is the only way unbind can
 * reach it to detach its listener. unbind nulls those fields as it goes, so a second call would
 * throw a NullPointerException on the first setOnClickListener.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.XEditText;

public class ChangePhoneNumActivity_ViewBinding<T extends ChangePhoneNumActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the click listener from the forget button; the other three View
   * fields do the same for their buttons.
   */
  private View viewBtForget;

  private View viewBtSent;

  private View viewBtNoMessage;

  private View viewBtNext;

  /**
   * target receives the views and source is the root searched by id; a missing id or a view of the
   * wrong class makes the lookup throw, naming the field from the description string.
   */
  public ChangePhoneNumActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", XEditText.class);
    target.mLlFirst = Utils.findRequiredViewAsType(source, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    View view;
    // Lookup and cast are split so the same untyped view can fill the typed field and also be
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.bt_forget, "field 'mBtForget' and method 'onViewClicked'");
    target.mBtForget = Utils.castView(view, R.id.bt_forget, "field 'mBtForget'", Button.class);
    viewBtForget = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four buttons share one handler, and the activity tells them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.mRlOldPassword = Utils.findRequiredViewAsType(source, R.id.rl_oldPassword, "field 'mRlOldPassword'", RelativeLayout.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", XEditText.class);
    target.mRlNewPhone = Utils.findRequiredViewAsType(source, R.id.rl_newPhone, "field 'mRlNewPhone'", RelativeLayout.class);
    target.mTvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'mTvSent'", TextView.class);
    target.mEtPhoneMsg = Utils.findRequiredViewAsType(source, R.id.et_phoneMsg, "field 'mEtPhoneMsg'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_sent, "field 'mBtSent' and method 'onViewClicked'");
    target.mBtSent = Utils.castView(view, R.id.bt_sent, "field 'mBtSent'", Button.class);
    viewBtSent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_noMessage, "field 'mBtNoMessage' and method 'onViewClicked'");
    target.mBtNoMessage = Utils.castView(view, R.id.bt_noMessage, "field 'mBtNoMessage'", Button.class);
    viewBtNoMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'mRlMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'mBtNext' and method 'onViewClicked'");
    target.mBtNext = Utils.castView(view, R.id.bt_next, "field 'mBtNext'", Button.class);
    viewBtNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below stay reachable even if the base
    // clears its own reference.
    ChangePhoneNumActivity target = this.target;
    super.unbind();

    target.mEtPassword = null;
    target.mLlFirst = null;
    target.mBtForget = null;
    target.mRlOldPassword = null;
    target.mEtPhoneNum = null;
    target.mRlNewPhone = null;
    target.mTvSent = null;
    target.mEtPhoneMsg = null;
    target.mBtSent = null;
    target.mBtNoMessage = null;
    target.mRlMessage = null;
    target.mBtNext = null;

    // Removing the listeners drops the anonymous objects that hold target, so a view outliving the
    // activity does not keep it reachable.
    viewBtForget.setOnClickListener(null);
    viewBtForget = null;
    viewBtSent.setOnClickListener(null);
    viewBtSent = null;
    viewBtNoMessage.setOnClickListener(null);
    viewBtNoMessage = null;
    viewBtNext.setOnClickListener(null);
    viewBtNext = null;
  }
}
