/*
 * An order row: toString gives id, goods name and ¥price; postId feeds the logistics screen.
 */
package com.seldevo.mc.bean.order.bean.vo;

public class OrderInfoVo {
	private String orderId;
	private String goodsName;
	private double price;
	private String postId;

	public String getPostId() {
		return postId;
	}

	@Override
	public String toString() {
		return orderId + "  " + goodsName + "  ¥" + price;
	}
}
