/*
 * Returns a new StringBuilder already holding the given content, for callers to append further
 * text.
 */
package com.mb.adsdk;

public final class TextBuilders {
    public static StringBuilder createBuilder(String content) {
        return new StringBuilder().append(content);
    }
}
