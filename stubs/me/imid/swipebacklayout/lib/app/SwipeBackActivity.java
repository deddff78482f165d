/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity (no registry serves that library): while swipe-back
 * is on, a swipe that starts at the left edge and crosses a third of the window closes the activity.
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
		if (swipeBackEnable && event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX() < 24 * getResources().getDisplayMetrics().density ? event.getX() : -1;
		} else if (swipeBackEnable && event.getAction() == MotionEvent.ACTION_UP && downX >= 0
				&& event.getX() - downX > getWindow().getDecorView().getWidth() / 3f) {
			finish();
			return true;
		}
		return super.dispatchTouchEvent(event);
	}
}
