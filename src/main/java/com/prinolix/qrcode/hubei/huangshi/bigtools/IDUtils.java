/*
 * Checks 18-character resident ID numbers for format and check character.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

public class IDUtils {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18位居民身份证号：前17位数字，末位为按GB 11643计算的校验码(X不分大小写)
     */
    public static boolean isID(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum modulo 11 picks the expected character; a remainder of 2, for example,
        // requires X or x.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
