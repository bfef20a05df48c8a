/*
 * Static helpers for order screens. Two checks compare an order's sender ID with the current
 * user's ID from UserUtils, and the other methods pack order, trade or user values into a Bundle
 * under fixed keys and launch an activity through GlobalUtil. The chat launcher is the exception:
 * it builds an Intent itself and saves the peer's nickname and avatar to shared preferences first.
 * No state is kept between calls.
 */
package com.velteza.helpmehelpyou.project;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velteza.helpmehelpyou.biz.thirdinfo.ThirdPartyInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.ECChatActivity;
import com.velteza.helpmehelpyou.ui.activity.EvaluateActivity;
import com.velteza.helpmehelpyou.ui.activity.OrderDetailsIDActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ApplyHelpListActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ApplyTranShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ReleaseSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.TranReceividSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.TranSuccessPayActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.OrderPayActivity;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.UserUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.hx.SharedPreferencesUtils;

public class ProjectTools {

    /**
     * 是否是发单人
     */
    public static boolean isHelp(int SenderID){
        // Gives true only when SenderID equals UserUtils.getUserId().
        boolean flag = true;
        if (SenderID != UserUtils.getUserId()) {
            flag = false;
        }
        return flag;
    }

    /**
     * 发单人且接单范围为1，或非发单人且接单范围为0时返回true
     */
    public static boolean isOnlyHlep(int SenderID, int Range){
        // A sender with Range 1 gets true, and a sender with any other Range gets false. A
        // non-sender with Range 0 gets true, and a non-sender with any other Range gets false, so
        // another user's order with Range 2 gives false.
        boolean flag = false;

        if (SenderID == UserUtils.getUserId()) {
            if (Range == 0 ) {

            }
            else if (Range == 1 ) {
              flag = true;
            }
        }
        else {
            if (Range == 0 ) {
                flag = true;
            }
        }
        return flag;
    }

    public static void  payActivity(final Activity activity, String Prices,
                                    final String receiveId, final String tradeNumber11,
                                    final String UserID) {
        // The checks run in this order: price, then trade number, then receive ID. The first empty
        // one shows its toast and returns without starting OrderPayActivity, and UserID is
        // forwarded as given.
        if (!MyUtil.isNotEmpty(Prices)) {
            ToastUtils.showShort("支付金额不能为空！");
            return;
        }
        if (!MyUtil.isNotEmpty(tradeNumber11)) {
            ToastUtils.showShort("支付订单不能为空！");
            return;
        }
        if (!MyUtil.isNotEmpty(receiveId)) {
            ToastUtils.showShort("支付交易号不能为空！");
            return;
        }

        // Any activity that reads these extras has to use these exact key strings, including the
        // Bunndle spelling, so renaming a key on only one side breaks the hand-off.
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_Receive_ID_Key",receiveId);
        bundle.putString("Bunndle_OUT_TRADE_NO",tradeNumber11);
        bundle.putString("Bunndle_OUT_TRADE_PAY",Prices);
        bundle.putString("Bunndle_USERID",UserID);

        GlobalUtil.startActivity(activity, OrderPayActivity.class,bundle);
    }

    public static void  payActivity(final Activity activity, final String orderNumber, final int ORDERID, final int SenderID) {
        // Unlike the overload above, this one validates nothing, and it puts the order ID and
        // sender ID in as ints, so readers need getInt for them.
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_Order_Key",orderNumber);
        bundle.putInt("PUB_ORD_ORDER_ID_P",ORDERID);
        bundle.putInt("Bunndle_Order_Help",SenderID);
        GlobalUtil.startActivity(activity, TranSuccessPayActivity.class,bundle);
    }

    public static void  tranReceividActivity(final Activity activity, final String tranid) {
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_Tran_Id",tranid);

        GlobalUtil.startActivity(activity, TranReceividSuccessShowActivity.class,bundle);
    }

