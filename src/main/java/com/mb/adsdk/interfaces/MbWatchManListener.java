package com.mb.adsdk.interfaces;

/**
 * The risk check's verdict: true lets the action go on.
 */
public interface MbWatchManListener {
    void result(Boolean result);
}
