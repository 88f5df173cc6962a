/*
 * About screen: shows the app name and version, and sends taps on its three entries to the phone
 * dialer, the portal page or the user agreement page. Each web target is opened with the webtitle
 * and weburl extras, which ActivityTitleWeb reads for its title and address.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;

/**
 * 关于我们：版本号、客服电话、官网、用户协议
 */
public class ActivityAboutUs extends NormalTitleActivity implements View.OnClickListener {

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    protected void onCreateInitView() {
        setTitle(getString(R.string.my_function3));
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + getLocalVersionName());
        findViewById(R.id.rl_phone).setOnClickListener(this);
        findViewById(R.id.rl_web).setOnClickListener(this);
        findViewById(R.id.tv_rule).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_phone) {
            // ACTION_DIAL only fills the dialer with the number and the user places the call, so
            // no call permission is needed.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.calls_phone))));
        } else if (v.getId() == R.id.rl_web) {
            startActivity(new Intent(this, ActivityTitleWeb.class)
                    .putExtra("webtitle", getString(R.string.app_name))
                    .putExtra("weburl", "http://app-portal.example:8080/"));
        } else {
            startActivity(new Intent(this, ActivityNewsWeb.class)
                    .putExtra("webtitle", "用户协议")
                    .putExtra("weburl", "http://app-portal.example:8080/AppServerManage/toRegisterPage.do?appId=YOUR_APP_ID"));
        }
    }
}
