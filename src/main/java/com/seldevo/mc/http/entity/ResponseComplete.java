/*
 * Response event filled in one constructor call; the tests record when each action's one arrives.
 */
package com.seldevo.mc.http.entity;

import org.apache.http.Header;

public class ResponseComplete extends BaseResponse {
	public ResponseComplete(int statusCode, Header[] headers, String message, RequestAction requestAction) {
		setStatusCode(statusCode);
		setHeaders(headers);
		setMessage(message);
		setRequestAction(requestAction);
	}
}
