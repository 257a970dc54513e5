/*
 * Plain data holder for one person entry: an id, name, nickname, phone and several sorting fields.
 * Every field is public, so the getter and setter pairs are optional ways to reach the same
 * values, and none of them checks input.
 */
package com.PriraTix.priratix_Utils;

public class PersonalPlatformDividend_Persons {
	/**
	 * Every field stays null until set, and nothing here derives PY, FisrtSpell or NameTitle from
	 * name, so callers must keep them consistent.
	 */
	public String bid;
	public String name; // 名字
	public String u_name;// 用户昵称
	public String phone; // 电话
	public String NameTitle; // 首字母分组
	public String PY;
	public String Number;
	public String FisrtSpell;

	public String getNameTitle() {
		return NameTitle;
	}

	public void setNameTitle(String mNameTitle) {
		this.NameTitle = mNameTitle;
	}

	public void setPhone(String Tel) {
		this.phone = Tel;
	}

	public String getPhone() {
		return phone;
	}

	public void setName(String Name) {
		this.name = Name;
	}

	public String getName() {
		return name;
	}

	public void setU_name(String u_name) {
		this.u_name = u_name;
	}

	public String getU_name() {
		return u_name;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBid() {
		return bid;
	}

	public String getPY() {
		return PY;
	}

	public void setPY(String pY) {
		PY = pY;
	}

	public String getNumber() {
		return Number;
	}

	public void setNumber(String number) {
		Number = number;
	}

	public String getFisrtSpell() {
		return FisrtSpell;
	}

	public void setFisrtSpell(String fisrtSpell) {
		FisrtSpell = fisrtSpell;
	}

}
