package com.mb.adsdk.antienums;

/**
 * The action a risk check is for: reported to the risk SDK and sent to the ad server as "method".
 * The codes are this library's choice.
 */
public enum AntiEnum {
    Login("login"), Register("register"), Activity("activity"), Withdrawal("withdrawal");

    private final String code;

    AntiEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
