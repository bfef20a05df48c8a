/*
 * Shows a full-screen dialog-style screen for sending a friend request to the user whose phone
 * number arrives in the intent extra "Bunndle_User_phone". On creation it attaches three
 * presenters and asks the user-info presenter for that user. onUserInfoSuccess stores the result
 * in mUserInfo and fills in the name and photo. Tapping submit fetches the current user's groups,
 * shows a PickDialog, fills it half a second later, and a pick sends the friend request for that
 * group. A request result, a presenter error or a failed user lookup shows a toast and closes the
 * screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.AddFriendContract;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.AddFriendPresenter;
import com.velteza.helpmehelpyou.service.presenter.GroupPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsDialogActivity extends Activity implements AddFriendContract.View, GroupContract.View, UserInfoContract.View{

    @Override
    public void onAddFriendSuccess(int code, String message) {
        // A code equal to CON_STATE_YES toasts the yi_apply string, and any other code toasts the
        // server message instead; both paths close the screen.
        if (code == ConstantConfig.CON_STATE_YES) {
            ToastUtils.showShort(getResources().getString(R.string.yi_apply));
            finish();
        }else{
            ToastUtils.showShort(message);
            finish();
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
        finish();
    }

    /**
     * Submit does not send the request directly: it first fetches the groups so the user can
     * choose one in the pick dialog.
     */
    @OnClick({R.id.button_submit,R.id.ic_cha})
    public void onClickMethod(View view) {
        switch (view.getId()) {
            case R.id.ic_cha:
                finish();
                break;
            case R.id.button_submit:
                getGroupList();
                break;default:break;
        }
    }

    private GroupPresenter groupPresenter;
    private PickDialog pickDialog;
    private AddFriendPresenter addFriendPresenter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Stays null until onUserInfoSuccess runs; addFriend checks it, so a group picked before the
     * lookup returns sends nothing.
     */
    private UserInfo mUserInfo = null;

    @BindView(R.id.user_name)
    TextView user_name;

    @BindView(R.id.user_photo)
    ImageView user_photo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dialog_add_friend);
        // Binding has to follow setContentView so that the bound views already exist in the
        // layout.
        ButterKnife.bind(this);
        addFriendPresenter = new AddFriendPresenter(this);
        addFriendPresenter.attachView(this);
        addFriendPresenter.initData();
        groupPresenter = new GroupPresenter(this);
        groupPresenter.attachView(this);
        groupPresenter.initData();
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();
        // The lookup is asynchronous, so the name and photo stay empty until onUserInfoSuccess is
        // called.
        queryUserinfoByPhone(getIntent().getStringExtra("Bunndle_User_phone"));
    }

    private void queryUserinfoByPhone(String phone) {
        // The signed-in user's id from preferences is sent along with the phone number being
        // looked up.
        userInfoPresenter.tokenUserInfo(MySharedPreferences.getUserId(),phone);
    }

    private void showView(UserInfo info) {
        /**
         * 图片处理
         */
        String url = "https://www.helpserver.example/" + info.getPhotourl();
        // The photo path returned for the user is appended to the fixed server prefix above before
        // Glide loads it.
        GlideUtil.loadImage(url,user_photo);
        user_name.setText(info.getUsername());
    }

    private void getGroupList() {
        groupPresenter.group();
    }

    @Override
    public void onGroupSuccess(List<GroupListItem> mGroupListItem) {
        showDialogD(mGroupListItem);
    }

    /**
     * The dialog is shown empty right away, and its list is filled on the main thread 500 ms
     * later.
     */
    private void showDialogD(final List<GroupListItem> mGroupListItem) {
        pickDialog = new PickDialog(this, getString(R.string.title_g), new PickDialogListener() {
            @Override
            public void onItemClick(int position, String str) {
                addFriend(str);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onListItemClick(int position, String itemConetn) {

            }
        });
        pickDialog.show();
        /**
         * listView加载数据
         */
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> list = new ArrayList<String>();
                ArrayList<String> list_id = new ArrayList<String>();
                // Both lists are built in the same order, so index i in the names matches index i
                // in the ids; for example, two groups give two names and two ids in matching
                // positions.
                for (int i = 0; i < mGroupListItem.size(); i++) {
                    list.add(mGroupListItem.get(i).getGroupname());
                    list_id.add(mGroupListItem.get(i).getId());
                }
                pickDialog.initListViewData(list,list_id);
            }
        },500);
    }

    private void addFriend(String group_id) {
        if (mUserInfo == null) {
            return;
        }
        // Sends the signed-in user's id, the looked-up user's id and the string the dialog
        // reported for the chosen item as the group id.
        addFriendPresenter.addFriend(MySharedPreferences.getUserId(),mUserInfo.getId(),group_id);
    }

    @Override
    public void onUserInfoSuccess(UserInfo info) {
        mUserInfo = info;
        showView(info);
    }

    @Override
    public void onUserInfoError(String message) {
        ToastUtils.showShort(message);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each presenter is stopped before the activity itself is torn down.
        addFriendPresenter.onStop();
        groupPresenter.onStop();
        userInfoPresenter.onStop();
        super.onDestroy();
    }
}
