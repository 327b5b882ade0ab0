package com.evvizo.core;

import android.app.Activity;
import android.content.Intent;

import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.core.ui.activity.ImageActivity;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): the API server stand-in, then the application class and the launcher under
 * Robolectric, following the launcher's routing and printing each screen with its visible texts.
 * Not part of the test run (the name doesn't match surefire's test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("API server stand-in: " + ApiServer.startForApp());
        if (!Boolean.parseBoolean(System.getProperty("start.firstRun", "true"))) {
            PrefsStore.putValue("isFirst_openApp", false);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ImageActivity.class);
        for (int i = 0; i < 5 && intent != null; i++) {
            Activity screen = Screens.start(intent);
            System.out.println("== " + screen.getClass().getName());
            Intent next = Screens.waitForNext(screen, 20000);
            for (String text : Screens.texts(screen)) {
                System.out.println("   " + text);
            }
            intent = next;
        }
    }
}
