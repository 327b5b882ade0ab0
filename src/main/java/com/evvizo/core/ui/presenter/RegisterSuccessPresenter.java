/*
 * Presenter for RegisterSuccessActivity, adding no behaviour beyond BasePresenter.
 */
package com.evvizo.core.ui.presenter;

import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.ui.activity.RegisterSuccessActivity;

public class RegisterSuccessPresenter extends BasePresenter<RegisterSuccessActivity> {
}
