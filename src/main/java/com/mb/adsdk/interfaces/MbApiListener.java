package com.mb.adsdk.interfaces;

/**
 * An API ad: its material and its click URL (or show time), or the failure.
 */
public interface MbApiListener {
    void fail(String code, String msg);

    void success(String material, String url);
}
