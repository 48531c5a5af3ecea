/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, and passes ciphertext around
 * as single-line Base64. Both directions use the UTF-8 bytes of the key and IV strings as they
 * are, so the key must be 16, 24 or 32 bytes and the IV 16 bytes. decode needs the same pair that
 * encode used.
 */
package com.zendelia.miraclekeyboard.http

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AESHelper {
    companion object {
        private const val KEY_ALGORITHM = "AES"
        private const val CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding" //默认的加密算法

        @JvmStatic
        fun encode(key: String, iv: String, content: String): String {
            val sourceBytes = content.toByteArray(charset = Charsets.UTF_8)
            val passwordBytes = key.toByteArray(charset = Charsets.UTF_8)
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            // An IV that is not exactly 16 bytes makes cipher.init throw.
            val ivSpec = IvParameterSpec(iv.toByteArray(charset = Charsets.UTF_8))
            cipher.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(passwordBytes, KEY_ALGORITHM),
                ivSpec
            )
            // NO_WRAP keeps the Base64 on one line, which matches the flag decode uses.
            return Base64.encodeToString(cipher.doFinal(sourceBytes), Base64.NO_WRAP)
        }

        fun decode(key: String, iv: String, content: String): String {
            val sourceBytes = Base64.decode(content, Base64.NO_WRAP)
            val passwordBytes = key.toByteArray(charset = Charsets.UTF_8)
            val cipher = Cipher.getInstance(CIPHER_ALGORITHM)
            val ivSpec = IvParameterSpec(iv.toByteArray(charset = Charsets.UTF_8))
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(passwordBytes, KEY_ALGORITHM),
                ivSpec
            )
            // A wrong key or IV, or changed ciphertext, usually shows up here as a padding
            // exception rather than as wrong text.
            val decryptBytes = cipher.doFinal(sourceBytes)
            return String(decryptBytes, charset = Charsets.UTF_8)
        }


        fun getKey(): String {
            val keyGenerator = KeyGenerator.getInstance(KEY_ALGORITHM) //密匙生成器
            // A key size of 128 bits is the smallest of the AES sizes of 128, 192 and 256.
            keyGenerator.init(128)       //初始化密钥生成器
            val secretKey = keyGenerator.generateKey()
            // The 16 random bytes become 24 Base64 characters, so passing this string straight to
            // encode gives a 24-byte, 192-bit key.
            return Base64.encodeToString(secretKey.encoded, Base64.NO_WRAP)
        }

        /**
         * 将不可打印或非ASCII字符转义为 \uXXXX 形式
         */
        fun getValidUA(userAgent: String?): String {
            if (userAgent.isNullOrEmpty()) {
                return ""
            }

            val stringBuilder = StringBuilder()
            for (element in userAgent) {
                if (element.code > 0x1f && element.code < 0x7f) {
                    stringBuilder.append(element)
                } else {
                    // A character outside the Basic Multilingual Plane is two UTF-16 chars here,
                    // so each half is escaped on its own.
                    val hex = String.format("\\u%04x", element.code)
                    stringBuilder.append(hex)
                }
            }
            return stringBuilder.toString()
        }

    }
}
