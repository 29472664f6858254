package com.mb.adsdk.enums;

/**
 * The kind of an ad action report (the request's "type"). The numbers are this library's choice.
 */
public enum AdTypeEnum {
    Error(0), Show(1), Click(2);

    private final int code;

    AdTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
