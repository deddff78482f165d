/*
 * Runs app startup. It shows the last cached splash image, fetches a fresh one, restores the last
 * saved user and checks for a newer app version. If no update is needed, it either logs the saved
 * user in again or opens MallIndexActivity directly. Replies arrive through the event bus keyed by
 * RequestAction, and the handler holds delayed navigation that onDestroy cancels.
 */
package com.seldevo.mc.activity;

import android.os.Handler;
import android.widget.ImageView;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;
import com.seldevo.mc.application.MallApplication;
import com.seldevo.mc.bean.start.bean.vo.StartInfoVo;
import com.seldevo.mc.bean.user.bean.vo.UserInfoVo;
import com.seldevo.mc.bean.version.bean.vo.VersionInfoVo;
import com.seldevo.mc.http.Requester;
import com.seldevo.mc.http.entity.RequestAction;
import com.seldevo.mc.http.entity.ResponseComplete;
import com.seldevo.mc.http.entity.ResponseFailure;
import com.seldevo.mc.http.entity.ResponseSuccess;
import com.seldevo.mc.utils.SignUtils;
import com.seldevo.mc.utils.VersionUpdateUtil;

import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 启动页面的Activity
 */
public class SplashActivity extends BaseActivity {
    private ImageView iv_splash_loading;
    private Handler handler = new Handler();
    private StartInfoVo startInfo;
    //默认登录信息
    private UserInfoVo userInfo;
    //版本信息
    private VersionInfoVo versionInfo;
    //版本升级类
    private VersionUpdateUtil versionUpdateUtil;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        versionUpdateUtil = new VersionUpdateUtil(this);
        setSwipeBackEnable(false);
        iv_splash_loading = (ImageView) findViewById(R.id.iv_splash_loading);
        eventBus.register(this);
    }

    @Override
    protected void initData() {
        //加载数据库中的启动页面
        startInfo = DataSupport.findLast(StartInfoVo.class);
        //加载图片
        if (startInfo != null) {
            // The image shown comes from an earlier run. The one fetched below is only saved, so
            // it appears on the next launch.
            imageLoader.displayImage("http://203.0.113.10/" + startInfo.getImgUrl(), iv_splash_loading, MallApplication.options);
        }
        requester.sendDefaultRequest("http://203.0.113.10/shop/site/start/selectStartInfo.action" + SignUtils.createEncryptionParam(SignUtils.getParameters()),
                StartInfoVo.class, RequestAction.GET_LOADING_IMAGE);

        //用户登录
        userInfo = DataSupport.findLast(UserInfoVo.class);
        // This copy may be null if no user was ever saved. That null decides both the delay and
        // whether a login happens.
        MallApplication.user = userInfo;
        //获取版本
        checkVersionInfo();
    }

    /**
     * 如果有用户登录信息,直接登录.
     */
    private void toLogin() {
        Map<String, Object> params = SignUtils.getParameters();
        params.put("userInfo.userName", userInfo.getUserName());
        params.put("userInfo.userPwd", userInfo.getUserPwd());
        // The login alone is capped at 3000 ms. The ResponseComplete handler restores the default
        // timeout.
        requester.setTimeOut(3000);
        requester.sendDefaultRequest("http://203.0.113.10/shop/site/user/userLogin.action" + SignUtils.createEncryptionParam(params),
                UserInfoVo.class, RequestAction.REQUEST_USER_LOGIN);
    }

    /**
     * 检查新版本
     */
    private void checkVersionInfo() {
        requester.sendDefaultRequest("http://203.0.113.10/shop/site/version/selectVersionInfo.action" + SignUtils.createEncryptionParam(SignUtils.getParameters()),
                VersionInfoVo.class, RequestAction.GET_VERSION_INFO);
    }

    public void onEventMainThread(ResponseSuccess responseSuccess) {
        switch (responseSuccess.getRequestAction()) {
            case GET_LOADING_IMAGE: {
                StartInfoVo startInfo = (StartInfoVo) responseSuccess.getResultContent();
                // Each successful fetch adds a row, and initData reads the newest row with
                // findLast.
                startInfo.save();
                break;
            }
            case REQUEST_USER_LOGIN: {
                UserInfoVo userInfo = (UserInfoVo) responseSuccess.getResultContent();
                MallApplication.user = userInfo;
                userInfo.save();
                break;
            }
            case GET_VERSION_INFO:
                versionInfo = (VersionInfoVo) responseSuccess.getResultContent();
                // If the installed version code is lower than the server's versionNo, the update
                // path takes over and this handler does not navigate. Otherwise, a saved user
                // waits 2000 ms and then logs in, and with no user the index opens after 3000 ms.
                if (versionUpdateUtil.getVerCode() < versionInfo.getVersionNo()) {
                    //如果有新版本
                    versionUpdateUtil.doNewVersionUpdate(versionInfo);
                } else {
                    int time;
                    if (userInfo != null) {
                        time = 2000;
                    } else {
                        time = 3000;
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (userInfo != null) {
                                toLogin();
                            } else {
                                startActivity(MallIndexActivity.class);
                                finish();
                            }
                        }
                    }, time);
                }

                break;
        }
    }

    public void onEventMainThread(ResponseFailure responseFailure) {
        switch (responseFailure.getRequestAction()) {
            case REQUEST_USER_LOGIN:
                showShortToast(responseFailure.getMessage());
                break;
            // A failed version check opens the index after 1000 ms without a login attempt, and
            // MallApplication.user keeps the cached copy.
            case GET_VERSION_INFO:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(MallIndexActivity.class);
                        finish();
                    }
                }, 1000);
                break;
        }
    }

    public void onEventMainThread(ResponseComplete responseComplete) {
        switch (responseComplete.getRequestAction()) {
            // After a login attempt, the splash closes only here, not in the success or failure
            // handlers.
            case REQUEST_USER_LOGIN:
                requester.setTimeOut(Requester.VALUE_DEFAULT_TIME_OUT);
                startActivity(MallIndexActivity.class);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        // Removing all callbacks stops a pending login or navigation from running after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
