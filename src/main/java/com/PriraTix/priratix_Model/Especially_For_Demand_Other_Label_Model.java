/*
 * A data holder for a list of label entries held in ty. Each Ty entry carries id, label, sort,
 * time and photpath strings with plain getters and setters.
 */
package com.PriraTix.priratix_Model;

import java.util.List;

public class Especially_For_Demand_Other_Label_Model {

	private List<Ty> ty;
	public void setTy(List<Ty> ty) {
		this.ty = ty;
	}
	public List<Ty> getTy() {
		return ty;
	}
	
	/**
	 * Ty is a non-static inner class, so creating one directly needs an enclosing model instance.
	 * Each field stays null until its setter is called.
	 */
	public class Ty {

		private String id;

		private String label;

		private String sort;

		private String time;

		private String photpath;

		public void setId(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public String getSort() {
			return sort;
		}

		public void setTime(String time) {
			this.time = time;
		}

		public String getTime() {
			return time;
		}

		public void setPhotpath(String photpath) {
			this.photpath = photpath;
		}

		public String getPhotpath() {
			return photpath;
		}

	}
}
