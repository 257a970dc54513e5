package com.PriraTix.priratix_Model;

/**
 * 钱包数值实体类
 * Filled by Especially_For_OrderTaskDetails_JsonTools.getqian (a, b, c) and getcsfbonu (money,
 * csfbonus); every value is text.
 */
public class Especially_For_PersonalMyQianbao_Models {
    private String a;
    private String b;
    private String c;
    private String money;
    private String csfbonus;

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setCsfbonus(String csfbonus) {
        this.csfbonus = csfbonus;
    }
}
