package com.evvizo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evvizo.core.ui.activity.ImageActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push: the start registers the device's push token, and an opened notification leads to the home. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theStartRegistersTheTokenAndAnOpenedNotificationOpensTheHomeWithItsTypeAndId() {
        ApiServer.startForApp();
        ApiServer.reset();
        String token = JPushInterface.getRegistrationID(app);
        Screens.start(Screens.waitForNext(Screens.start(new Intent(app, ImageActivity.class)), 20000));
        assertTrue(Screens.waitUntil(() -> ApiServer.hasDevice(token), 20000));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the start's own screens
        }

        // a notification that names no message, or carries no extras at all, opens nothing
        app.sendBroadcast(opened("{}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_TITLE, "消息"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(opened("{\"msg_type\":\"2\",\"news_id\":\"17\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("type"));
        assertEquals("17", home.getStringExtra("id"));
    }

    private static Intent opened(String extra) {
        return new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_TITLE, "消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }
}
