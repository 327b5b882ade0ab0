package com.evvizo.core.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evvizo.core.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void logoutEndsTheLoginAndClearsTheSessionButKeepsConfigAndPhone() {
        PrefsStore.putValue("token", "t-1");
        PrefsStore.putValue("isLogin", true);
        PrefsStore.putValue("mobile", "13800000000");
        PrefsStore.putValueNotClear(false, "service_phone", "400-000-0000");
        assertTrue(CommonUtil.isLoggedIn());

        PrefsStore.clearPrefs();

        assertFalse(CommonUtil.isLoggedIn());
        assertEquals("", PrefsStore.getString("token", ""));
        assertEquals("13800000000", PrefsStore.getString("mobile", ""));
        assertEquals("400-000-0000", PrefsStore.getStringNotClear(false, "service_phone", ""));
    }
}
