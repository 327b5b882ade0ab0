package com.evvizo.core.customize.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel adapter whose items are text: each item is inflated from itemResourceId (or is a plain
 * TextView when that is -1) and its text view, found by itemTextResourceId, shows getItemText.
 * getItemViews is a list where a subclass records the text views it builds, so a caller can restyle them.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected final Context context;
    protected int itemResourceId;
    protected int itemTextResourceId;
    protected final int currentIndex;
    protected final int selectedTextSize;
    protected final int normalTextSize;
    private final ArrayList<View> itemViews = new ArrayList<>();
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelAdapter(Context context, int itemResourceId, int itemTextResourceId,
                                   int currentIndex, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemResourceId = itemResourceId == 0 ? TEXT_VIEW_ITEM_RESOURCE : itemResourceId;
        this.itemTextResourceId = itemTextResourceId;
        this.currentIndex = currentIndex;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
    }

    protected abstract CharSequence getItemText(int index);

    /**
     * The item view for the index, or null when there is none.
     */
    public abstract View getItem(int index, View convertView, ViewGroup parent);

    /**
     * The index the wheel starts on.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public ArrayList<View> getItemViews() {
        return itemViews;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        View view = getItem(index, convertView, parent);
        return view != null ? view : getEmptyItemView(convertView, parent);
    }

    /**
     * An item of the same size that shows nothing, for the places before the first and after the
     * last item.
     */
    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : getView(itemResourceId, parent);
        TextView textView = getTextView(view, itemTextResourceId);
        if (textView != null) {
            textView.setText("");
        }
        return view;
    }

    public void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(normalTextSize);
        view.setLines(1);
    }

    public TextView getTextView(View view, int textResourceId) {
        if (textResourceId == 0 && view instanceof TextView) {
            return (TextView) view;
        }
        View found = textResourceId != 0 ? view.findViewById(textResourceId) : null;
        return found instanceof TextView ? (TextView) found : null;
    }

    public View getView(int resourceId, ViewGroup parent) {
        if (resourceId == TEXT_VIEW_ITEM_RESOURCE) {
            TextView view = new TextView(context);
            configureTextView(view);
            return view;
        }
        return LayoutInflater.from(context).inflate(resourceId, parent, false);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
