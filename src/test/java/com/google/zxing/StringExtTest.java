/*
 * Unit tests for the StringExtKt helpers: fixed-length splitting, hex slicing by byte index and
 * text round trips.
 */
package com.google.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

public class StringExtTest {

    @Test
    public void splitPadsTheLastPieceWithZeros() {
        // Five characters in pieces of two leave "e", which is padded with '0' to "e0".
        assertEquals(Arrays.asList("ab", "cd", "e0"), StringExtKt.splitByLen("abcde", 2));
    }

    @Test
    public void subByteCountsBytesOfTheHexString() {
        // Indexes count bytes of two hex characters: bytes 1 up to 3 of 0a0b0c are 0b0c, the end
        // is exclusive, and a start past the last byte throws.
        assertEquals("0b0c", StringExtKt.subByte("0a0b0c", 1, 3));
        assertEquals("0b", StringExtKt.subByte("0a0b0c", 1, 2));
        assertThrows(IllegalArgumentException.class, () -> StringExtKt.subByte("0a0b0c", 4, 5));
    }

    @Test
    public void hexAndUnicodeConvertBack() {
        assertEquals("黄石", StringExtKt.ascii2Str("e9bb84e79fb3"));
        // toUnicode and unicodeToString are inverses for this text, and ascii2Str turns the hex
        // string back into the same text.
        assertEquals("黄石", StringExtKt.unicodeToString(StringExtKt.toUnicode("黄石")));
    }
}
