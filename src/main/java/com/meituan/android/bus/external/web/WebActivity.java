/*
 * Activity that hosts one WebFragment under the tag web_fragment and relays back presses,
 * permission results and activity results to it. The fragment is built from the intent's extracted
 * bundle. That happens right away in onCreate, or 200 ms after onResume for the first instance in
 * the process whose intent has first set to true. Activity results that arrive before the fragment
 * is added are held in the pending fields and replayed by that delayed task. Two static flags are
 * shared by every instance in the process.
 */
package com.meituan.android.bus.external.web;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.utils.WebUtils;

public class WebActivity extends AppCompatActivity {
    /**
     * Set by the first onCreate in the process; only that call reads the first extra, so later
     * instances create their fragment in onCreate.
     */
    private static boolean sCreated;
    /**
     * Set after the first onPostResume in the process, so the task id check there runs once.
     */
    private static boolean sResumed;

    /**
     * Only the most recent undelivered result is kept; a newer one overwrites it.
     */
    private boolean hasPendingResult;
    private int pendingRequestCode;
    private int pendingResultCode;
    private Intent pendingResultData;

    private void resetPendingResult() {
        hasPendingResult = false;
        pendingRequestCode = -1;
        pendingResultCode = -1;
        pendingResultData = null;
    }

    private boolean isFragmentAdded() {
        return fragment != null && fragment.isAdded();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isFragmentAdded()) {
            fragment.onActivityResult(requestCode, resultCode, data);
            resetPendingResult();
        } else {
            // The fragment is not attached yet, so the result is stored for the delayed task in
            // onResume.
            hasPendingResult = true;
            pendingRequestCode = requestCode;
            pendingResultCode = resultCode;
            pendingResultData = data;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses only reach the fragment, and nothing happens while
        // it is not added.
        if (isFragmentAdded()) {
            fragment.onBackPressed();
        }
    }

    private WebFragment fragment;
    private boolean firstLaunch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);
        if (!sCreated) {
            sCreated = true;
            if (getIntent() != null) {
                firstLaunch = getIntent().getBooleanExtra("first", false);
            }
        }
        if (!firstLaunch) {
            Bundle extras = null;
            if (getIntent() != null) {
                extras = WebUtils.extractIntentBundle(getIntent());
            }
            if (extras != null) {
                String statusBarColor = extras.getString(PageParams.KEY_STATUS_BAR_COLOR);

                if (TextUtils.isEmpty(statusBarColor)) {
                    // Fills in a default status bar color only when the extras have none or an
                    // empty one.
                    extras.putString(PageParams.KEY_STATUS_BAR_COLOR, "#333333");
                }
                FragmentManager fm = getSupportFragmentManager();
                // An existing fragment with this tag, as after recreation, is reused instead of
                // adding a second one.
                Fragment f = fm.findFragmentByTag("web_fragment");
                if (f == null) {
                    fragment = (WebFragment) WebFragment.instantiate(this, WebFragment.class.getName(), extras);
                    fm.beginTransaction().add(R.id.content, fragment, "web_fragment").commitAllowingStateLoss();

                } else {
                    fragment = (WebFragment) f;
                }
            } else {
                // No extractable extras means there is no page to show, so the activity closes.
                finish();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Only on the first resume in the process, an activity whose getTaskId() returns -1
        // finishes itself.
        if (!sResumed && getTaskId() == -1) {
            finish();
        }
        sResumed = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (isFragmentAdded()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLaunch) {
            // 延迟添加页面Fragment，并转发挂起的结果
            Handler handler = new Handler(getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment f = fm.findFragmentByTag("web_fragment");
                    if (f == null) {
                        fragment = (WebFragment) WebFragment.instantiate(WebActivity.this, WebFragment.class.getName(),
                                WebUtils.extractIntentBundle(getIntent()));
                        fm.beginTransaction().add(R.id.content, fragment, "web_fragment").commitAllowingStateLoss();
                    } else {
                        fragment = (WebFragment) f;
                    }
                    if (hasPendingResult) {
                        fragment.onActivityResult(pendingRequestCode, pendingResultCode,
                                pendingResultData);
                        resetPendingResult();
                    }
                }
            }, 200);
            // Cleared right after posting, so later resumes do not schedule the task again.
            firstLaunch = false;
        }
    }
}
