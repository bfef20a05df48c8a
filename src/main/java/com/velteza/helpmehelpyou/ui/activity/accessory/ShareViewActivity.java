/*
 * Extends the share screen for one shared activity: it shows the item's title and description,
 * then asks the first-payment presenter about the current user. The answer's pay type completes
 * the invite link, which is drawn as a QR code with the app logo and is the link sent to WeChat.
 * Until that answer arrives, either share button only repeats the request.
 */
package com.velteza.helpmehelpyou.ui.activity.accessory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.ShareListData;
import com.velteza.helpmehelpyou.service.contract.IsFirstPaymentContract;
import com.velteza.helpmehelpyou.service.presenter.IsFirstPaymentPresenter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ShareUtil;
import com.velteza.helpmehelpyou.utils.common.ToastUtils;

/**
 * 分享活动（从分享列表打开，"Bunndle_Share_Key" 为所点的 ShareListData）：活动的标题和说明，
 * 本人的活动邀请链接的二维码，把链接分享给微信好友或朋友圈。
 */
public class ShareViewActivity extends ShareActivity implements IsFirstPaymentContract.View {

    private ShareListData mShareData;
    private IsFirstPaymentPresenter isFirstPaymentPresenter;
    /**
     * The invite link; null until the first-payment flag that it carries has arrived.
     */
    private String shareUrl = null;

    @Override
    protected void initEventAndData() {
        // The parent binds the views first; the title it sets is then overwritten with the item's
        // title.
        super.initEventAndData();
        // The caller must pass a ShareListData under this key; it is read directly for the title,
        // text and link.
        mShareData = (ShareListData) getIntent().getSerializableExtra("Bunndle_Share_Key");
        share_title.setText(mShareData.getTitle());
        share_text.setText(mShareData.getDescription());
        isFirstPaymentPresenter = new IsFirstPaymentPresenter(this);
        isFirstPaymentPresenter.attachView(this);
        isFirstPaymentPresenter.initData();
        // The request is made once here; the share buttons ask again while no answer has come.
        isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());
    }

    @Override
    public void onIsFirstPaymentSuccess(String payType) {
        // The list's own code (ShareFragment) is the same link with share id 0.
        shareUrl = "https://invite.example/index.php/Home/Invite/inviteDetail/uid/" + MySharedPreferences.getUserId()
                + "/shareid/" + mShareData.getId() + "/ispay/" + payType;
        // Example: user 12, share item 5 and pay type 1 give a link ending
        // /uid/12/shareid/5/ispay/1, drawn 400 by 400 pixels.
        Bitmap bitmap = CodeUtils.createImage(shareUrl, 400, 400,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        // Without a bitmap the QR view stays hidden, but shareUrl is already set, so sharing still
        // works.
        if (bitmap != null) {
            share_code.setImageBitmap(bitmap);
            share_code.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String str) {
        // An error leaves shareUrl null, so the next share tap retries.
        ToastUtils.showShort(str);
    }

    /**
     * Before the link is known a tap only asks for it again.
     */
    @Override
    protected void shareToWXFriend() {
        if (shareUrl == null) {
            isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());
            return;
        }
        ShareUtil.getInstance(this).shareToWXFriend(mShareData.getTitle(), mShareData.getDescription(), shareUrl,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
    }

    @Override
    protected void shareToWXTimeline() {
        if (shareUrl == null) {
            isFirstPaymentPresenter.isFirstPayment(MySharedPreferences.getUserId());
            return;
        }
        ShareUtil.getInstance(this).shareToWXTimeline(mShareData.getTitle(), mShareData.getDescription(), shareUrl,
                BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isFirstPaymentPresenter.onStop();
    }
}
