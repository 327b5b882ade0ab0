/*
 * A ScrollView with no added behaviour; MainScrollLayout reads its scroll position to decide when
 * a pull gesture belongs to this outer scroller.
 */
package com.evvizo.core.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MainScrollView extends ScrollView{

    public MainScrollView(Context context) {
        super(context);
    }

    public MainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
