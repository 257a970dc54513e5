/*
 * Saves and restores a user's account fields in the app's default shared preferences, along with a
 * login flag. writeUserInfo copies each getter of UserInfo.User under a fixed key and sets the
 * flag. readUserInfo builds a fresh User from the same keys, and readLoginState reports the flag.
 * The key names are private constants, so all three methods must keep using them in step.
 */
package com.PriraTix.priratix_Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.PriraTix.priratix_Model.UserInfo;

public class UserInfoUtils {
    //用户的ID
    private final static String userID = "id";
    private final static String userMoney = "money";
    private final static String userCsfbonus = "csfbonus";
    private final static String userCredit = "credit";
    private final static String userCreditm = "creditm";
    private final static String userInfoa = "infoa";
    private final static String userTask = "task";

    //用户登录的状态信息,true为登录,false为未登录
    private static final String isLogin = "false";




    public static void writeUserInfo(Context context, UserInfo.User user) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        Editor editor = sp.edit();
        editor.putBoolean(isLogin, true);
        editor.putString(userID, user.getId());
        editor.putString(userMoney, user.getMoney());
        editor.putString(userCsfbonus, user.getCsfbonus());
        editor.putString(userCredit, user.getCredit());
        editor.putString(userCreditm, user.getCreditm());
        editor.putString(userInfoa, user.getInfoa());
        editor.putString(userTask, user.getTask());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call already sees the new values.
        editor.apply();

    }

    public static UserInfo.User readUserInfo(Context context) {
        UserInfo userInfo = new UserInfo();
        // User is an inner class, so an enclosing UserInfo instance is needed to create it.
        UserInfo.User user = userInfo.new User();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Keys that were never written come back as empty strings rather than null.
        user.setId(sp.getString(userID, ""));
        user.setMoney(sp.getString(userMoney, ""));
        user.setCsfbonus(sp.getString(userCsfbonus, ""));
        user.setCredit(sp.getString(userCredit,""));
        user.setCreditm(sp.getString(userCreditm, ""));
        user.setInfoa(sp.getString(userInfoa,""));
        user.setTask(sp.getString(userTask,""));

        return user;

    }

    public static boolean readLoginState(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when writeUserInfo has never run on this device.
        return (sp.getBoolean(isLogin, false));
    }
}
