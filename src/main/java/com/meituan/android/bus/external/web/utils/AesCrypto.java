/*
 * Encrypts strings to Base64 text and back with AES in CBC mode with PKCS5 padding, using the
 * caller's key bytes. Both methods build the IV the same way, so decrypt reverses encrypt. Any
 * failure, such as a key that is not 16, 24 or 32 bytes long, is printed and yields an empty
 * string instead of an exception.
 */
package com.meituan.android.bus.external.web.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Aes加解密
 */
public final class AesCrypto {

    /**
     * @param seed    加解密本地key
     * @param cleartext 待加解密原文
     * @return 加解密后的字符串
     */
    public static String encrypt(byte[] seed, String cleartext) {
        String result = "";
        try {
            // The plaintext becomes bytes in the platform default charset, which matches the new
            // String call in decrypt.
            byte[] rawKey = cleartext.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            final String algorithm = "AES/CBC/PKCS5Padding";
            final Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] encrypted = cipher.doFinal(rawKey);
            result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * @param seed 加解密本地key
     * @param encrypted 待加解密原文
     * @return 加解密后的字符串
     */
    public static String decrypt(byte[] seed, String encrypted) {
        String result = "";
        try {
            byte[] rawKey = Base64.decode(encrypted, Base64.NO_WRAP);
            // Base64 input that cannot be decoded throws IllegalArgumentException, which the catch
            // turns into an empty result.
            if (rawKey == null) {
                return "";
            }
            SecretKeySpec skeySpec = new SecretKeySpec(seed, "AES");
            final String algorithm = "AES/CBC/PKCS5Padding";
            final Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(new byte[cipher.getBlockSize()]));
            byte[] original = cipher.doFinal(rawKey);
            result = new String(original);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
