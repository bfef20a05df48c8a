/*
 * Builds and submits a quick help request, in one of ten categories chosen by the "Jump_Quick_Key"
 * intent extra. initData maps the key to classify, type and title. A one-shot location fix fills
 * the address views and MySharedPreferences, and a background reverse-geocode then replaces the
 * POI name. UrgentPresenter fetches any record already stored for this user, type and classify,
 * and onUrgentSuccess prefills the form from it. The user picks a range and up to three images,
 * then save or release builds multipart parts for QuickReleasePresenter. On success the activity
 * shows a toast, posts an EventBus event and finishes.
 */
package com.velteza.helpmehelpyou.ui.activity.quick;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.ParseUtils;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both presenter view contracts: onUrgentSuccess receives the prefill record,
 * onQuickReleaseSuccess receives the submit result, and onError serves both presenters.
 */
public class QuickReleasehelpMeActivity extends BaseMvpActivity implements UrgentContract.View, QuickReleaseContract.View {

    private MyDialog mDialog;
    /**
     * Range dropdown filled from list. initView builds it, so initDataList must run first or the
     * adapter gets a null list.
     */
    private SpinerPopWindow < String > mSpinerPopWindow;
    @BindView(R.id.user_cj)
    TextView user_cj;
    @BindView(R.id.tvRange)
    TextView tvRange;
    @BindView(R.id.userdescribe)
    EditText userdescribe;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.address_show)
    TextView address_show;
    //分享标题
    @BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.main_layout)
    RelativeLayout mMainView;

    @BindView(R.id.urgent_image1)
    ImageView urgent_image1;
    @BindView(R.id.urgent_image2)
    ImageView urgent_image2;
    @BindView(R.id.urgent_image3)
    ImageView urgent_image3;

    /**
     * Set only by onUrgentSuccess. postValidateLogon reads it only when isIDNull is true, and only
     * dataShow sets that flag, right after this field is assigned.
     */
    private Emergency mEmergencyData;
    /**
     * Stays "" if the intent key matches no case in initData; it is then sent as-is to both
     * presenters.
     */
    private String classify = "";
    /**
     * "0" for the first five categories in initData and "1" for the last five; sent as both the
     * urgent query type and the quickType part.
     */
    private String type = "0" ;
    private String title = "";
    /**
     * View id of the image slot tapped last. useImg and deleteImg switch on it; the initial -1
     * matches no slot, so a result arriving before any tap changes nothing.
     */
    int viewShowID = -1;
    /**
     * Becomes true only when the fetched record carries a non-empty id; postValidateLogon then
     * adds that id as the enoId part.
     */
    private boolean isIDNull = false;

    /**
     * Created lazily by startSingleLocation and released and nulled in onDestroy.
     */
    private AMapLocationClient locationClientSingle = null;
    /**
     * Runs once per fix. It stores longitude, latitude, POI name and street under the
     * SP_LOCATION_* keys, shows POI and street, then starts reverse geocoding to refine the POI
     * name.
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() { //声明定位回调监听器
        @Override
        public void onLocationChanged(AMapLocation mAmapLocation) {

            long upTime = System.currentTimeMillis();
            StringBuffer linkLog = new StringBuffer();
            linkLog.append("单次定位完成" + "\n");
            linkLog.append("回调时间: " + Utils.formatUTC(upTime, null) + "\n");
            // A null fix shows the failure text and leaves the stored preference values untouched.
            if (mAmapLocation == null) {
                linkLog.append("定位失败：location is null!!!!!!!");
                address_show.setText("定位失败");
            } else {
                double longitude = mAmapLocation.getLongitude();
                double latitude = mAmapLocation.getLatitude();
                String poiName = mAmapLocation.getPoiName();
                MySharedPreferences.put("SP_LOCATION_Lon", longitude + "");
                MySharedPreferences.put("SP_LOCATION_Lat", latitude + "");
                MySharedPreferences.put("SP_LOCATION_PoiName", poiName );
                MySharedPreferences.put("SP_LOCATION_Address",mAmapLocation.getStreet() );
                address_show.setText(poiName);
                address1.setText(mAmapLocation.getStreet());

                //逆地理编码获得兴趣点名称
                showAddressPoiName(latitude + "", longitude + "");
                linkLog.append(Utils.getLocationStr(mAmapLocation));
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_helpme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters: initData sets classify, type and title, which initView and getNetData read.
     * initDataList fills the lists the dropdown in initView is built from. The location request is
     * only started here, so its result arrives later through the listener.
     */
    @Override
    protected void initEventAndData() {

        startSingleLocation();
        initDataList();
        initData();
        initView();
        getNetData();
    }

    private void initData() {
        // -1 is returned when the extra is absent; it matches no case, so the field defaults stay.
        int quickKey = getIntent().getIntExtra("Jump_Quick_Key", -1);

        // Each key sets the category number sent as classify, the type, the title and two prompt
        // texts. Example: helpme_swgx gives classify "6" and type "1", while helpme_xhbq gives "1"
        // and "0".
        switch (quickKey){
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
                userdescribe.setHint(getString(R.string.urgent_bnyh_message));
                urgent_mesage.setText(getString(R.string.urgent_bnyh_show));
                break;

            case ConstantConfig.helpme_bnzf:
                classify = "9";
                type = "1";
                title = getString(R.string.urgent_bnzf_title);
                userdescribe.setHint(getString(R.string.urgent_bnzf_message));
                urgent_mesage.setText(getString(R.string.urgent_bnzf_show));
                break;

            case ConstantConfig.helpme_tccw:
                classify = "10";
                type = "1";
                title = getString(R.string.urgent_tccw_title);
                userdescribe.setHint(getString(R.string.urgent_tccw_message));
                urgent_mesage.setText(getString(R.string.urgent_tccw_show));
                break;
        }
    }
    /**
     * The privacy flags are set before the client is built. If construction throws, the message is
     * logged, the client stays null and the method returns without changing the address text.
     */
    void startSingleLocation() {

        if (null == locationClientSingle) {
            try {
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                locationClientSingle = new AMapLocationClient(this.getApplicationContext());
            }catch (Exception e){
                LogUtil.d( e.getMessage());
            }
        }

        if (null == locationClientSingle) {
            return;
        }

        address_show.setText("定位中...");

        // One-shot mode with address data on, so the callback has street and POI values. Caching
        // is off, so each call asks for a new fix rather than a cached one.
        AMapLocationClientOption mLocationOptionSingle = new AMapLocationClientOption();
        mLocationOptionSingle.setOnceLocation(true);
        mLocationOptionSingle.setNeedAddress(true);
        mLocationOptionSingle.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(mLocationOptionSingle);
        //设置定位监听

        locationClientSingle.setLocationListener(locationSingleListener);

        locationClientSingle.startLocation();
    }
    /**
     * Parallel lists: the same index gives the shown label and the metre value sent to the server.
     * Index 2 shows "1公里" and sends "1000".
     */
    private List<String> list,listData;

    private void initDataList() {
        list = new ArrayList<>();
        listData = new ArrayList<>();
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
        share_title.setText(title);
        tvRange.setOnClickListener(clickListener);
        mSpinerPopWindow = new SpinerPopWindow < String > (this, list, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);

    }

    /**
     * Position i indexes both lists, so the label shown and the distance sent always come from the
     * same row.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView < ? > adapterView, View view, int i, long l) {
            mSpinerPopWindow.dismiss();
            tvRange.setText(list.get(i));
            distance = listData.get(i);

        }
    };

    /**
     * Runs on every dismiss, whether from a selection or a tap outside, so the arrow always
     * returns to its down state.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            // 关闭返回箭头
            setTextImage(R.mipmap.icon_down);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tvRange) {
                mSpinerPopWindow.setWidth(tvRange.getWidth());
                mSpinerPopWindow.showAsDropDown(tvRange);
                setTextImage(R.mipmap.icon_up);
            }
        }
    };

    /**
     * setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to its
     * minimum size first; without them the icon has zero size.
     */
    private void setTextImage(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRange.setCompoundDrawables(null, null, drawable, null);
    }

    @OnClick({
            R.id.location_ll, R.id.share_rl_back, R.id.share_right, R.id.address_show,R.id.urgent_release,R.id.urgent_save
    })
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.location_ll: //定位地址
                // Opens the location screen with request code 1.
                GlobalUtil.startActivityForResult(this, LocationMainActivity.class, 1);
                break;
            case R.id.share_rl_back: //返回关闭本页面
                finish();
                break;
            case R.id.address_show: //搜索地址
                GlobalUtil.startActivity(this, AddressShowMainActivity.class);
                break;
            // Schedules a scroll of the scroll view to its bottom after 1000 ms on a Timer; any
            // exception from that call is ignored.
            case R.id.share_right: //滚动条置底部

                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {

                        try {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }catch (Exception e){

                        }

                    }
                };
                Timer timer = new Timer();
                timer.schedule(timerTask, 1000);
                break;
            // Save needs a non-empty stored user id and a valid form. selectStatus is set before
            // the submit because postValidateLogon sends it and onQuickReleaseSuccess picks its
            // toast by it.
            case R.id.urgent_save: //保存
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    if (checkForm()){
                        selectStatus = 0;
                        postValidateLogon();
                    }
                }
                break;
            // Release checks only the form; status 1 marks a direct release.
            case R.id.urgent_release: //发布
                if (checkForm()){
                    selectStatus = 1;
                    postValidateLogon();
                }
                break;

        }
    }
    private UrgentPresenter urgentPresenter;
    private QuickReleasePresenter quickReleasePresenter;

    /**
     * Both presenters are attached before use. The urgent query fetches the stored record for this
     * user, type and classify, and the answer arrives in onUrgentSuccess. quickReleasePresenter is
     * only prepared here and used later by postValidateLogon.
     */
    private void getNetData() {
        urgentPresenter = new UrgentPresenter(this);
        urgentPresenter.attachView(this);
        urgentPresenter.initData();
        urgentPresenter.urgent(MySharedPreferences.getUserId(), type,classify);

        quickReleasePresenter = new QuickReleasePresenter(this);
        quickReleasePresenter.attachView(this);
        quickReleasePresenter.initData();
    }

    @BindView(R.id.urgent_mesage)
    TextView urgent_mesage;

    /**
     * Prefills the form from the fetched record; the reward passes through MyUtil.subZeroAndDot
     * before display.
     */
    protected void dataShow(Emergency emergencyData) {
        user_cj.setText(MyUtil.subZeroAndDot(emergencyData.getReward()));
        userdescribe.setText(emergencyData.getDescription());

        // Only non-empty image paths are loaded, each appended to the fixed base URL. These loads
        // do not set the isUrgentImageState flags, so a prefilled image is not uploaded again
        // unless the user picks a new one.
        if (MyUtil.isNotEmpty(emergencyData.getImageurlone())) {
            String url = "https://www.helpapp.example/" + emergencyData.getImageurlone();
            GlideUtil.loadImageDelete(url, urgent_image1);
        }
        if (MyUtil.isNotEmpty(emergencyData.getImageurltwo())) {
            String url = "https://www.helpapp.example/" + emergencyData.getImageurltwo();
            GlideUtil.loadImageDelete(url, urgent_image2);
        }
        if (MyUtil.isNotEmpty(emergencyData.getImageurlthree())) {
            String url = "https://www.helpapp.example/" + emergencyData.getImageurlthree();
            GlideUtil.loadImageDelete(url, urgent_image3);
        }

        if (MyUtil.isNotEmpty(emergencyData.getId())){
            isIDNull =true;
        }
    }

    /**
     * Checks only that the description text is non-empty. Text made of spaces passes, because
     * isEmpty does not trim. The field's error message is set on failure and cleared on success.
     */
    private boolean checkForm() {

        boolean valid = true;

        String userdescribeT = userdescribe.getText().toString();

        if (userdescribeT.isEmpty()) {
            userdescribe.setError("请详细描述一下");
            valid = false;
        } else {
            userdescribe.setError(null);
        }

        return valid;
    }

    /**
     * Collects the form into multipart parts. The address comes from the shown POI text,
     * coordinates from MySharedPreferences, the reward from the shown reward text, and the range
     * from distance.
     */
    private void postValidateLogon() {


        String locationName =  address_show.getText().toString();
        String describeT = userdescribe.getText().toString();
        String userCJ = user_cj.getText().toString();
        MultipartBody.Part imageurlone = null;
        MultipartBody.Part imageurltwo = null;
        MultipartBody.Part imageurlthree = null;

        // Each image part is built only when its slot flag is true, using the stored local path as
        // both file source and form filename; a cleared slot sends a null part.
        if (isUrgentImageState1){
            RequestBody bookbody = RequestBody.create(MediaType.parse("image/jpeg"),new File(fillePath1));
            imageurlone = MultipartBody.Part.createFormData("imageurlone", fillePath1,bookbody);
        }
        if (isUrgentImageState2){
            RequestBody bookbody = RequestBody.create(MediaType.parse("image/jpeg"),new File(fillePath2));
            imageurltwo = MultipartBody.Part.createFormData("imageurltwo", fillePath2,bookbody);
        }
        if (isUrgentImageState3){
            RequestBody bookbody = RequestBody.create(MediaType.parse("image/jpeg"),new File(fillePath3));
            imageurlthree = MultipartBody.Part.createFormData("imageurlthree", fillePath3,bookbody);
        }

        // enoId stays null unless a fetched record supplied an id.
        RequestBody enoId = null;
        if (isIDNull){
            enoId = RequestBody.create(null, mEmergencyData.getId());
        }

         // Text fields are sent as RequestBody parts with a null media type.
         RequestBody   classifyID = RequestBody.create(null, classify);
        RequestBody  userId = RequestBody.create(null, MySharedPreferences.getUserId());
        RequestBody  userCode = RequestBody.create(null, MySharedPreferences.getUserCode());
        RequestBody  address = RequestBody.create(null, locationName);   //地址
        RequestBody  longitude = RequestBody.create(null, MySharedPreferences.getLon());
        RequestBody  latitude = RequestBody.create(null, MySharedPreferences.getLat());
        RequestBody  description = RequestBody.create(null, describeT);
        RequestBody  quickType = RequestBody.create(null, type);
        RequestBody  rangeST = RequestBody.create(null, distance);  //接受距离
        RequestBody  saveS = RequestBody.create(null, String.valueOf(selectStatus));  //1 就是直接发布   0保存
        RequestBody  rewardJF = RequestBody.create(null, userCJ);   //赏金

        quickReleasePresenter.quickRelease(userCode,userId,enoId,classifyID,address,
                longitude,latitude,description,quickType,rangeST,saveS,rewardJF,imageurlone,imageurltwo,imageurlthree);
    }
    /**
     * -1 until save or release sets it to 0 or 1.
     */
    private int selectStatus = -1;



    /**
     * The presenters are stopped here. They are created in initEventAndData, so this relies on
     * that method having run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != locationClientSingle){
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
        urgentPresenter.onStop();
        quickReleasePresenter.onStop();

    }

    /**
     * Refreshes both address texts from MySharedPreferences each time the screen comes to the
     * front.
     */
    @Override
    protected void onResume() {
        address_show.setText(MySharedPreferences.getPoiName());
        address1.setText(MySharedPreferences.getStreet());
        super.onResume();
    }
    private PopupWindow mSetPhotoPop;
    /**
     * Records which slot was tapped before opening the picker, so the picked or deleted image goes
     * to that slot.
     */
    @OnClick({
            R.id.urgent_image1, R.id.urgent_image2, R.id.urgent_image3
    })
    public void urgentImaOnClick(View view) {
       viewShowID = view.getId();
       showPop();
    }

    /**
     * Opens the picker with compression on. Taking a photo and choosing from the gallery both call
     * useImg, failure and cancel do nothing, and the delete action calls deleteImg for the current
     * slot.
     */
    private void showPop() {

        PicSelectPopup.create(this).setNeedCompress(true)
                .setPopupTakePhotoAction(new PicSelectPopup.PopupTakePhotoAction() {
                    @Override
                    public void onTakePhoto(ArrayList<LocalMedia> medias) {
                        useImg(medias);
                    }

                    @Override
                    public void onFailed() {

                    }
                }).setPopupSelectPicAction(new PicSelectPopup.PopupSelectPicAction() {
            @Override
            public void onSelectPic(ArrayList<LocalMedia> medias) {
                useImg(medias);
            }

            @Override
            public void onCancel() {

            }
        }).setPopupDeleteAction(this::deleteImg).showPopAt(mMainView);
    }

    /**
     * Uses only the first picked item and its available path. A null or empty list is ignored. The
     * slot flag and path are set together, so postValidateLogon uploads exactly what is shown.
     */
    private void useImg(ArrayList<LocalMedia> medias){
        if (medias != null && !medias.isEmpty()) {

            String url = medias.get(0).getAvailablePath();

            switch (viewShowID){
                case R.id.urgent_image1:
                    isUrgentImageState1 = true;
                    GlideUtil.loadImagePlace(medias.get(0).getAvailablePath(), urgent_image1);
                    fillePath1 = url;
                    break;
                case R.id.urgent_image2:
                    isUrgentImageState2 = true;
                    GlideUtil.loadImagePlace(url, urgent_image2);
                    fillePath2 = url;
                    break;
                case R.id.urgent_image3:
                    isUrgentImageState3 = true;
                    GlideUtil.loadImagePlace(url, urgent_image3);
                    fillePath3 = url;
                    break;
            }
        }
    }
    /**
     * Clears the slot flag and shows the placeholder. The old path stays stored but is no longer
     * sent, because the flag gates the upload.
     */
    private void deleteImg(){

        switch (viewShowID){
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
     * True only after a local image is picked for the slot; gates each image part in
     * postValidateLogon.
     */
    private boolean isUrgentImageState1 = false;
    private boolean isUrgentImageState2 = false;
    private boolean isUrgentImageState3 = false;


    private String fillePath1  = "" ;
    private String fillePath2  = "" ;
    private String fillePath3  = "" ;
    /**
     * Default range of 5000 m, the last value in listData, used when no range is chosen.
     */
    private String distance = "5000";


    /**
     * Runs the blocking reverse-geocode on a worker from ExecutorManager. If creating
     * GeocodeSearch throws, the error is logged and the task returns.
     */
    private void showAddressPoiName(final String Latitude, final String Longitude) {

        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {
                GeocodeSearch geocodeSearch = null;
                try {
                    geocodeSearch = new GeocodeSearch(getBaseContext());
                } catch (AMapException e) {
                    LogUtil.d(e.getMessage());
                }

                if(null == geocodeSearch){
                    return;
                }

                // Turns the string coordinates back into doubles for the query point.
                LatLonPoint mLatLonPoint = new LatLonPoint(ParseUtils.parseDouble(Latitude), ParseUtils.parseDouble(Longitude));
                // Query with a 2000 m radius, coordinates given in the SDK's autonavi system.
                RegeocodeQuery regecodeQuery = new RegeocodeQuery(mLatLonPoint, 2000, "autonavi");
                regecodeQuery.setPoiType("");
                RegeocodeAddress regecode = null;
                try {
                    regecode = geocodeSearch.getFromLocation(regecodeQuery);
                } catch (AMapException e) {
                    e.printStackTrace();
                }

                // A failed lookup leaves the address text from the location callback in place.
                if (regecode == null) {
                    return;
                }

                final StringBuffer sb = new StringBuffer();
                //逆地理编码
                String province = regecode.getProvince();//省份
                String city = regecode.getCity();//城市
                String district = regecode.getDistrict();//城区
                String township = regecode.getTownship();//乡镇
                sb.append(province);
                sb.append(city);
                sb.append(district);
                sb.append(township);
                List<RegeocodeRoad> regecodeRoadList = regecode.getRoads();//道路List
                if (regecodeRoadList.size() > 0) {
                    RegeocodeRoad road = regecodeRoadList.get(0);
                    String roadName = road.getName();//取得第一道路名
                    sb.append(roadName);
                }

                try{
                    // When POIs are found, the first POI title overwrites the stored
                    // SP_LOCATION_PoiName and the shown address. Any exception in this step is
                    // ignored.
                    if(regecode.getPois().size() > 0 ){
                        final String poiTitle =   regecode.getPois().get(0).getTitle();
                        MySharedPreferences.put("SP_LOCATION_PoiName", poiTitle );
                        address_show.setText(poiTitle);
                    }
                }catch (Exception e){
                }
            }
        });
    }


    /**
     * Keeps the fetched record for its id and prefills the form from it.
     */
    @Override
    public void onUrgentSuccess( Emergency emergency) {
        mEmergencyData = emergency ;
        dataShow(emergency);

    }

    /**
     * The toast depends on selectStatus: 0 gives the saved message, anything else the released
     * message. An EventBus UnifiedEvent with Even_APP_Lication is then posted to subscribers, and
     * the screen closes.
     */
    @Override
    public void onQuickReleaseSuccess() {
        if (selectStatus == 0) {
            ToastUtils.showShort("预存成功!");
        } else {
            ToastUtils.showShort("发布成功!");
        }
        EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
        finish();
    }

    /**
     * An expired-state or user-not-found code goes to GlobalUtil.isLogin; any other code shows the
     * server message as a toast.
     */
    @Override
    public void onError(int code, String msg) {

        if(code == Constant.CON_STATE_EXPIRED){
            GlobalUtil.isLogin(this);
        }else if(code == ConstantConfig.CON_USER_NOT){
            GlobalUtil.isLogin(this);
        }else{
            ToastUtils.showShort(msg);
        }
    }
}
