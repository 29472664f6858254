// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api; not served by the registry): only
// what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * The loader of native ads for one ad place (the project makes one and loads nothing with it).
 */
public class BaiduNativeManager {
    public BaiduNativeManager(Context context, String adPlaceId) {
    }
}
