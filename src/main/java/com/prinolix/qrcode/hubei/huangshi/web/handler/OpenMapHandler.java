/*
 * Hands a destination to an installed navigation app. exec requires non-empty latitude and
 * longitude, shows a bottom sheet inflated from dialog_map_list, and wires children 0, 2 and 4 of
 * ll_body to openMap with that same index. openMap turns the index into a MAP_APP entry with i / 2
 * and checks that the app is installed. It then starts a package-bound ACTION_VIEW intent using
 * that app's URI scheme. Only the Baidu branch converts the coordinates first. The page gets an
 * error callback only for missing coordinates; the dialog path sends none.
 */
package com.prinolix.qrcode.hubei.huangshi.web.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.utils.map.CoordinateConverter;
import com.prinolix.qrcode.hubei.huangshi.utils.map.LatLng;
import com.prinolix.qrcode.hubei.huangshi.web.ISuperWebHost;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hubei.huangshi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hubei.huangshi.web.utils.ToastUtils;

/**
 * 调起第三方地图软件
 */
public class OpenMapHandler extends BaseHandler {
    /**
     * Package name and display label pairs, ordered to match the dialog rows: row index i uses
     * entry i / 2, so 0, 2 and 4 map to 0, 1 and 2.
     */
    private static final Pair[] MAP_APP = {
            new Pair<>("com.baidu.BaiduMap", "百度"),
            new Pair<>("com.autonavi.minimap", "高德"),
            new Pair<>("com.tencent.map", "腾讯")};

    public OpenMapHandler(ISuperWebHost host) {
        super(host);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        // optString returns an empty string for an absent key, so this catches both missing and
        // empty values.
        if (TextUtils.isEmpty(bridgeTransferData.argsJson.optString("latitude"))
                || TextUtils.isEmpty(bridgeTransferData.argsJson.optString("longitude"))) {
            jsCallbackError("Latitude or longitude is empty");
            return;
        }
        View view = View.inflate(getActivity(), R.layout.dialog_map_list, null);
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(view);
        try {
            // Makes the sheet's container transparent; if the parent lookup or cast fails, the
            // sheet keeps its default background and is still shown.
            View parent = (View) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.show();
        // Rows are found by position, so the layout must keep the clickable rows at children 0, 2
        // and 4.
        final ViewGroup body=view.findViewById(R.id.ll_body);
        String name=bridgeTransferData.argsJson.optString("name");
        String latitude=bridgeTransferData.argsJson.optString("latitude");
        String longitude=bridgeTransferData.argsJson.optString("longitude");

        body.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(0, name, latitude, longitude);
                dialog.dismiss();
            }
        });
        body.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(2, name, latitude, longitude);
                dialog.dismiss();
            }
        });
        body.getChildAt(4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMap(4, name, latitude, longitude);
                dialog.dismiss();
            }
        });
    }

    private void openMap(int i, String name, String latitude, String longitude) {
        // An empty string means installed; anything else is the message to toast, and no intent is
        // sent.
        String info = isAppInstall(i);
        if (!TextUtils.isEmpty(info)) {
            ToastUtils.showToast(getActivity(), info);
            return;
        }
        Intent intent = new Intent();
        // Example: i = 4 selects MAP_APP[2], the third package.
        intent.setPackage(MAP_APP[i / 2].first.toString());
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets startActivity succeed when context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String word = context.getResources().getString(R.string.app_name);
        switch (i) {
            case 0:
                LatLng latLng = new LatLng();
                // Only this branch parses the strings; the other two branches put them into the
                // URI exactly as received.
                latLng.setLantitude(Double.parseDouble(latitude));
                latLng.setLongitude(Double.parseDouble(longitude));
                // The converted point replaces the input, and it is this point that goes into a
                // URI declaring coord_type=bd09ll.
                latLng=CoordinateConverter.bd_encrypt(latLng);
                intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + latLng.getLantitude() + "," + latLng.getLongitude() + "|name:"
                        + Uri.encode(name) + "&coord_type=bd09ll&mode=driving"));
                context.startActivity(intent);
                break;
            case 2:
                // Raw coordinates are used; only the place name is URI-encoded.
                intent.setData(Uri.parse("amapuri://route/plan/?sid=&did=&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(name) + "&dev=0&t=0"));
                context.startActivity(intent);
                break;
            case 4:
                // This app is asked for a walking route while the Baidu branch asks for driving;
                // the referer is the app name, which is not encoded.
                intent.setData(Uri.parse("qqmap://map/routeplan?type=walk&to=" + Uri.encode(name) + "&tocoord=" + latitude + "," + longitude + "&policy=1&referer=" + word));
                context.startActivity(intent);
                break;
        }
    }

    /**
     * 判断是否安装该组件
     */
    private String isAppInstall(int i) {
        // Same index halving as openMap, so both read the same MAP_APP entry.
        i = i / 2;
        if (checkAppInstalled(getActivity(), MAP_APP[i].first.toString())) {
            return "";
        }
        return "您尚未安装" + MAP_APP[i].second.toString() + "地图,请安装后重试";
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed; the catch
     * leaves packageInfo null, which gives false, and a null or empty name returns false without a
     * lookup.
     */
    private boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
