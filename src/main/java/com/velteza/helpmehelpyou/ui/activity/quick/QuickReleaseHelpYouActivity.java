/*
 * Builds a screen where the user fills in a quick help request (description, reward amount, up to
 * three photos and a broadcast range) and either stores it as a draft or publishes it. Setup
 * starts a one-shot AMap location, fills the range lists, derives the category from the intent
 * extra, wires the views and creates both presenters, and the urgent presenter fetches any stored
 * entry for that category into the form. The location fix is saved to shared preferences and then
 * reverse geocoded on a background thread to refine the shown place name. Submitting turns form
 * fields and stored values into multipart parts for QuickReleasePresenter, and selectStatus links
 * the pressed button to the success toast.
 */
package com.velteza.helpmehelpyou.ui.activity.quick;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.amap.Utils;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.Emergency;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.common.Constant;
import com.velteza.helpmehelpyou.common.ConstantConfig;
import com.velteza.helpmehelpyou.service.contract.QuickReleaseContract;
import com.velteza.helpmehelpyou.service.contract.UrgentContract;
import com.velteza.helpmehelpyou.service.presenter.QuickReleasePresenter;
import com.velteza.helpmehelpyou.service.presenter.UrgentPresenter;
import com.velteza.helpmehelpyou.ui.activity.AddressShowMainActivity;
import com.velteza.helpmehelpyou.ui.activity.LocationMainActivity;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.ui.widget.PicSelectPopup;
import com.velteza.helpmehelpyou.ui.widget.SpinerPopWindow;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.MoneyTextWatcher;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives callbacks from both presenters: onUrgentSuccess delivers the stored entry,
 * onQuickReleaseSuccess ends the screen, and onError routes session failures to the login check.
 */
public class QuickReleaseHelpYouActivity extends BaseMvpActivity implements UrgentContract.View, QuickReleaseContract.View {
    /**
     * Category code from "1" to "10", set in initData and sent both in the urgent lookup and as
     * quicktype; it stays empty when the intent tag matches no case.
     */
    private String classify = "";
    /**
     * Group flag sent as quickstype: "0" for the first five categories and "1" for the other five.
     */
    private String type = "0";
    private String title = "";
    /**
     * Range in metres; the default "5000" matches the last entry of listData, and
     * itemClickListener replaces it.
     */
    private String distance = "5000";
    @BindView(R.id.main_layout)
    RelativeLayout mMainView;
    /**
     * Id of the image slot last tapped; useImg and deleteImg switch on it to pick the slot, and
     * the initial -1 matches none of their cases.
     */
    int viewShowID = -1;
    private Emergency mEmergencyData;
    private MyDialog mDialog;
    private PopupWindow mSetPhotoPop;
    /**
     * Set in dataShow when the fetched entry has a non-empty id; postValidateLogon then sends that
     * id from mEmergencyData as an extra part.
     */
    private boolean isIDNull =false;

    @BindView(R.id.share_title)
    TextView share_title;

    @BindView(R.id.address_show)
    TextView address_show;
    @BindView(R.id.address1)
    TextView address1;
    //拉起相对定位只执行一次
    private AMapLocationClient locationClientSingle = null;

