/*
 * Replaces a container's fragment in one transaction; commit only schedules it, so the swap lands
 * later.
 */
package com.seldevo.mc.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FragmentUtils {
	public static void replaceFragment(FragmentActivity activity, Fragment fragment, int containerId) {
		activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}
}
