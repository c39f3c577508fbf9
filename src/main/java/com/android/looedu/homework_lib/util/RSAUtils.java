/*
 * Encrypts a UTF-8 string with an RSA public key and returns the ciphertext as single-line Base64.
 */
package com.android.looedu.homework_lib.util;

import android.util.Base64;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;

public class RSAUtils {

    /**
     * 公钥加密（RSA/ECB/PKCS1Padding），结果为Base64字符串
     */
    public static String encryptByPublicKey(String data, RSAPublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding caps the input at the key size in bytes minus 11, which is 245 bytes for
        // a 2048-bit key; longer data makes doFinal throw. The output is 256 bytes, or 344 Base64
        // characters.
        byte[] encrypted = cipher.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
