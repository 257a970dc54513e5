/*
 * Read-only rent list row: five String fields with getters only, so money arrives as text and must
 * be parsed before any arithmetic.
 */
package com.PriraTix.priratix_Model;

/**
 * 出租列表实体类
 */
public class Especially_For_Individuality_RentOut_Model {
    private String headpic;
    private String type;
    private String tianshu;
    private String money;
    private String km;

    public String getHeadpic() {
        return headpic;
    }

    public String getType() {
        return type;
    }

    public String getTianshu() {
        return tianshu;
    }

    public String getMoney() {
        return money;
    }

    public String getKm() {
        return km;
    }
}
