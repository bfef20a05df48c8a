/*
 * Shows another user's profile, selected by the "USERID" intent extra, with that user's
 * evaluations and actions for photo preview, adding as a neighbor, chat and money transfer.
 * initEventAndData creates and attaches four presenters. getIntentData then uses two of them to
 * request the profile and the evaluations, and their callbacks fill the views. The loaded UserInfo
 * in mUser gates every click. Adding a neighbor runs as a chain: group() → onGroupSuccess → pick
 * dialog → addFriend → onAddFriendSuccess. onDestroy stops all four presenters.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.bean.EvaluateData;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.contract.AddFriendContract;
import com.velteza.helpmehelpyou.service.contract.EvaluatContract;
import com.velteza.helpmehelpyou.service.contract.GroupContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.AddFriendPresenter;
import com.velteza.helpmehelpyou.service.presenter.EvaluatPresenter;
import com.velteza.helpmehelpyou.service.presenter.GroupPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.ui.activity.pay.PayFriendActivity;
import com.velteza.helpmehelpyou.ui.adapter.UserEvalue1Adapter;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity acts as the view for four contracts. Each presenter reports back through the
 * matching callback methods below.
 */
public class PhoneUserInfoActivity extends BaseMvpActivity implements UserInfoContract.View, GroupContract.View, EvaluatContract.View, AddFriendContract.View {
    private UserInfoPresenter userInfoPresenter;
    private GroupPresenter groupPresenter;
    private EvaluatPresenter evaluatPresenter;
    private AddFriendPresenter addFriendPresenter;

    /**
     * Holds the viewed user's id from the intent, and is null if the extra is absent. It is the id
     * sent in requests and compared with the user's own id when adding a neighbor.
     */
    private String userID = null;
    /**
     * Stays null until onUserInfoSuccess runs. While it is null, any bound click just closes the
     * page.
     */
    private UserInfo mUser = null;

