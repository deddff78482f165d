/*
 * Updates the app for a given activity: getVerCode reads the installed version code,
 * doNewVersionUpdate offers the new version in a dialog whose cancel button finishes the activity,
 * and its update button downloads the APK and hands the file to the package installer.
 */
package com.seldevo.mc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.seldevo.mc.bean.version.bean.vo.VersionInfoVo;
import com.seldevo.mc.http.Requester;

import java.io.File;

import org.apache.http.Header;

public class VersionUpdateUtil {
	private final Activity activity;

	public VersionUpdateUtil(Activity activity) {
		this.activity = activity;
	}

	public int getVerCode() {
		try {
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any lookup failure gives -1 rather than an exception.
			return -1;
		}
	}

	public void doNewVersionUpdate(VersionInfoVo versionInfo) {
		new AlertDialog.Builder(activity).setTitle("发现新版本" + versionInfo.getVersionName())
				.setPositiveButton("更新", (dialog, which) -> download(versionInfo))
				.setNegativeButton("取消", (dialog, which) -> activity.finish()).show();
	}

	// its callbacks run on a pool thread
	private void download(VersionInfoVo versionInfo) {
		// apkUrl is taken as a path under the fixed download base.
		Requester.getInstance(activity).downloadFile("http://203.0.113.10/" + versionInfo.getApkUrl(), new FileAsyncHttpResponseHandler(activity) {
			@Override
			public void onSuccess(int statusCode, Header[] headers, File file) {
				// The installer is started on the UI thread with a file URI and the APK MIME type.
				activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW)
						.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
				activity.runOnUiThread(() -> Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show());
			}
		});
	}
}
