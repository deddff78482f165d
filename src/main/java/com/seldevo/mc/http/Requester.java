/*
 * Sends POST requests through one shared asynchronous HTTP client and reports each JSON reply as
 * events on the default EventBus instead of returning values. A caller gets the single instance
 * from getInstance, then calls sendDefaultRequest; the handler reads the body's statusCode, builds
 * a ResponseSuccess or ResponseFailure with the create helpers, posts it, and then posts a
 * ResponseComplete. Transport errors and unparseable bodies take the failure path with a message
 * built from the action. Every URL first passes through server, so a system property can swap the
 * base address.
 */
package com.seldevo.mc.http;

import android.content.Context;
import android.util.Log;

import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseComplete;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;
import com.seldevo.mc.http.interfaces.IRequester;
import com.seldevo.mc.utils.NetWorkConnectionUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json格式： 成功：
 * <code>{"statusCode":200,"message":"数据提交成功","object":""}</code> 或者
 * <code>{"statusCode":200,"message":"数据提交成功","objects":[]}</code> 失败：<br/>
 * {"statusCode":300,"message":"数据提交失败"}
 */
public class Requester implements IRequester{
	public final static String TAG_OBJECT = "object";
	public final static String TAG_OBJECTS = "objects";
	public final static String TAG_STATUS_CODE = "statusCode";
	public final static String TAG_MESSAGE = "message";
	/**
	 * Milliseconds, so 30 * 1000 gives a 30-second timeout, applied in the constructor and
	 * replaceable through setTimeOut.
	 */
	public final static int VALUE_DEFAULT_TIME_OUT = 30 * 1000; // 默认超时时间

	/**
	 * Volatile, so the double-checked test in getInstance sees a fully built instance written by
	 * another thread.
	 */
	private static volatile IRequester requester = null;

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * One client serves every request, so setTimeOut and cancelAllRequests affect all of them at
	 * once.
	 */
	private AsyncHttpClient httpClient;
	/**
	 * 广播，请求成功或失败时发布。
	 */
	private EventBus eventBus;

	/**
	 * Parses the "object" value or each "objects" element into the caller's class.
	 */
	private Gson gson;

	private Requester(Context context) {
		this.context = context;
		httpClient = new AsyncHttpClient();
		httpClient.setTimeout(VALUE_DEFAULT_TIME_OUT);
		eventBus = EventBus.getDefault();
		gson = new Gson();
	}

	/**
	 * Only the Context of the first call is kept; later calls get the same instance whatever
	 * context they pass.
	 */
	public static IRequester getInstance(Context context) {
		if (requester == null) {
			synchronized (Requester.class) {
				if (requester == null) {
					requester = new Requester(context);
				}
			}
		}
		return requester;
	}

	/**
	 * The server setting: the system property mall.server (default: the address the URLs name)
	 * takes the place of that address in a URL.
	 */
	public static String server(String url) {
		return url.replace("http://203.0.113.10/", System.getProperty("mall.server", "http://203.0.113.10/"));
	}

