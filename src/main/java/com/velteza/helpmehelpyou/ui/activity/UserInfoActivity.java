/*
 * Shows a user's profile, loaded by the id in the USERID extra, with that user's evaluations in a
 * list, and offers chat, money transfer, photo preview and adding the user as a neighbor in one of
 * the viewer's groups. initEventAndData creates and attaches four presenters, whose results come
 * back through the View callbacks that fill the views or open the group picker. mUser stays null
 * until onUserInfoSuccess, and until then every bound click only closes the screen. Adding a
 * neighbor runs as a chain: group() loads the groups, onGroupSuccess opens the picker, the chosen
 * item calls addFriend, and onAddFriendSuccess shows the reply.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.annotation.SuppressLint;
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

public class UserInfoActivity extends BaseMvpActivity implements UserInfoContract.View,
        GroupContract.View, EvaluatContract.View, AddFriendContract.View{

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

    @BindView(R.id.user_recyclerview)
    XRecyclerView  mRecyclerView;

    @BindView(R.id.buttom_ll)
    LinearLayout buttom_ll;

    @BindView(R.id.share_right)
    TextView share_right;


    private UserInfoPresenter userInfoPresenter;
    private GroupPresenter groupPresenter;
    private EvaluatPresenter evaluatPresenter;
    private AddFriendPresenter addFriendPresenter;

    /**
     * Id of the profile shown, read from the intent. It is also the target of addFriend, and it is
     * compared with the logged-in id to block adding oneself.
     */
    private String userID = null;
    /**
     * Set only by onUserInfoSuccess. Null means the profile has not loaded, and btnSendMessage
     * then finishes the activity.
     */
    private UserInfo mUser = null;


    /**
     * Held in a field so that the delayed runnable in showDialogD can fill the dialog shown just
     * before it.
     */
    private PickDialog pickDialog;
    private UserEvalue1Adapter mUserEvalue1Adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView writes to share_title and share_right right after super.onCreate, so those
        // views must already be bound when it returns. getIntentData does nothing.
        initView();        getIntentData();
    }

    @Override
    protected void initEventAndData() {
        // Each presenter is created, attached to this view and initialised before any request is
        // sent; onDestroy stops all four.
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();

        groupPresenter =  new GroupPresenter(this);
        groupPresenter.attachView(this);
        groupPresenter.initData();

        evaluatPresenter = new EvaluatPresenter(this);
        evaluatPresenter.attachView(this);
        evaluatPresenter.initData();

        addFriendPresenter = new AddFriendPresenter(this);
        addFriendPresenter.attachView(this);
        addFriendPresenter.initData();

        // The adapter must exist before evaluat is called, because onEvaluatSuccess writes into
        // it.
        initAdapter();
        userID = getIntent().getStringExtra("USERID");
        // With a missing or empty USERID no request is sent, so mUser stays null and every click
        // closes the activity.
        if(MyUtil.isNotEmpty(userID)){
            userInfoPresenter.UserInfo(userID);
            evaluatPresenter.evaluat(userID);
        }
    }

    private void initView(){
        share_title.setText(R.string.user_details);
        share_right.setText(R.string.user_transfer_accounts);

    }

    private void getIntentData(){

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @SuppressLint("SetTextI18n")
    private void viewShow(UserInfo mUser){

        String userPhon = mUser.getPhone();
        // When MyUtil.isTwoEmpty holds for the stored phone and this profile's phone, the bottom
        // action bar is hidden. btnSendMessage runs the same test to refuse chat and transfer.
        if(MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), userPhon)){
            buttom_ll.setVisibility(View.GONE);
        }

        user_username.setText(mUser.getUsername());
        user_qm.setText(mUser.getSignature());
        // The profile's photo path is appended to the site root before loading.
        GlideUtil.loadUserPicImage("https://www.service.example/" + mUser.getPhotourl(), user_photo);
        // A non-empty id card value counts as certified; an empty or missing one shows the
        // uncertified label.
        if(MyUtil.isNotEmpty(mUser.getIdcard())){
            user_rz.setText(getString(R.string.app_certified));
        }else{
            user_rz.setText(getString(R.string.app_uncertified));
        }

        // The favorable rate is joined directly onto the localized label text, with no separator.
        user_pj.setText(getString(R.string.user_jq_eva) + mUser.getFavorablerate());

    }


    private void showImage(String planPref) {
        ImagePreview.getInstance().setContext(UserInfoActivity.this).setImage(planPref).start();
    }

    /**
     * Requests that the shown user be added, on behalf of the logged-in id, into the chosen group.
     */
    private void addFriend(String mGroupId){
        addFriendPresenter.addFriend(MySharedPreferences.getUserId(), userID, mGroupId);
    }

    /**
     * Shows the picker at once, then after 500 ms on the main thread fills it with group names and
     * ids. Both lists are built in the same loop, so index i in each refers to the same group. The
     * string that onItemClick hands back is passed to addFriend as the group id.
     */
    private void showDialogD(final List<GroupListItem> mGroupListItem){
        pickDialog = new PickDialog(this, getString(R.string.title_g),  new PickDialogListener(){
            @Override
            public void onItemClick(int position, String str) {
                addFriend(str);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onListItemClick(int position, String content) {

            }

        });
        pickDialog.show();
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> codes = new ArrayList<String>();
                ArrayList<String> cities = new ArrayList<String>();
                for (int i = 0; i < mGroupListItem.size(); i++) {
                    cities.add(mGroupListItem.get(i).getGroupname());
                    codes.add(mGroupListItem.get(i).getId());
                }
                pickDialog.initListViewData(cities, codes);
            }
        }, 500);
    }

    @Override
    public void onUserInfoSuccess(UserInfo mUserInfo) {
        // Stored before viewShow so that the click handlers can read the profile from then on.
        this.mUser = mUserInfo;
        viewShow(this.mUser);
    }

    @Override
    public void onUserInfoError(String msg) {

    }


    @Override
    public void onGroupSuccess(List<GroupListItem> mGroupListItem) {
        showDialogD(mGroupListItem);
    }

    @Override
    public void onError(String msg) {

    }


    @Override
    public void onEvaluatSuccess(EvaluateData mEvaluateData) {
        // An empty list leaves both the adapter and the refresh state untouched.
        List<EvaluateData.EvListData> mData = mEvaluateData.getData();
        if(mData.size() > 0){
            mUserEvalue1Adapter.setListAll(mData);
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * One handler serves five clickable views, told apart by id.
     */
    @OnClick({R.id.user_addneighbors, R.id.share_rl_back, R.id.user_photo, R.id.but_send_message,
    R.id.share_right})
    public void btnSendMessage(View view) {
        if(this.mUser == null){
            this.finish();
            return;
        }

        String userPhon = this.mUser.getPhone();
        // A profile without a phone ignores chat and transfer clicks.
        if(!MyUtil.isNotEmpty(userPhon)
                && (view.getId() == R.id.but_send_message || view.getId() == R.id.share_right))return;

        switch (view.getId()){
            case R.id.but_send_message:
                String extraMsg = this.mUser.getUsername();
                String extras = "https://www.service.example/" + MySharedPreferences.getUserPhotoUrl();
                String sysNimName = MySharedPreferences.getUserName();
                // When not logged in, GlobalUtil.isLogin is called and chat is not opened.
                if(!MySharedPreferences.getLoginState()){
                    GlobalUtil.isLogin(this);
                    return;
                }
                // Same isTwoEmpty test that hides the bottom bar; when it holds, an error toast is
                // shown instead of opening chat.
                if(MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), userPhon)){
                    ToastUtils.showShort(getString(R.string.order_chart_err));
                    return;
                }

                if(!TextUtils.isEmpty(userPhon) ){
                    // Passes the viewer's stored name and photo URL together with this profile's
                    // phone and username.
                    ProjectTools.startECChatActivity(UserInfoActivity.this, sysNimName, extras, userPhon, extraMsg);
                } else {
                    Toast.makeText(UserInfoActivity.this, "获取参数失败！", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.share_rl_back:
                this.finish();
                break;

            case R.id.user_photo:
                if(MyUtil.isNotEmpty(this.mUser.getPhotourl())){
                    showImage("https://www.service.example/" + this.mUser.getPhotourl());
                }
                break;

            case R.id.user_addneighbors:
                // Compares the stored login id with the USERID extra, so adding oneself is refused
                // with a toast before any group request is made.
                if(MySharedPreferences.getUserId().equals(userID)){
                    ToastUtils.showShort("不能添加自己为邻居!");
                    return;
                }

                // Only requests the groups; the picker opens later, from onGroupSuccess.
                groupPresenter.group();//添加
                break;
            case R.id.share_right:
                // Transfer goes through the same login and isTwoEmpty checks as chat, each with
                // its own toast.
                if(!MySharedPreferences.getLoginState()){
                    GlobalUtil.isLogin(this);
                    return;
                }
                if(MyUtil.isTwoEmpty(MySharedPreferences.getUserPhone(), userPhon)){
                    ToastUtils.showShort(getString(R.string.order_chart_err_pay));
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("Bunndle_User_phone", this.mUser.getToken());
                GlobalUtil.startActivity(UserInfoActivity.this, PayFriendActivity.class, bundle);
                break;
        }
    }

    private void initAdapter(){
        // A vertical list with pull-to-refresh and load-more turned off; its data arrives in one
        // batch through onEvaluatSuccess.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setAutoMeasureEnabled(true);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mUserEvalue1Adapter = new UserEvalue1Adapter(this);
        mRecyclerView.setAdapter(mUserEvalue1Adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initEventAndData having created all four presenters before the activity is
        // destroyed.
        userInfoPresenter.onStop();

        groupPresenter.onStop();

        evaluatPresenter.onStop();

        addFriendPresenter.onStop();
    }


    @Override
    public void onAddFriendSuccess(int code, String msg) {
        // Shows the server's message as it is, whatever the code.
        ToastUtils.showShort(msg);
    }


}
