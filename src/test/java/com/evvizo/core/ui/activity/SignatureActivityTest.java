package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.util.ToastUtils;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A contract page asks for a hand-written signature; its uploaded image's address comes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theSignatureIsUploadedAndItsAddressHandedBackToThePage() {
        ApiServer.startForApp();
        ApiServer.reset();
        ToastUtils.showToast(R.string.app_name); // makes the shared toast, as Account does
        String page = "http://127.0.0.1/web/contract?id=7";
        WebActivity web = Screens.start(new Intent(app, WebActivity.class).putExtra("web_params", page));
        WebView view = web.findViewById(R.id.progressWebView);
        ((JinrWebInterface) shadowOf(view).getJavascriptInterface("Jinr")).pushSignature(page);
        ShadowActivity.IntentForResult asked = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(2, asked.requestCode);
        SignatureActivity signature = Screens.start(asked.intent);

        // nothing drawn yet: confirm and submit both refuse
        Account.tap(signature.mBtnConfirm);
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        Account.tap(signature.mBtnSubmit);
        assertEquals("个人手写签名未完成或服务协议未同意，暂时无法提交", ShadowToast.getTextOfLatestToast());

        long t = SystemClock.uptimeMillis();
        signature.mSignatureView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        signature.mSignatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 60, 0));
        signature.mSignatureView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 60, 0));
        Account.tap(signature.mBtnConfirm);
        Account.tap(signature.mBtnSubmit);
        assertTrue(Screens.waitUntil(signature::isFinishing, 20000));

        ShadowActivity shadow = shadowOf(signature);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String signed = shadow.getResultIntent().getStringExtra("url");
        assertTrue(signed, signed.startsWith(page + "&relative_path=/upload/"));
        shadowOf(web).receiveResult(asked.intent, Activity.RESULT_OK, shadow.getResultIntent());
        assertEquals(signed, shadowOf(view).getLastLoadedUrl());
        assertFalse(web.isFinishing());
    }
}
