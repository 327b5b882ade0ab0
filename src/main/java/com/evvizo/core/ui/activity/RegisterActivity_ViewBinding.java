/*
 * Connects RegisterActivity's annotated fields to views inside a source view, looked up by id, and
 * routes nine of those views to onViewClicked. The constructor runs the base binding first and
 * then looks up each id in turn, assigning the typed view to the activity field. For clickable ids
 * it also stores the raw view in a private field and attaches a debouncing listener. unbind
 * reverses this: it nulls every activity field, detaches each stored listener and drops the stored
 * views.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.BezierCurve;
import com.evvizo.core.customize.MyRegistEditText;
import com.evvizo.core.customize.RegisterViewGroup;
import com.evvizo.core.customize.RoundProgressBar;
import com.evvizo.core.customize.XEditText;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Raw views of the clickable ids, kept so unbind can remove their listeners; each is the same
   * object that castView hands to the matching activity field.
   */
  private View imageBackView;

  private View rlOkView;

  private View tvProtocolView;

  private View btFirstNextView;

  private View tvSendAgainView;

  private View tvNoMassageView;

  private View btSecondNextView;

  private View tvLookView;

  private View btThreeNextView;

  /**
   * Every lookup uses a required-view helper, so a layout missing any of these ids fails at bind
   * time with an exception built from the description string naming the field, instead of leaving
   * that field null.
   */
  public RegisterActivity_ViewBinding(final T target, View source) {
    // The base binding runs before any field here is assigned.
    super(target, source);

    // Scratch variable: each clickable lookup assigns it inside the castView call, so the same
    // view can be saved and given a listener on the next lines.
    View view;
    // castView checks the found view against ImageView, and the second description names the field
    // if the type does not match.
    target.mImageBack = Utils.castView(view = Utils.findRequiredView(source, R.id.image_back, "field 'mImageBack' and method 'onViewClicked'"), R.id.image_back, "field 'mImageBack'", ImageView.class);
    imageBackView = view;
    // Each listener forwards the clicked view to onViewClicked, where its id picks the branch;
    // ButterKnife's debouncing wrapper filters repeated clicks before that method's own fast-click
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling use findRequiredViewAsType, which does the lookup and the type
    // check in one call and keeps no extra reference.
    target.mBcCurve = Utils.findRequiredViewAsType(source, R.id.bc_curve, "field 'mBcCurve'", BezierCurve.class);
    target.mRlOne = Utils.findRequiredViewAsType(source, R.id.rl_one, "field 'mRlOne'", RelativeLayout.class);
    target.mImageGoldlogo = Utils.findRequiredViewAsType(source, R.id.image_goldlogo, "field 'mImageGoldlogo'", ImageView.class);
    target.mTvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // rl_ok gets the same forwarding listener as the other clickable views.
    target.mRlOk = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_ok, "field 'mRlOk' and method 'onViewClicked'"), R.id.rl_ok, "field 'mRlOk'", RelativeLayout.class);
    rlOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'mRlSuccess'", RelativeLayout.class);
    target.mTvFirstTop = Utils.findRequiredViewAsType(source, R.id.tv_firstTop, "field 'mTvFirstTop'", TextView.class);
    // Bound as XEditText, the type whose separator and pattern methods initData calls.
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'mEtPhoneNum'", XEditText.class);
    target.mRlFirstTop = Utils.findRequiredViewAsType(source, R.id.rl_firstTop, "field 'mRlFirstTop'", RelativeLayout.class);
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvProtocol = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol' and method 'onViewClicked'"), R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBtFirstNext = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_firstNext, "field 'mBtFirstNext' and method 'onViewClicked'"), R.id.bt_firstNext, "field 'mBtFirstNext'", Button.class);
    btFirstNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'mRlFirst'", RelativeLayout.class);
    target.mTvSecondTop = Utils.findRequiredViewAsType(source, R.id.tv_secondTop, "field 'mTvSecondTop'", TextView.class);
    target.mTvSecondPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_secondPhoneNum, "field 'mTvSecondPhoneNum'", TextView.class);
    // The code and password fields are both bound as MyRegistEditText.
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", MyRegistEditText.class);
    // The resend link, whose visibility the countdown toggles against the progress ring.
    target.mTvSendAgain = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_sendAgain, "field 'mTvSendAgain' and method 'onViewClicked'"), R.id.tv_sendAgain, "field 'mTvSendAgain'", TextView.class);
    tvSendAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The round progress bar that countdownHandler redraws every second.
    target.mPbRound = Utils.findRequiredViewAsType(source, R.id.pb_round, "field 'mPbRound'", RoundProgressBar.class);
    target.mRlRunning = Utils.findRequiredViewAsType(source, R.id.rl_running, "field 'mRlRunning'", RelativeLayout.class);
    target.mRlSecondTop = Utils.findRequiredViewAsType(source, R.id.rl_secondTop, "field 'mRlSecondTop'", RelativeLayout.class);
    target.mTvNoMassage = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_noMassage, "field 'mTvNoMassage' and method 'onViewClicked'"), R.id.tv_noMassage, "field 'mTvNoMassage'", TextView.class);
    tvNoMassageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A click forwarded from this Next button starts SMS code verification in onViewClicked.
    target.mBtSecondNext = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_secondNext, "field 'mBtSecondNext' and method 'onViewClicked'"), R.id.bt_secondNext, "field 'mBtSecondNext'", Button.class);
    btSecondNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlSecond = Utils.findRequiredViewAsType(source, R.id.rl_second, "field 'mRlSecond'", RelativeLayout.class);
    target.mTvThreeTop = Utils.findRequiredViewAsType(source, R.id.tv_threeTop, "field 'mTvThreeTop'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", MyRegistEditText.class);
    target.mTvLook = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_look, "field 'mTvLook' and method 'onViewClicked'"), R.id.tv_look, "field 'mTvLook'", TextView.class);
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlThreeTop = Utils.findRequiredViewAsType(source, R.id.rl_threeTop, "field 'mRlThreeTop'", RelativeLayout.class);
    // A click forwarded from the final Next button submits the registration.
    target.mBtThreeNext = Utils.castView(view = Utils.findRequiredView(source, R.id.bt_threeNext, "field 'mBtThreeNext' and method 'onViewClicked'"), R.id.bt_threeNext, "field 'mBtThreeNext'", Button.class);
    btThreeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlThree = Utils.findRequiredViewAsType(source, R.id.rl_three, "field 'mRlThree'", RelativeLayout.class);
    // The panel container is bound last, after every view inside the panels.
    target.mVgRegister = Utils.findRequiredViewAsType(source, R.id.vg_register, "field 'mVgRegister'", RegisterViewGroup.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind(), so the clears below still reach the
    // activity whatever the base call does to this.target.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the activity's references to the layout's views.
    target.mImageBack = null;
    target.mBcCurve = null;
    target.mRlOne = null;
    target.mImageGoldlogo = null;
    target.mTvSuccess = null;
    target.mLlSuccess = null;
    target.mTvTime = null;
    target.mRlOk = null;
    target.mRlSuccess = null;
    target.mTvFirstTop = null;
    target.mEtPhoneNum = null;
    target.mRlFirstTop = null;
    target.mTvOne = null;
    target.mTvProtocol = null;
    target.mBtFirstNext = null;
    target.mRlFirst = null;
    target.mTvSecondTop = null;
    target.mTvSecondPhoneNum = null;
    target.mEtMessage = null;
    target.mTvSendAgain = null;
    target.mPbRound = null;
    target.mRlRunning = null;
    target.mRlSecondTop = null;
    target.mTvNoMassage = null;
    target.mBtSecondNext = null;
    target.mRlSecond = null;
    target.mTvThreeTop = null;
    target.mEtPassword = null;
    target.mTvLook = null;
    target.mRlThreeTop = null;
    target.mBtThreeNext = null;
    target.mRlThree = null;
    target.mVgRegister = null;

    // Detaching each listener removes the view's path back to the target that the anonymous
    // listener captured; the stored view is needed to do that, so it is cleared only afterwards.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    rlOkView.setOnClickListener(null);
    rlOkView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    btFirstNextView.setOnClickListener(null);
    btFirstNextView = null;
    tvSendAgainView.setOnClickListener(null);
    tvSendAgainView = null;
    tvNoMassageView.setOnClickListener(null);
    tvNoMassageView = null;
    btSecondNextView.setOnClickListener(null);
    btSecondNextView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    btThreeNextView.setOnClickListener(null);
    btThreeNextView = null;
  }
}
