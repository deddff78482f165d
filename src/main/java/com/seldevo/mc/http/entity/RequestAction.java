/*
 * Tags each request so its response events can be matched to the sender; each constant carries a
 * label in str.
 */
package com.seldevo.mc.http.entity;

public enum RequestAction {
	GET_LOADING_IMAGE("获取启动图片"),
	REQUEST_USER_LOGIN("用户登录"),
	GET_VERSION_INFO("获取版本信息"),
	IS_PAY_PASSWORD("查询支付密码"),
	/**
	 * Same label as the next constant; compare the constants, not str, to tell them apart.
	 */
	GET_PAY_INSERT_ID_CODE_SMS("获取验证码"),
	GET_PAY_UPDATE_ID_CODE_SMS("获取验证码"),
	GET_PAY_INSERT_ID_CODE("设置支付密码"),
	GET_PAY_UPDATE_ID_CODE("修改支付密码"),
	GET_ORDER_LIST_WAIT_PAY("获取待付款订单"),
	GET_ORDER_LIST_WAIT_DELIVER_GOODS("获取待发货订单"),
	GET_ORDER_LIST_WAIT_RECEIVE("获取待收货订单"),
	GET_ORDER_LIST_WAIT_COMMENT("获取待评价订单"),
	GET_ORDER_LIST_COMPLETED("获取已完成订单"),
	GET_SHOPPING_CART_LIST("获取购物车");

	public final String str;

	RequestAction(String str) {
		this.str = str;
	}
}
