package com.evvizo.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvizo.core.Account;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.model.SystemInitModel;
import com.evvizo.core.ui.activity.AdvertisementActivity;
import com.evvizo.core.ui.activity.MainActivity;
import com.evvizo.stub.server.ApiServer;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Analytics: a tap on the start-page ad reports the ad and the tap to the server (app.stats), once. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {

    @Test
    public void aTapOnTheStartPageAdIsReportedOnce() throws Exception {
        ApiServer.startForApp();
        ApiServer.reset();
        SystemInitModel init = new Gson().fromJson(Account.call("system.init").toString(), SystemInitModel.class);
        AdvertisementActivity ad = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class)
                .putExtra("data", init));
        Account.tap(ad.findViewById(R.id.img_live));
        // a second tap at once is dropped
        Account.tapAgain(ad.findViewById(R.id.img_live));
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());

        assertTrue(Screens.waitUntil(() -> ApiServer.stats().size() == 2, 20000));
        Screens.waitUntil(() -> false, 500);
        List<JSONObject> stats = ApiServer.stats();
        assertEquals(2, stats.size());
        JSONObject adStat = stats.get(0).has("adid") ? stats.get(0) : stats.get(1);
        JSONObject tapStat = stats.get(0) == adStat ? stats.get(1) : stats.get(0);
        assertEquals("GuangGao_ADVERTISEMENT", adStat.getString("place_code"));
        assertEquals("101", adStat.getString("adid"));
        assertEquals("SPREAD_PAGE_HITS", tapStat.getString("place_code"));
        assertEquals("0", tapStat.getString("product_id"));
    }
}
