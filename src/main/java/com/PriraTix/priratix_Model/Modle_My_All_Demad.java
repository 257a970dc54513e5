/*
 * Serializable record for one of the user's classified posts, with fifty-two String fields exposed
 * only through getters. One flat class covers every kind, so callers branch on biaoshi first and
 * then read the fields of that kind. The getter of any field that was never assigned returns null,
 * and no value is parsed or checked here.
 */
package com.PriraTix.priratix_Model;

import java.io.Serializable;

/**
 * 我的个性需求实体类
 * One of the user's classified posts. biaoshi tells the kind: "-100" rent, "-200" used car,
 * "-300" job wanted, "-400" recruiting; the other fields are those of that kind. photo, photourl and
 * production are "|"-joined paths. Serializable, as it goes to the detail screens in a Bundle.
 */
public class Modle_My_All_Demad implements Serializable {
    /**
     * The fixed id lets a copy written into a Bundle load back while the fields stay compatible.
     * Every field is a String, which is Serializable; adding a field of a non-Serializable type
     * would make writing the object throw NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Compare with the literal first, e.g. "-100".equals(getBiaoshi()), which returns false for
     * null. A switch on a null String throws NullPointerException.
     */
    private String biaoshi;
    private String id;
    private String type;
    private String brand;
    private String job;
    /**
     * time, sctime, sptime and bxtime coexist as separate text fields. None of them is parsed or
     * ordered here, so date handling is left to the caller.
     */
    private String time;
    private String accident;
    private String age;
    private String bxtime;
    private String condition;
    private String conditionjob;
    private String config;
    private String describe;
    private String description;
    private String dpsell;
    private String dz;
    private String e_mail;
    private String education;
    private String firmname;
    private String graduate;
    private String identity;
    private String industry;
    private String interest;
    private String introduce;
    private String jobage;
    private String label;
    private String loor;
    private String mileage;
    /**
     * money is text: Double.parseDouble("1200") gives 1200.0, while "" throws
     * NumberFormatException and null throws NullPointerException.
     */
    private String money;
    private String name;
    private String nature;
    private String number;
    private String phone;
    private String photo;
    private String photourl;
    private String positionname;
    private String production;
    private String profession;
    private String qq;
    private String quote;
    private String salary;
    private String scale;
    private String sctime;
    private String sex;
    private String speciality;
    private String sptime;
    private String transfer;
    private String treatment;
    private String u_id;
    private String username;
    private String welfare;
    private String xqname;

    public String getBiaoshi() {
        return biaoshi;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getBrand() {
        return brand;
    }

    public String getJob() {
        return job;
    }

    public String getTime() {
        return time;
    }

    public String getAccident() {
        return accident;
    }

    public String getAge() {
        return age;
    }

    public String getBxtime() {
        return bxtime;
    }

    public String getCondition() {
        return condition;
    }

    public String getConditionjob() {
        return conditionjob;
    }

    public String getConfig() {
        return config;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDescription() {
        return description;
    }

    public String getDpsell() {
        return dpsell;
    }

    public String getDz() {
        return dz;
    }

    public String getE_mail() {
        return e_mail;
    }

    public String getEducation() {
        return education;
    }

    public String getFirmname() {
        return firmname;
    }

    public String getGraduate() {
        return graduate;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInterest() {
        return interest;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getJobage() {
        return jobage;
    }

    public String getLabel() {
        return label;
    }

    public String getLoor() {
        return loor;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * photo, photourl and production come back joined. Since String.split takes a regex, use
     * split("\\|"), which turns "a.jpg|b.jpg" into two paths; a bare "|" would split between every
     * character.
     */
    public String getPhoto() {
        return photo;
    }

    public String getPhoturl() {
        return photourl;
    }

    public String getPositionname() {
        return positionname;
    }

    public String getProduction() {
        return production;
    }

    public String getProfession() {
        return profession;
    }

    public String getQq() {
        return qq;
    }

    public String getQuote() {
        return quote;
    }

    public String getSalary() {
        return salary;
    }

    public String getScale() {
        return scale;
    }

    public String getSctime() {
        return sctime;
    }

    public String getSex() {
        return sex;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getSptime() {
        return sptime;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getTreatment() {
        return treatment;
    }

    /**
     * Returns null when the post carries no u_id, so guard before using it as a key or comparing
     * it.
     */
    public String getU_id() {
        return u_id;
    }

    public String getUsername() {
        return username;
    }

    public String getWelfare() {
        return welfare;
    }

    public String getXqname() {
        return xqname;
    }
}
