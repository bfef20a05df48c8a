/*
 * Lets a user republish an existing order. It reads the order and a state code from the launching
 * intent, then prefills the description, the reward and the demand-or-service title. Categories
 * are loaded through CategoryPresenter, and the form is sent through PublishPresenter. Category
 * taps, the distance drop-down and the image picker each update fields that releaseOrder later
 * turns into multipart parts. The release button runs checkForm and asks for confirmation; on
 * success the activity posts an app event, opens the success screen with the new order id and
 * closes. Both presenters are attached in initEventAndData and stopped in onDestroy.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;
import com.velteza.helpmehelpyou.bean.ImageItem;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.event.EvenCode;
import com.velteza.helpmehelpyou.bean.event.UnifiedEvent;
import com.velteza.helpmehelpyou.service.bean.GroupList;
import com.velteza.helpmehelpyou.service.bean.PublishOrderId;
import com.velteza.helpmehelpyou.service.contract.CategoryContract;
import com.velteza.helpmehelpyou.service.contract.PublishContract;
import com.velteza.helpmehelpyou.service.presenter.CategoryPresenter;
import com.velteza.helpmehelpyou.service.presenter.PublishPresenter;
import com.velteza.helpmehelpyou.ui.activity.order.ReleaseSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.adapter.ClassificationAdapter;
import com.velteza.helpmehelpyou.ui.adapter.ImagePickerAdapter;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.ui.widget.SpinerPopWindow;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.MoneyTextWatcher;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.PermissionUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the image grid's click listener and as the view for both presenters, whose results
 * arrive in the callback methods near the end of the class.
 */
