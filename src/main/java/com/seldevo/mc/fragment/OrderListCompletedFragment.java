/*
 * Order list tab sending state 5 under the GET_ORDER_LIST_COMPLETED action; everything else comes
 * from OrderListFragment.
 */
package com.seldevo.mc.fragment;

import com.seldevo.mc.fragment.base.OrderListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class OrderListCompletedFragment extends OrderListFragment {
	public OrderListCompletedFragment() {
		super(5, RequestAction.GET_ORDER_LIST_COMPLETED);
	}
}
