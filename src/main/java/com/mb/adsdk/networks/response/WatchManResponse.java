package com.mb.adsdk.networks.response;

/**
 * The answer to a risk check: data 2 means the device is at risk.
 */
public class WatchManResponse {
    public String respCode;
    public int data;
}
