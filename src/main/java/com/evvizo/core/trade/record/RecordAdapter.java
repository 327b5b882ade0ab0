package com.evvizo.core.trade.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvizo.core.utils.TwoLineAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.Record;

/**
 * Rows of the trade records: what, how much and its state, with the time; a tap opens the
 * purchase (type 1) or withdrawal details.
 */
public class RecordAdapter extends TwoLineAdapter<Record> {

    public RecordAdapter(Context context, List<Record> data) {
        super(context, data);
    }

    public RecordAdapter(Context context, List<Record> data, String typeKey) {
        super(context, data);
    }

    @Override
    protected void bind(Record item, TextView title, TextView value, TextView note) {
        title.setText(item.getNewtext());
        note.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(item.getJyTime())));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Record record = data.get(position);
                Intent intent = new Intent(context, record.getTransType() == 1 ? RecordPurchase.class : RecordGetCash.class);
                intent.putExtra("Record", record);
                context.startActivity(intent);
            }
        });
        return row;
    }
}
