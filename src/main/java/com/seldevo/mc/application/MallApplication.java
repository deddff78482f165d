/*
 * Application start: sets up disk-caching display options and the ImageLoader singleton, whose
 * downloader passes each network image URI through Requester.server before fetching.
 */
package com.seldevo.mc.application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.http.Requester;

import java.io.IOException;
import java.io.InputStream;

import org.litepal.LitePalApplication;

public class MallApplication extends LitePalApplication {
	/**
	 * The logged-in user, null when none; the index screen refuses to open anything while it is
	 * null, and list fragments read its userId.
	 */
	public static UserInfoVo user;
	public static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		options = new DisplayImageOptions.Builder().cacheOnDisk(true).build();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
				.imageDownloader(new BaseImageDownloader(this) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(Requester.server(imageUri), extra);
					}
				}).build());
	}
}
