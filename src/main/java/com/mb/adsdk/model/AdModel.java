/*
 * Serializable request model for an ad slot, where plat and codeNo identify the slot and userId
 * and ExtraData are optional. A separate constructor holds only an apiUrl. ExtraData is also
 * Serializable, so it serializes along with its parent. Its toString renders its fields as
 * JSON-style text that is passed through UrlBuilder.wrap.
 */
package com.mb.adsdk.model;

import android.text.TextUtils;

import com.mb.adsdk.TextBuilders;
import com.mb.adsdk.UrlBuilder;

import java.io.Serializable;

public class AdModel implements Serializable {

    /**
     * Kept as an int here while ExtraData stores plat as a String; no shown code links the two.
     */
    private int plat;
    private String codeNo;
    private String userId;
    private String advId;
    private ExtraData extra;

    /**
     * Set only by the single-argument constructor or by setApiUrl; the other constructors leave it
     * null.
     */
    private String apiUrl;

    /**
     * Leaves every field null or zero, to be filled through setters.
     */
    public AdModel() {
    }

    public AdModel(int plat, String codeNo) {
        this.plat = plat;
        this.codeNo = codeNo;
    }

    public AdModel(int plat, String codeNo, String userId) {
        this.plat = plat;
        this.codeNo = codeNo;
        this.userId = userId;
    }

    public AdModel(int plat, String codeNo, String userId, ExtraData extra) {
        this.plat = plat;
        this.codeNo = codeNo;
        this.userId = userId;
        this.extra = extra;
    }

    /**
     * Creates a model carrying only the API URL, with plat at 0 and codeNo null.
     */
    public AdModel(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public int getPlat() {
        return plat;
    }

    public void setPlat(int plat) {
        this.plat = plat;
    }

    public String getCodeNo() {
        return codeNo;
    }

    public void setCodeNo(String codeNo) {
        this.codeNo = codeNo;
    }

    public String getUserId() {

        // A null or empty userId yields the fixed value "123", so callers never receive null or an
        // empty string, while setUserId still stores whatever is passed.
        if (TextUtils.isEmpty(userId)) {
            return "123";
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ExtraData getExtra() {
        return extra;
    }

    public void setExtra(ExtraData extra) {
        this.extra = extra;
    }

    public static class ExtraData implements Serializable{

        private String appId;
        private String channelId;
        /**
         * Boxed Boolean, so visitor may be null as well as true or false.
         */
        private Boolean visitor;
        private String versionNo;
        private String code;
        private String plat;

        /**
         * Takes plat as the first parameter, unlike the order in which the fields are declared.
         */
        public ExtraData(String plat, String appId, String channelId, Boolean visitor, String versionNo, String code) {
            this.plat = plat;
            this.appId = appId;
            this.channelId = channelId;
            this.visitor = visitor;
            this.versionNo = versionNo;
            this.code = code;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public Boolean getVisitor() {
            return visitor;
        }

        public void setVisitor(Boolean visitor) {
            this.visitor = visitor;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(String versionNo) {
            this.versionNo = versionNo;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPlat() {
            return plat;
        }

        public void setPlat(String plat) {
            this.plat = plat;
        }

        @Override
        public String toString() {
            // Writes the keys plat, appId, channelId, visitor and versionNo, all values quoted
            // except visitor, which is written bare. It then opens the code key and hands the
            // builder, code and an empty string to UrlBuilder.wrap, whose result is returned.
            return UrlBuilder.wrap(
                    TextBuilders.createBuilder("{\"plat\":\"").append(this.plat)
                            .append("\",\"appId\":\"").append(this.appId)
                            .append("\",\"channelId\":\"").append(this.channelId)
                            .append("\",\"visitor\":").append(this.visitor)
                            .append(",\"versionNo\":\"").append(this.versionNo)
                            .append("\",\"code\":\"")
            ,this.code ,"");

        }
    }
}
