/*
 * Reuses the parent registration screen so a logged-in user can set a payment password (mode 1) or
 * change it (mode 2), as chosen by the settingPwdType extra. initView turns the inherited phone
 * field into a read-only display of the masked user name and limits the password to six digits.
 * onClick sends either an SMS code request or the password request to the endpoint for the current
 * mode. The event handlers show the server message and close the screen once a password call
 * succeeds. MallApplication.user must be set before this screen opens.
 */
package com.seldevo.mc.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.seldevo.mc.R;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;
import com.seldevo.mc.utils.HidePhoneUtil;
import com.seldevo.mc.utils.MD5Utils;
import com.seldevo.mc.utils.SignUtils;

import java.util.Map;

/**
 * 设置支付密码或则修改支付密码
 */
public class SettingPasswordTypeActivity extends UserRegisterActivity implements CompoundButton.OnCheckedChangeListener {
    //用户设置支付密码或则修改支付密码（1 设置、2 修改）
    private int pwdType = 0;
    //隐藏手机账号，账号为登录账号；短信验证码
    private EditText et_user_register_tel, et_user_register_idCode;
    //支付密码
    private EditText et_user_login_pwd;
    //是否显示密码
    private CheckBox cb_user_login_display_pwd;

    @Override
    protected void setContentView() {
        super.setContentView();
    }

