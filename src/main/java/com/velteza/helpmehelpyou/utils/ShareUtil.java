/*
 * Sends web pages, images and app invitations to WeChat chats or moments through one IWXAPI that
 * the private constructor creates and registers once. Every public share method first checks that
 * WeChat is installed, and if it is not, shows a toast instead of sending. Each method builds a
 * WXMediaMessage and attaches a 150 by 150 JPEG thumbnail from bitmapToByteArray. It then tags the
 * request with a timestamped transaction from buildTransaction and hands it to sendReq. The
 * app-share methods build an invite URL from a user id and delegate to the web-page methods.
 */
package com.velteza.helpmehelpyou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

	private static ShareUtil instance;


	/**
	 * Application context, not the caller's, so the process-wide singleton does not hold on to an
	 * Activity.
	 */
	private Context context;
	private IWXAPI wxApi;


	/**
	 * Thumbnail edge in pixels; every thumbnail is scaled to exactly 150 by 150, so non-square
	 * sources are stretched.
	 */
	private static final int THUMB_SIZE = 150;
	/**
	 * Byte limit for a compressed thumbnail: 32 * 1024 = 32768 bytes.
	 */
	private static final int MAX_IMAGE_SIZE = 32 * 1024;


	private ShareUtil(Context context) {
		this.context = context.getApplicationContext();

		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context they pass.
	 */
	public static ShareUtil getInstance(Context context) {
		if (instance == null) {
			synchronized (ShareUtil.class) {
				if (instance == null) {
					instance = new ShareUtil(context);
				}
			}
		}
		return instance;
	}

	public boolean isWXAppInstalled() {
		return wxApi.isWXAppInstalled();
	}

	public void shareToWXFriend(String title, String description, String url, Bitmap shareIcon) {
		if (!isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}

		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = url;

		WXMediaMessage message = new WXMediaMessage(webpageObject);
		message.title = title;
		message.description = description;

		// A null icon is allowed, and the message then goes out without thumbData.
		if (shareIcon != null) {
			Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareIcon, THUMB_SIZE, THUMB_SIZE, true);;
			message.thumbData = bitmapToByteArray(thumbBitmap, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Produces an id such as "webpage" followed by the current millisecond count, so two
		// requests differ unless sent in the same millisecond.
		req.transaction = buildTransaction("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession;

		wxApi.sendReq(req);
	}


	public void shareToWXTimeline(String title, String description, String url, Bitmap shareIcon) {
		if (!isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}

		WXWebpageObject webpageObject = new WXWebpageObject();
		webpageObject.webpageUrl = url;

		WXMediaMessage message = new WXMediaMessage(webpageObject);
		message.title = title;
		message.description = description;

		if (shareIcon != null) {
			Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareIcon, THUMB_SIZE, THUMB_SIZE, true);;
			message.thumbData = bitmapToByteArray(thumbBitmap, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;

		wxApi.sendReq(req);
	}

	public void shareImageToWXFriend(Bitmap bitmap) {
		if (!isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}


		if (bitmap == null) {
			Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
			return;
		}


		WXImageObject imageObject = new WXImageObject(bitmap);

		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = imageObject;

		// The thumbnail is scaled from the full image and passed with needRecycle true, so this
		// scaled bitmap is recycled after compression.
		Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);;
		message.thumbData = bitmapToByteArray(thumbBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneSession;

		wxApi.sendReq(req);
	}

	public void shareImageToWXTimeline(Bitmap bitmap) {
		if (!isWXAppInstalled()) {
			Toast.makeText(context, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
			return;
		}


		if (bitmap == null) {
			Toast.makeText(context, "图片不能为空", Toast.LENGTH_SHORT).show();
			return;
		}


		WXImageObject imageObject = new WXImageObject(bitmap);

		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = imageObject;

		Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);;
		message.thumbData = bitmapToByteArray(thumbBitmap, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = message;
		req.scene = SendMessageToWX.Req.WXSceneTimeline;

		wxApi.sendReq(req);
	}


	//APP分享

	public void shareAppToWXFriend(String userId) {
		// Rejects a null or empty user id, then appends it as the uid query value of the invite
		// URL and shares that page with a fixed title and description; if decoding the logo path
		// returns null, the application's launcher icon is the thumbnail source.
		if (TextUtils.isEmpty(userId)) {
			Toast.makeText(context, "用户ID不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String shareUrl = "https://www.share.example/index.php/Home/Invite/showInvite?uid="+ userId;
		Bitmap shareIcon = BitmapFactory.decodeFile("https://www.share.example/helpapp/Admin/Common/images/share_logo.png");
		shareToWXFriend("北京帮我帮你", "北京帮我帮你，您身边的生活服务平台", shareUrl,
				shareIcon == null ? BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon) : shareIcon);
	}

	public void shareAppToWXTimeline(String userId) {
		if (TextUtils.isEmpty(userId)) {
			Toast.makeText(context, "用户ID不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		String shareUrl = "https://www.share.example/index.php/Home/Invite/showInvite?uid="+ userId;
		Bitmap shareIcon = BitmapFactory.decodeFile("https://www.share.example/helpapp/Admin/Common/images/share_logo.png");
		// The timeline variant puts the longer text in the title and leaves the description empty.
		shareToWXTimeline("北京帮我帮你，您身边的生活服务平台", "", shareUrl,
				shareIcon == null ? BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon) : shareIcon);
	}

	/**
	 * A null type yields only the timestamp digits, e.g. 12345 becomes "12345", while "img" would
	 * give "img12345".
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * Compresses to JPEG at quality 85 and, while the result exceeds MAX_IMAGE_SIZE, retries at 70
	 * and then 50, resetting the buffer each time; the quality-50 bytes are returned whatever
	 * their size. For example, 40000 bytes at 85 triggers the retry at 70, and 30000 bytes there
	 * stops it.
	 */
	private byte[] bitmapToByteArray(final Bitmap bitmap, final boolean needRecycle) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
		if (output.toByteArray().length > MAX_IMAGE_SIZE) {
			output.reset();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70, output);
			if (output.toByteArray().length > MAX_IMAGE_SIZE) {
				output.reset();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
			}
		}
		// Recycling comes after the last compress call because compress reads the bitmap's pixels.
		if (needRecycle) {
			bitmap.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
