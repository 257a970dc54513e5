/*
 * Read-only answer of the label task list: a status code, a subscription flag and a list of nested
 * Msg rows, all exposed through getters alone. Callers check error before touching msg, which
 * reads null if it was never assigned.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 标签任务实体类
 * Answer of Task/label: error "100" no data, "200" no more data, "300" rows in msg;
 * mark "200" when the user has subscribed to the label.
 */
public class Especially_For_Order_Label_Detail_Model {
    /**
     * error and mark are text, so compare them with equals, e.g. "300".equals(getError()). That
     * form returns false rather than throwing when error is null.
     */
    private String error;
    private String mark;
    private List<Msg> msg;

    public String getError() {
        return error;
    }

    public String getMark() {
        return mark;
    }

    public List<Msg> getMsg() {
        return msg;
    }

    /**
     * One task under the label. This list names the photos photourl and the release time timea.
     */
    public static class Msg {
        private String id;
        private String u_id;
        private String demand;
        private String info;
        private String photourl;
        private String label;
        private String site;
        /**
         * endtime is an int and km a double here, unlike the String copies in the other classes.
         * Left unassigned they read 0 and 0.0, which cannot be told apart from real zeros.
         */
        private int endtime;
        private String money;
        private String offerareward;
        private double km;
        private String bid;
        private String mark;
        private String tasktype;
        private String taskend;
        private String trusteeship;
        private String timea;
        private String name;
        private String headpic;
        private String phone;
        private String countren;

        public String getId() {
            return id;
        }

        public String getU_id() {
            return u_id;
        }

        public String getDemand() {
            return demand;
        }

        public String getInfo() {
            return info;
        }

        public String getPhotourl() {
            return photourl;
        }

        public String getLabel() {
            return label;
        }

        public String getSite() {
            return site;
        }

        public int getEndtime() {
            return endtime;
        }

        public String getMoney() {
            return money;
        }

        public String getOfferareward() {
            return offerareward;
        }

        /**
         * Returned as a primitive, so display needs String.valueOf or String.format; for example,
         * String.format("%.1f", 2.345) gives 2.3.
         */
        public double getKm() {
            return km;
        }

        public String getBid() {
            return bid;
        }

        public String getMark() {
            return mark;
        }

        public String getTasktype() {
            return tasktype;
        }

        public String getTaskend() {
            return taskend;
        }

        public String getTrusteeship() {
            return trusteeship;
        }

        public String getTimea() {
            return timea;
        }

        public String getName() {
            return name;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getPhone() {
            return phone;
        }

        public String getCountren() {
            return countren;
        }
    }
}
