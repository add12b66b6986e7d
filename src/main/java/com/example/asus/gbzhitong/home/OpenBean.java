/*
 * Reply wrapping a jieguo object whose only field is an int status, read as
 * getJieguo().getStatus().
 */
package com.example.asus.gbzhitong.home;

public class OpenBean {

    private JieguoBean jieguo;

    public JieguoBean getJieguo() {
        return jieguo;
    }

    public static class JieguoBean {

        private int status;

        public int getStatus() {
            return status;
        }
    }
}
