/*
 * Read-only sale list row: five String fields with getters only. total is text, and each getter
 * returns null until its field is assigned.
 */
package com.PriraTix.priratix_Model;

/**
 * 出售列表实体类
 */
public class Especially_For_Individuality_Sell_Model {
    private String headpic;
    private String job;
    private String tianshu;
    private String total;
    private String km;

    public String getHeadpic() {
        return headpic;
    }

    public String getJob() {
        return job;
    }

    public String getTianshu() {
        return tianshu;
    }

    public String getTotal() {
        return total;
    }

    public String getKm() {
        return km;
    }
}
