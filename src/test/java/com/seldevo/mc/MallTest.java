package com.seldevo.mc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseComplete;

import de.greenrobot.event.EventBus;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shop.ShopServer;

/** Each test gets the shop server's stand-in, a fresh Requester and EventBus, and no logged-in user. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {
	protected ShopServer server;
	/** When each action's ResponseComplete arrived, on the main looper's clock. */
	protected final Map<RequestAction, Long> completed = new HashMap<>();

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		for (Class<?> cls : new Class<?>[] {Requester.class, EventBus.class}) {
			java.lang.reflect.Field field = cls.getDeclaredField(cls == Requester.class ? "requester" : "defaultInstance");
			field.setAccessible(true);
			field.set(null, null);
		}
		MallApplication.user = null;
		EventBus.getDefault().register(this);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	public void onEvent(ResponseComplete complete) {
		completed.put(complete.getRequestAction(), SystemClock.uptimeMillis());
	}

	protected void login(int index) {
		ShopServer.User user = server.state.users.get(index);
		MallApplication.user = new UserInfoVo(user.userId, user.userName, user.userPwd);
	}

	/** Idles the main looper, without moving its clock, until the condition holds; fails after 10 s. */
	protected void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected void awaitComplete(RequestAction action) throws InterruptedException {
		await(() -> completed.containsKey(action));
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
