/*
 * Static helpers for WebView hosts: turning an Intent into a Bundle, reading app version and
 * activity state, reading file bytes, and checking network state and type. Background detection
 * finds the current process name by reflection on the main thread, falls back to /proc, caches the
 * name in a static field, and matches it against the running process list. Most helpers catch
 * their own exceptions and return a default value rather than throwing.
 */
package com.meituan.android.bus.external.web.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public final class WebUtils {

    /**
     * Cached current process name; filled by isAppInBackground and looked up again on each call
     * while it is still empty.
     */
    private static String processName;
    private WebUtils() {
    }
    /**
     * Always returns a non-null Bundle, empty for a null Intent; extras are copied first, then the
     * data Uri's query is parsed into the same Bundle, and a failure in either step is ignored.
     */
    public static Bundle extractIntentBundle(Intent intent) {
        Bundle bundle = new Bundle();
        if (intent == null) return bundle;

        Bundle intentBundle = intent.getExtras();
        if (intentBundle != null) {
            try {
                bundle.putAll(intentBundle);
            } catch (Exception ignore) {
            }
        }

        Uri data = intent.getData();
        if (data != null) {
            try {
                UriParamsParser.parseQuery(data, bundle);
            } catch (Exception ignore) {
            }
        }

        return bundle;
    }


    /**
     * Returns null when called off the main thread or when the reflective lookup fails.
     */
    private static String getCurrentProcessName(){
        String name = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = activityThread.getDeclaredMethod("currentActivityThread");
                currentActivityThread.setAccessible(true);
                Object res = currentActivityThread.invoke(null);

                Method getProcessName = activityThread.getDeclaredMethod("getProcessName");
                getProcessName.setAccessible(true);
                name = (String) getProcessName.invoke(res);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return name;

}
    /**
     * Returns an empty string for a null Context or when the package lookup throws.
     */
    public static String getAppVersionName(Context context) {
        if (context == null) return "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable ignore) {
        }
        return packageInfo != null ? packageInfo.versionName : "";
    }
    /**
     * False for null, finishing or destroyed activities.
     */
    public static boolean isActivityAlive(Activity activity) {
        boolean isValid = activity != null && !activity.isFinishing();
        if (!isValid) {
            return false;
        }
        return !activity.isDestroyed();
    }
    /**
     * Returns null on an IOException; the stream is closed in every case.
     */
    public static byte[] readFileBytes(String filePath) {
        File file = new File(filePath);
        FileInputStream in = null;
        try {
            in = new  FileInputStream(file);
            // The buffer is sized to the file length taken when the method starts.
            byte content[] = new byte[(int) file.length()];
            in.read(content);
            return content;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
           try {
               if (in != null) {
                   in.close();
               }
           } catch (IOException e) {
               e.printStackTrace();
           }
        }
        return null;
    }

    /**
     * Returns null on any failure, including an empty cmdline file where readLine returns null.
     */
    private static String readProcessNameFromProc() {
        BufferedReader cmdlineReader = null;
        try {
            File cmdlineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(cmdlineFile));
            // cmdline separates its arguments with NUL bytes, so stripping characters outside the
            // allowed set removes the padding after the process name.
            String cmdlineContent = cmdlineReader.readLine().replaceAll("[^0-9a-zA-Z.-_+:]+", "").replace("\n", "");
            return cmdlineContent;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Reports disconnected unless an active network exists and is connected; any exception also
     * counts as disconnected.
     */
    public static boolean isNetworkDisconnected(Context context) {
        boolean disconnected = true;
        try {
            ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (null != networkInfo && networkInfo.isConnected()) {
                disconnected = false;
            }
        } catch (Exception e) {

        }
        return disconnected;
    }


    /**
     * Returns false when the process name cannot be resolved, the process is not listed, or any
     * call throws.
     */
    public static boolean isAppInBackground(Context context) {
        boolean isBackground = false;
        try {
            // On the first call from a background thread the reflective lookup returns null, so
            // the /proc fallback supplies the name.
            if (TextUtils.isEmpty(processName)) {
                processName = getCurrentProcessName();

                if (TextUtils.isEmpty(processName)) {
                    // fallback
                    processName = readProcessNameFromProc();
                }
            }

            ActivityManager activityManager =
                    (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            // The loop stops at the first entry with a matching name.
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(processName)) {
                    // true only when the process reports background importance
                    if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        isBackground = true;
                    }
                    break;
                }
            }
        } catch (Throwable ignore) {

        }

        return isBackground;
    }

    /**
     * Codes outside the listed cases also keep the default "unknown".
     */
    static String getNetworkTypeName(final Context context) {
        // 0-none 1-wifi 2-mobile 3-2g 4-3g 5-4g -1-unknown
        String connName = "unknown";
        int code = getNetworkTypeCode(context.getApplicationContext());
        switch (code) {
            case 1:
                connName = "wifi";
                break;
            case 2:
                connName = "mobile";
                break;
            case 3:
                connName = "2g";
                break;
            case 4:
                connName = "3g";
                break;
            case 5:
                connName = "4g";
                break;
            case 0:
                connName = "none";
                break;
            case -1:
                connName = "unknown";
                break;
        }
        return connName;
    }

    /**
     * Returns 0 with no usable network, 1 for wifi, 3 for GPRS, EDGE or CDMA, 5 for LTE, 4 for any
     * other mobile subtype, and -1 otherwise or on any exception.
     */
    private static int getNetworkTypeCode(final Context context) {
        try {
            final ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo network = cManager.getActiveNetworkInfo();
            // A network that exists but is not available counts as no network.
            if (network == null || !network.isAvailable()) {
                // 无网络
                return 0;
            }
            // wifi网络
            if (TextUtils.equals(network.getTypeName().toLowerCase(), "wifi")) {
                return 1;
            }
            // mobile网络
            if (TextUtils.equals(network.getTypeName().toLowerCase(), "mobile")) {
                final TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final int type = tManager.getNetworkType();
                switch (type) {
                    // An unknown mobile subtype leaves the switch and reaches the final -1.
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        // unknown mobile type
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA: {
                        // 2g网络
                        return 3;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        // 4g
                        return 5;
                    }
                    // Every other mobile subtype, e.g. HSPA or UMTS, is reported as 3g.
                    default:
                        return 4;
                }
            }
        } catch (Throwable ignore) {
        }
        // Reached for network types other than wifi and mobile, for unknown mobile subtypes, and
        // after any exception.
        return -1;
    }
}
