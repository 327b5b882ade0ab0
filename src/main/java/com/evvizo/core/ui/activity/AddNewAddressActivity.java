/*
 * Form for creating or editing a delivery address. initData pre-fills the form when a
 * UserAddressModel.ListBean arrives under the "address_data" extra, starts a background load of
 * the flat region table from the address.json asset, and builds the region picker dialog. The
 * picker walks the region tree one level at a time through getChildRegions, keeping the chosen
 * path in a local list, and writes the leaf's id to regionId and the joined names to the area
 * field. The title bar's right text validates the form and calls AddressPresenter's add or update
 * method, closing the screen on success. The back image always asks for confirmation before
 * leaving.
 */
package com.evvizo.core.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.evvizo.core.R;
import com.evvizo.core.base.BaseActivity;
import com.evvizo.core.customize.StateButton;
import com.evvizo.core.customize.XEditText;
import com.evvizo.core.dialog.BaseNiceDialog;
import com.evvizo.core.dialog.NiceDialog;
import com.evvizo.core.dialog.ViewConvertListener;
import com.evvizo.core.dialog.ViewHolder;
import com.evvizo.core.model.AddressModel;
import com.evvizo.core.model.BaseModel;
import com.evvizo.core.model.UserAddressModel;
import com.evvizo.core.net.ResultCallback;
import com.evvizo.core.ui.adapter.AddressAdapter;
import com.evvizo.core.ui.presenter.AddressPresenter;
import com.evvizo.core.util.CommonUtil;
import com.evvizo.core.util.ToastUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Its presenter comes from createPresenter/newPresenter and is cast to AddressPresenter when the
 * form is saved.
 */
