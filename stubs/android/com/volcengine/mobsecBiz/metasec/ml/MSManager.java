// Stand-in for the Volcengine MetaSec risk SDK (com.volcengine.mobsecBiz.metasec; not served by the
// registry): only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.volcengine.mobsecBiz.metasec.ml;

import java.util.ArrayList;
import java.util.List;

/**
 * One app's risk manager: it holds the device token and the actions reported to it.
 */
public class MSManager {
    String token;
    final List<String> reported = new ArrayList<>();

    MSManager() {
    }

    public void report(String action) {
        reported.add(action);
    }

    public String getToken() {
        return token;
    }
}
