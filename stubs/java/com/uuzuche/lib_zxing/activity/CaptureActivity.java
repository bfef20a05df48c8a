/*
 * Stand-in for the QR library's CaptureActivity (com.uuzuche.lib_zxing, not served by a registry):
 * the scan screen. The camera is a device that isn't here: the picture it sees is the image file
 * named by the system property helpmehelpyou.camera. When the screen shows, that picture is read
 * with zxing core; a QR code in it ends the screen with RESULT_OK and CodeUtils.RESULT_TYPE =
 * RESULT_SUCCESS, RESULT_STRING = its text, as a scan does. With no picture, or none that holds a
 * code, the screen keeps looking until the user leaves it (RESULT_CANCELED).
 * The app's manifest declares it:
 *     <activity android:name="com.uuzuche.lib_zxing.activity.CaptureActivity" />
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String CAMERA_PROPERTY = "helpmehelpyou.camera";

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            scan();
        }
    };
    private View viewfinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        int width = ZXingLibrary.screenWidth > 0 ? ZXingLibrary.screenWidth : getResources().getDisplayMetrics().widthPixels;
        int side = width * 3 / 5;
        viewfinder = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(Math.max(2, side / 100), Color.GREEN);
        viewfinder.setBackground(border);
        root.addView(viewfinder, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));

        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams hintParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        hintParams.bottomMargin = width / 5;
        root.addView(hint, hintParams);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first frame comes once the preview is up.
        viewfinder.post(frame);
    }

    @Override
    protected void onPause() {
        viewfinder.removeCallbacks(frame);
        super.onPause();
    }

    private void scan() {
        String picture = System.getProperty(CAMERA_PROPERTY);
        if (picture == null || picture.isEmpty()) {
            return;
        }
        String text = CodeUtils.decode(BitmapFactory.decodeFile(picture));
        if (text == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
        bundle.putString(CodeUtils.RESULT_STRING, text);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
