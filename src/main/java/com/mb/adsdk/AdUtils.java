/*
 * Static helpers for the ad classes: dp/px conversion from an Activity's display density, random
 * id strings, MD5 hex digests, a JSON-to-query-string flattener and a class-presence check. The
 * methods share no state. Most catch their own exceptions and return a fallback value (0, an empty
 * string, null or false) instead of throwing.
 */
package com.mb.adsdk;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

public class AdUtils {
    /**
     * Multiplies by density and adds 0.5 before truncating, so positive results round to the
     * nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28. Any exception, such as from a
     * null activity, yields 0.
     */
    public static int dpToPx(Activity activity, float dp) {
        try {
            return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Inverse of dpToPx with the same +0.5 rounding: 28px at density 2.75 is about 10.18, and
     * adding 0.5 then truncating gives 10.
     */
    public static int pxToDp(Activity activity, float px) {
        try {
            return (int) (px / activity.getResources().getDisplayMetrics().density + 0.5f);
        } catch (Exception e) {
            return 0;
        }
    }

    public static String createUniqueId() {
        // Joins a 32-character dash-free UUID and the current epoch milliseconds with one dash, so
        // the time part follows the only dash.
        return UUID.randomUUID().toString().replaceAll("-", "") + "-" + System.currentTimeMillis();
    }

    public static String createEncryptedUuid() {
        try {
            String key = "ENCRYPT_KEY_HERE";
            String uniqueId = UUID.randomUUID().toString();
            // If encryption throws, the stack trace is printed and an empty string is returned.
            return EncryptUtils.getInstance().encrypt(key, uniqueId);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String md5Hex(String s) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(s.getBytes());
            byte[] bytes = md5.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            // Each signed byte is shifted into 0–255 and padded with a leading zero below 16, so
            // every byte gives exactly two hex digits: byte -1 becomes 255, written ff, and byte
            // 10 is written 0a.
            for (int offset = 0; offset < bytes.length; offset++) {
                i = bytes[offset];
                if (i < 0) {
                    i += 256;
                }
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String buildQueryString(String json) {
        Map<String, String> map = new Gson().fromJson(json, Map.class);
        String query = "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The first pair gets no leading ampersand, so {"a":"1","b":"2"} becomes a=1&b=2, in
            // the map's iteration order. An empty JSON object yields an empty string.
            if (TextUtils.isEmpty(query)) {
                query = key + "=" + value;
            } else {
                query = query + "&" + key + "=" + value;
            }

        }
        return query;
    }

    public static boolean isClassAvailable(String className) {
        try {
            // Only ClassNotFoundException turns into false; any other failure from forName
            // propagates to the caller.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
