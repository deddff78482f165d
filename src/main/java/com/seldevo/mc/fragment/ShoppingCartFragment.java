/*
 * The cart list: the base fragment fetches the cart endpoint with the user's signed parameters and
 * shows CartInfoVo rows.
 */
package com.seldevo.mc.fragment;

import com.seldevo.mc.bean.cart.bean.vo.CartInfoVo;
import com.seldevo.mc.fragment.base.BaseListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class ShoppingCartFragment extends BaseListFragment {
	public ShoppingCartFragment() {
		super("http://203.0.113.10/shop/site/cart/selectCartList.action", CartInfoVo.class, RequestAction.GET_SHOPPING_CART_LIST);
	}
}
