/*
 * Shows and edits the logged-in user's profile: initView fills the labels from
 * MySharedPreferences, and onResume asks UserInfoPresenter for fresh data, whose success callback
 * saves it back to preferences and calls initView again. Sex changes go from a PickDialog through
 * saveSex to EditUserInfoPresenter, and onEditUserInfoSuccess stores the code that was sent.
 * Avatar changes run from showPop through a TakePhoto camera capture or gallery pick with cropping
 * and compression; takeSuccess, showImg and upImage then post a multipart upload, and
 * onEditUserInfoImageSuccess shows and stores the returned photo path. The two presenters are
 * created in onCreate and stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.PhoneUrl;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.EditUserInfoContract;
import com.velteza.helpmehelpyou.service.contract.UserInfoContract;
import com.velteza.helpmehelpyou.service.presenter.EditUserInfoPresenter;
import com.velteza.helpmehelpyou.service.presenter.UserInfoPresenter;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialog;
import com.velteza.helpmehelpyou.ui.widget.dialoglist.PickDialogListener;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息---模块
 */
public class PersonalInforActivity extends TakePhotoActivity implements UserInfoContract.View, EditUserInfoContract.View {
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.user_name_tv)
    TextView user_name_tv;
    @BindView(R.id.user_tel_tv)
    TextView user_tel_tv;
    @BindView(R.id.user_autograph_tv)
    TextView user_autograph_tv;
    @BindView(R.id.user_Authentication_tv)
    TextView user_Authentication_tv;
    @BindView(R.id.user_sex_tv)
    TextView user_sex_tv;
    @BindView(R.id.sz_qj)
    ImageView mImage;
    @BindView(R.id.main_layout)
    LinearLayout mMainView;

    UserInfoPresenter userInfoPresenter;
    EditUserInfoPresenter editUserInfoPresenter;

    /**
     * Local path of the last image TakePhoto returned; showImg sets it and upImage reads it to
     * build the upload, so it has to be set before upImage runs.
     */
    private String IMAGE_FILE_LOCATION;
    /**
     * Labels offered in the sex picker, filled once in initData; the picker reports a position
     * that indexes into this list, so its order decides which label is chosen.
     */
    private ArrayList<String> list_sex = new ArrayList<>();
    private MaterialDialog mMaterialDialog = null;
    private PickDialog pickDialog;
    private PopupWindow mSetPhotoPop;

    /**
     * Server code sent in the last sex edit: "1" male, "0" female, "2" private.
     * onEditUserInfoSuccess stores it as an Integer, so saveSex has to assign it before calling
     * the presenter.
     */
    private String mSexStr = "2";//保密

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws; the flags
        // then hide the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_person_info);
        // Binding has to follow setContentView so the IDs resolve, and initView relies on the
        // bound fields.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first returned image is used.
        showImg(result.getImages());
    }

    private void showImg(ArrayList<TImage> images) {
        // If the list is empty, the previous path is kept and upImage still runs with it.
        if (images.size() > 0) {
            IMAGE_FILE_LOCATION = images.get(0).getPath();
        }
        upImage();
    }

    private void initData() {
        userInfoPresenter = new UserInfoPresenter(this);
        // Each presenter gets this activity as its view, so its results come back through the
        // contract callbacks below.
        userInfoPresenter.attachView(this);
        userInfoPresenter.initData();

        editUserInfoPresenter = new EditUserInfoPresenter(this);
        editUserInfoPresenter.attachView(this);
        editUserInfoPresenter.initData();

        // This order gives position 0 男, 1 女 and 2 保密, which onListItemClick uses to set the
        // label.
        list_sex.add("男");
        list_sex.add("女");
        list_sex.add("保密");
    }

    private void initView() {
        share_title.setText(R.string.perinfo_title);
        user_name_tv.setText(MySharedPreferences.getLoginName());
        //用户电话，中间加星号*处理
        String mUserPheone = MySharedPreferences.getUserPhone();
        // Masks the middle of the stored phone number, e.g. 12345678901 becomes 123****8901. The
        // string needs at least 7 characters, or substring throws.
        String mUser1 = mUserPheone.substring(0, 3);
        String mUser2 = mUserPheone.substring(7, mUserPheone.length());
        user_tel_tv.setText(mUser1 + "****" + mUser2);
        // Stored sex code 1 shows 男, 0 shows 女, and any other value shows 保密, matching the codes
        // saveSex sends.
        if (1 == MySharedPreferences.getUserSex()) {
            user_sex_tv.setText("男");
        } else if (MySharedPreferences.getUserSex() == 0) {
            user_sex_tv.setText("女");
        } else {
            user_sex_tv.setText("保密");
        }
        user_autograph_tv.setText(MySharedPreferences.getUserSignature());

        //显示个人头像
        GlideUtil.loadUserPicImage("http://www.app-server.example/" + MySharedPreferences.getUserPhotoUrl(), mImage);
        // The certification label and the rl_user_autograph click both branch on the same
        // MyUtil.isEmpty check of the stored ID card value, so the two stay in step.
        if (MyUtil.isEmpty(MySharedPreferences.getUser_Idcard())) {
            user_Authentication_tv.setText("已实名认证");
        } else {
            user_Authentication_tv.setText("未认证");
        }
    }

    @OnClick({R.id.user_name, R.id.user_sex, R.id.user_tel, R.id.user_autograph, R.id.user_pho, R.id.rl_user_autograph, R.id.sz_exit, R.id.sz_qj, R.id.user_qr_code, R.id.share_rl_back})
    public void clickInitView(View view) {
        // A new bundle is made for each click. The name and signature cases pass the current label
        // text plus a state code, 101 for name and 102 for signature, so EditPersonalInforActivity
        // knows which field it edits.
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.user_name:
                mBundle.putString("Bunndle_UserName_Key", user_name_tv.getText().toString());
                mBundle.putInt("Bunndle_UserName_STATE", 101);
                GlobalUtil.startActivity(PersonalInforActivity.this, EditPersonalInforActivity.class, mBundle);
                break;
            case R.id.user_sex:
                showDialogMJshow();
                break;
            // The phone row has no action.
            case R.id.user_tel:
                break;
            case R.id.user_autograph:
                mBundle.putString("Bunndle_UserName_Key", user_autograph_tv.getText().toString());
                mBundle.putInt("Bunndle_UserName_STATE", 102);
                GlobalUtil.startActivity(PersonalInforActivity.this, EditPersonalInforActivity.class, mBundle);
                break;
            case R.id.user_pho:
                showPop();
                break;
            case R.id.rl_user_autograph://点击实名认证布局
                if (MyUtil.isEmpty(MySharedPreferences.getUser_Idcard())) {
                    ToastUtils.showShort("已认证");
                } else {
                    GlobalUtil.startActivity(PersonalInforActivity.this, RealNameAuthenticationActivity.class);
                }
                break;
            case R.id.sz_exit:
                alertDialog();
                break;
            case R.id.sz_qj:
                showImage();
                break;
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.user_qr_code:
                GlobalUtil.startActivity(PersonalInforActivity.this, MyQRCodeActivity.class);
                break;
            default:
                break;
        }
    }

    //查看用户头像大图
    private void showImage() {
        // Opens the full-size avatar from the same server path that initView loads.
        ImagePreview.getInstance()
                .setContext(this)
                .setImage("http://www.app-server.example/" + MySharedPreferences.getUserPhotoUrl()).start();
    }

    /**
     * 点击修改性别
     */
    private void showDialogMJshow() {
        pickDialog = new PickDialog(this, getString(R.string.title), new PickDialogListener() {
            @Override
            public void onItemClick(int position, String valu) {

            }

            @Override
            public void onListItemClick(int position, String value) {
                // position indexes list_sex. The label is set first, and saveSex then reads it
                // back from the TextView.
                user_sex_tv.setText(list_sex.get(position).toString());
                saveSex();
            }

            @Override
            public void onCancel() {

            }
        });
        pickDialog.show();
        // A zero delay still defers filling the list until after the current message, so show()
        // has already run when initListViewData is called.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pickDialog.initListViewData(list_sex, list_sex);
            }
        }, 00);
    }

    //上传头像
    private void upImage() {
        // The user fields are sent as plain parts with no media type. The image part is named
        // photo1 and uses the full local path as its file name.
        RequestBody user_code = RequestBody.create(null, MySharedPreferences.getUserCode());
        RequestBody user_id = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody file = RequestBody.create(MediaType.parse("image/jpeg"), new File(IMAGE_FILE_LOCATION));
        MultipartBody.Part image = MultipartBody.Part.createFormData("photo1", IMAGE_FILE_LOCATION, file);
        editUserInfoPresenter.editUserInfo(user_code, user_id, image);
    }


    //设置头像
    public void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.alert_setphoto_menu_layout, null);
        Button btn_take_photo = (Button) contentView.findViewById(R.id.btn_take_photo);
        Button btn_check_from_gallery = (Button) contentView.findViewById(R.id.btn_check_from_gallery);
        Button btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the popup before starting its action.
                mSetPhotoPop.dismiss();
                onEnableCompress(getTakePhoto());
            }
        });
        btn_check_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSetPhotoPop.dismiss();
                PickFromGallery(getTakePhoto());
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSetPhotoPop.dismiss();
            }
        });
        // A background drawable together with focusable and outside-touchable lets a touch outside
        // the popup or Back dismiss it; the popup is anchored to the bottom of mMainView.
        mSetPhotoPop = new PopupWindow(this);
        mSetPhotoPop.setBackgroundDrawable(new BitmapDrawable());
        mSetPhotoPop.setFocusable(true);
        mSetPhotoPop.setTouchable(true);
        mSetPhotoPop.setOutsideTouchable(true);
        mSetPhotoPop.setContentView(contentView);
        mSetPhotoPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mSetPhotoPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mSetPhotoPop.setAnimationStyle(R.style.bottomStyle);
        mSetPhotoPop.showAtLocation(mMainView, Gravity.BOTTOM, 0, 0);
        mSetPhotoPop.update();
    }

    private void onEnableCompress(TakePhoto takePhoto) {
        // The output target is external storage /temp/<current millis>.jpg, so each capture gets a
        // new file; missing parent folders are created first.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        configCompress(takePhoto);
        takePhoto.onPickFromCaptureWithCrop(uri, getCropOptions());
    }

    /**
     * Same steps as onEnableCompress, but the source is the gallery instead of the camera.
     */
    private void PickFromGallery(TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri uri = Uri.fromFile(file);
        configCompress(takePhoto);
        takePhoto.onPickFromGalleryWithCrop(uri, getCropOptions());
    }

    //压缩
    private void configCompress(TakePhoto takePhoto) {
        // Limits: 100 * 1024 = 102400 for size, and the longer of 800 and 800, that is 800, for
        // the largest side in pixels.
        int maxSize = 100 * 1024;
        int width = 800;
        int height = 800;
        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height).create();
        // Compression is configured before the pick call is made below, so it applies to the
        // picked, cropped image.
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, including the first start, as long as a user ID
        // is stored.
        if (MySharedPreferences.getUserId() != null) {
            getUserInfo();
        }
    }

    /***
     * 注销登录，跳转到登录界面
     */

    private void alertDialog() {
        mMaterialDialog = new MaterialDialog(this)
                .setMessage("确定要注销吗")
                .setPositiveButton(getResources().getString(R.string.confirm),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Preferences are cleared before LoginActivity starts, so the
                                // login screen finds no stored user.
                                MySharedPreferences.clear();
                                BaseApplication.clearActivities();
                                GlobalUtil.startActivity(PersonalInforActivity.this, LoginActivity.class);
                                mMaterialDialog.dismiss();
                            }
                        }).setNegativeButton(getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mMaterialDialog.dismiss();
                            }
                        });

        mMaterialDialog.show();
    }

    //裁切相关
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to 800 by 800, matching the 800-pixel compression limit.
        builder.setOutputX(800).setOutputY(800);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    /**
     * 请求网络获取用信息
     */
    private void getUserInfo() {
        userInfoPresenter.UserInfo(MySharedPreferences.getUserId());
    }

    //保存性别
    private void saveSex() {
        // Maps the label back to a code: 男 to "1", 女 to "0", anything else to "2". Only the sex
        // argument of the edit call is filled, and the other fields are passed as null.
        String mSex = user_sex_tv.getText().toString().trim();
        if (!MyUtil.isEmpty(mSex)) {
            return;
        } else if (mSex.equals("男")) {
            mSexStr = "1";
        } else if (mSex.equals("女")) {
            mSexStr = "0";
        } else {
            mSexStr = "2";
        }
        editUserInfoPresenter.editUserInfo(MySharedPreferences.getUserCode(), MySharedPreferences.getUserId(), null, mSexStr, null, null);
    }

    @Override
    public void onUserInfoSuccess(UserInfo bean) {
        //保存在本地
        MySharedPreferences.put("user_name", bean.getUsername());
        MySharedPreferences.put("user_phone", bean.getPhone());
        MySharedPreferences.put("user_photourl", bean.getPhotourl());
        MySharedPreferences.put("user_sex", bean.getSex());

        // An exception while storing the signature is ignored, so the remaining fields are still
        // saved and the view still refreshes.
        try {
            MySharedPreferences.put("user_signature", bean.getSignature());
        } catch (Exception e) {

        }

        MySharedPreferences.put("user_idcard", bean.getIdcard());
        MySharedPreferences.put("user_favorablerate", bean.getFavorablerate());
        // Redraws the screen from the preferences just saved.
        initView();
    }

    @Override
    public void onUserInfoError(String message) {
        ToastUtils.showShort(message);
        // A failed load closes the screen, unlike onError, which only shows the message.
        finish();
    }

    @Override
    public void onEditUserInfoSuccess() {
        // Integer.valueOf turns mSexStr into the number initView compares against, e.g. "0"
        // becomes 0.
        MySharedPreferences.put("user_sex", Integer.valueOf(mSexStr));
    }

    @Override
    public void onEditUserInfoImageSuccess(PhoneUrl bean) {
        GlideUtil.loadUserPicImage("http://www.app-server.example/" + bean.getPhotourl(), mImage);
        // Saved so that initView and showImage use the new path from then on.
        MySharedPreferences.put("user_photourl", bean.getPhotourl());
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are stopped after super.onDestroy.
        userInfoPresenter.onStop();
        editUserInfoPresenter.onStop();
    }
}
