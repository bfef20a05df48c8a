/*
 * Drives the address and friend presenters against the server that WithBackend starts. Each
 * presenter gets an anonymous view that records its callbacks through tell, and ask waits for the
 * named callback. The address test adds, edits and deletes one address, listing the user's
 * addresses after each step. The friend test signs in two users and sends a request from one. It
 * then switches the stored session to the other user, who lists the request and agrees to it, and
 * finally checks both friend lists. Each presenter here gets attachView and then initData before
 * its request. The session in MySharedPreferences decides whose data the list calls read.
 */
package com.velteza.helpmehelpyou.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.bean.FriendGrouping;
import com.velteza.helpmehelpyou.bean.FriendUserInfo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.AddFriendContract;
import com.velteza.helpmehelpyou.service.contract.AddressInfoListContract;
import com.velteza.helpmehelpyou.service.contract.DeleteAddressContract;
import com.velteza.helpmehelpyou.service.contract.EditAddressContract;
import com.velteza.helpmehelpyou.service.contract.FriendApplyContract;
import com.velteza.helpmehelpyou.service.contract.FriendOperationContract;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.service.contract.UpdateFriendContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The address book and friend requests. */
@RunWith(RobolectricTestRunner.class)
public class AddressAndFriendTest extends WithBackend {

