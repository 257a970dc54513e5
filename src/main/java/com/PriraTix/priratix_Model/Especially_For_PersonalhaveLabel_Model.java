package com.PriraTix.priratix_Model;

/**
 * 已订阅标签实体类
 * f_id is the label id; photpath is "" when the label has no picture.
 */
public class Especially_For_PersonalhaveLabel_Model {
    private String id;
    private String f_id;
    private String label;
    private String photpath;
    private String time;

    public String getId() {
        return id;
    }

    public String getF_id() {
        return f_id;
    }

    public String getLabel() {
        return label;
    }

    public String getPhotpath() {
        return photpath;
    }

    public String getTime() {
        return time;
    }
}
