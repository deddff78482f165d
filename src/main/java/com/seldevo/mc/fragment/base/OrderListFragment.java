/*
 * Base for the order tabs: all share the order-list endpoint and OrderInfoVo rows, differing only
 * by action and by the orderState added after the base timestamp and userId.
 */
package com.seldevo.mc.fragment.base;

import com.seldevo.mc.bean.order.bean.vo.OrderInfoVo;
import com.seldevo.mc.http.entity.RequestAction;

import java.util.Map;

public abstract class OrderListFragment extends BaseListFragment {
	private final int orderState;

	protected OrderListFragment(int orderState, RequestAction action) {
		super("http://203.0.113.10/shop/site/order/selectOrderList.action", OrderInfoVo.class, action);
		this.orderState = orderState;
	}

	@Override
	protected Map<String, Object> getParameters() {
		Map<String, Object> params = super.getParameters();
		params.put("orderInfo.orderState", orderState);
		return params;
	}
}
