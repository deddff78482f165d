/*
 * Builds signed query strings: getParameters starts a mutable map with the current time in ms,
 * callers add fields, and createEncryptionParam sorts and signs them.
 */
package com.seldevo.mc.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SignUtils {
	public static Map<String, Object> getParameters() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", System.currentTimeMillis());
		return params;
	}

	/**
	 * "?k=v&...&sign=" + the MD5 of the sorted "k=v&" pairs.
	 */
	public static String createEncryptionParam(Map<String, Object> params) {
		StringBuilder query = new StringBuilder();
		// Sorting by key makes the signed text independent of HashMap order: {userInfo.userId=7,
		// timestamp=9} gives timestamp=9&userInfo.userId=7&.
		for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
			query.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		return "?" + query + "sign=" + MD5Utils.MD5(query.toString());
	}
}
