/*
 * Wraps one login_puti object of four strings named after the sample's keys, with only getters and
 * setters.
 */
package com.example.asus.gbzhitong.bean;

import java.io.Serializable;

public class LoginData implements Serializable {

    /**
     * login_puti : {"status":"1","usertoke":"<usertoke>","facility":"CO1054N","owner":"张三"}
     */

    private LoginPutiBean login_puti;

    public LoginPutiBean getLogin_puti() {
        return login_puti;
    }

    public void setLogin_puti(LoginPutiBean login_puti) {
        this.login_puti = login_puti;
    }

    /**
     * Unlike the int status of the other beans, status here is a String, so compare it as text,
     * e.g. "1".equals(getStatus()), not as a number.
     */
    public static class LoginPutiBean {
        /**
         * status : 1
         * usertoke : <usertoke>
         * facility : CO1054N
         * owner : 张三
         */

        private String status;
        /**
         * usertoke and facility are plain strings with no format checks, and the getters return
         * them exactly as stored.
         */
        private String usertoke;
        private String facility;
        private String owner;

        public String getUsertoke() {
            return usertoke;
        }

        public void setUsertoke(String usertoke) {
            this.usertoke = usertoke;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getFacility() {
            return facility;
        }

        public void setFacility(String facility) {
            this.facility = facility;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
