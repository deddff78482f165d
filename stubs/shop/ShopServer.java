/*
 * Stand-in for the shop server: an HTTP server on 127.0.0.1 over state seeded from stubs/shop.json, in
 * Requester's body format, refusing bad signs; other paths serve stubs/www. SMS codes are printed.
 * Starting it points the app's server setting (system property mall.server) at it.
 */
package shop;

import com.google.gson.Gson;
import com.seldevo.mc.utils.SignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

public class ShopServer {
	public static class User {
		public String userId, userName, userPwd, payPwd;
	}

	public static class State {
		public List<User> users;
		public List<Map<String, Object>> orders, carts;
		public Map<String, Object> start, version;
	}

	public final State state;
	public final Map<String, String> codes = new HashMap<>();
	private final HttpServer server;

	public ShopServer() throws IOException {
		try (FileReader reader = new FileReader("stubs/shop.json", StandardCharsets.UTF_8)) {
			state = new Gson().fromJson(reader, State.class);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
		System.setProperty("mall.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		File file = new File("stubs/www", path);
		byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
		if (path.endsWith(".action")) {
			Map<String, Object> params = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] keyValue = pair.split("=", 2);
				params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
			}
			Object sign = params.remove("sign");
			body = new Gson().toJson(SignUtils.createEncryptionParam(params).endsWith("sign=" + sign)
					? answer(path.substring(path.lastIndexOf('/') + 1), params)
					: reply(300, "签名错误")).getBytes(StandardCharsets.UTF_8);
		}
		exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
		if (body != null) {
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private Map<String, Object> answer(String action, Map<String, Object> params) {
		if (action.equals("selectStartInfo.action") || action.equals("selectVersionInfo.action")) {
			return reply(200, "获取成功", "object", action.startsWith("selectStart") ? state.start : state.version);
		}
		Object id = params.get("userInfo.userId"), name = params.get("userInfo.userName"), yzm = params.get("userInfo.yzm");
		User user = null;
		for (User u : state.users) {
			if ((id != null || name != null) && (id == null || id.equals(u.userId)) && (name == null || name.equals(u.userName))) {
				user = u;
			}
		}
		if (user == null) {
			return reply(300, "用户不存在");
		}
		switch (action) {
			case "userLogin.action":
				Object password = params.get("userInfo.userPwd");
				return !user.userPwd.equals(password) ? reply(300, "用户名或密码错误")
						: reply(200, "登录成功", "object", Map.of("userId", user.userId, "userName", user.userName, "userPwd", password));
			case "selectUserPayPwdIsExist.action":
				return reply(200, "查询成功", "object", user.payPwd == null ? "NO" : "YES");
			case "sendYzmForSetPayPwd.action":
			case "sendYzmForUpdatePayPwd.action":
				codes.put(user.userName, String.format("%06d", new Random().nextInt(1000000)));
				System.out.println("SMS to " + user.userName + ": " + codes.get(user.userName));
				return reply(200, "验证码已发送");
			case "updateUserInfoForpayPwd.action":
			case "updateUserPayPwd.action":
				if (yzm == null || !yzm.equals(codes.remove(user.userName))) {
					return reply(300, "验证码错误");
				}
				user.payPwd = (String) params.get("userInfo.payPwd");
				return reply(200, "支付密码已保存");
			case "selectOrderList.action":
			case "selectCartList.action":
				List<Map<String, Object>> list = new ArrayList<>();
				for (Map<String, Object> record : action.equals("selectCartList.action") ? state.carts : state.orders) {
					if (user.userId.equals(record.get("userId")) && Objects.equals(params.get("orderInfo.orderState"), record.get("orderState"))) {
						list.add(record);
					}
				}
				return list.isEmpty() ? reply(201, "暂无数据") : reply(200, "获取成功", "objects", list);
		}
		return reply(300, "未知请求");
	}

	private static Map<String, Object> reply(int statusCode, String message, Object... keyValue) {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("statusCode", statusCode);
		body.put("message", message);
		if (keyValue.length > 0) {
			body.put((String) keyValue[0], keyValue[1]);
		}
		return body;
	}
}
