package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.interf.JinrWebInterface;
import com.evvizo.core.model.ProductListModel;
import com.evvizo.core.prefs.PrefsStore;
import com.evvizo.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The strongbox's welfare page: opened from the strongbox under the saved web base, with the bridge, closed by its button. */
@RunWith(RobolectricTestRunner.class)
public class StrongboxWealWebActivityTest {

    @Test
    public void theWelfarePageOpensUnderTheWebBaseAndItsButtonClosesIt() throws Exception {
        Account.create("1000", "3", "200");
        String webBase = ApiServer.start() + "/web/";
        PrefsStore.putValueNotClear(false, "web_base", webBase);
        ProductListModel.ListBean product = new ProductListModel.ListBean();
        product.setProductid("3");
        product.setProduct_name("保险箱");
        product.setIs_open("1");
        StrongboxActivity strongbox = Screens.start(new Intent(RuntimeEnvironment.getApplication(), StrongboxActivity.class)
                .putExtra("data", product));
        assertTrue(Screens.waitUntil(() -> strongbox.mTvOrderNum.getText().length() > 0, 20000));

        Account.tap(strongbox.findViewById(R.id.tv_why));
        Intent weal = shadowOf(strongbox).getNextStartedActivity();
        // a second tap at once opens no second page
        Account.tapAgain(strongbox.findViewById(R.id.tv_why));
        assertNull(shadowOf(strongbox).getNextStartedActivity());

        StrongboxWealWebActivity page = Screens.start(weal);
        WebView view = page.findViewById(R.id.webView);
        assertEquals(webBase + "strongbox_weal", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("Jinr") instanceof JinrWebInterface);
        page.findViewById(R.id.rl_sure).performClick();
        assertTrue(page.isFinishing());
    }
}
