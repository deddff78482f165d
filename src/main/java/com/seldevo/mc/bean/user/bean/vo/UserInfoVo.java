/*
 * A LitePal-stored user record set once through the constructor; MallApplication.user holds the
 * logged-in one, and its userId signs list requests.
 */
package com.seldevo.mc.bean.user.bean.vo;

import org.litepal.crud.DataSupport;

public class UserInfoVo extends DataSupport {
	private String userId;
	private String userName;
	private String userPwd;

	public UserInfoVo(String userId, String userName, String userPwd) {
		this.userId = userId;
		this.userName = userName;
		this.userPwd = userPwd;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserPwd() {
		return userPwd;
	}
}
