package com.PriraTix.priratix_Model;

/**
 * 已发社群消息实体类
 * state: "1" in review, "2" refused, "3" approved, "4" published; pic is a "|"-joined list of paths.
 */
public class Bean_Ass_My {
    private String id;
    private String headline;
    private String keyword;
    private String pic;
    private String state;

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPic() {
        return pic;
    }

    public String getState() {
        return state;
    }
}
