/*
 * Callback contract that mirrors Fragment and Activity lifecycle events, plus back-press,
 * permission and activity-result delivery. WebFragment implements none of this itself; it forwards
 * its own callbacks to an ISuperWebHost, which extends this interface.
 */
package com.meituan.android.bus.external.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment/Activity生命周期管理
 */
public interface ILifecycle {

    void onCreate(Context context, Bundle bundle);

    /**
     * Called from WebFragment.onCreateView, so the view returned here becomes the fragment's view.
     */
    View onCreateView(LayoutInflater inflater, ViewGroup container);


    void onActivityCreated(Bundle bundle);

    void onViewCreated(View view);

    View getRootView();

    void onStart();


    void onResume();


    void onPause();


    void onStop();


    void onDestroy();


    void onSaveInstanceState(Bundle bundle);


    void onActivityResult(int requestCode, int resultCode, Intent intent);


    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);


    /**
     * 返回键响应的动作
     */
    void onBackPressed();


    void onHiddenChanged(boolean isHidden);
}
