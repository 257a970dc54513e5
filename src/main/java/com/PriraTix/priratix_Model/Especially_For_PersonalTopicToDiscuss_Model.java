package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 我的订阅话题实体类
 * config is the background picture path; user holds the avatar; label the subscribed topic labels.
 */
public class Especially_For_PersonalTopicToDiscuss_Model {
    private String config;
    private User user;
    private List<Label> label;

    public String getConfig() {
        return config;
    }

    public User getUser() {
        return user;
    }

    public List<Label> getLabel() {
        return label;
    }

    /**
     * The current user.
     */
    public static class User {
        private String headpic;

        public String getHeadpic() {
            return headpic;
        }
    }

    /**
     * One topic label: u_count members, t_count posts, mark 1 when subscribed.
     */
    public static class Label {
        private String id;
        private String label;
        private String photpath;
        private int u_count;
        private String t_count;
        private int mark;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getPhotpath() {
            return photpath;
        }

        public int getU_count() {
            return u_count;
        }

        public String getT_count() {
            return t_count;
        }

        public int getMark() {
            return mark;
        }
    }
}
