package com.mb.adsdk.networks.response;

import java.util.List;
import java.util.Map;

/**
 * The app's ad settings: its name, its ad group and the app id it has on each platform.
 */
public class AdPlatResponse {
    private String name;
    private Map adGroup;
    private List<PlatsBean> plats;

    public String getName() {
        return name;
    }

    public Map getAdGroup() {
        return adGroup;
    }

    public List<PlatsBean> getPlats() {
        return plats;
    }

    public static class PlatsBean {
        private int plat;
        private String adAppId;

        public int getPlat() {
            return plat;
        }

        public String getAdAppId() {
            return adAppId;
        }
    }
}
