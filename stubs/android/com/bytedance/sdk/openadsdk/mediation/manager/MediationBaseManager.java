// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk; not served by the registry):
// only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * What every ad's getMediationManager() answers: the shown ad's eCPM facts, and destroy.
 */
public interface MediationBaseManager {
    MediationAdEcpmInfo getShowEcpm();

    void destroy();
}
