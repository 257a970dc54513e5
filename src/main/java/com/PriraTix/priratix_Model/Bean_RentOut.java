/*
 * Holds one rent listing as twenty-one String fields that are read through getters only. There are
 * no setters or constructor here, so any field that was never assigned reads back as null.
 */
package com.PriraTix.priratix_Model;

import java.io.Serializable;

/**
 * 出租实体类
 * A house for rent; photourl is a "|"-joined list of picture names, phonea the poster's phone.
 */
public class Bean_RentOut implements Serializable {
    /**
     * The fixed id lets a serialized copy load back into this class while the fields stay
     * compatible. Changing it makes earlier serialized data fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String, and String is Serializable, so the whole object serializes as it
     * is. Adding a field of a non-Serializable type would make writing it throw
     * NotSerializableException.
     */
    private String phonea;
    private String type;
    private String tianshu;
    private String name;
    private String identity;
    private String money;
    private String label;
    private String city;
    private String km;
    private String headpic;
    private String time;
    private String xqname;
    private String loor;
    private String config;
    private String dz;
    private String description;
    private String username;
    private String phone;
    private String qq;
    private String photourl;
    private String u_id;

    public String getPhonea() {
        return phonea;
    }

    public String getType() {
        return type;
    }

    public String getTianshu() {
        return tianshu;
    }

    public String getName() {
        return name;
    }

    public String getIdentity() {
        return identity;
    }

    public String getMoney() {
        return money;
    }

    public String getLabel() {
        return label;
    }

    public String getCity() {
        return city;
    }

    public String getKm() {
        return km;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getTime() {
        return time;
    }

    public String getXqname() {
        return xqname;
    }

    public String getLoor() {
        return loor;
    }

    public String getConfig() {
        return config;
    }

    public String getDz() {
        return dz;
    }

    public String getDescription() {
        return description;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Returns the joined text unsplit. String.split takes a regex, so split("\\|") is needed to
     * turn "a.jpg|b.jpg" into two names; a bare "|" would split between every character.
     */
    public String getPhoturl() {
        return photourl;
    }

    public String getU_id() {
        return u_id;
    }
}
