// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import java.util.Map;

/**
 * What to load: the position id and how many ads.
 */
public class KsScene {
    private KsScene() {
    }

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
