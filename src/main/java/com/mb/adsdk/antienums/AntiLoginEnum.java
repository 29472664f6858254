package com.mb.adsdk.antienums;

/**
 * Where a checked action came from, when the caller does not say.
 */
public enum AntiLoginEnum {
    Other("other");

    private final String code;

    AntiLoginEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
