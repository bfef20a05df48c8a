/*
 * Holds string constants used as keys and markers elsewhere; implementing EaseConstant lets
 * callers also read that interface's constants through this class.
 */
package com.velteza.helpmehelpyou;

import com.hyphenate.easeui.constants.EaseConstant;

public class Constant implements EaseConstant {
    /**
     * These three values mark account states, and code that compares them must use the same text.
     */
    public static final String ACCOUNT_CONFLICT = "conflict";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ACCOUNT_FORBIDDEN = "user_forbidden";
    public static final String HX_CURRENT_USER_ID = "hx_current_user_id";
    public static final String CHAT_ROBOT = "item_robots";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";

    /**
     * Keys for the current user's id, sex, name and avatar URL; the object-prefixed keys below
     * carry the same fields for the other user.
     */
    public static final String USER_ID = "userid";
    public static final String SEX = "sex";
    public static final String USER_NAME = "username";
    public static final String HEAD_IMAGE_URL = "headImageUrl";
    public static final String RECEIVOR_USERID = "objectUserid";
    public static final String RECEIVOR_USER_NAME = "objectUserName";
    public static final String RECEIVOR_USER_SEX = "objectUserSex";
    public static final String RECEIVOR_HEAD_IMAGE_URL = "objectHeadImageUrl";
    /**
     * Several values equal their constant names, so renaming a value changes the key that is
     * stored or passed.
     */
    public static final String Neighbor = "Neighbor";
    public static final String Set = "Set";
    public static final String Apptype = "apptype";
    public static final String Record = "Record";
    public static final String NoticeBulletin = "NoticeBulletin";
    public static final String CHAT_USER_NAME = "chat_user_name";
    public static final String receivedID = "receivid";
    public static final String content = "content";
}
