/*
 * Holds one job-wanted post as 27 private string fields with getters only. It is Serializable, so
 * a whole post can be put into an Intent or Bundle as a single extra. Each value is text, km and
 * age included, and any of them may be null.
 */
package com.PriraTix.priratix_Model;

import java.io.Serializable;

/**
 * 求职实体类
 * A job-wanted post; production is a "|"-joined list of picture paths, phonea the poster's phone.
 */
public class Bean_JobWanted implements Serializable {
    /**
     * Fixed at 1, so serialized posts still read back while the fields stay compatible. Changing
     * the number makes posts serialized before the change unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * username and name are separate fields, and so are phone and phonea; nothing here links
     * either pair.
     */
    private String username;
    private String tianshu;
    private String job;
    private String salary;
    private String education;
    private String km;
    private String city;
    private String headpic;
    private String sex;
    private String time;
    private String age;
    private String graduate;
    private String profession;
    private String phone;
    private String e_mail;
    private String dz;
    private String conditionjob;
    private String speciality;
    private String interest;
    private String introduce;
    private String firmname;
    private String positionname;
    private String jobage;
    /**
     * Kept as one string, as stored; a caller that needs single paths has to split it.
     */
    private String production;
    /**
     * u_id sits beside the display names and is never compared with them here.
     */
    private String u_id;
    private String phonea;
    private String name;

    public String getUsername() {
        return username;
    }

    public String getTianshu() {
        return tianshu;
    }

    public String getJob() {
        return job;
    }

    public String getSalary() {
        return salary;
    }

    public String getEducation() {
        return education;
    }

    public String getKm() {
        return km;
    }

    public String getCity() {
        return city;
    }

    public String getHeadpic() {
        return headpic;
    }

    public String getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public String getAge() {
        return age;
    }

    public String getGraduate() {
        return graduate;
    }

    public String getProfession() {
        return profession;
    }

    public String getPhone() {
        return phone;
    }

    public String getE_mail() {
        return e_mail;
    }

    public String getDz() {
        return dz;
    }

    public String getConditionjob() {
        return conditionjob;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getInterest() {
        return interest;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFirmname() {
        return firmname;
    }

    public String getPositionname() {
        return positionname;
    }

    public String getJobage() {
        return jobage;
    }

    public String getProduction() {
        return production;
    }

    public String getU_id() {
        return u_id;
    }

    public String getPhonea() {
        return phonea;
    }

    public String getName() {
        return name;
    }
}