public class AddNewAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    XEditText mEtName;
    @BindView(R.id.et_phone)
    XEditText mEtPhone;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.rl_area)
    RelativeLayout mRlArea;
    @BindView(R.id.et_address)
    XEditText mEtAddress;
    @BindView(R.id.image_default)
    ImageView mImageDefault;
    @BindView(R.id.rl_default)
    RelativeLayout mRlDefault;
    @BindView(R.id.ll_edit)
    LinearLayout mLlEdit;
    /**
     * Toggled by the rl_default row; it only affects a new address or one that is not already the
     * default.
     */
    private boolean isDefault;
    /**
     * Non-null only when the screen was opened with an "address_data" extra; it switches the title
     * to edit mode and the save path to updateAddress, which also receives this address's id.
     */
    private UserAddressModel.ListBean editAddress;
    /**
     * Built on the first back tap and reused for every later one.
     */
    private BaseNiceDialog confirmDialog;
    /**
     * Built once in initData; the area row only shows it.
     */
    private BaseNiceDialog addressDialog;
    /**
     * Id of the leaf region last picked, or the edited address's region id; both the add and
     * update calls send it.
     */
    private String regionId;
    /**
     * Flat region table in which each record's pid points to its parent's regionid, and "0" marks
     * the top level used by the picker.
     */
    private volatile List<AddressModel.RECORDSBean> addressList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    /**
     * Reads the whole asset on a new thread, appends its lines, and parses the text into
     * AddressModel with Gson. Until this finishes, or if any step throws, addressList stays null
     * and every region lookup returns an empty list.
     */
    private void loadAddressesFromAssets() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStreamReader is = new InputStreamReader(getAssets().open("address.json"),
                            "UTF-8");
                    BufferedReader reader = new BufferedReader(is);
                    String line;
                    StringBuilder result = new StringBuilder();
                    // Line breaks are dropped while appending, which leaves valid JSON parseable
                    // because newlines only separate tokens.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    reader.close();
                    is.close();
                    // 解析结果
                    AddressModel addressModel = new Gson().fromJson(result.toString(),
                            AddressModel.class);
                    // The field is written from the worker thread and read on the UI thread; it is
                    // volatile so the write is visible there.
                    addressList = addressModel.getRECORDS();
                } catch (Exception e) {
                    // A failure is only printed; the screen stays usable, but the picker has no
                    // regions to offer.
                    e.printStackTrace();

                }
            }
        }).start();
    }

    /**
     * Linear scan over every record on each call; a record counts as a child when its pid equals
     * parentId. It returns an empty list if addressList is still null, meaning the asset has not
     * loaded yet or failed to load.
     */
    public List<AddressModel.RECORDSBean> getChildRegions(String parentId) {
        List<AddressModel.RECORDSBean> childSet = new ArrayList<>();
        // The volatile field is read once into a local, so the null check and the loop use the
        // same list even if the worker assigns it in between.
        List<AddressModel.RECORDSBean> records = addressList;
        if (records == null) {
            return childSet;
        }
        for (AddressModel.RECORDSBean addressModel : records) {
            // TextUtils.equals treats two nulls as equal, so a record with a null pid matches a
            // null parentId.
            if (TextUtils.equals(addressModel.getPid(), parentId)) {
                childSet.add(addressModel);
            }
        }
        return childSet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GrowingIO.getInstance().setPageName(this, "新增收货地址界面");
        Intent intent = getIntent();
        // Edit mode copies the passed address into the form and keeps its region id, so saving
        // without reopening the picker keeps the old region.
        if (intent != null) {
            if (intent.getSerializableExtra("address_data") != null) {
                editAddress = (UserAddressModel.ListBean) intent.getSerializableExtra(
                        "address_data");
                mEtName.setText(editAddress.getUsername());
                mEtPhone.setText(editAddress.getPhone());
                mEtAddress.setText(editAddress.getAddress());
                mTvArea.setText(editAddress.getRegion_name_path());
                regionId = editAddress.getRegionid();
                // 设置默认地址后就不显示默认地址设置了。
                if (TextUtils.equals("1", editAddress.getIs_default())) {
                    // With the row hidden, isDefault can no longer become true, but the save
                    // handler still sends "1" for such an address.
                    mRlDefault.setVisibility(View.GONE);
                }
            }
        }
        // The load runs in the background while the dialog is built next; any getChildRegions call
        // made before it completes returns an empty list.
        loadAddressesFromAssets();
        showAddressDialog();
        // Focuses the name field and raises the soft keyboard as soon as the form opens.
        CommonUtil.showKeyboard(mEtName);

    }

    @Override
    public Object createPresenter() {
        // Each call creates a new AddressPresenter.
        return newPresenter();
    }

    @Override
    public void initTitle(View mTitleBar) {
        // The right-hand text of the common title serves as the save button.
        setCommonTitle(0, "新增收货地址", "保存");
        // editAddress is read here, so the edit-mode title only appears if initData has already
        // run.
        if (editAddress != null) {
            getCommonTitleText().setText("修改收货地址");
        }
        getCommonRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with one toast: name,
                // phone present, phone format, detailed address, then area.
                if (TextUtils.isEmpty(mEtName.toString())) {
                    ToastUtils.showToast("收货人不能为空");
                } else if (TextUtils.isEmpty(mEtPhone.toString())) {
                    ToastUtils.showToast("手机号码不能为空");
                } else if (!CommonUtil.isPhoneNumber(mEtPhone.toString())) {
                    ToastUtils.showToast("手机号码格式不正确");
                } else if (TextUtils.isEmpty(mEtAddress.toString())) {
                    ToastUtils.showToast("详细地址不能为空");
                } else if (TextUtils.isEmpty(mTvArea.getText().toString())) {
                    ToastUtils.showToast("请选择所在区域");
                } else {
                    // Flag sent to the server: for example, a new address whose default row was
                    // never tapped sends "0", and one tapped once sends "1".
                    String defaultFlag = "0";
                    if (isDefault) {
                        defaultFlag = "1";
                    }
                    // An address that is already the default keeps "1" no matter what isDefault
                    // holds, because its toggle row was hidden.
                    if (editAddress != null) {
                        if (TextUtils.equals(editAddress.getIs_default(), "1")) {
                            defaultFlag = "1";
                        }
                        ((AddressPresenter) getPresenter()).updateAddress(mEtPhone.toString(),
                                mEtAddress.toString(),
                                mEtName.toString(), mTvArea.getText().toString(), regionId,
                                defaultFlag, editAddress.getUaddressid(),
                                new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(BaseModel baseModel) {
                                        // The form closes only after the server call succeeds.
                                        finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                    } else {
                        ((AddressPresenter) getPresenter()).addAddress(mEtPhone.toString(),
                                mEtAddress.toString(),
                                mEtName.toString(), mTvArea.getText().toString(), regionId,
                                defaultFlag, new ResultCallback<BaseModel>() {
                                    @Override
                                    public void onSuccess(
                                            BaseModel baseModel) {
                                        finish();
                                    }

                                    @Override
                                    public void onError(Exception e) {

                                    }
                                });
                    }
                }
            }
        });

        // The back image never leaves the screen directly; it opens the confirmation dialog and
        // creates that dialog on first use.
        getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog == null) {
                    showConfirmDialog();
                    // showConfirmDialog only builds the dialog, so show() is needed in both
                    // branches.
                    confirmDialog.show();
                } else {
                    confirmDialog.show();
                }

            }
        });
    }

    @OnClick({R.id.rl_area, R.id.rl_default})
    public void onViewClicked(View view) {
        // Taps inside the fast-click window are dropped, on top of the debouncing listener that
        // the view binding attaches.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_area:
                // The picker is always built in initData, so it exists by the time the row can be
                // tapped.
                addressDialog.show();
                break;
            case R.id.rl_default: // 默认地址的选择，为true表示是默认，在保存的时候是1
                isDefault = !isDefault;
                // The icon mirrors the new flag value: selected for true, not selected for false.
                if (isDefault) {
                    mImageDefault.setImageResource(R.mipmap.icon_choice_selected);
                } else {
                    mImageDefault.setImageResource(R.mipmap.icon_choice_not_selected);
                }
                break;
        }
    }

    /**
     * Only configures the dialog; callers must show it. Outside taps don't cancel it, so one of
     * its two buttons must be pressed.
     */
    private void showConfirmDialog() {
        confirmDialog = NiceDialog.init().setLayoutId(R.layout.dialog_double_normal)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Hides the top section so the dialog shows only the message and the two
                        // buttons.
                        holder.getView(R.id.rl_top).setVisibility(View.GONE);
                        StateButton sbtLeft = (StateButton) holder.getView(R.id.sbt_left);
                        StateButton sbtRight = (StateButton) holder.getView(R.id.sbt_right);
                        // The left button confirms and the right one cancels, and the left one
                        // gets a muted grey text color.
                        sbtLeft.setText("确认");
                        sbtLeft.setTextColor(getResources().getColor(R.color.color_666666));
                        sbtRight.setText("取消");
                        TextView content = (TextView) holder.getView(R.id.tv_content);
                        content.setText("修改了信息还未保存,确认现在返回吗？");
                        sbtLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming dismisses the dialog and finishes the activity, which
                                // throws away any unsaved input.
                                confirmDialog.dismiss();
                                finish();
                            }
                        });
                        sbtRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(false);
    }

    /**
     * Builds the three-level region picker. Inside convertView, regions backs the adapter,
     * selected holds the picked non-leaf path, and three tabs with underline views show which
     * level is being browsed. Whichever underline is VISIBLE records the current level.
     */
    private void showAddressDialog() {
        addressDialog = NiceDialog.init().setLayoutId(R.layout.dialog_address)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(final ViewHolder holder, BaseNiceDialog dialog) {
                        // The list scrolls vertically through a LinearLayoutManager built on the
                        // application context.
                        final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                        recyclerView.setLayoutManager(
                                new LinearLayoutManager(getApplicationContext()));
                        //填充地址数据。
                        final List<AddressModel.RECORDSBean> regions = new ArrayList<>();
                        final AddressAdapter adapter = new AddressAdapter(R.layout.item_address,
                                regions);
                        recyclerView.setAdapter(adapter);
                        // Starts at the top level: every record whose pid is "0".
                        regions.addAll(getChildRegions("0"));
                        adapter.notifyDataSetChanged();
                        // selected.get(0) is the chosen first-level region and selected.get(1) the
                        // second; a leaf is appended only long enough to build the area name.
                        final List<AddressModel.RECORDSBean> selected = new ArrayList<>();
                        ImageView close = (ImageView) holder.getView(R.id.image_close);
                        final TextView tvFirst = (TextView) holder.getView(R.id.tv_first);
                        final TextView tvSecond = (TextView) holder.getView(R.id.tv_second);
                        final TextView tvThree = (TextView) holder.getView(R.id.tv_three);
                        final View viewLineFirst = holder.getView(R.id.view_line_first);
                        final View viewLineSecond = holder.getView(R.id.view_line_second);
                        final View viewLineThree = holder.getView(R.id.view_line_three);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only dismisses; the area field and regionId keep their
                                // previous values.
                                addressDialog.dismiss();
                            }
                        });
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter quickAdapter, View view,
                                    int position) {
                                final AddressModel.RECORDSBean selectedRegion = regions.get(
                                        position);
                                // A region without children is a leaf and ends the selection; any
                                // other region moves one level deeper.
                                if (getChildRegions(selectedRegion.getRegionid()) == null
                                        || getChildRegions(selectedRegion.getRegionid()).size()
                                        == 0) {
                                    // For example, picking province A, city B and then leaf
                                    // district C gives the path [A, B, C], so the area text
                                    // becomes "ABC" with no separators and regionId becomes C's
                                    // id.
                                    selected.add(selectedRegion);
                                    regionId = selectedRegion.getRegionid();
                                    String regionName = "";
                                    for (int i = 0; i < selected.size(); i++) {
                                        regionName += selected.get(i).getRegion_name();
                                    }
                                    mTvArea.setText(regionName);
                                    addressDialog.dismiss();
                                    // The path is emptied once its names are written, so the next
                                    // pick starts a new one.
                                    selected.clear();
                                } else { // 表明选中对象不是最后一级
                                    // First underline visible means the top level is being
                                    // browsed: the pick replaces the whole path, its name fills
                                    // the first tab, and the second tab becomes the active
                                    // placeholder tab.
                                    if (viewLineFirst.getVisibility() == View.VISIBLE) {
                                        selected.clear();
                                        selected.add(selectedRegion);
                                        tvFirst.setTextColor(
                                                getResources().getColor(R.color.color_333333));
                                        tvFirst.setText(selected.get(0).getRegion_name());
                                        viewLineFirst.setVisibility(View.GONE);
                                        tvSecond.setVisibility(View.VISIBLE);
                                        tvSecond.setText("请选择");
                                        tvSecond.setTextColor(
                                                getResources().getColor(R.color.color_0C72E3));
                                        viewLineSecond.setVisibility(View.VISIBLE);
                                        tvThree.setVisibility(View.INVISIBLE);

                                    } else if (viewLineSecond.getVisibility() == View.VISIBLE) {
                                        if (selected.size() == 2) {
                                            selected.remove(selected.remove(1));
                                        }
                                        selected.add(selectedRegion);
                                        tvSecond.setTextColor(
                                                getResources().getColor(R.color.color_333333));
                                        viewLineSecond.setVisibility(View.GONE);
                                        tvSecond.setText(selected.get(1).getRegion_name());
                                        tvThree.setVisibility(View.VISIBLE);
                                        tvThree.setText("请选择");
                                        tvThree.setTextColor(
                                                getResources().getColor(R.color.color_0C72E3));
                                        viewLineThree.setVisibility(View.VISIBLE);
                                    }
                                    // In both non-leaf cases the list is refilled with the picked
                                    // region's children and scrolled back to the top, so the new
                                    // level starts at its first entry.
                                    regions.clear();
                                    regions.addAll(getChildRegions(selectedRegion.getRegionid()));
                                    recyclerView.scrollToPosition(0);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        });
                        // Returns to the top-level list and marks the first tab as active;
                        // selected is left unchanged, so the next pick at this level rewrites the
                        // path.
                        tvFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regions.clear();
                                regions.addAll(getChildRegions("0"));
                                adapter.notifyDataSetChanged();
                                tvFirst.setTextColor(
                                        getResources().getColor(R.color.color_0C72E3));
                                viewLineFirst.setVisibility(View.VISIBLE);
                                tvSecond.setTextColor(
                                        getResources().getColor(R.color.color_333333));
                                viewLineSecond.setVisibility(View.GONE);
                                tvThree.setTextColor(getResources().getColor(R.color.color_333333));
                                viewLineThree.setVisibility(View.GONE);
                            }
                        });
                        // Lists the children of selected.get(0), so it needs a first-level pick in
                        // the path.
                        tvSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regions.clear();
                                // The second tab becomes active and the other two are shown as
                                // inactive.
                                regions.addAll(getChildRegions(selected.get(0).getRegionid()));
                                adapter.notifyDataSetChanged();
                                tvFirst.setTextColor(
                                        getResources().getColor(R.color.color_333333));
                                viewLineFirst.setVisibility(View.GONE);
                                tvSecond.setTextColor(
                                        getResources().getColor(R.color.color_0C72E3));
                                viewLineSecond.setVisibility(View.VISIBLE);
                                tvThree.setTextColor(getResources().getColor(R.color.color_333333));
                                viewLineThree.setVisibility(View.GONE);
                            }
                        });
                        // Lists the children of selected.get(1), so it needs two entries in the
                        // path.
                        tvThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                regions.clear();
                                regions.addAll(getChildRegions(selected.get(1).getRegionid()));
                                adapter.notifyDataSetChanged();
                                tvFirst.setTextColor(
                                        getResources().getColor(R.color.color_333333));
                                viewLineFirst.setVisibility(View.GONE);
                                tvSecond.setTextColor(
                                        getResources().getColor(R.color.color_333333));
                                viewLineSecond.setVisibility(View.GONE);
                                tvThree.setTextColor(getResources().getColor(R.color.color_0C72E3));
                                viewLineThree.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }).setOutCancel(false).setShowBottom(true);
    }

    /**
     * Returns a fresh AddressPresenter; the save handler casts getPresenter() to this type.
     */
    public AddressPresenter newPresenter() {
        return new AddressPresenter();
    }
}
