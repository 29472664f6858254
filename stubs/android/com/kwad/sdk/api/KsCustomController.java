// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import java.util.List;

/**
 * What the app lets the SDK read; each answer defaults to "allowed" or "nothing given".
 */
public abstract class KsCustomController {
    public boolean canUseNetworkState() {
        return true;
    }

    public boolean canUsePhoneState() {
        return true;
    }

    public String getImei() {
        return null;
    }

    public boolean canReadInstalledPackages() {
        return true;
    }

    public List<String> getInstalledPackages() {
        return null;
    }
}
