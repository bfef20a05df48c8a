/*
 * Shows the user's incoming friend requests and lets them accept one into a chosen group, refuse
 * it, open the applicant's profile, search for users, or scan a QR code. Setup attaches three
 * presenters, requests the list and calls ActivityDBCommon.upFrienddataRead; onNewIntent repeats
 * both. Accepting takes two steps: tapping agree stores the request id in friendId and asks for
 * the group list, then onGroupSuccess opens a picker whose choice sends flag "1" with the group.
 * Refusing sends flag "2" with an empty group, and each successful update reloads the list. Scan
 * results go to EventBusJsonTools, which calls back eventData to open a profile.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.bean.event.EventBusJsonTools;
import com.velteza.helpmehelpyou.bean.event.EventCallBack;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.FriendApplyContract;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.contract.UpdateFriendContract;
import com.velteza.helpmehelpyou.service.presenter.FriendApplyPresenter;
import com.velteza.helpmehelpyou.service.presenter.GroupPresenter;
import com.velteza.helpmehelpyou.service.presenter.UpdatefriendPresenter;
import com.velteza.helpmehelpyou.ui.adapter.FriendApplyAdapter;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.PermissionUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友列表
 */
public class FriendApplyActivity extends BaseMvpActivity implements EventCallBack
        , GroupContract.View, UpdateFriendContract.View, FriendApplyContract.View {

    public static final String TAG = FriendApplyActivity.class.getName();

    // 二维码扫描需要
    private static int REQUEST_CODE = 1;
    @BindView(R.id.mListView)
    ListView mListView;

    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.share_right)
    TextView share_right;

    /**
     * Created in initEventAndData and stopped in onDestroy.
     */
    private GroupPresenter groupPresenter;
    private UpdatefriendPresenter updatefriendPresenter;
    private FriendApplyPresenter friendApplyPresenter;

    //  好友申请编号
    private String friendId = null;
    // 对话框
    private PickDialog pickDialog;
    /**
     * Created on the first result and reused for later ones.
     */
    private FriendApplyAdapter mFriendApplyAdapter;

    /**
     * Bound to the back area; this overload just calls the no-argument finish.
     */
    @OnClick(R.id.share_rl_back)
    public void finish(View view) {
        finish();
    }

    @OnClick(R.id.friend_apply_search)
    public void applySearch(View view) {
        GlobalUtil.startActivity(this, SearchUserActivity.class);
    }

    @OnClick(R.id.share_right)
    public void CaptureActivity(View view) {
        // The scanner opens only after the permission check grants access; its result comes back
        // in onActivityResult under REQUEST_CODE.
        PermissionUtil.checkQRcodePermission(this, new PermissionUtil.CheckPermission() {
            @Override
            public void onPermissionGranted() {
                Intent intent = new Intent(FriendApplyActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showShort("权限被拒绝无法完成扫码");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_apply;
    }

    @Override
    protected void initEventAndData() {
        // All presenters are attached before queryApplyList, which uses friendApplyPresenter.
        groupPresenter = new GroupPresenter(this);
        groupPresenter.attachView(this);
        groupPresenter.initData();
        updatefriendPresenter = new UpdatefriendPresenter(this);
        updatefriendPresenter.attachView(this);
        updatefriendPresenter.initData();
        friendApplyPresenter = new FriendApplyPresenter(this);
        friendApplyPresenter.attachView(this);
        friendApplyPresenter.initData();

        queryApplyList();
        initView();

        ActivityDBCommon.upFrienddataRead(this);
    }

    private void initView() {
        share_right.setText(R.string.newfriend_scan);
        share_title.setText(R.string.newfriend_newfriend);
    }

    /**
     * 查询申请列表
     */
    private void queryApplyList() {
        friendApplyPresenter.friendApply(MySharedPreferences.getUserId());
    }

    /**
     * 接收到数据后显示方法
     *
     * @param result
     */
    protected void dataShow(final List<FriendApplyItem> result) {
        // The first call builds the adapter with the button listener and the row click, which
        // opens UserInfoActivity with the applicant's user id as a serializable "USERID" extra.
        if (mFriendApplyAdapter == null) {
            mFriendApplyAdapter = new FriendApplyAdapter(this, result, mListener);
            mListView.setAdapter(mFriendApplyAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("USERID", mFriendApplyAdapter.getItemData(position).getUserid());
                    GlobalUtil.startActivity(FriendApplyActivity.this, UserInfoActivity.class, bundle);
                }
            });
        }
        // Each result, including the first, goes through addItems and a data-set notification to
        // refresh the rows.
        mFriendApplyAdapter.addItems(result, true);
        mFriendApplyAdapter.notifyDataSetChanged();
    }


    /**
     * 更新好友状态，
     * <p>
     * applicationid, 是ID 好友申请编号
     * flag，           是状态， 1为同意，2为拒绝
     *
     * @param id
     * @param flag
     * @param friendgroupid
     */
    private void updateFriendStatus(String id, String flag, String friendgroupid) {
        // Passes the current user id, request id, flag and group; on success onUpdateFriendSuccess
        // reloads the list.
        updatefriendPresenter.updateFriend(MySharedPreferences.getUserId(), id, flag, friendgroupid);
    }

    private void getGroupList() {
        groupPresenter.group();
    }

    /**
     * 显示分组选择对话框
     */
    private void showDialog(final List<GroupListItem> mGroupListItem, final String applicationid) {
        // The dialog is shown first, and its list is filled 500 ms later on the main thread. The
        // picked item string is passed as the group argument, and applicationid is captured when
        // the dialog is built. onListItemClick and onCancel do nothing, so cancelling leaves the
        // request unchanged.
        pickDialog = new PickDialog(FriendApplyActivity.this,
                getString(R.string.title_g),
                new PickDialogListener() {
                    @Override
                    public void onItemClick(int position, String item) {
                        //   处理分组回调信息，等待添加好友回调的结果
                        updateFriendStatus(applicationid, "1", item);
                    }

                    @Override
                    public void onListItemClick(int position, String item) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        pickDialog.show();
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<String>();

                ArrayList<String> listid = new ArrayList<String>();

                // Group names and ids are built as parallel lists, so index i in both refers to
                // the same group.
                for (int i = 0; i < mGroupListItem.size(); i++) {
                    list.add(mGroupListItem.get(i).getGroupname());
                    listid.add(mGroupListItem.get(i).getId());
                }
                pickDialog.initListViewData(list, listid);
            }
        }, 500);
    }


    /**
     * 列表项按钮点击处理
     */
    private FriendApplyAdapter.MyClickListener mListener = new FriendApplyAdapter.MyClickListener() {
        @Override
        public void myOnClick(int position, View v) {
            // Dispatches on the id of the tapped child view inside the row.
            switch (v.getId()) {
                case R.id.friend_agree:
                    // friendId must be set before the group request, because onGroupSuccess shows
                    // the dialog only when it is non-empty. Nothing here resets it, so it keeps
                    // the last agreed id.
                    friendId = mFriendApplyAdapter.getItemData(position).getId();
                    getGroupList();
                    break;
                case R.id.friend_refuse:
                    // Refusing needs no group, so no dialog is shown and the group argument is
                    // empty.
                    updateFriendStatus(mFriendApplyAdapter.getItemData(position).getId(), "2", "");
                    break;
                case R.id.mImageView:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("USERID", mFriendApplyAdapter.getItemData(position).getUserid());
                    GlobalUtil.startActivity(FriendApplyActivity.this, UserInfoActivity.class, bundle);
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running activity receives a new intent, it marks data again and reloads the
        // list.
        ActivityDBCommon.upFrienddataRead(this);
        queryApplyList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE) {
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    EventBusJsonTools eventBusJsonTools = new EventBusJsonTools();
                    // This activity is passed as the callback, so parsed commands return through
                    // eventData.
                    eventBusJsonTools.setEventData(this, result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void eventData(int cmd, String userid) {
        // Commands 1 and 2 both open PhoneUserInfoActivity with the user id as a string "USERID"
        // extra; other commands are ignored.
        switch (cmd) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("USERID", userid);
                GlobalUtil.startActivity(this, PhoneUserInfoActivity.class, bundle);
                break;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("USERID", userid);
                GlobalUtil.startActivity(this, PhoneUserInfoActivity.class, bundle2);
                break;
        }
    }

    @Override
    public void onGroupSuccess(List<GroupListItem> groupListItem) {
        // A group list is used only after agree was tapped, since friendId starts as null.
        if (MyUtil.isNotEmpty(friendId)) {
            //  将返回的分组信息传回后调用
            showDialog(groupListItem, friendId);
        }
    }

    @Override
    public void onUpdateFriendSuccess() {
        //  处理好友申请成功后.刷新列表
        queryApplyList();
    }

    @Override
    public void onFriendApplySuccess(List<FriendApplyItem> friendApplyItem) {
        dataShow(friendApplyItem);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // All three presenters are stopped once the activity is destroyed.
        super.onDestroy();
        groupPresenter.onStop();
        updatefriendPresenter.onStop();
        friendApplyPresenter.onStop();
    }
}
