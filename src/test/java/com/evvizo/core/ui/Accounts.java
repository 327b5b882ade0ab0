package com.evvizo.core.ui;

import static com.evvizo.core.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvizo.core.R;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.trade.OldAccount;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ToastUtils;
import com.evvizo.stub.server.ApiServer;

/**
 * Users of the API stand-in for the current screens: registered with the stand-in's own calls,
 * logged in as LoginPresenter does it (user.login, then the session saved).
 */
public final class Accounts {

    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    private Accounts() {
    }

    /** A fresh stand-in with one registered user; returns the user's session token. */
    public static String register() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        // Robolectric's toasts have no view, which ToastUtils' text toast needs when it first
        // makes its shared toast; the resource form makes it without one, later texts reuse it.
        ToastUtils.showToast(R.string.app_name);
        // Singletons outlive a test's application: the gesture lock of the test before is cleared,
        // and the screens drop a tap that comes within a second of the last one, that test's too.
        GestureLockManager.getInstance(JinrApp.getInstance()).clear();
        nextTap();
        OldAccount.call(null, "sms.send", "mobile", PHONE, "type", "1");
        return OldAccount.call(null, "user.register", "mobile", PHONE, "password", PASSWORD,
                "code", ApiServer.lastSmsCode(PHONE)).getString("token");
    }

    /**
     * Waits until the screens take a tap again: they drop one that comes within a second of the
     * last (CommonUtil.isFastClick, by the wall clock), and their click bindings take one only
     * after the main looper ran.
     */
    public static void nextTap() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the user and logs in through BasePresenter; the app then holds the session. */
    public static void loggedIn() throws Exception {
        register();
        final BasePresenter presenter = new BasePresenter();
        presenter.login(PHONE, PASSWORD, new ResultCallback<UserLoginModel>() {
            @Override
            public void onSuccess(UserLoginModel data) {
                presenter.saveLoginInfo(data);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        if (!waitUntil(CommonUtil::isLoggedIn, 5000)) {
            throw new IllegalStateException("login failed");
        }
    }
}
