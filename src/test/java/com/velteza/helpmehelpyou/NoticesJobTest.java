/*
 * Drives the help screen, AssistFragmentActivity, under Robolectric. One test taps a row in three
 * of its fragment lists and checks the address each opened page's WebView loads. Two tests check
 * that a message typed into the system chat, reached either from the help screen or from the
 * withdrawals screen's online-service button, shows in the chat list and reaches the server's
 * record for that user. Fragments are looked up by tag ("0", "3", "2", "4"), and every tab but the
 * first is clicked before its fragment is read. pageBehind carries the shared chain of tapping a
 * row, opening the next screen and reading the loaded address.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.ui.activity.MainActivity;
import com.velteza.helpmehelpyou.ui.activity.NoticeWebShowActivity;
import com.velteza.helpmehelpyou.ui.activity.SysChartActivity;
import com.velteza.helpmehelpyou.ui.activity.WebShowActivity;
import com.velteza.helpmehelpyou.ui.activity.WithdrawalsActivity;
import com.velteza.helpmehelpyou.ui.fragment.AssistFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The help tab: news flash, notices, agreements and the system chat (jobs 49-53). */
@RunWith(RobolectricTestRunner.class)
public class NoticesJobTest extends WithScreens {

    @Test
    public void theHelpTabListsNewsNoticesAndAgreementsAndOpensTheirPages() {
        // The fragment tagged "0" is read without any tab click, so the test relies on it being
        // the page shown when the screen opens.
        AssistFragmentActivity assist = open(AssistFragmentActivity.class, null);
        assertEquals("https://www.service.example/index.php/home/notice/getNoticeDetail/id/2",
                pageBehind(assist, "0", "小区停车位共享倡议", WebShowActivity.class));
        click(assist.findViewById(R.id.help_tz));
        assertEquals("https://www.service.example/index.php/Admin/Newsletter/getNewsletterDetail/id/2",
                pageBehind(assist, "3", "服务开通说明", WebShowActivity.class));
        click(assist.findViewById(R.id.help_sysm));
        // Tag "2" is the one tab whose list is agree_recycler, and its row opens
        // NoticeWebShowActivity rather than WebShowActivity.
        assertEquals("https://www.app-host.example/index.php/Home/Notice/getAgreement/agreementcartid/2",
                pageBehind(assist, "2", "隐私政策", NoticeWebShowActivity.class));
    }

    @Test
    public void theSystemChatShowsAPushedSystemMessageAndSendsTheUsersReply() {
        UserInfo me = signIn("13700004444");
        open(MainActivity.class, null);
        AssistFragmentActivity assist = open(AssistFragmentActivity.class, null);
        click(assist.findViewById(R.id.help_xtdh));
        View chat = assist.getSupportFragmentManager().findFragmentByTag("4").getView();
        // The pushed payload carries the text that the chat must then show. waitFor polls for a
        // view with that text rather than checking at once.
        push("{\"apptype\":\"7\",\"sysid\":\"3\",\"msgcon\":\"您的提现申请已受理\",\"sendtime\":\"1718150400\"}");
        waitFor(() -> withText(chat, "您的提现申请已受理") != null, told);

        ((EditText) chat.findViewById(R.id.id_input_msg)).setText("大概几天到账？");
        click(chat.findViewById(R.id.id_send_msg));
        waitFor(() -> withText(chat, "大概几天到账？") != null, told);
        // Checking the server as well as the list shows that the reply was sent and not only added
        // to the screen.
        waitFor(() -> server.messagesToSystem(me.getId()).contains("大概几天到账？"), told);
    }

    @Test
    public void theWithdrawalScreensOnlineServiceSendsToTheSystemToo() {
        UserInfo me = signIn("13700005555");
        WithdrawalsActivity withdrawals = open(WithdrawalsActivity.class, null);
        click(withdrawals.findViewById(R.id.onlin));
        SysChartActivity chat = next(withdrawals, SysChartActivity.class);
        type(chat, R.id.id_input_msg, "提现一直没到账");
        click(chat.findViewById(R.id.id_send_msg));
        waitFor(() -> withText(chat.findViewById(R.id.id_listview_msgs), "提现一直没到账") != null, told);
        // equals against a one-element list, not contains, so the message must reach the server
        // exactly once.
        waitFor(() -> server.messagesToSystem(me.getId()).equals(Collections.singletonList("提现一直没到账")), told);
    }

    /** Taps the row with that title in the tab's list; returns the address the page it opens loads. */
    private String pageBehind(AssistFragmentActivity assist, String tab, String title, Class<? extends Activity> screen) {
        // The list id is chosen by tag: "2" uses agree_recycler and every other tag uses
        // notice_recycler.
        tapRow(assist.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(
                "2".equals(tab) ? R.id.agree_recycler : R.id.notice_recycler), title);
        Activity page = next(assist, screen);
        // getLastLoadedUrl reports what the opened page's WebView was asked to load, so no network
        // is needed to check the address.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
