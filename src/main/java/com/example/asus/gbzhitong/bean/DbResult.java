/*
 * Holds a list under historyLucky. Each entry has a name, a nickname, a picture list, and
 * active_number, treasure_no, win_number and win_time values, all kept as text.
 */
package com.example.asus.gbzhitong.bean;

import java.util.List;

public class DbResult {
    /**
     * No setter exists, so this private list stays null unless reflection fills it.
     */
    private List<HistoryLuckyBean> historyLucky;


    public static class HistoryLuckyBean {

        private List<String> pic;
        private String name;
        private String nickname;
        private String active_number;
        private String treasure_no;
        private String win_number;
        private String win_time;

        public List<String> getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getActive_number() {
            return active_number;
        }

        public String getTreasure_no() {
            return treasure_no;
        }

        public String getWin_number() {
            return win_number;
        }

        public String getWin_time() {
            return win_time;
        }
    }

    public List<HistoryLuckyBean> getHistoryLucky() {
        return historyLucky;
    }
}
