package com.evvizo.core.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.evvizo.core.R;
import com.evvizo.core.manger.ActivityStack;
import com.evvizo.core.utils.LoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 所有页面的基类。
 * 新版页面返回 getLayoutId()，由 onCreate 放到通用标题栏下面，绑定控件后依次调用 initData(Bundle)、initTitle(View)；
 * 页面的 presenter 由 createPresenter() 创建，getPresenter() 取得。
 * 旧版页面自己 setContentView，再调用 initData()、findViewById()、initUI()、setListener()。
 */
public class BaseActivity<T extends XPresent> extends FragmentActivity implements IView {

    @BindView(R.id.common_title_bar)
    View mTitleBar;
    @BindView(R.id.imageBack)
    ImageButton mBackImage;
    @BindView(R.id.common_title_text)
    TextView mTitleText;
    @BindView(R.id.common_right_text)
    TextView mRightText;

    public RxPermissions rxPermissions;

    private T presenter;
    private Unbinder unbinder;
    private LoadingDialog waittingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        rxPermissions = new RxPermissions(this);
        if (getLayoutId() != 0) {
            if (hasTitleBar()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            setContentView(R.layout.activity_base);
            getLayoutInflater().inflate(getLayoutId(), (ViewGroup) findViewById(R.id.fl_base_content));
            unbinder = ButterKnife.bind(this);
            mBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initData(savedInstanceState);
            initTitle(mTitleBar);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().finishActivity(this);
        dismiss();
        if (presenter != null) {
            presenter.detachV();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * 页面布局；0 表示页面自己 setContentView（旧版）
     */
    public int getLayoutId() {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 在 initData 之后调用，参数是通用标题栏
     */
    public void initTitle(View titleBar) {
    }

    /**
     * true：沉浸式标题栏，状态栏透明，页面顶部延伸到状态栏下
     */
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * 页面的 presenter，没有则返回 null
     */
    public Object createPresenter() {
        return null;
    }

    /**
     * 第一次调用时创建 presenter 并关联本页面
     */
    @SuppressWarnings("unchecked")
    public T getPresenter() {
        if (presenter == null) {
            presenter = (T) createPresenter();
            if (presenter != null) {
                presenter.attachV(this);
            }
        }
        return presenter;
    }

    /**
     * 设置通用标题栏：visibility 为标题栏的可见性，title 居中标题，rightText 右侧文字
     */
    public void setCommonTitle(int visibility, String title, String rightText) {
        mTitleBar.setVisibility(visibility);
        mTitleText.setText(title);
        mRightText.setText(rightText);
    }

    public TextView getCommonTitleText() {
        return mTitleText;
    }

    public TextView getCommonRightText() {
        return mRightText;
    }

    public ImageButton getBackImage() {
        return mBackImage;
    }

    protected void initData() {
    }

    protected void findViewById() {
    }

    protected void initUI() {
    }

    protected void setListener() {
    }

    /**
     * 显示等待对话框，请求结束后由 dismiss() 关闭
     */
    public void showWaittingDialog(BaseActivity activity) {
        if (waittingDialog == null) {
            waittingDialog = new LoadingDialog(activity);
        }
        waittingDialog.showLoading();
    }

    public void dismiss() {
        if (waittingDialog != null && waittingDialog.isShowing()) {
            waittingDialog.dismiss();
        }
    }

    /**
     * 旧版页面的环形进度：显示或关闭等待对话框
     */
    public void showCircularProgress(boolean show) {
        if (show) {
            showWaittingDialog(this);
        } else {
            dismiss();
        }
    }
}
