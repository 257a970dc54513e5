package com.PriraTix.priratix_Model;

/**
 * 我参与的任务实体类
 * The task fields of Especially_For_PersonalTaskHasBeen_Model plus the bid money offered.
 */
public class Especially_For_PersonalForTheTask_Model extends Especially_For_PersonalTaskHasBeen_Model {
    private String bidmoney;

    public void setBidmoney(String bidmoney) {
        this.bidmoney = bidmoney;
    }
    public String getBidmoney() {
        return bidmoney;
    }
}
