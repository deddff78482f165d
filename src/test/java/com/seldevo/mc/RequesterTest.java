/*
 * Sends requests through Requester's default path and checks what arrives as the single success or
 * failure event. send() resets the collected events and completion times, builds signed parameters
 * and fires a request tagged GET_LOADING_IMAGE, then waits on that tag. The tests cover answers
 * that carry an object, a list or no data, and failures from a bad sign, a non-JSON body and a
 * stopped server.
 */
package com.seldevo.mc;

import static org.junit.Assert.assertEquals;

import com.seldevo.mc.bean.order.bean.vo.OrderInfoVo;
import com.seldevo.mc.bean.start.bean.vo.StartInfoVo;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.entity.*;
import com.seldevo.mc.utils.SignUtils;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RequesterTest extends MallTest {
	/**
	 * Filled by the two onEvent methods; send clears it before each request and expects exactly
	 * one entry afterwards.
	 */
	private final List<BaseResponse> events = new ArrayList<>();

	public void onEvent(ResponseSuccess success) {
		events.add(success);
	}

	public void onEvent(ResponseFailure failure) {
		events.add(failure);
	}

	/** Returns the one event's result content, or a failure's message. */
	private Object send(String action, Class<?> cls, String sign, String... keyValues) {
		events.clear();
		completed.clear();
		Map<String, Object> params = SignUtils.getParameters();
		for (int i = 0; i < keyValues.length; i += 2) {
			// keyValues is read in pairs, so an odd count throws at keyValues[i + 1].
			params.put(keyValues[i], keyValues[i + 1]);
		}
		// A non-empty sign is appended after the signed query, so "0" alters the signed text, and
		// the failures test expects the sign error for it.
		Requester.getInstance(RuntimeEnvironment.getApplication()).sendDefaultRequest("http://203.0.113.10/shop/site/" + action
				+ ".action" + SignUtils.createEncryptionParam(params) + sign, cls, RequestAction.GET_LOADING_IMAGE);
		awaitComplete(RequestAction.GET_LOADING_IMAGE);
		assertEquals(1, events.size());
		return events.get(0) instanceof ResponseSuccess ? ((ResponseSuccess) events.get(0)).getResultContent() : events.get(0).getMessage();
	}

	@Test
	public void answerForms() {
		assertEquals("upload/start.png", ((StartInfoVo) send("start/selectStartInfo", StartInfoVo.class, "")).getImgUrl());
		List<?> orders = (List<?>) send("order/selectOrderList", OrderInfoVo.class, "", "userInfo.userId", "1", "orderInfo.orderState", "3");
		assertEquals("SF1234567890", ((OrderInfoVo) orders.get(0)).getPostId());
		assertEquals("服务器未返回数据", send("user/sendYzmForSetPayPwd", String.class, "", "userInfo.userName", "13800005678"));
	}

	@Test
	public void failures() {
		assertEquals("签名错误", send("start/selectStartInfo", StartInfoVo.class, "0"));
		// a picture, not JSON
		System.setProperty("mall.server", System.getProperty("mall.server") + "upload/start.png?");
		assertEquals("服务器异常,获取启动图片失败", send("start/selectStartInfo", StartInfoVo.class, ""));
		server.stop();
		assertEquals("连接服务器失败,获取启动图片失败", send("start/selectStartInfo", StartInfoVo.class, ""));
	}

	@Test
	public void spaceInActionQueryArrivesAsPlus() {
		// the sign holds only if the stand-in decodes "+" back to the signed space
		assertEquals("用户不存在", send("user/userLogin", String.class, "", "userInfo.userName", "138 5678", "userInfo.userPwd", "1"));
	}
}
