/*
 * Base Activity that gives every page the login and city parameter stores, a lazily built loading
 * dialog, navigation helpers and one handler for server response codes. onCreate creates both
 * stores before running the five layout hooks in a fixed order, so every hook may use them.
 * checkAllUpadate expects the list layout produced by JsonComomUtils.parseJson.
 */
package com.prinolix.qrcode.hubei.huangshi.parent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityLogin;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivityQrcode;
import com.prinolix.qrcode.hubei.huangshi.activity.ActivitySplash;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceLogin;
import com.prinolix.qrcode.hubei.huangshi.data.SharePreferenceParam;
import com.prinolix.qrcode.hubei.huangshi.view.AlertDialog;

import java.util.ArrayList;

/**
 * 所有页面的基类：onCreate依次调用 beforeLayout、setActivityLayout、onCreatebindView、onCreateInitView、afterLayout
 */
public abstract class ParentActivity extends AppCompatActivity {
    /** 登录失效，需重新登录 */
    public static final String RESP_RELOGIN = "98";
    /** 城市参数已更新，需重新加载 */
    public static final String RESP_PARAM_UPDATE = "97";
    /** app版本过低，需更新 */
    public static final String RESP_APP_UPDATE = "96";

    public SharePreferenceLogin sharePreferenceLogin;
    public SharePreferenceParam sharePreferenceParam;
    private LoadingDailog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the hooks run and exposed as public fields for subclasses.
        sharePreferenceLogin = new SharePreferenceLogin(this);
        sharePreferenceParam = new SharePreferenceParam(this);
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    protected abstract void beforeLayout();

    protected abstract void setActivityLayout();

    protected abstract void onCreatebindView();

    protected abstract void onCreateInitView();

    protected abstract void afterLayout();

    public void showProgress() {
        // Built on first use and reused afterward; showing a dialog that is already visible is
        // skipped.
        if (progressDialog == null) {
            progressDialog = new LoadingDailog.Builder(this).setMessage("加载中...").create();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dissmissProgress() {
        // Does nothing when the dialog was never built or is already hidden.
        if (progressIsShow()) {
            progressDialog.dismiss();
        }
    }

    public boolean progressIsShow() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void transAty(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void transAty(Class<?> cls, Bundle bundle) {
        // bundle must be non-null; its entries are copied into the Intent extras.
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    /**
     * 未登录时先去登录
     */
    public void startActivityNeedLogin(Class<?> cls) {
        // Without a login, only the login page opens; this code does not open the requested page
        // afterward.
        if (sharePreferenceLogin.getLoginStatus()) {
            transAty(cls);
        } else {
            transAty(ActivityLogin.class);
        }
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which gives false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getLocalVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package lookup fails.
            return "";
        }
    }

    public Drawable getDrawables(int id) {
        return ContextCompat.getDrawable(this, id);
    }

    /**
     * 处理服务端要求重新登录、重新加载城市参数、更新app的应答码，其他应答码提示应答信息
     */
    public void checkAllUpadate(String respCode, ArrayList<String> getinfo) {
        if (RESP_RELOGIN.equals(respCode)) {
            // Status and token are cleared before navigating, and the current page stays open
            // under the login page.
            sharePreferenceLogin.setLoginStatus(false);
            sharePreferenceLogin.setToken("");
            transAty(ActivityLogin.class);
        } else if (RESP_PARAM_UPDATE.equals(respCode) || RESP_APP_UPDATE.equals(respCode)) {
            // NEW_TASK with CLEAR_TASK discards every Activity in the task so the splash page
            // starts alone; finish then also closes this page.
            startActivity(new Intent(this, ActivitySplash.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            // getinfo must hold at least two entries; index 1 is respMsg in the parseJson layout.
            showExceptionAlertDialog(getinfo.get(1));
        }
    }

    public void showExceptionAlertDialog() {
        showExceptionAlertDialog("服务异常，请稍后再试");
    }

    public void showExceptionAlertDialog(String msg) {
        // A new dialog is built on each call, so two calls show two dialogs.
        final AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("温馨提示").setMsg(msg).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dissmiss();
            }
        }).show();
    }

    /**
     * 打开乘车码页面，getinfo为二维码查询的应答[respCode, respMsg, data]
     */
    public void toQrcodeActivity(ArrayList<String> getinfo) {
        // The list travels as a string ArrayList extra under the key getinfo.
        startActivity(new Intent(this, ActivityQrcode.class).putStringArrayListExtra("getinfo", getinfo));
    }
}
