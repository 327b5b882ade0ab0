package com.evvizo.core.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvizo.core.R;

import java.util.List;

/**
 * A list of the old screens drawn as two-line rows (title and value, a note under them); each
 * subclass says what of its item goes where.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {

    protected final Context context;
    public List<T> data;

    protected TwoLineAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    protected abstract void bind(T item, TextView title, TextView value, TextView note);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_two_lines, parent, false);
        }
        bind(data.get(position), (TextView) convertView.findViewById(R.id.tv_row_title),
                (TextView) convertView.findViewById(R.id.tv_row_value),
                (TextView) convertView.findViewById(R.id.tv_row_note));
        return convertView;
    }
}
