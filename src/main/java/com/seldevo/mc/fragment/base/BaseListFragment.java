/*
 * Loads the logged-in user's list through one signed request and shows it as text rows.
 * onCreateView builds a ListView with a TextView as its empty view, registers on EventBus and
 * sends the request; matching success events append rows, matching failures put the server message
 * in the empty view, and onDestroyView unregisters. Subclasses pass URL, row class and action, and
 * may extend getParameters.
 */
package com.seldevo.mc.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;
import com.seldevo.mc.utils.SignUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The logged-in user's records from the server, or the server's message; takes only its own action.
 */
public abstract class BaseListFragment extends Fragment implements AdapterView.OnItemClickListener {
	private final String url;
	private final Class<?> cls;
	private final RequestAction action;
	/**
	 * Backs the adapter directly, so rows added here show after notifyDataSetChanged; subclasses
	 * read it on row clicks.
	 */
	protected final List<Object> items = new ArrayList<Object>();
	private ArrayAdapter<Object> adapter;
	private TextView tv_message;

	protected BaseListFragment(String url, Class<?> cls, RequestAction action) {
		this.url = url;
		this.cls = cls;
		this.action = action;
	}

	protected Map<String, Object> getParameters() {
		Map<String, Object> params = SignUtils.getParameters();
		// Needs a logged-in user: with MallApplication.user null this throws.
		params.put("userInfo.userId", MallApplication.user.getUserId());
		return params;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getActivity());
		ListView listView = new ListView(getActivity());
		tv_message = new TextView(getActivity());
		layout.addView(listView);
		layout.addView(tv_message);
		// The message view shows only while the list is empty.
		listView.setEmptyView(tv_message);
		listView.setAdapter(adapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, items));
		listView.setOnItemClickListener(this);
		// Registered before the request goes out, so its response cannot be posted before this
		// fragment listens.
		EventBus.getDefault().register(this);
		Requester.getInstance(getActivity()).sendDefaultRequest(url + SignUtils.createEncryptionParam(getParameters()), cls, action);
		return layout;
	}

	public void onEventMainThread(ResponseSuccess success) {
		// Every registered list fragment receives every response; e.g. with several order tabs
		// alive, only the one whose action matches adds rows.
		if (success.getRequestAction() == action) {
			items.addAll((List<?>) success.getResultContent());
			adapter.notifyDataSetChanged();
		}
	}

	public void onEventMainThread(ResponseFailure failure) {
		if (failure.getRequestAction() == action) {
			tv_message.setText(failure.getMessage());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
