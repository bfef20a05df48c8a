/*
 * Hosts five assist sub-screens in one container and switches between them from a row of five text
 * tabs, highlighting the selected tab. The fragments are created in initEventAndData. showFragment
 * adds each one on first use and afterwards only hides and shows it, so switching tabs does not
 * recreate them. Two BottomBar badges are refreshed from the local database: one counts unread
 * system messages and the other counts stored notices. Opening the notice tab deletes all stored
 * notices and then recounts that badge.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragmentActivity;
import com.velteza.helpmehelpyou.bean.NoticeDB;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.db.DBHelper;
import com.velteza.helpmehelpyou.ui.fragment.assist.HaveFragment;
import com.velteza.helpmehelpyou.ui.fragment.assist.NewsFlashFragment;
import com.velteza.helpmehelpyou.ui.fragment.assist.NoticeFragment;
import com.velteza.helpmehelpyou.ui.fragment.assist.ShareFragment;
import com.velteza.helpmehelpyou.ui.fragment.assist.SysFragment;
import com.velteza.helpmehelpyou.ui.widget.BottomBar;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮扶
 */
public class AssistFragmentActivity extends BaseMvpFragmentActivity {

    @BindView(R.id.help_kx)
    TextView help_kx;
    @BindView(R.id.help_fx)
    TextView help_fx;
    @BindView(R.id.help_tz)
    TextView help_tz;
    @BindView(R.id.help_sysm)
    TextView help_sysm;
    @BindView(R.id.help_xtdh)
    TextView help_xtdh;
    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.fragment_chart_notice)
    BottomBar fragment_chart_notice;
    @BindView(R.id.fragment_notice_notice)
    BottomBar fragment_notice_notice;

    private FragmentManager fragmentManager;
    /**
     * Placeholder that gives the first hide call an object before any real fragment is shown;
     * afterwards it holds the fragment shown last.
     */
    private Fragment currentFragment = new Fragment();
    private List<Fragment> fragments = new ArrayList<>();

    private int currentIndex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assist;
    }

    @Override
    protected void initEventAndData() {
        initView();
        fragmentManager = getSupportFragmentManager();
        // The order of these adds fixes each fragment's index: 0 NewsFlash, 1 Share, 2 Have, 3
        // Notice, 4 Sys. methodOnClick and textColor use the same numbering.
        fragments.add(NewsFlashFragment.newInstance());
        fragments.add(ShareFragment.newInstance());
        fragments.add(HaveFragment.newInstance());
        fragments.add(NoticeFragment.newInstance());
        fragments.add(SysFragment.newInstance());
        showFragment();
        queryChartNum();
        queryNoticeDB();
    }

    private void showFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment not yet added is attached with its index as the tag, and one already added is
        // only shown; in both cases the previous fragment is hidden.
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.fragmentLayout, fragments.get(currentIndex), ""
                            + currentIndex);
        } else {
            transaction.hide(currentFragment).show(
                    fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        transaction.commit();
    }

    private void textColor(int index) {
        // All tabs are reset to black first, so only the tab for index gets bg1; an index outside
        // 0 to 4 leaves every tab black.
        help_kx.setTextColor(getResources().getColor(R.color.black));
        help_fx.setTextColor(getResources().getColor(R.color.black));
        help_sysm.setTextColor(getResources().getColor(R.color.black));
        help_tz.setTextColor(getResources().getColor(R.color.black));
        help_xtdh.setTextColor(getResources().getColor(R.color.black));
        if (index == 0) {
            help_kx.setTextColor(getResources().getColor(R.color.bg1));
        }
        if (index == 1) {
            help_fx.setTextColor(getResources().getColor(R.color.bg1));
        }
        if (index == 2) {
            help_sysm.setTextColor(getResources().getColor(R.color.bg1));
        }
        if (index == 3) {
            help_tz.setTextColor(getResources().getColor(R.color.bg1));
        }
        if (index == 4) {
            help_xtdh.setTextColor(getResources().getColor(R.color.bg1));
        }
    }

    @OnClick({R.id.help_kx, R.id.help_fx, R.id.help_tz, R.id.help_sysm, R.id.help_xtdh})
    public void methodOnClick(View view) {
        // Tab ids do not follow index order: help_tz opens index 3 and help_sysm opens index 2,
        // matching the fragments list.
        switch (view.getId()) {
            case R.id.help_kx:
                currentIndex = 0;
                break;
            case R.id.help_fx:
                currentIndex = 1;
                break;
            case R.id.help_tz:
                currentIndex = 3;
                // Opening the notice tab clears the stored notices and refreshes its badge before
                // the fragment is shown.
                delete();
                break;
            case R.id.help_sysm:
                currentIndex = 2;
                break;
            case R.id.help_xtdh:
                currentIndex = 4;
                break;
        }
        textColor(currentIndex);
        showFragment();
    }

    private void initView() {
        share_title.setText(R.string.hele_assist);
    }

    /**
     * 初始化数据
     */
    private void queryChartNum() {
        // 默认没有消息
        try {
            // The badge is first reset through deleteAll, add(0) and delete; a failure there is
            // only printed, so the counting step still runs.
            fragment_chart_notice.deleteAll();
            fragment_chart_notice.add(0);
            fragment_chart_notice.delete();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        int content_Object = ActivityDBCommon.getSysMsgInfoUnread(this).size();
        // A count of zero leaves the badge cleared; otherwise the number of unread system messages
        // is added to it.
        if (content_Object == 0) {
            fragment_chart_notice.deleteAll();
        } else {
            try {
                fragment_chart_notice.add(content_Object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化数据
     */
    private void queryNoticeDB() {
        // 默认没有消息
        try {
            fragment_notice_notice.deleteAll();
            fragment_notice_notice.add(0);
            fragment_notice_notice.delete();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Uses the same reset-then-count sequence as queryChartNum, but counts every stored
        // NoticeDB row instead of unread system messages.
        List<NoticeDB> iPushMsgInfos = ActivityDBCommon.getNoticeList(this);
        int content_Object = iPushMsgInfos.size();
        if (content_Object == 0) {
            fragment_notice_notice.deleteAll();
        } else {
            try {
                fragment_notice_notice.add(content_Object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_left})
    public void finish(View view) {
        // Calls the no-argument Activity.finish, not this method, because the signatures differ.
        finish();
    }

    private void delete() {
        try {
            // An empty WhereBuilder adds no condition, so the delete covers the whole NoticeDB
            // table; a DbException is printed and the badge is still recounted.
            DBHelper.getInstance(this).delete(NoticeDB.class, WhereBuilder.b());
        } catch (DbException e) {
            e.printStackTrace();
        }
        queryNoticeDB();
    }
}
