/*
 * Checks the index: logged out, a click toasts and starts nothing; logged in, entries 0-4 start
 * the order list with their index, 6 the pay password menu, and 5 the cart, which lists user 0's
 * one item.
 */
package com.seldevo.mc;

import static org.junit.Assert.*;

import android.widget.ListView;
import com.seldevo.mc.activity.*;
import com.seldevo.mc.http.entity.RequestAction;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MallIndexActivityTest extends MallTest {
	private static ListView entries() {
		return Robolectric.buildActivity(MallIndexActivity.class).setup().get().findViewById(R.id.lv_mall_index);
	}

	@Test
	public void withoutLoginOpensNothing() {
		entries().performItemClick(null, 0, 0);
		assertEquals("请先登录", toast());
		assertNull(started());
	}

	@Test
	public void opensOrderTabsAndPayPasswordMenu() {
		login(0);
		ListView entries = entries();
		for (int i = 0; i < 5; i++) {
			entries.performItemClick(null, i, i);
			// started(cls) consumes the intent, so each pass checks just this click's intent.
			assertEquals(i, started(OrderListActivity.class).getIntExtra("currentItem", -1));
		}
		entries.performItemClick(null, 6, 6);
		started(SettingPayPasswordActivity.class);
	}

	@Test
	public void cartListsLoggedInUsersItems() {
		login(0);
		entries().performItemClick(null, 5, 5);
		ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class, started(ShoppingCartActivity.class)).setup().get();
		// The cart's request must complete before its list is read.
		awaitComplete(RequestAction.GET_SHOPPING_CART_LIST);
		ListView items = list(cart.getSupportFragmentManager().findFragmentById(R.id.rl_shopping_cart_parent));
		assertEquals(1, items.getCount());
		assertTrue(items.getItemAtPosition(0).toString().startsWith("牙刷"));
	}
}