    @BindView(R.id.user_photo)
    ImageView user_photo;
    @BindView(R.id.user_username)
    TextView user_username;
    @BindView(R.id.user_qm)
    TextView user_qm;
    @BindView(R.id.user_rz)
    TextView user_rz;
    @BindView(R.id.user_pj)
    TextView user_pj;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.user_recyclerview)
    XRecyclerView mRecyclerView;
    @BindView(R.id.buttom_ll)
    LinearLayout buttom_ll;
    /**
     * Created in initAdapter. onEvaluatSuccess fills it with evaluation rows.
     */
    private UserEvalue1Adapter mUserEvalue1Adapter = null;

    /**
     * Kept in a field because the delayed Runnable in showDialogD fills the same dialog after it
     * is shown.
     */
    private PickDialog pickDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must already be bound when initView runs, and the presenters from initEventAndData
        // must exist when getIntentData runs, because it calls two of them.
        super.onCreate(savedInstanceState);
        initView();
        getIntentData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initEventAndData() {
        // Each presenter is built, attached to this activity as its view, and initialized.
        // initAdapter runs last so the adapter exists before evaluation results are applied.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();
        groupPresenter = new GroupPresenter(this);
        groupPresenter.attachView(this);
        groupPresenter.initData();
        evaluatPresenter = new EvaluatPresenter(this);
        evaluatPresenter.attachView(this);
        evaluatPresenter.initData();
        addFriendPresenter = new AddFriendPresenter(this);
        addFriendPresenter.attachView(this);
        addFriendPresenter.initData();
        initAdapter();
    }

    //设置布局的title
    private void initView() {
        share_title.setText(R.string.user_details);
        share_right.setText(R.string.user_transfer_accounts);
    }

    private void getIntentData() {
        // If the extra is missing or empty, no request is sent. mUser then stays null, and any
        // click simply finishes the activity.
        userID = getIntent().getStringExtra("USERID");
        if (MyUtil.isNotEmpty(userID)) {
            userInfoPresenter.UserInfo(userID);
            evaluatPresenter.evaluat(userID);
        }
    }

    private void viewShow(UserInfo mUser) {
        String userPhone = MySharedPreferences.getUserPhone();//自己的电话
        String phone = mUser.getPhone();//对方的电话
        // The bottom bar is hidden when MyUtil.isTwoEmpty returns true for the user's own phone
        // and the other user's phone. Nothing in this class makes it visible again.
        if (MyUtil.isTwoEmpty(userPhone, phone)) {
            buttom_ll.setVisibility(View.GONE);
        }
        // toString is called on the username and signature, so both must be non-null here.
        user_username.setText(mUser.getUsername().toString());
        user_qm.setText(mUser.getSignature().toString());
        GlideUtil.loadImage("https://www.helpapp.example/" + mUser.getPhotourl(), user_photo);
        // The label depends only on whether the id card value is non-empty: a non-empty value
        // shows "certified", and an empty one shows "uncertified".
        if (MyUtil.isNotEmpty(mUser.getIdcard()))
            user_rz.setText(getString(R.string.app_certified));
        else
            user_rz.setText(getString(R.string.app_uncertified));
        user_pj.setText(mUser.getFavorablerate());
    }

    private void showImage(String mBitmapPath) {
        // The context must be set on the shared ImagePreview instance before start opens the
        // preview.
        ImagePreview.getInstance()
                .setContext(this)
                .setImage(mBitmapPath)
                .start();
    }

    /**
     * One handler serves all five buttons. Until user info has loaded, any click, including back,
     * closes the page. If the loaded user has no phone, chat and transfer clicks do nothing.
     */
    @OnClick({R.id.user_photo, R.id.but_send_message, R.id.user_addneighbors, R.id.share_rl_back, R.id.share_right})
    public void btnSendMessage(View view) {
        if (mUser == null) {
            finish();
            return;
        }
        String phone = mUser.getPhone();
        // If the other user has no phone, chat and transfer clicks return silently. Photo, back
        // and add-neighbor clicks still go through the switch.
        if (!MyUtil.isNotEmpty(phone)
                && (view.getId() == R.id.but_send_message || view.getId() == R.id.share_right)) return;
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.user_photo:
                if (MyUtil.isNotEmpty(mUser.getPhotourl()))
                    showImage("https://www.helpapp.example/" + mUser.getPhotourl());
                break;
            case R.id.user_addneighbors:
                // Adding oneself is refused with a toast. Otherwise this only requests the group
                // list, and the flow continues in onGroupSuccess.
                if (MySharedPreferences.getUserId().equals(userID)) {
                    ToastUtils.showShort("不能添加自己为邻居!");
                    return;
                }
                groupPresenter.group();
                break;
            case R.id.but_send_message:
                // The chat call receives the user's own nickname and photo URL, then the other
                // user's phone and username.
                String ecNumber = mUser.getUsername();
                String userPhotoUrl = "https://www.helpapp.example/" + MySharedPreferences.getUserPhotoUrl();
                String nickName = MySharedPreferences.getUserName();

                // The login check comes before the phone check, so a logged-out user is sent to
                // login instead of seeing the phone error.
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                if (MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), phone)) {
                    ToastUtils.showShort(getString(R.string.order_chart_err));
                    return;
                }
                if (!TextUtils.isEmpty(phone)) {
                    ProjectTools.startECChatActivity(this, nickName, userPhotoUrl, phone, ecNumber);
                } else {
                    Toast.makeText(PhoneUserInfoActivity.this, "获取参数失败！", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share_right:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(this);
                    return;
                }
                if (MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), phone)) {
                    ToastUtils.showShort(getString(R.string.order_chart_err_pay));
                    return;
                }
                // Only the other user's phone is passed to PayFriendActivity, under the key
                // "Bunndle_User_phone".
                Bundle mBundle = new Bundle();
                mBundle.putString("Bunndle_User_phone", phone);
                GlobalUtil.startActivity(this, PayFriendActivity.class, mBundle);
                break;
        }
    }

    private void addFriend(String groupId) {
        // The request carries the user's own id, the viewed user's id and the chosen group id.
        addFriendPresenter.addFriend(MySharedPreferences.getUserId(), userID, groupId);
    }

    /**
     * 讲选项填入到弹框中
     */
    private void showDialogD(List<GroupListItem> mGroupListItem) {
        // Of the three callbacks, only onItemClick acts. Its choice string goes to addFriend as
        // the group id.
        pickDialog = new PickDialog(this, getString(R.string.title_g), new PickDialogListener() {
            @Override
            public void onListItemClick(int pos, String choice) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onItemClick(int pos, String choice) {
                addFriend(choice);
            }
        });
        pickDialog.show();
        // The dialog is shown first, and its list is filled 500 ms later on the main thread. The
        // two lists are built in step, so index i of items (group name) and of choices (group id)
        // refer to the same group. An empty group list leaves the dialog with no options.
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> items = new ArrayList<>();
                ArrayList<String> choices = new ArrayList<>();
                for (int i = 0; i < mGroupListItem.size(); i++) {
                    items.add(mGroupListItem.get(i).getGroupname());
                    choices.add(mGroupListItem.get(i).getId());
                }
                pickDialog.initListViewData(items, choices);
            }
        }, 500L);
    }

    @Override
    public void onUserInfoSuccess(UserInfo mUserInfo) {
        // Storing the user here unlocks the click actions in btnSendMessage.
        mUser = mUserInfo;
        viewShow(mUserInfo);
    }

    @Override
    public void onGroupSuccess(List<GroupListItem> mGroupListItem) {
        showDialogD(mGroupListItem);
    }

    @Override
    public void onEvaluatSuccess(EvaluateData listData) {
        List<EvaluateData.EvListData> evaluate = listData.getData();
        // An empty result leaves the adapter unchanged and skips refreshComplete.
        if (evaluate.size() > 0) {
            mUserEvalue1Adapter.setListAll(evaluate);
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onAddFriendSuccess(int CODE, String msg) {
        // The code value is ignored, so the server message is shown whether or not the add
        // succeeded.
        ToastUtils.showShort(msg);
    }

    //接口请求失败
    @Override
    public void onError(String err) {
        // Any error reported through this callback closes the page, not only a failure to load the
        // profile.
        finish();
    }

    @Override
    public void onUserInfoError(String msg) {
        // The message is shown before the page closes, so a failed profile load is reported to the
        // user.
        ToastUtils.showShort(msg);
        finish();
    }

    private void initAdapter() {
        LinearLayoutManager milLayoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh and load-more are both off, so the list is filled once by
        // onEvaluatSuccess.
        milLayoutManager.setAutoMeasureEnabled(true);
        milLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(milLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mUserEvalue1Adapter = new UserEvalue1Adapter(this);
        mRecyclerView.setAdapter(mUserEvalue1Adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops each of the four presenters created in initEventAndData.
        userInfoPresenter.onStop();
        groupPresenter.onStop();
        evaluatPresenter.onStop();
        addFriendPresenter.onStop();
    }
}
