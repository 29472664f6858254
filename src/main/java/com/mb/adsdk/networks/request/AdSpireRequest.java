package com.mb.adsdk.networks.request;

import java.util.Map;

/**
 * The custom data a rewarded ad carries back to the server: the show ids and the caller's extra fields.
 */
public class AdSpireRequest {
    private String showId;
    private String nextShowId;
    private Map<String, String> extra;

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public void setNextShowId(String nextShowId) {
        this.nextShowId = nextShowId;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
