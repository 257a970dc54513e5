/*
 * Turns JSON text from responses into lists of model objects, with one static method per response
 * shape; the methods share no state, so they can be called in any order. Most methods parse a JSON
 * array and build one model per element by copying named keys through optString. Those methods
 * return null for the empty string, for an empty array or when parsing fails. getguanli and
 * getqian instead read a single JSON object and return a one-element list, or an empty list when
 * parsing fails. lianxiren flattens an array of arrays, and only getcsfbonu and getmoneys test for
 * null input.
 */
package com.PriraTix.priratix_Utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.PriraTix.priratix_Model.Activity_ershouche_Model;
import com.PriraTix.priratix_Model.Especially_For_Demand_Other_Pay_Settlement_Model;
import com.PriraTix.priratix_Model.Especially_For_OrderTaskDetails_model;
import com.PriraTix.priratix_Model.Especially_For_PersonalForTheTask_Model;
import com.PriraTix.priratix_Model.Especially_For_PersonalMyQianbao_Models;
import com.PriraTix.priratix_Model.Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model;
import com.PriraTix.priratix_Model.Especially_For_Xiaox_Model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation only silences Android lint's check for calls above the minimum API level; it has
 * no effect at run time.
 */
@SuppressLint("NewApi")
public class Especially_For_OrderTaskDetails_JsonTools {
	/**
	 * Reads jsonText as one JSON object, not an array, and wraps its eight top-level values in a
	 * single model, so callers get the same list type as from the array parsers. The empty string
	 * returns null; text that is not a JSON object returns an empty list, because the list is
	 * created before parsing and the catch does not reset it.
	 */
	public static List<Especially_For_OrderTaskDetails_model> getguanli(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		// Only the exact empty string is turned away here; null passes this test, since
		// "".equals(null) is false.
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
				// If this constructor throws, the model built above is never added, so the method
				// ends with an empty list rather than null.
				JSONObject json = new JSONObject(jsonText);
			
					// optString gives "" for a missing key, so each setter receives a non-null
					// string even when the response leaves a field out.
					model.setPla(json.optString("pla"));
					model.setPlb(json.optString("plb"));
					model.setCollect(json.optString("collect"));
					model.setPushgg(json.optString("pushgg"));
					model.setTbr(json.optString("tbr"));
					model.setZbr(json.optString("zbr"));
					model.setOff(json.optString("off"));
					model.setPlan(json.optString("plan"));
					list.add(model);
			
			} catch (JSONException e) {
				// After the trace is printed, control reaches the return below with the empty list
				// still in place.
				e.printStackTrace();
			}
		}
		return list;
		
	} 
	
	/**
	 * Maps each array element to a model with seven fields. For example, [{"id":"3"},{"id":"4"}]
	 * gives two models with ids "3" and "4", and their other six fields are "".
	 */
	public static List<Especially_For_OrderTaskDetails_model> getpushgg(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				// When the array is "[]", the loop is skipped and control falls through to the
				// reset below, so the empty list built above is thrown away.
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						// optJSONObject yields null for an element that is not an object, so every
						// element of the array is expected to be a JSON object.
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						
						model.setId(object.optString("id"));
						model.setName(object.optString("name"));
						model.setWebsite(object.optString("website"));
						model.setType(object.optString("type"));
						model.setPhot(object.optString("phot"));
						model.setQuanguo(object.optString("quanguo"));
						model.setSheng(object.optString("sheng"));
					
						list.add(model);
					}
					// This early return is the only path on which a non-null list leaves the
					// method.
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// empty array or parse error yields null
			list=null;
		}
		return list;
		
	}
	/**
	 * Reads the same ten keys as getzbr, plus credit and creditm, into one model per element.
	 */
	public static List<Especially_For_OrderTaskDetails_model> gettbr(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				// The whole array is logged at error level before the length check. An empty array
				// is therefore logged once under hahahaha2 and never under hahahaha3.
				Log.e("hahahaha2", "" + json);
				if(json.length()!=0){
					Log.e("hahahaha3", "" + json);
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						
						model.setName(object.optString("name"));
						model.setPhone(object.optString("phone"));
						model.setHeadpic(object.optString("headpic"));
						model.setU_id(object.optString("u_id"));
						model.setInfo(object.optString("info"));
						model.setPhoto(object.optString("photo"));
						model.setBidmoney(object.optString("bidmoney"));
						model.setDz(object.optString("dz"));
						model.setBida(object.optString("bida"));
						model.setTime(object.optString("time"));
						model.setCredit(object.optString("credit"));
						model.setCreditm(object.optString("creditm"));
						
						
						
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached after an empty array or a caught JSONException, so callers get the same null
			// in both cases and cannot tell malformed text from an empty result.
			list=null;
		}
		return list;
		
	}
	/**
	 * Copies ten keys per element; the models differ from gettbr's only in that credit and creditm
	 * are left unset.
	 */
	public static List<Especially_For_OrderTaskDetails_model> getzbr(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				Log.e("hahahaha2", "" + json);
				if(json.length()!=0){
					Log.e("hahahaha3", "" + json);
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						
						model.setName(object.optString("name"));
						model.setPhone(object.optString("phone"));
						model.setHeadpic(object.optString("headpic"));
						model.setU_id(object.optString("u_id"));
						model.setInfo(object.optString("info"));
						model.setPhoto(object.optString("photo"));
						model.setBidmoney(object.optString("bidmoney"));
						model.setDz(object.optString("dz"));
						model.setBida(object.optString("bida"));
						model.setTime(object.optString("time"));
						
						
						
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
		
	}
	
	
	/**
	 * Copies comment, info and time, plus the quality, speed and attitude values, one model per
	 * element. All values are taken as strings, so any numbers arrive as text.
	 */
	public static List<Especially_For_OrderTaskDetails_model> getpla(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						
						model.setComment(object.optString("comment"));
						model.setInfo(object.optString("info"));
						model.setTime(object.optString("time"));
						model.setQuality(object.optString("quality"));
						model.setSpeed(object.optString("speed"));
						model.setAttitude(object.optString("attitude"));
						
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
		
	}
	/**
	 * The narrowest element mapping in this class: each model gets only name, headpic and phone.
	 */
	public static List<Especially_For_OrderTaskDetails_model> 
	getphon(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
			   JSONArray json = new JSONArray(jsonText);
			   if(json.length()!=0){
				   for(int i=0;i<json.length();i++){
					   JSONObject object = json.optJSONObject(i);
					   
					   Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
					   
					   model.setName(object.optString("name"));
					   model.setHeadpic(object.optString("headpic"));
					   model.setPhone(object.optString("phone"));
					
					   
					   list.add(model);
				   }
				   return list;
			   }
			} catch (JSONException e) {
			  e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	/**
	 * The widest mapping into this model, at thirty-two keys. It reads "time" and "photourl",
	 * whereas getxinxi reads "timeend", "releasetime" and "photo", so the two parsers fill
	 * different setters from similar records and are not interchangeable.
	 */
	public static List<Especially_For_OrderTaskDetails_model> 
	getelected(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						model.setName(object.optString("name"));
						model.setHeadpic(object.optString("headpic"));
						model.setQian(object.optString("qian"));
						model.setPhone(object.optString("phone"));
						
						model.setId(object.optString("id"));
						model.setU_id(object.optString("u_id"));
						model.setDemand(object.optString("demand"));
						model.setInfo(object.optString("info"));
						model.setInfovoice(object.optString("infovoice"));
						model.setPhotourl(object.optString("photourl"));
						model.setOfferareward(object.optString("offerareward"));
						model.setLabel(object.optString("label"));
						model.setTasktype(object.optString("tasktype"));
						model.setSite(object.optString("site"));
						model.setMoney(object.optString("money"));
						model.setTrusteeship(object.optString("trusteeship"));
						model.setTime(object.optString("time"));
						model.setPay(object.optString("pay"));
						model.setLongitude(object.optString("longitude"));
						model.setLatitude(object.optString("latitude"));
						model.setKm(object.optString("km"));
						model.setEndtime(object.optString("endtime"));
						model.setOrdernumber(object.optString("ordernumber"));
						model.setCountren(object.optString("countren"));
						model.setM_id(object.optString("m_id"));
						model.setTaskend(object.optString("taskend"));
						model.setOff(object.optString("off"));
						model.setTimea(object.optString("timea"));
						model.setBid(object.optString("bid"));
						model.setMark(object.optString("mark"));
						model.setPla(object.optString("pla"));
						model.setPlb(object.optString("plb"));
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	
	
	
	/**
	 * Builds Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model objects from eight keys
	 * per element, including picurl and f_id, with the same null rules as the other array parsers.
	 */
	public static List<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model>
	getele(String jsonText){
		List<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model model = new Especially_For_PersonalTopicToDiscuss_Detail_Comments_Model();
						
						model.setName(object.optString("name"));
						model.setHeadpic(object.optString("headpic"));
                        model.setPicurl(object.optString("picurl"));
						model.setTime(object.optString("time"));
						model.setInfo(object.optString("info"));
						model.setId(object.optString("id"));
						model.setF_id(object.optString("f_id"));
						model.setU_id(object.optString("u_id"));
						
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	
	
	/**
	 * Expects an array of arrays and flattens the inner objects into one list in order. For
	 * example, [[{"id":"1"},{"id":"2"}],[{"id":"3"}]] yields three models with ids 1, 2 and 3. If
	 * the outer array has entries but every inner array is empty, as in [[],[]], the result is an
	 * empty list, not null.
	 */
	public static List<Especially_For_OrderTaskDetails_model>
	lianxiren(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
			   JSONArray json = new JSONArray(jsonText);
			   if(json.length()!=0){
				   // Logs the outer count under contactList; the lines below log each inner count
				   // and each id under the same tag.
				   Log.e("contactList", "contac1="+json.length());
				   
				   
				   for(int i=0;i<json.length();i++){
					   // Each outer element has to be an array: optJSONArray gives null otherwise,
					   // and jj.length() is called on it right away.
					   JSONArray jj = json.optJSONArray(i);
					   
					   Log.e("contactList", "contac2="+jj.length());
					   
					   for(int j=0;j<jj.length();j++){
                         JSONObject obj = jj.optJSONObject(j); 
                         
                         Log.e("contactList", "contac"+obj.optString("id"));
                         
                         // Only id, name and headpic are copied, so the other fields of these
                         // models stay at whatever the model's constructor sets.
                         Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
                     
                         model.setId(obj.optString("id"));
                         model.setName(obj.optString("name"));
                         model.setHeadpic(obj.optString("headpic"));
                         list.add(model);
					   }
				   }
				   return list;
			   }
			}catch(JSONException e){
				e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	/**
	 * Fills Especially_For_Xiaox_Model from eleven keys per element, among them f_id, sourceinfo
	 * and url. Empty input, an empty array or a parse error all return null.
	 */
	public static List<Especially_For_Xiaox_Model>
	xiaox(String jsonText){
		List<Especially_For_Xiaox_Model> list=null;
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_Xiaox_Model>();
		try{
			JSONArray json = new JSONArray(jsonText);
			if(json.length()!=0){
				for(int i=0;i<json.length();i++){
					JSONObject object = json.optJSONObject(i);
					Especially_For_Xiaox_Model model = new Especially_For_Xiaox_Model();
					
					model.setName(object.optString("name"));
					model.setHeadpic(object.optString("headpic"));
					model.setId(object.optString("id"));
					model.setU_id(object.optString("u_id"));
					model.setInfo(object.optString("info"));
					model.setTime(object.optString("time"));
					model.setM_id(object.optString("m_id"));
					model.setMark(object.optString("mark"));
					
					model.setF_id(object.optString("f_id"));
					model.setSourceinfo(object.optString("sourceinfo"));
					model.setUrl(object.optString("url"));
					list.add(model);
				}
				return list;
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
			list=null;
		}
		return list;
	}
	
	
	
	
	
	/**
	 * Copies thirty-one keys per element. It uses timeend and releasetime for times and photo for
	 * the picture, and it also reads km and endtime.
	 */
	public static List<Especially_For_OrderTaskDetails_model> 
	getxinxi(String jsonText){
		List<Especially_For_OrderTaskDetails_model> list=null;	
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_OrderTaskDetails_model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_OrderTaskDetails_model model = new Especially_For_OrderTaskDetails_model();
						
						model.setId(object.optString("id"));
						model.setU_id(object.optString("u_id"));
						model.setDemand(object.optString("demand"));
						model.setInfo(object.optString("info"));
						model.setPhoto(object.optString("photo"));
						model.setOfferareward(object.optString("offerareward"));
						model.setLabel(object.optString("label"));
						model.setTasktype(object.optString("tasktype"));
						model.setSite(object.optString("site"));
						model.setMoney(object.optString("money"));
						model.setTrusteeship(object.optString("trusteeship"));
						model.setTimeend(object.optString("timeend"));
						model.setPay(object.optString("pay"));
						model.setLongitude(object.optString("longitude"));
						model.setLatitude(object.optString("latitude"));
						model.setOrdernumber(object.optString("ordernumber"));
						model.setCountren(object.optString("countren"));
						model.setM_id(object.optString("m_id"));
						model.setTaskend(object.optString("taskend"));
						model.setOff(object.optString("off"));
						model.setReleasetime(object.optString("releasetime"));
						model.setBid(object.optString("bid"));
						model.setMark(object.optString("mark"));
						model.setPla(object.optString("pla"));
						model.setPlb(object.optString("plb"));
						model.setBidmoney(object.optString("bidmoney"));
						
						model.setName(object.optString("name"));
						model.setHeadpic(object.optString("headpic"));
						model.setPhone(object.optString("phone"));
						
						model.setKm(object.optString("km"));
						model.setEndtime(object.optString("endtime"));
						
						list.add(model);
					}
					return list;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
		
	}
	
	/**
	 * Like getguanli, this reads one JSON object and fills a single model from keys a, b and c.
	 * Unreadable text gives an empty list, and the empty string gives null.
	 */
	public static List<Especially_For_PersonalMyQianbao_Models>
	getqian(String jsonText){
		List<Especially_For_PersonalMyQianbao_Models> list=null;
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_PersonalMyQianbao_Models>();
		try{
			JSONObject object = new JSONObject(jsonText);

				Especially_For_PersonalMyQianbao_Models model = new Especially_For_PersonalMyQianbao_Models();

			   model.setA(object.optString("a"));
			   model.setB(object.optString("b"));
			   model.setC(object.optString("c"));
			   
			   list.add(model);
			   
			}catch(JSONException e){
				e.printStackTrace();
			}
			
		}
		return list;
	}
	
	
	/**
	 * Reads money and csfbonus from each element into a wallet model; the other setters are not
	 * called.
	 */
	public static List<Especially_For_PersonalMyQianbao_Models>
	getcsfbonu(String jsonText){
		List<Especially_For_PersonalMyQianbao_Models> list = null;
		// The null check comes after the equals call. This works because "".equals(null) returns
		// false instead of throwing, so null input returns null here and never reaches the parser.
		if(!"".equals(jsonText)&& jsonText !=null){
			list=new ArrayList<Especially_For_PersonalMyQianbao_Models>();
			try{
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);

                        Especially_For_PersonalMyQianbao_Models model=new Especially_For_PersonalMyQianbao_Models();

                        model.setMoney(object.optString("money"));
						model.setCsfbonus(object.optString("csfbonus"));

						list.add(model);

					}
					return list;
				}

			}catch(JSONException e){
				e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	
	/**
	 * Uses the same twenty-nine keys as getxinxi minus km and endtime, but builds
	 * Especially_For_PersonalForTheTask_Model objects, so its output type differs from getxinxi's.
	 */
	public static List<Especially_For_PersonalForTheTask_Model>
	gettask(String jsonText){
		List<Especially_For_PersonalForTheTask_Model> list=null;
		if(!"".equals(jsonText)){
			list=new ArrayList<Especially_For_PersonalForTheTask_Model>();
			try {
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0)
				{
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Especially_For_PersonalForTheTask_Model model = new Especially_For_PersonalForTheTask_Model();
						
						model.setId(object.optString("id"));
						model.setU_id(object.optString("u_id"));
						model.setDemand(object.optString("demand"));
						model.setInfo(object.optString("info"));
						model.setPhoto(object.optString("photo"));
						model.setOfferareward(object.optString("offerareward"));
						model.setLabel(object.optString("label"));
						model.setTasktype(object.optString("tasktype"));
						model.setSite(object.optString("site"));
						model.setMoney(object.optString("money"));
						model.setTrusteeship(object.optString("trusteeship"));
						model.setTimeend(object.optString("timeend"));
						model.setPay(object.optString("pay"));
						model.setLongitude(object.optString("longitude"));
						model.setLatitude(object.optString("latitude"));
						model.setOrdernumber(object.optString("ordernumber"));
						model.setCountren(object.optString("countren"));
						model.setM_id(object.optString("m_id"));
						model.setTaskend(object.optString("taskend"));
						model.setOff(object.optString("off"));
						model.setReleasetime(object.optString("releasetime"));
						model.setBid(object.optString("bid"));
						model.setMark(object.optString("mark"));
						model.setPla(object.optString("pla"));
						model.setPlb(object.optString("plb"));
						model.setBidmoney(object.optString("bidmoney"));
						
						
						model.setName(object.optString("name"));
						model.setHeadpic(object.optString("headpic"));
						model.setPhone(object.optString("phone"));
						
						list.add(model);
						
					}
					return list;
				}
				

			} catch (JSONException e) {
				e.printStackTrace();
			}
			list=null;
		}
		return list;
	}
	
	/**
	 * Takes only money from each element. A three-element array yields three models even when no
	 * element has a money key, and each then holds "".
	 */
	public static List<Especially_For_Demand_Other_Pay_Settlement_Model>
	getmoneys(String jsonText){
		List<Especially_For_Demand_Other_Pay_Settlement_Model> list = null;
		// Same guard as in getcsfbonu: both the empty string and null return null without parsing.
		if(!"".equals(jsonText)&& jsonText != null){
			list = new ArrayList<Especially_For_Demand_Other_Pay_Settlement_Model>();
			try{
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!= 0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);

					    Especially_For_Demand_Other_Pay_Settlement_Model model = new Especially_For_Demand_Other_Pay_Settlement_Model();

						model.setMoney(object.optString("money"));

						list.add(model);
					}
					return list;
				}

			}catch(JSONException e){
				e.printStackTrace();
			}
			list = null;
		}
		return list;
	}
	
	
	/**
	 * Fills Activity_ershouche_Model from twenty-six keys per element, with tel kept separate from
	 * phone and qq. It follows the same rules as the other array parsers: the empty string, an
	 * empty array or a parse error give null.
	 */
	public static List<Activity_ershouche_Model>
	ershouche(String jsonText){
		List<Activity_ershouche_Model> list = null ;
		if(!"".equals(jsonText)){
			list = new ArrayList<Activity_ershouche_Model>();
			try{
				JSONArray json = new JSONArray(jsonText);
				if(json.length()!=0){
					for(int i=0;i<json.length();i++){
						JSONObject object = json.optJSONObject(i);
						
						Activity_ershouche_Model model = new Activity_ershouche_Model();
						
						model.setId(object.optString("id"));
						model.setU_id(object.optString("u_id"));
						model.setBrand(object.optString("brand"));
						model.setQuote(object.optString("quote"));
						model.setSptime(object.optString("sptime"));
						model.setSctime(object.optString("sctime"));
						model.setBxtime(object.optString("bxtime"));
						model.setMileage(object.optString("mileage"));
						model.setDpsell(object.optString("dpsell"));
						model.setAccident(object.optString("accident"));
						model.setTransfer(object.optString("transfer"));
						model.setCondition(object.optString("condition"));
						model.setDescribe(object.optString("describe"));
						model.setName(object.optString("name"));
						model.setPhone(object.optString("phone"));
						model.setQq(object.optString("qq"));
						model.setIdentity(object.optString("identity"));
						model.setPhoto(object.optString("photo"));
						model.setLongitude(object.optString("longitude"));
						model.setLatitude(object.optString("latitude"));
						model.setSite(object.optString("site"));
						model.setTime(object.optString("time"));
						model.setTianshu(object.optString("tianshu"));
						model.setKm(object.optString("km"));
						model.setTel(object.optString("tel"));
						model.setHeadpic(object.optString("headpic"));
						
						list.add(model);
					}
					return list;
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			// Reset on the shared failure path, so "[]" and unreadable text both reach callers as
			// null.
			list = null;
		}
		return list;
				
	}
}
