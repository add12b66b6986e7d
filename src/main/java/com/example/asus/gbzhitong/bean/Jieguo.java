/*
 * Same shape as AskData: a nested jieguo object with one integer status, which is 0 unless set.
 */
package com.example.asus.gbzhitong.bean;

public class Jieguo {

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
