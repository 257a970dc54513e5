package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 平台红利实体类
 * hl is the dividend history, sq the community (the invited users); zs and cs are totals as text.
 */
public class Especially_For_PersonalPlatformDividend_Model {
    private List<Hl> hl;
    private List<Sq> sq;
    private String zs;
    private String cs;

    public List<Hl> getHl() {
        return hl;
    }

    public List<Sq> getSq() {
        return sq;
    }

    public String getZs() {
        return zs;
    }

    public String getCs() {
        return cs;
    }

    /**
     * One day of dividend; money is a number as text.
     */
    public static class Hl {
        private String todaybonus;
        private String bonusindex;
        private String time;
        private String money;

        public String getTodaybonus() {
            return todaybonus;
        }

        public String getBonusIndex() {
            return bonusindex;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }
    }

    /**
     * One community member; headpic is "" for the default avatar.
     */
    public static class Sq {
        private String headpic;
        private String name;
        private String phone;

        public String getHeadpic() {
            return headpic;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
