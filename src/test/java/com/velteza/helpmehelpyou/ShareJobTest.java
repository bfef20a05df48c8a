/*
 * Exercises invitations and share campaigns through their screens. In the first test one user
 * invites another, the invitee's package bill is marked paid, and the inviter's share counts and
 * invitee list are checked. In the second a campaign is opened, the QR code it draws is read back
 * through the scanner screen, and sharing to WeChat is tried. Server facts are set up through the
 * server object, and list rows are found by their text with withText and rowOf.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.ui.activity.MyInviterActivity;
import com.velteza.helpmehelpyou.ui.activity.MyShareRecordActivity;
import com.velteza.helpmehelpyou.ui.activity.accessory.ShareViewActivity;
import com.velteza.helpmehelpyou.ui.fragment.AssistFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.assist.ShareFragment;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** Invitations and share campaigns, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest extends WithScreens {

    @Test
    public void aNeighbourIInvitedIsCountedAndListedUnderMyShares() {
        UserInfo ann = signIn("13700000081");
        // The invitee is signed in last, so packageBill below runs under the invitee's user id and
        // bills the invitee.
        UserInfo cid = signIn("13700000082");
        server.invite(ann.getId(), cid.getId());
        server.markPaid(packageBill(), 1);
        // The device switches back to the inviter, whose share record is under test.
        useSession(ann);

        MyShareRecordActivity shares = open(MyShareRecordActivity.class, null);
        TextView invited = shares.findViewById(R.id.share_people);
        // The count loads asynchronously, so the wait comes before the second counter is read
        // directly.
        waitFor(() -> "1".contentEquals(invited.getText()), told);
        assertEquals("1", ((TextView) shares.findViewById(R.id.share_yi_people)).getText().toString());
        click(shares.findViewById(R.id.ll_onclick1));
        RecyclerView list = next(shares, MyInviterActivity.class).findViewById(R.id.recyclerview);
        waitFor(() -> withText(list, cid.getUsername()) != null, told);
        // The invitee's phone 13700000082 is listed with its middle four digits masked.
        assertNotNull(withText(list, "137****0082"));
        assertNotNull(withText(list, "分享成功"));
        // The invite time must look like yyyy-MM-dd HH:mm, for example 2000-01-31 09:05.
        assertTrue(((TextView) rowOf(withText(list, cid.getUsername())).findViewById(R.id.inviter_time)).getText().toString()
                .matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    /** The signed-in user's bill for 30 days of the package, as MonthlySubscriptionActivity makes it. */
    private String packageBill() {
        return bill(presenter -> presenter.createMoney(MySharedPreferences.getUserId(), "10", "10", "30", 3));
    }

    @Test
    public void aShareCampaignShowsItsInviteCodeAndSharingAsksForWeChat() throws IOException {
        UserInfo ann = signIn("13700000091");
        AssistFragmentActivity assist = open(AssistFragmentActivity.class, null);
        click(assist.findViewById(R.id.help_fx));
        // Tapping help_fx shows the share page; its campaign list is taken from that fragment's
        // view.
        RecyclerView campaigns = page(assist, ShareFragment.class).getView().findViewById(R.id.agree_recycler);
        waitFor(() -> withText(campaigns, "分享互助故事") != null, told);
        // The click goes to the whole row, not just the title text inside it.
        click(rowOf(withText(campaigns, "分享互助故事")));

        ShareViewActivity campaign = next(assist, ShareViewActivity.class);
        assertEquals("分享互助故事", ((TextView) campaign.findViewById(R.id.share_title)).getText().toString());
        assertEquals("把您身边的互助故事分享给朋友。", ((TextView) campaign.findViewById(R.id.share_text)).getText().toString());
        ImageView code = campaign.findViewById(R.id.share_code);
        // The code image is set after loading, so the test waits until it is shown before reading
        // its bitmap.
        waitFor(code::isShown, told);
        // The scanner screen, opened next, decodes the bitmap handed to cameraSees and puts the
        // text in its result intent.
        cameraSees(((BitmapDrawable) code.getDrawable()).getBitmap());
        CaptureActivity camera = open(CaptureActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The decoded link carries the signed-in user's id and the campaign's share id 2.
        assertEquals("https://invite.example/index.php/Home/Invite/inviteDetail/uid/" + ann.getId() + "/shareid/2/ispay/0",
                shadowOf(camera).getResultIntent().getStringExtra(CodeUtils.RESULT_STRING));

        // No WeChat client is installed under Robolectric, so sharing answers with a toast instead
        // of leaving the app.
        assertEquals("请先安装微信客户端", toastOf(() -> click(campaign.findViewById(R.id.share_wechat))));
    }

    /** The list row that holds that view. */
    private static View rowOf(View view) {
        // Climbs parents until it reaches the direct child of a RecyclerView; the view must sit
        // inside one, or the climb runs off the top of the tree.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
