/*
 * Masks characters 4-7 of 11+ characters: 12345678901 gives 123****8901; other input is returned
 * unchanged.
 */
package com.seldevo.mc.utils;

public class HidePhoneUtil {
	public static String hidePhoneUtil(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}
}
