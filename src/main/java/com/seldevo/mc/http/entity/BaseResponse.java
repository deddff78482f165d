/*
 * Fields every response event carries: status code, message, headers and the RequestAction of the
 * request, which subscribers compare with their own to skip responses meant for others.
 */
package com.seldevo.mc.http.entity;

import org.apache.http.Header;

/**
 * Handlers name the subclasses only, so each event reaches just its own.
 */
public abstract class BaseResponse {
	private int statusCode;
	private String message;
	private Header[] headers;
	private RequestAction requestAction;

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setHeaders(Header[] headers) {
		this.headers = headers;
	}

	public RequestAction getRequestAction() {
		return requestAction;
	}

	public void setRequestAction(RequestAction requestAction) {
		this.requestAction = requestAction;
	}
}
