// Stand-in for the GDT (Tencent) ad SDK (com.qq.e; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
    }
}
