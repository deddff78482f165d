/*
 * Drives SplashActivity through its version check and, when a UserInfoVo is saved, its automatic
 * login, then checks which activity it starts and when. Timings count from the recorded completion
 * of the version check. With no update and no login the index follows after 3 s; when the version
 * answer has no data or the request fails, it follows after 1 s.
 */
package com.seldevo.mc;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import com.seldevo.mc.activity.*;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.http.entity.RequestAction;
import java.io.File;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SplashActivityTest extends MallTest {
	/** Starts the splash as the launcher does; a saved login is logged in after its 2 s. */
	private void launch() {
		Robolectric.buildActivity(SplashActivity.class).setup();
		awaitComplete(RequestAction.GET_VERSION_INFO);
		if (DataSupport.findLast(UserInfoVo.class) != null) {
			idleFor(2000);
			awaitComplete(RequestAction.REQUEST_USER_LOGIN);
		}
	}

	/** The index opens this long after the version check completed, not before. */
	private void assertIndexAfter(long millis) {
		// Advances the clock to 1 ms before the deadline. With completion at 500, millis 3000 and
		// the clock at 600, it idles 2899 ms to reach 3499, where nothing may have started yet.
		idleFor(completed.get(RequestAction.GET_VERSION_INFO) + millis - 1 - SystemClock.uptimeMillis());
		assertNull(started());
		idleFor(1);
		started(MallIndexActivity.class);
	}

	@Test
	public void withoutLoginOpensIndexAfterThreeSeconds() {
		launch();
		assertIndexAfter(3000);
	}

	@Test
	public void savedLoginLogsInAndSavesAnswer() {
		// The saved record has no userId, so the asserts below can see "1" only after the login
		// answer has been stored.
		new UserInfoVo(null, "13800005678", "123456").save();
		launch();
		assertEquals("1", MallApplication.user.getUserId());
		assertEquals("1", DataSupport.findLast(UserInfoVo.class).getUserId());
		started(MallIndexActivity.class);
	}

	@Test
	public void wrongSavedPasswordToastsAndOpensIndex() {
		new UserInfoVo("1", "13800005678", "000000").save();
		launch();
		assertEquals("用户名或密码错误", toast());
		started(MallIndexActivity.class);
	}

	@Test
	public void newerVersionDownloadsAndInstalls() {
		server.state.version.put("versionNo", 2);
		launch();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		await(() -> (install[0] = started()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The installed file must be as long as the one served, which shows the download finished.
		assertEquals(new File("stubs/www/upload/mall.apk").length(), new File(install[0].getData().getPath()).length());
	}

	@Test
	public void versionAnswerWithoutDataOpensIndexAfterOneSecond() {
		server.state.version = null;
		launch();
		assertIndexAfter(1000);
	}

	@Test
	public void failedVersionCheckOpensIndexAfterOneSecond() {
		server.stop();
		launch();
		assertIndexAfter(1000);
	}
}