	/**
	 * Filling stops at a missing statusCode or message. With a null cls the result content stays
	 * unset. "object" wins over "objects", and each array element is parsed into cls on its own.
	 */
	private ResponseSuccess createResponseSuccess(JSONObject jsonObject,
			 Class<?> cls, Header[] headers, RequestAction requestAction) {
		Log.i("mall", "成功json：" + jsonObject);
		ResponseSuccess responseSuccess = null;
		try {
			responseSuccess = new ResponseSuccess();
			responseSuccess.setStatusCode(jsonObject.getInt(TAG_STATUS_CODE));
			responseSuccess.setMessage(jsonObject.getString(TAG_MESSAGE));
			responseSuccess.setHeaders(headers);
			responseSuccess.setRequestAction(requestAction);
			if(cls != null){
				
				// The value is read as a string and handed to Gson, so it may hold either a nested
				// JSON object or a quoted string.
				if (jsonObject.has(TAG_OBJECT)) {
					responseSuccess.setResultContent(gson.fromJson(
							jsonObject.getString(TAG_OBJECT), cls));
				} else if (jsonObject.has(TAG_OBJECTS)) {
					JSONArray jsonArray = jsonObject.getJSONArray(TAG_OBJECTS);
					int length = jsonArray.length();
					List<Object> data = new ArrayList<Object>();
					for (int i = 0; i < length; i++) {
						data.add(gson.fromJson(jsonArray.getString(i), cls));
					}
					responseSuccess.setResultContent(data);
				} else {
					// Used when the body carries neither key; only a String caller takes it as content.
					responseSuccess.setResultContent("服务器未返回数据");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A key read that throws leaves this partly filled, for example with status and message
		// set but no content.
		return responseSuccess;
	}

	private ResponseFailure createResponseFailure(int statusCode,
			Header[] headers, String failureMessage, RequestAction requestAction) {
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.setStatusCode(statusCode);
		responseFailure.setHeaders(headers);
		responseFailure.setMessage(failureMessage);
		responseFailure.setRequestAction(requestAction);
		return responseFailure;
	}

	@Override
	public <T> void sendDefaultRequest(String url, Class<T> cls,
			RequestAction action) {
		// Delegates with null params, so the POST carries no body parameters.
		sendDefaultRequest(url, null, cls, action);
	}

	@Override
	public <T> void sendDefaultRequest(String url, RequestParams params,
			Class<T> cls, RequestAction action) {
		String url_encoder = server(url);
		// Only URLs containing "action?" get their spaces replaced; URLEncoder.encode turns a
		// space into "+", so "x.action?q=a b" becomes "x.action?q=a+b", while other URLs keep
		// their spaces.
		if (url_encoder.contains("action?")) {
			url_encoder = url_encoder.replace(" ", URLEncoder.encode(" "));
		}
		Log.i("json", url_encoder);
		Log.i("mall", url_encoder);

		httpClient.post(context, url_encoder, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							// HTTP 200 alone does not mean success here; the body's own statusCode
							// decides.
							String str = new String(responseBody, "UTF-8");
							JSONObject jsonObject = new JSONObject(str);
							Log.i("json", str);
							int code = jsonObject.getInt(TAG_STATUS_CODE);
							// Only 200 counts as success; 201 and 300 both go to the failure
							// branch with the server's message.
							if (code == StatusCode.REQUEST_SUCCESS) {
								ResponseSuccess responseSuccess = createResponseSuccess(
										jsonObject, cls, headers,
										action);
								// A String content for a non-String cls means the body had neither
								// "object" nor "objects", so a ResponseFailure with code 200 and
								// that placeholder text is posted instead; a null cls leaves
								// content null and the success is posted.
								Object content = responseSuccess.getResultContent();
								eventBus.post(cls != String.class && content instanceof String
										? createResponseFailure(code, headers, (String) content, action) : responseSuccess);
							} else {
								ResponseFailure responseFailure = createResponseFailure(
										code, headers,
										jsonObject.getString(TAG_MESSAGE), action);
								eventBus.post(responseFailure);
							}
							// Posted after the success or failure event, so listeners see it last.
							// A body that is not JSON, or lacks statusCode or message, goes to onFailure.
							ResponseComplete responseComplete = new ResponseComplete(code, headers,
									jsonObject.getString(TAG_MESSAGE),
									action);
							eventBus.post(responseComplete);
						} catch (JSONException e) {
							// Reuses the failure handler, so a malformed body yields the same
							// failure and complete events as a transport error, carrying the HTTP
							// status code.
							onFailure(statusCode, headers, responseBody, e);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable throwable) {
						Log.i("json", statusCode + "");
						throwable.printStackTrace();
						String msg = "";
						// Status 0 means no HTTP response arrived; the network check then tells an
						// offline device from an unreachable server, and any nonzero code is
						// reported as a server error.
						if(statusCode == 0){
							if(!NetWorkConnectionUtil.isNetworkConnected(context)){
								msg = "网络连接异常," + action.str + "失败";
							} else {
								msg = "连接服务器失败," + action.str + "失败";
							}
						} else {
							msg = "服务器异常," + action.str + "失败";
						}
						// 请求失败
						ResponseFailure responseFailure = createResponseFailure(
								statusCode, headers, msg, action);
						// Failure first, then complete, matching the order used in onSuccess.
						eventBus.post(responseFailure);
						ResponseComplete responseComplete = new ResponseComplete(statusCode, headers,
								msg,
								action);
						eventBus.post(responseComplete);
					}
				});
	}

	@Override
	public void cancelAllRequests(boolean mayInterruptIfRunning) {
		if (httpClient != null)
			httpClient.cancelAllRequests(mayInterruptIfRunning);
	}

	@Override
	public void setTimeOut(int value) {
		if (httpClient != null)
			httpClient.setTimeout(value);
	}

	@Override
	public void downloadFile(String url, FileAsyncHttpResponseHandler responseHandler) {
		// With the pool thread enabled, the handler's callbacks run on the worker thread rather
		// than being handed to the main thread.
		responseHandler.setUsePoolThread(true);
		// Unlike sendDefaultRequest, no context is passed and spaces are not encoded; only the
		// server rewrite applies.
		httpClient.post(server(url), responseHandler);
	}
}
