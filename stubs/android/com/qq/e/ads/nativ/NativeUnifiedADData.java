// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.ads.nativ;

import java.util.Map;

/**
 * A self-rendered ad's data; the app draws it and binds it to its own views.
 */
public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    int getECPM();

    Map<String, Object> getExtraInfo();
}
