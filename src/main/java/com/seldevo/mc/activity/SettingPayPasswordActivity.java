/*
 * Lists two payment password actions: set a new password or change the current one. The set row
 * first asks the server whether a password exists, and opens SettingPasswordTypeActivity in mode 1
 * only when the reply is not YES. The change row opens it directly in mode 2. Bus events are
 * received between the register call in initView and the unregister call in onDestroy.
 */
package com.seldevo.mc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;
import com.seldevo.mc.utils.SignUtils;

import java.util.Map;

/**
 * description：支付密码设置界面
 */
public class SettingPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout insert_password_rel, update_password_rel;
    /**
     * One Bundle serves both launches. putInt replaces settingPwdType on each click, so the new
     * mode always overwrites the last one.
     */
    private Bundle bundle = new Bundle();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_setting_pay_password);
    }

    @Override
    protected void initView() {
        eventBus.register(this);
        setTitleText(getString(R.string.lab_setting_pay_pwd));
        insert_password_rel = (RelativeLayout) findViewById(R.id.insert_password_rel);
        update_password_rel = (RelativeLayout) findViewById(R.id.update_password_rel);
        insert_password_rel.setOnClickListener(this);
        update_password_rel.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.insert_password_rel:
                //设置支付密码
                isPayPassword();
                break;
            case R.id.update_password_rel:
                //修改支付密码
                bundle.putInt("settingPwdType", 2);
                startActivity(SettingPasswordTypeActivity.class, bundle);
                break;
        }
    }

    public void onEventMainThread(ResponseSuccess success) {
        switch (success.getRequestAction()) {
            case IS_PAY_PASSWORD:
                // The request was sent with String.class, hence the cast. Any reply other than
                // exactly YES counts as no password set and opens the set mode.
                if (((String) success.getResultContent()).equals("YES")) {
                    //设置了支付密码
                    showLongToast(getString(R.string.lab_is_pay_password));
                } else {
                    bundle.putInt("settingPwdType", 1);
                    startActivity(SettingPasswordTypeActivity.class, bundle);
                }
                break;
        }
    }

    public void onEventMainThread(ResponseFailure failure) {
        // Only failures of the existence check show a toast. Other failures that reach this
        // handler do nothing.
        switch (failure.getRequestAction()) {
            case IS_PAY_PASSWORD:
                showLongToast(failure.getMessage());
                break;
        }
    }

    /**
     * 确认支付密码是否设置
     */
    protected void isPayPassword() {
        // Only the user id is added to the signed base parameters. The answer comes back through
        // onEventMainThread under IS_PAY_PASSWORD.
        Map<String, Object> param = SignUtils.getParameters();
        param.put("userInfo.userId", MallApplication.user.getUserId());
        String paramStr = SignUtils.createEncryptionParam(param);
        requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/selectUserPayPwdIsExist.action" + paramStr, String.class, RequestAction.IS_PAY_PASSWORD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
