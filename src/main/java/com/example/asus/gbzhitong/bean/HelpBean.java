/*
 * Holds an int status and a list of qiuzhu entries, each entry a pair of strings named after the
 * keys in the sample above.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class HelpBean {

    /**
     * status : 1
     * qiuzhu : [{"qiuzhuname":"水管漏水","qiuzhutime":"2019/5/10  11:28"}]
     */

    private int status;
    /**
     * Null when never set, and the getter hands back this same list reference.
     */
    private List<QiuzhuBean> qiuzhu;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<QiuzhuBean> getQiuzhu() {
        return qiuzhu;
    }

    public void setQiuzhu(List<QiuzhuBean> qiuzhu) {
        this.qiuzhu = qiuzhu;
    }

    public static class QiuzhuBean {
        /**
         * qiuzhuname : 水管漏水
         * qiuzhutime : 2019/5/10  11:28
         */

        private String qiuzhuname;
        /**
         * Kept as text in the sample's layout. Nothing here parses it into a time value.
         */
        private String qiuzhutime;

        public String getQiuzhuname() {
            return qiuzhuname;
        }

        public void setQiuzhuname(String qiuzhuname) {
            this.qiuzhuname = qiuzhuname;
        }

        public String getQiuzhutime() {
            return qiuzhutime;
        }

        public void setQiuzhutime(String qiuzhutime) {
            this.qiuzhutime = qiuzhutime;
        }
    }
}
