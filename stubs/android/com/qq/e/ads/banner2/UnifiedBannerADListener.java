// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
