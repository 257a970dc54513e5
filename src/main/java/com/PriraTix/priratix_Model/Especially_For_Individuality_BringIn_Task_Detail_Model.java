/*
 * A plain data holder for one entry's details. Its twenty-two String fields, including job, firm,
 * pay, contact and coordinates, are each exposed through a matching getter and setter, with no
 * other logic. It holds the same fields as Especially_For_Individuality_BringIn_Task_Model minus
 * name and headpic. Unlike that class, it does not implement Serializable, so it cannot be passed
 * as a Serializable Intent extra.
 */
package com.PriraTix.priratix_Model;

public class Especially_For_Individuality_BringIn_Task_Detail_Model {

	private String id;

	private String u_id;

	private String job;

	private String sex;

	/**
	 * Numbers such as the count, age and distance are kept as text. Callers must parse them and
	 * handle null or non-numeric values, because nothing here checks them.
	 */
	private String number;

	private String firmname;

	private String industry;

	private String nature;

	private String scale;

	private String treatment;

	private String education;

	private String age;

	private String welfare;

	private String phone;

	/**
	 * Longitude and latitude are strings, so any distance math needs parsing first.
	 */
	private String longitude;

	private String latitude;

	private String dz;

	private String time;

	private String tianshu;

	/**
	 * Text here, while Especially_For_Order_All_Model.Yz keeps km as a double.
	 */
	private String km;

	private String biaoshi;

	private String phonea;

	/**
	 * Every setter stores the given value as is, null included. Every getter returns the stored
	 * value with no default.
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

	public void setJob(String job) {
		this.job = job;
	}

	public String getJob() {
		return job;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getSex() {
		return sex;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public void setFirmname(String firmname) {
		this.firmname = firmname;
	}

	public String getFirmname() {
		return firmname;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getIndustry() {
		return industry;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getNature() {
		return nature;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

	public String getScale() {
		return scale;
	}

	public void setTreatment(String treatment) {
		this.treatment = treatment;
	}

	public String getTreatment() {
		return treatment;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducation() {
		return education;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAge() {
		return age;
	}

	public void setWelfare(String welfare) {
		this.welfare = welfare;
	}

	public String getWelfare() {
		return welfare;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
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

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getDz() {
		return dz;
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

	public void setBiaoshi(String biaoshi) {
		this.biaoshi = biaoshi;
	}

	public String getBiaoshi() {
		return biaoshi;
	}

	public void setPhonea(String phonea) {
		this.phonea = phonea;
	}

	public String getPhonea() {
		return phonea;
	}

}
