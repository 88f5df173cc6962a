/*
 * Drives app startup. init fires two requests in parallel: the ad config, whose data is posted to
 * RxBus when the code is "01", and the city QR parameter config. Only a successful parameter load
 * leads on to the version check. That load saves the raw data to sharePreferenceParam, where the
 * net action classes later parse it. The version check either opens the main screen or downloads
 * and installs a forced update. A failed parameter load or a failed download ends in a dialog
 * whose only button finishes the splash.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.prinolix.qrcode.hubei.huangshi.databinding.ActivitySplashBinding;
import com.prinolix.qrcode.hubei.huangshi.databinding.DialogDownloadProgressBinding;
import com.prinolix.qrcode.hubei.huangshi.download.DownloadUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.AdConfigBean;
import com.prinolix.qrcode.hubei.huangshi.parent.BaseBindActivity;
import com.prinolix.qrcode.hubei.huangshi.rx.RxBus;
import com.prinolix.qrcode.hubei.huangshi.view.AlertDialog;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.valteren.whpe.qrcode.bean.request.TransparentRequestBody;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 启动页：加载城市参数配置、发出功能开关配置(粘性事件)、检查版本(强制更新则下载安装)，然后进入首页
 */
public class ActivitySplash extends BaseBindActivity<ActivitySplashBinding> {
    /**
     * The action classes pass the same address as a literal rather than reading this constant, so
     * both must change together.
     */
    public static final String BASE_URL = "https://api.example/AppServer/";

    @Override
    protected ActivitySplashBinding initBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init(Bundle savedInstanceState) {
        loadAdConfig();
        loadQrParam();
    }

    /**
     * Startup head carrying the token from login preferences but, unlike the action classes, no
     * uid and no cityQrParamVersion.
     */
    private Head head() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(getLocalVersionName());
        head.setCityCode("03775220");
        head.setToken(sharePreferenceLogin.getToken());
        return head;
    }

    private void loadQrParam() {
        LoadQrParamConfigRequestBody body = new LoadQrParamConfigRequestBody();
        body.setRequestNo(UUID.randomUUID().toString());
        QrcodeRequest.Companion.getInstance(BASE_URL).loadQrParam(head(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                    // Element 0 of the parsed list is the response code, 1 the message and 2 the
                    // data; only "01" stores the data and moves on to checkVersion.
                    if ("01".equals(backInfos.get(0))) {
                        sharePreferenceParam.setParamInfos(backInfos.get(2));
                        checkVersion();
                    } else {
                        // An exception thrown inside the success lambda, such as a reply list too
                        // short for get(2), is routed by RxJava to the error consumer and also
                        // ends in this dialog.
                        showFailDialog(backInfos.get(1));
                    }
                }, e -> showFailDialog(e.getMessage()));
    }

    private void loadAdConfig() {
        TransparentRequestBody body = new TransparentRequestBody();
        body.setBusinessType("adConfig");
        QrcodeRequest.Companion.getInstance(BASE_URL).transparentWithoutLogin(head(), body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                    if ("01".equals(backInfos.get(0))) {
                        // Nothing is posted on any other code or on error, and startup continues
                        // either way.
                        RxBus.getDefault().postSticky(JsonComomUtils.parseAllInfo(backInfos.get(2), new AdConfigBean()));
                    }
                }, e -> e.printStackTrace());
    }

    private void checkVersion() {
        QrcodeRequest.Companion.getInstance(BASE_URL).versionCheck(head())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    ArrayList<String> backInfos = JsonComomUtils.parseJson(getinfo);
                    // Any code other than "01" yields an empty object, so optString returns "" for
                    // each key and the check falls through to toMain.
                    JSONObject version = new JSONObject("01".equals(backInfos.get(0)) ? backInfos.get(2) : "{}");
                    // Both flags must be "1": needUpdate "1" with forceUpdate "0" goes straight to
                    // the main screen. A JSONException from bad data reaches the error consumer,
                    // which also calls toMain.
                    if ("1".equals(version.optString("needUpdate")) && "1".equals(version.optString("forceUpdate"))) {
                        download(version.optString("url"));
                    } else {
                        toMain();
                    }
                }, e -> toMain());
    }

    private void toMain() {
        transAty(ActivityMain.class);
        // Finishing keeps Back on the main screen from returning to the splash.
        finish();
    }

    /** 强制更新：下载新版本并显示进度，完成后安装 */
    private void download(String url) {
        final DialogDownloadProgressBinding progressBinding = DialogDownloadProgressBinding.inflate(getLayoutInflater());
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(progressBinding.getRoot());
        // Non-cancelable, so the forced update cannot be skipped while it downloads.
        dialog.setCancelable(false);
        dialog.show();
        DownloadUtils.get().download(url, new DownloadUtils.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // Each listener callback hops to the main thread before touching the dialog or
                // views.
                runOnUiThread(() -> {
                    dialog.dismiss();
                    // The authority must match a FileProvider declared for this package or
                    // getUriForFile throws; the read grant lets the installer open the content
                    // URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(ActivitySplash.this, getPackageName() + ".fileprovider", file),
                                    "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    // On this path the splash closes without opening the main screen.
                    finish();
                });
            }

            @Override
            public void onDownloading(int progress) {
                runOnUiThread(() -> {
                    progressBinding.downloadProgress.setProgress(progress);
                    // progress is shown as a percentage unchanged, e.g. 42 ends the text with 42%.
                    progressBinding.tvDownload.setText("正在下载新版本 " + progress + "%");
                });
            }

            @Override
            public void onDownloadFailed() {
                runOnUiThread(() -> {
                    dialog.dismiss();
                    showFailDialog("新版本下载失败，请稍后再试");
                });
            }
        });
    }

    /** 启动失败：提示后关闭 */
    private void showFailDialog(String msg) {
        // OK is the only way out and finishes the splash, so startup stops here without reaching
        // the main screen.
        new AlertDialog(this).builder().setTitle("温馨提示").setMsg(msg).setCancelable(false)
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
    }
}
