/*
 * Loads an RSA public key once from a PEM stream and encrypts strings with it as a single Base64
 * line. The constructor strips the armour lines, decodes the body as an X.509 key and keeps it.
 * encryptWithBase64 builds a new cipher on every call, so calls share no cipher state.
 */
package com.fenbetia.teamobile.utils;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption with the public key read from a PEM stream in X.509 form ("BEGIN PUBLIC KEY"). The
 * private key's stream is not read: nothing is decrypted.
 */
public class RSAEncryptor {
    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    private RSAPublicKey publicKey;

    public RSAEncryptor(InputStream publicKeyStream, InputStream privateKeyStream) throws Exception {
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // Throws when the body is not an X.509-encoded RSA public key, for example a PKCS#1 "BEGIN
        // RSA PUBLIC KEY" body. readPem closes the stream either way.
        publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(readPem(publicKeyStream)));
    }

    /**
     * Encrypts the UTF-8 bytes of plain with the public key, block by block, and returns the
     * cipher text in Base64 (one line).
     */
    public String encryptWithBase64(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = plain.getBytes("UTF-8");
        // PKCS#1 v1.5 padding takes 11 bytes of each block
        int blockSize = publicKey.getModulus().bitLength() / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            // Each doFinal encrypts one block and resets the cipher for the next. Every block
            // gives a modulus-sized output, so 600 bytes become 3 × 256 = 768 bytes before Base64.
            // An empty string runs no block.
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    private static byte[] readPem(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Drops every line that starts with five dashes, whatever its label, and joins the
                // trimmed remaining lines before decoding.
                if (!line.startsWith("-----")) {
                    sb.append(line.trim());
                }
            }
        } finally {
            reader.close();
        }
        return Base64.decode(sb.toString(), Base64.DEFAULT);
    }
}
