/*
 * Version data: number, display name and an APK path that VersionUpdateUtil appends to its
 * download base.
 */
package com.seldevo.mc.bean.version.bean.vo;

public class VersionInfoVo {
	private int versionNo;
	private String versionName;
	private String apkUrl;

	public int getVersionNo() {
		return versionNo;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getApkUrl() {
		return apkUrl;
	}
}
