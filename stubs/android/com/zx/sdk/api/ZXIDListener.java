// Stand-in for the ZX device-id SDK (com.zx.sdk.api; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.zx.sdk.api;

public interface ZXIDListener {
    void onSuccess(ZXID zxid);

    void onFailed(int code, String message);
}
