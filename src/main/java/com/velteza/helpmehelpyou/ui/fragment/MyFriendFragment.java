/*
 * Shows the user's friends as an expandable list grouped by friend group, with a badge giving the
 * number of locally stored friends. Tapping a friend starts a chat; long-pressing one opens a
 * dialog to move them to another group or delete them. FriendOperationPresenter loads the friend
 * list (answered in onFriendGroupSuccess), moves friends and deletes them; GroupPresenter supplies
 * group names for the move picker through onGroupSuccess. The long-pressed friend is kept in
 * mFriendid until the move or delete request reads it, and a successful move or delete reloads the
 * list.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragment;
import com.velteza.helpmehelpyou.bean.FriendGrouping;
import com.velteza.helpmehelpyou.bean.FriendUserInfo;
import com.velteza.helpmehelpyou.bean.db.FriendDB;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.FriendOperationContract;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.presenter.FriendOperationPresenter;
import com.velteza.helpmehelpyou.service.presenter.GroupPresenter;
import com.velteza.helpmehelpyou.ui.activity.FriendApplyActivity;
import com.velteza.helpmehelpyou.ui.adapter.ExpandFriendAdapter;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.velteza.helpmehelpyou.ui.widget.ComDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MyFriendFragment extends BaseMvpFragment implements
        ExpandableListView.OnChildClickListener, GroupContract.View, FriendOperationContract.View {

    @BindView(R.id.mListView)
    ExpandableListView mListView;
    @BindView(R.id.neighbor_numBar)
    BottomBar neighbor_numBar;

    /**
     * Null until the first friend list arrives; the tap and long-press handlers read children from
     * it.
     */
    private ExpandFriendAdapter mAdapter = null;
    private PickDialog pickDialog;
    /**
     * Set by each long press and read later by the move and delete requests, so a newer long press
     * replaces the friend they act on.
     */
    private String mFriendid = null;

    GroupPresenter groupPresenter;
    FriendOperationPresenter friendOperationPresenter;

    public MyFriendFragment() {
    }

    @OnClick(R.id.neighbor_search)
    public void neighbor_search(View view) {
        // The search button opens FriendApplyActivity.
        GlobalUtil.startActivity(getActivity(), FriendApplyActivity.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // Both presenters get this view attached before any request, so their callbacks land here;
        // the friend list request in getModifyUserInfo is sent last.
        groupPresenter = new GroupPresenter(getActivity());
        groupPresenter.attachView(this);
        groupPresenter.initData();
        friendOperationPresenter = new FriendOperationPresenter(getActivity());
        friendOperationPresenter.attachView(this);
        friendOperationPresenter.initData();

        initView();
        queryFriendNum();
        getModifyUserInfo();

    }

    /**
     * 邻粉
     */
    private void queryFriendNum() {
        // Resets the badge to 0 first; failures from the bar are printed and otherwise ignored.
        try {
            neighbor_numBar.deleteAll();
            neighbor_numBar.add(0);
            neighbor_numBar.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count comes from the local friend table; with 5 stored friends the badge is cleared
        // and set to 5, and with none it is only cleared.
        List<FriendDB> queryItem = ActivityDBCommon.getFriendList(getActivity());
        if (queryItem.size() > 0) {
            try {
                neighbor_numBar.delete();
                neighbor_numBar.deleteAll();
                neighbor_numBar.add(queryItem.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            neighbor_numBar.delete();
            neighbor_numBar.deleteAll();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myfriend;
    }

    private void initView() {
        //去除分割线
        mListView.setDivider(null);
        mListView.setOnChildClickListener(this);
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only child rows pass this id test, so long-pressing a group header returns false
                // and falls through to the default handling.
                if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    ExpandableListView listView = (ExpandableListView) parent;
                    // Turns the flat row position into group and child indexes: with group 0
                    // expanded holding 2 friends, flat row 4 is group 1, child 0.
                    long packedPos = listView.getExpandableListPosition(position);
                    int groupPosition = ExpandableListView.getPackedPositionGroup(packedPos);
                    int childPosition = ExpandableListView.getPackedPositionChild(packedPos);
                    FriendUserInfo friendInfo = mAdapter.getChild(groupPosition, childPosition);
                    mFriendid = friendInfo.getId();
                    // The dialog opens only when the friend has a non-empty id; either way the
                    // long press is consumed by returning true.
                    if (MyUtil.isNotEmpty(mFriendid)) {
                        showCommomFriendDialog();
                    } else {
                        ToastUtils.showShort("获取参数失败！");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void showCommomFriendDialog() {

        ComDialog.OnCloseListener onclick = new ComDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int which) {

                // Choice 2 fetches the groups, and the picker opens when they arrive; choice 3
                // deletes the stored friend; any other value just closes the dialog, which is
                // dismissed in every case.
                if (which == 2) {
                    getGroupList();
                } else if (which == 3) {
                    deleteFriend(mFriendid);
                }

                dialog.dismiss();
            }

        };
        new ComDialog(getActivity(), R.style.CommomDialog, onclick).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 聊天
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos,
                                int childPos, long id) {
        // Taps reach this method only for friend rows, since it handles child clicks.
        FriendUserInfo userInfo = mAdapter.getChild(groupPos, childPos);
        // A missing phone is turned into an empty string, so the emptiness check below catches
        // it as well as an empty phone.
        String masterPhone = userInfo.getFriendinfo().getPhone() == null ? "" : userInfo.getFriendinfo().getPhone();
        // String.valueOf turns a null username into the text "null".
        String masterUserName = String.valueOf(userInfo.getFriendinfo().getUsername());

        // The sender's photo address is the stored photo path appended to a fixed base address.
        String clientMasterPhotoUrl = "https://www.photos.example/" + MySharedPreferences.getUserPhotoUrl();
        String clientMasterName = MySharedPreferences.getUserName();

        //屏蔽和自己聊天
        if (masterPhone.equals(MySharedPreferences.getUserPhone())) {
            ToastUtils.showShort(getResources().getString(R.string.Cant_chat_with_yourself));
        } else {
            if (!TextUtils.isEmpty(masterPhone)) {
                ProjectTools.startECChatActivity(getActivity(), clientMasterName, clientMasterPhotoUrl, masterPhone, masterUserName);
            } else
                Toast.makeText(getActivity(), "获取参数失败！", Toast.LENGTH_LONG).show();
        }

        // True consumes the tap in every branch.
        return true;
    }

    /**
     * 获取好友列表
     */
    private void getModifyUserInfo() {
        // The result reaches onFriendGroupSuccess, which redraws the list.
        friendOperationPresenter.friendList(MySharedPreferences.getUserId());
    }

    /**
     * 展示处理
     */

    private void isShowAdapter(List<FriendGrouping> mFriendInfo) {
        // The adapter is built only once; setData and notifyDataSetChanged then run on every
        // result, including the first.
        if (mAdapter == null) {
            mAdapter = new ExpandFriendAdapter(getActivity(), mFriendInfo);
            mListView.setAdapter(mAdapter);
        }
        mAdapter.setData(mFriendInfo);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 获取分组列表
     */

    private void getGroupList() {
        groupPresenter.group();
    }

    /**
     * 弹出对话框
     */

    private void showDialog(final List<GroupListItem> mGroupListItem) {
        // Picking a group moves the stored friend by sending the group's name, not its id; the
        // other two callbacks do nothing.
        pickDialog = new PickDialog(getActivity(), getString(
                R.string.title_g), new PickDialogListener() {
            @Override
            public void onItemClick(int position, String mGroupName) {
                updateFriendGroup(mGroupName);
            }

            @Override
            public void onListItemClick(int position, String mGroupName) {

            }

            @Override
            public void onCancel() {

            }
        });
        pickDialog.show();

        // The picker list is filled half a second after the dialog is shown; names and ids go into
        // parallel lists with matching indexes.
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> group = new ArrayList<String>();
                ArrayList<String> groupId = new ArrayList<String>();
                for (int i = 0; i < mGroupListItem.size(); i++) {
                    group.add(mGroupListItem.get(i).getGroupname());
                    groupId.add(mGroupListItem.get(i).getId());
                }
                pickDialog.initListViewData(group, groupId);
            }
        }, 500);
    }

    /**
     * 修改好友分组
     */
    private void updateFriendGroup(String mGroupName) {
        // Uses mFriendid from the most recent long press.
        friendOperationPresenter.updateFriendGroup(MySharedPreferences.getUserId(), mFriendid, mGroupName);
    }

    /**
     * 删除好友
     */
    private void deleteFriend(String mGroupId) {
        // The dialog passes mFriendid here, which is sent with the user's id.
        friendOperationPresenter.deleteFriend(MySharedPreferences.getUserId(), mGroupId);
    }

    @Override
    public void onDestroy() {
        // Both presenters are stopped before super.onDestroy.
        groupPresenter.onStop();
        friendOperationPresenter.onStop();
        super.onDestroy();
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onGroupSuccess(List<GroupListItem> list) {
        showDialog(list);
    }

    @Override
    public void onUpdateFriendSuccess() {
        // A successful move reloads the friend list so the friend shows under the new group.
        getModifyUserInfo();
    }

    @Override
    public void onDeleteFriendSuccess() {
        // After a delete the list is fetched again; the badge is not recounted here.
        ToastUtils.showShort("删除成功！");
        getModifyUserInfo();
    }

    @Override
    public void onFriendGroupSuccess(List<FriendGrouping> list) {
        // Each friend list result replaces the adapter data.
        isShowAdapter(list);
    }
}
