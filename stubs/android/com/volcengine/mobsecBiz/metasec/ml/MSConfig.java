// Stand-in for the Volcengine MetaSec risk SDK (com.volcengine.mobsecBiz.metasec; not served by the
// registry): only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.volcengine.mobsecBiz.metasec.ml;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.ArrayList;
import java.util.List;

public class MSConfig {
    final String appId;
    final List<ITokenObserver> observers = new ArrayList<>();

    private MSConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private final MSConfig config;

        public Builder(String appId, String appSecret, int region) {
            config = new MSConfig(appId);
        }

        public Builder setChannel(String channel) {
            return this;
        }

        public Builder addDataObserver(ITokenObserver observer) {
            config.observers.add(observer);
            return this;
        }

        public MSConfig build() {
            return config;
        }
    }
}
