package com.mb.adsdk.enums;

/**
 * The ad platforms, by the "plat" code the ad server gives each placement and each app id. The
 * ad-server stand-in (stubs/server/stubs/adserver) uses the same numbers.
 */
public enum AdEnum {
    Pangolin(1), GroMore(2), Translate(3), TranslateG(4), KuaiS(5), TopOn(6), TuiA(7), CAT(8);

    private final int code;

    AdEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
