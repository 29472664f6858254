package com.mb.adsdk.networks.response;

/**
 * The answer to a placement request; respCode "00" is success.
 */
public class AdResponse {
    public String respCode;
    public String respMsg;
    public AdModelResponse data;
}
