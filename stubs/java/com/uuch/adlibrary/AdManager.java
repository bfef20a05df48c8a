/*
 * Stand-in for the ad dialog library's AdManager (com.uuch.adlibrary, not served by a registry): a
 * dialog over the activity showing the ads' images (loaded with Glide) in a pager, with a close
 * button; a tap on an image tells the image click listener. The spring animation the library plays
 * (bounciness, speed, direction) is kept as set but not played. With no ads nothing is shown.
 */
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * Builds the dialog in code on each showAdDialog call: a pager with one image per ad, sized to 80%
 * of the screen width at a 3:4 ratio, plus a close mark in the top corner. For example, a 1080 px
 * wide screen gives an 864 by 1152 pager. The bounciness, speed and animType values are stored but
 * never read.
 */
public class AdManager {
    private final Activity context;
    private final List<AdInfo> advList;
    private OnImageClickListener onImageClickListener;
    private double bounciness;
    private double speed;
    private int animType;
    private Dialog dialog;

    public AdManager(Activity context, List<AdInfo> advList) {
        this.context = context;
        this.advList = advList;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public AdManager setBounciness(double bounciness) {
        this.bounciness = bounciness;
        return this;
    }

    public AdManager setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public void showAdDialog(int animType) {
        this.animType = animType;
        if (advList == null || advList.isEmpty() || context.isFinishing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout content = new FrameLayout(context);
        ViewPager pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return advList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final AdInfo adInfo = advList.get(position);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onImageClickListener != null) {
                            onImageClickListener.onImageClick(view, adInfo);
                        }
                    }
                });
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(context).load(adInfo.getActivityImg()).into(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        content.addView(pager, new FrameLayout.LayoutParams(width, width * 4 / 3));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(28);
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAdDialog();
            }
        });
        content.addView(close, new FrameLayout.LayoutParams((int) (40 * density), (int) (40 * density), Gravity.TOP | Gravity.END));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void dismissAdDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advInfo);
    }
}
