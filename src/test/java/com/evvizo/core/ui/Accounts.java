package com.evvizo.core.ui;

import static com.evvizo.core.Screens.waitUntil;

import com.evvizo.core.Account;
import com.evvizo.core.base.BasePresenter;
import com.evvizo.core.customize.lockview.GestureLockManager;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.model.UserLoginModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.stub.server.ApiServer;

/**
 * A user of the API stand-in with no card yet, for the account screens: registered with the
 * stand-in's own calls, logged in as LoginPresenter does it (user.login, then the session saved).
 */
public final class Accounts {

    public static final String PHONE = Account.MOBILE;
    public static final String PASSWORD = "abc123";

    private Accounts() {
    }

    /** A fresh stand-in with one registered user, and no gesture lock left by the test before. */
    public static void register() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        GestureLockManager.getInstance(JinrApp.getInstance()).clear();
        Account.call("sms.send", "mobile", PHONE, "type", "1");
        Account.call("user.register", "mobile", PHONE, "password", PASSWORD, "code", ApiServer.lastSmsCode(PHONE));
    }

    /** Registers the user and logs in through BasePresenter; the app then holds the session. */
    public static void loggedIn() throws Exception {
        register();
        logIn();
    }

    /** Logs the registered user in through BasePresenter; the app then holds the session. */
    public static void logIn() {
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
        if (!waitUntil(CommonUtil::isLoggedIn, 20000)) {
            throw new IllegalStateException("login failed");
        }
    }
}
