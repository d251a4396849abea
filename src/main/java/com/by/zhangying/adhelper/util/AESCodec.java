/*
 * Encrypts and decrypts strings with AES in CBC mode. getInitKey derives a 16-character key from
 * the caller's key, and the IV is that key reversed. encrypt appends a 7-character random suffix
 * before encrypting and returns URL-safe Base64. decrypt reverses these steps and drops the last 7
 * characters, so only output from encrypt with the same key round-trips. Both methods return null
 * on any failure.
 */
package com.by.zhangying.adhelper.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密
 */
public class AESCodec {
    
    /**
     * Padding source for keys shorter than 16 characters. It must have at least 16 characters,
     * because getInitKey takes substring(0, 16) from it.
     */
    static String KEY_TEMP = "zy7777777777777777";
    
    /**
     * 加密，不确定长度的密码使用
     *
     * @param key     按此key加密
     * @param content 待加密内容
     * @return 返回加密后的数据
     */
    public static String encrypt(String key, String content) {
        try {
            //初始化key
            String initKey = getInitKey(key);
            // 密钥
            SecretKeySpec secretKey = new SecretKeySpec(initKey.getBytes(StandardCharsets.UTF_8), "AES");
            // 偏移量，取key反转
            IvParameterSpec iv = new IvParameterSpec(new StringBuffer(initKey).reverse().toString().getBytes(StandardCharsets.UTF_8));
            Cipher AESCoder = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            // Adds the first 7 characters of a random UUID, which are hex digits, so decrypt can
            // strip exactly 7 characters. It also makes the output change from call to call.
            content += UUID.randomUUID().toString().substring(0, 7);
            AESCoder.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            byte[] encryBytes = AESCoder.doFinal(content.getBytes());
            java.util.Base64.Encoder encoder = java.util.Base64.getUrlEncoder();
            // Uses the URL-safe alphabet with padding; decrypt reads it with Android's URL_SAFE
            // flag.
            return encoder.encodeToString(encryBytes);
        } catch (Exception e) {
            // Any failure, such as a key whose UTF-8 bytes are not a valid AES length, yields
            // null, so callers must check the result.
            return null;
        }
    }
    
    /**
     * 解密,不确定长度的密码使用
     *
     * @param key     按此key解密
     * @param content 待解密内容
     * @return 返回解密后数据
     */
    public static String decrypt(String key, String content) {
        try {
            //初始化key
            String initKey = getInitKey(key);
            // 密钥
            SecretKeySpec secretKey = new SecretKeySpec(initKey.getBytes(StandardCharsets.UTF_8), "AES");
            // 偏移量，取key反转
            IvParameterSpec iv = new IvParameterSpec(new StringBuffer(initKey).reverse().toString().getBytes(StandardCharsets.UTF_8));
            Cipher AESCoder = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            AESCoder.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] decoded = Base64.decode(content, Base64.URL_SAFE);
            // 解密
            byte[] resultDecoded = AESCoder.doFinal(decoded);
            // Input that decrypts to fewer than 7 characters makes substring throw, and decrypt
            // then returns null.
            String res = new String(resultDecoded);
            // 去掉加密时追加的 7 位随机字符
            return res.substring(0, res.length() - 7);
        } catch (Exception e) {
            return null;
        }
    }
    
    /**
     * 初始化关键字
     *
     * @param key 关键字
     * @return 16 位的 key
     */
    private static String getInitKey(String key) {
        // A null or empty key falls back to a fixed 16-character default.
        if (null == key || key.isEmpty()) {
            key = "zyLink7777777777";
        } else {
            if (key.length() < 16) {
                // The 6-character key "zylink" keeps its 6 characters followed by the first 10 of
                // KEY_TEMP, giving 16 ASCII bytes for AES-128.
                key = (key + KEY_TEMP).substring(0, 16);
            } else if (key.length() > 16) {
                key = KEY_TEMP.substring(0, 16);
            }
        }
        return key;
    }
    
    /**
     * Runs an encrypt and decrypt round trip with the same key and prints both results.
     */
    public static void main(String[] args) {
        String content = "加密从测试zy7777777";
        String key = "zylink";
        
        String encrypt = encrypt(key, content);
        String decrypt = decrypt(key, encrypt);
        System.out.println("encrypt:" + encrypt);
        System.out.println("decrypt:" + decrypt);
    }
}
