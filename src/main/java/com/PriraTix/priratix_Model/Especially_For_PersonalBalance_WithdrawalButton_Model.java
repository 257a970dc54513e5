package com.PriraTix.priratix_Model;

/**
 * 提现账户实体类
 * One saved withdrawal account: bank name, card number (kahao), holder, ID-card number (cert), phone.
 */
public class Especially_For_PersonalBalance_WithdrawalButton_Model {
    private String id;
    private String bank;
    private String kahao;
    private String username;
    private String cert;
    private String phone;

    public String getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getKahao() {
        return kahao;
    }

    public String getUsername() {
        return username;
    }

    public String getCert() {
        return cert;
    }

    public String getPhone() {
        return phone;
    }
}
