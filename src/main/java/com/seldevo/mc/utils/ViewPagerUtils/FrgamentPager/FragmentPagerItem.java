/*
 * A pager page: title plus fragment class; instantiate makes a new fragment by class name on each
 * call, so the class needs a public no-argument constructor.
 */
package com.seldevo.mc.utils.ViewPagerUtils.FrgamentPager;

import android.content.Context;
import android.support.v4.app.Fragment;

public class FragmentPagerItem {
	private CharSequence title;
	private Class<? extends Fragment> clazz;

	public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
		FragmentPagerItem item = new FragmentPagerItem();
		item.title = title;
		item.clazz = clazz;
		return item;
	}

	public CharSequence getTitle() {
		return title;
	}

	public Fragment instantiate(Context context) {
		return Fragment.instantiate(context, clazz.getName());
	}
}
