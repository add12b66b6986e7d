/*
 * Holds an int status and an opendoor list whose entries each hold the three strings door, dname
 * and doorqx.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class OpenBean {

    /**
     * status : 1
     * opendoor : [{"door":"北区大门","dname":"手机开门1","doorqx":"222"}]
     */

    private int status;
    /**
     * Null when never set, so callers must handle a missing list apart from an empty one.
     */
    private List<OpendoorBean> opendoor;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<OpendoorBean> getOpendoor() {
        return opendoor;
    }

    public void setOpendoor(List<OpendoorBean> opendoor) {
        this.opendoor = opendoor;
    }

    public static class OpendoorBean {
        /**
         * door : 北区大门
         * dname : 手机开门1
         * doorqx : 222
         */

        private String door;
        private String dname;
        /**
         * Looks numeric in the sample but is stored as a String, so any arithmetic or comparison
         * needs an explicit parse.
         */
        private String doorqx;

        public String getDoor() {
            return door;
        }

        public void setDoor(String door) {
            this.door = door;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public String getDoorqx() {
            return doorqx;
        }

        public void setDoorqx(String doorqx) {
            this.doorqx = doorqx;
        }
    }
}
