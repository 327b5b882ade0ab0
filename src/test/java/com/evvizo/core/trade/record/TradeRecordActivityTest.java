package com.evvizo.core.trade.record;

import static com.evvizo.core.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioGroup;

import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.trade.OldAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An account's trade records: the money put in is listed, the money taken out (none) is empty,
 * and a record opens its details from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordActivityTest {

    @Test
    public void listsTheRecordsAndOpensOne() throws Exception {
        OldAccount.create("1000");
        Intent start = new Intent().putExtra("in", 2).putExtra("out", 5).putExtra("type", "all").putExtra("name", "余额");
        final TradeRecordActivity activity = Robolectric.buildActivity(TradeRecordActivity.class, start).setup().get();
        assertTrue(waitUntil(() -> activity.records.size() == 1, 20000));

        RadioGroup filter = activity.findViewById(R.id.radioGroup);
        filter.getChildAt(1).performClick();
        assertTrue(waitUntil(() -> activity.records.isEmpty() && activity.recordList.getHeaderViewsCount() == 2, 20000));
        filter.getChildAt(0).performClick();
        assertTrue(waitUntil(() -> activity.records.size() == 1, 20000));

        activity.adapter.getView(0, null, activity.recordList).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordPurchase.class.getName(), details.getComponent().getClassName());
        final RecordPurchase detail = Screens.start(details);
        assertTrue(waitUntil(() -> "成功".equals(detail.arriveText.getText().toString()), 20000));
    }
}
