/*
 * Tests the order list screen as user 0: opening at a tab selects it and shows only that state's
 * orders, a wait-receive row opens logistics, a tab click switches pages, and a swipe closes a
 * screen opened at tab 0 but not one opened at tab 2.
 */
package com.seldevo.mc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import com.seldevo.mc.activity.*;
import com.seldevo.mc.http.entity.RequestAction;
import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderListTest extends MallTest {
	private OrderListActivity open(int currentItem) {
		login(0);
		OrderListActivity activity = launch(OrderListActivity.class, "currentItem", currentItem);
		// Both requests must complete before the checks read those tabs' lists.
		awaitComplete(RequestAction.GET_ORDER_LIST_WAIT_RECEIVE);
		awaitComplete(RequestAction.GET_ORDER_LIST_WAIT_COMMENT);
		return activity;
	}

	private static ListView page(OrderListActivity activity, int position) {
		// FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>.
		return list(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position));
	}

	private static boolean swipeCloses(OrderListActivity activity) {
		// A press at x 1 dragged to x 1000 at the same height, a rightward swipe from the left
		// edge.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 100, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1000, 100, 0));
		return activity.isFinishing();
	}

	@Test
	public void opensAtTabListingThatStateOnly() {
		OrderListActivity activity = open(2);
		ViewGroup tabs = activity.findViewById(R.id.smart_tab_layout);
		for (int i = 0; i < 5; i++) {
			// Each tab title is the next three characters, e.g. tab 2 shows characters 6 to 8.
			assertEquals("待付款待发货待收货待评价已完成".substring(3 * i, 3 * i + 3), ((TextView) tabs.getChildAt(i)).getText().toString());
			assertEquals(i == 2, tabs.getChildAt(i).isSelected());
		}
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
		assertEquals(1, page(activity, 2).getCount());
		assertTrue(page(activity, 2).getItemAtPosition(0).toString().startsWith("D1002"));
		// Tab 3 has no orders, so its empty view shows the server's message.
		assertEquals("暂无数据", ((TextView) page(activity, 3).getEmptyView()).getText().toString());
		assertFalse(swipeCloses(activity));
	}

	@Test
	public void orderWaitingForReceiptOpensLogistics() {
		page(open(2), 2).performItemClick(null, 0, 0);
		WebView webView = Robolectric.buildActivity(OrderLogisticsInfoActivity.class, started(OrderLogisticsInfoActivity.class))
				.setup().get().findViewById(R.id.wv_order_logistics_info);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The logistics page URL carries the order's post ID as postid.
		assertEquals("http://m.kuaidi100.com/index_all.html?postid=SF1234567890", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void tabClickShowsPageAndFirstTabSwipesBack() {
		OrderListActivity activity = open(0);
		ViewGroup tabs = activity.findViewById(R.id.smart_tab_layout);
		tabs.getChildAt(4).performClick();
		assertEquals(4, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
		assertTrue(tabs.getChildAt(4).isSelected());
		// Opened at tab 0, the swipe closes the screen even after moving to tab 4.
		assertTrue(swipeCloses(activity));
	}
}
