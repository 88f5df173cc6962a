/*
 * SMS-code login screen. onClick validates the phone number for every action and then either
 * requests a code or logs in. querySms disables the code button, and on success a 60 s countdown
 * re-enables it. login needs the agreement checkbox and a code; on success it stores the phone,
 * uid, token and login flag and finishes. Requests run on the io scheduler and their results come
 * back on the main thread.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.bigtools.CommonUtils;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.databinding.ActivityLoginBinding;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindActivity;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.ack.LoginAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 短信验证码登录：获取验证码(sendCheckMsg)，勾选协议后登录(toLogin)，保存手机号、uid、token
 */
public class ActivityLogin extends BaseBindActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected ActivityLoginBinding initBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        binding.btnGetverify.setOnClickListener(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.ivDeletePhone.setOnClickListener(this);
        // The first span runs from index 7 (the first 《) up to the first 和, and the second from
        // just after 和 to the end. indexOf finds the first 和, so this split holds only while the
        // app name contains no 和.
        String str = "我已阅读并同意《" + getString(R.string.app_name) + "用户协议》和《" + getString(R.string.app_name) + "隐私协议》";
        int mid = str.indexOf("和");
        binding.tvRule.setText(CommonUtils.getClickableSpans(str, getResources().getColor(R.color.app_theme),
                7, mid, v -> openAgreement("用户协议", "toRegisterPage"),
                mid + 1, str.length(), v -> openAgreement("隐私声明", "toSecretPage")));
        binding.tvRule.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvRule.setHighlightColor(Color.TRANSPARENT);
    }

    private void openAgreement(String title, String page) {
        startActivity(new Intent(this, ActivityNewsWeb.class)
                .putExtra("webtitle", title)
                .putExtra("weburl", "http://app-portal.example:8080/AppServerManage/" + page + ".do?appId=YOUR_APP_ID"));
    }

    @Override
    public void onClick(View v) {
        // The delete icon works without any validation. Every other button first needs 11
        // characters after trimming; only the length is checked, not that they are digits.
        String phone = binding.etMobile.getText().toString().trim();
        if (v == binding.ivDeletePhone) {
            binding.etMobile.setText("");
        } else if (phone.length() != 11) {
            ToastUtils.showToast(this, "请输入正确的手机号");
        } else if (v == binding.btnGetverify) {
            querySms(phone);
        } else if (!binding.cbSelect.isChecked()) {
            ToastUtils.showToast(this, getString(R.string.login_select_checkbox));
        } else if (binding.etVerify.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(this, "请输入验证码");
        } else {
            login(phone, binding.etVerify.getText().toString().trim());
        }
    }

    /**
     * Login requests carry no uid or token, since the user is not logged in yet.
     */
    private Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(getLocalVersionName());
        head.setCityCode("03775220");
        return head;
    }

    private void querySms(String phone) {
        QuerySmsRequestBody body = new QuerySmsRequestBody();
        body.setPhoneNum(phone);
        // The button is disabled before the request so repeated taps send nothing. It is enabled
        // again on an error or a non-"01" reply; on success it stays disabled until the countdown
        // finishes.
        binding.btnGetverify.setEnabled(false);
        QrcodeRequest.Companion.getInstance(ActivitySplash.BASE_URL).querySms(head(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                    // parseJson yields [code, message, data]; "01" means success, and otherwise
                    // the message at index 1 is shown.
                    if ("01".equals(backInfos.get(0))) {
                        ToastUtils.showToast(this, "验证码已发送");
                        startCountDown();
                    } else {
                        binding.btnGetverify.setEnabled(true);
                        ToastUtils.showToast(this, backInfos.get(1));
                    }
                }, e -> {
                    binding.btnGetverify.setEnabled(true);
                    ToastUtils.showToast(this, e.getMessage());
                });
    }

    /** 60秒后才能重新获取验证码 */
    private void startCountDown() {
        // 60000 ms in 1000 ms ticks. The label shows whole seconds left, so a tick at 59999 ms
        // shows "59s" because of integer division.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetverify.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                binding.btnGetverify.setText("获取验证码");
                binding.btnGetverify.setEnabled(true);
            }
        }.start();
    }

    private void login(String phone, String code) {
        LoginRequestBody body = new LoginRequestBody();
        body.setPhoneNum(phone);
        body.setCheckCode(code);
        showProgress();
        QrcodeRequest.Companion.getInstance(ActivitySplash.BASE_URL).login(head(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    dissmissProgress();
                    ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                    if ("01".equals(backInfos.get(0))) {
                        // The account data at index 2 is parsed and stored along with the login
                        // flag before finish, so the screen that opened this one sees the
                        // logged-in state.
                        LoginAckBody loginAckBody = (LoginAckBody) JsonComomUtils.parseAllInfo(backInfos.get(2), new LoginAckBody());
                        sharePreferenceLogin.setLoginPhone(phone);
                        sharePreferenceLogin.setUid(loginAckBody.getUid());
                        sharePreferenceLogin.setToken(loginAckBody.getToken());
                        sharePreferenceLogin.setLoginStatus(true);
                        ToastUtils.showToast(this, "登录成功");
                        finish();
                    } else {
                        ToastUtils.showToast(this, backInfos.get(1));
                    }
                }, e -> {
                    dissmissProgress();
                    ToastUtils.showToast(this, e.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
