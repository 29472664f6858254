// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

/**
 * How a feed or native ad plays its video.
 */
public interface KsAdVideoPlayConfig {
    class Builder {
        private final KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();

        public Builder videoSoundEnable(boolean enable) {
            config.setVideoSoundEnable(enable);
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return config;
        }
    }
}
