package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of a list dialog, each a key and the text that shows (its second field).
 */
public class CardListAdapter extends BaseAdapter {
    private final Context context;
    private String[][] rows = new String[0][];

    public CardListAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[][] rows) {
        this.rows = rows != null ? rows : new String[0][];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(32, 28, 32, 28);
        row.setText(rows[position][1]);
        return row;
    }
}
