/*
 * Holds the statusCode values carried in the JSON body; Requester treats only 200 as success.
 */
package com.seldevo.mc.http;

public class StatusCode {
	/**
	 * 请求成功
	 */
	public final static int REQUEST_SUCCESS = 200;
	/**
	 * 请求失败，服务器忙
	 */
	public final static int SERVER_BUSY = 300;
	/**
	 * 没有多余的数据
	 */
	public final static int NOT_MORE_DATA = 201;
}
