/*
 * Shows and edits the signed-in user's profile. initView reads the values from
 * MySharedPreferences. onResume asks the user-info presenter to refresh them, and
 * onUserInfoSuccess writes the server values back to preferences and calls initView again. Taps on
 * the profile rows open edit screens, a sex picker, a photo picker or a sign-out dialog. A picked
 * sex is sent through the edit presenter, and a picked photo is uploaded as a multipart form. Both
 * presenters are created and attached in initData and stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.PhoneUrl;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.EditUserInfoContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.EditUserInfoPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.ui.widget.PicSelectPopup;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class PersonalInfoActivity extends BaseMvpActivity implements UserInfoContract.View, EditUserInfoContract.View {
    UserInfoPresenter userInfoPresenter;
    EditUserInfoPresenter editUserInfoPresenter;

    @BindView(R.id.sz_qj)
    ImageView mImage;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_tel_tv)
    TextView user_tel_tv;
    @BindView(R.id.user_sex_tv)
    TextView user_sex_tv;
    @BindView(R.id.user_autograph_tv)
    TextView user_autograph_tv;
    @BindView(R.id.user_Authentication_tv)
    TextView user_Authentication_tv;
    @BindView(R.id.share_title)
    TextView share_title;

    private PopupWindow mSetPhotoPop;
    @BindView(R.id.main_layout)
    LinearLayout mMainView;
    /**
     * Local path of the most recently picked photo; useImg sets it before upImage reads it.
     */
    private String IMAGE_FILE_LOCATION;
    /**
     * Order matters: the position picked in the dialog indexes this list, and saveSex maps the
     * chosen label back to a code.
     */
    private ArrayList<String> list_sex = new ArrayList<>();
    private PickDialog pickDialog;
    private MaterialDialog mMaterialDialog = null;

    /**
     * Sex code last chosen: 1 male, 0 female, 2 undisclosed. onEditUserInfoSuccess stores it as an
     * int.
     */
    private String mSexStr = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        // initData runs first so the presenters and list_sex exist before any click can use them.
        initData();
        initView();
    }

    private void useImg(ArrayList<LocalMedia> list){
        // An empty list, such as from a cancelled pick, leaves the current photo and sends
        // nothing; only the first item is used.
        if (!list.isEmpty()){
            IMAGE_FILE_LOCATION = list.get(0).getAvailablePath();
            // The picked image is shown at once from the local path, before the upload finishes;
            // onEditUserInfoImageSuccess later loads the server copy.
            GlideUtil.loadUserPicImage(IMAGE_FILE_LOCATION, mImage);
            // 上传图片
            upImage();
        }
    }

    private void initData() {
        userInfoPresenter = new UserInfoPresenter(this);
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();

        editUserInfoPresenter = new EditUserInfoPresenter(this);
        editUserInfoPresenter.attachView(this);
        editUserInfoPresenter.initData();
        list_sex.add("男");
        list_sex.add("女");
        list_sex.add("保密");

    }

    private void initView() {
        share_title.setText(R.string.perinfo_title);

        user_name_tv.setText(MySharedPreferences.getLoginName());

        String user_tel = MySharedPreferences.getUserPhone();
        // Masks the middle digits, keeping the first three characters and everything from index 7
        // on, e.g. 12345678901 becomes 123****8901.
        String user_tel_s = user_tel.substring(0, 3) + "****" + user_tel.substring(7, user_tel.length());

        user_tel_tv.setText(user_tel_s);
        // Stored code 1 shows male, 0 shows female, and any other value shows undisclosed,
        // matching the codes saveSex sends.
        if (1 == MySharedPreferences.getUserSex()) {
            user_sex_tv.setText("男");
        } else if (MySharedPreferences.getUserSex() == 0) {
            user_sex_tv.setText("女");
        } else {
            user_sex_tv.setText("保密");
        }
        user_autograph_tv.setText(MySharedPreferences.getUserSignature());
        // The stored photo value is a path under the fixed image host and gets that prefix here,
        // as in showImage and onEditUserInfoImageSuccess.
        GlideUtil.loadUserPicImage("https://www.app-images.example/" + MySharedPreferences.getUserPhotoUrl(), mImage);

        // A non-empty stored ID card number counts as verified; clickInitView uses the same test
        // before opening the verification screen.
        if (MyUtil.isNotEmpty(MySharedPreferences.getUser_Idcard())) {
            user_Authentication_tv.setText("已实名认证");
        } else {
            user_Authentication_tv.setText("未认证");
        }
    }

    @OnClick({R.id.user_name, R.id.user_autograph, R.id.user_sex, 2131297613, R.id.user_pho, R.id.user_qr_code,
            R.id.rl_user_autograph, R.id.sz_exit, R.id.share_rl_back, R.id.sz_qj})
    public void clickInitView(View v) {
        // Only the two edit cases fill the bundle. They differ in the text passed and the state
        // value: 101 for the name row, 102 for the signature row.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.user_name:
                bundle.putString("Bunndle_UserName_Key", user_name_tv.getText().toString());
                bundle.putInt("Bunndle_UserName_STATE", 101);
                GlobalUtil.startActivity(this, EditPersonalInforActivity.class, bundle);
                break;
            case R.id.user_autograph:
                bundle.putString("Bunndle_UserName_Key", user_autograph_tv.getText().toString());
                bundle.putInt("Bunndle_UserName_STATE", 102);
                GlobalUtil.startActivity(this, EditPersonalInforActivity.class, bundle);
                break;
            case R.id.user_sex:
                showDialogMJshow();
                break;
            case R.id.user_pho:
                showPop();
                break;
            case R.id.user_qr_code:
                GlobalUtil.startActivity(this, MyQRCodeActivity.class);
                break;
            case R.id.rl_user_autograph:
                // Verification opens only when no ID card number is stored; otherwise a toast says
                // it is already done.
                if (MyUtil.isNotEmpty(MySharedPreferences.getUser_Idcard())) {
                    ToastUtils.showShort("已认证");
                } else {
                    GlobalUtil.startActivity(this, RealNameAuthenticationActivity.class);
                }
                break;
            case R.id.sz_exit:
                alertDialog();
                break;
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.sz_qj:
                showImage();
                break;
            default:
                break;
        }
    }

    private void showImage() {
        ImagePreview
                .getInstance()
                .setContext(this)
                .setImage("https://www.app-images.example/" + MySharedPreferences.getUserPhotoUrl())
                .start();
    }


    private void showDialogMJshow() {
        pickDialog = new PickDialog(this, getString(R.string.title), new PickDialogListener() {
            @Override
            public void onItemClick(int position, String item) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onListItemClick(int position, String item) {
                // The chosen label is shown first, and saveSex then reads it back from the view to
                // work out the code to send.
                user_sex_tv.setText(list_sex.get(position).toString());
                saveSex();
            }
        });
        pickDialog.show();
        // Fills the list in a zero-delay post to the main thread, so it runs after show() has
        // returned rather than inside it.
        ExecutorManager.postMainDelay(new Runnable() {
            @Override
            public void run() {
                pickDialog.initListViewData(list_sex, list_sex);
            }
        }, 0);
    }

    /**
     * 上传图片
     */
    private void upImage() {
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody usercode = RequestBody.create(null, MySharedPreferences.getUserCode());
        // The text fields have no media type. The photo part is sent as image/jpeg under the field
        // name photo1, with the local path as its file name.
        RequestBody userid = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/jpeg"), new File(IMAGE_FILE_LOCATION));
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("photo1", IMAGE_FILE_LOCATION, requestFile);
        editUserInfoPresenter.editUserInfo(usercode, userid, body);
    }

    /**
     * 选择头像的pop
     */
    public void showPop() {
        // Asks for cropping. Taking a photo and choosing one from the gallery both end in useImg,
        // while failure or cancel does nothing.
        PicSelectPopup.create(this).setNeedCrop(true).setPopupTakePhotoAction(new PicSelectPopup.PopupTakePhotoAction() {
            @Override
            public void onTakePhoto(ArrayList<LocalMedia> uri) {
                useImg(uri);
            }

            @Override
            public void onFailed() {

            }
        }).setPopupSelectPicAction(new PicSelectPopup.PopupSelectPicAction() {
            @Override
            public void onSelectPic(ArrayList<LocalMedia> uri) {
                useImg(uri);
            }

            @Override
            public void onCancel() {

            }
        }).showPopAt(mMainView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile from the server each time the screen returns to the foreground, so
        // values changed elsewhere show up; skipped when no user id is stored.
        if (MySharedPreferences.getUserId() != null) {
            getUserInfo();
        }
    }

    private void alertDialog() {
        mMaterialDialog = new MaterialDialog(this).setMessage("确定要注销吗").setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-out clears all stored preferences and calls
                // BaseApplication.clearActivities, then opens the login screen.
                MySharedPreferences.clear();
                BaseApplication.clearActivities();
                GlobalUtil.startActivity(PersonalInfoActivity.this, LoginActivity.class);
                mMaterialDialog.dismiss();
            }
        }).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    private void getUserInfo(){
        userInfoPresenter.UserInfo(MySharedPreferences.getUserId());
    }

    private void saveSex() {
        String usersex = user_sex_tv.getText().toString().trim();
        // Maps the label read back from the view: male to 1, female to 0, anything else to 2. An
        // empty label sends nothing. Only the sex argument is set; the other edit fields are
        // passed as null.
        if (MyUtil.isNotEmpty(usersex)) {
            if (usersex.equals("男")) {
                mSexStr = "1";
            } else if (usersex.equals("女")) {
                mSexStr = "0";
            } else {
                mSexStr = "2";
            }
            //提交到后台  /编辑个人信息
            editUserInfoPresenter.editUserInfo(MySharedPreferences.getUserCode()
                    , MySharedPreferences.getUserId()
                    , null
                    , mSexStr,
                    null, null);
        }
    }

    @Override
    public void onUserInfoSuccess(UserInfo mUserBean) {
        // Every server field is copied into preferences before initView redraws from them; an
        // exception is only printed and skips the redraw.
        try {
            MySharedPreferences.put("user_name", mUserBean.getUsername());
            MySharedPreferences.put("user_phone", mUserBean.getPhone());
            MySharedPreferences.put("user_photourl", mUserBean.getPhotourl());
            MySharedPreferences.put("user_sex", mUserBean.getSex());
            MySharedPreferences.put("user_signature", mUserBean.getSignature());
            MySharedPreferences.put("user_idcard", mUserBean.getIdcard());
            MySharedPreferences.put("user_favorablerate", mUserBean.getFavorablerate());
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoError(String issue) {
        ToastUtils.showShort(issue);
        // A failed profile load shows the message and closes the screen.
        finish();
    }

    @Override
    public void onEditUserInfoSuccess() {
        // The label already changed when the sex was picked; only now is the new code saved
        // locally, so the next initView redraw keeps it.
        MySharedPreferences.put("user_sex", Integer.valueOf(mSexStr));

    }

    @Override
    public void onEditUserInfoImageSuccess(PhoneUrl p) {
        // A null result is ignored, leaving the locally picked image on screen; otherwise the
        // server path is shown and stored for later redraws.
        if (p != null) {
            GlideUtil.loadUserPicImage("https://www.app-images.example/" + p.getPhotourl(), mImage);
            MySharedPreferences.put("user_photourl", p.getPhotourl());
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are stopped here, matching the two attached in initData.
        userInfoPresenter.onStop();
        editUserInfoPresenter.onStop();
    }
}
