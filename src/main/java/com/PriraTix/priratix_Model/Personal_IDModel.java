package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * Personal_ID_Dividend
 * 初始红利实体类
 * summoney is the total as text; msg the dividend lines of the page.
 */
public class Personal_IDModel {
    private String summoney;
    private List<Msg> msg;

    public String getSummoney() {
        return summoney;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    /**
     * One dividend line: its source, time and amount (text).
     */
    public static class Msg {
        private String name;
        private String time;
        private String money;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }
    }
}
