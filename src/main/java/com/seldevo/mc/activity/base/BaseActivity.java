/*
 * Base screen on a swipe-back activity: onCreate first fills the shared fields (resources,
 * inflater, requester, default EventBus, image loader), then calls setContentView, initView and
 * initData in that order, so views exist when initView looks them up and are wired by the time
 * initData runs. The rest are helpers for intent extras, starting screens, toasts and the
 * keyboard.
 */
package com.seldevo.mc.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.interfaces.IRequester;

import de.greenrobot.event.EventBus;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
	protected Resources res;
	protected LayoutInflater inflater;
	protected IRequester requester;
	protected EventBus eventBus;
	protected ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		res = getResources();
		inflater = getLayoutInflater();
		requester = Requester.getInstance(getApplicationContext());
		eventBus = EventBus.getDefault();
		imageLoader = ImageLoader.getInstance();
		// The fields above are set before the hooks run, so every hook may use them.
		setContentView();
		initView();
		initData();
	}

	protected abstract void setContentView();

	protected abstract void initView();

	protected abstract void initData();

	protected void setTitleText(String title) {
		setTitle(title);
	}

	protected String getString(String key, String defaultValue) {
		String value = getIntent().getStringExtra(key);
		// getStringExtra gives null for a missing extra, which maps to the default.
		return value == null ? defaultValue : value;
	}

	protected int getInt(String key, int defaultValue) {
		return getIntent().getIntExtra(key, defaultValue);
	}

	protected void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	protected void startActivity(Class<?> cls, Bundle bundle) {
		startActivity(new Intent(this, cls).putExtras(bundle));
	}

	protected void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	protected void showLongToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Needs the view attached to a window, as its window token names the window whose keyboard
	 * closes.
	 */
	protected void hideSoftInputFromWindow(View view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
