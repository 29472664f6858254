package com.mb.adsdk.networks.response;

import com.google.gson.JsonElement;

/**
 * The answer to a reward request. data stays JSON: its text is read again as AdRewardNumberResponse.
 */
public class AdRewardResponse {
    public String respCode;
    public String respMsg;
    public JsonElement data;
}
