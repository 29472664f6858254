package com.mb.adsdk.model;

/**
 * A TuiA API ad as its URL answers it: code "0" with the ad's image, page and report URLs.
 */
public class TuiApiModel {
    private String code;
    private String desc;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String imageUrl;
        private String activityUrl;
        private String reportExposureUrl;
        private String reportClickUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getActivityUrl() {
            return activityUrl;
        }

        public String getReportExposureUrl() {
            return reportExposureUrl;
        }

        public String getReportClickUrl() {
            return reportClickUrl;
        }
    }
}
