/*
 * Hashes strings or byte arrays with a named MessageDigest algorithm and renders the result as
 * lowercase hex, two characters per byte. Digester holds only the algorithm name, and each digest
 * call asks MessageDigest for a fresh instance, so calls share no digest state. Failures inside
 * digest(byte[]), including an unknown algorithm, return null instead of throwing.
 */
package com.meta.android.bobtail.util;

import java.security.MessageDigest;

/**
 * 摘要工具
 */
public final class DigestUtil {

    private static final String[] hexDigits = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "a", "b", "c", "d", "e", "f"
    };

    /**
     * MD5
     */
    public static final Digester md5 = new Digester("MD5");

    static {
        new Digester("SHA");
        new Digester("SHA1");
        new Digester("SHA-256");
        new Digester("SHA-512");
    }

    private static String byteToHex(byte b) {
        // The shifted value is masked because b is sign-extended when shifted. For b = -1 (0xFF),
        // (b >> 4) & 0xF is 15 and b & 0xF is 15, giving "ff".
        return hexDigits[(b >> 4) & 0xF] + hexDigits[b & 0xF];
    }

    /**
     * 将字节数组转化为十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    public static String toHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder digest = new StringBuilder();
        for (byte b : bytes) {
            digest.append(byteToHex(b));
        }
        return digest.toString();
    }

    /**
     * 摘要器
     */
    public static class Digester {
        /**
         * 摘要算法
         */
        public final String algorithm;

        /**
         * 构造函数
         *
         * @param algorithm 摘要算法
         */
        public Digester(String algorithm) {
            this.algorithm = algorithm;
        }

        /**
         * 摘要方法
         *
         * @param data 输入
         * @return 摘要
         */
        public String digest(String data) {
            return digestDefaultCharset(data);
        }

        public String digestDefaultCharset(String data) {
            // Encodes with the platform default charset. A null data throws NullPointerException
            // here, before the try in digest(byte[]).
            return digest(data.getBytes());
        }

        /**
         * 摘要方法
         *
         * @param data 输入
         * @return 摘要
         */
        public String digest(byte[] data) {
            try {
                MessageDigest digest = getMessageDigest();
                byte[] bytes = digest.digest(data);
                return toHexString(bytes);
            } catch (Throwable ignored) {
                return null;
            }
        }

        /**
         * 获取消息摘要
         *
         * @return MessageDigest
         */
        public MessageDigest getMessageDigest() {
            try {
                // A null return from here makes digest(byte[]) fail inside its try and return
                // null.
                return MessageDigest.getInstance(algorithm);
            } catch (Throwable ignored) {
                return null;
            }
        }

    }
}
