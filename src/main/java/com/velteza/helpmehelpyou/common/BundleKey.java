/*
 * Names the string keys that screens use to put values into, and read them back from, Android
 * Bundles and Intent extras. Both sides of a hand-off must use the same constant. The string value
 * is what gets matched, not the field name: Bunndle_RECEIV_ID, for example, is stored under
 * "receivid". Every value here is distinct, so no two keys can overwrite each other in one Bundle.
 */
package com.velteza.helpmehelpyou.common;

/**
 * Bundle获取 页面传递关键字
 */
public class BundleKey {
	/**
	 * Most values repeat their own field name, so renaming a field is harmless, but editing a
	 * value breaks any reader still using the old text.
	 */
	public static final String Bunndle_MainActivity_STATE = "Bunndle_MainActivity_STATE";
	/**余额页面传递的KEY*/
	public static final String Bunndle_Balance_Key = "MyBalanceKEY";
	/**快速接单跳转*/
	public static final String Jump_Quick_Key = "Jump_Quick_Key";
	/**我的余额包含的交易信息key*/
	public static final String Bunndle_Balance_Tran_Key = "Bunndle_Balance_Tran_Key";
	public static final String Bunndle_Balance_Tran_Key_ID = "Bunndle_Balance_Tran_Key_ID";
	/**分享关键字*/
	public static final String Bunndle_Share_Key = "Bunndle_Share_Key";
	/**前台帮我服务传递范围*/
	public static final String Bunndle_Range = "RANGE";
	/**帮我服务传递Key*/
	public static final String Bunndle_Order_Key = "Bunndle_Order_Key";
	/**p端订单列表取消订单标识*/
	public static final String Bunndle_Order_P = "PUB_ORD_ORDER_ID_P";
	/**我的接单列表发布订单或者申请列表标识*/
	public static final String Bunndle_PUB_ORD_ORDER_ID = "PUB_ORD_ORDER_ID";
	/**我的接单列表发布订单或者申请列表跳转协议"h5"*/
	public static final String Bunndle_WEB_URL = "Bunndle_WEB_URL";
	/**我的接单列表发布订单或者申请列表跳转标题"h5-title"*/
	public static final String Bunndle_WEB_TITLE = "Bunndle_WEB_TITLE";
	/**任务范围(跳转)*/
	public static final String Bunndle_Order_Key_Range = "Bunndle_Order_Key_Range";
	/**申请列表复制接单号(传递)*/
	public static final String Bunndle_Apply_Receivenum = "Bunndle_Apply_Receivenum";
	
	/**
	 * This key and the next one differ only in their value suffix, so a sender and a receiver must
	 * pick the same one.
	 */
	public static final String Bunndle_UserName_Key = "Bunndle_UserName_Key";
	public static final String Bunndle_UserName_STATE = "Bunndle_UserName_STATE";
	/**订单Id*/
	public static final String Bunndle_Order_Help = "Bunndle_Order_Help";
	/**接单件数*/
	public static final String Bunndle_Order_Key_Num = "Bunndle_Order_Key_Num";
	/**接单人ID*/
	public static final String Bunndle_Receive_ID_Key = "Bunndle_Receive_ID_Key";
	/**地址自动输出*/
	public static final String Bunndle_ADDRESS_INFO = "Bunndle_ADDRESS_INFO";
	public static final String Bunndle_TRAN_INFO = "Bunndle_TRAN_INFO";
	/**抢单用户手机号*/
	public static final String Bunndle_User_phone = "Bunndle_User_phone";
	public static final String Bunndle_USERID = "Bunndle_USERID";
	public static final String Bunndle_Tran_Id = "Bunndle_Tran_Id";
	/**申述查看传递ID*/
	public static final String Bunndle_RECEIV_ID = "receivid";
	/**
	 * This value matches the "agreementcartid/" path segment that URL.getAgreement ends with.
	 */
	public static final String Bunndle_Agreement_ID = "agreementcartid";
	public static final String Bunndle_Agreement_Name = "agreementcartname";
	/**接单人传递Id*/
	public static final String Bunndle_User_Id = "USERID";
	/**确认订单传递Id*/
	public static final String Bunndle_OrderID = "ORDERID";
    /**
     * These four keys share the OUT_TRADE prefix and are read as one group on the receiving side.
     */
    public static final String Bunndle_OUT_TRADE_CONTENT = "Bunndle_OUT_TRADE_CONTENT";
    public static final String Bunndle_OUT_TRADE_NO = "Bunndle_OUT_TRADE_NO";
    public static final String Bunndle_OUT_TRADE_PAY = "Bunndle_OUT_TRADE_PAY";
    public static final String Bunndle_OUT_TRADE_URL = "Bunndle_OUT_TRADE_URL";

}
