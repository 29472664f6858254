// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.nativead.api;

/**
 * Which of the app's views are the ad's title, image, button and so on.
 */
public class ATNativePrepareInfo {
}
