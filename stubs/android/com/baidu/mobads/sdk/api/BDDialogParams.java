// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

/**
 * How the SDK's download dialog looks.
 */
public class BDDialogParams {
    private BDDialogParams() {
    }

    public static class Builder {
        public Builder setDlDialogType(int type) {
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams();
        }
    }
}
