/*
 * Shows a bottom-anchored popup. Any tap dismisses it first and then starts the camera or the
 * gallery through PictureSelector, or calls the delete action. The picker's result goes through
 * deliver, which runs the optional square crop off the main thread before handing the LocalMedia
 * list to the take-photo or select-picture action. Cancelling the camera goes to onFailed, and
 * cancelling the gallery goes to onCancel. The crop and compress flags are read only when a choice
 * is tapped, so the setters work at any time before that.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.velteza.helpmehelpyou.utils.LogUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * 选择图片弹窗: 拍照 or 从相册选择 one picture (or 删除 the one held, when a delete action is set), handed on to PictureSelector. With setNeedCompress the
 * picture is compressed with Luban; with setNeedCrop it is cut to the centred square (its cut path
 * is then the available path). The result reaches the actions on the main thread.
 */
public class PicSelectPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Host for PictureSelector, and the context used for decoding and for the cache directory.
     */
    private final FragmentActivity activity;
    private boolean needCrop;
    private boolean needCompress;
    private PopupTakePhotoAction takePhotoAction;
    private PopupSelectPicAction selectPicAction;
    private PopupDeleteAction deleteAction;
    /**
     * Kept so that setPopupDeleteAction can show or hide 删除 after construction.
     */
    private final View deleteView;

    private PicSelectPopup(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_pic_select, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background is transparent, so only the inflated layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.bottomStyle);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.tv_select_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        deleteView = view.findViewById(R.id.tv_delete);
        deleteView.setOnClickListener(this);
    }

    public static PicSelectPopup create(FragmentActivity activity) {
        return new PicSelectPopup(activity);
    }

    public PicSelectPopup setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
        return this;
    }

    public PicSelectPopup setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
        return this;
    }

    public PicSelectPopup setPopupTakePhotoAction(PopupTakePhotoAction takePhotoAction) {
        this.takePhotoAction = takePhotoAction;
        return this;
    }

    public PicSelectPopup setPopupSelectPicAction(PopupSelectPicAction selectPicAction) {
        this.selectPicAction = selectPicAction;
        return this;
    }

    /** Adds 删除, for a slot that already holds a picture. */
    public PicSelectPopup setPopupDeleteAction(PopupDeleteAction deleteAction) {
        this.deleteAction = deleteAction;
        // Passing null hides the row again.
        deleteView.setVisibility(deleteAction == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public void showPopAt(View parent) {
        // Anchored at the bottom of the parent's window, full width, using the bottomStyle
        // animation.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before any action starts; tv_cancel matches no branch below, so a tap
        // on it only closes the popup.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            takePhoto();
        } else if (id == R.id.tv_select_pic) {
            selectPic();
        } else if (id == R.id.tv_delete && deleteAction != null) {
            deleteAction.onDelete();
        }
    }

    private void takePhoto() {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(needCompress ? new LubanCompressEngine() : null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(final ArrayList<LocalMedia> result) {
                        // true marks the list as coming from the camera, so deliver hands it to
                        // onTakePhoto.
                        deliver(result, true);
                    }

                    @Override
                    public void onCancel() {
                        // Leaving the camera without a picture is reported only through onFailed.
                        if (takePhotoAction != null) {
                            takePhotoAction.onFailed();
                        }
                    }
                });
    }

    private void selectPic() {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .setCompressEngine(needCompress ? new LubanCompressEngine() : null)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        deliver(result, false);
                    }

                    @Override
                    public void onCancel() {
                        if (selectPicAction != null) {
                            selectPicAction.onCancel();
                        }
                    }
                });
    }

    /**
     * photo decides which action receives the list; if that action is not set, the result is
     * dropped.
     */
    private void deliver(final ArrayList<LocalMedia> result, final boolean photo) {
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                if (photo && takePhotoAction != null) {
                    takePhotoAction.onTakePhoto(result);
                } else if (!photo && selectPicAction != null) {
                    selectPicAction.onSelectPic(result);
                }
            }
        };
        // Without crop, the action is called at once, inside the picker's result callback.
        if (!needCrop) {
            answer.run();
            return;
        }
        // Every picture in the list is cropped before the single answer is posted, so the action
        // sees all cut paths already set.
        ExecutorManager.submit(new Runnable() {
            @Override
            public void run() {
                for (LocalMedia media : result) {
                    cropSquare(activity, media);
                }
                ExecutorManager.postMainDelay(answer, 0);
            }
        });
    }

    /** Cuts the centred square out of the picture into the cache; on failure the picture stays whole. */
    private static void cropSquare(Context context, LocalMedia media) {
        // The path is either a content URI or a file path; decode handles both.
        String path = media.getAvailablePath();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the size and decodes no pixels.
            bounds.inJustDecodeBounds = true;
            decode(context, path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while the shorter side would still be at least 1080 after
            // halving again. For 4000×3000: 3000/2 = 1500 ≥ 1080 gives 2, then 3000/4 = 750 stops
            // the loop, so the picture is decoded at about 2000×1500.
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 1080) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(context, path, options);
            // A picture the decoder cannot read stays uncropped.
            if (bitmap == null) {
                return;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // Takes the centred square: from 2000×1500, the side is 1500 at x = (2000 − 1500)/2 =
            // 250, y = 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // The file is named after the current millisecond time and placed in the app's cache
            // directory.
            File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            OutputStream stream = new FileOutputStream(out);
            try {
                // JPEG at quality 90; the finally block closes the stream even if compress throws.
                square.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } finally {
                stream.close();
            }
            // The cut fields are set only after the file is written, so an IOException earlier
            // leaves the media unchanged.
            media.setCutPath(out.getAbsolutePath());
            media.setCut(true);
            media.setCropImageWidth(side);
            media.setCropImageHeight(side);
        } catch (IOException e) {
            LogUtil.d(e.getMessage());
        }
    }

    private static Bitmap decode(Context context, String path, BitmapFactory.Options options) throws IOException {
        // Content URIs are opened through the ContentResolver; anything else is read as a file.
        InputStream in = PictureMimeType.isContent(path)
                ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /** PictureSelector's compress step over Luban: pictures under 100 KB stay as they are. */
    private static class LubanCompressEngine implements CompressFileEngine {
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
            // Each source is reported back to PictureSelector through call, keyed by its source
            // string.
            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String source, File compressFile) {
                    // Gives PictureSelector the compressed file's path for this source.
                    call.onCallback(source, compressFile.getAbsolutePath());
                }

                @Override
                public void onError(String source, Throwable e) {
                    // On error, null is reported for that source in place of a path.
                    call.onCallback(source, null);
                }
            }).launch();
        }
    }

    public interface PopupTakePhotoAction {
        void onTakePhoto(ArrayList<LocalMedia> allTakePhotoPath);

        void onFailed();
    }

    public interface PopupDeleteAction {
        void onDelete();
    }

    public interface PopupSelectPicAction {
        void onSelectPic(ArrayList<LocalMedia> selectPicList);

        void onCancel();
    }
}
