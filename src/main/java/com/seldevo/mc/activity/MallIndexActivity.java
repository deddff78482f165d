/*
 * Shows the index entries from a string array in a list and routes each click: with no logged-in
 * user it only toasts a notice, otherwise the position picks the screen to start.
 */
package com.seldevo.mc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;
import com.seldevo.mc.application.MallApplication;

/**
 * Entries 0-4 open the order list at that tab, then the cart and the pay password menu.
 */
public class MallIndexActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_mall_index);
	}

	@Override
	protected void initView() {
		// The swipe-back gesture stays off here, so a swipe does not close this screen.
		setSwipeBackEnable(false);
		ListView lv_mall_index = (ListView) findViewById(R.id.lv_mall_index);
		lv_mall_index.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				res.getStringArray(R.array.index_entries)));
		lv_mall_index.setOnItemClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Checked first, so no entry opens anything while the user is null.
		if (MallApplication.user == null) {
			showShortToast(getString(R.string.lab_not_login));
		} else if (position < 5) {
			Bundle bundle = new Bundle();
			// The position doubles as the order list's tab index, so entry 3 opens the fourth tab.
			bundle.putInt("currentItem", position);
			startActivity(OrderListActivity.class, bundle);
		} else if (position == 5) {
			startActivity(ShoppingCartActivity.class);
		} else {
			startActivity(SettingPayPasswordActivity.class);
		}
	}
}
