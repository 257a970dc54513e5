/*
 * Payload with a summary total and a list of Msg entries, each a mutable inner record of eleven
 * string fields with plain setters and getters. Here summoney is a double, while the field of the
 * same name in Personal_DLTModel and Personal_EYModel is a String, so code reading these totals
 * cannot treat the three classes the same way.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * Personal_AB_Consumption_Statistics_Details
 * A/B豆消费统计明细实体类
 */
public class Personal_ABModel {
    /**
     * Primitive double defaulting to 0.0. Nothing recomputes it from the entries in msg, so it
     * holds only the value that was set.
     */
    private double summoney;
    /**
     * Stored and returned by reference, not copied, and null until setMsg is called.
     */
    private List<Msg> msg;

    public void setMsg(List<Msg> msg) {
        this.msg = msg;
    }
    public List<Msg> getMsg() {
        return msg;
    }

    public void setSummoney(double summoney) {
        this.summoney = summoney;
    }

    public double getSummoney() {
        return summoney;
    }

    /**
     * Non-static inner class, so creating one in code needs an enclosing instance, written as
     * model.new Msg().
     */
    public class Msg {
        private String id;
        private String u_id;//用户id
        private String name;
        private String t_id;//消费任务的id
        /**
         * Both money and moneya are text, so a sum across entries must parse each one: "2.5" and
         * "1.5" give 4.0 once parsed.
         */
        private String money;
        private String moneya;
        private String time;
        private String pay;
        private String m_id;
        private String yj;//佣金
        private String beizhu;//备注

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
