/*
 * Hosts four child activities as tabs of a TabHost, with four radio buttons serving as the tab
 * bar. The start tab comes from a state string in the launching intent, matched by suffix. Tabs 1
 * to 3 need a login, and a logged-out tap hands off to GlobalUtil.isLogin while the buttons are
 * restored to the current tab. A static field holds the live instance from onCreate until
 * onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TabHost;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.db.ActivityDBCommon;
import com.velteza.helpmehelpyou.ui.fragment.AssistFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.NeighborFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.RecordFragmentActivity;
import com.velteza.helpmehelpyou.ui.fragment.SetFragmentActivity;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

/**
 * Main Menu Activity
 */
public class BottomMenuActivity extends TabActivity {

    private static final String MAIN_SCAN_FRAGMENT_ACTIVITY = "NoticeBulletinFragment";
    private static final String MAIN_NEIGHBOR_FRAGMENT_ACTIVITY = "NeighborFragmentActivity";
    private static final String MAIN_RECORD_FRAGMENT_ACTIVITY = "RecordFragmentActivity";
    private static final String MAIN_SETUP_FRAGMENT_ACTIVITY = "SetFragmentActivity";

    /**
     * Radio buttons 0, 1, 3 and 4 map to tab indexes 0, 1, 2 and 3; there is no radio_button2.
     */
    @BindView(R.id.radio_button0)
    RadioButton mRadioButton0;
    @BindView(R.id.radio_button1)
    RadioButton mRadioButton1;
    @BindView(R.id.radio_button3)
    RadioButton mRadioButton3;
    @BindView(R.id.radio_button4)
    RadioButton mRadioButton4;


    private TabHost mTabHost;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    public static BottomMenuActivity bottomMenuActivity = null;


    private String STATE = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomMenuActivity = this;
        // requestWindowFeature must come before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_bottom_menu);
        // Views are bound after setContentView, so the radio buttons exist before setupViews uses
        // them.
        ButterKnife.bind(this);
        getIntentData();
        setupViews();
    }


    private void getIntentData() {
        // The launching intent must carry extras holding Bunndle_MainActivity_STATE, because
        // initTabContent calls endsWith on this value.
        STATE = getIntent().getExtras().getString("Bunndle_MainActivity_STATE");
    }

    private void setupViews() {
        mTabHost = getTabHost();
        initTabContent();
    }

    /**
     * Tabs are added in a fixed order, so the index passed to setCurrentTab matches it. The state
     * string is matched by suffix; for example "MainNeighbor" selects tab 1. With no match, the
     * host keeps its initial tab and no radio button is checked.
     */
    protected void initTabContent() {
        addTab(MAIN_SCAN_FRAGMENT_ACTIVITY, AssistFragmentActivity.class);
        addTab(MAIN_NEIGHBOR_FRAGMENT_ACTIVITY, NeighborFragmentActivity.class);
        addTab(MAIN_RECORD_FRAGMENT_ACTIVITY, RecordFragmentActivity.class);
        addTab(MAIN_SETUP_FRAGMENT_ACTIVITY, SetFragmentActivity.class);
        if (STATE.endsWith("NoticeBulletin")) {
            mTabHost.setCurrentTab(0);
            mRadioButton0.setChecked(true);
        } else if (STATE.endsWith("Neighbor")) {
            mTabHost.setCurrentTab(1);
            mRadioButton1.setChecked(true);
        } else if (STATE.endsWith("Record")) {
            mTabHost.setCurrentTab(2);
            mRadioButton3.setChecked(true);
            // Opening on the Record tab also calls ActivityDBCommon.upOrderdataRead.
            ActivityDBCommon.upOrderdataRead(this);
        } else if (STATE.endsWith("Set")) {
            mTabHost.setCurrentTab(3);
            mRadioButton4.setChecked(true);
        }
    }

    /**
     * The label serves both as the tab tag and as the indicator text, and the intent starts the
     * child activity inside the tab.
     */
    private void addTab(String labelId, Class<?> content) {
        Intent intent = new Intent(this, content);
        TabHost.TabSpec spec = mTabHost.newTabSpec(labelId);

        spec.setIndicator(labelId);

        spec.setContent(intent);
        mTabHost.addTab(spec);
    }

    @OnClick({
            R.id.tab_rb_group_fb, R.id.radio_button0, R.id.radio_button1,
            R.id.radio_button3, R.id.radio_button4})
    public void methodOnClick(View view) {
        switch (view.getId()) {
            case R.id.tab_rb_group_fb:
                finish();
                break;
            // The first tab needs no login; each branch checks one button and clears the other
            // three by hand.
            case R.id.radio_button0:
                mTabHost.setCurrentTab(0);
                mRadioButton0.setChecked(true);
                mRadioButton1.setChecked(false);
                mRadioButton3.setChecked(false);
                mRadioButton4.setChecked(false);
                break;
            case R.id.radio_button1:
                // When logged out, the tab stays put and the login flow starts. The tap has
                // already toggled the button, so syncRadioButtons restores the checks.
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(BottomMenuActivity.this);
                    syncRadioButtons();
                    break;
                }
                mTabHost.setCurrentTab(1);
                mRadioButton0.setChecked(false);
                mRadioButton1.setChecked(true);
                mRadioButton3.setChecked(false);
                mRadioButton4.setChecked(false);
                break;
            case R.id.radio_button3:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(BottomMenuActivity.this);
                    syncRadioButtons();
                    break;
                }
                mTabHost.setCurrentTab(2);
                mRadioButton0.setChecked(false);
                mRadioButton1.setChecked(false);
                mRadioButton3.setChecked(true);
                mRadioButton4.setChecked(false);
                break;
            case R.id.radio_button4:
                if (!MySharedPreferences.getLoginState()) {
                    GlobalUtil.isLogin(BottomMenuActivity.this);
                    syncRadioButtons();
                    break;
                }
                mTabHost.setCurrentTab(3);
                mRadioButton0.setChecked(false);
                mRadioButton1.setChecked(false);
                mRadioButton3.setChecked(false);
                mRadioButton4.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Re-derives each button's checked state from the current tab index. For example, a logged-out
     * tap on radio_button3 while on tab 0 unchecks it and re-checks radio_button0.
     */
    private void syncRadioButtons() {
        int tab = mTabHost.getCurrentTab();
        mRadioButton0.setChecked(tab == 0);
        mRadioButton1.setChecked(tab == 1);
        mRadioButton3.setChecked(tab == 2);
        mRadioButton4.setChecked(tab == 3);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bottomMenuActivity = null;
    }
}