public class Again2PublishActivity extends BaseMvpActivity
        implements ImagePickerAdapter.OnRecyclerViewItemClickListener,
        PublishContract.View, CategoryContract.View {

    @BindView(R.id.publish_location)
    TextView publish_location;

    @BindView(R.id.publish_address)
    TextView publish_address;

    @BindView(R.id.share_title)
    TextView share_title;

    private PublishPresenter publishPresenter;

    private CategoryPresenter categoryPresenter;

    @BindView(R.id.publish_reward)
    EditText publish_reward;

    @BindView(R.id.publish_description)
    EditText publish_description;

    @BindView(R.id.publish_range)
    TextView publish_range;

    @BindView(R.id.publish_recyclerView)
    RecyclerView publish_recyclerView;

    @BindView(R.id.publish_mGridView)
    GridView publish_mGridView;

    /**
     * Distance in meters sent with the order; it stays "5000" unless the user picks an entry from
     * the range drop-down.
     */
    private String distance = "5000";

    /**
     * Category id sent with the order: "0" until a category is tapped, and "" after a tap that
     * leaves the item unselected.
     */
    private String upCategoryIdData = "0";

    private String upTypeData = "0";//0发布需求，1发布服务

    private ClassificationAdapter mClassificationAdapter;

    private List<GroupList> mGroupList = null;

    /**
     * Parallel lists filled from two string arrays. The label at an index is shown in
     * publish_range, and the value at the same index becomes distance.
     */
    private List<String> distance_list_type;
    private List<String> distance_list_typeDatae;

    private SpinerPopWindow<String> mSpinerPopWindow;

    private ArrayList<ImageItem> selImageList = null;

    private ImagePickerAdapter adapter;

    /**
     * Caps both the picker's selection count and the adapter; releaseOrder has exactly three
     * upload slots, for indexes 0 to 2.
     */
    private int maxImgCount = 3;
    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;


    private OrderInfo mOrderInfo = null;
    /**
     * State code from the intent that decides whether releaseOrder sends an order_id part; it is
     * -1 until getIntentData reads it.
     */
    private int Order_State = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initEventAndData() {
        publishPresenter = new PublishPresenter(this);
        publishPresenter.attachView(this);
        publishPresenter.initData();

        categoryPresenter = new CategoryPresenter(this);
        categoryPresenter.attachView(this);
        categoryPresenter.initData();

        // Order matters here: initDataList must fill distance_list_type before initView builds the
        // drop-down with it, and initView must create adapter before initImageView calls setImages
        // on it.
        getIntentData();
        initDataList();
        initView();
        initGroudView();
        initImageView(mOrderInfo);
    }

    private void getIntentData() {
        Bundle extras = getIntent().getExtras();
        // Without an OrderInfo extra the activity finishes and the form is not prefilled.
        mOrderInfo = (OrderInfo) extras.getSerializable("Bunndle_Balance_Tran_Key");
        Order_State = extras.getInt("Bunndle_Balance_Tran_Key_ID");
        if (mOrderInfo == null) {
            finish();
            return;
        }
        publish_description.setText(mOrderInfo.getDescription());
        publish_reward.setText(mOrderInfo.getReward());
        // Type 0 sets the demand title and upTypeData "0", and type 1 sets the service title and
        // "1". Any other value keeps the layout's title and "0".
        int type = mOrderInfo.getType();
        if (0 == type) {
            share_title.setText("发布需求");
            upTypeData = "0";
        } else if (1 == type) {
            share_title.setText("发布服务");
            upTypeData = "1";
        }
    }

    private void initGroudView() {
        // With no group list held, categories are requested from the network, and
        // onCategorySuccess creates the adapter when they arrive.
        if (mGroupList != null) {
            if (mClassificationAdapter == null) {
                mClassificationAdapter = new ClassificationAdapter(Again2PublishActivity.this, mGroupList);
                publish_mGridView.setAdapter(mClassificationAdapter);
            }
        } else {
            getNetGroup();
        }

        publish_mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter records the tapped position and is redrawn. getItemClick then
                // reports whether that position ended up selected, which decides between its id
                // and an empty string.
                mClassificationAdapter.recordPosition(position);
                mClassificationAdapter.notifyDataSetChanged();
                //判断是否被点击
                if (mClassificationAdapter.getItemClick(position)) {
                    upCategoryIdData = mClassificationAdapter.getItemData(position).getId();
                } else {
                    upCategoryIdData = "";
                }
            }
        });
    }


    private boolean checkForm() {
        // Every check runs and shows its own toast instead of stopping at the first failure, so an
        // empty description shows two messages; the form passes only when all three hold.
        boolean bl = true;
        String rewardData = publish_reward.getText().toString();
        String descriptionData = publish_description.getText().toString();
        if (rewardData.isEmpty()) {
            bl = false;
            ToastUtils.showShort("请输入金额");
        }

        if (descriptionData.isEmpty()) {
            bl = false;
            ToastUtils.showShort("请输入描述");
        }

        // This counts characters, so a description of 10 characters fails and one of 11 passes.
        if (publish_description.getText().length() <= 10) {
            bl = false;
            ToastUtils.showShort("描述不\uf967少于10个汉字");
        }
        return bl;
    }

    @Override
    protected void onResume() {
        // Re-reads the stored place name and street each time the screen returns to the
        // foreground, so values saved to preferences in the meantime appear here.
        super.onResume();
        publish_location.setText(MySharedPreferences.getPoiName());
        publish_address.setText(MySharedPreferences.getStreet());
    }

    private void initView() {
        //金额最多两位小数
        MoneyTextWatcher watcher = new MoneyTextWatcher(publish_reward).setDigits(2);
        publish_reward.addTextChangedListener(watcher);

        publish_location.setText(MySharedPreferences.getPoiName());
        publish_address.setText(MySharedPreferences.getStreet());
        publish_range.setOnClickListener(clickListener);

        // The drop-down holds the same list instance as distance_list_type, so its positions match
        // the labels and values used in itemClickListener.
        mSpinerPopWindow = new SpinerPopWindow<String>(this, distance_list_type, itemClickListener);
        mSpinerPopWindow.setOnDismissListener(dismissListener);

        selImageList = new ArrayList<ImageItem>();
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);

        // Shows four image cells per row.
        GridLayoutManager gridLayoutMan = new GridLayoutManager(this, 4);
        publish_recyclerView.setLayoutManager(gridLayoutMan);
        publish_recyclerView.setHasFixedSize(true);
        publish_recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.share_rl_back, R.id.publish_location_ll
            , R.id.publish_release})
    public void clickMethod(View view) {
        switch (view.getId()) {
            case R.id.share_rl_back:
                finish();
                break;
            case R.id.publish_location_ll:
                GlobalUtil.startActivity(Again2PublishActivity.this, AddressShowMainActivity.class);
                break;
            case R.id.publish_release:
                // Nothing is sent unless the form validates and the user confirms in the dialog;
                // the dialog is dismissed either way.
                if (checkForm()) {
                    CommomDialog dialog = new CommomDialog(this, R.style.CommomDialog, "确定要发布吗？",
                            new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        releaseOrder();
                                    }
                                    dialog.dismiss();
                                }
                            }).setTitle("提示").setPositiveButton("发布").setNegativeButton("取消");
                    dialog.show();

                }
                break;
        }
    }


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closing the popup also fires dismissListener, which restores the down arrow.
            mSpinerPopWindow.dismiss();
            publish_range.setText(distance_list_type.get(position));
            distance = distance_list_typeDatae.get(position);
        }
    };

    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            setTextImage(R.mipmap.icon_down);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.publish_range:
                    // The popup is sized to the range field so the list lines up under it, and the
                    // arrow flips up while it is open.
                    mSpinerPopWindow.setWidth(publish_range.getWidth());
                    mSpinerPopWindow.showAsDropDown(publish_range);
                    setTextImage(R.mipmap.icon_up);
                    break;
            }
        }
    };


    private void initDataList() {
        String[] str = getResources().getStringArray(R.array.main_distance_type);
        String[] str_value = getResources().getStringArray(R.array.main_distance_type_value);

        distance_list_type = new ArrayList<String>();
        for (int i = 0; i < str.length; i++) {
            distance_list_type.add(str[i]);
        }

        distance_list_typeDatae = new ArrayList<String>();
        for (int i = 0; i < str_value.length; i++) {
            distance_list_typeDatae.add(str_value[i]);
        }
    }

    /**
     * 改变右边图标
     */
    private void setTextImage(int iamgid) {
        Drawable drawable = getResources().getDrawable(iamgid);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without this the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        publish_range.setCompoundDrawables(null, null, drawable, null);
    }

    //发布实际业务逻辑
    public void releaseOrder() {
        // Each upload slot stays null unless an image exists at that index.
        MultipartBody.Part imageone = null;
        MultipartBody.Part imagetwo = null;
        MultipartBody.Part imagethree = null;

        RequestBody localpathone = null;
        RequestBody localpathtwo = null;
        RequestBody localpaththree = null;

        if (selImageList != null) {
            // The image at index i goes into slot i as a JPEG file part named imageurlone,
            // imageurltwo or imageurlthree, and its local path is also sent as a plain part. For
            // example, two selected images fill slots one and two and leave the third null.
            for (int i = 0; i < selImageList.size(); i++) {
                switch (i) {
                    case 0:
                        RequestBody imglfba = RequestBody.create(MediaType.parse("image/jpeg"), new File(selImageList.get(i).path));
                        imageone = MultipartBody.Part.createFormData("imageurlone", selImageList.get(i).path, imglfba);

                        localpathone = RequestBody.create(null, selImageList.get(i).path);
                        break;
                    case 1:
                        RequestBody imglfba2 = RequestBody.create(MediaType.parse("image/jpeg"), new File(selImageList.get(i).path));
                        imagetwo = MultipartBody.Part.createFormData("imageurltwo", selImageList.get(i).path, imglfba2);

                        localpathtwo = RequestBody.create(null, selImageList.get(i).path);
                        break;
                    case 2:
                        RequestBody imglfba3 = RequestBody.create(MediaType.parse("image/jpeg"), new File(selImageList.get(i).path));
                        imagethree = MultipartBody.Part.createFormData("imageurlthree", selImageList.get(i).path, imglfba3);

                        localpaththree = RequestBody.create(null, selImageList.get(i).path);
                        break;
                }
            }
        }

        /***order_id：Order_State为2时传订单编号，为1时传空字符串，其他情况不传*/
        RequestBody order_id = null;
        if (Order_State ==2) {
            order_id = RequestBody.create(null, mOrderInfo.getId() + "");
        } else if (Order_State == 1) {
            order_id = RequestBody.create(null, "");
        }


        /***user_code*/
        RequestBody user_code = RequestBody.create(null, MySharedPreferences.getUserCode());
        /***user_id*/
        RequestBody user_id = RequestBody.create(null, MySharedPreferences.getUserId());
        /***category_id('分类编号')*/
        RequestBody category_id = RequestBody.create(null, upCategoryIdData);
        /***type('订单类型')*/
        RequestBody type = RequestBody.create(null, upTypeData);
        /***reward('金额')*/
        RequestBody reward = RequestBody.create(null, publish_reward.getText().toString().trim());
        /***description('描述')*/
        RequestBody description = RequestBody.create(null, publish_description.getText().toString().trim());
        /***longitude('经度')*/
        RequestBody longitude = RequestBody.create(null, MySharedPreferences.getLon());
        /***latitude('纬度')*/
        RequestBody latitude = RequestBody.create(null, MySharedPreferences.getLat());
        /***distance('分布距离米')*/
        RequestBody distance_one = RequestBody.create(null, distance);
        /***person('个体')*/
        RequestBody person = RequestBody.create(null, "0");
        /***position('位置名称')*/
        RequestBody position = RequestBody.create(null, MySharedPreferences.getPoiName());
        /***province('省份')*/
        RequestBody province = RequestBody.create(null, MySharedPreferences.getProvince());
        /***city('城市')*/
        RequestBody city = RequestBody.create(null, MySharedPreferences.getCity());

        // Passes the parts in the fixed positional order againPublish takes; the outcome comes
        // back through onPublishSuccess or onError.
        publishPresenter.againPublish(order_id, user_code, user_id, category_id
                , type, reward, description, longitude, latitude, distance_one,
                person, position, imageone, imagetwo, imagethree, localpathone, localpathtwo,
                localpaththree,province,city);
    }


    private void getNetGroup() {
        categoryPresenter.getCategory();
    }

    @Override
    public void onItemClick(View view, int position) {

        // Storage permission is checked before any picker or preview opens; a denial only shows a
        // toast.
        PermissionUtil.checkStoragePermission(this, new PermissionUtil.CheckPermission() {
            @Override
            public void onPermissionGranted() {

            switch (position) {
                // IMAGE_ITEM_ADD (-1) is the position reported for the add cell; any other
                // position is an existing image to preview.
                case IMAGE_ITEM_ADD:
                    openGallery();
                    break;
                default:
                    openPreview(position);
                    break;
            }
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showShort("读取存储权限被拒绝");
            }
        });

    }

    /**
     * Media list handed back to the picker so earlier choices stay selected, and handed to the
     * preview; it is kept index-aligned with selImageList.
     */
    private ArrayList<LocalMedia> selectedData = new ArrayList<>();

    private void openGallery() {
        PictureSelector.create(Again2PublishActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxImgCount)
                .isPreviewImage(false)
                .isPreviewFullScreenMode(false)
                .setSelectedData(selectedData)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            // A non-empty result replaces both lists wholesale instead of
                            // appending, so the selection mirrors what the picker returned.
                            selectedData = result;
                            selImageList.clear();
                            for (LocalMedia localMedia : result) {
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = localMedia.getPath();
                                selImageList.add(imageItem);
                            }
                            adapter.setImages(selImageList);
                        } else {
                            // An empty or null result keeps the earlier selection and only shows a
                            // toast.
                            ToastUtils.showShort("没有选择图片");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void openPreview(int position) {
        PictureSelector.create(Again2PublishActivity.this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {
                        // Deleting in the preview removes the same index from both lists, which
                        // relies on them being in the same order.
                        selectedData.remove(position);
                        selImageList.remove(position);
                        adapter.setImages(selImageList);
                    }
                    @Override
                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(position, true, selectedData);
    }


    private void initImageView(OrderInfo info) {
        // Without order info, the image grid is left as initView built it.
        if (info == null) {
            return;
        }

        // A new list replaces the one the adapter was given in initView, so the adapter only sees
        // it through setImages below.
        selImageList = new ArrayList<ImageItem>();

        String localpathone = info.getLocalpathone();
        String localpathtwo = info.getLocalpathtwo();
        String localpaththree = info.getLocalpaththree();

        if (MyUtil.isNotEmpty(localpathone)) {
            ImageItem p = new ImageItem();
            p.path = localpathone;
            selImageList.add(p);
        }
        if (MyUtil.isNotEmpty(localpathtwo)) {
            ImageItem p = new ImageItem();
            p.path = localpathtwo;
            selImageList.add(p);
        }

        if (MyUtil.isNotEmpty(localpaththree)) {
            ImageItem p = new ImageItem();
            p.path = localpaththree;
            selImageList.add(p);
        }

        if (selImageList != null) {
            selImageList.clear();
            adapter.setImages(selImageList);
        }
    }


    @Override
    public void onCategorySuccess(List<GroupList> mGroupList) {

        //获取新数据
        if (mClassificationAdapter == null) {
            // The first result goes straight to a new adapter; the list is not stored in the
            // mGroupList field, because the parameter shadows it.
            mClassificationAdapter = new ClassificationAdapter(Again2PublishActivity.this, mGroupList);
            publish_mGridView.setAdapter(mClassificationAdapter);
        } else {
            // Later results re-attach and refresh the existing adapter, which keeps the list it
            // was created with.
            publish_mGridView.setAdapter(mClassificationAdapter);
            mClassificationAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCategoryError(String s) {

    }

    @Override
    public void onPublishSuccess(PublishOrderId publishOrderId) {
        // Posts an app-wide event before leaving, then passes the new order id to the success
        // screen under PUB_ORD_ORDER_ID.
        EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
        Bundle bundle = new Bundle();
        bundle.putString("PUB_ORD_ORDER_ID", publishOrderId.getOrderid());
        GlobalUtil.startActivity(Again2PublishActivity.this, ReleaseSuccessShowActivity.class, bundle);
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        // Both publish and category presenters report failures here, and only the message is
        // shown.
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both presenters after the activity's own teardown.
        publishPresenter.onStop();
        categoryPresenter.onStop();
    }
}
