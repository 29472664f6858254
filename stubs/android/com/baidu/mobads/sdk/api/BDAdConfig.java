// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

import android.content.Context;

import stubs.ads.Placeholder;

/**
 * init succeeds and tells the init listener (on the main thread).
 */
public class BDAdConfig {
    private BDAdInitListener initListener;

    private BDAdConfig() {
    }

    public void init() {
        BDAdInitListener listener = initListener;
        if (listener != null) {
            Placeholder.post(listener::success);
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams params) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setBDAdInitListener(BDAdInitListener listener) {
            config.initListener = listener;
            return this;
        }

        public BDAdConfig build(Context context) {
            return config;
        }
    }
}
