/*
 * Drives the login, home and message screens under Robolectric to check three things: sign-in by
 * SMS code, the end of a session that a second sign-in of the same phone replaced, and how pushed
 * JSON payloads turn into bottom-bar badges and system notifications. Each test builds its screens
 * with the WithScreens helpers and reads results back from three places: MySharedPreferences, the
 * server object and the shadowed NotificationManager. The two private helpers turn screen state
 * into plain strings, so one assertEquals can check several badges or notifications at once.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.GetuiIntentService;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.MainActivity;
import com.velteza.helpmehelpyou.ui.activity.MessageSetActivity;
import com.velteza.helpmehelpyou.ui.fragment.AssistFragmentActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Sign-in by SMS code, the session check on the home screen, and what push brings in (jobs 3, 4, 6, 59). */
@RunWith(RobolectricTestRunner.class)
public class SessionAndPushJobTest extends WithScreens {

    @Test
    public void signingInWithTheLoggedCodeKeepsTheProfileAndAWrongCodeIsRefused() {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.login_input_tel_et, "19900001111");
        // A code is requested for another number first, so the code read back below is only the
        // right one if the server keeps codes per phone rather than just the latest sent.
        assertEquals("验证码发送成功", toastOf(() -> click(login.findViewById(R.id.login_request_code_btn))));
        type(login, R.id.login_input_tel_et, "13700001111");
        assertEquals("验证码发送成功", toastOf(() -> click(login.findViewById(R.id.login_request_code_btn))));
        String code = server.lastSmsCode("13700001111");

        // Builds a six-digit code that surely differs from the real one: 111111 if the server
        // happened to send 000000, otherwise 000000.
        type(login, R.id.login_input_code_et, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toastOf(() -> click(login.findViewById(R.id.login_commit_btn))));
        // After the refusal the screen must still be open and no login may have been stored; the
        // || lets one assertFalse cover both.
        assertFalse(login.isFinishing() || MySharedPreferences.getLoginState());

        type(login, R.id.login_input_code_et, code);
        click(login.findViewById(R.id.login_commit_btn));
        // The login screen finishing marks the end of the sign-in round trip, so the stored
        // preferences are read only after it.
        waitFor(login::isFinishing, told);
        assertTrue(MySharedPreferences.getLoginState());
        // The expected name is 用户 followed by the phone's last four digits, the default name these
        // tests expect for a new user.
        assertEquals("13700001111 用户1111", MySharedPreferences.getUserPhone() + " " + MySharedPreferences.getUserName());
    }

    @Test
    public void aSessionTakenOverOnAnotherPhoneEndsOnReturnHomeAndAsksForLogin() {
        // Signing the same phone in twice makes the first returned session stale; useSession then
        // puts that stale session on this device.
        UserInfo here = signIn("13700002222");
        signIn("13700002222");
        useSession(here);

        MainActivity home = open(MainActivity.class, null);
        // Opening home triggers the session check; the cleared login state and the emptied user
        // code are what show the session was rejected.
        waitFor(() -> !MySharedPreferences.getLoginState(), told);
        assertEquals("", MySharedPreferences.getUserCode());
        // Idling the main looper lets the login prompt dialog show before its button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tapInDialog("立即登录");
        next(home, LoginActivity.class);
    }

    @Test
    public void pushUploadsTheClientIdThenStoresNoticeOrderAndFriendRequestWithBadgesAndNotifications() {
        UserInfo me = signIn("13700003333");
        MainActivity home = open(MainActivity.class, null);
        // Opening home starts GetuiIntentService; the test takes that intent and runs the service
        // itself, because Robolectric only records started services.
        Intent registered = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GetuiIntentService.class.getName(), registered.getComponent().getClassName());
        Robolectric.buildService(GetuiIntentService.class, registered).create().startCommand(0, 1);
        String cid = registered.getStringExtra(GTIntentService.EXTRA_CLIENT_ID);
        // The wait ends once the server holds the same client id for this user, which proves the
        // id was uploaded.
        waitFor(() -> cid.equals(server.clientId(me.getId())), told);

        // Pushes of apptype 1, 3 and 4 each raise one badge and post one notification.
        push("{\"apptype\":1,\"nid\":\"21\",\"title\":\"小区明天停水\"}");
        push("{\"apptype\":3,\"content\":\"有人申请了您的订单\"}");
        push("{\"apptype\":4,\"content\":\"王芳请求添加您为好友\"}");
        // badge() gives "" for a hidden count, so "1 1 1" means all three counts are visible and
        // each reads 1.
        assertEquals("1 1 1", badge(home, R.id.fragment_bottom_bar_notice) + " "
                + badge(home, R.id.fragment_bottom_bar_order) + " " + badge(home, R.id.fragment_bottom_bar_friend));
        // Each entry reads "title: text", in the order the shadow lists them.
        assertEquals("[消息通知: 小区明天停水, 订单通知: 有人申请了您的订单, 好友通知: 王芳请求添加您为好友]",
                notifications().toString());

        // The notices tab counts it until it is opened.
        AssistFragmentActivity assist = open(AssistFragmentActivity.class, null);
        assertEquals("1", badge(assist, R.id.fragment_notice_notice));
        // Opening the notices page with help_tz clears its count, so the badge is hidden
        // afterwards and reads "".
        click(assist.findViewById(R.id.help_tz));
        assertEquals("", badge(assist, R.id.fragment_notice_notice));
    }

    @Test
    public void withMessagesSwitchedOffANoticeIsOnlyCountedAndLoggedOutOrdersAreDropped() {
        // Home is opened first so its bottom bar exists to take the counts of the pushes below.
        MainActivity home = open(MainActivity.class, null);
        MessageSetActivity settings = open(MessageSetActivity.class, null);
        // With this toggle switched, the notice push must still raise its badge but post nothing.
        click(settings.findViewById(R.id.infor_notice_tog));
        push("{\"apptype\":1,\"nid\":\"22\",\"title\":\"社区义诊\"}");
        // No one is signed in during this test, so this order push must leave the order badge
        // empty.
        push("{\"apptype\":3,\"content\":\"有人申请了您的订单\"}");

        assertEquals("1", badge(home, R.id.fragment_bottom_bar_notice));
        assertEquals("", badge(home, R.id.fragment_bottom_bar_order));
        // An empty list means neither push posted a notification.
        assertTrue(notifications().isEmpty());
    }


    /** The count a BottomBar shows, or "" when it shows none. */
    private static String badge(Activity screen, int bar) {
        TextView count = screen.findViewById(bar).findViewById(R.id.bar_num);
        // Visibility decides, not the text, so a number left in a hidden count is never reported.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /**
     * Lists every notification the shadowed manager holds as "title: text", in the order the
     * shadow returns them.
     */
    private static List<String> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> shown = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            shown.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        }
        return shown;
    }
}
