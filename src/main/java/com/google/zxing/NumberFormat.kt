/*
 * Pads strings on the right and turns hex text into bytes, two characters per byte.
 */
package com.google.zxing

/**
 * 数字串格式化：补位、十六进制串转字节
 */
object numberFormat {

    /** 右补 pad 至 wantLength 长 */
    fun toWantLengthR(src: String, wantLength: Int, pad: String): String {
        val sb = StringBuilder(src)
        while (sb.length < wantLength) sb.append(pad)
        return sb.toString()
    }

    /**
     * An odd trailing character is dropped, and each pair is cast to a signed byte, so "ff" gives
     * -1.
     */
    fun HexToByteArr(hex: String): ByteArray =
        ByteArray(hex.length / 2) { Integer.parseInt(hex.substring(it * 2, it * 2 + 2), 16).toByte() }
}
