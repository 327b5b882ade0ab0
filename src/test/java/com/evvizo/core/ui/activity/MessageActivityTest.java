package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.event.CodeEvent;
import com.evvizo.core.ui.Accounts;
import com.evvizo.stub.server.ApiServer;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xdroidmvp.event.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre: its entries with their unread counts, and a message that opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anEntryOpensItsPageAndClearsItsUnreadCount() throws Exception {
        Accounts.loggedIn();
        List<String> unread = new ArrayList<>();
        BusProvider.getBus().toFlowable(CodeEvent.class).subscribe(e -> unread.add(e.getCode()));
        MessageActivity messages = Screens.start(new Intent(app, MessageActivity.class));
        assertTrue(Screens.waitUntil(() -> messages.mRcv.getAdapter().getItemCount() == 2, 20000));
        // the welcome message of the registration is unread
        assertEquals("1", ((TextView) Account.row(messages.mRcv, 1).findViewById(R.id.tv_messageNum)).getText().toString());

        // the notice has no page: nothing opens
        Account.row(messages.mRcv, 0).performClick();
        assertNull(shadowOf(messages).getNextStartedActivity());

        Account.row(messages.mRcv, 1).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiServer.start() + "/web/messages", page.getStringExtra("web_params"));
        assertEquals("0", unread.get(unread.size() - 1));
        assertTrue(Screens.waitUntil(() -> ApiServer.stats().stream()
                .anyMatch(s -> "SIDERBAR_SECOND_CLICK_AMOUNT".equals(s.optString("place_code"))), 5000));
    }
}
