// Stand-in for the TopOn (AnyThink) ad SDK (com.anythink; not served by the registry): only what this
// project calls, written from those calls. See README, "Ad library stand-ins".
package com.anythink.splashad.api;

/**
 * How a splash ad was dismissed.
 */
public class ATSplashAdExtraInfo {
}
