/*
 * Wraps common Glide loads into one-call static helpers, each choosing a fallback image, a disk
 * cache strategy and an optional cross-fade or shape transform before drawing into an ImageView.
 * Every loader reads the static context set by getContext, so getContext must run before any load,
 * and Glide binds the requests to that context. The two cache-clearing helpers follow Glide's
 * thread rules: disk clearing is kept off the main thread, and memory clearing runs only on it.
 * dip2px converts density-independent units to pixels.
 */
package com.velteza.helpmehelpyou.utils.glide;

import android.content.Context;
import android.os.Looper;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.ExecutorManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideUtil {
    /**
     * Set through getContext and read by every loader and transform below, so it decides which
     * context Glide binds requests to.
     */
    private static Context mContext;

    public static void getContext(Context context) {
        mContext = context;
    }
    /**
     * 加载普通图片
     */
    public static void loadImage(String url, ImageView imgeView) {
        // RESOURCE stores only the final decoded image on disk, not the downloaded original, so
        // loading the same URL at another size fetches it again.
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.load_default_img)   // 默认显示
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imgeView);
    }

    /**
     * 加载用户头像（圆角）
     */
    public static void loadUserPicImage(String url, ImageView imgeView) {
        // Avatar variant: a failed load shows R.mipmap.user_pic, and the image passes through
        // GlideRoundTransUtils built with 8. AUTOMATIC lets Glide choose per source whether to
        // store the original data, the decoded result or both.
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.user_pic)   // 默认显示
                .transform(new GlideRoundTransUtils(mContext, 8))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgeView);
    }
    /**
     * 加载资源图片
     */
    public static void loadImage(int resourceId, ImageView imgeView) {
        // Takes a resource id instead of a URL; only the int parameter type separates this
        // overload from the string one.
        Glide.with(mContext)
                .load(resourceId)
                .error(R.drawable.address_pic)   // 默认显示
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgeView);
    }

    /**
     * 加载图片（淡入效果）
     */
    public static void loadImagePlace(String url, ImageView view) {
        // Cross-fade enabled makes the loaded image fade in over what is showing instead of
        // appearing at once.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.address_pic)   // 默认显示
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.with(factory))
                .into(view);
    }
    /**
     * 加载圆角图片
     */
    public static void loadRoundedImagePlace(String url, ImageView view) {
        Glide.with(mContext)
                .load(url)
                .error(R.drawable.address_pic)   // 默认显示
                .transform(new GlideRoundTransUtils(mContext, 8))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }
    /**
     * 加载地址图片
     */
    public static void loadImageAddress(String url, ImageView view) {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // Unlike loadImagePlace, one drawable serves as both placeholder and error image, so the
        // fade runs from that image to the loaded one.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.address_pic)//图片加载出来前显示
                .error(R.drawable.address_pic)   // 默认显示
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.with(factory))
                .into(view);
    }/**
     * 加载删除图片
     */
    public static void loadImageDelete(String url, ImageView view) {
        // Same cross-fade loader, but a failed load falls back to R.mipmap.icon_addpic_unfocused.
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        Glide.with(mContext)
                .load(url)
                .error(R.mipmap.icon_addpic_unfocused)   // 默认显示
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transition(DrawableTransitionOptions.with(factory))
                .into(view);
    }


    /**
     * 加载圆形图片
     */
    public static void loadRoundImage(String url, ImageView imgeView) {
        // Both centerCrop and GlideCircleTransform are applied to the loaded image; the
        // placeholder and error drawable are shown as they are.
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.address_pic)
                .error(R.drawable.address_pic)
                .transform(new GlideCircleTransform(mContext))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgeView);
    }
    /**
     * 清除图片磁盘缓存
     */
    public static void clearImageDiskCache() {
        try {
            // Glide's clearDiskCache may not run on the main thread, so on the main looper the
            // call goes to ExecutorManager, and any other thread runs it directly.
            if (Looper.myLooper() == Looper.getMainLooper()) { //主线程中不能直接清除磁盘缓存
                //这里起一个子线程去执行清除缓存操作。
                ExecutorManager.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the application instance rather than mContext, so clearing does not
                        // depend on getContext having been called.
                        Glide.get(BaseApplication.getApplication()).clearDiskCache();
                    }
                });
            } else {
                Glide.get(BaseApplication.getApplication()).clearDiskCache();
            }
        } catch (Exception e) {
            // Failures are printed and swallowed; this try covers only the direct call and the
            // submit, not work run later on the executor.
            e.printStackTrace();
        }
    }
    /**
     * 清除内存缓存（仅在主线程执行）
     */
    public static void clearImageMemoryCache() {
        try {
            // Glide's clearMemory must run on the main thread, so a call from any other thread
            // does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(BaseApplication.getApplication()).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取手机上使用的长度
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. 5 dp at
        // density 1.5 gives 7.5 + 0.5 = 8.0, so 8 px; 3 dp at density 2.75 gives 8.25 + 0.5 =
        // 8.75, so 8 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
