/*
 * Payload with a total held as a string and a list of Msg entries. Each entry has the same eleven
 * string fields as Personal_ABModel.Msg, but the two Msg types are separate classes, so values
 * cannot move between them without copying each field.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * Personal_AB_Deal
 * 交易明细实体类
 */
public class Personal_EYModel {
    /**
     * A String here, while Personal_ABModel keeps a double, so parse it before any arithmetic.
     * Parsing fails on a null or empty value.
     */
    private String summoney;
    /**
     * Shared by reference with the callers of setMsg and getMsg, and null until set.
     */
    private List<Msg> msg;

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }
    public List<Msg> getMsg() {
        return msg;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }
    public String getSummoney() {
        return summoney;
    }

    /**
     * Non-static inner class, so creating one outside needs an enclosing instance, written as
     * deal.new Msg().
     */
    public class Msg {
        private String id;
        private String u_id;
        private String name;
        private String t_id;
        private String money;
        private String moneya;
        /**
         * Text as set. Sorting entries by it uses string order, which matches time order only if
         * every value uses one fixed-width format.
         */
        private String time;
        private String pay;
        private String m_id;
        private String yj;
        private String beizhu;

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
        public String getU_id() {
            return u_id;
        }

        public void setM_id(String m_id) {
            this.m_id = m_id;
        }
        public String getM_id() {
            return m_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }
        public String getT_id() {
            return t_id;
        }

        public void setMoney(String money) {
            this.money = money;
        }
        public String getMoney() {
            return money;
        }

        public void setMoneya(String moneya) {
            this.moneya = moneya;
        }
        public String getMoneya() {
            return moneya;
        }

        public void setTime(String time) {
            this.time = time;
        }
        public String getTime() {
            return time;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }
        public String getPay() {
            return pay;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }
        public String getBeizhu() {
            return beizhu;
        }

        public void setYj(String yj) {
            this.yj = yj;
        }
        public String getYj() {
            return yj;
        }
    }
}
