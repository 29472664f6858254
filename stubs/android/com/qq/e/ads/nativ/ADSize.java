// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
