/*
 * Embeds a web host as a plain view. The container gets an ISuperWebHost from
 * SuperWebHost.getHost() and replays fragment-style lifecycle calls on it. Construction drives the
 * create-phase calls in a fixed order. Start, resume, pause, stop, results, permissions and back
 * presses reach the host only if the container's owner forwards them. Detaching from the window
 * ends the host, and view visibility becomes the host's hidden state.
 */
package com.prinolix.qrcode.hubei.huangshi.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SuperWebViewContainer extends FrameLayout implements ILifecycle {

    protected ISuperWebHost host;

    public SuperWebViewContainer(Context context, Bundle args) {
        super(context);
        init(args);
    }

    /**
     * A null bundle throws IllegalArgumentException before the host is touched. The order matters:
     * onCreate assigns host, which every later step dereferences. The inflated view is added to
     * this container before onViewCreated sees it. The same args bundle doubles as the saved state
     * given to onActivityCreated.
     */
    private void init(Bundle args) {
        if (args == null) {
            throw new IllegalArgumentException("Bundle not be null");
        }
        onCreate(getContext(), args);
        View view = onCreateView(LayoutInflater.from(getContext()), this);
        addView(view);
        onViewCreated(view);
        onActivityCreated(args);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {

        // host is assigned only here, so every forwarding method below depends on the constructor
        // having run this first.
        host = SuperWebHost.getHost();
        host.onCreate(getContext(), bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return host.onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view) {
        host.onViewCreated(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        host.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        host.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        host.onStart();
    }

    @Override
    public void onResume() {
        host.onResume();
    }

    @Override
    public void onPause() {
        host.onPause();
    }

    @Override
    public void onStop() {
        host.onStop();
    }

    /**
     * Leaving the window counts as destruction, so the host's onDestroy runs on each detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    @Override
    public void onDestroy() {
        host.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        host.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        host.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        host.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * GONE or INVISIBLE maps to hidden true, and VISIBLE maps to false.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        onHiddenChanged(visibility == View.GONE || visibility == View.INVISIBLE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        host.onHiddenChanged(hidden);
    }
}
