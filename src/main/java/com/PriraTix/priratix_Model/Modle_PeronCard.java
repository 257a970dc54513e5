package com.PriraTix.priratix_Model;

import java.io.Serializable;
import java.util.List;

/**
 * 个人名片实体类
 */
public class Modle_PeronCard {
    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * task is a ","-joined list of labels; photourl a "|"-joined list of image paths.
     * Serializable, as Activity_Task gets it in a Bundle.
     */
    public static class UserBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String name;
        private String credit;
        private String creditm;
        private String infoa;
        private String task;
        private String headpic;
        private String photourl;

        public String getName() {
            return name;
        }

        public String getCredit() {
            return credit;
        }

        public String getCreditm() {
            return creditm;
        }

        public String getInfoa() {
            return infoa;
        }

        public String getTask() {
            return task;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getPhotourl() {
            return photourl;
        }
    }
}
