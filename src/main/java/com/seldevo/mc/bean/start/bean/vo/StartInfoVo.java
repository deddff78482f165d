/*
 * A LitePal-stored record holding one image URL, read-only from outside.
 */
package com.seldevo.mc.bean.start.bean.vo;

import org.litepal.crud.DataSupport;

public class StartInfoVo extends DataSupport {
	private String imgUrl;

	public String getImgUrl() {
		return imgUrl;
	}
}
