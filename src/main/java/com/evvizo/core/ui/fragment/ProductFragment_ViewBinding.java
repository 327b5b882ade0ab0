/*
 * Connects ProductFragment's annotated view fields to the views of an inflated layout, and routes
 * clicks on the details text and both buttons to its onViewClicked. The constructor fills every
 * field from source and keeps the three clickable views, so unbind can take their listeners off
 * again. unbind then clears all of it and may run only once per binding.
 */
package com.evvizo.core.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.customize.StateButton;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove this view's click listener; the same goes for the two fields
     * below.
     */
    private View detailsView;

    private View turnOutView;

    private View turnInView;

    public ProductFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the id or the view has another type, so
        // a mismatched layout fails here, at bind time.
        target.mTvRateName = Utils.findRequiredViewAsType(source, R.id.tv_rateName, "field 'mTvRateName'", TextView.class);
        target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View. It is
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_details, "field 'mTvDetails' and method 'onViewClicked'");
        target.mTvDetails = Utils.castView(view, R.id.tv_details, "field 'mTvDetails'", TextView.class);
        detailsView = view;
        // The tapped view arrives as p0 and is passed on, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvProductMiddle = Utils.findRequiredViewAsType(source, R.id.tv_productMiddle, "field 'mTvProductMiddle'", TextView.class);
        target.mTvProductLeft = Utils.findRequiredViewAsType(source, R.id.tv_productLeft, "field 'mTvProductLeft'", TextView.class);
        target.mTvProductRight = Utils.findRequiredViewAsType(source, R.id.tv_productRight, "field 'mTvProductRight'", TextView.class);
        target.mTvWeal = Utils.findRequiredViewAsType(source, R.id.tv_weal, "field 'mTvWeal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_turnOut, "field 'mBtTurnOut' and method 'onViewClicked'");
        target.mBtTurnOut = Utils.castView(view, R.id.bt_turnOut, "field 'mBtTurnOut'", StateButton.class);
        turnOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_turnIn, "field 'mBtTurnIn' and method 'onViewClicked'");
        target.mBtTurnIn = Utils.castView(view, R.id.bt_turnIn, "field 'mBtTurnIn'", StateButton.class);
        turnInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here instead of touching a fragment whose views were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRateName = null;
        target.mTvRate = null;
        target.mTvDetails = null;
        target.mTvProductMiddle = null;
        target.mTvProductLeft = null;
        target.mTvProductRight = null;
        target.mTvWeal = null;
        target.mBtTurnOut = null;
        target.mBtTurnIn = null;
        target.mLine = null;

        // Removing the listeners drops the anonymous classes' hold on target, so the view tree no
        // longer refers to the fragment.
        detailsView.setOnClickListener(null);
        detailsView = null;
        turnOutView.setOnClickListener(null);
        turnOutView = null;
        turnInView.setOnClickListener(null);
        turnInView = null;
    }
}
