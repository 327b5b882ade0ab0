/*
 * Binds ScaleViewPagerFragment's image view and sends taps on it to onViewClicked, which takes no
 * arguments. The view is kept in scaleImageView so unbind can remove its listener. unbind clears
 * target first and throws if called a second time.
 */
package com.evvizo.core.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;

public class ScaleViewPagerFragment_ViewBinding<T extends ScaleViewPagerFragment> implements Unbinder {
    protected T target;

    private View scaleImageView;

    public ScaleViewPagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_scale, "field 'mImgScale' and method 'onViewClicked'");
        target.mImgScale = Utils.castView(view, R.id.img_scale, "field 'mImgScale'", ImageView.class);
        scaleImageView = view;
        // The listener holds target, so it stays attached until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgScale = null;

        scaleImageView.setOnClickListener(null);
        scaleImageView = null;
    }
}
