/*
 * Looks up a user by phone number. The search button and the Enter key both check the trimmed
 * input, first that it is not empty and then that it has a mobile format, before asking
 * PhoneInfoPresenter for the user. A successful result goes to dataShow, which creates the list
 * adapter on the first result and adds each later one to it. Tapping a row opens UserInfoActivity
 * with that user's id. Errors show as toasts.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.PhoneInfoPresenter;
import com.velteza.helpmehelpyou.ui.adapter.SearchUserAdapter;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

public class SearchUserActivity extends BaseMvpActivity implements UserInfoContract.View {

    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.et_search)
    EditText et_search;
    private SearchUserAdapter mSearchUserAdapter;

    private PhoneInfoPresenter  userInfoPresenter;

    @OnClick(R.id.return_iv)
    public void finishActivity(View view) {
        SearchUserActivity.this.finish();
    }

    /**
     * Empty input gives one toast and a badly formatted number gives another; only input that
     * passes both checks reaches the presenter.
     */
    @OnClick(R.id.find_user)
    public void queryUser(View view) {
        String findPhone = et_search.getText().toString().trim();
        if (!MyUtil.isNotEmpty(findPhone)) {
            ToastUtils.showShort("请输入对方手机号!");
            return;
        }
        //查询用户数据
        if (MyUtil.isMobileNum(findPhone)) {
            queryUserinfoByPhone(findPhone);
        } else {
            ToastUtils.showShort("请输入正确手机格式!");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        userInfoPresenter = new PhoneInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Runs the same checks as queryUser on key-down only. Every path returns false, so
                // the key event is never consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String findPhone = et_search.getText().toString().trim();
                    if (!MyUtil.isNotEmpty(findPhone)) {
                        ToastUtils.showShort("请输入对方手机号!");
                        return false;
                    }
                    //查询用户数据
                    if (MyUtil.isMobileNum(findPhone)) {
                        queryUserinfoByPhone(findPhone);
                    } else {
                        ToastUtils.showShort("请输入正确手机格式!");
                    }
                }
                return false;
            }
        });
    }

    /**
     * 根据手机查询用户信息
     *
     * @param phone
     */
    private void queryUserinfoByPhone(final String phone) {
        // The answer arrives later through onUserInfoSuccess or onUserInfoError.
        userInfoPresenter.UserInfo(phone);
    }

    /**
     * 展示数据
     */
    protected void dataShow(final UserInfo mFindUserInfoItem) {
        // The adapter and its click listener are made once; later results reuse them.
        if (mSearchUserAdapter == null) {
            mSearchUserAdapter = new SearchUserAdapter(this, mFindUserInfoItem);
            mListView.setAdapter(mSearchUserAdapter);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle data = new Bundle();
                    // Reads the id from the adapter at the tapped position, so it follows whatever
                    // the adapter holds at that moment.
                    data.putString("USERID", mSearchUserAdapter.getItemData(position).getId());
                    GlobalUtil.startActivity(SearchUserActivity.this, UserInfoActivity.class, data);
                }
            });
        }
        // Hands the new result to the existing adapter and then redraws the list.
        mSearchUserAdapter.addItems(mFindUserInfoItem, true);
        mSearchUserAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUserInfoSuccess(UserInfo mUserInfo) {
        dataShow(mUserInfo);
    }

    @Override
    public void onUserInfoError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base class's onDestroy has run.
        userInfoPresenter.onStop();
    }
}
