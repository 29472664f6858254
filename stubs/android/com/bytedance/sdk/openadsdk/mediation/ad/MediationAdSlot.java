// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    private MediationAdSlot() {
    }

    public static class Builder {
        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setVolume(float volume) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
