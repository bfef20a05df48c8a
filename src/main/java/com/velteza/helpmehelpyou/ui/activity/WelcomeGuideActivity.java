/*
 * Shows the first-run guide as two stacked image banners of three pages each, a background and a
 * foreground. Only the foreground is swiped; a page listener moves the background to the same
 * index. The banner's enter/skip delegate opens MainActivity from either button.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.bingoogolapple.bgabanner.BGABanner;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;

/**
 * 引导页：首次打开应用时显示三页引导图（前景、背景两层，背景随前景翻页）；
 * 最后一页的“立即体验”或其余页的“跳过”进入首页。
 */
public class WelcomeGuideActivity extends BaseMvpActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.banner_guide_foreground)
    BGABanner mForegroundBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome_guide;
    }

    @Override
    protected void initEventAndData() {
        // Enter shows only on the last page, skip on the others; both open the home screen.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                startActivity(new Intent(WelcomeGuideActivity.this, MainActivity.class));
                // Finishing here means back from the home screen does not return to the guide.
                finish();
            }
        });
        // Both banners get three images in the same order, so each foreground index has a matching
        // background page.
        mBackgroundBanner.setData(R.mipmap.guide_background_1, R.mipmap.guide_background_2, R.mipmap.guide_background_3);
        mForegroundBanner.setData(R.mipmap.guide_foreground_1, R.mipmap.guide_foreground_2, R.mipmap.guide_foreground_3);
        // The user swipes the foreground; the background follows it page by page.
        mForegroundBanner.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: swiping the foreground to page 2 sets the background to page 2.
                mBackgroundBanner.setCurrentItem(position);
            }
        });
    }
}
