/*
 * Order list tab sending state 3 under GET_ORDER_LIST_WAIT_RECEIVE; unlike the other tabs,
 * clicking a row opens the logistics screen.
 */
package com.seldevo.mc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seldevo.mc.activity.OrderLogisticsInfoActivity;
import com.seldevo.mc.bean.order.bean.vo.OrderInfoVo;
import com.seldevo.mc.fragment.base.OrderListFragment;
import com.seldevo.mc.http.entity.RequestAction;

public class OrderListWaitReceiveFragment extends OrderListFragment {
	public OrderListWaitReceiveFragment() {
		super(3, RequestAction.GET_ORDER_LIST_WAIT_RECEIVE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), OrderLogisticsInfoActivity.class);
		// Rows are OrderInfoVo objects in list order, so the position picks the order whose post
		// ID travels as the postId extra.
		intent.putExtra("postId", ((OrderInfoVo) items.get(position)).getPostId());
		startActivity(intent);
	}
}
