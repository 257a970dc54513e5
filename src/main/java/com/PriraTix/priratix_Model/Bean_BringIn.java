package com.PriraTix.priratix_Model;

/**
 * 招聘实体类
 * The recruiting post of Especially_For_Individuality_BringIn_Task_Model plus the city and e-mail.
 */
public class Bean_BringIn extends Especially_For_Individuality_BringIn_Task_Model {
    private String city;
    private String email;

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }
}
