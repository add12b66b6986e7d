/*
 * Same shape as ErrorBean but under jieguo, with an int status that reads 0 when the key is
 * absent.
 */
package com.example.asus.gbzhitong.home.bean;

public class ErrorBean2 {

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
