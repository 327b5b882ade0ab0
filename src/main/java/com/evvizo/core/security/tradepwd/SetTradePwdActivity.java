/*
 * Hosts the two-step trade password setup. onCreate publishes the activity through the static
 * instance, so both step fragments can reach its uid, read from preferences under uid, and its
 * tradePwd. It then places the first fragment in step_fragment. That fragment stores the entry and
 * calls showSecondStep, which swaps in the confirm fragment. The title's left image finishes the
 * activity.
 */
package com.evvizo.core.security.tradepwd;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.utils.PrefUtils;

public class SetTradePwdActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Overwritten by each onCreate and never cleared here, so it points at the most recently
     * created instance.
     */
    public static SetTradePwdActivity instance = null;

    //ui
    private ImageView leftImage;
    private TextView titleView;

    //data
    public String uid = ""; //user id
    /**
     * Empty until the first step stores an entry; the second step compares against it.
     */
    public String tradePwd = ""; //first input password of trade password.

    //fragments
    private FrgSetTradePwd_1 firstStepFragment;
    private FrgSetTradePwd_2 secondStepFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any fragment is created or shown, since the fragments read it.
        instance = this;
        setContentView(R.layout.activity_set_trade_pwd);
        // Must come before showFirstStep, which uses the transaction and fragment made here.
        // bindViews must also come before it, because showFirstStep sets the title.
        initFragments();
        bindViews();
        showFirstStep();
        bindListeners();
    }

    private void bindListeners() {
        leftImage.setOnClickListener(this);
    }

    private void showFirstStep() {
        // Neither step is added to the back stack, so back navigation does not return from the
        // confirm step to the first step.
        fragmentTransaction.replace(R.id.step_fragment, firstStepFragment);
        fragmentTransaction.commit();
        titleView.setText(R.string.set_deal_passwd);
    }

    private void bindViews() {
        //titles
        titleView = (TextView) findViewById(R.id.title_center_text);
        leftImage = (ImageView) findViewById(R.id.title_left_img);
    }

    private void initFragments() {

        //data
        uid = PrefUtils.getString(this, "uid");

        //fragments
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        firstStepFragment = new FrgSetTradePwd_1();
        secondStepFragment = new FrgSetTradePwd_2();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_img:
                finish();
                break;
        }

    }

    public void showSecondStep() {
        // A new transaction is needed because the one from initFragments was already committed and
        // cannot be committed again.
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.step_fragment, secondStepFragment);
        fragmentTransaction.commit();
    }

}
