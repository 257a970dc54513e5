/*
 * Keeps a login token, a user-info JSON string and four profile fields in three separate private
 * preference files named token, userInfo and personInfo. Each put or clear method writes
 * synchronously with commit(), so the change is on disk before the call returns. Each getter
 * returns null when nothing has been stored under its key.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class TokenUitls {
	public static void clearLoginToken(Context context){
		SharedPreferences sp = context.getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Empties the whole token file, not just the token key.
		editor.clear().commit();
	}
	
	public static void putLoginToken(Context context,String token) {
		SharedPreferences sp = context.getSharedPreferences("token", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		// Clearing first leaves the new token as the only entry in its file, so a second put
		// replaces the first one.
		editor.clear().putString("token", token).commit();
	}
	
	public static String getLoginToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("token", Context.MODE_PRIVATE);
		String token = sp.getString("token", null);
		return token;
	}

    public static void putUserInfoJson(Context context,String userInfoJson) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Same clear-then-put pattern as the token, so only the latest JSON string is kept.
        editor.clear().putString("userInfo",userInfoJson).commit();
    }

    public static void clearUserInfoJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.clear().commit();
    }

    public static String getUserInfoJson(Context context) {
        SharedPreferences sp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getString("userInfo",null);
    }
	/**
	 * Unlike the other put methods this one does not clear the file first, so it overwrites only
	 * these four keys and leaves any other entries in personInfo.
	 */
	public static void putPersonInfo(Context context,String nickname,String sex,String birthday,String city) {
		SharedPreferences sp = context.getSharedPreferences("personInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("nickname", nickname);
		editor.putString("sex", sex);
		editor.putString("birthday", birthday);
		editor.putString("city", city);
		editor.commit();
	}
	public static void clearPersonInfo(Context context) {
		SharedPreferences sp = context.getSharedPreferences("personInfo", Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.clear().commit();
	}


}
