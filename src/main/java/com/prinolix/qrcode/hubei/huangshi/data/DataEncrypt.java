/*
 * Wraps DESUtils encode and decode: null or empty input returns an empty string, and any other
 * data goes to DESUtils together with the data_password string resource as the key.
 */
package com.prinolix.qrcode.hubei.huangshi.data;

import android.content.Context;
import android.text.TextUtils;

import com.prinolix.qrcode.hubei.huangshi.R;
import com.prinolix.qrcode.hubei.huangshi.utils.DESUtils;

/**
 * 数据加密类
 */
public class DataEncrypt {

    /**
     * 加密
     */
    public static String encode(Context context, String data){
        if(TextUtils.isEmpty(data)){
            return "";
        }
        // Both directions read the same resource, so encode and decode use one key.
        return DESUtils.encode(data,context.getString(R.string.data_password));
    }

    /**
     * 解密
     */
    public static String decode(Context context, String data){
        if(TextUtils.isEmpty(data)){
            return "";
        }
        return DESUtils.decode(data,context.getString(R.string.data_password));
    }

}
