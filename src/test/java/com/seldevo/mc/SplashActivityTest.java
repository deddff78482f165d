package com.seldevo.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import com.seldevo.mc.activity.MallIndexActivity;
import com.seldevo.mc.activity.SplashActivity;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.http.entity.RequestAction;
import java.io.File;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends MallTest {
	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the splash and returns when its version check has completed. */
	private void launch() throws InterruptedException {
		Robolectric.buildActivity(SplashActivity.class).setup();
		awaitComplete(RequestAction.GET_VERSION_INFO);
	}

	/** Asserts that the index opens the given time after the version check completed, not before. */
	private void assertIndexAfter(long millis) {
		idleFor(completed.get(RequestAction.GET_VERSION_INFO) + millis - 1 - SystemClock.uptimeMillis());
		assertNull(started());
		idleFor(1);
		assertEquals(MallIndexActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void withoutLoginOpensIndexAfterThreeSeconds() throws Exception {
		launch();
		assertIndexAfter(3000);
	}

	@Test
	public void savedLoginLogsInAndSavesAnswer() throws Exception {
		new UserInfoVo(null, "13800005678", "123456").save();
		launch();
		idleFor(2000);
		awaitComplete(RequestAction.REQUEST_USER_LOGIN);
		assertEquals("1", MallApplication.user.getUserId());
		assertEquals("1", DataSupport.findLast(UserInfoVo.class).getUserId());
		assertEquals(MallIndexActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void wrongSavedPasswordToastsAndOpensIndex() throws Exception {
		new UserInfoVo("1", "13800005678", "000000").save();
		launch();
		idleFor(2000);
		awaitComplete(RequestAction.REQUEST_USER_LOGIN);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(MallIndexActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void newerVersionDownloadsAndInstalls() throws Exception {
		server.state.version.put("versionNo", 2);
		launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		await(() -> (install[0] = started()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		assertEquals(new File("stubs/www/upload/mall.apk").length(), new File(install[0].getData().getPath()).length());
	}

	@Test
	public void failedVersionCheckOpensIndexAfterOneSecond() throws Exception {
		server.stop();
		launch();
		assertIndexAfter(1000);
	}
}
