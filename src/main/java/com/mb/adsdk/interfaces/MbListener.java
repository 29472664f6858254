package com.mb.adsdk.interfaces;

/**
 * A loader's failure, which moves the waterfall on to the next placement.
 */
public interface MbListener {
    void fail(int code, String msg);
}
