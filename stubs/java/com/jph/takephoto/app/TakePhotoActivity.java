/*
 * Stand-in for the take-photo library's TakePhotoActivity (com.jph.takephoto, not served by a
 * registry): a screen that picks or takes a picture through getTakePhoto() and hears the outcome
 * in takeSuccess, takeFail or takeCancel, which a subclass overrides. The picker and the camera
 * answer in onActivityResult, which hands the answer to its TakePhoto.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
        Log.w("TakePhoto", "no picture: " + msg);
    }

    public void takeCancel() {
    }
}
