// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