    @Override
    protected void initView() {
        super.initView();
        //拿到设置类型
        pwdType = getInt("settingPwdType", 0);

        et_user_register_tel = (EditText) findViewById(R.id.et_user_register_tel);
        // The phone field becomes display-only text, with no cursor, focus or background, and is
        // capped at 18 characters.
        et_user_register_tel.setCursorVisible(false);
        et_user_register_tel.setFocusable(false);
        et_user_register_tel.setFocusableInTouchMode(false);
        et_user_register_tel.setHint("");
        et_user_register_tel.setBackgroundResource(R.color.transparent);
        et_user_register_tel.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        // MallApplication.user is read without a null check. Its user name is masked by
        // HidePhoneUtil before the label is added.
        String phone = HidePhoneUtil.hidePhoneUtil(MallApplication.user.getUserName());
        et_user_register_tel.setText("手机号：" + phone);

        // Any other mode, including the default 0 when the extra is missing, calls finish(). The
        // rest of initView still runs, because finish() does not return from the method.
        if (pwdType == 1) {
            //设置支付密码
            setTitleText("设置支付密码");
            btnUserRegisterConfirm.setText("设置支付密码");
        } else if (pwdType == 2) {
            //修改支付密码
            setTitleText("修改支付密码");
            btnUserRegisterConfirm.setText("修改支付密码");
        } else {
            finish();
        }

        et_user_register_idCode = (EditText) findViewById(R.id.et_user_register_idCode);
        et_user_login_pwd = (EditText) findViewById(R.id.et_user_login_pwd);
        // The six-character filter and phone keypad limit entry, and onClick checks the six-digit
        // rule again before sending.
        et_user_login_pwd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_user_login_pwd.setHint("请输入六位数字密码");
        et_user_login_pwd.setInputType(InputType.TYPE_CLASS_PHONE);
        et_user_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cb_user_login_display_pwd = (CheckBox) findViewById(R.id.cb_user_login_display_pwd);
        cb_user_login_display_pwd.setOnCheckedChangeListener(this);

        hideUserProtocol();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        hideSoftInputFromWindow(v);
        switch (v.getId()) {
            case R.id.btn_user_register_getIdCode:
                //获取短信验证码
                if (pwdType == 1) {
                    //设置支付密码的验证码
                    mTimeCount.start();
                    // Both modes send the signed base parameters plus the user name. They differ
                    // only in endpoint and in the RequestAction tag that routes the reply.
                    // mTimeCount starts before the request is sent. With a mode other than 1 or 2,
                    // nothing starts and nothing is sent.
                    Map<String, Object> params = SignUtils.getParameters();
                    params.put("userInfo.userName", MallApplication.user.getUserName());
                    requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/sendYzmForSetPayPwd.action" +
                                    SignUtils.createEncryptionParam(params),
                            String.class, RequestAction.GET_PAY_INSERT_ID_CODE_SMS);
                } else if (pwdType == 2) {
                    //修改支付密码的验证码
                    mTimeCount.start();
                    Map<String, Object> params = SignUtils.getParameters();
                    params.put("userInfo.userName", MallApplication.user.getUserName());
                    requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/sendYzmForUpdatePayPwd.action" +
                                    SignUtils.createEncryptionParam(params),
                            String.class, RequestAction.GET_PAY_UPDATE_ID_CODE_SMS);
                }
                break;
            case R.id.btn_user_register_confirm:
                //设置或则修改支付密码
                if (et_user_login_pwd.length() == 6 && TextUtils.isDigitsOnly(et_user_login_pwd.getText())) {//密码是否是六位数字

                    // At this point the password is exactly six digits, so the empty checks below
                    // can only fail on the SMS code field.
                    if (pwdType == 1) {
                        //设置支付密码
                        if (!TextUtils.isEmpty(et_user_login_pwd.getText()) &&
                                !TextUtils.isEmpty(et_user_register_idCode.getText())) {
                            Map<String, Object> params = SignUtils.getParameters();
                            params.put("userInfo.userId", MallApplication.user.getUserId());
                            params.put("userInfo.userName", MallApplication.user.getUserName());
                            // The password is sent as the MD5 hash of its text, together with the
                            // user id, user name and SMS code.
                            params.put("userInfo.payPwd", MD5Utils.MD5(et_user_login_pwd.getText().toString()));
                            params.put("userInfo.yzm", et_user_register_idCode.getText().toString());
                            requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/updateUserInfoForpayPwd.action" +
                                            SignUtils.createEncryptionParam(params),
                                    String.class, RequestAction.GET_PAY_INSERT_ID_CODE);
                            break;
                        } else {
                            showShortToast("请输入完整信息");
                            break;
                        }
                    } else if (pwdType == 2) {
                        //修改支付密码
                        if (!TextUtils.isEmpty(et_user_login_pwd.getText()) &&
                                !TextUtils.isEmpty(et_user_register_idCode.getText())) {
                            Map<String, Object> params = SignUtils.getParameters();
                            params.put("userInfo.userId", MallApplication.user.getUserId());
                            params.put("userInfo.userName", MallApplication.user.getUserName());
                            params.put("userInfo.payPwd", MD5Utils.MD5(et_user_login_pwd.getText().toString()));
                            params.put("userInfo.yzm", et_user_register_idCode.getText().toString());
                            // Changing the password sends the same four fields as setting it. Only
                            // the endpoint and the reply tag differ.
                            requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/updateUserPayPwd.action" +
                                            SignUtils.createEncryptionParam(params),
                                    String.class, RequestAction.GET_PAY_UPDATE_ID_CODE);
                            break;
                        } else {
                            showShortToast("请输入完整信息");
                            break;
                        }
                    }
                    break;
                } else {
                    // This is reached for any entry that is not six digits, for example five
                    // digits or "12345a".
                    showShortToast(getString(R.string.lab_insert_six_password));
                    break;
                }
        }
    }

    @Override
    public void onEventMainThread(ResponseSuccess success) {
        // The two SMS tags only show the server message. The two password tags also close the
        // screen.
        switch (success.getRequestAction()) {
            case GET_PAY_INSERT_ID_CODE_SMS:
            case GET_PAY_UPDATE_ID_CODE_SMS:
                //验证码
                showShortToast(success.getMessage());
                break;
            case GET_PAY_INSERT_ID_CODE:
            case GET_PAY_UPDATE_ID_CODE:
                //设置新密码
                showShortToast(success.getMessage());
                finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(ResponseFailure failure) {
        // Every failure, whatever its tag, shows the server message and leaves the screen open for
        // another try.
        showShortToast(failure.getMessage());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the digits in plain text and unchecked masks them. The phone input type is
        // set again in both branches.
        if (isChecked) {
            et_user_login_pwd.setInputType(InputType.TYPE_CLASS_PHONE);
            et_user_login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et_user_login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            et_user_login_pwd.setInputType(InputType.TYPE_CLASS_PHONE);
        }
    }
}
