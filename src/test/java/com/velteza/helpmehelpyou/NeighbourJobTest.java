/*
 * Exercises the neighbour features with several accounts in one Robolectric process. These cover
 * chatting from a profile and the conversation list, finding a user by phone, sending, agreeing to
 * and refusing requests, moving and deleting friends, and the QR codes for adding or paying a
 * neighbour. Accounts switch by signing in, by useSession, or by restoring a saved session map.
 * The chat client is signed out before and after each test. Requests can be set up directly
 * through the presenters, and the helpers below find views, fire listeners and idle the main
 * looper in the order the screens need.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.AddFriendContract;
import com.velteza.helpmehelpyou.service.contract.FriendApplyContract;
import com.velteza.helpmehelpyou.service.contract.UpdateFriendContract;
import com.velteza.helpmehelpyou.service.presenter.AddFriendPresenter;
import com.velteza.helpmehelpyou.service.presenter.FriendApplyPresenter;
import com.velteza.helpmehelpyou.service.presenter.UpdatefriendPresenter;
import com.velteza.helpmehelpyou.ui.activity.AddFriendsDialogActivity;
import com.velteza.helpmehelpyou.ui.activity.ECChatActivity;
import com.velteza.helpmehelpyou.ui.activity.FriendApplyActivity;
import com.velteza.helpmehelpyou.ui.activity.LoginActivity;
import com.velteza.helpmehelpyou.ui.activity.MyQRCodeActivity;
import com.velteza.helpmehelpyou.ui.activity.PersonalInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.ScanActivity;
import com.velteza.helpmehelpyou.ui.activity.SearchUserActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.PayFriendActivity;
import com.velteza.helpmehelpyou.ui.fragment.ConversationListFragment;
import com.velteza.helpmehelpyou.ui.fragment.MyFriendFragment;
import com.velteza.helpmehelpyou.ui.fragment.NeighborFragmentActivity;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The neighbour jobs and the QR scan, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourJobTest extends WithScreens {

    /**
     * Runs both before and after each test, so no test starts with, or leaves behind, a signed-in
     * chat user.
     */
    @Before
    @After
    public void signOutOfChat() {
        // The chat client's sign-in is static in its stand-in and would outlive a test.
        EMClient.getInstance().logout(true);
    }

    @Test
    public void aMessageSentFromAProfileIsListedNewestFirstInTheOthersConversationsAndOpensTheChat() {
        // Cid and then Ann sign in on screen, each session is kept, and Ann messages Cid. A third
        // phone then messages Ann, so Ann's list ends up with two conversations.
        Map<String, ?> cid = signInOnScreen("13700000013");
        Map<String, ?> ann = signInOnScreen("13700000011");
        chatFromProfile((String) cid.get("user_id"), "明天一起去买菜吗");
        signInOnScreen("13700000012");
        ECChatActivity sent = chatFromProfile((String) ann.get("user_id"), "你好，我是楼下的邻居");
        assertEquals(Collections.singletonList("你好，我是楼下的邻居"), texts(chatView(sent).getMessageListView()));

        // Ann's phone, whose chat client was signed out: the neighbour screen signs it in again.
        backTo(ann);
        NeighborFragmentActivity neighbours = open(NeighborFragmentActivity.class, null);
        // Idling lets the screen sign the chat client in again and fill its pages before the list
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView conversations = recycler(page(neighbours, ConversationListFragment.class).getView());
        // rowTexts keeps the first and last text of each row. The newer chat reads as the sender
        // with an unread count of 1 and the received message. The older one reads as Cid with
        // Ann's own message and no count.
        assertEquals(Arrays.asList("13700000012 (1)", "你好，我是楼下的邻居", "13700000013", "明天一起去买菜吗"),
                rowTexts(conversations));

        // Tapping the top row opens that chat, titled with the other party's phone number.
        click(conversations.getChildAt(0));
        ECChatActivity chat = next(neighbours, ECChatActivity.class);
        assertEquals("13700000012", ((TextView) chat.findViewById(R.id.share_title)).getText().toString());
        assertEquals(Collections.singletonList("你好，我是楼下的邻居"), texts(chatView(chat).getMessageListView()));
    }

    @Test
    public void aNeighbourFoundByPhoneAndAskedIntoAGroupAgreesAndEachSeesTheOtherAsFriend() {
        UserInfo ann = signIn("13700000021");
        UserInfo carl = signIn("13700000023");
        // Bob signs in last, so his is the current session while he searches.
        UserInfo bob = signIn("13700000022");
        FriendApplyActivity requests = open(FriendApplyActivity.class, null);
        click(requests.findViewById(R.id.friend_apply_search));
        SearchUserActivity search = next(requests, SearchUserActivity.class);
        ListView found = search.findViewById(R.id.mListView);
        // Carl is searched first, so Ann's result must replace a row that is already there. The
        // wait therefore checks the first row's name, not just that rows exist.
        for (UserInfo each : Arrays.asList(carl, ann)) {
            ((EditText) search.findViewById(R.id.et_search)).setText(each.getPhone());
            click(search.findViewById(R.id.find_user));
            waitFor(() -> found.getChildCount() > 0 && each.getUsername().equals(text(found.getChildAt(0), R.id.name)), told);
        }
        shadowOf(found).clickFirstItemContainingText(ann.getUsername());
        UserInfoActivity profile = next(search, UserInfoActivity.class);
        waitFor(() -> ann.getUsername().contentEquals(((TextView) profile.findViewById(R.id.user_username)).getText()), told);
        click(profile.findViewById(R.id.user_addneighbors));
        // Adding asks for a group, and picking 朋友 sends the request, which a toast confirms.
        assertEquals("好友申请已发送", toastOf(() -> pick("朋友")));

        // Ann's requests list is opened under her own session.
        useSession(ann);
        ListView asked = requestsTo(ann);
        assertEquals(bob.getUsername(), text(asked.getChildAt(0), R.id.friend_name));
        click(asked.getChildAt(0).findViewById(R.id.friend_agree));
        pick("邻居");
        // Ann agrees into 邻居, and the row's status text turns to 已同意.
        waitFor(() -> "已同意".equals(text(asked.getChildAt(0), R.id.friend_txt)), told);

        // Each side sees the other under the group they chose: Ann put Bob in 邻居, and Bob put Ann
        // in 朋友.
        assertEquals(Arrays.asList("邻居 " + bob.getUsername()), friendsOf(ann));
        assertEquals(Arrays.asList("朋友 " + ann.getUsername()), friendsOf(bob));
    }

    @Test
    public void aFriendMovedToAnotherGroupThenDeletedLeavesBothFriendLists() {
        UserInfo ann = signIn("13700000031");
        UserInfo bob = signIn("13700000032");
        // The friendship is set up through the presenters, with Bob asking and Ann agreeing, so
        // this test goes straight to Ann's friend list.
        agree(ann, askToBefriend(bob, ann));
        NeighborFragmentActivity neighbours = neighbours(ann);
        ExpandableListView list = friendList(neighbours);

        // The long press opens a menu dialog, and its 修改分组 entry leads to the group picker.
        longPress(list, bob.getUsername());
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改分组"));
        pick("家人");
        // The list must show Bob only under 家人, so an entry left in the old group also fails.
        waitFor(() -> shownFriends(list).equals(Collections.singletonList("家人 " + bob.getUsername())), told);

        longPress(list, bob.getUsername());
        // Deleting from the same menu is confirmed by the toast 删除成功！.
        assertEquals("删除成功！", toastOf(() -> click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除好友"))));
        waitFor(() -> shownFriends(list).isEmpty(), told);
        // Bob's list is read on a freshly opened screen under his own session, which shows that
        // the deletion removed the friendship on both sides.
        assertEquals(Collections.emptyList(), friendsOf(bob));
    }

    @Test
    public void aRefusedRequestShowsRefusedAndMakesNoFriends() {
        UserInfo ann = signIn("13700000041");
        UserInfo bob = signIn("13700000042");
        askToBefriend(bob, ann);
        useSession(ann);
        ListView asked = requestsTo(ann);
        // Refusing turns the row's status to 已拒绝, and Ann's friend list must stay empty.
        click(asked.getChildAt(0).findViewById(R.id.friend_refuse));
        waitFor(() -> "已拒绝".equals(text(asked.getChildAt(0), R.id.friend_txt)), told);
        assertEquals(Collections.emptyList(), friendsOf(ann));
    }

    @Test
    public void searchingAMalformedOrUnknownPhoneTellsWhy() {
        signIn("13700000051");
        SearchUserActivity search = open(SearchUserActivity.class, null);
        EditText phone = search.findViewById(R.id.et_search);
        phone.setText("1370000");
        click(search.findViewById(R.id.find_user));
        // The seven-digit number's toast is read right after the click, so it is shown during the
        // click itself. The eleven-digit unregistered number's answer goes through toastOf.
        assertEquals("请输入正确手机格式!", ShadowToast.getTextOfLatestToast());
        phone.setText("13700000059");
        assertEquals("该手机号还未注册", toastOf(() -> click(search.findViewById(R.id.find_user))));
    }

    @Test
    public void scanningMyNeighbourQrCodeAsksMeAsFriendInThePickedGroup() throws IOException {
        UserInfo ann = signIn("13700000061");
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        click(info.findViewById(R.id.user_qr_code));
        // Ann's code is taken as the bitmap her QR screen displays.
        Bitmap code = qrCode(next(info, MyQRCodeActivity.class));

        UserInfo bob = signIn("13700000062");
        // Bob scans it under his own session, which leads to the add-friend dialog screen, and the
        // test waits until it shows Ann's name.
        AddFriendsDialogActivity add = scan(code, AddFriendsDialogActivity.class);
        waitFor(() -> ann.getUsername().contentEquals(((TextView) add.findViewById(R.id.user_name)).getText()), told);
        click(add.findViewById(R.id.button_submit));
        // Picking 同事 sends the request and closes the dialog screen.
        assertEquals("邻居申请已发送，等待对方同意", toastOf(() -> pick("同事")));
        assertTrue(add.isFinishing());

        useSession(ann);
        // Ann's requests list then shows Bob's request on top.
        assertEquals(bob.getUsername(), text(requestsTo(ann).getChildAt(0), R.id.friend_name));
    }

    @Test
    public void scanningAPaymentCodeOpensTheTransferToItsOwner() throws IOException {
        UserInfo ann = signIn("13700000071");
        MyQRCodeActivity mine = open(MyQRCodeActivity.class, null);
        click(mine.findViewById(R.id.scan_pay));
        // Switching to the pay code changes the caption to 扫一扫，向我付款.
        assertEquals("扫一扫，向我付款", ((TextView) mine.findViewById(R.id.scan_textshow)).getText().toString());
        Bitmap code = qrCode(mine);

        signIn("13700000072");
        // Scanning the pay code leads to the transfer screen, which must name Ann as the payee.
        PayFriendActivity pay = scan(code, PayFriendActivity.class);
        waitFor(() -> ann.getUsername().contentEquals(((TextView) pay.findViewById(R.id.user_username)).getText()), told);
    }

    // ---- the chat ----

    /** Signs in on LoginActivity on a phone of its own, which makes and signs in the chat account too; returns the phone's session. */
    private Map<String, ?> signInOnScreen(String phone) {
        // Signing the chat client out first lets the login sign it in as this phone, and the later
        // wait checks that the chat's current user equals the phone.
        EMClient.getInstance().logout(true);
        LoginActivity login = open(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.login_input_tel_et)).setText(phone);
        click(login.findViewById(R.id.login_request_code_btn));
        // The SMS code is read from the test server once it has recorded one for this phone.
        waitFor(() -> server.lastSmsCode(phone) != null, told);
        ((EditText) login.findViewById(R.id.login_input_code_et)).setText(server.lastSmsCode(phone));
        // The agreement box must be ticked, or the commit does not sign in.
        click(login.findViewById(R.id.cb_agree));
        click(login.findViewById(R.id.login_commit_btn));
        waitFor(() -> login.isFinishing() && phone.equals(EMClient.getInstance().getCurrentUser()), told);
        // A copy of the USER preferences as the login left them, so backTo can later restore this
        // phone's session.
        return new HashMap<>(RuntimeEnvironment.getApplication().getSharedPreferences("USER", Context.MODE_PRIVATE).getAll());
    }

    /** Back on that user's phone, its chat client signed out meanwhile (as by a sign-in elsewhere). */
    private static void backTo(Map<String, ?> session) {
        EMClient.getInstance().logout(true);
        // Each stored key is written back through MySharedPreferences, and keys missing from the
        // snapshot keep whatever value they have.
        for (Map.Entry<String, ?> entry : session.entrySet()) {
            MySharedPreferences.put(entry.getKey(), entry.getValue());
        }
    }

    /** Opens that user's profile, taps "send message" and sends the text in the chat it opens. */
    private ECChatActivity chatFromProfile(String userId, String text) {
        // The profile is opened by user id through the USERID extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("USERID", userId);
        UserInfoActivity profile = open(UserInfoActivity.class, intent);
        TextView name = profile.findViewById(R.id.user_username);
        // The profile must have loaded a name, because the chat's title is then checked against
        // it.
        waitFor(() -> name.getText().length() > 0, told);
        click(profile.findViewById(R.id.but_send_message));
        ECChatActivity chat = next(profile, ECChatActivity.class);
        assertEquals(name.getText().toString(), ((TextView) chat.findViewById(R.id.share_title)).getText().toString());
        chatView(chat).getInputView().setText(text);
        click(chatView(chat).getSendView());
        return chat;
    }

    private static EaseChatFragment chatView(ECChatActivity chat) {
        // The chat screen's fragment sits in chat_container, and its input, send button and
        // message list are used directly.
        return (EaseChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.chat_container);
    }

    /**
     * Searches depth first in child order and returns the first RecyclerView found, or null when
     * the tree has none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts each row of a list shows, top to bottom; the time column left out. */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = texts(list.getChildAt(i));
            // Only the two ends of each row are kept. For example, a row showing a name with its
            // count, a time and a message adds the name and the message.
            texts.add(row.get(0));
            texts.add(row.get(row.size() - 1));
        }
        return texts;
    }

    // ---- friends ----

    /** Taps the group of that name in the group picker once its list is filled (500 ms after it shows). */
    private void pick(String group) {
        // The picker must be the latest dialog before its list is looked up.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PickDialog, told);
        // A full second of looper time, twice the fill delay, passes before the list is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        shadowOf(groups).clickFirstItemContainingText(group);
        // Idling runs the pick's callback and starts any request it makes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** FriendApplyActivity for that user, once its list of requests is there. */
    private ListView requestsTo(UserInfo user) {
        // Opens under the current session, so callers switch with useSession first, and the wait
        // requires at least one request to be listed.
        ListView list = open(FriendApplyActivity.class, null).findViewById(R.id.mListView);
        waitFor(() -> list.getChildCount() > 0, told);
        return list;
    }

    private NeighborFragmentActivity neighbours(UserInfo user) {
        useSession(user);
        return open(NeighborFragmentActivity.class, null);
    }

    /** Taps the friends tab of the neighbour screen and waits for its list. */
    private ExpandableListView friendList(NeighborFragmentActivity neighbours) {
        // The friends page is the second tab in the bottom bar.
        click(((ViewGroup) neighbours.findViewById(R.id.bottom_tab_bar)).getChildAt(1));
        ExpandableListView list = page(neighbours, MyFriendFragment.class).getView().findViewById(R.id.mListView);
        // The adapter is set only once the friends have loaded.
        waitFor(() -> list.getExpandableListAdapter() != null, told);
        return list;
    }

    /** "group friend" for each friend the list shows, every group opened. */
    private static List<String> shownFriends(ExpandableListView list) {
        // Every group is expanded and the looper idled, so each friend row is laid out before the
        // rows are read.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        List<String> friends = new ArrayList<>();
        String group = null;
        // The rows come flat: a header sets the current group, and each friend row after it is
        // labelled with that group. For example, a 家人 header followed by one friend gives "家人
        // name". Only rows that are laid out are seen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.group_name) != null) {
                group = text(row, R.id.group_name);
            } else {
                friends.add(group + " " + text(row, R.id.item_name));
            }
        }
        return friends;
    }

    private List<String> friendsOf(UserInfo user) {
        return shownFriends(friendList(neighbours(user)));
    }

    /** A long press on the friend of that name, as the list view reports one. */
    private static void longPress(ExpandableListView list, String name) {
        // Expands every group first, so the friend's row can be found.
        shownFriends(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.item_name) != null && name.equals(text(row, R.id.item_name))) {
                // The child index counts from the first visible row, so adding
                // getFirstVisiblePosition gives the adapter position.
                int position = list.getFirstVisiblePosition() + i;
                // Calls the long-click listener directly with that position and its id, as the
                // list would, instead of simulating a touch.
                list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no laid-out row carries that name.
        throw new AssertionError(name + " not shown");
    }

    /** The asker's request into the group 朋友, as UserInfoActivity sends it; returns its id. */
    private String askToBefriend(UserInfo asker, UserInfo answerer) {
        useSession(asker);
        AddFriendPresenter add = new AddFriendPresenter(screen);
        add.attachView(new AddFriendContract.View() {
            public void onAddFriendSuccess(int code, String msg) { tell("onAddFriendSuccess", msg); }
            public void onError(String msg) { tell("onError", msg); }
        });
        add.initData();
        // The request is sent under the asker's session and awaited until success is reported.
        ask(() -> add.addFriend(asker.getId(), answerer.getId(), "2"), "onAddFriendSuccess");
        useSession(answerer);
        FriendApplyPresenter requests = new FriendApplyPresenter(screen);
        requests.attachView(new FriendApplyContract.View() {
            public void onFriendApplySuccess(List<FriendApplyItem> list) { tell("onFriendApplySuccess", list); }
            public void onError(String msg) { tell("onError", msg); }
        });
        requests.initData();
        // Under the answerer's session, the first listed request is taken, so the answerer should
        // have only this one.
        List<FriendApplyItem> list = ask(() -> requests.friendApply(answerer.getId()), "onFriendApplySuccess");
        return list.get(0).getId();
    }

    /** The answerer agrees into the group 邻居, as FriendApplyActivity sends it. */
    private void agree(UserInfo answerer, String request) {
        useSession(answerer);
        UpdatefriendPresenter agree = new UpdatefriendPresenter(screen);
        agree.attachView(new UpdateFriendContract.View() {
            public void onUpdateFriendSuccess() { tell("onUpdateFriendSuccess", true); }
            public void onError(String msg) { tell("onError", msg); }
        });
        agree.initData();
        // The update is sent under the answerer's session and awaited until success is reported.
        ask(() -> agree.updateFriend(answerer.getId(), request, "1", "1"), "onUpdateFriendSuccess");
    }

    // ---- the QR code ----

    private static Bitmap qrCode(ScanActivity screen) {
        // The code is read as the bitmap the screen displays, so the image's drawable must be a
        // BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.scan_qr_code)).getDrawable()).getBitmap();
    }

    /**
     * Opens the scan screen, taps 扫一扫 with the camera allowed and pointed at that picture, hands
     * the capture screen's answer back, and opens the screen the scan screen starts.
     */
    private <T extends Activity> T scan(Bitmap picture, Class<T> then) throws IOException {
        // The picture is set and the camera permission granted before the scan button is tapped,
        // so the capture screen opens with both in place.
        cameraSees(picture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity scan = open(ScanActivity.class, null);
        click(scan.findViewById(R.id.scan_scan));
        // The started intent is taken from the shadow and used both to open CaptureActivity and to
        // deliver its result.
        Intent toCamera = shadowOf(scan).getNextStartedActivity();
        CaptureActivity camera = open(CaptureActivity.class, toCamera);
        shadowOf(Looper.getMainLooper()).idle();
        // The capture screen must have decoded the picture and finished by itself.
        assertTrue(camera.isFinishing());
        // The capture's result code and intent are handed back to the scan screen, which then
        // starts the screen that the code leads to.
        shadowOf(scan).receiveResult(toCamera, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return next(scan, then);
    }
}
