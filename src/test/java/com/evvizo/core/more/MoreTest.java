package com.evvizo.core.more;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.MyWebViewActivity;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.jinrapp.JinrApp;
import com.evvizo.core.my_change.GiftActivity;
import com.evvizo.core.my_change.WebViewActivity;
import com.evvizo.core.regist.EntranceActivity;
import com.evvizo.core.trade.OperationsAcitivity;
import com.evvizo.core.ui.ConfirmDialog;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.core.util.CommonUtil;

import model.Feddbackinfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old "more" screen, its pages and the feedback detail, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void moreSharesChecksForUpdatesLeadsToItsPagesAndLogsOutOnceConfirmed() throws Exception {
        Account.create();
        Screens.start(new Intent(JinrApp.getInstance(), MainActivity.class));
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertTrue(waitUntil(() -> more.moneyText.getText().toString().matches("[\\d.]+"), 20000));

        more.findViewById(R.id.the_more_rl2).performClick();
        assertTrue(waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 20000));
        more.findViewById(R.id.the_more_fx).performClick();
        assertTrue(waitUntil(() -> more.shareObj != null, 20000));
        int[] rows = {R.id.the_more_rl1, R.id.the_more_cqwenti, R.id.operation_layout};
        Class<?>[] pages = {AboutUsActivity.class, CjWentiActivity.class, OperationsAcitivity.class};
        for (int i = 0; i < rows.length; i++) {
            more.findViewById(rows[i]).performClick();
            assertEquals(pages[i].getName(), started(more));
        }

        more.findViewById(R.id.btn_logout).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        assertTrue(CommonUtil.isLoggedIn());
        more.findViewById(R.id.btn_logout).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertFalse(CommonUtil.isLoggedIn());
        more.findViewById(R.id.btn_logout).performClick();
        assertEquals(EntranceActivity.class.getName(), started(more));
    }

    @Test
    public void theOldWebScreensLoadTheirPages() {
        Intent page = new Intent().putExtra("url", "http://127.0.0.1/web/page").putExtra("title", "页面");
        Object[][] screens = {
                {AboutUsActivity.class, "/Edition3/about2"}, {CjWentiActivity.class, "https://api.company.example/Appm/Edition3/question2"},
                {OperationsAcitivity.class, "https://api.company.example/Appm/Edition3/operation2"}, {MyWebViewActivity.class, "/web/page"},
                {GiftActivity.class, "/web/page"}, {WebViewActivity.class, "/web/page"}};
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0], new Intent(page)).setup().get();
            String url = shadowOf(webView(activity.getWindow().getDecorView())).getLastLoadedUrl();
            assertTrue(screen[0] + " " + url, url.endsWith((String) screen[1]));
        }
    }

    @Test
    public void theFeedbackDetailShowsTheProblemAndHidesAMissingPicture() {
        Feddbackinfo feedback = new Feddbackinfo();
        feedback.problem = "提现没有到账";
        feedback.image = "xxx";
        feedback.imgSite = "";
        Detial_fbckActivity detail = Robolectric.buildActivity(Detial_fbckActivity.class,
                new Intent().putExtra("feedback", feedback)).setup().get();
        assertTrue(Screens.texts(detail).contains("提现没有到账"));
        assertEquals(View.GONE, detail.findViewById(R.id.img_pic).getVisibility());
    }
}
