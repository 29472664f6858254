/*
 * Encrypts a string with an RSA public key supplied as Base64 of an X.509 encoding, using PKCS#1
 * v1.5 padding, and returns the ciphertext as unwrapped Base64. A bad key, a failed cipher setup
 * or a message too long for the key all throw inside the try and yield the empty string instead.
 * Callers reach a lazily created shared instance through getInstance.
 */
package com.mb.adsdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {
    public static RsaEncryptor instance;

    public String encrypt(String publicKeyStr, String msg) {
        String result = "";
        try {
            byte[] bytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(bytes);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) factory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The message is encrypted as UTF-8 bytes in one block; PKCS#1 padding allows at most
            // the key size in bytes minus 11, e.g. 245 bytes for a 2048-bit key.
            byte[] enBytes = cipher.doFinal(msg.getBytes(StandardCharsets.UTF_8));
            result = Base64.encodeToString(enBytes, Base64.NO_WRAP);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static RsaEncryptor getInstance() {
        if (instance == null) {
            instance = new RsaEncryptor();
        }
        return instance;
    }
}
