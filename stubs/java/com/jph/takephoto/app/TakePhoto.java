/*
 * Stand-in for the take-photo library's TakePhoto (com.jph.takephoto, not served by a registry).
 * Picking and taking pictures are the system's jobs: a pick from the gallery asks any picture app
 * (Intent.ACTION_GET_CONTENT, image/*), a capture asks the camera app
 * (MediaStore.ACTION_IMAGE_CAPTURE), which hands back its own small picture in the result's
 * "data" extra. The picture is cropped to the centre in the proportions of CropOptions and scaled
 * to its size; with compression on, its longest side is brought down to CompressConfig's maxPixel
 * and its JPEG quality lowered step by step until the file is within maxSize bytes. It is then
 * written as JPEG to the file of the output Uri (a file: Uri) and that path goes back to the
 * activity's takeSuccess; a cancel goes to takeCancel, a failure to takeFail.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TakePhoto {
    private static final int PICK_FROM_GALLERY = 0x7a01;
    private static final int PICK_FROM_CAPTURE = 0x7a02;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private Uri outPutUri;
    private CropOptions cropOptions;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * Compresses every picture handed back from now on. Compressing one picture takes no time
     * worth showing, so there is no progress to show.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_FROM_GALLERY, outPutUri, options);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_FROM_CAPTURE, outPutUri, options);
    }

    private void start(Intent intent, int requestCode, Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.takeFail(new TResult(), "no app to pick or take a picture");
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        TResult result = new TResult();
        try {
            Bitmap picture = requestCode == PICK_FROM_GALLERY ? decode(data) : captured(data);
            if (picture == null) {
                activity.takeFail(result, "no picture was handed back");
                return;
            }
            byte[] jpeg = compress(crop(picture));
            try (FileOutputStream out = new FileOutputStream(outPutUri.getPath())) {
                out.write(jpeg);
            }
        } catch (IOException e) {
            activity.takeFail(result, e.getMessage());
            return;
        }
        result.getImages().add(new TImage(outPutUri.getPath()));
        activity.takeSuccess(result);
    }

    private Bitmap captured(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        return extras == null ? null : (Bitmap) extras.get("data");
    }

    /** Reads the picked picture, sampled down to no less than the crop's size. */
    private Bitmap decode(Intent data) throws IOException {
        if (data == null || data.getData() == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int side = Math.max(cropOptions.getOutputX(), cropOptions.getOutputY());
        options.inSampleSize = 1;
        while (side > 0 && Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private Bitmap crop(Bitmap picture) {
        int outX = cropOptions.getOutputX();
        int outY = cropOptions.getOutputY();
        if (outX <= 0 || outY <= 0) {
            return picture;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        if ((long) width * outY > (long) height * outX) {
            width = (int) ((long) height * outX / outY);
        } else {
            height = (int) ((long) width * outY / outX);
        }
        Bitmap centre = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2,
                (picture.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(centre, outX, outY, true);
    }

    private byte[] compress(Bitmap picture) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (compressConfig == null) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return out.toByteArray();
        }
        int maxPixel = compressConfig.getMaxPixel();
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (maxPixel > 0 && longest > maxPixel) {
            picture = Bitmap.createScaledBitmap(picture, picture.getWidth() * maxPixel / longest,
                    picture.getHeight() * maxPixel / longest, true);
        }
        int quality = 100;
        picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (compressConfig.getMaxSize() > 0 && out.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            out.reset();
            picture.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
