/*
 * Checks IDUtils.isID on 18-character ID numbers: 17 digits plus a check character, which may be X
 * in either case.
 */
package com.prinolix.qrcode.hubei.huangshi.bigtools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDUtilsTest {

    @Test
    public void eighteenCharactersWithTheRightCheckCode() {
        // The cases follow the weighted mod-11 check code. Here the first 17 digits weigh to 139,
        // 139 mod 11 is 7, and 7 maps to the check code 5.
        assertTrue(IDUtils.isID("420200196001011235"));
        assertTrue(IDUtils.isID("11010519491231002X"));
        assertTrue(IDUtils.isID("11010519491231002x"));
        assertFalse(IDUtils.isID("420200196001011234"));   // wrong check code
        assertFalse(IDUtils.isID("110105194912310021"));   // X expected
        assertFalse(IDUtils.isID("42020019600101123"));    // 17 characters
        assertFalse(IDUtils.isID("4202001960010112X5"));   // letter inside
    }
}
