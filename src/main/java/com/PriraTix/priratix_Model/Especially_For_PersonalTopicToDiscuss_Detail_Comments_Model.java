/*
 * Mutable record for one comment: eight string fields, each with a plain setter and getter and no
 * other logic.
 */
package com.PriraTix.priratix_Model;

/**
 * Especially_For_PersonalTopicToDiscuss_Detail
 * -评论实体类
 */
public class Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model {
    private String name;//昵称
    private String headpic;//头像
    private String picurl;//图片
    /**
     * Held as text exactly as set, so sorting comments by it needs parsing. String order matches
     * time order only when every value has the same fixed-width format.
     */
    private String time;//时间
    private String info;//内容
    private String id;
    private String f_id;
    private String u_id; //发布者的id

    /**
     * Setters store the argument as given, null included, and getters return it unchanged.
     */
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

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }
    public String getF_id() {
        return f_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }
    public String getU_id() {
        return u_id;
    }
}