    @BindView(R.id.urgent_mesage)
    TextView urgent_mesage;
    @BindView(R.id.userdescribe)
    EditText userdescribe;
    @BindView(R.id.urgent_image1)
    ImageView urgent_image1;
    @BindView(R.id.urgent_image2)
    ImageView urgent_image2;
    @BindView(R.id.urgent_image3)
    ImageView urgent_image3;
    // 标记图片状态
    private boolean isUrgentImageState1=false;
    /**
     * Each flag marks that its slot holds a newly picked local image; only flagged slots are
     * uploaded.
     */
    private boolean isUrgentImageState2=false;
    private boolean isUrgentImageState3=false;
    // 标记加入的图片路径
    private String fillePath1 ="";
    private String fillePath2 ="";
    private String fillePath3 ="";
    /**
     * 单次定位监听
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Wall-clock milliseconds, used only for the timestamp in the log buffer.
            long elapsedRealtime = System.currentTimeMillis();
            double Longitude;
            double Latitude;
            String poiName;
            StringBuffer sbSingle = new StringBuffer();
            sbSingle.append("单次定位完成\n");
            sbSingle.append("回调时间: " + Utils.formatUTC(elapsedRealtime, null) + "\n");
            // On a null result only the failure text is shown; previously stored coordinates stay
            // as they were.
            if (null == loc) {
                address_show.setText("定位失败");
                return;
            } else {
                //解析定位结果，
                Longitude = loc.getLongitude();
                Latitude = loc.getLatitude();
                poiName = loc.getPoiName();

                // Coordinates are stored as strings; the POI name saved here may be overwritten
                // later by the reverse-geocode result in showAddressPoiName.
                MySharedPreferences.put("SP_LOCATION_Lon", Longitude + "");
                MySharedPreferences.put("SP_LOCATION_Lat", Latitude + "");
                MySharedPreferences.put("SP_LOCATION_PoiName", poiName);
                MySharedPreferences.put("SP_LOCATION_Address", loc.getStreet());
                address_show.setText(poiName);
                address1.setText(loc.getStreet());

                // Latitude is passed first, matching the parameter order of showAddressPoiName.
                showAddressPoiName(Latitude + "", Longitude + "");
                sbSingle.append(Utils.getLocationStr(loc));
            }
        }
    };

    @OnClick({R.id.urgent_image1, R.id.urgent_image2, R.id.urgent_image3})//照片上传
    public void urgentImaOnClick(View view) {
        // The popup callbacks carry no view, so the tapped slot is recorded before the popup
        // opens.
        viewShowID = view.getId();
        showPop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The order matters: initDataList must run before initView builds the spinner from list, and
     * initData must run before initView reads title and before getNetData sends type and classify.
     */
    @Override
    protected void initEventAndData() {
        //单次定位
        startSingleLocation();

        initDataList();
        initData();
        initView();
        getNetData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra yields -1, which matches no case, so classify, type and title keep their
        // defaults.
        int tag = intent.getIntExtra("Jump_Quick_Key", -1);
        switch (tag) {
            // Each case sets the same five things: category code, group type, title, input hint
            // and guidance text.
            case ConstantConfig.helpme_xhbq:
                classify = "1";
                type = "0";
                title = getString(R.string.urgent_xhbq_title);
                userdescribe.setHint(getString(R.string.urgent_prompt));

                urgent_mesage.setText(getString(R.string.urgent_child_message));
                break;
            case ConstantConfig.helpme_wpsq:
                classify = "2";
                type = "0";
                title = getString(R.string.urgent_wpsq_title);
                userdescribe.setHint(getString(R.string.urgent_goods));

                urgent_mesage.setText(getString(R.string.urgent_wp_message));
                break;
            case ConstantConfig.helpme_lszs:
                classify = "3";
                type = "0";

                title = getString(R.string.urgent_lszs_title);
                userdescribe.setHint(getString(R.string.urgent_lszs));

                urgent_mesage.setText(getString(R.string.urgent_ls_message));
                break;
            case ConstantConfig.helpme_ydjz:
                classify = "4";
                type = "0";

                title = getString(R.string.urgent_ydjz_title);
                userdescribe.setHint(getString(R.string.urgent_fain));

                urgent_mesage.setText(getString(R.string.urgent_yd_message));
                break;
            case ConstantConfig.helpme_zzbl:
                classify = "5";
                type = "0";

                title = getString(R.string.urgent_zzbl_title);
                userdescribe.setHint(getString(R.string.urgent_end));

                urgent_mesage.setText(getString(R.string.urgent_zz_message));
                break;
            // From this case on, type is "1" rather than "0".
            case ConstantConfig.helpme_swgx:
                classify = "6";
                type = "1";

                title = getString(R.string.urgent_swcd_title);
                userdescribe.setHint(getString(R.string.urgent_swcd_message));
                urgent_mesage.setText(getString(R.string.urgent_swcd_show));
                break;
            case ConstantConfig.helpme_jmfw:
                classify = "7";
                type = "1";

                title = getString(R.string.urgent_jmzs_title);
                userdescribe.setHint(getString(R.string.urgent_jmzs_message));
                urgent_mesage.setText(getString(R.string.urgent_jmzs_show));
                break;
            case ConstantConfig.helpme_bnyh:
                classify = "8";
                type = "1";

                title = getString(R.string.urgent_bnyh_title);
                userdescribe.setHint(getString(R.string. urgent_bnyh_message));
                urgent_mesage.setText(getString(R.string. urgent_bnyh_show));
                break;
            case ConstantConfig.helpme_bnzf:
                classify = "9";
                type = "1";

                title = getString(R.string. urgent_bnzf_title);
                userdescribe.setHint(getString(R.string. urgent_bnzf_message));
                urgent_mesage.setText(getString(R.string. urgent_bnzf_show));
                break;
            case ConstantConfig.helpme_tccw:
                classify = "10";
                type = "1";

                title = getString(R.string. urgent_tccw_title);
                userdescribe.setHint(getString(R.string. urgent_tccw_message));
                urgent_mesage.setText(getString(R.string. urgent_tccw_show));
                break;
        }
    }


