/*
 * Stand-in for LitePal's DataSupport: save() stores the record as JSON in SharedPreferences under its
 * class, and findLast(Class) reads the newest one back, or null.
 */
package org.litepal.crud;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.litepal.LitePalApplication;

public class DataSupport {
	private static SharedPreferences preferences() {
		return LitePalApplication.getContext().getSharedPreferences("litepal", Context.MODE_PRIVATE);
	}

	public boolean save() {
		return preferences().edit().putString(getClass().getName(), new Gson().toJson(this)).commit();
	}

	public static <T> T findLast(Class<T> modelClass) {
		String json = preferences().getString(modelClass.getName(), null);
		return json == null ? null : new Gson().fromJson(json, modelClass);
	}
}
