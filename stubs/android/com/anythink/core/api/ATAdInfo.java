// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.core.api;

import java.util.Collections;
import java.util.Map;

import stubs.ads.Placeholder;

/**
 * The facts of one shown ad: the placement, its eCPM (in yuan), a show id.
 */
public class ATAdInfo {
    private final String placementId;
    private final String showId = Placeholder.newId();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public double getEcpm() {
        return Placeholder.ECPM / 100.0;
    }

    public String getShowId() {
        return showId;
    }

    public String getNetworkName() {
        return "topon";
    }

    public Map<String, Object> getExtInfoMap() {
        return Collections.emptyMap();
    }

    public int getScenarioRewardNumber() {
        return 1;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showId=" + showId + "}";
    }
}
