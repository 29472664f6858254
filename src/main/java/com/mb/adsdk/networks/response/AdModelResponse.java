package com.mb.adsdk.networks.response;

import java.util.List;

/**
 * A placement: its ad sources in the order to try them, with the reward and countdown settings.
 */
public class AdModelResponse {
    private List<AdvsBean> advs;
    private int has;
    private int countdown;
    private int reward;
    private String rewardName;
    private int rewardNumber;
    private int rewardType;

    public List<AdvsBean> getAdvs() {
        return advs;
    }

    public int getHas() {
        return has;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getReward() {
        return reward;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardNumber() {
        return rewardNumber;
    }

    public int getRewardType() {
        return rewardType;
    }

    /**
     * One ad source: the platform and the code of the ad on it, or an API ad's material and URL.
     */
    public static class AdvsBean {
        private String advId;
        private int plat;
        private String codeNo;
        private String material;
        private String url;

        public String getAdvId() {
            return advId;
        }

        public int getPlat() {
            return plat;
        }

        public String getCodeNo() {
            return codeNo;
        }

        public String getMaterial() {
            return material;
        }

        public String getUrl() {
            return url;
        }
    }
}
