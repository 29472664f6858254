package com.mb.adsdk;

/**
 * Encrypts the device uuid that keys every request; the same cipher as CipherHelper.
 */
public class EncryptUtils {
    private static EncryptUtils instance;

    public static synchronized EncryptUtils getInstance() {
        if (instance == null) {
            instance = new EncryptUtils();
        }
        return instance;
    }

    public String encrypt(String key, String plain) throws Exception {
        return CipherHelper.getInstance().encrypt(key, plain);
    }
}