    /**
     * Creates the location client lazily, updating the privacy-consent flags first; if
     * construction throws, the error is logged and the method returns without starting a fix.
     */
    void startSingleLocation() {
        if (locationClientSingle == null) {
            try {
                //声明mlocationClient对象
                AMapLocationClient.updatePrivacyShow(this, true,  true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClientSingle = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                LogUtil.d( e.getMessage() ); }
        }
        if (null == locationClientSingle) {
            return;
        }

        address_show.setText("定位中...");
        AMapLocationClientOption option = new AMapLocationClientOption();
        //可选，是否使用缓存定位，默认为true
        option.setLocationCacheEnable(false);

        //单次定位，并返回地址信息
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClientSingle.setLocationOption(option);
        //设置定位回调监听
        locationClientSingle.setLocationListener(locationSingleListener);
        // The result is delivered to locationSingleListener.
        locationClientSingle.startLocation();

    }

    private List<String> list;
    private List<String> listData;

    /**
     * Two parallel lists: list holds the labels and listData holds metres at the same index, so
     * index 2 gives the label for 1 km and the value "1000"; both must stay equal in length and
     * order.
     */
    private void initDataList() {

        list = new ArrayList<String>();
        listData = new ArrayList<String>();
        list.add("200米");
        list.add("500米");
        list.add("1公里");
        list.add("5公里");

        listData.add("200");
        listData.add("500");
        listData.add("1000");
        listData.add("5000");
    }

    private void initView() {
        // The reward field is limited by MoneyTextWatcher configured with 2 digits.
        user_cj.addTextChangedListener(new MoneyTextWatcher(user_cj).setDigits(2));
        share_title.setText(title);
        tvRange.setOnClickListener(clickListener);
        // The spinner shows the label list; a selection goes to itemClickListener and closing goes
        // to dismissListener.
        mSpinerPopWindow = new SpinerPopWindow<String>(this, list, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The same position indexes the label list for display and listData for the metres
            // value sent as quickdistance.
            mSpinerPopWindow.dismiss();
            tvRange.setText(list.get(position));
            distance = listData.get(position);
        }
    };

    @BindView(R.id.tvRange)
    TextView tvRange;

    /**
     * popwind弹窗关闭事件，恢复向下箭头
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener()
    {
        @Override
        public void onDismiss()
        {
            // Runs on any dismissal, whether by a selection or by tapping outside, so the arrow
            // always returns to pointing down.
            setTextImage(R.mipmap.icon_down);
        }
    };

    /** 显示箭头 */
    private void setTextImage(int resId)
    {
        Drawable drage = getResources().getDrawable(resId);
        // 这里一定要调用这个方法为Drawable设置一下大小，不然没有图片显示
        // 大小要根据控件大小来定
        drage.setBounds(0, 0, drage.getMinimumWidth(), drage.getMinimumHeight());
        tvRange.setCompoundDrawables(null, null, drage, null);
    }

    /** 弹出popwindow */
    private SpinerPopWindow<String> mSpinerPopWindow;
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tvRange)
            {

                // Matching the dropdown width to tvRange aligns it with the field; the arrow flips
                // up while the popup is open.
                mSpinerPopWindow.setWidth(tvRange.getWidth());
                mSpinerPopWindow.showAsDropDown(tvRange);
                setTextImage(R.mipmap.icon_up);
            }
        }
    };

    @OnClick({
            2131297293,
            R.id.urgent_save,//预存
            R.id.share_rl_back,//返回
            R.id.urgent_release,//立即发布
            R.id.location_ll,//地址选择
            R.id.address_show,//地址选择
    })
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.address_show://地址选择
                // Opens the address display screen without waiting for a result.
                GlobalUtil.startActivity(this, AddressShowMainActivity.class);
                break;
            case R.id.location_ll://地址选择
                // Opens the location picker for a result with request code 1.
                GlobalUtil.startActivityForResult(this, LocationMainActivity.class, 0x01);
                break;
            case R.id.urgent_save://预存
                // Saving a draft additionally requires a non-empty stored user id; publishing goes
                // straight to the form check.
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    if (checkForm()) {
                        // selectStatus must be set before postValidateLogon, because it becomes
                        // the selecttype part and later picks the success toast.
                        selectStatus = 0;
                        postValidateLogon();
                    }
                }
                break;
            case R.id.urgent_release://立即发布
                if (checkForm()) {
                    selectStatus = 1;
                    postValidateLogon();
                }
                break;
            case R.id.share_rl_back://返回
                finish();
                break;
        }
    }

    @BindView(R.id.user_cj)
    EditText user_cj;

    private UrgentPresenter urgentPresenter;

    /**
     * Creates, attaches and initialises both presenters; the urgent lookup runs now and its result
     * arrives in onUrgentSuccess, while quickReleasePresenter is only kept for later submits.
     */
    private void getNetData() {
        //与presenter建立关联
        urgentPresenter = new UrgentPresenter(this);
        // 绑定View
        urgentPresenter.attachView(this);
        // 设置默认状态
        urgentPresenter.initData();

        // 获取信息
        urgentPresenter.urgent(MySharedPreferences.getUserId(), type, classify);

        //与presenter建立关联
        quickReleasePresenter = new QuickReleasePresenter(this);
        // 绑定View
        quickReleasePresenter.attachView(this);
        // 设置默认状态
        quickReleasePresenter.initData();
    }

    /**
     * Fills the form from a fetched entry. Remote images are only displayed, and their state flags
     * stay false, so they are not re-uploaded unless the user picks new ones.
     */
    protected void dataShow(Emergency responseData) {
        user_cj.setText(MyUtil.subZeroAndDot(responseData.getReward()));
        userdescribe.setText(responseData.getDescription());

        if (MyUtil.isNotEmpty(responseData.getImageurlone())) {
            GlideUtil.loadImagePlace("https://app.example/" + responseData.getImageurlone(), urgent_image1);
        }
        if (MyUtil.isNotEmpty(responseData.getImageurltwo())) {
            GlideUtil.loadImagePlace("https://app.example/" + responseData.getImageurltwo(), urgent_image2);
        }
        if (MyUtil.isNotEmpty(responseData.getImageurlthree())) {
            GlideUtil.loadImagePlace("https://app.example/" + responseData.getImageurlthree(), urgent_image3);
        }
        if (MyUtil.isNotEmpty(responseData.getId())) {
            isIDNull = true;
        }

    }

    /**
     * Returns true when the description is non-empty, so a value of only spaces still passes;
     * otherwise the field shows an error and false is returned.
     */
    private boolean checkForm() {
        boolean cancel = true;
        String describe = userdescribe.getText().toString();
        if (describe.isEmpty()) {
            cancel = false;
            userdescribe.setError("请详细描述一下");
        } else {
            userdescribe.setError(null);
        }
        return cancel;
    }


    /**
     * 预存0,立即发布1.
     */
    private int selectStatus = -1;

    //提交发布信息
    private void postValidateLogon() {
        String quickPrice = user_cj.getText().toString();
        // The address sent is whatever text address_show currently shows, whether from the fix,
        // the geocoder or onResume.
        String string_address = address_show.getText().toString();
        String string_userdescribe = userdescribe.getText().toString();
        // An empty amount stops the submit with a toast; the amount is not parsed and is sent as
        // typed.
        if (!MyUtil.isNotEmpty(quickPrice)) {
            ToastUtils.showShort("请输入金额！");
            return;
        }
        MultipartBody.Part responseBody1 = null;
        MultipartBody.Part responseBody2 = null;
        MultipartBody.Part responseBody3 = null;
        // Only flagged slots produce a part; the others stay null. The full local path is used as
        // the part's file name.
        if (isUrgentImageState1) {
            RequestBody requestBodyImage1 = RequestBody.create(MediaType.parse("image/jpeg"), new File(fillePath1));
            responseBody1 = MultipartBody.Part.createFormData("imageurlone", fillePath1, requestBodyImage1);
        }
        if (isUrgentImageState2) {
            RequestBody requestBodyImage2 = RequestBody.create(MediaType.parse("image/jpeg"), new File(fillePath2));
            responseBody2 = MultipartBody.Part.createFormData("imageurltwo", fillePath2, requestBodyImage2);
        }

        if (isUrgentImageState3) {
            RequestBody requestBodyImage3 = RequestBody.create(MediaType.parse("image/jpeg"), new File(fillePath3));
            responseBody3 = MultipartBody.Part.createFormData("imageurlthree", fillePath3, requestBodyImage3);
        }

        // Stays null unless dataShow found an id on the fetched entry.
        RequestBody imageid = null;
        if (isIDNull){
            imageid = RequestBody.create(null, mEmergencyData.getId());
        }

        // Plain text parts are created with a null media type.
        RequestBody userid = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody usercode = RequestBody.create(null, MySharedPreferences.getUserCode());
        RequestBody quicktype = RequestBody.create(null, classify);
        RequestBody quickadd = RequestBody.create(null, string_address);
        RequestBody quicklon = RequestBody.create(null, MySharedPreferences.getLon());
        RequestBody quicklat = RequestBody.create(null, MySharedPreferences.getLat());
        RequestBody quickdescription = RequestBody.create(null, string_userdescribe);
        RequestBody quickstype = RequestBody.create(null, type);
        RequestBody quickdistance = RequestBody.create(null, distance);
        RequestBody selecttype = RequestBody.create(null, String.valueOf(selectStatus));
        //悬赏金额
        RequestBody quickprice = RequestBody.create(null, quickPrice);

        // The arguments must follow the presenter's parameter order, which puts usercode before
        // userid.
        quickReleasePresenter.quickRelease(usercode, userid,imageid, quicktype, quickadd, quicklon, quicklat, quickdescription,
                quickstype, quickdistance,selecttype, quickprice, responseBody1, responseBody2, responseBody3);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_helpyou;
    }

    @Override
    protected void onDestroy() {
        // The single-fix client is destroyed and cleared, and both presenters are stopped.
        super.onDestroy();
        //销毁单次定位
        if (null != locationClientSingle) {
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }

        urgentPresenter.onStop();
        quickReleasePresenter.onStop();
    }

    @Override
    protected void onResume() {
        // Reloads the address from stored values on every resume, including the first, so the text
        // changes again once the new fix arrives.
        address_show.setText(MySharedPreferences.getPoiName());
        address1.setText(MySharedPreferences.getStreet());

        super.onResume();
    }

    /**
     * Taking a photo and picking from the gallery both end in useImg; failure and cancel leave the
     * slot as it was; delete goes to deleteImg. The popup is anchored on the main layout.
     */
    private void showPop() {
        PicSelectPopup.create(this)
                .setNeedCompress(true)
                .setPopupTakePhotoAction(new PicSelectPopup.PopupTakePhotoAction() {
                    @Override
                    public void onTakePhoto(ArrayList<LocalMedia> s) {
                        useImg(s);
                    }

                    @Override
                    public void onFailed() {

                    }
                })

                .setPopupSelectPicAction(new PicSelectPopup.PopupSelectPicAction() {
                    @Override
                    public void onSelectPic(ArrayList<LocalMedia> s) {
                        useImg(s);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .setPopupDeleteAction(this::deleteImg)
                .showPopAt(mMainView);
    }

    /**
     * Only the first selected item is used; a null or empty selection changes nothing.
     */
    private void useImg(ArrayList<LocalMedia> data) {
        if (data != null && !data.isEmpty()) {
            String fileCompressPath = data.get(0).getAvailablePath();

            switch (viewShowID) {
                case R.id.urgent_image1:
                    isUrgentImageState1 = true;
                    GlideUtil.loadImagePlace(data.get(0).getAvailablePath(), urgent_image1);
                    fillePath1 = fileCompressPath;
                    break;
                case R.id.urgent_image2:
                    isUrgentImageState2 = true;
                    GlideUtil.loadImagePlace(fileCompressPath, urgent_image2);
                    fillePath2 = fileCompressPath;
                    break;
                case R.id.urgent_image3:
                    isUrgentImageState3 = true;
                    GlideUtil.loadImagePlace(fileCompressPath, urgent_image3);
                    fillePath3 = fileCompressPath;
                    break;
            }
        }
    }

    /**
     * Clearing the flag makes postValidateLogon skip that slot; the stored path remains until the
     * slot is filled again.
     */
    private void deleteImg() {
        switch (viewShowID) {
            case R.id.urgent_image1:
                isUrgentImageState1 = false;
                GlideUtil.loadImageDelete("drawable://2131623984", urgent_image1);
                break;
            case R.id.urgent_image2:
                isUrgentImageState2 = false;
                GlideUtil.loadImageDelete("drawable://2131623984", urgent_image2);
                break;
            case R.id.urgent_image3:
                isUrgentImageState3 = false;
                GlideUtil.loadImageDelete("drawable://2131623984", urgent_image3);
                break;
        }
    }


    /**
     * Runs on the executor because getFromLocation is a blocking call. The query uses a 2000 m
     * radius; if the geocoder cannot be built or the query fails, nothing changes.
     */
    private void showAddressPoiName(String Latitude, String Longitude) {
        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {
                GeocodeSearch geocoderSearch = null;
                try {
                    geocoderSearch = new GeocodeSearch(getBaseContext());
                } catch (AMapException e) {
                    LogUtil.d( e.getMessage() ); }
                if (geocoderSearch == null) {
                    return;
                }
                LatLonPoint latLonPoint = new LatLonPoint(ParseUtils.parseDouble(Latitude), ParseUtils.parseDouble(Longitude));
                // 逆地理编码查询，范围2000米
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 2000, GeocodeSearch.AMAP);
                query.setPoiType("");
                RegeocodeAddress regeocodeAddress = null;
                try {
                    regeocodeAddress = geocoderSearch.getFromLocation(query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                if (regeocodeAddress == null) {
                    return;
                }
                // A full address string is assembled from province, city, district, township and
                // the first road, but only the first POI title below is stored and shown.
                StringBuffer sbSingle = new StringBuffer();
                String province = regeocodeAddress.getProvince(); //得到省信息
                String city = regeocodeAddress.getCity(); //获取城市
                String district = regeocodeAddress.getDistrict();//城区信息
                String township = regeocodeAddress.getTownship(); //得到乡镇街道标志
                sbSingle.append(province).append(city).append(district).append(township);

                List<RegeocodeRoad> regeocodeRoad = regeocodeAddress.getRoads();
                // A road name is appended only when at least one road is returned.
                if (regeocodeRoad.size() > 0) {
                    String roaddate = regeocodeRoad.get(0).getName();//得到道路信息
                    sbSingle.append(roaddate);
                }
                try {
                    // The lookup is guarded because a missing POI list would throw; any exception
                    // here is swallowed and the earlier name stays.
                    if (regeocodeAddress.getPois().size() > 0) {
                        String name = regeocodeAddress.getPois().get(0).getTitle();
                        // Stored before the UI update; the view itself must be changed on the main
                        // thread.
                        MySharedPreferences.put("SP_LOCATION_PoiName", name);
                        // 界面更新需在主线程执行
                        runOnUiThread(() -> address_show.setText(name));
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onUrgentSuccess(Emergency responseData) {
        // Kept so postValidateLogon can read the entry's id when isIDNull is set.
        mEmergencyData = responseData;
        dataShow(responseData);
    }

    /**
     * 给我发布 UI
     */
    private QuickReleasePresenter quickReleasePresenter;

    @Override
    public void onQuickReleaseSuccess() {
        // selectStatus 0 means a draft was stored, and any other value means a publish.
        if (selectStatus == 0) {
            ToastUtils.showShort("预存成功!");
        } else {
            ToastUtils.showShort("发布成功!");
        }
        // The event is posted before finish so other screens can react to the new entry.
        EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
        finish();
    }

    @Override
    public void onError(int code, String errorMsg) {
        // An expired session and the user-not-found code both lead to the login check; every other
        // code just shows the server message.
        if (code == Constant.CON_STATE_EXPIRED) {
            GlobalUtil.isLogin(this);
        } else if (code == ConstantConfig.CON_USER_NOT) {
            GlobalUtil.isLogin(this);
        } else {
            ToastUtils.showShort(errorMsg);
        }
    }

}
