/*
 * What screens use of the shared requester: requests tagged with a result class and an action,
 * optionally with form parameters, plus cancelling, a timeout and file download.
 */
package com.seldevo.mc.http.interfaces;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldevo.mc.http.entity.RequestAction;

public interface IRequester {
	<T> void sendDefaultRequest(String url, Class<T> cls, RequestAction action);

	<T> void sendDefaultRequest(String url, RequestParams params, Class<T> cls, RequestAction action);

	void cancelAllRequests(boolean mayInterruptIfRunning);

	void setTimeOut(int value);

	void downloadFile(String url, FileAsyncHttpResponseHandler responseHandler);
}
