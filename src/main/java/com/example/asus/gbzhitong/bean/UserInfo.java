/*
 * Wraps the user's profile under info: avatar URL, nickname, mobile, detailed address and sex,
 * each kept as a string.
 */
package com.example.asus.gbzhitong.bean;

public class UserInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The profile's fields are private and have getters only, with no setters.
     */
    public static class InfoBean {

        private String headimgurl;
        private String nickname;
        private String mobile;
        private String detail_address;
        private String sex;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getSex() {
            return sex;
        }
    }
}
