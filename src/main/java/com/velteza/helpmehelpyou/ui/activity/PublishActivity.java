/*
 * Lets a user publish a new help order, or edit and republish an existing one, with a reward, a
 * description, a category, a search range and up to three photos. onCreate reads the intent to
 * choose new or edit mode, and fills the form and the image grid from the passed order in edit
 * mode. Release runs checkForm, asks for confirmation, then compresses local photos on a worker
 * thread in releaseOrderAsync. publishOrder then packs every field into multipart bodies for
 * PublishPresenter. selImageList is the shared image state, and each entry holds one of the three
 * IMAGE_KEYS slot keys.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.velteza.helpmehelpyou.ui.activity.pay.MonthlySubscriptionActivity;
import com.velteza.helpmehelpyou.ui.adapter.ClassificationAdapter;
import com.velteza.helpmehelpyou.ui.adapter.ImagePickerAdapter;
import com.velteza.helpmehelpyou.ui.widget.MyDialog;
import com.velteza.helpmehelpyou.ui.widget.SpinerPopWindow;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.GlobalUtil;
import com.velteza.helpmehelpyou.utils.LogUtil;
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
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.drakeet.materialdialog.MaterialDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Checker;
import top.zibin.luban.Luban;
import top.zibin.luban.LubanUtils;

public class PublishActivity extends BaseMvpActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener, PublishContract.View, CategoryContract.View {

    /**
     * Position value the picker adapter reports for the add tile; onItemClick uses it to choose
     * the gallery over the preview.
     */
    public static final int IMAGE_ITEM_ADD = -1;

	/**
	 * Slot keys in order one, two, three; each is both the multipart part name and the form field
	 * name in publishOrder, and addImage hands them out first-free.
	 */
	private final static String[] IMAGE_KEYS={"imageurlone","imageurltwo","imageurlthree"};
	private static final int postCasus = 0;

	@BindView(R.id.publish_location)
    TextView publish_location;
	@BindView(R.id.publish_address)
    TextView publish_address;
	@BindView(R.id.publish_reward)
    EditText publish_reward;
	@BindView(R.id.publish_range)
    TextView publish_range;
	@BindView(R.id.publish_description)
    EditText publish_description;
	@BindView(R.id.publish_recyclerView)
    RecyclerView publish_recyclerView;
	@BindView(R.id.publish_mGridView)
    GridView publish_mGridView;
	@BindView(R.id.share_title)
    TextView share_title;
    @BindView(R.id.main_image_new)
    ImageView mainImageNew;

    /**
     * Range value sent with the order; the spinner replaces it with the entry at the same index in
     * listData.
     */
    private String distance="5000";
	private List<String> list;
	private List<String> listData;
	private SpinerPopWindow<String> mSpinerPopWindow;
	/**
	 * Category id sent with the order; empty until a grid item is selected and cleared again on
	 * deselect.
	 */
	private String upCategoryIdData = "";
	/**
	 * Order type sent to the server, "0" or "1", set from the intent in getIntentData.
	 */
	private String upTypeData = "0";

    private PublishPresenter publishPresenter;
	private ClassificationAdapter mClassificationAdapter;
	private CategoryPresenter categoryPresenter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_publish;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntentData();
		initDataList();
		initView();
		// The pickers adapter is created in initView, so initImageView must run after it or
		// setImages has nothing to update.
		if (editMode)
			initImageView(mOrderInfo);
		// categoryPresenter is only created in initEventAndData, which this method does not call,
		// so this line depends on that having run before.
		categoryPresenter.getCategory();
	}

	@Override
    protected void initEventAndData() {
		publishPresenter = new PublishPresenter(this);
		publishPresenter.attachView(this);
		publishPresenter.initData();
		categoryPresenter = new CategoryPresenter(this);
		categoryPresenter.attachView(this);
		categoryPresenter.initData();
		initGroudView();
	}

	private boolean editMode = false;
	private OrderInfo mOrderInfo = null;
	private int Order_State=-1;
	/**
	 * Edit mode is chosen when the extras carry an OrderInfo; its description, reward and type
	 * prefill the form, and the int state extra later picks the republish id in publishOrder.
	 */
	private void getIntentData() {
		Bundle extras = this.getIntent().getExtras();
		Serializable serializable = extras.getSerializable("Bunndle_Balance_Tran_Key");
		int type;
		if(serializable != null && serializable instanceof OrderInfo){
			editMode = true;
			mOrderInfo = (OrderInfo) serializable;
			Order_State = extras.getInt("Bunndle_Balance_Tran_Key_ID");
			publish_description.setText(mOrderInfo.getDescription());
			publish_reward.setText(mOrderInfo.getReward());
			type = mOrderInfo.getType();
		}else
			type = extras.getInt("Bunndle_MainActivity_STATE", -1);
		// A type other than 0 or 1 keeps upTypeData at "0" and leaves the title as the layout sets
		// it.
		if (type == 0) {
				share_title.setText("发布需求");
				upTypeData = "0";
		} else if (type == 1) {
				share_title.setText("发布服务");
				upTypeData = "1";
		}
	}

	private void initGroudView() {
		publish_mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped position is recorded and the grid redrawn first, so getItemClick
				// below sees the state after this tap.
				mClassificationAdapter.recordPosition(position);
				mClassificationAdapter.notifyDataSetChanged();
				if (mClassificationAdapter.getItemClick(position)) {
					upCategoryIdData = mClassificationAdapter.getItemData(position).getId();
				} else {
					upCategoryIdData = "";
				}
			}

        });
    }


    private ImagePickerAdapter adapter;
    private List<ImageItem> selImageList = new ArrayList<>(); //当前选择的所有图片
    private int maxImgCount = 3;               //允许选择图片最大数


    /**
     * Rebuilds the images of an edited order as network items, each keeping its fixed slot key.
     * With only imageurlthree set, one item keyed imageurlthree is added, so a later addImage
     * fills imageurlone first.
     */
    private void initImageView(OrderInfo orderInfo) {
		ImageItem imageItem;
		if (MyUtil.isNotEmpty(orderInfo.getImageurlone())){
			imageItem = new ImageItem();
			imageItem.key=IMAGE_KEYS[0];
			// The stored value is a relative name, so the image host is prefixed to make it
			// loadable for display.
			imageItem.path="https://www.images-host.example/"+orderInfo.getImageurlone();
			imageItem.from=ImageItem.FROM_NET;
			selImageList.add(imageItem);
		}
		if (MyUtil.isNotEmpty(orderInfo.getImageurltwo())){
			imageItem = new ImageItem();
			imageItem.key=IMAGE_KEYS[1];
			imageItem.path="https://www.images-host.example/"+orderInfo.getImageurltwo();
			imageItem.from=ImageItem.FROM_NET;
			selImageList.add(imageItem);
		}
		if (MyUtil.isNotEmpty(orderInfo.getImageurlthree())){
			imageItem = new ImageItem();
			imageItem.key=IMAGE_KEYS[2];
			imageItem.path="https://www.images-host.example/"+orderInfo.getImageurlthree();
			imageItem.from=ImageItem.FROM_NET;
			selImageList.add(imageItem);
		}
		adapter.setImages(getImageList());
    }


	/**
	 * Every check runs, so several toasts can show at once; an empty description fails both the
	 * empty check and the 10-character check.
	 */
	private boolean checkForm() {
		boolean is_success = true;
		String reward = publish_reward.getText().toString();
		String description = publish_description.getText().toString();
		if (reward.isEmpty()){
			ToastUtils.showShort("请输入金额");
			is_success = false;
		}
		if (description.isEmpty()){
			ToastUtils.showShort("请输入描述");
			is_success = false;
		}
		// Counts characters, not bytes, so ten Chinese characters pass.
		if (publish_description.getText().length()<10){
			ToastUtils.showShort("描述不\uf967少于10个汉字");
			is_success = false;
		}

		return is_success;
	}


	@Override
    protected void onResume() {
		super.onResume();
		// Location labels are re-read on each resume, so values saved in shared preferences while
		// another screen was in front show on return.
		publish_location.setText(MySharedPreferences.getPoiName());
		publish_address.setText(MySharedPreferences.getStreet());
	}

    private void initView() {
		// Restricts the reward input to two decimal places through MoneyTextWatcher.
		publish_reward.addTextChangedListener(new MoneyTextWatcher(publish_reward).setDigits(2));
		publish_location.setText(MySharedPreferences.getPoiName());
		publish_address.setText(MySharedPreferences.getStreet());
		publish_range.setOnClickListener(clickListener);
		// The spinner shows the labels in list; itemClickListener maps the chosen index back to
		// listData.
		mSpinerPopWindow = new SpinerPopWindow<>(this, list, itemClickListener);
		mSpinerPopWindow.setOnDismissListener(dismissListener);
		// The adapter gets selImageList itself, and every later change is pushed through
		// setImages.
		adapter = new ImagePickerAdapter(this, getImageList(), maxImgCount);
        adapter.setOnItemClickListener(this);

        publish_recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        publish_recyclerView.setHasFixedSize(true);
        publish_recyclerView.setAdapter(adapter);
    }


	@OnClick({R.id.share_rl_back, R.id.publish_release,R.id.publish_location_ll})
	public void clickMethod(View view){
		switch (view.getId()) {
			case R.id.share_rl_back:
				this.finish();
				break;
			case R.id.publish_location_ll:
				GlobalUtil.startActivity(this, AddressShowMainActivity.class);
				break;
			case R.id.publish_release:
				if (checkForm()) {
					// Publishing only starts from the dialog's positive button; the dialog is kept
					// in mMaterialDialog so the button handlers can dismiss it.
					mMaterialDialog = new MaterialDialog(this)
							.setMessage("确定要发布吗？")
							.setPositiveButton("发布", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mMaterialDialog.dismiss();
									releaseOrder();
								}
							})
							.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									mMaterialDialog.dismiss();
								}
							});
					mMaterialDialog.show();
				}
				break;
		}
	}

    /**
     * Fills two parallel lists from resource arrays: list holds the visible range labels, listData
     * the values sent, matched by index, so both arrays must keep the same length and order.
     */
    private void initDataList() {
		list = new ArrayList<>();
		listData = new ArrayList<>();
		String[] stringArray = getResources().getStringArray(R.array.main_distance_type);
		String[] stringArray1 = getResources().getStringArray(R.array.main_distance_type_value);
		for (String categoryAry : stringArray) {
			list.add(categoryAry);
		}
		for (String categoryAry : stringArray1) {
			listData.add(categoryAry);
		}
	}


    /**
     * Dismisses the spinner, shows the chosen label and stores the matching value from listData as
     * the range to send.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mSpinerPopWindow.dismiss();
			publish_range.setText(list.get(position));
			distance = listData.get(position);
		}
    };
    

	/**
	 * Restores the down arrow whenever the spinner closes, matching the up arrow set when it opens
	 * in clickListener.
	 */
	private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			setTextImage(R.mipmap.icon_down);
		}
	};

	/**
	 * @param resId
	 *            箭头图标
	 */
	private void setTextImage(int resId) {
		Drawable drawable = getResources().getDrawable(resId);
		// setCompoundDrawables needs explicit bounds, so the drawable is sized to its minimum
		// dimensions before use.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		publish_range.setCompoundDrawables(null, null, drawable, null);
	}


	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.publish_range) {
				mSpinerPopWindow.setWidth(publish_range.getWidth());
				mSpinerPopWindow.showAsDropDown(publish_range);
				setTextImage(R.mipmap.icon_up);
			}
		}
	};


	 @Override
	public void onItemClick(View view, final int position) {
		 // Both the preview and the gallery paths run only after the permission check grants
		 // access; a denial just shows a toast.
		 PermissionUtil.checkCameraPermission(this, new PermissionUtil.CheckPermission() {
			 @Override
			 public void onPermissionGranted() {
				 if (position != IMAGE_ITEM_ADD) {
					 openPreview(position);
				 } else {
					 openGallery();
				 }
			 }

			 @Override
			 public void onPermissionDenied() {
				 ToastUtils.showShort("读取存储权限被拒绝");
			 }
		 });
	}

	/**
	 * 打开图库
	 */
	private void openGallery() {
		// Picks as many images as the free slots allow, bounded to 1..3. With one image held: 3 -
		// 1 = 2, min(2, 3) = 2, max(1, 2) = 2. With three held it still allows 1, and addImage
		// then drops the pick because no key is free.
		int maxSelectNum = Math.max(1, Math.min(maxImgCount - getImageList().size(), 3));
		PictureSelector.create(this)
				.openGallery(SelectMimeType.ofImage())
				.setImageEngine(GlideEngine.createGlideEngine())
				.setMaxSelectNum(maxSelectNum)
				.isPreviewImage(false)
				.isPreviewFullScreenMode(false)
				.forResult(new OnResultCallbackListener<LocalMedia>() {
					@Override
					public void onResult(ArrayList<LocalMedia> result) {
						if (result == null || result.isEmpty()) {
							ToastUtils.showShort("没有选择图片");
							return;
						}
						// Each picked path becomes a local item; addImage gives it a slot key or
						// drops it.
						for (LocalMedia media : result) {
							ImageItem imageItem = new ImageItem();
							imageItem.path = media.getPath();
							addImage(imageItem);
						}
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * 预览图片
	 * @param position
	 */
	private void openPreview(int position) {
		// The preview list is built in selImageList order, so a position reported by
		// onPreviewDelete matches the index deleteImage removes.
		ArrayList<LocalMedia> previewedDate = new ArrayList<>()
				;
		for (ImageItem imageItem : getImageList()) {
			LocalMedia media = new LocalMedia();
			media.setPath(imageItem.path);
			previewedDate.add(media);
		}
		PictureSelector.create(this)
				.openPreview()
				.setImageEngine(GlideEngine.createGlideEngine())
				.setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
					@Override
					public boolean onLongPressDownload(Context context, LocalMedia media) {
						return false;
					}

					@Override
					public void onPreviewDelete(int position) {
						deleteImage(position);
					}

				})
				.startActivityPreview(position, true, previewedDate);
	}

    /**
     * With images selected, compression runs off the UI thread behind the progress dialog, and the
     * result is read back on the UI thread. With no images, the order is sent at once.
     */
    public void releaseOrder() {
		if (!selImageList.isEmpty()) {
			initProgressDialog();
			showProgressDialog();
			ExecutorManager.submit(() -> {
				releaseOrderAsync();
				runOnUiThread(() -> {
					dismissProgressDialog();
					// A compression failure blocks the whole publish, so no partly packed request
					// is sent.
					if (compressFailed)
						ToastUtils.showShort("图片处理失败");
					else
						publishOrder();
				});
			});
		} else {
			publishOrder();
		}
    }

	/**
	 * Written by releaseOrderAsync on the worker thread and read on the UI thread, hence volatile.
	 */
	private volatile boolean compressFailed = false;

	/**
	 * Compresses each local image with Luban into item.compressdFile, which publishOrder then
	 * uploads. Network images are skipped because they have no local file. Luban leaves files
	 * under 100 KB uncompressed. Any IOException marks the whole run as failed.
	 */
	public synchronized void releaseOrderAsync() {
		compressFailed = false;
		for (ImageItem item : selImageList) {
			if (item == null || item.from == ImageItem.FROM_NET)
				continue;
			String path = item.path;
			// Content URIs are turned into a file path first, because Luban is handed a path here.
			if (Checker.isContent(path)) {
				path = LubanUtils.getPath(PublishActivity.this,Uri.parse(path));
			}
			try {
				item.compressdFile = Luban
						.with(this)
						.ignoreBy(100)
						.get(path);
			} catch (IOException e) {
				LogUtil.d(e.getMessage());
				compressFailed = true;
			}
		}
	}

	/**
	 * Builds a file part and a path text body for each local image that has a compressed file,
	 * keyed by its slot. Network images only mark their slot as taken, so they get no part.
	 */
	private void publishOrder() {
		Map<String, MultipartBody.Part> photos = new HashMap<>();
		Map<String, RequestBody> paths = new HashMap<>();
		RequestBody body;
		Set<String> keySet = new HashSet<>();
		for (ImageItem item:selImageList) {
			String key = item.key;
			keySet.add(key);
			if(item == null)
				continue;
			File file = item.compressdFile;
			if(item.from != ImageItem.FROM_NET && file != null){
				body = RequestBody.create(MediaType.parse("image/jpeg"), file);
				photos.put(key, MultipartBody.Part.createFormData(key, file.getName(), body));
				body = RequestBody.create(null, item.path);
				paths.put(key, body);
			}
		}
		// In edit mode every slot held by no image gets an empty part and an empty path, so each
		// of the three slots is sent. Outside edit mode those slots stay null.
		if(editMode){
			for (String KEY: IMAGE_KEYS) {
				if (!keySet.contains(KEY)){
					body = RequestBody.create(null, "");
					photos.put(KEY, MultipartBody.Part.createFormData(KEY, null, body));
					body = RequestBody.create(null, "");
					paths.put(KEY, body);
				}
			}
		}
		// Parts are read out in fixed slot order, because the presenter takes them as positional
		// arguments.
		MultipartBody.Part imageteone = photos.get(IMAGE_KEYS[0]);
		MultipartBody.Part imageteTwo = photos.get(IMAGE_KEYS[1]);
		MultipartBody.Part imageteThree = photos.get(IMAGE_KEYS[2]);
		RequestBody ptahOne = paths.get(IMAGE_KEYS[0]);
		RequestBody ptahTwo = paths.get(IMAGE_KEYS[1]);
		RequestBody ptahThree = paths.get(IMAGE_KEYS[2]);
		RequestBody membro = RequestBody.create(null, MySharedPreferences.getUserCode());
		RequestBody userid = RequestBody.create(null, MySharedPreferences.getUserId());
		RequestBody categoryid = RequestBody.create(null, upCategoryIdData);
		RequestBody type = RequestBody.create(null, upTypeData);
		RequestBody reward = RequestBody.create(null, publish_reward.getText().toString().trim());
		RequestBody description = RequestBody.create(null, publish_description.getText().toString().trim());
		RequestBody longitude = RequestBody.create(null, MySharedPreferences.getLon());
		RequestBody dimension = RequestBody.create(null, MySharedPreferences.getLat());
		RequestBody range = RequestBody.create(null, distance);
		// Orders are always sent with istop 0 from this screen.
		RequestBody istop = RequestBody.create(null, String.valueOf(0));
		RequestBody maddress = RequestBody.create(null, MySharedPreferences.getPoiName());
		RequestBody province = RequestBody.create(null, MySharedPreferences.getProvince());
		RequestBody city = RequestBody.create(null, MySharedPreferences.getCity());

		// The extra id argument depends on the state passed in the intent: 2 sends the order's id,
		// 1 sends an empty string, and any other value sends null.
		if(editMode){
			RequestBody madid = null;
			if(Order_State==2)
				madid = RequestBody.create(null, "" + mOrderInfo.getId());
			else if(Order_State==1)
				madid = RequestBody.create(null, "");
			publishPresenter.againPublish(madid, membro, userid, categoryid, type, reward, description, longitude, dimension, range, istop, maddress, imageteone, imageteTwo, imageteThree, ptahOne, ptahTwo, ptahThree, province, city);
		}else
			publishPresenter.publish(membro, userid, categoryid, type, reward, description, longitude, dimension, range, istop, maddress, imageteone, imageteTwo, imageteThree, ptahOne, ptahTwo, ptahThree, province, city);
	}

    @Override
    public void onPublishSuccess(PublishOrderId publishOrderId) {
		// Posts the app-wide event first, so other screens refresh before this one closes.
		EventBus.getDefault().post(new UnifiedEvent(EvenCode.Even_APP_Lication));
		// An edited order goes back to its caller with a result code; a new order opens the
		// success screen with the returned order id.
		if (editMode)
			this.setResult(ReleaseSuccessShowActivity.REQUEST_RESULT);
		else {
			Bundle bundle = new Bundle();
			bundle.putString("PUB_ORD_ORDER_ID", publishOrderId.getOrderid());
			GlobalUtil.startActivity(this, ReleaseSuccessShowActivity.class, bundle);
		}
		finish();
    }

	@Override
	public void onError(int errorCode, String msg) {
		// Both of these server codes show the server message in a dialog that offers the monthly
		// subscription screen; any other code shows the message as a toast.
		if (errorCode == 200087) {
			showMaterialDialog(msg);
		} else if (errorCode == 200086) {
			showMaterialDialog(msg);
		} else
			ToastUtils.showShort(msg);

	}

	@Override
	public void onCategorySuccess(List<GroupList> groupList) {
		// The first result creates the grid adapter; later calls re-attach the existing one and
		// refresh it.
		if (mClassificationAdapter == null) {
			mClassificationAdapter = new ClassificationAdapter(this, groupList);
			publish_mGridView.setAdapter(mClassificationAdapter);
		} else {
			publish_mGridView.setAdapter(mClassificationAdapter);
			mClassificationAdapter.notifyDataSetChanged();
		}
	}

	@Override
    public void onCategoryError(String ErrorMsg) {
	}


	@Override
    protected void onDestroy() {
		super.onDestroy();
		mMaterialDialog = null;
		publishPresenter.onStop();
		categoryPresenter.onStop();
		// Dismissing the progress dialog here keeps it from outliving the activity when a worker
		// is still running.
		dismissProgressDialog();
	}



	MaterialDialog mMaterialDialog = null;
	/**
	 * Replaces mMaterialDialog, which the button handlers dismiss after starting the subscription
	 * screen or on cancel.
	 */
	private void showMaterialDialog(String message) {
		mMaterialDialog = new MaterialDialog(this)
				.setMessage(message)
				.setPositiveButton("开通", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						GlobalUtil.startActivity(PublishActivity.this, MonthlySubscriptionActivity.class);
						mMaterialDialog.dismiss();
					}
				})
				.setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMaterialDialog.dismiss();
					}
				});
		mMaterialDialog.show();
	}

	private MyDialog mDialog = null;

	/**
	 * Creates the progress dialog only when none exists; dismissProgressDialog clears it, so each
	 * release gets a fresh one.
	 */
	private void initProgressDialog() {
		if(mDialog == null) {
			mDialog = MyDialog.showDialogRelease(this);
		}
	}

	private void showProgressDialog() {
		if (mDialog == null) {
			return;
		}
		if(!mDialog.isShowing())
			mDialog.show();
	}

	/**
	 * Nulls the dialog after dismissing it, so the next initProgressDialog builds a new one.
	 */
	private void dismissProgressDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	private List<ImageItem> getImageList() {
		return selImageList;
	}

	/**
	 * Removes by index in selImageList; the freed slot key becomes available to the next addImage.
	 */
	private void deleteImage(int position) {
		selImageList.remove(position);
		adapter.setImages(getImageList());
	}

	/**
	 * Assigns the new image the first slot key not yet taken, or drops it when all three are taken.
	 * With keys one and three held, the new image gets imageurltwo.
	 */
	private void addImage(ImageItem item) {
		String key = firstFreeKey();
		if (key != null) {
			item.key = key;
			selImageList.add(item);
		}
		adapter.setImages(getImageList());
	}

	private String firstFreeKey() {
		// the first key not yet taken
		labelHit: for (String KEY : IMAGE_KEYS) {
			for (ImageItem imageItem : selImageList) {
				if (KEY.equals(imageItem.key))
					continue labelHit;
			}
			return KEY;
		}
		// Reached only when all three keys are held, which addImage treats as full.
		return null;
	}

}
