/*
 * Collects a new delivery address, validates it, and uploads it as a multipart request with an
 * optional photo. The name, phone and house-number views are filled by the user, with the phone
 * shown in 3-4-4 groups by a TextWatcher. The location comes from either picker screen through
 * onActivityResult, which stores the POI name, coordinates, address, city and province in fields.
 * A photo from PicSelectPopup is stored as a file path. Tapping save runs checkForm, then
 * upAddress checks the location fields, builds one RequestBody per field and passes them to
 * NewAddressPresenter. onNewAddressSuccess closes the screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.service.presenter.NewAddressPresenter;
import com.velteza.helpmehelpyou.ui.widget.PicSelectPopup;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NewAddressActivity extends BaseMvpActivity  implements NewAddressContract.View {

    /**
     * Both picker screens are started with this same code, so onActivityResult cannot tell which
     * one answered; both fill the same fields.
     */
    public static final int REQUESTCODE = 1;
    @BindView(R.id.addrsss_show)
    TextView addrsss_show;
    @BindView(R.id.edt_tel)
    EditText edt_tel;
    @BindView(R.id.share_right)
    TextView share_right;

    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.housenum)
    TextView housenum;
    @BindView(R.id.mRadioGroup)
    RadioGroup group;//定义RadioGroup用于判断性别
    @BindView(R.id.imageView)
    ImageView imageView;


    /**
     * Sent as the sex part of the upload. It starts at "1" and is rewritten by the radio-group
     * listener whenever the checked button changes.
     */
    private String mSexId = "1";

    NewAddressPresenter newAddressPresenter;

    /**
     * These location fields start null and are filled only by onActivityResult. upAddress refuses
     * to send while PoiName, Lon or Lat is empty.
     */
    String addressData = null;
    String PoiName = null;
    String Lon = null;
    String Lat = null;
    String city = null;
    String province = null;

    /**
     * Path of the chosen image. While it stays empty, upAddress sends no photo part.
     */
    private String IMAGE_FILE_LOCATION = null;
    /**
     * Not reassigned in this class; its current value is sent as the label part.
     */
    private String lab = "";



    @OnClick({R.id.imageView})
    public void showPop(View v){
        showPop();
    }


    @BindView(R.id.main_layout) LinearLayout mMainView;
    private PopupWindow mSetPhotoPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void useImg(ArrayList<LocalMedia> selectList) {
        // Only the first selected item is used. An empty selection leaves the previous image and
        // path in place.
        if (!selectList.isEmpty()) {
            IMAGE_FILE_LOCATION = selectList.get(0).getAvailablePath();
            GlideUtil.loadUserPicImage(IMAGE_FILE_LOCATION, imageView);
        }
    }

    public void showPop(){
        // Cropping is requested, and both the camera and the gallery routes go through useImg.
        // Failure and cancel change nothing.
        PicSelectPopup.create(this).setNeedCrop(true).setPopupTakePhotoAction(new PicSelectPopup.PopupTakePhotoAction() {
            @Override
            public void onTakePhoto(ArrayList<LocalMedia> selectList) {
                useImg(selectList);
            }

            @Override
            public void onFailed() {

            }
        }).setPopupSelectPicAction(new PicSelectPopup.PopupSelectPicAction() {
            @Override
            public void onSelectPic(ArrayList<LocalMedia> selectList) {
                useImg(selectList);
            }

            @Override
            public void onCancel() {

            }
        }).showPopAt(mMainView);
    }



    private void initView() {
        // The presenter is created here because initEventAndData only calls initView. It must
        // exist before any save click reaches upAddress.
        newAddressPresenter = new NewAddressPresenter(this);
        newAddressPresenter.attachView(this);
        newAddressPresenter.initData();
        share_title.setText(getString(R.string.address_new_address));
        share_right.setText(R.string.new_activity_save);

        // Formats the phone number as it is typed; checkForm and upAddress strip the spaces again
        // before using it.
        edt_tel.addTextChangedListener(watcherPhoneNum);


        //设置性别的单选按钮事件
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1)
            {
                //获取当前选中的按钮ID
                int radioButtonId = arg0.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = findViewById(radioButtonId);
                // The mapping depends on the button's displayed text: a label equal to "先生" after
                // trimming gives "1", and any other label gives "0".
                if ("先生".equals(rb.getText().toString().trim())) {
                    mSexId = "1";
                } else {
                    // 0.女
                    mSexId = "0";
                }
            }
        });
    }


    @Override
    public void onNewAddressSuccess() {
        ToastUtils.showShort("保存成功！");
        finish();
    }

    @Override
    public void onAddTemporarySuccess(AddressInfo addressInfo){}

    @Override
    public void onAddTemporaryError(String error){}



    @OnClick({R.id.address_selection, R.id.share_rl_back, R.id.address_selection_sc , R.id.share_right})
    public void clickMethod(View view) {

        switch (view.getId()){
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.address_selection_sc:
                GlobalUtil.startActivityForResult(this, CollectionAddressShowActivity.class, REQUESTCODE);
                break;
            case R.id.address_selection:
                GlobalUtil.startActivityForResult(this, LocationMainActivity.class, REQUESTCODE);
                break;
            case R.id.share_right:
                // Saving is two-stage. checkForm covers the visible fields, and upAddress then
                // checks the location fields, showing a toast on failure.
                if(checkForm()){
                    upAddress();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 提交数据验证
     * */
    private boolean checkForm() {
        // ret is only ever cleared, never returned early, so all four fields are checked and every
        // error is shown at once.
        boolean ret = true;
        String name = consigneeName.getText().toString();
        // Spaces from the 3-4-4 formatting are removed first, so "138 1234 5678" is validated as
        // "13812345678".
        String phone = edt_tel.getText().toString().trim().replace(" ","");
        String address = addrsss_show.getText().toString();
        String num = housenum.getText().toString();

        if (name.isEmpty()) {
            ret = false;
            consigneeName.setError("请输入姓名");
        } else {
            consigneeName.setError(null);
        }

        if (phone.isEmpty()|| !MyUtil.isMobileNum(phone)) {
            ret = false;
            edt_tel.setError("手机格式格式");
        } else {
            edt_tel.setError(null);
        }

        if (address.isEmpty()) {
            ret = false;
            addrsss_show.setError("请选择地址");
        } else {
            addrsss_show.setError(null);
        }

        if (num.isEmpty()) {
            ret = false;
            housenum.setError("请填写详细地址");
        } else {
            housenum.setError(null);
        }

        return ret;
    }


    @Override
    public void onError(String error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                // A null intent returns early and keeps any previously chosen location. The result
                // code is not examined, so any non-null intent is used.
                if (data == null) {
                    return;
                }
                PoiName = data.getStringExtra("PoiName");
                Lon = data.getStringExtra("Lon");
                Lat = data.getStringExtra("Lat");
                addressData = data.getStringExtra("address");
                city = data.getStringExtra("city");
                province = data.getStringExtra("province");
                // Only the POI name is displayed; the coordinates, address, city and province are
                // held for upAddress.
                addrsss_show.setText(PoiName);
                break;

            default:
                break;
        }
    }

    /**
     * 手机号输入时按3-4-4分隔显示
     */
    private TextWatcher watcherPhoneNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Empty text needs no formatting and is left alone.
            if (s == null || s.length() == 0)
                return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // A space is kept only at positions 3 and 8, where the formatter puts them; any
                // other space, such as a pasted one, is dropped.
                if (i != 3 && i != 8 && s.charAt(i) == ' ')
                    continue;
                else {
                    sb.append(s.charAt(i));
                    // When the built text reaches 4 or 9 characters and does not end in a space, a
                    // space goes before the last character, giving "138 1234 5678".
                    if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
            // Rewriting only when the text changes stops the loop: setText fires this method
            // again, but the second pass finds the text already formatted.
            if (!sb.toString().equals(s.toString())) {
                // Cursor trace: typing a fourth digit into "138" gives start=3 and before=0. sb is
                // "138 1" with a space at index 3, so index goes from 4 to 5, past the new digit.
                int index = start + 1;
                if (start < sb.length() && sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    if (before == 1) {
                        index--;
                    }
                }

                edt_tel.setText(sb.toString());
                // Clamped so the cursor never goes past the end of the rewritten text.
                edt_tel.setSelection(Math.min(index, sb.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public void upAddress() {

        // These three checks mirror the fields that onActivityResult fills, so an incomplete
        // location result stops the upload here.
        if(!MyUtil.isNotEmpty(PoiName)){
            ToastUtils.showShort("请选择位置！");
            return;
        }
        if (!MyUtil.isNotEmpty(Lon)) {
            ToastUtils.showShort("获取地理位置缺失，请重新定位！");
            return;
        }
        if (!MyUtil.isNotEmpty(Lat)) {
            ToastUtils.showShort("获取地理位置缺失，请重新定位！");
            return;
        }


        MultipartBody.Part photo = null;
        // The image part is sent under "addresspic" with a JPEG media type whatever the file's
        // actual format.
        if ( MyUtil.isNotEmpty(IMAGE_FILE_LOCATION)){
            final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(IMAGE_FILE_LOCATION));
            photo = MultipartBody.Part.createFormData("addresspic", IMAGE_FILE_LOCATION, requestFile);
        }


        // Plain-text parts are built with a null media type; the user code and user id come from
        // stored preferences.
        RequestBody id = RequestBody.create(null, MySharedPreferences.getUserCode());
        RequestBody account = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody name = RequestBody.create(null,consigneeName.getText().toString());
        // Spaces are stripped again so the server gets the bare digits.
        RequestBody mobile = RequestBody.create(null, edt_tel.getText().toString().replace(" ",""));

        RequestBody addressInfo = null;
        // The address, province and city parts stay null when empty, and the presenter receives
        // null for them.
        if (!TextUtils.isEmpty(addressData)) {
            addressInfo = RequestBody.create(null, addressData);
        }
        RequestBody provinceBody = null;
        if (!TextUtils.isEmpty(province)) {
            provinceBody = RequestBody.create(null, province);
        }
        RequestBody cityBody = null;
        if (!TextUtils.isEmpty(city)) {
            cityBody = RequestBody.create(null, city);
        }
        RequestBody lon = RequestBody.create(null, Lon);
        RequestBody lat = RequestBody.create(null, Lat);

        RequestBody currentLocation = RequestBody.create(null, PoiName);

        RequestBody houseNumber = RequestBody.create(null, housenum.getText().toString());

        RequestBody sex = RequestBody.create(null, mSexId);

        RequestBody labBody = RequestBody.create(null, lab);

        // The arguments are positional, so their order must match NewAddressPresenter.newAddress
        // exactly.
        newAddressPresenter.newAddress(id, account, name, mobile, addressInfo , lon , lat, currentLocation,houseNumber ,sex , labBody ,provinceBody,cityBody, photo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the base teardown so late callbacks do not reach the
        // finished activity.
        newAddressPresenter.onStop();
    }
}
