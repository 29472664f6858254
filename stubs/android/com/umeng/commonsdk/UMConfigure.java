/*
 * Stand-in for the Umeng common SDK's UMConfigure (the served jar does not load on a JVM: its bytecode
 * fails verification). Analytics is a service that is not rebuilt here: the inits send nothing, and
 * getOaid answers "" because this host has no device OAID service.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid("");
    }
}
