/*
 * User payload: a list of User records and a config string. Each User is a mutable inner record of
 * ten string fields with plain setters and getters. Here config is a String, while
 * Especially_For_Personal_Model keeps a List<Config>, so the two payloads must be read differently
 * even though both declare a Config inner class with the same two fields.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 置顶-个人信息实体类
 */

public class UserInfo {
    /**
     * Stored and returned by reference, and null until setUser is called. Calling get(0) on a null
     * or empty list throws.
     */
    private List<User> user;
    private String config;

    public void setUser(List<User> user) {
        this.user = user;
    }
    public List<User> getUser() {
        return user;
    }

    public void setConfig(String config) {
        this.config = config;
    }
    public String getConfig() {
        return config;
    }

    /**
     * Non-static inner class whose fields match Especially_For_Personal_Model.User except for
     * phone and mark. The two types are unrelated, so one cannot stand in for the other.
     */
    public class User {

        private String id;
        private String headpic;
        private String name;
        /**
         * Text, not a number, so it must be parsed before comparing with zero: the string "0.00"
         * is not equal to "0", though both parse to zero.
         */
        private String money;
        private String csfbonus;
        private String credit;
        private String creditm;
        private String infoa;
        private String photourl;
        private String task;
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
        public String getHeadpic() {
            return headpic;
        }

        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return name;
        }

        public void setMoney(String money) {
            this.money = money;
        }
        public String getMoney() {
            return money;
        }

        public void setCsfbonus(String csfbonus) {
            this.csfbonus = csfbonus;
        }
        public String getCsfbonus() {
            return csfbonus;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }
        public String getCredit() {
            return credit;
        }

        public void setCreditm(String creditm) {
            this.creditm = creditm;
        }
        public String getCreditm() {
            return creditm;
        }

        public void setInfoa(String infoa) {
            this.infoa = infoa;
        }
        public String getInfoa() {
            return infoa;
        }

        public void setPhotourl(String photourl) {
            this.photourl = photourl;
        }
        public String getPhotourl() {
            return photourl;
        }

        public void setTask(String task) {
            this.task = task;
        }
        public String getTask() {
            return task;
        }
    }

    /**
     * Holds an id and one string, both null until set.
     */
    public class Config {

        private String id;
        private String useradphot;
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setUseradphot(String useradphot) {
            this.useradphot = useradphot;
        }
        public String getUseradphot() {
            return useradphot;
        }
    }
}
