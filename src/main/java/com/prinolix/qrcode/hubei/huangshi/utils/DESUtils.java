/*
 * Encrypts and decrypts UTF-8 text with DES in ECB mode with PKCS5 padding, carrying the
 * ciphertext as unwrapped Base64; each call builds a fresh Cipher from the key string and returns
 * null after printing the stack trace on any failure.
 */
package com.prinolix.qrcode.hubei.huangshi.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加解密，密文为 Base64
 */
public class DESUtils {

    public static String encode(String data, String key) {
        try {
            // Padding rounds the input up to whole 8-byte blocks, so 5 input bytes become 8 cipher
            // bytes and 12 Base64 characters.
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decode(String data, String key) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the UTF-8 key and throws if there are fewer, which
        // the callers turn into a null result.
        DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
        return cipher;
    }
}
