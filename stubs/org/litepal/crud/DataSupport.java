/*
 * Stand-in for LitePal's DataSupport (no registry serves LitePal): save() stores the record as JSON
 * in the app's SharedPreferences, one entry for each model class, and findLast(Class) reads the
 * newest saved record of that class back, or null when none was saved.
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
