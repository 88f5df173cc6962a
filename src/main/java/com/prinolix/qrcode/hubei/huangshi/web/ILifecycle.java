/*
 * Declares the lifecycle callbacks that a web page host receives from its containing screen. They
 * run from creation and view setup through resume, pause, stop and destroy, and include
 * back-press, activity-result and permission-result events.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ILifecycle {

    /**
     * SuperWebHost needs this to run first, because it stores the context that every later
     * callback reads.
     */
    void onCreate(Context context, Bundle savedInstanceState);

    View onCreateView(LayoutInflater inflater, ViewGroup container);

    void onViewCreated(View view);

    void onActivityCreated(Bundle savedInstanceState);

    View getRootView();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onHiddenChanged(boolean hidden);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

}
