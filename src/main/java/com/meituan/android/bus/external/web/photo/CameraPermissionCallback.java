/*
 * Runs after the camera permission result. If all permissions are granted, it creates a
 * timestamped JPEG file in a cache subfolder. It stores that file and its URI on the PhotoHandler
 * and launches image capture with request code 222. PhotoHandler.onActivityResult handles that
 * code and reads photoFile and photoUri back.
 */
package com.meituan.android.bus.external.web.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.meituan.android.bus.external.web.permission.PermissionCallBack;
import com.meituan.android.bus.external.web.permission.PermissionInfo;
import com.meituan.android.bus.external.web.utils.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * Permission callback--take a photo according to status
 */
final class CameraPermissionCallback implements PermissionCallBack {

    final PhotoHandler handler;

    CameraPermissionCallback(PhotoHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRequestPermissionsResult(List<PermissionInfo> permissionInfoList) {
        // The activity is needed for the FileProvider URI and for starting the camera, so the
        // callback does nothing without it.
        if (handler.getActivity() == null) {
            return;
        }
        boolean isAllGranted = true;
        // A single denied entry is enough to show the toast instead of opening the camera.
        for (PermissionInfo info : permissionInfoList) {
            if (!info.granted) {
                isAllGranted = false;
            }
        }
        if (!isAllGranted) {
            ToastUtils.showToast(handler.context, "请赋予相关权限才可以使用本功能...");
        } else {
            File externalCacheDir = handler.context.getExternalCacheDir();
            // The external cache dir is preferred, and the internal cache dir is used when it is
            // unavailable. For example, the result might be
            // <externalCache>/BusTychePhoto/photo_<millis>.jpg.
            File cacheDir = new File((externalCacheDir != null ? externalCacheDir : handler.context.getCacheDir()).getPath() + "/BusTychePhoto");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // Output file for the captured photo
            handler.photoFile = new File(cacheDir.getPath() + "/photo_" + System.currentTimeMillis() + ".jpg");
            Uri mPhotoUri = Uri.fromFile(handler.photoFile);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match the FileProvider declared in the manifest
                mPhotoUri = FileProvider.getUriForFile(handler.getActivity(), handler.fileProviderAuthority, handler.photoFile);
            }
            // Stored so that onActivityResult can return this URI for code 222.
            handler.photoUri = mPhotoUri;
            // Launch the camera
            Activity activity = handler.getActivity();
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Lets the camera app write through the content URI it received.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
            // Code 222 must match the case in PhotoHandler.onActivityResult and the rotation
            // branch in ImageProcessTask.
            activity.startActivityForResult(intent, 222);
        }
    }
}
