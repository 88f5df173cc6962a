/*
 * Both methods turn a PKCS#8 RSA private key string into a key through privateKey, then work on
 * the UTF-8 bytes of content and return standard Base64. sign turns any exception into an empty
 * string, while encryptByPrivateKey lets exceptions reach the caller.
 */
package com.valteren.whpe.qrcode.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 签名/加密（私钥为 PKCS#8 的 Base64 串，结果为 Base64）
 */
public class RSASecurityServerUtil {

    private static PrivateKey privateKey(String key) throws Exception {
        // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
        // a key split over several lines still decodes.
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
    }

    /** SHA1withRSA 签名；私钥无效时（如未替换的占位符）返回 "" */
    public static String sign(String content, String key) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initSign(privateKey(key));
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (Exception e) {
            return "";
        }
    }

    public static String encryptByPrivateKey(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, privateKey(key));
        // PKCS#1 padding caps the input at the key length in bytes minus 11: a 2048-bit key takes
        // at most 245 UTF-8 bytes, and longer content throws.
        return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
    }
}
