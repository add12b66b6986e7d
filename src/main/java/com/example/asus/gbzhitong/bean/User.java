/*
 * Holds an int status and a usernamexx object of nine string fields whose names copy the sample's
 * keys, including the owner_ prefixes and the bieming and wuyename keys. Every member is a plain
 * getter or setter, with no checks or conversions.
 */
package com.example.asus.gbzhitong.bean;

public class User {

    /**
     * status : 1
     * usernamexx : {"owner_img":"","owner_sex":"","bieming":"","owner_email":"","owner_birthday":"","owner_address":"","owner_name":"张三","owner_phone":"13800000000","wuyename":"李四"}
     */

    private int status;
    /**
     * Stays null when this object is never set, so getUsernamexx() needs a null check before its
     * fields are read.
     */
    private UsernamexxBean usernamexx;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UsernamexxBean getUsernamexx() {
        return usernamexx;
    }

    public void setUsernamexx(UsernamexxBean usernamexx) {
        this.usernamexx = usernamexx;
    }

    /**
     * All nine fields are Strings, including owner_birthday and owner_phone, so no date or number
     * format is enforced and any text set on them is kept as is.
     */
    public static class UsernamexxBean {
        /**
         * owner_img :
         * owner_sex :
         * bieming :
         * owner_email :
         * owner_birthday :
         * owner_address :
         * owner_name : 张三
         * owner_phone : 13800000000
         * wuyename : 李四
         */

        private String owner_img;
        /**
         * owner_sex is text as well, not an enum or flag, so callers decide what its values mean.
         */
        private String owner_sex;
        private String bieming;
        private String owner_email;
        private String owner_birthday;
        private String owner_address;
        private String owner_name;
        /**
         * Kept as a String, so leading zeros and separators survive, which a numeric type would
         * lose.
         */
        private String owner_phone;
        private String wuyename;

        public String getOwner_img() {
            return owner_img;
        }

        public void setOwner_img(String owner_img) {
            this.owner_img = owner_img;
        }

        public String getOwner_sex() {
            return owner_sex;
        }

        public void setOwner_sex(String owner_sex) {
            this.owner_sex = owner_sex;
        }

        public String getBieming() {
            return bieming;
        }

        public void setBieming(String bieming) {
            this.bieming = bieming;
        }

        public String getOwner_email() {
            return owner_email;
        }

        public void setOwner_email(String owner_email) {
            this.owner_email = owner_email;
        }

        public String getOwner_birthday() {
            return owner_birthday;
        }

        public void setOwner_birthday(String owner_birthday) {
            this.owner_birthday = owner_birthday;
        }

        public String getOwner_address() {
            return owner_address;
        }

        public void setOwner_address(String owner_address) {
            this.owner_address = owner_address;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public void setOwner_phone(String owner_phone) {
            this.owner_phone = owner_phone;
        }

        public String getWuyename() {
            return wuyename;
        }

        public void setWuyename(String wuyename) {
            this.wuyename = wuyename;
        }
    }
}
