/*
 * Nested holder for a payload whose ptindex list carries, per entry, an int status and six lists
 * of small string records. Four of those record types pair an image path with a link string.
 * huodong pairs title with hdsf, and kaimen pairs opentime with opendoor. Every member only gets
 * or sets a field, so the classes map exactly the keys shown in the sample.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class HomeData {

    /**
     * ptindex : [{"status":0,"huodong":[{"title":"1111","hdsf":""},{"title":"2222","hdsf":""},{"title":"3333","hdsf":""},{"title":"4444","hdsf":""},{"title":"5555","hdsf":""}],"lunhuan":[{"icon":"zt/app_lunhuanImg/47aab038e3588dc4ee32315b676c8e70.jpg","urlStr":""},{"icon":"zt/app_lunhuanImg/5a308e270247dcd34fd4aac60fda11e6.jpg","urlStr":""}],"kaimentcgg":[{"kicon":"zt/app_kaimentcImg/fc52310fb8f5650e3ef49f57a21ba41b.jpg","kurlStr":""}],"xgg":[{"xicon":"zt/app_xiaoguoImg/d1b6c882f200f2c94e4c877f0dfff756.jpg","xurlStr":""}],"kaimen":[{"opentime":"2019-03-16 11:33","opendoor":"东区大门"}],"kaimengg":[{"kmicon":"zt/app_kaimenggImg/be3656096352592452aefcd71a4d6ed9.jpg","kmurlStr":""},{"kmicon":"zt/app_kaimenggImg/f18c0bc29d36dd2eaf08bb5e7f35ec39.jpg","kmurlStr":""}]}]
     */

    private List<PtindexBean> ptindex;

    /**
     * The sample holds one entry, but nothing limits the list to one. Code that reads index 0
     * needs a non-null, non-empty list.
     */
    public List<PtindexBean> getPtindex() {
        return ptindex;
    }

    public void setPtindex(List<PtindexBean> ptindex) {
        this.ptindex = ptindex;
    }

    /**
     * Each of the six lists starts null and is set independently, so any one may be missing while
     * the others are present.
     */
    public static class PtindexBean {
        /**
         * status : 0
         * huodong : [{"title":"1111","hdsf":""},{"title":"2222","hdsf":""},{"title":"3333","hdsf":""},{"title":"4444","hdsf":""},{"title":"5555","hdsf":""}]
         * lunhuan : [{"icon":"zt/app_lunhuanImg/47aab038e3588dc4ee32315b676c8e70.jpg","urlStr":""},{"icon":"zt/app_lunhuanImg/5a308e270247dcd34fd4aac60fda11e6.jpg","urlStr":""}]
         * kaimentcgg : [{"kicon":"zt/app_kaimentcImg/fc52310fb8f5650e3ef49f57a21ba41b.jpg","kurlStr":""}]
         * xgg : [{"xicon":"zt/app_xiaoguoImg/d1b6c882f200f2c94e4c877f0dfff756.jpg","xurlStr":""}]
         * kaimen : [{"opentime":"2019-03-16 11:33","opendoor":"东区大门"}]
         * kaimengg : [{"kmicon":"zt/app_kaimenggImg/be3656096352592452aefcd71a4d6ed9.jpg","kmurlStr":""},{"kmicon":"zt/app_kaimenggImg/f18c0bc29d36dd2eaf08bb5e7f35ec39.jpg","kmurlStr":""}]
         */

        private int status;
        private List<HuodongBean> huodong;
        /**
         * In the sample, icon values are relative paths under a zt/ prefix rather than full URLs,
         * and nothing in these classes resolves them against a host.
         */
        private List<LunhuanBean> lunhuan;
        private List<KaimentcggBean> kaimentcgg;
        private List<XggBean> xgg;
        /**
         * Entries pair a time string with a door name, and the time stays as text.
         */
        private List<KaimenBean> kaimen;
        private List<KaimenggBean> kaimengg;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<HuodongBean> getHuodong() {
            return huodong;
        }

        public void setHuodong(List<HuodongBean> huodong) {
            this.huodong = huodong;
        }

        public List<LunhuanBean> getLunhuan() {
            return lunhuan;
        }

        public void setLunhuan(List<LunhuanBean> lunhuan) {
            this.lunhuan = lunhuan;
        }

        public List<KaimentcggBean> getKaimentcgg() {
            return kaimentcgg;
        }

        public void setKaimentcgg(List<KaimentcggBean> kaimentcgg) {
            this.kaimentcgg = kaimentcgg;
        }

        public List<XggBean> getXgg() {
            return xgg;
        }

        public void setXgg(List<XggBean> xgg) {
            this.xgg = xgg;
        }

        public List<KaimenBean> getKaimen() {
            return kaimen;
        }

        public void setKaimen(List<KaimenBean> kaimen) {
            this.kaimen = kaimen;
        }

        public List<KaimenggBean> getKaimengg() {
            return kaimengg;
        }

        public void setKaimengg(List<KaimenggBean> kaimengg) {
            this.kaimengg = kaimengg;
        }

        /**
         * Two plain strings with no validation. Either may be null if its key is absent.
         */
        public static class HuodongBean {
            /**
             * title : 1111
             * hdsf :
             */

            private String title;
            private String hdsf;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHdsf() {
                return hdsf;
            }

            public void setHdsf(String hdsf) {
                this.hdsf = hdsf;
            }
        }

        /**
         * Image path plus link string. KaimentcggBean, XggBean and KaimenggBean repeat this
         * two-string shape with different key names (kicon/kurlStr, xicon/xurlStr,
         * kmicon/kmurlStr), so each shape keeps its own class.
         */
        public static class LunhuanBean {
            /**
             * icon : zt/app_lunhuanImg/47aab038e3588dc4ee32315b676c8e70.jpg
             * urlStr :
             */

            private String icon;
            private String urlStr;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrlStr() {
                return urlStr;
            }

            public void setUrlStr(String urlStr) {
                this.urlStr = urlStr;
            }
        }

        /**
         * The k-prefixed names must match their keys, so LunhuanBean cannot stand in for this
         * class.
         */
        public static class KaimentcggBean {
            /**
             * kicon : zt/app_kaimentcImg/fc52310fb8f5650e3ef49f57a21ba41b.jpg
             * kurlStr :
             */

            private String kicon;
            private String kurlStr;

            public String getKicon() {
                return kicon;
            }

            public void setKicon(String kicon) {
                this.kicon = kicon;
            }

            public String getKurlStr() {
                return kurlStr;
            }

            public void setKurlStr(String kurlStr) {
                this.kurlStr = kurlStr;
            }
        }

        /**
         * Same shape with x-prefixed keys. The sample's xicon is again a relative path.
         */
        public static class XggBean {
            /**
             * xicon : zt/app_xiaoguoImg/d1b6c882f200f2c94e4c877f0dfff756.jpg
             * xurlStr :
             */

            private String xicon;
            private String xurlStr;

            public String getXicon() {
                return xicon;
            }

            public void setXicon(String xicon) {
                this.xicon = xicon;
            }

            public String getXurlStr() {
                return xurlStr;
            }

            public void setXurlStr(String xurlStr) {
                this.xurlStr = xurlStr;
            }
        }

        /**
         * opentime keeps the sample's year-month-day hour:minute text as a String. No parsing
         * happens here.
         */
        public static class KaimenBean {
            /**
             * opentime : 2019-03-16 11:33
             * opendoor : 东区大门
             */

            private String opentime;
            private String opendoor;

            public String getOpentime() {
                return opentime;
            }

            public void setOpentime(String opentime) {
                this.opentime = opentime;
            }

            public String getOpendoor() {
                return opendoor;
            }

            public void setOpendoor(String opendoor) {
                this.opendoor = opendoor;
            }
        }

        /**
         * km-prefixed pair. The sample list has two entries, each with its own image path.
         */
        public static class KaimenggBean {
            /**
             * kmicon : zt/app_kaimenggImg/be3656096352592452aefcd71a4d6ed9.jpg
             * kmurlStr :
             */

            private String kmicon;
            private String kmurlStr;

            public String getKmicon() {
                return kmicon;
            }

            public void setKmicon(String kmicon) {
                this.kmicon = kmicon;
            }

            public String getKmurlStr() {
                return kmurlStr;
            }

            public void setKmurlStr(String kmurlStr) {
                this.kmurlStr = kmurlStr;
            }
        }
    }
}
