/*
 * Runs the first bank card binding screen. It shows rows for card number, card type, name, user
 * id, phone and agreement, updates them as a CardNumWatcher reports card-number edits, and hands
 * checks, pickers, dialogs and submission to the BindCardPresenter cast from getPresenter.
 * initData focuses the card field, attaches listeners and starts the presenter's watchers, bind
 * event subscription and bank list load; onDestroy disposes that subscription. Clicks go through
 * onViewClicked behind a fast-click check. The user id is entered through an
 * InputUserIdDialogFragment, whose onResult moves focus to the phone field.
 */
package com.evvizo.core.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.tracking.ClickTracker;
import com.evvizo.core.ui.dialog.InputUserIdDialogFragment;
import com.evvizo.core.ui.presenter.BindCardPresenter;
import com.evvizo.core.util.CardNumWatcher;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.SimpleTextWatcher;

/**
 * Serves as both the card-number callback and the user id dialog's result listener, so both report
 * into this one instance.
 */
public class BindCardActivity extends BaseActivity implements CardNumWatcher.CardNumCallback,InputUserIdDialogFragment.UserIdResultListener {
    @BindView(R.id.et_cardNum)
    public EditText mEtCardNum;
    @BindView(R.id.image_delete)
    public ImageView mImageDelete;
    @BindView(R.id.rl_cardHint)
    public RelativeLayout mRlCardHint;
    @BindView(R.id.image_cara)
    public ImageView mImageCara;
    @BindView(R.id.tv_cardType)
    public TextView mTvCardType;
    @BindView(R.id.rl_cardType)
    public RelativeLayout mRlCardType;
    @BindView(R.id.et_userName)
    public EditText mEtUserName;
    @BindView(R.id.rl_userName)
    public RelativeLayout mRlUserName;
    @BindView(R.id.et_userId)
    public EditText mEtUserId;
    @BindView(R.id.image_delete_userid)
    public ImageView mImageDeleteUserid;
    @BindView(R.id.tv_personalNumber)
    public TextView mTvPersonalNumber;
    @BindView(R.id.rl_userId)
    public RelativeLayout mRlUserId;
    @BindView(R.id.rl_userInfoHint)
    public RelativeLayout mRlUserInfoHint;
    @BindView(R.id.tv_phoneNum)
    public TextView mTvPhoneNum;
    @BindView(R.id.image_notice)
    public ImageView mImageNotice;
    @BindView(R.id.et_phoneNum)
    public EditText mEtPhoneNum;
    @BindView(R.id.rl_phoneNum)
    public RelativeLayout mRlPhoneNum;
    @BindView(R.id.image_choose)
    public ImageView mImageChoose;
    @BindView(R.id.rl_choose)
    public RelativeLayout mRlChoose;
    @BindView(R.id.textView17)
    public TextView mTextView17;
    @BindView(R.id.tv_deal)
    public TextView mTvDeal;
    @BindView(R.id.rl_protocol)
    public RelativeLayout mRlProtocol;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.bt_next)
    public Button mBtNext;
    @BindView(R.id.tv_support)
    public TextView mTvSupport;
    @BindView(R.id.tv_weal)
    public TextView mTvWeal;

    /**
     * Latest card text passed to onInputChanged; it stays null until the watcher first reports.
     */
    public String cardNum;
    /**
     * While true, bt_next skips submitBankCard but still records the click.
     */
    public boolean isSubmitting;

    private InputUserIdDialogFragment userIdDialog;
    /**
     * Starts true; each rl_choose click flips it and swaps the checkbox drawable.
     */
    public boolean agreementChecked = true;
    /**
     * When false, a card number shorter than 10 characters leaves every row as it is instead of
     * collapsing to the hint.
     */
    public boolean showCardHint = true;
    public CardNumWatcher cardNumWatcher;
    /**
     * Last 12-character pasted number seen, so an identical paste can return early.
     */
    private String lastCardNum = "";
    private boolean pendingFocus = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindcard;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names the page for GrowingIO, then asks the presenter to raise the keyboard for the card
        // field.
        GrowingIO.getInstance().setPageName(this, "首次绑卡界面");
        ((BindCardPresenter) getPresenter()).showKeyboardDelayed(mEtCardNum);

        // Forces focus onto the card field so typing starts there.
        mEtCardNum.setFocusable(true);
        mEtCardNum.requestFocus();
        mEtCardNum.setFocusableInTouchMode(true);

        // The watcher is created and attached before any other text listener, so the card field
        // reports to onInputChanged from the first edit.
        cardNumWatcher = new CardNumWatcher(mEtCardNum, 1, this);
        mEtCardNum.addTextChangedListener(cardNumWatcher);

        // Html.fromHtml turns the three font tags into one line with a differently colored middle
        // span.
        mTvWeal.setText(Html.fromHtml("<font color = '#333333'>领取</font><font color = '#ee5f50'>1000元</font><font color = '#333333'>体验金</font>"));

        ((BindCardPresenter) getPresenter()).disableSoftInput(mEtUserId);
        // The dialog must exist before et_userId is clicked, because onViewClicked shows this
        // stored instance.
        setupUserIdDialog();
        setupUserIdListeners();
        ((BindCardPresenter) getPresenter()).addInputWatchers();
        ((BindCardPresenter) getPresenter()).subscribeBindEvent();
        ((BindCardPresenter) getPresenter()).loadBankList(BindCardPresenter.TYPE_SERVICE);
    }

    /**
     * Factory behind createPresenter; each call builds a new BindCardPresenter.
     */
    public BindCardPresenter newPresenter() {
        return new BindCardPresenter();
    }

    @Override
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public void initTitle(View titleView) {
        setCommonTitle(View.VISIBLE, "添加银行卡", "");
        // The back arrow opens the presenter's give-up dialog instead of closing the screen;
        // VdsAgent.onClick reports the click to GrowingIO first.
        titleView.findViewById(R.id.imageBack).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((BindCardPresenter) BindCardActivity.this.getPresenter()).showGiveUpDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's bus subscription, when one exists, before base teardown so no
        // later bind event reaches this screen.
        if (((BindCardPresenter) getPresenter()).busSubscription != null) {
            ((BindCardPresenter) getPresenter()).busSubscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Back is not consumed, so normal back handling runs. Delete is consumed. Any other key goes to
     * the default key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean intercept = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                break;
            case KeyEvent.KEYCODE_DEL:
                intercept = true;
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return intercept;
    }

    @OnClick({R.id.tv_support, R.id.image_delete, R.id.rl_cardType, R.id.et_userId, R.id.image_delete_userid, R.id.image_notice, R.id.rl_choose, R.id.tv_deal, R.id.bt_next})
    public void onViewClicked(View view) {
        // CommonUtil.isFastClick gates every branch, and a click it flags is dropped. This check
        // comes on top of the per-view debouncing set up in the binding.
        if (!CommonUtil.isFastClick()) {
            switch (view.getId()) {
                case R.id.tv_support:
                    ((BindCardPresenter) getPresenter()).showSupportBanks();
                    break;
                case R.id.image_delete:
                    mEtCardNum.setText("");
                    mImageDelete.setVisibility(View.INVISIBLE);
                    break;
                case R.id.rl_cardType:
                    ((BindCardPresenter) getPresenter()).showBankPicker();
                    break;
                case R.id.et_userId:
                    // The local shadows the field. A DialogFragment is shown through
                    // VdsAgent.showDialogFragment so GrowingIO sees it; otherwise show is called
                    // directly. Both paths use an empty tag.
                    InputUserIdDialogFragment userIdDialog = this.userIdDialog;
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    String str = "";
                    if (!(userIdDialog instanceof DialogFragment)) {
                        userIdDialog.show(fragmentManager, str);
                        break;
                    }
                    VdsAgent.showDialogFragment((DialogFragment) userIdDialog, fragmentManager, str);

                    break;
                case R.id.image_delete_userid:
                    mEtUserId.setText("");
                    mImageDeleteUserid.setVisibility(View.INVISIBLE);
                    break;
                case R.id.image_notice:
                    ((BindCardPresenter) getPresenter()).showPhoneNumberDialog();
                    break;
                case R.id.rl_choose:
                    // A checked box switches to the unchecked drawable and becomes false; an
                    // unchecked one switches to the chosen drawable and becomes true.
                    if (agreementChecked) {
                        mImageChoose.setImageDrawable(getResources().getDrawable(R.mipmap.unchecked));
                    } else {
                        mImageChoose.setImageDrawable(getResources().getDrawable(R.mipmap.chosen));
                    }
                    agreementChecked = !agreementChecked;
                    break;
                case R.id.tv_deal:
                    // Builds the protocol URL from the stored base, the saved token and an empty
                    // productid. For example, base U and token T open U?token=T&productid=.
                    CommonUtil.routeUrl(BindCardActivity.this, PrefsStore.getStringNotClear(false, "bindcard_protocol", "") + "?token=" + PrefsStore.getString("token", "") + "&productid=");
                    break;
                case R.id.bt_next:
                    // The card is submitted only when all inputs pass checks and no earlier next
                    // step is still running. The click is tracked in every case.
                    if (((BindCardPresenter) getPresenter()).checkInputs() && !isSubmitting) {
                        ((BindCardPresenter) getPresenter()).submitBankCard();
                    }

                    //绑卡下一步按钮点击次数
                    ClickTracker.trackBindButtonClick("BIND_STEP_BUTTON_NEXT");
                    break;
            }
        }
    }

    /**
     * Called by CardNumWatcher with the current card text and a paste flag; length alone decides
     * the layout. Any text shows the delete icon. Ten or more characters show the card type row
     * and hide the hint. Fewer characters, while showCardHint is true, hide the card type, name,
     * user id, info hint, phone and protocol rows and show only the hint. For example, 9
     * characters collapse to the hint, and 10 reveal the card type row.
     */
    @Override
    public void onInputChanged(String strCardNum, boolean hasPasted) {
        cardNum = strCardNum;
        if (strCardNum.length() > 0) {
            mImageDelete.setVisibility(View.VISIBLE);
        } else {
            mImageDelete.setVisibility(View.INVISIBLE);
        }
        if (strCardNum.length() >= 10) {
            mRlCardType.setVisibility(View.VISIBLE);
            mRlCardHint.setVisibility(View.GONE);
            // Only a pasted 12-character number is compared. Repeating the last such paste returns
            // before the log call, and a new one is stored in lastCardNum.
            if (strCardNum.length() == 12) {
                if (hasPasted) {
                    if (cardNum.equals(lastCardNum)) {
                        return;
                    }

                    lastCardNum = cardNum;
                }
            }
        } else {
            if (showCardHint) {
                mRlCardType.setVisibility(View.GONE);
                mRlUserName.setVisibility(View.GONE);
                mRlUserId.setVisibility(View.GONE);
                mRlUserInfoHint.setVisibility(View.GONE);
                mRlPhoneNum.setVisibility(View.GONE);
                mRlProtocol.setVisibility(View.GONE);
                mRlCardHint.setVisibility(View.VISIBLE);
            }
        }
        Logger.e("AddBankActivity", "BindCardActivity.onTextChangeCallback：mCardNum222222 = " + cardNum);
    }

    @Override
    public void onResult(boolean isMoveOn) {
        if (isMoveOn) {
            mEtPhoneNum.setFocusable(true);
            mEtPhoneNum.setFocusableInTouchMode(true);
            mEtPhoneNum.requestFocus();
            ((BindCardPresenter) getPresenter()).showKeyboardDelayed(mEtPhoneNum);
        }
    }

    /**
     * Touching the user id field hides any open keyboard. Returning false lets the touch continue
     * to the field's normal handling, including its click.
     */
    public void setupUserIdListeners() {
        mEtUserId.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 隐藏输入法
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                return false;
            }
        });

        // Keeps the cursor at the end after every change, such as text the dialog sets.
        mEtUserId.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mEtUserId.setSelection(s.length());
            }
        });
    }

    /**
     * Builds the dialog with the user id field and its delete icon, then registers this activity
     * to receive onResult.
     */
    public void setupUserIdDialog() {
        userIdDialog = InputUserIdDialogFragment.newInstance(mEtUserId, mImageDeleteUserid);
        userIdDialog.setOnResultListener(this);
    }
}
