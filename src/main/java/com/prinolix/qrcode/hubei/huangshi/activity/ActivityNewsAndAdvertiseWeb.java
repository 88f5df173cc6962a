/*
 * Detail page for one news or ad item. It reads contentid and title from the intent, queries the
 * content with a header that carries the login token and the parameter version, and then shows the
 * result. An image content type is loaded into iv_info with the WebView hidden; otherwise the
 * WebView shows it and the image is hidden.
 */
package com.prinolix.qrcode.hubei.huangshi.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;
import com.prinolix.qrcode.hubei.huangshi.net.JsonComomUtils;
import com.prinolix.qrcode.hubei.huangshi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hubei.huangshi.parent.NormalTitleActivity;
import com.squareup.picasso.Picasso;
import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新闻/广告详情：extras contentid、title；按内容类型显示 1 pdf地址、2 html、3 图片地址
 */
public class ActivityNewsAndAdvertiseWeb extends NormalTitleActivity {
    private ImageView iv_info;
    private WebView wv;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    @Override
    protected void beforeLayout() {
        // Parsed here so the request header built in afterLayout can read the parameter version.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_truenewsweb);
    }

    @Override
    protected void onCreatebindView() {
        iv_info = (ImageView) findViewById(R.id.iv_info);
        wv = (WebView) findViewById(R.id.wv);
    }

    @Override
    protected void afterLayout() {
        setTitle(getIntent().getStringExtra("title"));
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(getLocalVersionName());
        head.setCityCode("03775220");
        head.setUid(sharePreferenceLogin.getUid());
        head.setToken(sharePreferenceLogin.getToken());
        // The parameter version comes from the config stored with the cached parameters.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        QueryNewsContentRequestBody body = new QueryNewsContentRequestBody();
        body.setContentId(getIntent().getStringExtra("contentid"));
        showProgress();
        QrcodeRequest.Companion.getInstance(ActivitySplash.BASE_URL).queryNewsDetail(head, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(getinfo -> {
                    dissmissProgress();
                    // Type "3" is loaded as an image URL with a placeholder and type "1" as a URL
                    // in the WebView. Any other value, including "2" and null, is rendered as an
                    // HTML string.
                    if ("3".equals(getinfo.getContentType())) {
                        wv.setVisibility(View.GONE);
                        Picasso.with(this).load(getinfo.getContent()).placeholder(R.drawable.blue_banner).into(iv_info);
                    } else if ("1".equals(getinfo.getContentType())) {
                        iv_info.setVisibility(View.GONE);
                        wv.loadUrl(getinfo.getContent());
                    } else {
                        iv_info.setVisibility(View.GONE);
                        // With a null base URL, relative links in the HTML have no page address to
                        // resolve against; the text is decoded as UTF-8.
                        wv.loadDataWithBaseURL(null, getinfo.getContent(), "text/html", "utf-8", null);
                    }
                }, e -> {
                    // On failure the progress dialog is dismissed and the error message is shown
                    // as a toast; nothing else is displayed.
                    dissmissProgress();
                    ToastUtils.showToast(this, e.getMessage());
                });
    }
}
