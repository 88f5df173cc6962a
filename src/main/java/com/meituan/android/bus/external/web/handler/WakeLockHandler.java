/*
 * Bridge handler that holds a full wake lock while the page asks for it and ties that lock to the
 * page lifecycle. onDisappear and onDestroy release a held lock and mark it for re-acquire, and
 * onAppear acquires it again while that mark is set. The lock and the mark are static, so all
 * instances share them.
 */
package com.meituan.android.bus.external.web.handler;

import android.Manifest;
import android.content.Context;
import android.os.PowerManager;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.permission.PermissionApply;
import com.meituan.android.bus.external.web.permission.PermissionCallBack;
import com.meituan.android.bus.external.web.permission.PermissionInfo;

import java.util.Collections;
import java.util.List;

public class WakeLockHandler extends BaseHandler {

    /**
     * Static, so a lock taken through one handler instance is seen, and can be released, by every
     * other instance.
     */
    private static PowerManager.WakeLock wakeLock = null;

    /**
     * Set only when releaseWakeLock drops a held lock, and cleared by an explicit disable or by a
     * newly taken lock. onAppear re-acquires only while this flag is true.
     */
    private static boolean shouldReacquire = false;

    public WakeLockHandler(ISuperWebHost superWebHost) {
        super(superWebHost);
    }


    @Override
    public void exec(BridgeTransferData bridgeTransferData) {

        int disable = bridgeTransferData.argsJson.optInt("disable", -1);
        // A missing "disable" argument is ignored without any answer to the page. A value of 1
        // acquires the lock, and any other value releases it.
        if (disable == -1) {
            return;
        }

        if (disable == 1) {
            acquireWakeLock();
        } else {
            releaseWakeLock();
            // Cleared after the release because releaseWakeLock sets it, so an explicit disable is
            // not undone by the next onAppear.
            shouldReacquire = false;
            jsCallback(null);
        }
    }

    @Override
    public void onAppear() {
        super.onAppear();
        if (shouldReacquire) {
            acquireWakeLock();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
    }

    @Override
    public void onDisappear() {
        super.onDisappear();
        releaseWakeLock();
    }

    private void acquireWakeLock() {

        if (getActivity() == null) {
            jsCallbackError("getActivity is null");
            return;
        }
        // The cast requires the activity to be a FragmentActivity; any other activity type makes
        // it throw ClassCastException.
        PermissionApply.applyPermission((FragmentActivity) getActivity(), Collections.singletonList(Manifest.permission.WAKE_LOCK), new PermissionCallBack() {
            @Override
            public void onRequestPermissionsResult(List<PermissionInfo> infoList) {
                for (int i = 0; i < infoList.size(); i++) {
                    PermissionInfo permissionInfo = infoList.get(i);

                    if (permissionInfo.granted) {
                        // A lock that is still held is kept rather than replaced, and the page is
                        // told "already lock".
                        if (wakeLock != null && wakeLock.isHeld()) {
                            jsCallbackError("already lock");

                        } else {
                            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, WakeLockHandler.class.getName());
                            // The timeout is 1000 * 60 * 10 = 600000 ms, after which the system
                            // drops the lock even if releaseWakeLock never runs.
                            wakeLock.acquire(1000 * 60 * 10L /*10 minutes*/);
                            shouldReacquire = false;
                            jsCallback(null);
                        }
                    }
                }
            }
        });

    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            shouldReacquire = true;
            wakeLock = null;
        }

    }
}
