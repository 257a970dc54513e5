/*
 * Detail payload for one post: two integer counts, a config string, and a list of Messge entries.
 * Each Messge is a mutable record for a single message, with a plain setter and getter per field.
 * Nothing here computes the counts from the list or checks them against it.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

/**
 * Especially_For_PersonalTopicToDiscuss_Detail
 * -每个贴子详情实体类
 */
public class Especially_For_PersonalTopicToDiscuss_Detail_Model {
    /**
     * Primitive counts default to 0, so an unset count reads the same as a real count of zero.
     */
    private int u_count;
    private int t_count;
    private String config;
    /**
     * Null until setMessge is called, so code iterating it can meet null as well as an empty list.
     */
    private List<Messge> messge;

    public void setMessge(List<Messge> messge) {
        this.messge = messge;
    }

    /**
     * Returns the same list that was set, not a copy. Adding to or removing from it changes this
     * object's contents.
     */
    public List<Messge> getMessge() {
        return messge;
    }

    public void setConfig(String config) {
        this.config = config;
    }
    public String getConfig() {
        return config;
    }

    public void setU_count(int u_count) {
        this.u_count = u_count;
    }
    public int getU_count() {
        return u_count;
    }

    public void setT_count(int t_count) {
        this.t_count = t_count;
    }
    public int getT_count() {
        return t_count;
    }

    /**
     * Non-static inner class: code outside creates one as detail.new Messge(), and each instance
     * keeps a reference to its enclosing detail object.
     */
    public class Messge {
        private String id;      //动态id
        private String u_id;    //用户id
        private String name;    //发表人的名字
        private String headpic; //发表人头像
        private String picurl;  //发布的动态图片
        private String picurl_small; //发布的动态小图
        private String time;    //发表时间
        private String f_id;
        private String info;    //文字内容
        /**
         * Primitive int, so an entry whose count was never set reports 0.
         */
        private int zan;        //点赞数量

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setF_id(String f_id) {
            this.f_id = f_id;
        }

        public String getF_id() {
            return f_id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getInfo() {
            return info;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_id() {
            return u_id;
        }

        public void setPicurl_small(String picurl_small) {
            this.picurl_small = picurl_small;
        }
        public String getPicurl_small() {
            return picurl_small;
        }

        public void setId(String id) {
            this.id = id;
        }
        public String getId() {
            return id;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
        public int getZan() {
            return zan;
        }
    }
}
