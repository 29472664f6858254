package com.mb.adsdk;

/**
 * String joining for URLs and small JSON texts, in the manner of TextBuilders.
 */
public final class UrlBuilder {

    public static String buildUrl(StringBuilder builder, String base, String path) {
        return builder.append(base).append(path).toString();
    }

    public static String wrap(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
