/*
 * Computes MD5 digests of strings as lowercase hex through md5, and derives uppercase and
 * middle-16-character variants from it. Each variant returns null whenever md5 returns null.
 */
package com.frame.basic.base.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * 对字符串进行MD5加密。
     *
     * @param text 要加密的字符串。
     * @return 返回加密后的字符串的大写形式的中间16位。
     */
    public static String md5UpperHalf(String text) {
        String str = md5(text);
        if (str != null) {
            // Takes characters 8 to 23 of the 32-character hex string, which are digest bytes 4 to
            // 11.
            return str.toUpperCase().substring(8, 24);
        }
        return str;
    }

    /**
     * 获取一个字符串的MD5值的中间16位。
     *
     * @param text 输入的字符串。
     * @return 返回文本字符串的MD5值的中间16位。
     */
    public static String md5Half(String text) {
        String str = md5(text);
        if (str != null) {
            return str.substring(8, 24);
        }
        return str;
    }

    /**
     * 将输入的字符串进行MD5加密，返回16进制的MD5值。
     *
     * @param text 待加密的字符串
     * @return 返回字符串的MD5值，如果进行加密时发生异常，则返回null
     */
    public static String md5(String text) {
        // 获取MessageDigest对象
        MessageDigest msgDigest = null;

        try {
            msgDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        // 加密文本
        byte[] bytes = msgDigest.digest(text.getBytes());

        // 获取16进制字符串
        StringBuffer hexStr = new StringBuffer();
        int value;
        for (byte b : bytes) {
            // 获取加密后的字节数组中每个元素的值
            value = b & 0xff;

            // 如果值小于16，添加一个0作为前缀
            if (value < 16) {
                // Padding gives every byte exactly two hex characters, so 16 bytes always produce
                // 32; for example, 10 becomes "0a".
                hexStr.append(0);
            }
            // 将值转为16进制字符串并添加到StringBuffer中
            hexStr.append(Integer.toHexString(value));
        }
        return hexStr.toString();
    }

    public static String md5Upper(String text) {
        String str = md5(text);
        if (str != null) {
            return str.toUpperCase();
        }
        return str;
    }
}
