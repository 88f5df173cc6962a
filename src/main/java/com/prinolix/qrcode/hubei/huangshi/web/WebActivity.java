/*
 * Shows a web page by placing a WebFragment, built from the launch intent's bundle, into
 * R.id.content. It reuses a fragment already registered under the tag. Static flags persist for
 * the process, so only the first instance created reads the "first" extra. When that extra is set,
 * fragment creation waits until 200 ms after the first onResume. Activity results that arrive
 * while no fragment is attached are held in fields and replayed once after that delayed add.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.meituan.android.bus.external.web.utils.WebUtils;

public class WebActivity extends AppCompatActivity {


    private static final String WEB_TAG = "web_fragment";

    private boolean isFirst = false;

    private WebFragment webFragment;
    /**
     * Static, so it is set by the first WebActivity created in the process and stays true for
     * later instances, which never read the "first" extra.
     */
    private static boolean hasCreated;
    private static boolean hasFinished;

    private int requestCode, resultCode;
    private Intent intent;
    private boolean hasResult;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Only the process's first instance can take the delayed path. Every later instance leaves
        // isFirst false and builds its fragment here.
        if (!hasCreated) {
            hasCreated = true;
            if (getIntent() != null) {
                isFirst = getIntent().getBooleanExtra("first", false);
            }
        }
        if (!isFirst) {
            Bundle bundle = null;
            if (getIntent() != null) {
                bundle = WebUtils.extractIntentBundle(getIntent());
            }
            if (bundle != null) {
                // A missing or empty statusBarColor gets a dark default. The delayed path in
                // onResume passes its bundle without this default.
                if (TextUtils.isEmpty(bundle.getString("statusBarColor"))) {

                    bundle.putString("statusBarColor", "#333333");
                }
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                Fragment f = supportFragmentManager.findFragmentByTag(WEB_TAG);
                // A fragment found by tag, for example one restored with the activity, is reused
                // rather than added twice.
                if (f == null) {
                    webFragment = (WebFragment) Fragment.instantiate(this, WebFragment.class.getName(), bundle);
                    supportFragmentManager.beginTransaction().add(R.id.content, webFragment, WEB_TAG).commitAllowingStateLoss();
                } else {
                    webFragment = (WebFragment) f;
                }
            } else {
                // With no bundle to build the page from, the activity closes itself.
                finish();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment is added 200 ms after the first resume. isFirst is cleared right away, so
        // later resumes do not schedule the add again.
        if (isFirst) {
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Fragment f = supportFragmentManager.findFragmentByTag(WEB_TAG);
                    if (f == null) {
                        webFragment = (WebFragment) Fragment.instantiate(WebActivity.this, WebFragment.class.getName(), WebUtils.extractIntentBundle(getIntent()));
                        supportFragmentManager.beginTransaction().add(R.id.content, webFragment, WEB_TAG).commitAllowingStateLoss();
                    } else {
                        webFragment = (WebFragment) f;
                    }
                    // A result that came in before the fragment existed is delivered once here,
                    // then cleared.
                    if (hasResult) {
                        webFragment.onActivityResult(requestCode, resultCode, intent);
                        resetResult();
                    }
                }
            },200);

            isFirst = false;
        }

    }
    /**
     * Marks no stored result; -1 and null fill the cleared slots.
     */
    private void resetResult() {
        hasResult = false;
        requestCode = -1;
        resultCode = -1;
        intent = null;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses go only to the fragment. With no attached fragment,
        // back does nothing.
        if (isFragmentValid()) webFragment.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFragmentValid()) {
            webFragment.onActivityResult(requestCode, resultCode, data);
            resetResult();
        } else {
            // Result stored for the delayed add in onResume; a later result overwrites an earlier
            // unreplayed one.
            hasResult = true;
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.intent = data;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFragmentValid()) webFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private boolean isFragmentValid() {
        return webFragment != null && webFragment.isAdded();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // On the first post-resume in the process, the activity finishes if getTaskId() returns
        // -1. The static flag is then set, so later instances never run this check.
        if (!hasFinished && getTaskId() == -1) {
            finish();
        }
        hasFinished = true;
    }
}
