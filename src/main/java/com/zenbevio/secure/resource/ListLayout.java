package com.zenbevio.secure.resource;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list filling a dialog; the list has the id IdRes.list.
 */
public class ListLayout extends LinearLayout {
    public ListLayout(Context context) {
        super(context);
        ListView list = new ListView(context);
        list.setId(IdRes.list);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
