/*
 * Edits one text value of the user profile, either the name or the signature, chosen by the state
 * integer in the launching intent. initEventAndData attaches EditUserInfoPresenter and reads the
 * starting text and state from the extras. initView sets the title, label and field from them, and
 * saving sends the text in the argument slot that matches the state. Success closes the screen
 * with a toast; any error shows a fixed network message.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.PhoneUrl;
import com.velteza.helpmehelpyou.service.contract.EditUserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.EditUserInfoPresenter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/**
 * 个人信息修改界面：
 * <p>
 * 修改姓名
 * 修改个性签名
 */

@SuppressWarnings("deprecation")
public class EditPersonalInforActivity extends BaseMvpActivity implements EditUserInfoContract.View {

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.user_et_name)
    EditText user_et_name;
    @BindView(R.id.set_person_text)
    TextView set_person_text;
    private String mUserName;
    /**
     * Holds per_user_name or per_autograph_name. Any other value leaves the title unset and makes
     * save send nothing.
     */
    private int intState;

    public static final int per_user_name       = 101;   //修改用户名
    public static final int per_autograph_name  = 102;   //修改签名
    private EditUserInfoPresenter editUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads mUserName and intState, which initEventAndData fills from the intent.
        initView();

    }

    @Override
    protected void initEventAndData() {
        editUserInfoPresenter = new EditUserInfoPresenter(this);
        editUserInfoPresenter.attachView(this);
        editUserInfoPresenter.initData();

        // getExtras is null when the intent has no extras, so the launcher must pass both keys. A
        // missing state reads as 0 and matches neither mode.
        Bundle bundle = getIntent().getExtras();
        mUserName = bundle.getString("Bunndle_UserName_Key");
        intState = bundle.getInt("Bunndle_UserName_STATE");
    }

    private void initView() {
        //修改用户状态
        if (per_user_name == intState) {
            share_title.setText("修改名字");
            set_person_text.setText(R.string.user_name);
        } else if (per_autograph_name == intState) {
            share_title.setText("修改签名");
            set_person_text.setText(R.string.user_qm);
        }
        user_et_name.setText(mUserName);
        share_right.setText("保存");
    }

    @OnClick({R.id.share_right, R.id.share_rl_back})
    public void clickMethod(View view) {

        switch (view.getId()) {
            case R.id.share_right:
                getModifyUserInfo();
                break;
            case R.id.share_rl_back:
                finish();
                break;
        }
    }

    /**
     * 修改昵称或者个人签名
     */
    private void getModifyUserInfo() {
        String nickNname = user_et_name.getText().toString();

        // Empty input is refused before any request; the text is sent as typed, without trimming.
        if (!MyUtil.isNotEmpty(nickNname)) {
            ToastUtils.showShort("请输入修改内容！");
            return;
        }

        // The name goes in the third argument and the signature in the fifth; every other optional
        // slot is null.
        if (per_user_name == intState) { //修改昵称
            editUserInfoPresenter.editUserInfo(MySharedPreferences.getUserCode(),MySharedPreferences.getUserId()
                    ,nickNname,null,
                    null,null);
        } else if (per_autograph_name == intState) {
            editUserInfoPresenter.editUserInfo(MySharedPreferences.getUserCode(),MySharedPreferences.getUserId()
                    ,null,null,
                    nickNname,null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_person_info;
    }

    @Override
    public void onEditUserInfoSuccess() {

        finish();
        ToastUtils.showShort("保存成功！");
    }

    @Override
    public void onError(String error) {
        // Shows a fixed text whatever error string arrives.
        ToastUtils.showShort("网络异常！");
    }

    @Override
    public void onEditUserInfoImageSuccess(PhoneUrl phoneUrl) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter after the base teardown.
        editUserInfoPresenter.onStop();
    }
}
