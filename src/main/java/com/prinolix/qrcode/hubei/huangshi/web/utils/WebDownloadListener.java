/*
 * Handles file downloads started from a web page. onDownloadStart shows a confirmation with the
 * file name and size. On confirm, downloadFile asks for storage permission and downloadFileInner
 * hands the URL to the system DownloadManager. If that fails, the URL is passed to another app
 * through a view intent. A receiver registered once on the application context waits for
 * completion, resolves a content or file URI and MIME type, and opens the file or starts a package
 * install.
 */
package com.prinolix.qrcode.hubei.huangshi.web.utils;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.system.Os;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionApply;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionCallBack;
import com.prinolix.qrcode.hubei.huangshi.web.permission.PermissionInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class WebDownloadListener implements DownloadListener {

    /**
     * True once the completion receiver is registered, so later downloads do not register it
     * again.
     */
    private boolean hasDMObserved;
    private BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    return;
                }
                // The id is checked against -1, the default returned when the extra is absent.
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (downId == -1)
                    return;

                String path = null;
                Uri uri;
                String type;
                DownloadManager.Query query = new DownloadManager.Query()
                        .setFilterById(downId);
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (dm == null) {
                    return;
                }
                try (Cursor c = dm.query(query)) {
                    if (c != null) {
                        if (c.moveToFirst()) {
                            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            if (DownloadManager.STATUS_SUCCESSFUL == status) {
                                // Below Android 7 the local filename column is read directly. On
                                // newer versions the path is taken from the opened file descriptor
                                // further down.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                    // only for < 7x
                                    path = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                }
                            } else {
                                // Failed or pending downloads and unknown ids end here without
                                // opening anything.
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }

                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(new File(path));
                } else {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try (ParcelFileDescriptor pfd = dm.openDownloadedFile(downId)) {
                        // The real path is read from the symlink the kernel keeps for the
                        // descriptor, giving a File that FileProvider can map.
                        path = Os.readlink("/proc/self/fd/" + pfd.getFd());
                    }
                    // getUriForFile needs a FileProvider registered under this authority. If it
                    // throws, the outer catch drops the open silently.
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".kfp", new File(path));
                }
                type = dm.getMimeTypeForDownloadedFile(downId);
                // A generic binary type is replaced by the type guessed from the file extension.
                // If the extension maps to nothing the file is not opened. With no extension at
                // all, the generic type is kept.
                if ("application/octet-stream".equalsIgnoreCase(type)) {
                    String tp = MimeTypeMap.getFileExtensionFromUrl(path);
                    if (!TextUtils.isEmpty(tp)) {
                        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tp);
                        if (TextUtils.isEmpty(type)) {
                            return;
                        }
                    }
                }
                // APK files switch the intent to the package installer instead of a plain viewer.
                if ("application/vnd.android.package-archive".equalsIgnoreCase(type)) {
                    i.setAction(Intent.ACTION_INSTALL_PACKAGE);
                }
                i.setDataAndType(uri, type);
                context.startActivity(i);
            } catch (Throwable ignore) {
            }
        }
    };
    private ISuperWebHost host;

    public WebDownloadListener(ISuperWebHost host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, final String mimetype, long contentLength) {
        final String name = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // The size is kept to two decimals by integer division before the double step. For example
        // 5,500,000 bytes gives 550,000,000 / 1024 = 537109, then / 1024 = 524, then 5.24 M.
        double mb = contentLength * 100L / 1024 / 1024;
        mb /= 100;
        String msg = "文件:" + name + "\n大小:";
        // A length of zero or less is shown as an unknown size.
        if (contentLength > 0) {
            msg += mb + "M";
        } else {
            msg += "未知";
        }
        new AlertDialog.Builder(host.getContext())
                .setMessage(msg)
                .setTitle("下载确认")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        downloadFile(url, mimetype, name);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * The permission result may hold one entry per requested permission. Each granted entry starts
     * the download and each denied one shows a toast.
     */
    private void downloadFile(final String url, final String mime, final String name) {
        PermissionApply.applyPermission((FragmentActivity) host.getActivity(),
                Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new PermissionCallBack() {
                    @Override
                    public void onRequestPermissionsResult(List<PermissionInfo> infos) {
                        for (PermissionInfo info : infos) {
                            if (info.granted) {
                                downloadFileInner(url, mime, name);
                            } else {
                                ToastUtils.showToast(host.getActivity(), "未给予相关权限");
                            }
                        }
                    }
                });
    }

    private void downloadFileInner(String url, String mime, String name) {
        try { // DownloadManager
            // Registration uses the application context so the receiver is not tied to the host
            // activity. If it throws, the flag stays false and the next download tries again.
            if (!hasDMObserved) {
                try {
                    IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                    host.getContext().getApplicationContext().registerReceiver(mDownloadReceiver, intentFilter);
                    hasDMObserved = true;
                } catch (Throwable ignore) {
                    hasDMObserved = false;
                }
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mime);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the public Downloads directory under the guessed name. The system
            // notification remains after completion.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            request.allowScanningByMediaScanner();
            ((DownloadManager) host.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } catch (Exception ex) {
            // Any failure, such as a scheme that DownloadManager.Request rejects or a missing
            // download service, falls back to letting another app open the URL.
            downloadFileByOther(url);
        }
    }

    private void downloadFileByOther(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.startActivity(intent);
        } catch (Exception ignore) {
        }
    }

    /**
     * Lets a caller check whether the receiver was registered before using getDownloadReceiver to
     * unregister it.
     */
    public boolean hasDMObserved() {
        return hasDMObserved;
    }

    public BroadcastReceiver getDownloadReceiver() {
        return mDownloadReceiver;
    }
}
