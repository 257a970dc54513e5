package com.PriraTix.priratix_Model;

/**
 * 支付结算实体类
 * Filled by Especially_For_OrderTaskDetails_JsonTools.getmoneys; money is text.
 */
public class Especially_For_Demand_Other_Pay_Settlement_Model {
    private String money;

    public void setMoney(String money) {
        this.money = money;
    }
    public String getMoney() {
        return money;
    }
}
