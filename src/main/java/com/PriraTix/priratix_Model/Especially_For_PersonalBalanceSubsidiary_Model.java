package com.PriraTix.priratix_Model;

/**
 * 账单明细实体类
 * One bill line: what it was, when, and the amount as text.
 */
public class Especially_For_PersonalBalanceSubsidiary_Model {
    private String name;
    private String time;
    private String money;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getMoney() {
        return money;
    }
}
