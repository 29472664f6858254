// Stand-in for the Volcengine MetaSec risk SDK (com.volcengine.mobsecBiz.metasec; not served by the
// registry): only what this project calls, written from those calls. See README, "Ad library stand-ins".
package com.volcengine.mobsecBiz.metasec.listener;

public interface ITokenObserver {
    void onTokenLoaded(String token);
}
