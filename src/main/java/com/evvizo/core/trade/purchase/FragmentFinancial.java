/*
 * Shows three tabs in a FragmentTabHost nested inside this fragment's layout, whose tab fragments
 * are managed by the child fragment manager. onCreateView inflates the layout and calls initTabs,
 * which adds one tab per entry of tabFragements and takes its tag and indicator text from
 * tabTitles at the same index. The first and third tabs both use FragmentProduct.
 */
package com.evvizo.core.trade.purchase;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.evvizo.core.R;
import com.evvizo.core.regular.FragmentRegular;

public class FragmentFinancial extends Fragment implements View.OnClickListener {

	//指定fragment的顺序
    private Class[] tabFragements = {FragmentProduct.class, FragmentRegular.class, FragmentProduct.class};
	/**
	 * Parallel to tabFragements: entry i titles tab i, so this array needs at least as many
	 * entries or initTabs throws.
	 */
	private String[] tabTitles = {"活期","定期","日增息"};
	
	
    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=inflater.inflate(R.layout.main_tab_layout, container, false);
		
		initTabs(rootView);
		
		return rootView;
	}
	
    private void initTabs(View view) {
    	
    	// Assigned before the loop because createTabIndicator uses this field.
    	inflater = LayoutInflater.from(getActivity());
        //构建FragmentTabHost
        tabHost = (FragmentTabHost)view.findViewById(android.R.id.tabhost);
        // setup must run before any addTab call, and the child fragment manager makes the tab
        // fragments children of this fragment.
        tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);

        //构建并未每个Tab页添加Indicator和传递的参数

        int temp = tabFragements.length;
        for (int i = 0; i < temp; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]).setIndicator(
            		createTabIndicator(i));
            tabHost.addTab(spec, tabFragements[i], null);
        }
        
    }

    //为每个Tab构建View,View中的TextView显示Tab标题
	private View createTabIndicator(int index ) {
        View view = inflater.inflate(R.layout.tab_item_view, null);
        TextView tv = (TextView)view.findViewById(R.id.main_indicator_tv);
        tv.setText(tabTitles[index]);
        return view;
    }

	@Override
	public void onClick(View view) {
		
	}
	
}
