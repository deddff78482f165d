/*
 * Order list tab sending state 2 under the GET_ORDER_LIST_WAIT_DELIVER_GOODS action; everything
 * else comes from OrderListFragment.
 */
package com.seldevo.mc.fragment;

import com.seldevo.mc.fragment.base.OrderListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class OrderListWaitDeliverGoodsFragment extends OrderListFragment {
	public OrderListWaitDeliverGoodsFragment() {
		super(2, RequestAction.GET_ORDER_LIST_WAIT_DELIVER_GOODS);
	}
}
