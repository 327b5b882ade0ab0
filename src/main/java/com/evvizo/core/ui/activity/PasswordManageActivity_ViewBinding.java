/*
 * Connects PasswordManageActivity's six CommonGroupView fields to views in the inflated layout and
 * sends each of their clicks to the activity's onViewClicked. For every id, the constructor looks
 * up the view, casts it into the matching target field, keeps its own reference and attaches a
 * debouncing click listener; unbind reverses each step. The ids and field names here must match
 * the activity's @BindView and @OnClick ids.
 */
package com.evvizo.core.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.CommonGroupView;

public class PasswordManageActivity_ViewBinding<T extends PasswordManageActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Views kept apart from the target's fields so unbind can still detach their listeners after
     * those fields are nulled.
     */
    private View viewChangeLoginPwd;
    private View viewChangeDealPwd;
    private View viewFindBackDealPwd;
    private View viewSignPwd;
    private View viewChangeSignPwd;
    private View viewPrintPwd;

    /**
     * The superclass constructor binds first. Each block below repeats the same four steps for one
     * id: look up the view, cast it into the field, save it and attach a listener.
     */
    public PasswordManageActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        // findRequiredView throws if the id is absent from the layout; the string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.cg_changeLoginPwd, "field 'mCgChangeLoginPwd' and method 'onViewClicked'");
        // castView fails with the same kind of descriptive error if the view is not a
        // CommonGroupView.
        target.mCgChangeLoginPwd = Utils.castView(view, R.id.cg_changeLoginPwd, "field 'mCgChangeLoginPwd'", CommonGroupView.class);
        viewChangeLoginPwd = view;
        // The debouncing listener ignores a click that follows another too closely, then hands the
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cg_changeDealPwd, "field 'mCgChangeDealPwd' and method 'onViewClicked'");
        target.mCgChangeDealPwd = Utils.castView(view, R.id.cg_changeDealPwd, "field 'mCgChangeDealPwd'", CommonGroupView.class);
        viewChangeDealPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cg_FindBackDealPwd, "field 'mCgFindBackDealPwd' and method 'onViewClicked'");
        target.mCgFindBackDealPwd = Utils.castView(view, R.id.cg_FindBackDealPwd, "field 'mCgFindBackDealPwd'", CommonGroupView.class);
        viewFindBackDealPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cg_signPwd, "field 'mCgSignPwd' and method 'onViewClicked'");
        target.mCgSignPwd = Utils.castView(view, R.id.cg_signPwd, "field 'mCgSignPwd'", CommonGroupView.class);
        viewSignPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cg_changeSignPwd, "field 'mCgChangeSignPwd' and method 'onViewClicked'");
        target.mCgChangeSignPwd = Utils.castView(view, R.id.cg_changeSignPwd, "field 'mCgChangeSignPwd'", CommonGroupView.class);
        viewChangeSignPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cg_printPwd, "field 'mCgPrintPwd' and method 'onViewClicked'");
        target.mCgPrintPwd = Utils.castView(view, R.id.cg_printPwd, "field 'mCgPrintPwd'", CommonGroupView.class);
        viewPrintPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the clearing below does not depend on this.target after the
        // superclass unbind runs.
        T target = this.target;
        super.unbind();

        // Nulls the activity's view fields, so any use of them after unbind sees null.
        target.mCgChangeLoginPwd = null;
        target.mCgChangeDealPwd = null;
        target.mCgFindBackDealPwd = null;
        target.mCgSignPwd = null;
        target.mCgChangeSignPwd = null;
        target.mCgPrintPwd = null;

        // Removes each listener before dropping the reference, so the views no longer call back
        // into the activity.
        viewChangeLoginPwd.setOnClickListener(null);
        viewChangeLoginPwd = null;
        viewChangeDealPwd.setOnClickListener(null);
        viewChangeDealPwd = null;
        viewFindBackDealPwd.setOnClickListener(null);
        viewFindBackDealPwd = null;
        viewSignPwd.setOnClickListener(null);
        viewSignPwd = null;
        viewChangeSignPwd.setOnClickListener(null);
        viewChangeSignPwd = null;
        viewPrintPwd.setOnClickListener(null);
        viewPrintPwd = null;
    }
}
