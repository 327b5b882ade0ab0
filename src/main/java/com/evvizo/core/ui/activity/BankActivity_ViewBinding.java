/*
 * Binds the bank card screen's views into a BankActivity and forwards clicks on the unbind row to
 * the no-argument onViewClicked. Each view is looked up as required, so a missing id or a wrong
 * type makes construction fail. unbind nulls those fields and detaches the row's listener through
 * the view kept in cgUnBindView.
 */
package com.evvizo.core.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity_ViewBinding;
import com.evvizo.core.customize.CommonGroupView;

public class BankActivity_ViewBinding<T extends BankActivity> extends BaseActivity_ViewBinding<T>
{

    public BankActivity_ViewBinding(final T target, View source)
    {
        super(target, source);

        target.mImageBankBackGround = Utils.findRequiredViewAsType(source, R.id.image_bankBackGround, "field 'mImageBankBackGround'", ImageView.class);
        target.mImageBankLogo = Utils.findRequiredViewAsType(source, R.id.image_bankLogo, "field 'mImageBankLogo'", ImageView.class);
        target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bankName, "field 'mTvBankName'", TextView.class);
        target.mTvCardName = Utils.findRequiredViewAsType(source, R.id.tv_cardName, "field 'mTvCardName'", TextView.class);
        target.mTvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_cardNum, "field 'mTvCardNum'", TextView.class);
        // The row is fetched as a plain View so the same object can be cast into mCgUnBind, kept
        // for unbind and given the debouncing listener, which drops repeat taps until its reset
        // runs.
        View view = Utils.findRequiredView(source, R.id.cg_unBind, "field 'mCgUnBind' and method 'onViewClicked'");
        target.mCgUnBind = Utils.castView(view, R.id.cg_unBind, "field 'mCgUnBind'", CommonGroupView.class);
        cgUnBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind()
    {
        // The target is copied into a local before super.unbind(), so the clearing below does not
        // depend on this.target afterwards.
        BankActivity target = (BankActivity) this.target;

        super.unbind();
        target.mImageBankBackGround = null;
        target.mImageBankLogo = null;
        target.mTvBankName = null;
        target.mTvCardName = null;
        target.mTvCardNum = null;
        target.mCgUnBind = null;
        // Removing the listener first stops a late tap from reaching a released activity. A second
        // unbind call would hit a null field here.
        cgUnBindView.setOnClickListener(null);
        cgUnBindView = null;
    }
    private View cgUnBindView;
}
