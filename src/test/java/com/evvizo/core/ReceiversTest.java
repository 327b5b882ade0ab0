package com.evvizo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evvizo.core.ui.activity.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receiver and the WeChat registration receiver, reached by their broadcasts as declared. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOpenedNotificationOpensTheHomeWithItsTypeAndIdAndOneWithoutNothing() {
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"msg_type\":\"2\",\"news_id\":\"15\"}");
        Intent home = broadcast(opened);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("2", home.getStringExtra("type"));
        assertEquals("15", home.getStringExtra("id"));

        assertNull(broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}")));
    }

    @Test
    public void weChatsRefreshBroadcastReachesTheRegistration() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertTrue(shadowOf(app).getReceiversForIntent(refresh).get(0) instanceof AppRegister);
        assertNull(broadcast(refresh));
    }
}
