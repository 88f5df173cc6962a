/*
 * Shows a confirmation dialog with the guessed file name and size when the WebView starts a
 * download, then asks for storage write permission and hands the URL to the system
 * DownloadManager. If enqueueing fails, it opens the URL in an external viewer through the host
 * instead. A single receiver is registered once on the application context and listens for
 * download completion. On completion it resolves the downloaded file to a Uri and MIME type and
 * launches a viewer, or the package installer for APKs.
 */
package com.meituan.android.bus.external.web.utils;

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

import com.meituan.android.bus.external.web.ISuperWebHost;
import com.meituan.android.bus.external.web.permission.PermissionApply;
import com.meituan.android.bus.external.web.permission.PermissionCallBack;
import com.meituan.android.bus.external.web.permission.PermissionInfo;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class DownloadHandler implements DownloadListener {


    /**
     * Supplies the Context and Activity for dialogs, permissions and system services, and starts
     * the fallback view intent.
     */
    ISuperWebHost host;

    /**
     * Guards the receiver registration so it happens at most once per handler; it stays false if
     * registration threw, so the next granted download tries again.
     */
    public boolean registered;

    public DownloadHandler(ISuperWebHost host) {
      this.host = host;
    }
    @Override
    public final void onDownloadStart(final String url, String userAgent, String contentDisposition,
        final String mimetype, long contentLength) {
        /**
         * 使用系统下载，存在等待问题， 但是有下载完毕通知，也就是监控下载状态
         */

        final String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // Size in MiB truncated to two decimals by integer division: 5,767,168 bytes gives
        // 576,716,800 / 1024 / 1024 = 550, then 5.5, shown as "5.5M".
        long len = contentLength * 100L / 1024L / 1024L;
        double result = len;
        result = result / 100;
        StringBuilder sb =  new StringBuilder();
        sb.append("文件:").append(filename).append("\n").append("大小:");
        // An unknown length of -1 gives -100 / 1024 = 0, and any length under 10,486 bytes also
        // rounds to 0, so both show the unknown label.
        if(result >0 )
        {
            sb.append(result).append("M");
        }
        else
        {
            sb.append("未知");
        }

        // Ask for confirmation before downloading
        new AlertDialog.Builder(host.getContext())
            .setMessage(sb.toString())
            .setTitle("下载确认")
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    // The download is only enqueued from this callback, after the user confirms
                    // and the permission result arrives; cancelling the dialog does nothing.
                    PermissionApply.applyPermission((FragmentActivity) host.getActivity(), Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionCallBack() {
                        @Override public void onRequestPermissionsResult(List<PermissionInfo> infos) {
                            // Each granted entry enqueues one download and each denied entry shows
                            // a toast; only one permission is requested here.
                            for (PermissionInfo i : infos) {
                                if (i.granted) {
                                    try {
                                        if (!registered) {
                                            try {
                                                IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                                                // Registered on the application context so the
                                                // receiver does not depend on the activity that
                                                // started the download.
                                                host.getContext().getApplicationContext().registerReceiver(downloadReceiver, intentFilter);
                                                registered = true;
                                            } catch (Throwable ignore) {
                                                registered = false;
                                            }
                                        }
                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                        request.setMimeType(mimetype);
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        // Saves under the public Downloads directory using the
                                        // guessed name; the receiver later finds the file by
                                        // download id, not by this name.
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
                                        request.allowScanningByMediaScanner();
                                        DownloadManager dm = (DownloadManager) host.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                                        dm.enqueue(request);


                                    } catch (Exception ex) {
                                        // Any failure while registering, building or enqueueing
                                        // the request falls back to letting another app handle the
                                        // URL; a failure here is ignored as well.
                                        try {
                                            Uri uri = Uri.parse(url);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            host.startActivity(intent);
                                        } catch (Exception ignore) {

                                        }
                                    }
                                } else {
                                    // Shown once for each permission entry reported as not
                                    // granted.
                                    ToastUtils.showToast(host.getActivity(), "未给予相关权限");
                                }
                            }
                        }
                    });

                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();


    }

    /**
     * Reacts only to completion broadcasts carrying a download id; downloads that are paused,
     * pending, running or failed open nothing, and every Throwable is swallowed so the receiver
     * never crashes the app.
     */
    public BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override public final void onReceive(Context context, Intent intent) {
            try {

                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long downId =
                        intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    // -1 is the default passed to getLongExtra, so it means the broadcast carried
                    // no id.
                    if (downId == -1) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query()
                        .setFilterById(downId);
                    DownloadManager downManager = (DownloadManager) context
                        .getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downManager == null) {
                        return;
                    }
                    String filePath = null;
                    boolean install = false;
                    try (Cursor c = downManager.query(query)) {
                        if (c != null) {
                            if (c.moveToFirst()) {
                                // Reads the status of the single row matched by the id filter; an
                                // empty cursor returns without opening anything.
                                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                                switch (status) {
                                    case DownloadManager.STATUS_PAUSED:
                                    case DownloadManager.STATUS_PENDING:
                                    case DownloadManager.STATUS_RUNNING:
                                        break;
                                    case DownloadManager.STATUS_SUCCESSFUL:
                                        // From Android N on, the path is resolved later from the
                                        // file descriptor, so only the flag is set here.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            install = true;
                                        } else {
                                            filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                                            install = true;
                                        }
                                        break;
                                    case DownloadManager.STATUS_FAILED:
                                    default:
                                        break;
                                }
                            } else {
                                return;
                            }
                        } else {
                            // No cursor available: still try to open the downloaded file
                            install = true;
                        }
                    }
                    if (install) {
                        File f;
                        Intent openIntent = new Intent();
                        // Needed because the receiver's Context is not an Activity, so
                        // startActivity requires a new task.
                        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        openIntent.setAction(Intent.ACTION_VIEW);
                        Uri realUri = null;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            f = new File(filePath);
                            realUri = Uri.fromFile(f);
                        } else {
                            openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            String fdPath = "/proc/self/fd/";
                            // Opens the download and reads the /proc/self/fd symlink for that
                            // descriptor to recover the file's real path; the descriptor is closed
                            // once the path is known.
                            ParcelFileDescriptor fd = downManager.openDownloadedFile(downId);
                            String path = fdPath + fd.getFd();
                            filePath = Os.readlink(path);
                            fd.close();
                            // The authority is the app's package name plus the fixed suffix, so it
                            // must match the FileProvider declared for this package.
                            realUri = FileProvider.getUriForFile(context, context.getPackageName() + ".kfp", new File(filePath));
                        }

                        String mtp = downManager.getMimeTypeForDownloadedFile(downId);
                        // A generic binary type is replaced by the type mapped from the path's
                        // extension, e.g. a path ending in .pdf maps to application/pdf.
                        if ("application/octet-stream".equalsIgnoreCase(mtp)) {
                            String suffix = MimeTypeMap.getFileExtensionFromUrl(filePath);
                            if (!TextUtils.isEmpty(suffix)) {
                                mtp = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
                                // If the extension is not known to MimeTypeMap the file is left
                                // unopened; a path with no extension keeps the generic type.
                                if(TextUtils.isEmpty(mtp)) {
                                    return;
                                }
                            }
                        }
                        // APK files are sent to the package installer instead of a generic viewer.
                        if("application/vnd.android.package-archive".equalsIgnoreCase(mtp)) {
                            openIntent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                        }
                        openIntent.setDataAndType(realUri, mtp);
                        context.startActivity(openIntent);
                    }
                }
            } catch (Throwable ignore) {

            }
        }
    };
}
