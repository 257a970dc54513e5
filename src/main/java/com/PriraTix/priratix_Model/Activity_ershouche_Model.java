/*
 * Holds one used-car listing as 26 private string fields, each with a plain setter and getter. No
 * value is parsed, checked or converted. A figure such as the quote, the mileage, km or the
 * coordinates stays text, and any field may be null until its setter runs.
 */
package com.PriraTix.priratix_Model;

/**
 * 二手车实体类
 * Filled by Especially_For_OrderTaskDetails_JsonTools.ershouche; every value, km and the
 * coordinates included, is text.
 */
public class Activity_ershouche_Model {
    private String id;
    private String u_id;
    private String brand;
    private String quote;
    private String sptime;
    private String sctime;
    private String bxtime;
    private String mileage;
    private String dpsell;
    private String accident;
    private String transfer;
    private String condition;
    private String describe;
    private String name;
    private String phone;
    private String qq;
    private String identity;
    private String photo;
    /**
     * The coordinates are strings; a caller that measures or maps them has to parse them and deal
     * with null or non-numeric text.
     */
    private String longitude;
    private String latitude;
    private String site;
    private String time;
    private String tianshu;
    /**
     * km is text as well, stored exactly as given.
     */
    private String km;
    /**
     * tel is kept apart from phone; nothing here links or compares the two.
     */
    private String tel;
    private String headpic;

    /**
     * Every setter stores its argument as is, null included, with no trimming or copying beyond
     * the reference.
     */
    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }
    public String getU_id() {
        return u_id;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
    public String getBrand() {
        return brand;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }
    public String getQuote() {
        return quote;
    }

    public void setSptime(String sptime) {
        this.sptime = sptime;
    }
    public String getSptime() {
        return sptime;
    }

    public void setSctime(String sctime) {
        this.sctime = sctime;
    }
    public String getSctime() {
        return sctime;
    }

    public void setBxtime(String bxtime) {
        this.bxtime = bxtime;
    }
    public String getBxtime() {
        return bxtime;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
    public String getMileage() {
        return mileage;
    }

    public void setDpsell(String dpsell) {
        this.dpsell = dpsell;
    }
    public String getDpsell() {
        return dpsell;
    }

    public void setAccident(String accident) {
        this.accident = accident;
    }
    public String getAccident() {
        return accident;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }
    public String getTransfer() {
        return transfer;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }
    public String getCondition() {
        return condition;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
    public String getDescribe() {
        return describe;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
    public String getQq() {
        return qq;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
    public String getIdentity() {
        return identity;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public String getLatitude() {
        return latitude;
    }

    public void setSite(String site) {
        this.site = site;
    }
    public String getSite() {
        return site;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setTianshu(String tianshu) {
        this.tianshu = tianshu;
    }
    public String getTianshu() {
        return tianshu;
    }

    public void setKm(String km) {
        this.km = km;
    }
    public String getKm() {
        return km;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
    public String getTel() {
        return tel;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
    public String getHeadpic() {
        return headpic;
    }
}
