/*
 * Pager screen base: initView puts a FragmentPagerAdapter over the pagers list on the view pager,
 * and initData asks the subclass for a tab provider and builds the tab strip from it. Tabs are
 * built once from the list's size at that moment, so pagers must be filled before initData runs.
 */
package com.seldevo.mc.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.seldevo.mc.R;
import com.seldevo.mc.utils.ViewPagerUtils.FrgamentPager.FragmentPagerItem;
import com.seldevo.mc.view.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerActivity extends BaseActivity {
	protected ViewPager viewPager;
	protected SmartTabLayout smartTabLayout;
	protected List<FragmentPagerItem> pagers = new ArrayList<FragmentPagerItem>();
	protected FragmentPagerAdapter pagerItemAdapter;

	@Override
	protected void initView() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		smartTabLayout = (SmartTabLayout) findViewById(R.id.smart_tab_layout);
		pagerItemAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Each call builds a new fragment; FragmentPagerAdapter calls this only for
				// positions it has no tagged fragment for yet.
				return pagers.get(position).instantiate(BaseViewPagerActivity.this);
			}

			@Override
			public int getCount() {
				return pagers.size();
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return pagers.get(position).getTitle();
			}
		};
		viewPager.setAdapter(pagerItemAdapter);
	}

	protected abstract SmartTabLayout.TabProvider getCustomTabView();

	@Override
	protected void initData() {
		smartTabLayout.setCustomTabView(getCustomTabView());
		smartTabLayout.setViewPager(viewPager);
	}
}
