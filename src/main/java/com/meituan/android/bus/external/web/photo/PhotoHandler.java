/*
 * Bridge handler that lets a web page take a photo or pick an image or video and get it back. exec
 * records the source and options and asks for storage or camera permission. After that, the album
 * opens with code 221, or CameraPermissionCallback opens the camera with code 222.
 * onActivityResult resolves the returned URI. It then either returns the URI string directly, or
 * produces base64. Images go through ImageProcessTask, and videos go through VideoCompressor,
 * VideoCompressCallback and FrameEncodeTask. The options set in exec, plus photoFile and photoUri,
 * are shared state that those tasks read later.
 */
package com.meituan.android.bus.external.web.photo;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.jsbridge.BaseHandler;
import com.meituan.android.bus.external.web.jsbridge.BridgeTransferData;
import com.meituan.android.bus.external.web.permission.PermissionApply;
import com.meituan.android.bus.external.web.permission.PermissionCallBack;
import com.meituan.android.bus.external.web.permission.PermissionInfo;
import com.meituan.android.bus.external.web.photo.video.VideoCompressor;
import com.meituan.android.bus.external.web.utils.ToastUtils;
import com.meituan.android.bus.external.web.utils.ThreadManager;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoHandler extends BaseHandler {

    /**
     * Created once and reused; shown before background work and dismissed by the tasks, on error
     * and on teardown.
     */
    private ProgressDialog progressDialog;
    /**
     * Must match the FileProvider authority declared for this package, or getUriForFile fails.
     */
    String fileProviderAuthority;
    /**
     * Decides on the result path whether a pick is treated as a video ("video") or as an image.
     */
    private String source;
    private int count;
    /**
     * A positive value, together with height, enables the fixed-size crop in ImageProcessTask.
     */
    int width;
    int height;
    /**
     * When both max values are positive and either side is exceeded, they override the fixed crop.
     */
    int maxWidth;
    int maxHeight;
    int quality;
    /**
     * "base64" selects encoding; any other value returns the URI string.
     */
    private String returnType;
    boolean ensureUpright;
    /**
     * Written by CameraPermissionCallback; a missing or zero-length file on code 222 means no
     * photo was returned.
     */
    File photoFile;
    /**
     * Returned as the result for code 222, then cleared.
     */
    Uri photoUri;

    public PhotoHandler(ISuperWebHost webHost) {
        super(webHost);
        // Initialize the path to fileProvider
        fileProviderAuthority = context.getPackageName() + ".fileprovider";
    }

    /**
     * Dismisses any visible dialog first, so show is never called on a dialog that is already
     * showing.
     */
    private void showProgressDialog() {
        dismissProgressDialog();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            String tip = "正在处理,请稍后...";
            progressDialog.setMessage(tip);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    /**
     * Choose an image or a video from the album
     *
     * @param mediaType 0: image; 1: video
     */
    private void chooseMedia(final int mediaType) {
        if (getActivity() == null) {
            return;
        }
        // Reading from the album needs only storage permission; the picker is opened only after it
        // is granted.
        List<String> permissions = Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionApply.applyPermission((FragmentActivity) getActivity(), permissions, new PermissionCallBack() {
            @Override
            public void onRequestPermissionsResult(List<PermissionInfo> permissionInfoList) {
                boolean isAllGranted = true;
                for (PermissionInfo info : permissionInfoList) {
                    if (!info.granted) {
                        isAllGranted = false;
                    }
                }
                if (!isAllGranted) {
                    ToastUtils.showToast(context, "您需要赋予权限才可以使用本功能...");
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    // Value 0 filters the picker to images; any other value opens the video
                    // collection.
                    if (mediaType == 0) {
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    } else {
                        intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    }
                    // Started through the web host with code 221, which onActivityResult resolves
                    // into a local path.
                    getSuperWebHost().startActivityForResult(intent, 221);
                }
            }
        });
    }

    /**
     * Package-private so that the background tasks can close the dialog from the UI thread.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void exec(BridgeTransferData transferData) {
        // Get the startup source
        String source = transferData.argsJson.optString("source");
        this.source = source;
        // "gallery" and "video" both go to the album; any other value, including an empty one,
        // opens the camera.
        if ("gallery".equals(source)) {
            chooseMedia(0);
        } else if ("video".equals(source)) {
            chooseMedia(1);
        } else {
            // Camera call-up page, also used for any other source
            // Dynamic permission application
            if (getActivity() != null) {
                // The result is handled asynchronously, so the options assigned below are set
                // before any activity result can arrive.
                List<String> permissions = Collections.singletonList(Manifest.permission.CAMERA);
                PermissionApply.applyPermission((FragmentActivity) getActivity(), permissions, new CameraPermissionCallback(this));
            }
        }

        // Get the number of pictures taken at a time
        count = transferData.argsJson.optInt("count", 1);
        // Whether to rotate the image upright according to its orientation
        ensureUpright = transferData.argsJson.optBoolean("ensureUpright", false);
        // Get the image return format: base64, localId
        returnType = transferData.argsJson.optString("returnType", "localId");
        // Cropping size
        width = transferData.argsJson.optInt("width");
        // optInt returns 0 for missing keys, and 0 turns the matching crop off, since the tasks
        // require positive values.
        height = transferData.argsJson.optInt("height");
        maxWidth = transferData.argsJson.optInt("maxWidth");
        maxHeight = transferData.argsJson.optInt("maxHeight");
        // Quality: [0, 100]
        quality = transferData.argsJson.optInt("quality", 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri resultUri = null;
        Uri localUri = null;
        switch (requestCode) {
            case 221:
                if (data != null && data.getData() != null) {
                    // Resolve the picked uri to a local file path
                    Uri pickedUri = data.getData();
                    String localPath = null;
                    // Document URIs from the system picker are mapped to file paths by provider
                    // authority.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, pickedUri)) {
                        if ("com.android.externalstorage.documents".equals(pickedUri.getAuthority())) {
                            String[] split = DocumentsContract.getDocumentId(pickedUri).split(":");
                            if ("primary".equalsIgnoreCase(split[0])) {
                                localPath = "file:///" + Environment.getExternalStorageDirectory() + "/" + split[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(pickedUri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(pickedUri);
                            // Only an all-digit download id is turned into a public_downloads
                            // content URI and queried for a path.
                            if (TextUtils.isDigitsOnly(documentId)) {
                                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                                        Long.valueOf(documentId));
                                localPath = "file:///" + ImageUtils.getDataColumn(context, contentUri, null, null);
                            }
                        } else if ("com.android.providers.media.documents".equals(pickedUri.getAuthority())) {
                            // An id such as "image:42" selects the images table and queries the
                            // row with _id 42.
                            String[] split = DocumentsContract.getDocumentId(pickedUri).split(":");
                            String type = split[0];
                            Uri contentUri = null;
                            if ("image".equals(type)) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if ("video".equals(type)) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if ("audio".equals(type)) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            }
                            localPath = "file:///" + ImageUtils.getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                        }
                    } else if ("content".equalsIgnoreCase(pickedUri.getScheme())) {
                        localPath = "file:///" + ImageUtils.getDataColumn(context, pickedUri, null, null);
                    } else if ("file".equalsIgnoreCase(pickedUri.getScheme())) {
                        localPath = "file:///" + pickedUri.getPath();
                    }
                    // A null localPath leaves both URIs null, so the method returns without a
                    // callback.
                    localUri = localPath == null ? null : Uri.parse(localPath);
                    resultUri = localUri;
                    // On Q and above, the picked URI is returned as is; on N to P, a FileProvider
                    // URI for the local file is used; below N, the file URI itself is returned.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        resultUri = data.getData();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && localUri != null) {
                        resultUri = FileProvider.getUriForFile(context, fileProviderAuthority, new File(Objects.requireNonNull(localUri.getPath())));
                    }
                }
                break;
            case 222:
                // File.length is 0 for a missing or empty file, so an abandoned capture returns
                // without a callback.
                if (photoFile != null && photoFile.length() != 0) {
                    // When photographing resultUri you need to pass in the path
                    resultUri = photoUri;
                    if (resultUri == null) {
                        break;
                    }
                    // Cleared after use, so a later 222 result without a new capture finds it null
                    // and returns.
                    photoUri = null;
                } else {
                    return;
                }
                break;
            default:
                break;
        }
        // Unknown request codes and unresolved picks stop here.
        if (resultUri == null) {
            return;
        }
        if (TextUtils.equals(returnType, "base64")) {
            if (TextUtils.equals(source, "video")) {
                // Compress video
                if (localUri == null) {
                    jsCallbackError("video is null");
                    return;
                }
                // The same output file, video.mp4, is reused on every compression.
                String compressedVideoDirPath = context.getCacheDir().getPath() + "/BusTycheVideo";
                File compressedVideoDir = new File(compressedVideoDirPath);
                if (!compressedVideoDir.exists()) {
                    compressedVideoDir.mkdirs();
                }
                String compressedVideoPath = compressedVideoDir.getPath() + "/video.mp4";
                File compressedVideoFile = new File(compressedVideoPath);
                // The dialog stays up until VideoCompressCallback fails or FrameEncodeTask
                // finishes, or until the catch below runs.
                showProgressDialog();
                try {
                    VideoCompressor.compress(localUri.getPath(), compressedVideoFile.getPath(), new VideoCompressCallback(this, localUri, compressedVideoFile));
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissProgressDialog();
                    jsCallbackError("compress video error");
                }
            } else {
                // Get base64 return
                showProgressDialog();
                // Decoding and encoding run off the UI thread; ImageProcessTask posts the result
                // back.
                ThreadManager.InstanceHolder.instance.post(new ImageProcessTask(this, resultUri, requestCode, localUri));
            }
        } else {
            JSONObject result = new JSONObject();
            JSONArray photoInfos = new JSONArray();
            photoInfos.put(resultUri.toString());
            try {
                String key = "photoInfos";
                Object value = photoInfos;
                if (TextUtils.equals("video", source)) {
                    key = "video";
                    value = resultUri.toString();
                }
                result.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsCallbackSuccess(result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Prevents a dialog from staying on screen after the handler or its page is gone.
        dismissProgressDialog();
    }

    @Override
    public void onRemove() {
        super.onRemove();
        dismissProgressDialog();
    }
}
