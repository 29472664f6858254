// Stand-in for the ZX device-id SDK (com.zx.sdk.api; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.zx.sdk.api;

import org.json.JSONObject;

/**
 * The device's ids, by kind ("appAid", ...).
 */
public class ZXID {
    private final JSONObject aids;

    ZXID(JSONObject aids) {
        this.aids = aids;
    }

    public JSONObject getAids() {
        return aids;
    }
}
