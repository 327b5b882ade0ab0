package com.evvizo.core.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * 所有 Fragment 的基类。
 * 新版返回 getLayoutId()，由 onCreateView 加载并绑定控件后调用 initData(Bundle)；presenter 由 createPresenter() 创建。
 * 旧版自己实现 onCreateView，再调用 initData()、findViewById(View)、initUI()、setListener()、loadData()。
 */
public class BaseFragment<T extends XPresent> extends Fragment implements IView {

    private T presenter;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachV();
        }
        super.onDestroy();
    }

    /**
     * 布局；0 表示子类自己实现 onCreateView（旧版）
     */
    public int getLayoutId() {
        return 0;
    }

    public void initData(Bundle savedInstanceState) {
    }

    public Object createPresenter() {
        return null;
    }

    /**
     * 第一次调用时创建 presenter 并关联本 Fragment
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

    protected void initData() {
    }

    protected void findViewById(View rootView) {
    }

    protected void initUI() {
    }

    protected void setListener() {
    }

    protected void loadData() {
    }
}
