/*
 * Integer codes that name event kinds, matching the int carried by UnifiedEvent and the msg passed
 * to EventCallBack.
 */
package com.velteza.helpmehelpyou.bean.event;

public class EvenCode {
    /**
     * These fields are public static but not final. Any code can reassign them at runtime, and
     * because they are not compile-time constants they cannot be used as switch case labels. The
     * values run from 1001 to 1026, each distinct, with 1024 unused; a new code must avoid all of
     * them.
     */
    public static int Even_APP_Lication = 1002;//发布求助
    public static int Even_DistanceListItem = 1001;//更改求助距离
    public static int Even_SYS_NOTICE = 1003;//系统消息
    public static int Even_Whole_Order = 1005;//整体求购
    public static int Even_Classify_Order = 1006;//分类求购
    public static int Even_Full_Order = 1004;//按单购买


    public static int Even_Location_Y = 1007;//定位成功
    public static int Even_Location_N = 1008;//定位失败
    public static int Even_Help_Refresh= 1009;//刷新个人页面
    public static int Even_CID = 1010;//个推CID
    public static int Even_GeTui_Message = 1011;//个推定制消息（布尔类型 ，先获取接单列表，然后根据是否存在来判断是否显示小红点）
    public static int Even_WX_PAY = 1012;//微信支付
    public static int Even_DATE_SELECT = 1013;//日期选择器
    public static int Even_PAY_YES = 1014;//重置密码
    public static int Even_Location_Success = 1015;//代帮我买列表重新定位刷新
    /**
     * Declared among the 1012 to 1015 group although its value, 1023, follows the 1016 to 1022
     * group below; declaration order does not match numeric order.
     */
    public static int Even_PAY_Password = 1023;//支付密码设置完成处理

    public static int Even_Del_HelpMe_Order = 1016;//代帮我买取消订单
    public static int Even_Del_HelpMe_tran = 1017;//代帮我买删除订单
    public static int Even_Del_HelpHou_Order = 1018;//帮助TA取消订单
    public static int Even_Del_HelpYou_tran = 1019;//帮助TA删除订单
    public static int Even_Notice_tran = 1020;//交易消息
    public static int Even_Cancle_HelpMe_tran = 1021;//取消交易
    public static int Even_Cancle_HelpYou_tran = 1022;//取消交易

    public static int Even_Edit_HelpMe_Order = 1025;//编辑帮我买订单
    public static int Even_Edit_HelpYou_Order = 1026;//编辑帮助TA订单
}
