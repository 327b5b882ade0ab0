package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The service chat, opened by a page through the bridge: the chat page asks for a picture to upload. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRobotActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theChatPicksAPictureForThePageAndACancelledPickGivesItNone() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PrefsStore.putValue("mobile", "13800000001");
        WebActivity web = Screens.start(new Intent(app, WebActivity.class).putExtra("web_params", "http://127.0.0.1/web/help"));
        WebView page = web.findViewById(R.id.progressWebView);
        ((JinrWebInterface) shadowOf(page).getJavascriptInterface("Jinr")).pushServiceRobot();
        ServiceRobotActivity chat = Screens.start(shadowOf(web).getNextStartedActivity());
        WebView chatPage = chat.findViewById(R.id.progressWebView);
        assertTrue(shadowOf(chatPage).getLastLoadedUrl().endsWith("&phone=13800000001"));

        WebChromeClient client = shadowOf(chatPage).getWebChromeClient();
        List<Uri[]> given = new ArrayList<>();
        client.onShowFileChooser(chatPage, given::add, null);
        ShadowActivity.IntentForResult chooser = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(10000, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(given.get(0));

        client.onShowFileChooser(chatPage, given::add, null);
        chooser = shadowOf(chat).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/12");
        shadowOf(chat).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertArrayEquals(new Uri[]{picture}, given.get(1));
    }
}
