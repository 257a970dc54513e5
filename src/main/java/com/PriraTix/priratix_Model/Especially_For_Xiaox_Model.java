/*
 * Mutable message record of eleven String fields, set one by one through setters. Nothing is
 * validated, and fields that are never set stay null.
 */
package com.PriraTix.priratix_Model;

/**
 * 消息实体类
 * One message of the message centre, filled by Especially_For_OrderTaskDetails_JsonTools.xiaox.
 */
public class Especially_For_Xiaox_Model {
    private String name;
    private String headpic;
    private String id;
    private String u_id;
    private String info;
    private String time;
    /**
     * m_id and f_id are separate text values. Compare each with equals, never ==, since ==
     * compares references.
     */
    private String m_id;
    private String mark;
    private String f_id;
    private String sourceinfo;
    private String url;

    /**
     * Setters keep the argument unchanged, so a later call replaces the value and passing null
     * clears it.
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

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }
    public String getM_id() {
        return m_id;
    }

    /**
     * mark is text. Put the literal first when testing it, since with a null mark mark.equals(...)
     * throws NullPointerException while "x".equals(mark) just returns false.
     */
    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }

    public void setF_id(String f_id) {
        this.f_id = f_id;
    }
    public String getF_id() {
        return f_id;
    }

    public void setSourceinfo(String sourceinfo) {
        this.sourceinfo = sourceinfo;
    }
    public String getSourceinfo() {
        return sourceinfo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
