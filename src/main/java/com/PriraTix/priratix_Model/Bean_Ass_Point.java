package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * 社群红点实体类
 * Read from User/jsonhead and Association/mark: user[0].mark is "1" when the community has news.
 */
public class Bean_Ass_Point {
    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean {
        private String mark;

        public String getMark() {
            return mark;
        }
    }
}
