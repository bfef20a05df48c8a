/*
 * Builds the absolute web addresses the app calls or opens by concatenating paths onto BaseUrl.
 * ServerUrl is BaseUrl plus a trailing slash, so paths added to ServerUrl start without "/" and
 * paths added to BaseUrl start with one. Both routes give one slash, e.g. ServerUrl +
 * "index.php/..." and BaseUrl + "/index.php/...".
 */
package com.velteza.helpmehelpyou.common;

public class URL {

    /**
     * 服务器地址(正式)
     */
    public static final String BaseUrl = "https://www.mutualaid.example";
    public static final String ServerUrl = BaseUrl + "/";

    /**
     * 测试地址
     */
    public static final String BetaUrl = "http://admin.mutualaid.example/";

    /**
     * 服务器地址
     */
    public static final String Url = ServerUrl;


    /**
     * 网页预览网址
     */
    public static final String WebShow_url = BaseUrl + "/index.php/home/notice/getNoticeDetail/id/";

    /**
     * This prefix ends in "agreementcartid/", so the caller appends the agreement id.
     */
    public static final String getAgreement = BaseUrl + "/index.php/Home/Notice/getAgreement/agreementcartid/";
    public static final String getNotice = BaseUrl + "/index.php/Admin/Newsletter/getNewsletterDetail/id/";
    public static final String addApplogs = BaseUrl + "/index.php/Home/Applogs/addApplogs";

    public static final String inviteDetail = BaseUrl + "/index.php/Home/Invite/inviteDetail";

    public static final String privacyProtocol = ServerUrl + "index.php/Home/User/privacyProtocol";

    public static final String userProtocol = ServerUrl + "index.php/Home/User/userProtocol";

    /**
     * This prefix ends with "uid=", so the caller appends the user id as the query value.
     */
    public static final String share_url = BaseUrl + "/index.php/Home/Invite/showInvite?uid=";

    /**
     * Written out in full instead of built from BaseUrl, so changing BaseUrl does not update it or
     * the next address.
     */
    public static final String logo_url = "https://www.mutualaid.example/helpapp/Admin/Common/images/valentines.png";

    public static final String App_Logo = "https://www.mutualaid.example/helpapp/Admin/Common/images/share_logo.png";

    public static final String itemDeep = "";

    public static final String wx_notify_url = BaseUrl + "/index.php/Home/wxCallback/callback";
    public static final String notify_url = BaseUrl + "/index.php/Home/Callback/callback";


}
