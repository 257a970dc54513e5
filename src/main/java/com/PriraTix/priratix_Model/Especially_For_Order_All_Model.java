/*
 * A data holder for a list of order entries held in yz. Each Yz entry carries twenty-nine fields
 * behind plain getters and setters, with no logic. Most fields are Strings and stay null until
 * set. km is a double and endtime an int, and both read 0 until set.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

public class Especially_For_Order_All_Model {

	/**
	 * Null until setYz is called, so callers must check before iterating.
	 */
	private List<Yz> yz;

	/**
	 * Returns the stored list object itself, so changes made through it are seen by this model.
	 */
	public List<Yz> getYz() {
		return yz;
	}

	/**
	 * Keeps the given list reference rather than a copy.
	 */
	public void setYz(List<Yz> yz) {
		this.yz = yz;
	}

	/**
	 * A non-static inner class, so creating one directly needs an enclosing model instance. It
	 * does not implement Serializable.
	 */
	public class Yz {

		private String id;

		private String u_id;

		private String demand;

		private String info;

		private String photo;

		private String offerareward;

		private String label;

		private String tasktype;

		private String site;

		private String money;

		private String trusteeship;

		/**
		 * timeend is text, while endtime below is an int. The two are separate fields with
		 * separate setters and are never derived from each other.
		 */
		private String timeend;

		private String pay;

		/**
		 * Coordinates are strings and need parsing before any distance math.
		 */
		private String longitude;

		private String latitude;

		private String ordernumber;

		private String countren;

		private String m_id;

		private String taskend;

		private String off;

		private String releasetime;

		private String bid;

		private String mark;

		private String pla;

		private String plb;

		/**
		 * A primitive, so an entry whose km was never set reads 0.0, indistinguishable from a real
		 * zero distance.
		 */
		private double km;

		/**
		 * Also a primitive: an unset endtime reads 0, the same as an explicit 0.
		 */
		private int endtime;

		private String name;

		private String headpic;

		private String phone;

		/**
		 * Setters store their argument unchanged. Null is accepted for every String field.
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

		public void setDemand(String demand) {
			this.demand = demand;
		}

		public String getDemand() {
			return demand;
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

		public void setTimeend(String timeend) {
			this.timeend = timeend;
		}

		public String getTimeend() {
			return timeend;
		}

		public void setPay(String pay) {
			this.pay = pay;
		}

		public String getPay() {
			return pay;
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

		public void setOrdernumber(String ordernumber) {
			this.ordernumber = ordernumber;
		}

		public String getOrdernumber() {
			return ordernumber;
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

		public String getM_id() {
			return m_id;
		}

		public void setTaskend(String taskend) {
			this.taskend = taskend;
		}

		public String getTaskend() {
			return taskend;
		}

		public void setOff(String off) {
			this.off = off;
		}

		public String getOff() {
			return off;
		}

		public void setReleasetime(String releasetime) {
			this.releasetime = releasetime;
		}

		public String getReleasetime() {
			return releasetime;
		}

		public void setBid(String bid) {
			this.bid = bid;
		}

		public String getBid() {
			return bid;
		}

		public void setMark(String mark) {
			this.mark = mark;
		}

		public String getMark() {
			return mark;
		}

		public void setPla(String pla) {
			this.pla = pla;
		}

		public String getPla() {
			return pla;
		}

		public void setPlb(String plb) {
			this.plb = plb;
		}

		public String getPlb() {
			return plb;
		}

		public void setKm(double km) {
			this.km = km;
		}

		public double getKm() {
			return km;
		}

		public void setEndtime(int endtime) {
			this.endtime = endtime;
		}

		public int getEndtime() {
			return endtime;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public void setHeadpic(String headpic) {
			this.headpic = headpic;
		}

		public String getHeadpic() {
			return headpic;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPhone() {
			return phone;
		}

	}

}
