/*
 * Base for the app's Robolectric tests: before each test a ShopServer starts, the Requester and
 * EventBus singletons are reset by reflection, the user is cleared and the test subscribes to
 * ResponseComplete. Helpers log in as a server user, wait for responses, launch activities and
 * read toasts, started intents and list fragments' lists.
 */
package com.seldevo.mc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.entity.*;
import de.greenrobot.event.EventBus;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import shop.ShopServer;

/** Each test: the server stand-in, a fresh Requester and EventBus, no user. */
@RunWith(RobolectricTestRunner.class)
public abstract class MallTest {
	protected ShopServer server;
	/** Each action's ResponseComplete time, on the looper's clock. */
	protected final Map<RequestAction, Long> completed = new HashMap<>();

	@Before
	public void startServer() throws Exception {
		server = new ShopServer();
		// Nulling these private static fields makes the next getInstance or getDefault build a new
		// object, so subscribers and state from the previous test do not carry over.
		for (var field : List.of(Requester.class.getDeclaredField("requester"), EventBus.class.getDeclaredField("defaultInstance"))) {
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
		// A later response for the same action overwrites the stored time.
		completed.put(complete.getRequestAction(), SystemClock.uptimeMillis());
	}

	protected void login(int index) {
		ShopServer.User user = server.state.users.get(index);
		MallApplication.user = new UserInfoVo(user.userId, user.userName, user.userPwd);
	}

	/** Idles the main looper, clock kept, until the condition holds (10 s at most). */
	protected void await(BooleanSupplier condition) {
		// Checks against a real-time deadline, parking 10 ms per pass; idling runs events posted
		// to the main looper, such as EventBus main-thread deliveries.
		for (long deadline = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10000000)) {
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected void awaitComplete(RequestAction action) {
		await(() -> completed.containsKey(action));
	}

	protected static <T extends Activity> T launch(Class<T> cls, String key, int value) {
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value)).setup().get();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Intent started() {
		// getNextStartedActivity removes the intent it returns and gives null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	protected static Intent started(Class<?> cls) {
		Intent intent = started();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** A BaseListFragment's list, in the support library's wrapper. */
	protected static ListView list(Fragment fragment) {
		// Path: the fragment's view, its first child (the FrameLayout from onCreateView), and that
		// layout's first child, the ListView.
		return (ListView) ((ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0)).getChildAt(0);
	}

	protected static void idleFor(long millis) {
		// Unlike idle, this moves the looper clock forward by the given time, running tasks due
		// within it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
