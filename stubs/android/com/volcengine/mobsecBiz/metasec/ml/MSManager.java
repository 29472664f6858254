// Stand-in for the Volcengine MetaSec risk SDK (com.volcengine.mobsecBiz.metasec; not served by the
// registry): only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.volcengine.mobsecBiz.metasec.ml;

/**
 * One app's risk manager: it holds the device token; actions are reported to it.
 */
public class MSManager {
    String token;

    MSManager() {
    }

    public void report(String action) {
    }

    public String getToken() {
        return token;
    }
}
