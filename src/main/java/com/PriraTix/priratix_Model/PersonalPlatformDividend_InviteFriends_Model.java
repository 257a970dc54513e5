package com.PriraTix.priratix_Model;

/**
 * 通讯录好友实体类
 * A phone contact; bid is the state of that contact on the platform ("0" already a friend, "2" registered, "1" not registered).
 */
public class PersonalPlatformDividend_InviteFriends_Model {
    private String name;
    private String phone;
    private String bid;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getBid() {
        return bid;
    }
}
