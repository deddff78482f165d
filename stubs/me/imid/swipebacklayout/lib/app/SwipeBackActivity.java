/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity: while on, a swipe from the left edge across a third
 * of the window closes the activity.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

public class SwipeBackActivity extends FragmentActivity {
	private boolean swipeBackEnable = true;
	private float downX = -1;

	public void setSwipeBackEnable(boolean enable) {
		swipeBackEnable = enable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = swipeBackEnable && event.getX() < 24 * getResources().getDisplayMetrics().density ? event.getX() : -1;
		} else if (event.getAction() == MotionEvent.ACTION_UP && downX >= 0 && event.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
