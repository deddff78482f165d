/*
 * Follows the app's start-up chain from the launcher intent. Each activity is built with the
 * intent that started it, and the clock is then advanced 10 ms at a time until the next started
 * intent appears. The loop ends once MallIndexActivity is reached.
 */
package com.seldevo.mc;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import com.seldevo.mc.activity.MallIndexActivity;
import org.junit.Test;
import org.robolectric.*;

/** The start: from the launcher activity to the index, against the stand-in. */
public class StartMall extends MallTest {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] next = {app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())};
		while (true) {
			System.out.println("Reached " + next[0].getComponent().getClassName());
			Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]).setup().get();
			if (activity instanceof MallIndexActivity) {
				break;
			}
			await(() -> {
				idleFor(10);
				return (next[0] = shadowOf(app).getNextStartedActivity()) != null;
			});
		}
	}
}
