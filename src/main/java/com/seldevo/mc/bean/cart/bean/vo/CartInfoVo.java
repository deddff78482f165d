/*
 * A cart row whose toString gives the list text: name, ¥price, × quantity.
 */
package com.seldevo.mc.bean.cart.bean.vo;

public class CartInfoVo {
	private String goodsName;
	private double price;
	private int quantity;

	@Override
	public String toString() {
		return goodsName + "  ¥" + price + " × " + quantity;
	}
}
