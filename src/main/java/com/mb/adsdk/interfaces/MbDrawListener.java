package com.mb.adsdk.interfaces;

import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * A draw ad comes as a view, or for GDT as its native data with a null view.
 */
public interface MbDrawListener {
    void onAdLoad(View view, NativeUnifiedADData data);

    void onAdShow();

    void onAdError(int code, String msg);
}
