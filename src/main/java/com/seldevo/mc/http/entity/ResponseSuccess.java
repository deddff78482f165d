/*
 * Success event adding the result, which list fragments cast to a List of rows.
 */
package com.seldevo.mc.http.entity;

public class ResponseSuccess extends BaseResponse {
	private Object resultContent;

	public Object getResultContent() {
		return resultContent;
	}

	public void setResultContent(Object resultContent) {
		this.resultContent = resultContent;
	}
}
