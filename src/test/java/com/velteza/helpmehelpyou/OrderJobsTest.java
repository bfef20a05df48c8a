/*
 * Runs whole order flows through the app's screens under Robolectric. Each test signs in one or
 * more accounts, sets up orders and applications through inherited helpers, then taps views and
 * follows each started intent screen by screen. Navigation goes through go and await: they wait
 * for a started intent, assert its target class, open it and idle the main looper for a second.
 * Rows are found with row and rowOf, which scroll the list to its end and scan the laid-out
 * children for a text. Toasts and dialogs are read from Robolectric's shadows, and toastAfter
 * counts toasts around an action so that an older toast cannot pass as the answer.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.ui.activity.ComplaintDialogActivity;
import com.velteza.helpmehelpyou.ui.activity.EvaluateActivity;
import com.velteza.helpmehelpyou.ui.activity.MainActivity;
import com.velteza.helpmehelpyou.ui.activity.MyCollectionOrder;
import com.velteza.helpmehelpyou.ui.activity.OrderAddressShowActivity;
import com.velteza.helpmehelpyou.ui.activity.OrderDetailsIDActivity;
import com.velteza.helpmehelpyou.ui.activity.PublishActivity;
import com.velteza.helpmehelpyou.ui.activity.SearchActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ApplyHelpListActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ApplyTranShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ReleaseSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.SubmitOrderActivity;
import com.velteza.helpmehelpyou.ui.activity.order.TranReceividSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.TranSuccessPayActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.OrderPayActivity;
import com.velteza.helpmehelpyou.ui.activity.quick.QuickReleaseHelpYouActivity;
import com.velteza.helpmehelpyou.ui.activity.quick.QuickReleasehelpMeActivity;
import com.velteza.helpmehelpyou.ui.fragment.HelpMeFragment;
import com.velteza.helpmehelpyou.ui.fragment.HelpYouFragment;
import com.velteza.helpmehelpyou.ui.fragment.RecordFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.TranHelpMeFragment;
import com.velteza.helpmehelpyou.ui.fragment.TranHelpYouFragment;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The order jobs through their screens over the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends WithScreens {
    /**
     * Tests that set up an order through publish find its rows, in search, record and collection
     * lists, by this exact text.
     */
    private static final String BOOKCASE = "周末帮忙把旧书柜搬到楼下"; // what WithBackend.publish sends

    @Test
    public void anOrderPublishedFromTheHomePopupWithAPictureIsShownAndANeighbourFindsIt() throws IOException {
        signIn("13800001001");
        deviceAt("30.2741,120.1551");
        MainActivity home = open(MainActivity.class, null);
        // The publish tab opens a popup rather than a screen, so the next tap goes to the content
        // view of the latest popup window.
        click(home.findViewById(R.id.tab_rb_group_fb));
        click(popup().findViewById(R.id.ll_take_help));
        PublishActivity form = next(home, PublishActivity.class);
        assertEquals("发布需求", shown(form, R.id.share_title));

        category(form, "搬运");
        type(form, R.id.publish_reward, "30");
        type(form, R.id.publish_description, "周末帮忙把旧书柜搬到楼下垃圾站");
        click(form.findViewById(R.id.publish_range));
        // The range choices are also in a popup, and clickFirstItemContainingText picks the row
        // whose text contains "1公里".
        shadowOf((AdapterView<?>) popup().findViewById(R.id.listview)).clickFirstItemContainingText("1公里");
        // The permissions are granted before the first cell of the picture grid is tapped, because
        // pick then expects that tap to have started the picture library's screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES);
        RecyclerView pictures = form.findViewById(R.id.publish_recyclerView);
        click(pictures.getChildAt(0));
        pick(form, picture(form));
        assertEquals(2, pictures.getAdapter().getItemCount());
        click(form.findViewById(R.id.publish_release));
        // The release tap only asks for confirmation, and the order is sent when the dialog's "发布"
        // button is tapped.
        tapInDialog("发布");
        ReleaseSuccessShowActivity shown = await(form, ReleaseSuccessShowActivity.class);
        // The success screen fills its fields after it opens, so the test waits for the content
        // text before it compares anything.
        waitFor(() -> shown(shown, R.id.order_show_content).length() > 0, told);
        assertEquals("周末帮忙把旧书柜搬到楼下垃圾站", shown(shown, R.id.order_show_content));
        assertEquals("搬运", shown(shown, R.id.order_show_leibie));
        assertEquals("￥30", shown(shown, R.id.order_show_money));
        assertEquals("已发布，等待申请", shown(shown, R.id.share_order_state_show));

        // A second account searches in the HelpYouFragment scope and finds the order by one word
        // of its description.
        signIn("13800001002");
        SearchActivity search = open(SearchActivity.class, searchFrom(HelpYouFragment.type));
        type(search, R.id.et_search, "书柜");
        click(search.findViewById(R.id.search_search));
        OrderDetailsIDActivity detail = go(row(search, R.id.recyclerview, "周末帮忙把旧书柜搬到楼下垃圾站"),
                search, OrderDetailsIDActivity.class);
        waitFor(() -> shown(detail, R.id.order_lb).length() > 0, told);
        assertEquals("搬运", shown(detail, R.id.order_lb));
        // A visible noScrollgridview on the detail screen is the test's sign that the picked
        // picture came through with the order.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.noScrollgridview).getVisibility());
    }

    @Test
    public void aDescriptionOfFewerThanTenCharactersIsRefusedBeforeAskingToPublish() {
        signIn("13800001101");
        // Passing 1 under Bunndle_MainActivity_STATE opens the form with the "发布服务" title, unlike
        // the home popup path, which shows "发布需求".
        PublishActivity form = open(PublishActivity.class, intent(PublishActivity.class).putExtra("Bunndle_MainActivity_STATE", 1));
        assertEquals("发布服务", shown(form, R.id.share_title));
        type(form, R.id.publish_reward, "30");
        // This text has nine characters, one short of the limit the toast names.
        type(form, R.id.publish_description, "帮忙搬书柜到楼下去");
        // The latest dialog is recorded first so the test can tell afterwards whether the tap
        // opened a new confirmation dialog.
        Object before = ShadowDialog.getLatestDialog();
        click(form.findViewById(R.id.publish_release));
        assertEquals("描述不\uf967少于10个汉字", ShadowToast.getTextOfLatestToast());
        // The latest dialog is unchanged, so the short description is refused before any
        // confirmation dialog is shown.
        assertEquals(before, ShadowDialog.getLatestDialog());

        // This text has exactly ten characters, which passes the check and leads to a new latest
        // dialog.
        type(form, R.id.publish_description, "帮忙把旧书柜搬到楼下");
        click(form.findViewById(R.id.publish_release));
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchesStayAsChipsNewestFirstOnceEachAndAChipSearchesAgainUntilCleared() {
        signIn("13800001201");
        standAt("120.1551", "30.2741");
        publish(0, "20");
        Intent intent = searchFrom(HelpYouFragment.type);
        SearchActivity first = open(SearchActivity.class, intent);
        // "书柜" is searched twice. The chips expected below are "钢琴" then "书柜", which shows
        // newest-first order with no duplicate chip.
        for (String word : new String[]{"书柜", "钢琴", "书柜"}) {
            type(first, R.id.et_search, word);
            click(first.findViewById(R.id.search_search));
        }

        // A fresh SearchActivity opened from the same intent shows the chips, so the history
        // outlives the first screen.
        SearchActivity again = open(SearchActivity.class, intent);
        ViewGroup chips = again.findViewById(R.id.fl);
        assertEquals(Arrays.asList("钢琴", "书柜"), texts(chips));
        // Tapping a chip runs that search, and row waits until the order published at the start of
        // the test is listed.
        click(withText(chips, "书柜"));
        row(again, R.id.recyclerview, BOOKCASE);
        click(again.findViewById(R.id.tv_clear));
        assertEquals(View.GONE, chips.getVisibility());
        // A third screen opened after clearing has no chips, so clearing removes the stored
        // history and not only the shown views.
        assertEquals(0, ((ViewGroup) open(SearchActivity.class, intent).findViewById(R.id.fl)).getChildCount());
    }

    @Test
    public void aQuickReleaseIsSavedAsADraftReopenedFilledAndPublishedToTheNeighbours() {
        signIn("13800001301");
        deviceAt("30.2741,120.1551");
        MainActivity home = open(MainActivity.class, null);
        View helpMe = page(home, HelpMeFragment.class).getView();
        // The test waits until release_bottom is shown, because the quick-release button it taps
        // next sits on that page.
        waitFor(() -> helpMe.findViewById(R.id.release_bottom).isShown(), told);
        QuickReleasehelpMeActivity draft = go(helpMe.findViewById(R.id.helpme_xhbq), home, QuickReleasehelpMeActivity.class);
        type(draft, R.id.userdescribe, "小区门口走失一名穿红衣服的五岁男孩");
        type(draft, R.id.user_cj, "50");
        // urgent_save keeps the text as a draft. The screen finishing and the "预存成功!" toast mark
        // that the draft was saved.
        click(draft.findViewById(R.id.urgent_save));
        waitFor(draft::isFinishing, told);
        assertEquals("预存成功!", ShadowToast.getTextOfLatestToast());

        // The same button is tapped again, and the form must come back filled from the draft,
        // checked field by field.
        QuickReleasehelpMeActivity quick = go(helpMe.findViewById(R.id.helpme_xhbq), home, QuickReleasehelpMeActivity.class);
        waitFor(() -> shown(quick, R.id.userdescribe).length() > 0, told);
        assertEquals("小区门口走失一名穿红衣服的五岁男孩", shown(quick, R.id.userdescribe));
        assertEquals("50", shown(quick, R.id.user_cj));
        click(quick.findViewById(R.id.urgent_release));
        waitFor(quick::isFinishing, told);
        assertEquals("发布成功!", ShadowToast.getTextOfLatestToast());
        // bt_map2 turns the home pager to the HelpYouFragment page, where this help-me release is
        // expected among the rows.
        click(home.findViewById(R.id.bt_map2));
        row(page(home, HelpYouFragment.class).getView(), R.id.recyclerview, "小区门口走失一名穿红衣服的五岁男孩");
    }

    @Test
    public void aHelpYouQuickReleaseIsListedUnderTheLabelItsButtonShowed() {
        signIn("13800001311");
        deviceAt("30.2741,120.1551");
        MainActivity home = open(MainActivity.class, null);
        click(home.findViewById(R.id.bt_map2));
        View helpYou = page(home, HelpYouFragment.class).getView();
        waitFor(() -> helpYou.findViewById(R.id.helpyou_bnzf).isShown(), told);
        // The label is read from the button itself, not from a fixed string. It must then match
        // both the quick screen's title and the help_urgent text of the listed row.
        String label = shown(home, R.id.helpyou_bnzf);
        QuickReleaseHelpYouActivity quick = go(helpYou.findViewById(R.id.helpyou_bnzf), home, QuickReleaseHelpYouActivity.class);
        assertEquals(label, shown(quick, R.id.share_title));
        type(quick, R.id.userdescribe, "小区地下车库有一个车位白天空闲");
        type(quick, R.id.user_cj, "10");
        click(quick.findViewById(R.id.urgent_release));
        waitFor(quick::isFinishing, told);
        // bt_map1 turns the pager to the HelpMeFragment page, the opposite list from the one the
        // help-me release appeared in.
        click(home.findViewById(R.id.bt_map1));
        View listed = row(page(home, HelpMeFragment.class).getView(), R.id.recyclerview, "小区地下车库有一个车位白天空闲");
        assertEquals(label, ((TextView) listed.findViewById(R.id.help_urgent)).getText().toString());
    }

    @Test
    public void aRevokedOrderEndsItsApplicationsMovesToClosedAndIsRepublishedEditedFromItsDetail() {
        UserInfo publisher = signIn("13800001401");
        standAt("120.1551", "30.2741");
        // publish(0) and publish(1) put one BOOKCASE order in each record list. Only the first is
        // revoked, so the final check can show that the other list is left as it was.
        String order = publish(0, "20");
        publish(1, "15");
        UserInfo neighbour = signIn("13800001402");
        // applyFor returns the receiving number that the neighbour uses later to reopen the
        // application.
        String receiving = applyFor(order);
        useSession(publisher);
        RecordFragmentActivity record = open(RecordFragmentActivity.class, null);
        View orders = page(record, TranHelpMeFragment.class).getView();
        View others = page(record, TranHelpYouFragment.class).getView();
        row(others, R.id.tran_recycler, BOOKCASE);
        ReleaseSuccessShowActivity open = go(row(orders, R.id.tran_recycler, BOOKCASE), record, ReleaseSuccessShowActivity.class);
        waitFor(() -> "已发布，等待申请".equals(shown(open, R.id.share_order_state_show)), told);
        // While the order is open, share_order_img_show revokes it. After the dialog's "确定", the
        // screen finishes with the "撤销成功!" toast.
        click(open.findViewById(R.id.share_order_img_show));
        tapInDialog("确定");
        waitFor(open::isFinishing, told);
        assertEquals("撤销成功!", ShadowToast.getTextOfLatestToast());
        useSession(neighbour);
        ApplyTranShowActivity applied = open(ApplyTranShowActivity.class,
                intent(ApplyTranShowActivity.class).putExtra("Bunndle_Apply_Receivenum", receiving));
        waitFor(() -> "对方已撤销".equals(shown(applied, R.id.share_order_state_show)), told);
        // For the neighbour, the same button now offers to delete the revoked application, and the
        // dialog's text is checked before confirming.
        click(applied.findViewById(R.id.share_order_img_show));
        assertTrue(texts(latestDialog()).contains("确定要删除吗？"));
        assertEquals("删除成功!", toastAfter(() -> tapInDialog("确定")));
        useSession(publisher);

        // tran_qx filters the publisher's list to the revoked orders, where BOOKCASE must now
        // appear with the state "已撤销".
        click(orders.findViewById(R.id.tran_qx));
        ReleaseSuccessShowActivity closed = go(row(orders, R.id.tran_recycler, BOOKCASE), record, ReleaseSuccessShowActivity.class);
        waitFor(() -> "已撤销".equals(shown(closed, R.id.share_order_state_show)), told);
        // From the revoked detail, the bottom button opens PublishActivity filled with the order's
        // description.
        PublishActivity edit = go(closed.findViewById(R.id.share_order_but_show), closed, PublishActivity.class);
        assertEquals(BOOKCASE, shown(edit, R.id.publish_description));
        type(edit, R.id.publish_description, BOOKCASE + "，有电梯");
        type(edit, R.id.publish_reward, "25");
        category(edit, "搬运");
        click(edit.findViewById(R.id.publish_release));
        tapInDialog("发布");
        waitFor(edit::isFinishing, told);
        // The edit screen's result code is handed to the detail screen by hand, since Robolectric
        // delivers no result on its own. The detail screen then reloads and shows the new state,
        // text and amount.
        shadowOf(closed).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        waitFor(() -> "已发布，等待申请".equals(shown(closed, R.id.share_order_state_show)), told);
        assertEquals(BOOKCASE + "，有电梯", shown(closed, R.id.order_show_content));
        assertEquals("￥25", shown(closed, R.id.order_show_money));
        // The edit is told to the list it was opened from: the other list keeps its order.
        assertNotNull(withText(others, BOOKCASE));
    }

    @Test
    public void anOrderIsCollectedReportedAndItsHowToApplyReadThenUncollectedFromTheCollection() {
        signIn("13800001501");
        standAt("120.1551", "30.2741");
        String order = publish(1, "15");
        signIn("13800001502");
        OrderDetailsIDActivity detail = open(OrderDetailsIDActivity.class, detailOf(order));
        waitFor(() -> "帮我详情".equals(shown(detail, R.id.share_title)), told);

        // share_right opens the how-to-apply dialog, and the test waits for its "知道了" button
        // before reading its text.
        click(detail.findViewById(R.id.share_right));
        waitFor(() -> withText(latestDialog(), "知道了") != null, told);
        assertTrue(texts(latestDialog()).toString().contains("等待发单人同意"));
        tapInDialog("知道了");
        click(detail.findViewById(R.id.order_jb));
        click(withText(latestDialog(), "欺诈骗钱"));
        // The report reason is picked inside the dialog before "举报" is tapped, and the toast
        // returned by toastAfter confirms the report.
        assertEquals("举报成功!", toastAfter(() -> tapInDialog("举报")));
        click(detail.findViewById(R.id.order_sz));
        assertEquals("收藏成功！", toastAfter(() -> tapInDialog("确定")));
        click(detail.findViewById(R.id.order_sz));
        // A second collect of the same order gives a different toast, so a duplicate collection is
        // refused.
        assertEquals("您已收藏过该订单", toastAfter(() -> tapInDialog("确定")));

        // With Jump_Quick_Key set to 1, the collection screen is expected to list the order
        // collected above.
        MyCollectionOrder collection = open(MyCollectionOrder.class, intent(MyCollectionOrder.class).putExtra("Jump_Quick_Key", 1));
        // A long press on the row asks whether to remove it from the collection.
        row(collection, R.id.recyclerview, BOOKCASE).performLongClick();
        assertEquals("已取消收藏", toastAfter(() -> tapInDialog("确定")));
        // With its only entry removed, the list shows its noData view and rowOf finds no BOOKCASE
        // row.
        waitFor(() -> collection.findViewById(R.id.noData).isShown(), told);
        assertNull(rowOf(collection.findViewById(R.id.recyclerview), BOOKCASE));
    }

    @Test
    public void aNeighbourAppliesForTwoWithoutAnAgreedAddressAndCancelsFromTheOrdersTab() {
        signIn("13800001601");
        standAt("120.1551", "30.2741");
        String order = publish(1, "20");
        signIn("13800001602");
        OrderDetailsIDActivity detail = open(OrderDetailsIDActivity.class, detailOf(order));
        waitFor(() -> shown(detail, R.id.order_description).length() > 0, told);
        SubmitOrderActivity submit = go(detail.findViewById(R.id.apply_order), detail, SubmitOrderActivity.class);
        // ivAdd raises the quantity from one to two, so for an order published at 20 the total is
        // 2 × 20 = 40.
        click(submit.findViewById(R.id.ivAdd));
        assertEquals("40", shown(submit, R.id.submit_Total));
        click(submit.findViewById(R.id.apply_order));
        // With no service address chosen yet, applying is refused with a toast and no screen is
        // started.
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        // address_no on the address screen sets "未约定地址" on the submit form, which then allows
        // applying.
        click(go(submit.findViewById(R.id.sub_rl_but), submit, OrderAddressShowActivity.class).findViewById(R.id.address_no));
        assertEquals("未约定地址", shown(submit, R.id.submit_dist));
        click(submit.findViewById(R.id.apply_order));
        ApplyTranShowActivity applied = await(submit, ApplyTranShowActivity.class);
        waitFor(() -> "已申请，待对方同意".equals(shown(applied, R.id.share_order_state_show)), told);

        RecordFragmentActivity record = open(RecordFragmentActivity.class, null);
        // btn_second turns the record pager to TranHelpYouFragment, where this account's
        // applications are listed.
        click(record.findViewById(R.id.btn_second));
        View orders = page(record, TranHelpYouFragment.class).getView();
        // tran_dty filters the list to applications that wait for the other side's agreement, and
        // the row is found by that state text.
        click(orders.findViewById(R.id.tran_dty));
        ApplyTranShowActivity mine = go(row(orders, R.id.tran_recycler, "已申请，待对方同意"), record, ApplyTranShowActivity.class);
        // "x2" and "40" are the quantity and total of the application made above, read back from
        // the server.
        waitFor(() -> "x2".equals(shown(mine, R.id.submit_num)), told);
        assertEquals("40", shown(mine, R.id.submit_Total));
        click(mine.findViewById(R.id.share_order_img_show));
        assertEquals("取消成功!", toastAfter(() -> tapInDialog("确定")));
        // Cancelling finishes the screen. Tapping the same filter again then reloads the list,
        // which shows the no-data text.
        assertTrue(mine.isFinishing());
        click(orders.findViewById(R.id.tran_dty));
        waitFor(() -> "暂无数据".equals(((TextView) orders.findViewById(R.id.noData)).getText().toString()), told);
    }

    @Test
    public void thePublisherAgreesWithAServiceAddressPaysAndThenEvaluatesAndComplains() {
        UserInfo publisher = signIn("13800001701");
        standAt("120.1551", "30.2741");
        String order = publish(0, "20");
        UserInfo neighbour = signIn("13800001702");
        String receiving = applyFor(order);
        useSession(publisher);
        deviceAt("30.2745,120.1560");

        RecordFragmentActivity record = open(RecordFragmentActivity.class, null);
        View orders = page(record, TranHelpMeFragment.class).getView();
        View published = row(orders, R.id.tran_recycler, BOOKCASE);
        // The publisher's row counts one application, the neighbour's.
        assertEquals("1", ((TextView) published.findViewById(R.id.tran_apply_num)).getText().toString());
        ApplyHelpListActivity applicants = go(published.findViewById(R.id.tran_apply), record, ApplyHelpListActivity.class);
        // The applicant's row is found by the neighbour's username.
        View applicant = row(applicants, R.id.apply_recycler, neighbour.getUsername());
        TranReceividSuccessShowActivity agree = go(applicant.findViewById(R.id.but_extend1), applicants,
                TranReceividSuccessShowActivity.class);
        waitFor(() -> "发送地址并同意".equals(shown(agree, R.id.share_order_but_show)), told);
        assertEquals("买售", shown(agree, R.id.tram_received_fl));
        click(agree.findViewById(R.id.share_order_but_show));
        // Agreeing needs a service address, so the first tap only shows a toast.
        assertEquals("请选择服务地址！", ShadowToast.getTextOfLatestToast());
        OrderAddressShowActivity addresses = go(agree.findViewById(R.id.sub_rl_but), agree, OrderAddressShowActivity.class);
        // new_address returns an address to the agree screen, and the wait ends once
        // sub_address_yes is shown there.
        click(addresses.findViewById(R.id.new_address));
        waitFor(() -> agree.findViewById(R.id.sub_address_yes).isShown(), told);
        TranSuccessPayActivity agreed = go(agree.findViewById(R.id.share_order_but_show), agree, TranSuccessPayActivity.class);
        waitFor(() -> "立即付款".equals(shown(agreed, R.id.share_order_but_show)), told);
        assertTrue(agreed.findViewById(R.id.sub_address_yes).isShown());
        // The pay screen receives "20" under Bunndle_OUT_TRADE_PAY, the reward that publish(0,
        // "20") set up.
        assertEquals("20", go(agreed.findViewById(R.id.share_order_but_show), agreed, OrderPayActivity.class)
                .getIntent().getStringExtra("Bunndle_OUT_TRADE_PAY"));

        // tran_dfk filters the list to agreed orders that wait for payment.
        click(orders.findViewById(R.id.tran_dfk));
        // Backing out of the payment screen unpaid leaves the order in the list.
        TranSuccessPayActivity unpaid = go(row(orders, R.id.tran_recycler, "对方已同意，正在为您服务"), record, TranSuccessPayActivity.class);
        waitFor(() -> "立即付款".equals(shown(unpaid, R.id.share_order_but_show)), told);
        OrderPayActivity pay = go(unpaid.findViewById(R.id.share_order_but_show), unpaid, OrderPayActivity.class);
        click(pay.findViewById(R.id.share_rl_back));
        // The pay screen's result is passed back by hand, in the same way as receiveResult in the
        // revoke test.
        returnResult(unpaid, pay);
        row(orders, R.id.tran_recycler, "对方已同意，正在为您服务");

        // billFor obtains a trade number, and markPaid marks it paid on the server without going
        // through a payment screen.
        server.markPaid(billFor(order, receiving), 1);
        // tran_dpj filters the list to paid orders that wait for an evaluation, and the paid
        // screen then names the pay method.
        click(orders.findViewById(R.id.tran_dpj));
        TranSuccessPayActivity paid = go(row(orders, R.id.tran_recycler, "已付款，待评价"), record, TranSuccessPayActivity.class);
        waitFor(() -> "支付宝支付".equals(shown(paid, R.id.tv_online)), told);
        EvaluateActivity evaluate = go(paid.findViewById(R.id.share_order_but_show), paid, EvaluateActivity.class);
        waitFor(() -> neighbour.getUsername().equals(shown(evaluate, R.id.user_username)), told);
        click(evaluate.findViewById(R.id.huaiGroupID));
        type(evaluate, R.id.evaluate_EditText, "迟到了一个小时");
        assertEquals("已评价！", toastAfter(() -> click(evaluate.findViewById(R.id.evaluate_Submit))));
        UserInfoActivity profile = go(paid.findViewById(R.id.ll_userinfo), paid, UserInfoActivity.class);
        // After this one evaluation, the neighbour's profile shows a good rate of 0%, so the
        // option clicked counts as not good.
        waitFor(() -> shown(profile, R.id.user_pj).endsWith("0%"), told);
        assertEquals("好评率：0%", shown(profile, R.id.user_pj));

        ComplaintDialogActivity complaint = go(paid.findViewById(R.id.share_right), paid, ComplaintDialogActivity.class);
        assertEquals(neighbour.getUsername(), shown(complaint, R.id.jf_name));
        type(complaint, R.id.dialog_username_EditText_id, "服务时态度很差");
        click(complaint.findViewById(R.id.dialog_logout_button_id));
        waitFor(() -> withText(latestDialog(), "投诉成功!我们已受理") != null, told);
        // A second complaint on the same trade is refused with a toast instead of the form.
        assertEquals("您已投诉过该交易", toastAfter(() -> click(paid.findViewById(R.id.share_right))));

        // The neighbour's complaint names the publisher.
        useSession(neighbour);
        Intent theirs = new Intent().putExtra("Bunndle_Order_Key", receiving);
        // The neighbour's side is opened by the receiving number under Bunndle_Order_Key.
        // share_right is waited for because the screen loads after it opens.
        TranSuccessPayActivity served = open(TranSuccessPayActivity.class, theirs);
        waitFor(() -> served.findViewById(R.id.share_right).isShown(), told);
        ComplaintDialogActivity back = go(served.findViewById(R.id.share_right), served, ComplaintDialogActivity.class);
        assertEquals(publisher.getUsername(), shown(back, R.id.jf_name));
        type(back, R.id.dialog_username_EditText_id, "地址写错了");
        click(back.findViewById(R.id.dialog_logout_button_id));
        waitFor(() -> withText(latestDialog(), "投诉成功!我们已受理") != null, told);
    }

    // ---- what the user does ----

    /** Picks the category in PublishActivity's grid once the grid is there. */
    private void category(PublishActivity form, String name) {
        // The grid fills after the screen opens, so the pick waits for a non-zero item count.
        AdapterView<?> categories = form.findViewById(R.id.publish_mGridView);
        waitFor(() -> categories.getCount() > 0, told);
        shadowOf(categories).clickFirstItemContainingText(name);
    }

    private static View popup() {
        // Returns the content of the most recent popup window, so the caller must have just opened
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static View latestDialog() {
        // Returns the root view of the latest dialog's window, so its texts and buttons can be
        // searched with withText and texts.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Does it and returns the toast that answers it. */
    private String toastAfter(Runnable action) {
        // Counting toasts before the action lets the wait end only on a new toast. Reading only
        // the latest toast could return one shown earlier.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown, told);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps a view that opens a screen, and opens it. */
    private <T extends Activity> T go(View view, Activity from, Class<T> screen) {
        // Clicks first, then waits on the screen that was passed in, not on the view's own
        // context.
        click(view);
        return await(from, screen);
    }

    /**
     * Waits for the screen (or its presenter's answer) to start the next screen and opens it; then
     * lets a second pass, as before a user's next tap (GlobalUtil drops a start within 500 ms).
     */
    private <T extends Activity> T await(Activity from, Class<T> screen) {
        // peekNextStartedActivity waits without taking the intent. getNextStartedActivity then
        // takes it, so the next await sees the intent started after it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, told);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A wrong target class fails here, before any screen is opened.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = open(screen, intent);
        // One second of looper time is more than the 500 ms window, so a tap made at once on the
        // opened screen is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return opened;
    }

    /** The intent of a screen, to which its caller's extras are added. */
    private static Intent intent(Class<? extends Activity> screen) {
        // An explicit intent built on the application context, so it can be opened without a
        // caller screen.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The intent the home lists' search header gives. */
    private static Intent searchFrom(int type) {
        // The HELP extra carries the fragment type that the search is limited to.
        return intent(SearchActivity.class).putExtra("HELP", type);
    }

    /** The intent ProjectTools.startOrderDetailsActivity gives (range "0": the screen works it out). */
    private static Intent detailOf(String order) {
        return intent(OrderDetailsIDActivity.class).putExtra("ORDERID", order).putExtra("RANGE", "0");
    }

    /** The view of that page of a pager screen. */
    private View row(Activity screen, int list, String text) {
        // Searches from the window's decor view, so any list on the screen can be found by its id.
        return row(screen.getWindow().getDecorView(), list, text);
    }

    /** The row of that list that shows the text, once it is there. */
    private View row(View root, int list, String text) {
        RecyclerView rows = root.findViewById(list);
        // waitFor retries rowOf until the text shows up, and rowOf is called once more to return
        // that row.
        waitFor(() -> rowOf(rows, text) != null, told);
        return rowOf(rows, text);
    }

    private static View rowOf(RecyclerView list, String text) {
        // Scrolling to the last position and idling lays out the end of the list, so a row just
        // added at the bottom is among the children. Only laid-out children are scanned.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        // Returns null instead of failing, so callers can poll with it or assert that a row is
        // gone.
        return null;
    }

    /** A photo on the device. */
    private static File picture(Activity screen) throws IOException {
        // The file has a fixed name in the screen's cache directory, so each call overwrites the
        // same file.
        File file = new File(screen.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 40 × 30 bitmap compressed as JPEG at quality 90 gives a real image file to
            // attach.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** The gallery that PictureSelector opened answers with that photo. */
    private static void pick(Activity screen, File photo) {
        // The picture-grid tap must have started an activity from the com.luck.picture package.
        // Taking that intent here keeps it from reaching a later await.
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().startsWith("com.luck.picture"));
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg"));
        // The selection goes straight to the result listener registered in PictureSelector's
        // config, which is the listener the form set up to receive picked media.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    // ---- state set up through the backend ----

    /** Applies for one, without an address, as SubmitOrderActivity sends it; returns the receiving. */
    /** The bill OrderPayActivity makes for the agreed receiving; returns its trade number. */
    private String billFor(String order, String receiving) {
        // The amount "20" matches an order published for 20. The order must be a decimal number
        // string, or Integer.parseInt throws NumberFormatException.
        return bill(presenter -> presenter.createMoney(MySharedPreferences.getUserId(), "20", Integer.parseInt(order), 1,
                "-1", "0", 1, receiving));
    }
}
