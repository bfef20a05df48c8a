/*
 * Holds String constants grouped under user and location headings, plus one int and a few flags.
 * Each value is the literal that other code passes around. Renaming a field leaves the data alone,
 * but changing a value changes what every caller reads or writes.
 */
package com.velteza.helpmehelpyou.utils.common;

public class Constant {
    //用户信息
    public final static String SP_NAME = "USER";
    public final static String SP_TAB_ID = "tab_id";
    public final static String SP_ADDRESS_ID = "address_id";
    public final static String SP_USERID = "user_id";
    public final static String SP_USERNAME = "user_name";
    public final static String SP_USERPHONE = "user_phone";
    public final static String SP_USERSEX = "user_sex";
    public final static String SP_USERISLOGIN = "user_login";
    public final static String SP_USERCODE = "user_code";
    public final static String SP_USERPHOTOURL = "user_photourl";
    public final static String SP_TOKEN = "user_token";
    public final static String SP_USERSIGNATURE = "user_signature";
    /**
     * Unlike the lower-case user entries above, this value repeats the field name.
     */
    public final static String SP_PASSWORD = "SP_PASSWORD";
    public final static String SP_USERIDCARD = "user_idcard";
    public final static String SP_FAVORABLERATE = "user_favorablerate";

    //位置信息
    public final static String SP_LOCATION_Address = "SP_LOCATION_Address";
    public final static String SP_LOCATION_Distance = "SP_LOCATION_Distance";
    public final static String SP_LOCATION_Lon = "SP_LOCATION_Lon";
    public final static String SP_LOCATION_Lat = "SP_LOCATION_Lat";
    public final static String SP_LOCATION_Province = "SP_LOCATION_Province";
    public final static String SP_LOCATION_City = "SP_LOCATION_City";
    public final static String SP_LOCATION_District = "SP_LOCATION_District";
    public final static String SP_LOCATION_CityCode = "SP_LOCATION_CityCode";
    /**
     * Listed among the location entries although its name has no location part.
     */
    public final static String SP_PAY_Quota = "SP_PAY_Quota";
    public final static String SP_LOCATION_PoiName = "SP_LOCATION_PoiName";
    public final static String SP_LOCATION_Country = "SP_LOCATION_Country";
    /**
     * The only int here; every other member is a String.
     */
    public final static int APIUploadFileServlet = 2;
    public final static String SP_Advertisement = "SP_Advertisement";  //广告位
    /**
     * These two values drop the SP_ prefix that their field names carry.
     */
    public final static String SP_Message_Notification = "MESSAGE_NOTIFICATION";
    public final static String SP_Order_Notification = "ORDER_NOTIFICATION";

    public final static String SP_Version_Code = "SP_Version_Code";  // APP版本Code


    public static final String USER_EM_PASSWORD = "YOUR_EM_PASSWORD";  //聊天密码

    /**
     * The value equals the field name, as with IS_AGREE_PRIVACY below.
     */
    public static final String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";

    /**用户是否同意隐私政策*/
    public static final String IS_AGREE_PRIVACY = "IS_AGREE_PRIVACY";



}
