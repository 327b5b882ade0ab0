package com.evvizo.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvizo.core.Account;
import com.evvizo.core.Keypad;
import com.evvizo.core.R;
import com.evvizo.core.Screens;
import com.evvizo.core.model.UserAddressModel;
import com.evvizo.core.ui.Accounts;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Delivery addresses: one added with its region from the picker, edited, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anAddressIsAddedWithItsRegionEditedAndDeleted() throws Exception {
        Accounts.loggedIn();
        AddressActivity addresses = Screens.start(new Intent(app, AddressActivity.class));
        Account.tap(addresses.mRlAdd);
        AddNewAddressActivity form = Screens.start(shadowOf(addresses).getNextStartedActivity());
        form.mEtName.setText("李四");
        form.mEtPhone.setText("1380000002");
        form.mEtAddress.setText("建国路1号");
        Screens.waitUntil(() -> false, 300); // the region list loads from its asset
        Account.tap(form.mRlArea);
        RecyclerView regions = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        for (int level = 0; level < 3; level++) {
            Account.row(regions, 0).performClick();
        }
        assertEquals("北京市北京市东城区", form.mTvArea.getText().toString());

        // a phone number one digit short is refused before anything is sent
        form.getCommonRightText().performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        form.mEtPhone.setText("13800000002");
        form.getCommonRightText().performClick();
        assertTrue(Screens.waitUntil(form::isFinishing, 20000));

        AddressActivity back = Screens.start(new Intent(app, AddressActivity.class));
        assertTrue(Screens.waitUntil(() -> rows(back).size() == 1, 20000));
        assertEquals("北京市北京市东城区建国路1号", ((android.widget.TextView) Account.row(back.mRcv, 0).findViewById(R.id.tv_address)).getText().toString());

        Account.row(back.mRcv, 0).findViewById(R.id.tv_edit).performClick();
        AddNewAddressActivity edit = Screens.start(shadowOf(back).getNextStartedActivity());
        assertEquals("修改收货地址", edit.getCommonTitleText().getText().toString());
        edit.mEtAddress.setText("建国路2号");
        edit.getCommonRightText().performClick();
        assertTrue(Screens.waitUntil(edit::isFinishing, 20000));

        AddressActivity again = Screens.start(new Intent(app, AddressActivity.class));
        assertTrue(Screens.waitUntil(() -> rows(again).size() == 1 && "建国路2号".equals(rows(again).get(0).getAddress()), 20000));
        Account.row(again.mRcv, 0).findViewById(R.id.tv_delete).performClick();
        Keypad.inFront(R.id.sbt_left).performClick();
        assertTrue(Screens.waitUntil(() -> rows(again).isEmpty(), 20000));
    }

    @Test
    public void aSecondAddressMadeTheDefaultTakesTheDefaultLabelFromTheFirst() throws Exception {
        Accounts.loggedIn();
        for (String street : new String[] {"建国路1号", "建国路2号"}) {
            Account.call("address.add", "username", "李四", "mobile", "13800000002", "address", street,
                    "region_name_path", "北京市北京市东城区", "regionid", "110101");
        }
        AddressActivity addresses = Screens.start(new Intent(app, AddressActivity.class));
        assertTrue(Screens.waitUntil(() -> rows(addresses).size() == 2, 20000));
        Account.row(addresses.mRcv, 1).findViewById(R.id.tv_default).performClick();
        assertTrue(Screens.waitUntil(() -> "1".equals(rows(addresses).get(1).getIs_default()), 20000));
        assertEquals("设为默认", ((TextView) Account.row(addresses.mRcv, 0).findViewById(R.id.tv_default)).getText().toString());
        assertEquals("默认地址", ((TextView) Account.row(addresses.mRcv, 1).findViewById(R.id.tv_default)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static List<UserAddressModel.ListBean> rows(AddressActivity screen) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<UserAddressModel.ListBean, ?>) screen.mRcv.getAdapter()).getData();
    }
}
