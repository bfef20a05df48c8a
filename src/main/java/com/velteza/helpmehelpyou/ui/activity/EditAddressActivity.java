/*
 * Shows an existing address record for editing and saves the changes through EditAddressPresenter.
 * initEventAndData fills the form from the AddressInfo extra and seeds the location fields. The
 * location picker started from clickMethod replaces those fields in onActivityResult, and the
 * photo popup sets IMAGE_FILE_LOCATION. On save, checkForm checks the visible fields, then
 * upAddress checks the location fields and wraps each value as a multipart part for the presenter.
 * The presenter answers with onEditAddressSuccess, which closes the screen, or onError, which
 * shows the message.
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
import com.velteza.helpmehelpyou.service.contract.EditAddressContract;
import com.velteza.helpmehelpyou.service.presenter.EditAddressPresenter;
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

@SuppressWarnings("deprecation")
public class EditAddressActivity extends BaseMvpActivity implements EditAddressContract.View {

    @BindView(R.id.addrsss_show)
    TextView addrsss_show;
    @BindView(R.id.edt_tel)
    EditText edt_tel;
    @BindView(R.id.share_right)
    TextView share_right;
    @BindView(R.id.consigneeName)
    TextView consigneeName;
    @BindView(R.id.housenum)
    TextView housenum;
    @BindView(R.id.mRadioGroup)
    RadioGroup group;
    @BindView(R.id.tv_upper)
    RadioButton tv_upper;
    @BindView(R.id.tv_upper2)
    RadioButton tv_upper2;
    @BindView(R.id.share_title)  //地址详情标题
    TextView share_title;
    @BindView(R.id.main_layout)
    LinearLayout mMainView;
    @BindView(R.id.imageView)
    ImageView imageView;


    /**
     * Local path of a photo picked on this screen; it stays null until useImg runs, and only then
     * does upAddress attach a file part.
     */
    private String IMAGE_FILE_LOCATION;

    /**
     * Request code for the location picker; onActivityResult only reads results that carry it.
     */
    public static final int REQUESTCODE = 1;
    private PopupWindow mSetPhotoPop;
    /**
     * Gender code sent as the sex field: "1" for the first radio button, "0" for the other. It is
     * overwritten from the record and again by the radio group listener.
     */
    private String mSexId = "1";
    /**
     * Record being edited; upAddress sends its id back, so it must be set before any save.
     */
    private AddressInfo mAddressList;

    /**
     * Stored picture name from the record, joined to a fixed base URL for display only; upAddress
     * never sends it.
     */
    private String addressPic = "";

    EditAddressPresenter  editAddressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 手机名数格式
     */
    private TextWatcher watcherPhoneNum = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null || s.length() == 0) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Spaces at input positions 3 and 8 are kept and all other spaces are dropped. When
            // the builder reaches length 4 or 9 and its last char is not a space, a space goes
            // before that char, so "1381" becomes "138 1".
            for (int i = 0; i < s.length(); i++) {
                if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                    continue;
                } else {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)) {
                        char c = sb.charAt(sb.length() - 1);
                        if (c != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
            }
            // Rewrites only when the text changed. The setText below fires this watcher again, and
            // that second pass stops here because the formatted text comes back unchanged.
            if (!sb.toString().equals(s.toString())) {
                // The cursor goes one past the edit start. It moves one further when a space was
                // added at that spot, back one when a char was deleted next to a space, and back
                // one for a single-char delete elsewhere.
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
                // Clamped so the cursor never lands past the end of the formatted text.
                edt_tel.setSelection(Math.min(index, sb.length()));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.imageView})
    public void showPop(View view) {
        showPop();
    }

    @Override
    protected void initEventAndData() {
        initView();
        getIntentData();
    }

    /**
     * The presenter is created and attached before any save can run. The extra must hold an
     * AddressInfo, or the reads below throw on null.
     */
    private void getIntentData() {
        editAddressPresenter = new EditAddressPresenter(this);
        editAddressPresenter.attachView(this);
        editAddressPresenter.initData();

        mAddressList = (AddressInfo) getIntent().getSerializableExtra("Bunndle_ADDRESS_INFO");

        // Seeds the location fields from the record, so a save without a new pick still sends the
        // stored position.
        PoiName  = mAddressList.getPoi();
        Lon      = mAddressList.getLongitude();
        Lat      = mAddressList.getLatitude();
        addressData = mAddressList.getAddress();

        consigneeName.setText(mAddressList.getConsignee());
        edt_tel.setText(mAddressList.getContact());
        addrsss_show.setText(mAddressList.getPoi());
        housenum.setText(mAddressList.getHousenum());

        mSexId = String.valueOf(mAddressList.getSex());
        this.addressPic = mAddressList.getAddresspic();
        if (MyUtil.isNotEmpty(addressPic)) {
            GlideUtil.loadImage("https://img.example/"+addressPic, imageView);
        }

        // Only "0" checks the second button; any other stored value checks the first. Because
        // initView installed the group listener first, this setChecked also re-derives mSexId from
        // the button label.
        if ("0".equals(mSexId)) {
            tv_upper2.setChecked(true);
        } else {
            tv_upper.setChecked(true);
        }

    }

    private void initView() {
        share_title.setText("地址详情");
        edt_tel.addTextChangedListener(watcherPhoneNum);

        share_right.setText(R.string.new_activity_save);

        // Sets mSexId from the checked button's label: "1" when its trimmed text equals the
        // literal, "0" for any other label.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkeId) {
                int radioId = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioId);
                if ("先生".equals(rb.getText().toString().trim())) {
                    mSexId = "1";
                } else {
                    mSexId = "0";
                }
            }
        });
    }

    @OnClick({R.id.address_selection, R.id.share_right, R.id.share_rl_back})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.address_selection:
                // The picker's reply comes back through onActivityResult with REQUESTCODE.
                GlobalUtil.startActivityForResult(this, LocationMainActivity.class, REQUESTCODE);
                break;
            case R.id.share_right:  //修改地址

                // upAddress runs only when all four form fields pass.
                if (checkForm()) {
                    upAddress();
                }

                break;

            case R.id.share_rl_back:
                finish();
                break;

        }
    }

    /**
     * Checks every field without stopping at the first failure, so each bad field shows its own
     * error and passing fields lose old errors. The phone is tested with its display spaces
     * removed.
     */
    private boolean checkForm() {
        boolean flag_last = true;
        String name = consigneeName.getText().toString();
        String number = edt_tel.getText().toString().trim().replace(" ", "");
        String address = addrsss_show.getText().toString();
        String housenumber = housenum.getText().toString();
        if (name.isEmpty()) {
            consigneeName.setError("请输入姓名");
            flag_last = false;
        } else {
            consigneeName.setError(null);
        }

        if (number.isEmpty() || !MyUtil.isMobileNum(number)) {
            edt_tel.setError("手机格式格式");
            flag_last = false;
        } else {
            edt_tel.setError(null);
        }

        if (address.isEmpty()) {
            addrsss_show.setError("请选择地址");
            flag_last = false;
        } else {
            addrsss_show.setError(null);
        }

        if (housenumber.isEmpty()) {
            housenum.setError("请填写详细地址");
            flag_last = false;
        } else {
            housenum.setError(null);
        }

        return flag_last;
    }

    /**
     * Location state sent on save; it starts from the record and is replaced by each picker
     * result.
     */
    String PoiName = null;
    String Lon = null;
    String Lat = null;
    String             addressData = null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data is taken, whatever the resultCode. A missing extra becomes null,
        // and upAddress then refuses the save.
        if (requestCode == REQUESTCODE && data != null) {
            PoiName = data.getStringExtra("PoiName");
            Lon = data.getStringExtra("Lon");
            Lat = data.getStringExtra("Lat");
            addressData = data.getStringExtra("address");
            addrsss_show.setText(PoiName);
        }
    }

    /**
     * 修改地址
     */
    public void upAddress() {
        // These checks cover location state that checkForm does not see, since the shown label can
        // be filled while these values are empty.
        if (!MyUtil.isNotEmpty(PoiName)) {
            ToastUtils.showShort("请选择位置！");
            return;
        }
        if (!MyUtil.isNotEmpty(Lon)){
            ToastUtils.showShort("获取地理位置缺失，请重新定位！");
            return;
        }
        if (!MyUtil.isNotEmpty(Lat)){
            ToastUtils.showShort("获取地理位置缺失，请重新定位！");
            return;
        }
        // Every text part is built with no media type, and the phone is sent without its display
        // spaces.
        RequestBody userCode = RequestBody.create(null, MySharedPreferences.getUserCode());
        RequestBody userId = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody addressId = RequestBody.create(null, mAddressList.getId());
        RequestBody consignee = RequestBody.create(null, consigneeName.getText().toString());
        RequestBody contact = RequestBody.create(null, edt_tel.getText().toString().replace(" ", ""));
        // The Address part stays null when no address text is held, and it is passed to the
        // presenter as null.
        RequestBody Address = null;
        if (!TextUtils.isEmpty(addressData)) {
            Address = RequestBody.create(null, addressData);
        }
        RequestBody Longitude = RequestBody.create(null, Lon);
        RequestBody Latitude = RequestBody.create(null, Lat);
        RequestBody Poi = RequestBody.create(null, PoiName);
        RequestBody housenum = RequestBody.create(null, this.housenum.getText().toString());
        RequestBody sex = RequestBody.create(null, this.mSexId);
        // The default flag is always sent as "0".
        RequestBody defaultFlag = RequestBody.create(null, "0");

        MultipartBody.Part file = null;
        // Adds a photo part under the addresspic field only when a new photo was picked, typed as
        // image/jpeg whatever the file.
        if (MyUtil.isNotEmpty(IMAGE_FILE_LOCATION)) {
            final RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), new File(IMAGE_FILE_LOCATION));
            file = MultipartBody.Part.createFormData("addresspic", IMAGE_FILE_LOCATION, requestFile);
        }

        editAddressPresenter.editAddress(userCode,userId,addressId,consignee,contact,Address,Longitude,Latitude
                ,Poi,housenum, sex,defaultFlag,file);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Takes only the first item's path; an empty list leaves any earlier photo in place.
     */
    private void useImg(ArrayList<LocalMedia> photoPaths) {
        if (!photoPaths.isEmpty()) {
            IMAGE_FILE_LOCATION = photoPaths.get(0).getAvailablePath();
            GlideUtil.loadUserPicImage(IMAGE_FILE_LOCATION, imageView);
        }
    }

    public void showPop() {
        // Both camera and gallery results, with cropping on, go to useImg; failure and cancel
        // change nothing.
        PicSelectPopup.create(this)
                .setNeedCrop(true)
                .setPopupTakePhotoAction(new PicSelectPopup.PopupTakePhotoAction() {
                    @Override
                    public void onTakePhoto(ArrayList<LocalMedia> allTakePhotoPath) {
                        useImg(allTakePhotoPath);
                    }

                    @Override
                    public void onFailed() {
                    }
                })
                .setPopupSelectPicAction(new PicSelectPopup.PopupSelectPicAction() {
                    @Override
                    public void onSelectPic(ArrayList<LocalMedia> selectPicList) {
                        useImg(selectPicList);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .showPopAt(mMainView);
    }

    @Override
    public void onEditAddressSuccess() {

        // Shows the toast, then closes the screen.
        ToastUtils.showShort("保存成功！");
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_address;
    }
}
