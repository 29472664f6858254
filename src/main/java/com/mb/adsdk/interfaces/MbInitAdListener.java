package com.mb.adsdk.interfaces;

/**
 * Whether one ad network has started.
 */
public interface MbInitAdListener {
    void success(boolean isSuccess);
}
