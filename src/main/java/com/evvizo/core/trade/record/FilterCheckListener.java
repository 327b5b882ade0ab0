package com.evvizo.core.trade.record;

import android.widget.RadioGroup;

/**
 * The in/out filter of an account's records: the first button shows the turn-ins, the second
 * the turn-outs; the records reload.
 */
public class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final TradeRecordActivity activity;

    public FilterCheckListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean in = group.indexOfChild(group.findViewById(checkedId)) == 0;
        activity.currentType = in ? activity.inType : activity.outType;
        try {
            activity.loadRecords(0, activity.currentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
