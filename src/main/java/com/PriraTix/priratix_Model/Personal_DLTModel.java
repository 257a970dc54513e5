/*
 * Payload with a total held as a string and a list of Msg entries. Each entry is a mutable inner
 * record of seven string fields with plain setters and getters.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * Personal_AB_Integral
 * 积分记录实体类
 */
public class Personal_DLTModel {
    /**
     * A String here, not a number. The class never derives it from msg, so it is whatever was set,
     * null included.
     */
    private String summoney;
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
     * Non-static inner class, so a Msg created in code needs an enclosing Personal_DLTModel
     * instance.
     */
    public class Msg {
        private String id;
        private String u_id; //用户id
        /**
         * Text, so a negative change such as "-5" must be parsed before it is added to a total:
         * Integer.parseInt("-5") gives -5.
         */
        private String money; //增加或者减少的经验
        private String todaybonus; //进行的操作 ,登入增加经验还是进入佣金减少经验
        private String bonusindex;
        /**
         * Stored on each entry as text and never checked against a running sum of the money
         * values.
         */
        private String csfbonus; //经验总量
        private String time; //结算时间

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setTodaybonus(String todaybonus) {
            this.todaybonus = todaybonus;
        }
        public String getTodaybonus() {
            return todaybonus;
        }

        public void setBonusindex(String bonusindex) {
            this.bonusindex = bonusindex;
        }
        public String getBonusindex() {
            return bonusindex;
        }

        public void setMoney(String money) {
            this.money = money;
        }
        public String getMoney() {
            return money;
        }

        public void setTime(String time) {
            this.time = time;
        }
        public String getTime() {
            return time;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }
        public String getU_id() {
            return u_id;
        }

        public void setCsfbonus(String csfbonus) {
            this.csfbonus = csfbonus;
        }
        public String getCsfbonus() {
            return csfbonus;
        }
    }
}
