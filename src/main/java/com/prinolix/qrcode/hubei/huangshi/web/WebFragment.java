/*
 * Runs a web host inside a support Fragment. SuperWebHost.getHost() supplies it in onCreate
 * together with the fragment's arguments. Each lifecycle override calls super first and then the
 * matching host method, giving the host the same call surface the view container offers.
 * WebActivity drives the extra onBackPressed and reach-through methods directly.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WebFragment extends Fragment  {

    private ISuperWebHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // host is assigned only here, so forwarding methods must not be reached before onCreate.
        // onCreateView and later callbacks follow it in the fragment lifecycle.
        host = SuperWebHost.getHost();
        host.onCreate(getContext(), getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return host.onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        host.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
        host.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        host.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        host.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        host.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        host.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        host.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * This is not a Fragment callback; the owning activity must call it to route back presses to
     * the host.
     */
    public void onBackPressed() {
        host.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        host.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        host.onHiddenChanged(hidden);
    }

    /**
     * Does nothing if onCreate has not yet set host or the host has no WebView, so it is harmless
     * to call early.
     */
    protected void reload() {
        if (host != null && host.getWebView() != null) {
            host.getWebView().reload();
        }
    }
}
