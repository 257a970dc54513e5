/*
 * Read-only job-wanted list row: four String fields exposed by getters alone, each returning null
 * until something assigns it.
 */
package com.PriraTix.priratix_Model;

/**
 * 求职列表实体类
 */
public class Especially_For_Individuality_JobWanted_Model {
    private String headpic;
    private String production;
    private String username;
    private String tianshu;

    public String getHeadpic() {
        return headpic;
    }

    public String getProduction() {
        return production;
    }

    public String getUsername() {
        return username;
    }

    public String getTianshu() {
        return tianshu;
    }
}
