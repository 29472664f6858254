// Stand-in for the Kuaishou ad SDK (com.kwad.sdk; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
