/*
 * Order list tab sending state 4 under the GET_ORDER_LIST_WAIT_COMMENT action; everything else
 * comes from OrderListFragment.
 */
package com.seldevo.mc.fragment;

import com.seldevo.mc.fragment.base.OrderListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class OrderListWaitCommentFragment extends OrderListFragment {
	public OrderListWaitCommentFragment() {
		super(4, RequestAction.GET_ORDER_LIST_WAIT_COMMENT);
	}
}
