/*
 * Mutable holder for one task-detail record, made of fifty-four String fields, each with a public
 * setter. The parser fills an instance by calling setters one at a time, so an instance that never
 * went through it has null in every field. Nothing is checked or converted here: amounts,
 * coordinates and times all stay as text, and callers parse them when they need numbers. The same
 * instance type carries several record shapes, so which fields matter depends on how it was built.
 */
package com.PriraTix.priratix_Model;

/**
 * 任务详情实体类
 * Filled field by field by Especially_For_OrderTaskDetails_JsonTools, which reads every key with
 * optString, so each field is text ("" when the key is missing). One class serves the task itself,
 * its bidders (tbr/zbr), the ads (pushgg) and the two ratings (pla/plb).
 */
public class Especially_For_OrderTaskDetails_model {
    /**
     * The same field can read null (its setter never ran) or "" (the parser met no such key),
     * depending on how the instance was built. Test for both before display or parsing.
     */
    private String pla;
    private String plb;
    private String collect;
    private String pushgg;
    private String tbr;
    private String zbr;
    private String off;
    private String plan;
    /**
     * Ids are text, so compare them with equals. == compares references and can fail for two equal
     * ids built from different JSON strings.
     */
    private String id;
    private String name;
    private String website;
    private String type;
    private String phot;
    private String quanguo;
    private String sheng;
    private String phone;
    private String headpic;
    private String u_id;
    private String info;
    private String photo;
    /**
     * bidmoney and money are text. Double.parseDouble("35.50") gives 35.5, but the "" left by a
     * missing key throws NumberFormatException, so check for empty first.
     */
    private String bidmoney;
    private String dz;
    private String bida;
    private String time;
    /**
     * Compared as text, "9" sorts after "10", so credit and creditm must be parsed before ranking
     * or comparing their values.
     */
    private String credit;
    private String creditm;
    private String comment;
    /**
     * quality, speed and attitude are three separate text values. Nothing here combines or checks
     * them, so any total or average is computed by the caller after parsing.
     */
    private String quality;
    private String speed;
    private String attitude;
    private String qian;
    private String demand;
    private String infovoice;
    private String photourl;
    private String offerareward;
    private String label;
    private String tasktype;
    private String site;
    private String money;
    private String trusteeship;
    private String pay;
    /**
     * Coordinates are kept as text. Parse both before any distance math, since
     * Double.parseDouble("") throws.
     */
    private String longitude;
    private String latitude;
    private String km;
    /**
     * endtime is text here but an int in Especially_For_Order_Label_Detail_Model.Msg. Moving a
     * value between them needs Integer.parseInt, which turns "3" into 3 and throws on "".
     */
    private String endtime;
    private String ordernumber;
    private String countren;
    private String m_id;
    private String taskend;
    /**
     * time, timea, timeend, endtime and releasetime are distinct fields with no parsing or
     * ordering check between them, so any comparison of them happens in the caller.
     */
    private String timea;
    private String bid;
    private String mark;
    private String timeend;
    private String releasetime;

    /**
     * Setters store the argument as given, with no trimming or null check. Calling one again
     * overwrites the earlier value, and passing null clears it.
     */
    public void setPla(String pla) {
        this.pla = pla;
    }
    /**
     * Getters return the stored reference, or null if the setter never ran.
     */
    public String getPla() {
        return pla;
    }

    public void setPlb(String plb) {
        this.plb = plb;
    }
    public String getPlb() {
        return plb;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }
    public String getCollect() {
        return collect;
    }

    public void setPushgg(String pushgg) {
        this.pushgg = pushgg;
    }
    public String getPushgg() {
        return pushgg;
    }

    public void setTbr(String tbr) {
        this.tbr = tbr;
    }
    public String getTbr() {
        return tbr;
    }

    public void setZbr(String zbr) {
        this.zbr = zbr;
    }
    public String getZbr() {
        return zbr;
    }

    public void setOff(String off) {
        this.off = off;
    }
    public String getOff() {
        return off;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
    public String getPlan() {
        return plan;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
    public String getWebsite() {
        return website;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhot(String phot) {
        this.phot = phot;
    }
    public String getPhot() {
        return phot;
    }

    public void setQuanguo(String quanguo) {
        this.quanguo = quanguo;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getPhone() {
        return phone;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }
    public String getHeadpic() {
        return headpic;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }
    public String getU_id() {
        return u_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
    public String getPhoto() {
        return photo;
    }

    public void setBidmoney(String bidmoney) {
        this.bidmoney = bidmoney;
    }
    public String getBidmoney() {
        return bidmoney;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }
    public String getDz() {
        return dz;
    }

    public void setBida(String bida) {
        this.bida = bida;
    }
    public String getBida() {
        return bida;
    }

    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
    public String getCredit() {
        return credit;
    }

    public void setCreditm(String creditm) {
        this.creditm = creditm;
    }
    public String getCreditm() {
        return creditm;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getComment() {
        return comment;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
    public String getQuality() {
        return quality;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
    public String getSpeed() {
        return speed;
    }

    public void setAttitude(String attitude) {
        this.attitude = attitude;
    }
    public String getAttitude() {
        return attitude;
    }

    public void setQian(String qian) {
        this.qian = qian;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }
    public String getDemand() {
        return demand;
    }

    public void setInfovoice(String infovoice) {
        this.infovoice = infovoice;
    }

    public void setPhotourl(String photourl) {
        this.photourl = photourl;
    }

    public void setOfferareward(String offerareward) {
        this.offerareward = offerareward;
    }
    public String getOfferareward() {
        return offerareward;
    }

    public void setLabel(String label) {
        this.label = label;
    }
    public String getLabel() {
        return label;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }
    public String getTasktype() {
        return tasktype;
    }

    public void setSite(String site) {
        this.site = site;
    }
    public String getSite() {
        return site;
    }

    public void setMoney(String money) {
        this.money = money;
    }
    public String getMoney() {
        return money;
    }

    public void setTrusteeship(String trusteeship) {
        this.trusteeship = trusteeship;
    }
    public String getTrusteeship() {
        return trusteeship;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setKm(String km) {
        this.km = km;
    }
    public String getKm() {
        return km;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getEndtime() {
        return endtime;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public void setCountren(String countren) {
        this.countren = countren;
    }
    public String getCountren() {
        return countren;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public void setTaskend(String taskend) {
        this.taskend = taskend;
    }
    public String getTaskend() {
        return taskend;
    }

    public void setTimea(String timea) {
        this.timea = timea;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }
    /**
     * bid and mark come back as text, so test them with equals against the expected string rather
     * than parsing them.
     */
    public String getBid() {
        return bid;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
    public String getMark() {
        return mark;
    }

    public void setTimeend(String timeend) {
        this.timeend = timeend;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }
    public String getReleasetime() {
        return releasetime;
    }
}
