/*
 * Turns compact server timestamps into a readable form for display.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * 服务端时间yyyyMMddHHmmss转为显示用的yyyy-MM-dd HH:mm:ss，不是该格式时原样返回
     */
    public static String getNowtext(String time) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing, and parse ignores trailing characters. A null time throws instead of being
            // returned.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
