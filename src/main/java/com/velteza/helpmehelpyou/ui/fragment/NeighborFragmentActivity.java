/*
 * Hosts a two-page chat screen: a ViewPager holding a conversation list and a friend list, kept in
 * step with a bottom tab bar, plus a badge bar showing the stored friend count. On create, if the
 * chat SDK reports no earlier login but a phone number is saved, it logs in with that number and
 * shows a progress dialog until the SDK callback returns on the UI thread. initEventAndData marks
 * stored chat messages as read, builds the pages and fills the count, and onRestart refreshes the
 * count.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.EventLiveDataHolder;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragmentActivity;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.ui.activity.FriendApplyActivity;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.velteza.helpmehelpyou.ui.widget.MainBottomBar;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.hx.SharedPreferencesUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;

public class NeighborFragmentActivity extends BaseMvpFragmentActivity {
    private FragmentPagerAdapter fragmnetpageradapter = null;
    private ArrayList<Fragment> fragments = null;
    private MainBottomBar mMainBottomBar;
    private ProgressDialog mDialog;

    @BindView(R.id.packpage_vPager)
    ViewPager viewPager;
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.neighbor_char_num)
    BottomBar neighbor_char_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_neighbor_fragment;
    }

    @OnClick({R.id.share_rl_back})
    public void finishActivity(View view) {
        finish();
    }

    @OnClick({R.id.share_right})
    public void scanningActivity(View view) {
        GlobalUtil.startActivity(this, FriendApplyActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs in only when the SDK reports no earlier login and a saved phone number exists, and
        // the phone number is used as the chat user id.
        if (!EMClient.getInstance().isLoggedInBefore() && MyUtil.isNotEmpty(MySharedPreferences.getUserPhone())) {
            signIn(MySharedPreferences.getUserPhone());
        }
    }

    @Override
    protected void initEventAndData() {
        //将数据库中聊天表 未读消息都修改为已读
        ActivityDBCommon.upChatDBdataRead(this);
        initData();
    }

    // 初始化数据
    private void initData() {
        share_title.setText(getString(R.string.neighbor_neighbor));
        share_right.setText("添加");
        fragments = new ArrayList<>();
        fragments.add(new ConversationListFragment());
        fragments.add(new MyFriendFragment());
        initViewPager();
        queryFriendNum();
    }

    private void initViewPager() {
        // The adapter reads the fragments list on every call, so the list must be filled before
        // setAdapter. Page 0 is the conversation list and page 1 is the friend list.
        fragmnetpageradapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        viewPager.setAdapter(fragmnetpageradapter);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setCurrentItem(0);
        mMainBottomBar = (MainBottomBar) findViewById(R.id.bottom_tab_bar);
        // Tabs and pages stay in sync in both directions: tapping a tab moves the pager here, and
        // MyOnPageChangeListener selects the tab when the pager changes page.
        mMainBottomBar.setCallBack(new MainBottomBar.CallBack() {
            @Override
            public void call(int oldPosition, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        mMainBottomBar.setSelected(0);
    }

    private void signIn(String hxid) {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage("正在加载好友...");
        mDialog.show();
        // The user name and a password value are written to shared preferences before login
        // starts, whether or not the login later succeeds.
        SharedPreferencesUtils.setParam(this, "userName", hxid);
        SharedPreferencesUtils.setParam(this, "passWord", "<password>");
        // Both outcomes switch to the UI thread with runOnUiThread before touching the dialog or
        // showing a toast, because the SDK callback may run on another thread.
        EMClient.getInstance().login(hxid, "IM_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.d("EMClient 登录成功");
                        mDialog.dismiss();
                        // On success, a refreshContactList event is posted through
                        // EventLiveDataHolder so that listeners can reload contacts.
                        EventLiveDataHolder.getInstance().sendEvent("refreshContactList");
                    }
                });
            }

            @Override
            public void onProgress(int arg0, String arg1) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        LogUtil.d("EMClient 登录失败 Error code:" + code + ", message:" + message);
                        mDialog.dismiss();
                        ToastUtils.showShort("加载消息列表失败");
                    }
                });
            }
        });
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            mMainBottomBar.setSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        queryFriendNum();
    }

    @Override
    protected void onDestroy() {
        // The dialog exists only if signIn ran, so it is null-checked, and it is dismissed before
        // destroy so no window stays attached to the finished activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    //***********************框计数***************************
    private void queryFriendNum() {
        // Resets the badge bar through its own calls before the new count is shown. Any exception
        // is printed and ignored, so a failure here does not block the count below.
        try {
            //*********为防止数据库异常
            neighbor_char_num.deleteAll();
            neighbor_char_num.add(0);
            //清空数据防止一直叠加
            neighbor_char_num.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The count is the size of the friend list read from the local database. For example, 3
        // friends calls add(3), while 0 friends calls delete() instead.
        int sum = ActivityDBCommon.getFriendList(this).size();
        try {
            if (sum > 0) {
                neighbor_char_num.add(sum);
            } else {
                neighbor_char_num.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
