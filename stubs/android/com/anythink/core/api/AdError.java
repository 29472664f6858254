// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
