/*
 * Shows shipment tracking for one parcel by loading a third-party tracking web page in a WebView,
 * with the tracking number appended from the postId extra; initData relies on the WebView that
 * initView looks up.
 */
package com.seldevo.mc.activity;

import android.webkit.WebView;

import com.seldevo.mc.R;
import com.seldevo.mc.activity.base.BaseActivity;

public class OrderLogisticsInfoActivity extends BaseActivity {

    private WebView wv_order_logistics_info;
    private String postId;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_logistics_info);
    }

    @Override
    protected void initView() {
        setTitleText(res.getString(R.string.title_activity_order_logistics_info));
        wv_order_logistics_info = (WebView) findViewById(R.id.wv_order_logistics_info);
        postId = getString("postId", "");
    }

    @Override
    protected void initData() {
        //设置支持Js
        wv_order_logistics_info.getSettings().setJavaScriptEnabled(true);
        wv_order_logistics_info.loadUrl("http://m.kuaidi100.com/index_all.html?postid=" + postId);
    }
}
