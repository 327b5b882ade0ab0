package com.evvizo.core.regular;

import android.content.Context;
import android.widget.TextView;

import com.evvizo.core.utils.TwoLineAdapter;

import java.util.List;

import model.RegularRecode;

/**
 * Rows of a held product's investments: order, principal, state, yield and end date.
 */
public class RegularRecodeAdapter extends TwoLineAdapter<RegularRecode> {

    public RegularRecodeAdapter(Context context, List<RegularRecode> data) {
        super(context, data);
    }

    @Override
    protected void bind(RegularRecode item, TextView title, TextView value, TextView note) {
        title.setText(item.getOrder_no());
        value.setText(item.getLock_principal() + "元  " + item.getText_status());
        note.setText("累计收益" + item.getTotal_yield() + "  到期日" + item.getEnd_text());
    }
}
