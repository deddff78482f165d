/*
 * Order list tab sending state 1 under GET_ORDER_LIST_WAIT_PAY; the rest is OrderListFragment's.
 */
package com.seldevo.mc.fragment;

import com.seldevo.mc.fragment.base.OrderListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class OrderListWaitPayFragment extends OrderListFragment {
	public OrderListWaitPayFragment() {
		super(1, RequestAction.GET_ORDER_LIST_WAIT_PAY);
	}
}
