/*
 * Mirrors the nested reply data.system.artificialUrl. MainActivity keeps the whole bean in
 * MyApp.systemInfoBean, where it stays until the next successful system info reply replaces it.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

/** Reply of the system info request. */
public class SystemInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private SystemBean system;

        public SystemBean getSystem() {
            return system;
        }
    }

    public static class SystemBean {
        /** The customer support page. */
        private String artificialUrl;

        public String getArtificialUrl() {
            return artificialUrl;
        }
    }
}
