/*
 * Drives the three-panel phone registration flow for RegisterActivity: it checks the mobile
 * number, requests a register SMS code, submits the registration, then routes the signed-in user
 * onward. The panels mRlFirst, mRlSecond and mRlThree are slid together by translationX while the
 * leaving panel fades out and the entering one fades in. Alongside each slide, a progress curve on
 * mBcCurve animates between fixed targets, and progressStep, progressTarget and progressCurrent
 * are shared by the forward and back animations. The step field holds the index for the next
 * forward slide, so slideToStep is called with step and step is incremented afterward, as both
 * network success paths do.
 */
package com.evvizo.core.ui.presenter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.SimpleAnimatorListener;
import com.evvizo.core.event.PayEvent;
import com.evvizo.core.event.RefreshEvent;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ErrorHandlingJsonCallback;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.net.UrlConfig;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.LoginActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.ui.activity.RegisterActivity;
import com.evvizo.core.ui.activity.SafeLoginActivity;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.Logger;
import com.evvizo.core.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<RegisterActivity> {

    /**
     * Index passed to slideToStep for the next forward slide; checkMobileExist resets it to 0
     * before the first slide, and each forward slide is followed by step++.
     */
    public int step;
    /**
     * Duration in milliseconds shared by every slide, fade and progress animator in this
     * presenter.
     */
    public int animDuration = 500;
    /**
     * Number of progress segments reached. animateProgress stops at 3 and animateProgressBack stops
     * at 0. It is set to -1 after registration succeeds.
     */
    public float progressStep = 0;//控制index
    /**
     * End value of the next progress animation; it starts at 2 and moves 2 → 7 → 12 → 21 going
     * forward and back down through the same values in animateProgressBack.
     */
    public float progressTarget = 2;
    /**
     * Value the curve currently shows; each progress animator starts here and copies
     * progressTarget into it when it ends, so the next run continues from where the last one
     * stopped.
     */
    public float progressCurrent = 2;
    /**
     * Last forward progress animator, kept so that submitRegister can cancel it once registration
     * succeeds.
     */
    private ValueAnimator progressAnimator;


    /**
     * 隐藏step
     */
    private void hideStepView(final View view, final boolean forward) {
        // Fades the view's alpha from 1 to 0; the end listener then sets Next buttons according to
        // which panel faded and in which direction.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animator) {
                Logger.logError("NewRegisterPresenter", "RegisterPresenter.onAnimationEnd：动画完成...");
                // The activity may be gone by the time the fade finishes, so stop before touching
                // its views.
                if (getActivity() == null) {
                    return;
                }
                if (forward) { //前进
                    if (view == getActivity().mRlFirst) {
                        Logger.logError("NewRegisterPresenter", "RegisterPresenter.onAnimationEnd：mBtFirstNext  下一步动画完成");
                        getActivity().mBtFirstNext.setEnabled(false);

                    } else if (view == getActivity().mRlSecond) {
                        Logger.logError("NewRegisterPresenter", "RegisterPresenter.onAnimationEnd：mBtSecondNext  下一步动画完成");
                        getActivity().mBtFirstNext.setEnabled(false);

                    } else if (view == getActivity().mRlThree) {
                        getActivity().mBtThreeNext.setEnabled(false);
                        // Fading out the last panel while moving forward closes the registration
                        // screen.
                        getActivity().finish();
                    }
                } else { //回退
                    // Going back re-enables the Next button of the panel being returned to.
                    if (view == getActivity().mRlSecond) {
                        Logger.logError("NewRegisterPresenter", "RegisterPresenter.onAnimationEnd：mBtSecondNext  上一步动画完成");
                        getActivity().mBtFirstNext.setEnabled(true);

                    } else if (view == getActivity().mRlThree) {
                        Logger.logError("NewRegisterPresenter", "RegisterPresenter.onAnimationEnd：mBtThreeNext  上一步动画完成");
                        getActivity().mBtSecondNext.setEnabled(true);
                    }
                }
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }


    /**
     * 检查手机号后请求验证码
     */
    private void checkMobileExist(final String mobile) {
        // Posts user.mobile.exist for the number; the register SMS code is requested only when
        // that call succeeds, and the flow advances only when the SMS request also succeeds, so a
        // failure at either stage leaves the first panel in place.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.mobile.exist");
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            // A failed put is only logged; the request is still sent with whatever fields were
            // set.
            Logger.logException(e);
        }
        PostRequest post = OkGo.post("https://api.example/").tag(getActivity());
        post.execute(new ErrorHandlingJsonCallback<BaseModel<Void>>(jsonObject, false) {
            @Override public void onSuccess(BaseModel<Void> model, Call call, okhttp3.Response response) {
                // Skip if the screen was closed while the request was in flight.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                requestSmsCode(mobile, UrlConfig.SmsType.SMS_REGISTER, new ResultCallback<BaseModel>() {
                    @Override public void onSuccess(BaseModel baseModel) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // Forces the first slide from index 0; with a panel width of 1080px each
                        // panel moves from translationX 0 to 1080. Step then becomes 1, and the
                        // curve advances with restart true, which restarts the activity countdown
                        // when it ends.
                        step = 0;
                        getActivity().mTvSecondPhoneNum.setText(mobile);
                        slideToStep(step);
                        step++;
                        animateProgress(true);
                    }

                    @Override public void onError(Exception e) {
                        getActivity().mBtFirstNext.setEnabled(true);
                    }
                });
            }

            // Re-enable the first Next button that submitMobile disabled so the user can retry.
            @Override public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                getActivity().mBtFirstNext.setEnabled(true);
            }
        });
    }



    /**************************************
     * 手机号验证、验证码验证、注册等动画
     *************************************/
    //移动step
    public void slideToStep(final int step) {
        // All three panels move together from width*step to width*(step+1), which keeps their
        // relative layout; for step 1 and width 1080, each goes from 1080 to 2160.
        ObjectAnimator.ofFloat(getActivity().mRlFirst, "translationX", getActivity().mRlFirst.getWidth() * step, getActivity().mRlFirst
                .getWidth() * (step + 1)).setDuration(animDuration).start();
        ObjectAnimator.ofFloat(getActivity().mRlSecond, "translationX", getActivity().mRlSecond.getWidth() * step, getActivity().mRlSecond
                .getWidth() * (step + 1)).setDuration(animDuration).start();
        ObjectAnimator.ofFloat(getActivity().mRlThree, "translationX", getActivity().mRlThree.getWidth() * step, getActivity().mRlThree
                .getWidth() * (step + 1)).setDuration(animDuration).start();
        // Index 0 swaps the first panel for the second and 1 swaps the second for the third. Index
        // 2 only fades out the third, which finishes the activity through hideStepView, and any
        // other value only slides.
        if (step == 0) {
            hideStepView(getActivity().mRlFirst, true);
            showStepView(getActivity().mRlSecond);
        } else if (step == 1) {
            hideStepView(getActivity().mRlSecond, true);
            showStepView(getActivity().mRlThree);
        } else if (step == 2) {
            hideStepView(getActivity().mRlThree, true);
        }
    }

    /**
     * 显示step
     */
    public void showStepView(final View view) {
        // Fades the view's alpha from 0 to 1 over animDuration; unlike hideStepView it has no end
        // action.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Float value = (Float) valueAnimator.getAnimatedValue();
                view.setAlpha(value);
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

    public void submitRegister(String mobile, String code, String password) {
        // The registration body carries the mobile, SMS code, password, a fixed type value and the
        // device token stored in prefs, which defaults to an empty string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "user.register");
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", code);
            jsonObject.put("password", password);
            jsonObject.put("type", "4");
            jsonObject.put("device_token", PrefsStore.getString("device_token", ""));
        } catch (JSONException e) {
            Logger.logException(e);
        }
        PostRequest post = OkGo.post("https://api.example/").tag(getActivity());
        post.execute(new ErrorHandlingJsonCallback<BaseModel<UserLoginModel>>(jsonObject, false) {
            @Override
            public void onSuccess(BaseModel<UserLoginModel> model, Call call, okhttp3.Response response) {
                // Returns without advancing if the server sent no user data or the screen has
                // closed.
                if (model.getData() == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // Advances the panels from the current step and moves the curve without restarting
                // the countdown, then hides the register form.
                slideToStep(step);
                step++;
                animateProgress(false);
                getActivity().mVgRegister.setVisibility(View.GONE);
                progressStep = -1;
                UserLoginModel user = model.getData();
                saveLoginInfo(user);
                // Stops the forward progress animation started just above.
                if (progressAnimator != null) {
                    progressAnimator.cancel();
                }
                // When the stored visit flag is "1" (default "0"), the user is sent to the URL
                // stored under jydUrlKey and every activity except the web one is finished;
                // otherwise MainActivity is opened.
                if (TextUtils.equals("1", PrefsStore.getString(PrefsStore.PrefKeys.visitJydFlagKey, "0"))) {
                    if (getActivity() != null) {
                        CommonUtil.routeUrl(getActivity(), PrefsStore.getString(PrefsStore.PrefKeys.jydUrlKey, ""));
                    }
                    ActivityStack.getInstance().finishAllExceptWebActivity();
                } else {
                    Intent intent = new Intent(JinrApp.getInstance(), MainActivity.class);
                    // When the screen was opened from the web, only the register and login screens
                    // are closed and a PayEvent is posted; otherwise every activity except
                    // MainActivity is finished.
                    if (TextUtils.equals("from_web", getActivity().fromWeb)) {
                        ActivityStack.getInstance().finishActivitiesOfClass(RegisterActivity.class);
                        ActivityStack.getInstance().finishActivitiesOfClass(SafeLoginActivity.class);
                        ActivityStack.getInstance().finishActivitiesOfClass(LoginActivity.class);
                        cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new PayEvent());
                    } else {
                        ActivityStack.getInstance().finishAllExceptMainActivity();
                    }
                    RegisterActivity activity = getActivity();
                    // The instanceof check routes the start through VdsAgent whenever the activity
                    // is a Context.
                    if(activity  instanceof Context) {
                        VdsAgent.startActivity((Context) activity, intent);
                    }else {
                        activity.startActivity(intent);
                    }
                    cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new RefreshEvent());
                }
            }

            @Override public void onError(Call call, okhttp3.Response response, Exception e) {
                super.onError(call, response, e);
                // Re-enable the final submit button so that registration can be retried.
                getActivity().mBtThreeNext.setEnabled(true);
            }
        });
    }

    public void animateProgress(final boolean restart) {
        // Forward progress stops at three segments; further calls do nothing.
        if (progressStep == 3) {
            return;
        }

        // Each call raises progressStep by one and picks the next target: 2 becomes 7, 7 becomes
        // 12 and 12 becomes 21, while any other value resets to 2.
        progressStep = progressStep + 1;//控制index
        if (progressTarget < 11) {
            progressTarget = progressTarget + 5;
        } else if (progressTarget > 11 && progressTarget < 21) {
            progressTarget = progressTarget + 9;
        } else {
            progressTarget = 2;
        }

        // Runs from progressCurrent to the new target and reports each value with progressStep to
        // the curve; false marks a forward move.
        progressAnimator = ValueAnimator.ofFloat(progressCurrent, progressTarget);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                getActivity().mBcCurve.setProgrelss(value, progressStep, false);
            }
        });
        progressAnimator.addListener(new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animator) {
                progressCurrent = progressTarget;
                // In this class only checkMobileExist passes restart true; submitRegister passes
                // false.
                if (restart) {
                    getActivity().restartCountdown();
                }
                //第一步完成
                if (progressStep == 1) {
                    // Once the first segment is reached, focus moves to the message code field.
                    getActivity().mEtMessage.requestFocus();
                }
            }
        });
        progressAnimator.setDuration(animDuration);
        progressAnimator.start();
    }

    //移动step
    public void slideBackToStep(final int step) {
        // Mirror of slideToStep: the panels slide from width*step to width*(step-1); step 2 with
        // width 1080 moves each panel from 2160 to 1080.
        ObjectAnimator.ofFloat(getActivity().mRlFirst, "translationX", getActivity().mRlFirst.getWidth() * step, getActivity().mRlFirst
                .getWidth() * (step - 1)).setDuration(animDuration).start();
        ObjectAnimator.ofFloat(getActivity().mRlSecond, "translationX", getActivity().mRlSecond.getWidth() * step, getActivity().mRlSecond
                .getWidth() * (step - 1)).setDuration(animDuration).start();
        ObjectAnimator.ofFloat(getActivity().mRlThree, "translationX", getActivity().mRlThree.getWidth() * step, getActivity().mRlThree
                .getWidth() * (step - 1)).setDuration(animDuration).start();
        // Step 1 returns to the first panel and step 2 to the second. Step 3 restores the register
        // form, hides the success view and fades the third panel back in, and other values only
        // slide.
        if (step == 1) {
            hideStepView(getActivity().mRlSecond, false);
            showStepView(getActivity().mRlFirst);
        } else if (step == 2) {
            hideStepView(getActivity().mRlThree, false);
            showStepView(getActivity().mRlSecond);
        } else if (step == 3) {
            getActivity().mVgRegister.setVisibility(View.VISIBLE);
            getActivity().mRlSuccess.setVisibility(View.GONE);
            showStepView(getActivity().mRlThree);
        }
    }

    public void submitMobile(String mobile) {
        // An invalid number only shows a toast and sends nothing.
        if (!CommonUtil.isPhoneNumber(mobile)) {
            ToastUtils.showToast("您输入的电话号码不正确");
            return;
        }
        // The number is saved under "mobile" before the check runs, and the Next button stays
        // disabled until an error path in checkMobileExist re-enables it.
        PrefsStore.putValue("mobile", (Object) mobile);
        getActivity().mBtFirstNext.setEnabled(false);
        checkMobileExist(mobile);
    }

    public void animateProgressBack() {
        // Nothing to undo at zero segments.
        if (progressStep == 0) {
            return;
        }

        // Steps the target back, so 21 becomes 12, 12 becomes 7 and 7 becomes 2: values over 20
        // lose 9, values between 2 and 13 lose 5, and anything else becomes 2.
        progressStep = progressStep - 1;//控制index
        if (progressTarget > 20) {
            progressTarget = progressTarget - 9;
        } else if (progressTarget > 2 && progressTarget < 13) {
            progressTarget = progressTarget - 5;
        } else {
            progressTarget = 2;
        }

        // This animator is local, and true tells the curve the move is backward; its end only
        // updates progressCurrent.
        ValueAnimator animator = ValueAnimator.ofFloat(progressCurrent, progressTarget);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                getActivity().mBcCurve.setProgrelss(value, progressStep, true);
            }
        });
        animator.addListener(new SimpleAnimatorListener() {
            @Override public void onAnimationEnd(Animator animation) {
                progressCurrent = progressTarget;
            }
        });
        animator.setDuration(animDuration);
        animator.start();
    }

}
