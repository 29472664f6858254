package com.mb.adsdk.networks.response;

/**
 * The answer to the init request; respCode "00" is success.
 */
public class AdInitResponse {
    public String respCode;
    public String respMsg;
    public AdPlatResponse data;
}
