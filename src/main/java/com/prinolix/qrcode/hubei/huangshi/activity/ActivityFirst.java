/*
 * Asks for privacy consent on the first launch. Once consent is saved, it goes straight to the
 * splash screen. The consent flag is read from stored preferences. When it is absent, a popup
 * shows agreement text whose two marked ranges open web pages. Declining closes this screen.
 * Accepting requires the checkbox, saves the flag and opens the splash screen, so later launches
 * skip the popup.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommonUtils;
import com.prinolix.qrcode.hubei.huangshi.bigtools.SPUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.view.PopRequestPrivacy;

public class ActivityFirst extends FragmentActivity {


    private RelativeLayout rl_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        rl_content=(RelativeLayout)findViewById(R.id.rl_content);
        handlePrivacy();
    }



    /**
     * 请求同意隐私协议
     */
    private void handlePrivacy() {
        if (!SPUtils.getBoolean(ActivityFirst.this, "isHaveAgreedPrivacy", false)) {
            // Posting delays the popup until rl_content has been attached and laid out, so the
            // window it shows over exists.
            rl_content.post(new Runnable() {
                @Override
                public void run() {
                    final PopRequestPrivacy popRequestPrivacy = new PopRequestPrivacy(ActivityFirst.this);
                    String str = "我已仔细阅读并接受《" + ActivityFirst.this.getResources().getString(R.string.app_name) + "隐私协议》和《" + ActivityFirst.this.getResources().getString(R.string.app_name) + "用户协议》";
                    // The spans use fixed offsets into str. Offsets 19 to the end open the user
                    // agreement page, and 9 to 18 open the privacy statement page. The offsets
                    // depend on the length of app_name and on this wording, so changing either
                    // means recounting them.
                    popRequestPrivacy.tv_privacy.setText(
                            CommonUtils.getClickableSpans(str,
                                    ActivityFirst.this.getResources().getColor(R.color.app_theme),
                                    19, str.length(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActivityFirst.this, ActivityNewsWeb.class)
                                                    .putExtra("webtitle", "用户协议")
                                                    .putExtra("weburl", "http://app-portal.example:8080/AppServerManage/toRegisterPage.do?appId=YOUR_APP_ID"));
                                        }
                                    }, 9, 18, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(ActivityFirst.this, ActivityNewsWeb.class)
                                                    .putExtra("webtitle", "隐私声明")
                                                    .putExtra("weburl", "http://app-portal.example:8080/AppServerManage/toSecretPage.do?appId=YOUR_APP_ID"));
                                        }
                                    }));

                    // Without LinkMovementMethod, taps on the clickable spans are not delivered.
                    popRequestPrivacy.tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
                    popRequestPrivacy.tv_privacy.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮

                    popRequestPrivacy.btn_neg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Declining saves nothing, so the popup appears again on the next
                            // launch.
                            popRequestPrivacy.dismiss();
                            ActivityFirst.this.finish();
                        }
                    });
                    popRequestPrivacy.btn_pos.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Acceptance counts only with the checkbox ticked. Otherwise a toast
                            // shows and the popup stays open.
                            if(!popRequestPrivacy.cb_privacy.isChecked()){
                                ToastUtils.showToast(ActivityFirst.this, ActivityFirst.this.getString(R.string.login_select_checkbox));
                                return;
                            }
                            popRequestPrivacy.dismiss();
                            // The flag is saved before leaving, so the next launch takes the
                            // branch below.
                            SPUtils.saveBoolean(ActivityFirst.this, "isHaveAgreedPrivacy", true);
                            Intent intent = new Intent(ActivityFirst.this,ActivitySplash.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                    popRequestPrivacy.show(ActivityFirst.this);
                }
            });
        } else {
            // Consent was already given: go straight to the splash screen and drop this activity
            // from the back stack.
            startActivity(new Intent(this, ActivitySplash.class));
            finish();
        }
    }
}
