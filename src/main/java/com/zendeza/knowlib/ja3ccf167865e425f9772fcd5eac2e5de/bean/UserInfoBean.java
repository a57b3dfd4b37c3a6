/*
 * Gson fills data from the user/findUserInfo reply, which MinePresenter hands to the profile tab.
 * id and balance are ints, so a missing key reads as 0, while missing string fields stay null. The
 * two expiry values are kept as the server's text and are not parsed here.
 */
package com.zendeza.knowlib.ja3ccf167865e425f9772fcd5eac2e5de.bean;

/** Reply of the user info request. */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String nickname;
        private int balance;
        private String phone;
        private String comicVipExpiry;
        private String shortDramaVipExpiry;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public int getBalance() {
            return balance;
        }

        public String getPhone() {
            return phone;
        }

        public String getComicVipExpiry() {
            return comicVipExpiry;
        }

        public String getShortDramaVipExpiry() {
            return shortDramaVipExpiry;
        }
    }
}
