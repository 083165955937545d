/*
 * Decrypts one Base64 ciphertext per call with a cipher built fresh each time, so calls share no
 * state.
 */
package com.bravivo.zhanglu.util_new;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 图形验证码协议的 DES 解密：服务端以 DES/CBC/PKCS5Padding、密钥与向量均为 key 的 8 个字节加密，
 * 结果为 Base64 文本
 */
public class DESUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 解密失败时返回空字符串
     */
    public static String decryptDES(String encrypted, String key) {
        try {
            // These UTF-8 bytes are both key and IV, so any non-ASCII characters in the key change
            // the byte count.
            byte[] keyBytes = key.getBytes(UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "DES"), new IvParameterSpec(keyBytes));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