    public static void  ApplyHelpActivity(final Activity activity, final String orderNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Bunndle_Order_Key",orderNumber);
        GlobalUtil.startActivity(activity, ApplyHelpListActivity.class,bundle);
    }

    public static void  applyOrderShowView(final Activity activity, final String NUM,
                                           final int Order, final int SenderID) {
        Bundle bundle = new Bundle();
        // PUB_ORD_ORDER_ID_P and Bunndle_Order_Help carry the same int order ID and sender ID here
        // as in payActivity and releaseSuccessShowView.
        bundle.putString("Bunndle_Apply_Receivenum",NUM);
        bundle.putInt("PUB_ORD_ORDER_ID_P",Order);
        bundle.putInt("Bunndle_Order_Help",SenderID);

        GlobalUtil.startActivity(activity, ApplyTranShowActivity.class,bundle);
    }

    public static void  releaseSuccessShowView(Activity activity, String NUM, int Order, int SenderID) {
        Bundle bundle = new Bundle();
        // Here the string number goes under PUB_ORD_ORDER_ID, not under Bunndle_Order_Key or
        // Bunndle_Apply_Receivenum as in the sibling launchers.
        bundle.putString("PUB_ORD_ORDER_ID",NUM);
        bundle.putInt("PUB_ORD_ORDER_ID_P",Order);
        bundle.putInt("Bunndle_Order_Help",SenderID);

        GlobalUtil.startActivity(activity, ReleaseSuccessShowActivity.class,bundle);

    }

    public static void  evaluateActivityShowView(Activity activity, String receivid) {
        Bundle bundle = new Bundle();
        bundle.putString("receivid", receivid);
        GlobalUtil.startActivity(activity, EvaluateActivity.class, bundle);
    }

    public static void  startUserInfoActivity(Activity activity, String UserID) {
        Bundle bundle = new Bundle();
        bundle.putString("USERID", UserID);
        GlobalUtil.startActivity(activity, UserInfoActivity.class, bundle);
    }
    public static void  startUserInfoActivity(Activity activity, int UserID) {
        Bundle bundle = new Bundle();
        // Converting the int to a string means UserInfoActivity receives USERID as a String extra
        // from either overload.
        bundle.putString("USERID", String.valueOf(UserID));
        GlobalUtil.startActivity(activity, UserInfoActivity.class, bundle);
    }
    public static void  startOrderDetailsActivity(Activity activity, String Allorder, String rang) {
        Bundle bundle = new Bundle();
        // Both the order ID and the range travel as strings here, unlike the int extras used by
        // the order launchers above.
        bundle.putString("ORDERID", Allorder);
        bundle.putString("RANGE", rang);
        GlobalUtil.startActivity(activity, OrderDetailsIDActivity.class, bundle);
    }
    public static void  startECChatActivity(Activity activity, String toNikeName,String toHeadImg,String EMchatid,String EMChatUsername) {
        Intent chat = new Intent(activity, ECChatActivity.class);
        // The peer's nickname and avatar go to shared preferences, not to the Intent, before the
        // activity starts, and each call overwrites the previous peer's values.
        SharedPreferencesUtils.setParam(activity, "userName", toNikeName);
        SharedPreferencesUtils.setParam(activity, "userHeadImg", toHeadImg);
        chat.putExtra("chat_user_name", EMChatUsername);
        chat.putExtra("conversationId", EMchatid);
        // chatType 1 and isRoaming true are fixed for every chat opened through this helper.
        chat.putExtra("chatType", 1);
        chat.putExtra("isRoaming", true);
        activity.startActivity(chat);
    }
    public static void  startThirdPartyInfoActivity(Activity activity) {
        // Both this method and testThirdPartyInfoActivity start the same activity with no extras.
        GlobalUtil.startActivity(activity, ThirdPartyInfoActivity.class);
    }
    public static void  testThirdPartyInfoActivity(Activity activity) {
        GlobalUtil.startActivity(activity, ThirdPartyInfoActivity.class);
    }
}
