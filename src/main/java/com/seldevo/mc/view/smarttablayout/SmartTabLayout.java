/*
 * Tab strip for a ViewPager: setViewPager builds one tab per page with the provider, which
 * setCustomTabView must set first, and ties tab clicks and page changes together; the tab count is
 * fixed when it runs.
 */
package com.seldevo.mc.view.smarttablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * One tab a page: a click shows its page; the current page's tab is selected.
 */
public class SmartTabLayout extends LinearLayout {
	private TabProvider tabProvider;

	public interface TabProvider {
		View createTabView(ViewGroup container, int position, PagerAdapter adapter);
	}

	public SmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCustomTabView(TabProvider provider) {
		tabProvider = provider;
	}

	public void setViewPager(ViewPager viewPager) {
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab = tabProvider.createTabView(this, i, adapter);
			int position = i;
			tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
			// Width 0 with weight 1 splits the strip equally, e.g. five tabs get a fifth each.
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// This replaces any page change listener set earlier on the pager.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		// The listener fires only on changes, so the current page's tab is marked here.
		selectTab(viewPager.getCurrentItem());
	}

	private void selectTab(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
		}
	}
}
