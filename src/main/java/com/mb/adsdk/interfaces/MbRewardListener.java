package com.mb.adsdk.interfaces;

/**
 * A rewarded loader's failure, or its reward with the network's code, the eCPM and the show id.
 */
public interface MbRewardListener {
    void fail(int code, String msg);

    void reward(String tranCode, String ecpm, String extra, String showId);
}
