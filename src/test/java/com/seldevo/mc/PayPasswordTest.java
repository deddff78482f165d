/*
 * Covers the pay password screens: the menu starts type 1 for a user without a pay password and
 * type 2 to change one, and only toasts when a user already has one; both types send an SMS code,
 * block the code button, store the MD5 of the new password and close; bad input is refused, and a
 * checkbox toggles masking.
 */
package com.seldevo.mc;

import static org.junit.Assert.*;

import android.text.method.*;
import android.view.View;
import android.widget.*;
import com.seldevo.mc.activity.*;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.utils.MD5Utils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PayPasswordTest extends MallTest {
	private static SettingPasswordTypeActivity open(int type) {
		return launch(SettingPasswordTypeActivity.class, "settingPwdType", type);
	}

	private static void confirm(SettingPasswordTypeActivity activity, String password, String code) {
		((EditText) activity.findViewById(R.id.et_user_login_pwd)).setText(password);
		((EditText) activity.findViewById(R.id.et_user_register_idCode)).setText(code);
		activity.findViewById(R.id.btn_user_register_confirm).performClick();
	}

	@Test
	public void menuOpensSetOrChangeOrSaysPasswordExists() {
		login(0);
		SettingPayPasswordActivity menu = Robolectric.buildActivity(SettingPayPasswordActivity.class).setup().get();
		View set = menu.findViewById(R.id.insert_password_rel);
		set.performClick();
		awaitComplete(RequestAction.IS_PAY_PASSWORD);
		// User 0 has no pay password, so the check leads to the set screen, type 1.
		assertEquals(1, started(SettingPasswordTypeActivity.class).getIntExtra("settingPwdType", 0));
		menu.findViewById(R.id.update_password_rel).performClick();
		// The change entry starts type 2 with no server check awaited.
		assertEquals(2, started(SettingPasswordTypeActivity.class).getIntExtra("settingPwdType", 0));
		login(1);
		// Clearing drops the first check's record, so the wait below holds until user 1's answer
		// arrives.
		completed.clear();
		set.performClick();
		awaitComplete(RequestAction.IS_PAY_PASSWORD);
		assertEquals(menu.getString(R.string.lab_is_pay_password), toast());
	}

	/** Type 1 for user 0, who has no pay password, or type 2 for user 1, who has one. */
	private void storesPassword(int type, RequestAction sms, RequestAction save) {
		// Type 1 maps to user 0, type 2 to user 1.
		login(type - 1);
		var user = server.state.users.get(type - 1);
		SettingPasswordTypeActivity activity = open(type);
		// The phone, which is the user name here, shown with characters 4 to 7 masked.
		assertEquals("手机号：" + user.userName.substring(0, 3) + "****" + user.userName.substring(7),
				((EditText) activity.findViewById(R.id.et_user_register_tel)).getText().toString());
		View getCode = activity.findViewById(R.id.btn_user_register_getIdCode);
		getCode.performClick();
		awaitComplete(sms);
		assertFalse(getCode.isEnabled());
		// Uses the code the server recorded for this phone.
		confirm(activity, "112233", server.codes.get(user.userName));
		awaitComplete(save);
		// The server keeps the MD5 hex of the password, not the password.
		assertEquals(MD5Utils.MD5("112233"), user.payPwd);
		assertEquals("支付密码已保存", toast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setsPayPassword() {
		storesPassword(1, RequestAction.GET_PAY_INSERT_ID_CODE_SMS, RequestAction.GET_PAY_INSERT_ID_CODE);
	}

	@Test
	public void changesPayPassword() {
		storesPassword(2, RequestAction.GET_PAY_UPDATE_ID_CODE_SMS, RequestAction.GET_PAY_UPDATE_ID_CODE);
	}

	@Test
	public void refusesBadInputAndTogglesPassword() {
		login(0);
		SettingPasswordTypeActivity activity = open(1);
		// A five-digit password is refused with a toast.
		confirm(activity, "12345", "1");
		assertEquals(activity.getString(R.string.lab_insert_six_password), toast());
		confirm(activity, "123456", "");
		assertEquals("请输入完整信息", toast());
		// Well-formed input with a wrong code reaches the server, which answers with an error and
		// stores nothing.
		confirm(activity, "123456", "1");
		awaitComplete(RequestAction.GET_PAY_INSERT_ID_CODE);
		assertEquals("验证码错误", toast());
		assertNull(server.state.users.get(0).payPwd);
		EditText password = activity.findViewById(R.id.et_user_login_pwd);
		CheckBox display = activity.findViewById(R.id.cb_user_login_display_pwd);
		display.setChecked(true);
		assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		display.setChecked(false);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		// Type 0 is neither set nor change, and the screen finishes at once.
		assertTrue(open(0).isFinishing());
	}
}
