/*
 * Personal-center payload: a numeric money value, a mark string, and two lists, one of User
 * records and one of Config records. Each record is a mutable inner class with plain setters and
 * getters. The top-level money is a double while User.money is a String, so the two must be read
 * and compared differently.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 个人中心实体类
 */
public class Especially_For_Personal_Model {
    /**
     * Primitive double defaulting to 0.0, so an unset value reads as zero.
     */
    private double money;
    private String mark;
    /**
     * Null until setUser is called and shared by reference with the caller. Calling get(0) on a
     * null or empty list throws, so check the list before reading the first user.
     */
    private List<User> user;
    private List<Config> config;
    public void setUser(List<User> user) {
        this.user = user;
    }
    public List<User> getUser() {
        return user;
    }

    public void setConfig(List<Config> config) {
        this.config = config;
    }
    public List<Config> getConfig() {
        return config;
    }

    public void setMoney(double money) {
        this.money = money;
    }
    public double getMoney() {
        return money;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Non-static inner class, so a User created in code needs an enclosing instance, written as
     * personal.new User().
     */
    public class User {
        private String name;
        private String id;
        private String headpic;
        /**
         * Text, unlike the outer double money, so parse it before arithmetic:
         * Double.parseDouble("3.5") gives 3.5, while an empty string throws NumberFormatException.
         */
        private String money;
        private String csfbonus;
        private String credit;
        private String creditm;
        private String infoa;
        private String photourl;
        private String phone;
        private String mark;
        private String task;
        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
        public String getMark() {
            return mark;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }
        public String getHeadpic() {
            return headpic;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
        public String getPhone() {
            return phone;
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
     * Also a non-static inner class, with only an id and one string, both null until set.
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
