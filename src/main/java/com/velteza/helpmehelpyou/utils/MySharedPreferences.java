/*
 * Keeps the signed-in user's profile, login flags, location, notification switches and pay limit
 * in one private SharedPreferences file named "USER", exposed through static accessors. init
 * stores the shared handle once, and every getter, put and clear reads or writes through it, so
 * init must run first or those calls hit a null field. Getters return a fixed default when a key
 * is absent, put writes one typed value, and clear removes only the account keys.
 */
package com.velteza.helpmehelpyou.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class MySharedPreferences {
    /**
     * Shared by every method and null until init assigns it.
     */
    private static SharedPreferences sharedPreferences;
    public static void init(Application application) {
        // MODE_PRIVATE limits the file to this app; calling init again just replaces the handle
        // with one for the same file.
        sharedPreferences = application.getSharedPreferences("USER",
                Context.MODE_PRIVATE);
        Log.i("info", sharedPreferences.toString());
    }
    public static Boolean getAgreePrivacyState(){
        // An absent key reads as false, so a fresh install counts as not yet agreed.
        Boolean state = sharedPreferences.getBoolean("IS_AGREE_PRIVACY",false);
        return state;

    }
    public static  Boolean getFirstLoginState(){
        Boolean state = sharedPreferences.getBoolean("IS_FIRST_LOGIN", false);
        return state;
    }
    public static String getUserId(){
        // An empty string, not null, stands for a missing value here and in the other string
        // getters.
        String user_id = sharedPreferences.getString("user_id", "");
        return user_id;
    }

    public static String getUserCode() {
        String user_code = sharedPreferences.getString("user_code", "");
        return user_code;
    }

    public static String getFavorablerate() {
        String user_favorablerate = sharedPreferences.getString("user_favorablerate", "");
        return user_favorablerate;
    }

    public static String getToken() {
        String user_token = sharedPreferences.getString("user_token", "");
        return user_token;
    }

    public static String getUserName(){
        String user_name = sharedPreferences.getString("user_name", "");
        return user_name;
    }
    public static String getUserPhotoUrl(){
        String user_photourl = sharedPreferences.getString("user_photourl", "");
        return user_photourl;
    }
    public static String getUserPhone() {
        String user_phone = sharedPreferences.getString("user_phone", "");
        return user_phone;
    }

    public static String getUserSignature() {
        String user_signature = sharedPreferences.getString("user_signature", "");
        return user_signature;
    }

    public static String getUser_Idcard() {
        String user_idcard = sharedPreferences.getString("user_idcard", "");
        return user_idcard;
    }

    public static int getUserSex() {
        // An absent key reads as 3 rather than 0.
        int user_sex = sharedPreferences.getInt("user_sex", 3);
        return user_sex;
    }

    public static Boolean getLoginState() {
        Boolean user_login = sharedPreferences.getBoolean("user_login", false);
        return user_login;
    }

    public static String getLoginName() {
        // Reads the same "user_name" key as getUserName, so both return the same value.
        String user_name = sharedPreferences.getString("user_name", "");
        return user_name;
    }


    public static int getTabID() {
        int tab_id = sharedPreferences.getInt("tab_id", 0);
        return tab_id;
    }

    public static String getAddressID() {
        String address_id = sharedPreferences.getString("address_id", "");
        return address_id;
    }

    public static String getLon(){
        // Location values are stored as strings, so callers must parse numeric fields such as
        // longitude and latitude themselves.
        return sharedPreferences.getString("SP_LOCATION_Lon", "");
    }

    public static String getLat(){
        return sharedPreferences.getString("SP_LOCATION_Lat", "");
    }

    public static String getPoiName(){
        return sharedPreferences.getString("SP_LOCATION_PoiName", "");
    }

    public static String getStreet(){
        return sharedPreferences.getString("SP_LOCATION_Address", "");
    }

    public static String getDistance(){
        return sharedPreferences.getString("SP_LOCATION_Distance", "");
    }

    public static int getVersionCode(){
        return sharedPreferences.getInt("SP_Version_Code", 0);
    }

    public static String getProvince(){
        return sharedPreferences.getString("SP_LOCATION_Province", "");
    }

    public static String getCity(){
        return sharedPreferences.getString("SP_LOCATION_City", "");
    }

    public static String getCityCode(){
        return sharedPreferences.getString("SP_LOCATION_CityCode", "");
    }


    public static int getPayQuota() {
        // An unset quota reads as 50; hasPayQuota tells that apart from a stored 50.
        int pay_quota = sharedPreferences.getInt("SP_PAY_Quota", 50);
        return pay_quota;
    }

    /** Whether PaymentLimitActivity stored a limit; getPayQuota's 50 is only the default it shows. */
    public static boolean hasPayQuota() {
        return sharedPreferences.contains("SP_PAY_Quota");
    }

    public static Boolean getOrderNotification() {
        // Both notification switches default to true, so they stay on until something stores
        // false.
        Boolean order_notification = sharedPreferences.getBoolean("ORDER_NOTIFICATION", true);
        return order_notification;
    }

    public static Boolean getMessageNotification() {
        Boolean message_notification = sharedPreferences.getBoolean("MESSAGE_NOTIFICATION", true);
        return message_notification;
    }
    public static String getAdvTime(){
        String time = sharedPreferences.getString("SP_Advertisement", "");
        return time;
    }

    //增加Key Object Value
    public static void put(String key, Object object) {
        // A null value returns before an editor is opened, leaving any existing value for key
        // unchanged.
        if (object == null){
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            // Matching uses the exact runtime class, so only Boolean, String and Integer are
            // written; any other type, such as Long or Float, opens an editor and commits it with
            // no change.
            if (object.getClass() == Boolean.class) {
                editor.putBoolean(key, (Boolean) object);
            }
        }catch (Exception e){

        }
        if (object.getClass() == String.class) {
            editor.putString(key, (String) object);
        }
        if (object.getClass() == Integer.class) {
            editor.putInt(key, (Integer) object);
        }
        // commit writes synchronously before returning, so a getter called right after sees the
        // new value; its boolean result is not checked.
        editor.commit();
    }
    //清楚数据
    public static void clear() {
        // Removes the eleven account keys in one commit; privacy consent, the first-login flag,
        // location, version code, pay quota, notification switches, tab and address all remain
        // after clear.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("user_id");
        editor.remove("user_name");
        editor.remove("user_phone");
        editor.remove("user_photourl");
        editor.remove("user_sex");
        editor.remove("user_signature");
        editor.remove("user_idcard");
        editor.remove("user_login");
        editor.remove("user_token");
        editor.remove("user_favorablerate");
        editor.remove("user_code");
        editor.commit();
    }
}
