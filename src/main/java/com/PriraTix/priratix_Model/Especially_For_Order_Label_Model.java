package com.PriraTix.priratix_Model;

/**
 * 标签实体类
 * One label of the label list; photpath is a path under the image host, "" for none.
 */
public class Especially_For_Order_Label_Model {
    private String id;
    private String label;
    private String photpath;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getPhotpath() {
        return photpath;
    }
}
