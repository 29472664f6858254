/*
 * Callback for SDK initialization results, receiving aid, a code and a message.
 */
package com.mb.adsdk.interfaces;

/**
 * sdk初始化接口
 */
public interface MbInitListener {
    void success(String aid, int code, String msg);
}
