/*
 * Provides AES-CBC encryption with PKCS5 padding over strings, carrying ciphertext as Base64
 * without line breaks, plus a random key generator and an ASCII escaper. encrypt and decrypt build
 * a fresh Cipher on each call from the raw bytes of the key and IV strings, so both sides must be
 * given the same two strings. escapeUnicode does not touch the cipher and works purely on
 * characters.
 */
package com.zendelia.miraclekeyboard.http

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES加解密工具类
 */
class AesCipher {

    companion object {


        private val ALGORITHM = "AES"
        private val TRANSFORMATION = "AES/CBC/PKCS5Padding"

        /**
         * 生成共钥
         */
        fun generateKey(): String {
            val keyGenerator = KeyGenerator.getInstance(ALGORITHM)
            keyGenerator.init(128)

            val key = keyGenerator.generateKey()
            // The 128-bit key is 16 bytes, returned as 24 Base64 characters.
            return Base64.encodeToString(key.encoded, Base64.NO_WRAP)
        }

        /**
         * @param key 密钥
         * @param iv 初始向量
         * @param content 待加密字符串
         * @return 返回base64加密字符，需要自行base64解密
         */
        @JvmStatic
        fun encrypt(key: String, iv: String, content: String): String {
            val contentBytes = (content).toByteArray()
            // Key bytes are the string's UTF-8 bytes, not a Base64 decode, so they must count 16,
            // 24 or 32; the IV must give 16 bytes, or init throws.
            val keyBytes = key.toByteArray()

            val cipher = Cipher.getInstance(TRANSFORMATION)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())
            val secretKeySpec = SecretKeySpec(
                keyBytes,
                ALGORITHM
            )
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKeySpec,
                ivParameterSpec
            )
            // Padding always adds bytes: 5 content bytes become 16 of ciphertext (24 Base64
            // chars), and 16 become 32 (44 chars).
            val encryptByte = cipher.doFinal(contentBytes)
            return Base64.encodeToString(encryptByte, Base64.NO_WRAP)
        }

        /**
         * @param key 密钥
         * @param iv 初始向量
         * @param content 已加密的base64字符串
         * @return 返回解密后的数据
         */
        fun decrypt(key: String, iv: String, content: String): String {
            val encryptedBytes =Base64.decode(content, Base64.NO_WRAP)
            val keyBytes = key.toByteArray()

            val cipher =
                Cipher.getInstance(TRANSFORMATION)
            val ivParameterSpec = IvParameterSpec(iv.toByteArray())
            val secretKeySpec = SecretKeySpec(
                keyBytes,
                ALGORITHM
            )
            cipher.init(
                Cipher.DECRYPT_MODE,
                secretKeySpec,
                ivParameterSpec
            )
            // A wrong key, wrong IV or damaged input usually fails here with a padding exception,
            // which reaches the caller.
            val decryptedBytes = cipher.doFinal(encryptedBytes)

            return String(decryptedBytes)
        }


        fun escapeUnicode(str: String?): String {
            if (str == null || str.isEmpty()) {
                return ""
            }
            val builder = StringBuilder()
            for (ch in str) {
                if (ch.code in 32..126) {
                    builder.append(ch)
                } else {
                    builder.append("\\u").append(String.format("%04x", ch.code))
                }
            }
            return builder.toString()
        }
    }
}
