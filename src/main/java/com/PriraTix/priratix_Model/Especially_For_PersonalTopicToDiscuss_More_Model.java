/*
 * Record for one entry in a list of posts: five string fields and two int counts, each with a
 * plain setter and getter.
 */
package com.PriraTix.priratix_Model;

/**
 * 热门贴实体类
 */
public class Especially_For_PersonalTopicToDiscuss_More_Model {

    private String id; //每条贴的id
    private String label; //贴子标签
    /**
     * Kept as text, so sorting by this value uses string order, which puts "10" before "9" unless
     * the caller parses it first.
     */
    private String sort;//贴子排序
    private String time;
    private String photpath; //贴子背景图片
    /**
     * Both counts are primitive ints defaulting to 0 and are set separately. Nothing checks that
     * either is non-negative or that the two agree.
     */
    private int u_count; //贴子的人数
    private int t_count; //贴子的总回复人数
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
    public String getSort() {
        return sort;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setPhotpath(String photpath) {
        this.photpath = photpath;
    }
    public String getPhotpath() {
        return photpath;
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
}