    @Test
    public void anAddedAddressIsListedThenEditedThenDeleted() {
        // signIn also stores the session, and the code and user id are read back from it the way
        // the screens read them.
        signIn("13600000001");
        String code = MySharedPreferences.getUserCode();
        String userId = MySharedPreferences.getUserId();
        // NewAddressActivity
        NewAddressPresenter add = new NewAddressPresenter(screen);
        add.attachView(new NewAddressContract.View() {
            public void onNewAddressSuccess() { tell("onNewAddressSuccess", true); }
            public void onAddTemporarySuccess(AddressInfo addressInfo) { tell("onAddTemporarySuccess", addressInfo); }
            public void onAddTemporaryError(String errorMsg) { tell("onAddTemporaryError", errorMsg); }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        add.initData();
        // Every field goes as a plain-text RequestBody through text, the empty one included; the
        // last argument is passed as null. The step only completes once onNewAddressSuccess is
        // told.
        ask(() -> add.newAddress(text(code), text(userId), text("王芳"), text("13600000001"), text("文一西路8号"),
                text("120.1551"), text("30.2741"), text("幸福小区"), text("3幢201"), text("0"), text(""),
                text("浙江省"), text("杭州市"), null), "onNewAddressSuccess");
        // onlyAddress asserts that exactly one type 0 address is listed, so this user's first
        // address must be the only one.
        AddressInfo added = onlyAddress();
        // Joining the two fields into one string makes a failure show both values at once.
        assertEquals("王芳 3幢201", added.getConsignee() + " " + added.getHousenum());

        // EditAddressActivity, opened from the list with that address
        EditAddressPresenter edit = new EditAddressPresenter(screen);
        edit.attachView(new EditAddressContract.View() {
            public void onEditAddressSuccess() { tell("onEditAddressSuccess", true); }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        edit.initData();
        // The edit resends the listed entry's address, coordinates and poi unchanged and alters
        // only the contact number and house number. The check below can then see that the id
        // stayed the same and that both fields changed.
        ask(() -> edit.editAddress(text(code), text(userId), text(added.getId()), text("王芳"), text("13600000009"),
                text(added.getAddress()), text(added.getLongitude()), text(added.getLatitude()), text(added.getPoi()),
                text("5幢302"), text("0"), text("0"), null), "onEditAddressSuccess");
        AddressInfo edited = onlyAddress();
        // The same id, with still only one entry listed, means the address was edited in place
        // rather than added again.
        assertEquals(added.getId() + " 13600000009 5幢302", edited.getId() + " " + edited.getContact() + " " + edited.getHousenum());

        // AddressManagementActivity
        DelAddressPresenter delete = new DelAddressPresenter(screen);
        delete.attachView(new DeleteAddressContract.View() {
            public void onDelAddressSuccess() { tell("onDelAddressSuccess", true); }
            public void onDelAddressError(String errorMsg) { tell("onDelAddressError", errorMsg); }
        });
        delete.initData();
        // Unlike add and edit, delAddress takes plain strings rather than RequestBody parts.
        ask(() -> delete.delAddress(userId, added.getId()), "onDelAddressSuccess");
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void aFriendRequestAgreedPutsEachInTheOthersFriendList() {
        // Each signIn stores its user's session, so the second sign-in leaves the session on me,
        // who sends the request.
        UserInfo other = signIn("13600000002");
        UserInfo me = signIn("13600000003");
        // SearchUserActivity finds the other by phone; UserInfoActivity asks in a group picked from the list
        PhoneInfoPresenter search = new PhoneInfoPresenter(screen);
        search.attachView(new UserInfoContract.View() {
            public void onUserInfoSuccess(UserInfo userInfo) { tell("onUserInfoSuccess", userInfo); }
            public void onUserInfoError(String str) { tell("onUserInfoError", str); }
        });
        search.initData();
        // The other user is looked up by phone number, and the id of the returned UserInfo is the
        // one the request targets.
        UserInfo found = ask(() -> search.UserInfo(other.getPhone()), "onUserInfoSuccess");
        List<GroupListItem> groups = groups();
        AddFriendPresenter request = new AddFriendPresenter(screen);
        request.attachView(new AddFriendContract.View() {
            public void onAddFriendSuccess(int flag, String msg) { tell("onAddFriendSuccess", flag); }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        request.initData();
        // The request files the other user under the second listed group, so the server must
        // return at least two groups. The flag the view gets is expected to be 100000.
        assertEquals(100000, (int) ask(() -> request.addFriend(me.getId(), found.getId(), groups.get(1).getId()),
                "onAddFriendSuccess"));

        // FriendApplyActivity: the other agrees, picking a group
        useSession(other);
        FriendApplyPresenter applies = new FriendApplyPresenter(screen);
        applies.attachView(new FriendApplyContract.View() {
            public void onFriendApplySuccess(List<FriendApplyItem> friendApplyList) { tell("onFriendApplySuccess", friendApplyList); }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        applies.initData();
        // The first pending request for the other user must come from me and carry status 0 before
        // any agreement.
        List<FriendApplyItem> waiting = ask(() -> applies.friendApply(other.getId()), "onFriendApplySuccess");
        assertEquals(me.getId() + " 0", waiting.get(0).getUserid() + " " + waiting.get(0).getStatus());
        UpdatefriendPresenter agree = new UpdatefriendPresenter(screen);
        agree.attachView(new UpdateFriendContract.View() {
            public void onUpdateFriendSuccess() { tell("onUpdateFriendSuccess", true); }
            public void onError(String str) { tell("onError", str); }
        });
        agree.initData();
        // The request is answered with "1" and me is filed under the first group. groups() runs
        // again here under the other user's session.
        ask(() -> agree.updateFriend(other.getId(), waiting.get(0).getId(), "1", groups().get(0).getId()),
                "onUpdateFriendSuccess");

        // friendsOf flattens every group, so the group each one was filed under doesn't matter.
        // Each user must see exactly the other as the single friend.
        assertEquals(Collections.singletonList(me.getId()), friendsOf(other));
        useSession(me);
        assertEquals(Collections.singletonList(other.getId()), friendsOf(me));
    }

    /** The own addresses as AddressManagementActivity lists them (type 0). */
    private List<AddressInfo> addresses() {
        // Only the type 0 list is awaited; the Sz callbacks are recorded but never waited for.
        AddressInfoListPresenter presenter = new AddressInfoListPresenter(screen);
        presenter.attachView(new AddressInfoListContract.View() {
            public void onAddressInfoListSuccess(List<AddressInfo> list) { tell("onAddressInfoListSuccess", list); }
            public void onAddressInfoListError(String errorMsg) { tell("onAddressInfoListError", errorMsg); }
            public void onAddressInfoListSzSuccess(List<AddressInfo> list) { tell("onAddressInfoListSzSuccess", list); }
            public void onAddressInfoListSzError(String errorMsg) { tell("onAddressInfoListSzError", errorMsg); }
        });
        presenter.initData();
        // The user id comes from the current session, so this lists the signed-in user's
        // addresses.
        return ask(() -> presenter.addressInfoList(MySharedPreferences.getUserId(), 0), "onAddressInfoListSuccess");
    }

    /**
     * Fails the test unless exactly one address is listed, then returns that address.
     */
    private AddressInfo onlyAddress() {
        List<AddressInfo> list = addresses();
        assertEquals(1, list.size());
        return list.get(0);
    }

    private List<GroupListItem> groups() {
        GroupPresenter presenter = new GroupPresenter(screen);
        presenter.attachView(new GroupContract.View() {
            public void onGroupSuccess(List<GroupListItem> group) { tell("onGroupSuccess", group); }
            public void onError(String str) { tell("onError", str); }
        });
        presenter.initData();
        // group takes no ids, so which groups come back is up to the presenter and the current
        // session.
        return ask(presenter::group, "onGroupSuccess");
    }

    /** The friends' user ids in MyFriendFragment's list, all groups. */
    private List<String> friendsOf(UserInfo user) {
        FriendOperationPresenter presenter = new FriendOperationPresenter(screen);
        presenter.attachView(new FriendOperationContract.View() {
            public void onFriendGroupSuccess(List<FriendGrouping> friendGrouping) { tell("onFriendGroupSuccess", friendGrouping); }
            public void onError(String str) { tell("onError", str); }
            public void onDeleteFriendSuccess() { tell("onDeleteFriendSuccess", true); }
            public void onUpdateFriendSuccess() { tell("onUpdateFriendSuccess", true); }
        });
        presenter.initData();
        // The friends come back grouped; the loops below flatten them in group order into one list
        // of user ids.
        List<FriendGrouping> grouping = ask(() -> presenter.friendList(user.getId()), "onFriendGroupSuccess");
        List<String> ids = new ArrayList<>();
        for (FriendGrouping group : grouping) {
            for (FriendUserInfo friend : group.getList()) {
                ids.add(friend.getFriendinfo().getId());
            }
        }
        return ids;
    }
}
