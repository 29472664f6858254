package com.mb.adsdk.enums;

/**
 * The ad platforms, by the "plat" code the ad server gives each placement and each app id. The
 * code does not show the numbers: these are the ones this library and the ad-server stand-in
 * (stubs/server/stubs/adserver) agree on.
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
