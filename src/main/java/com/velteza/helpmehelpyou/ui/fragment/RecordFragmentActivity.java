/*
 * Shows a two-tab screen whose ViewPager holds TranHelpMeFragment and TranHelpYouFragment, with
 * two text buttons above it and a red cursor view under the selected button. Tapping a button and
 * swiping the pager both end in cursorAnim. cursorAnim sets the cursor to the selected button's
 * width minus twice its left padding and moves it under that button. Page selection also recolors
 * the button texts. Button widths are known only after layout, so the first cursor placement is
 * posted to run after btn_first is laid out.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpFragmentActivity;

import java.util.ArrayList;

public class RecordFragmentActivity extends BaseMvpFragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private ArrayList<Fragment> fragments;//fragment 数组
    /**
     * btnArgs and widthArgs are indexed by page position, so their order must match the fragments
     * list.
     */
    private TextView[] btnArgs;//按钮数组
    private int[] widthArgs;//按钮宽度数组

    @BindView(R.id.record_viewpager)
    ViewPager myviewpager;
    @BindView(R.id.btn_first)
    TextView btn_first;
    @BindView(R.id.btn_second)
    TextView btn_second;
    @BindView(R.id.cursor_btn)
    ImageView cursor;
    @BindView(R.id.share_title)
    TextView share_title;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @OnClick({R.id.share_rl_back})
    public void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        /**
         * 初始化控件
         */
        initView();
    }

    public void initView() {
        share_title.setText("约单");
        btnArgs = new TextView[]{btn_first, btn_second};
        cursor.setBackgroundColor(Color.RED);
        //设置游标的初始位置
        btn_first.post(new Runnable() {
            @Override
            public void run() {
                // This runs from a posted Runnable so it happens after layout, because getWidth
                // would return 0 before then.
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
                // For example, a 200px button with 20px left padding gives a 160px cursor that
                // starts at x = 20.
                llp.width = btn_first.getWidth() - btn_first.getPaddingLeft() * 2;//按钮距离边界的间距
                cursor.setLayoutParams(llp);
                cursor.setX(btn_first.getPaddingLeft());
                // Match the tab and cursor to the page the pager shows, which may be a restored one.
                onPageSelected(myviewpager.getCurrentItem());
            }
        });
        myviewpager.setOnPageChangeListener(this);
        btn_first.setOnClickListener(this);
        btn_second.setOnClickListener(this);
        //初始化装fragment的数组
        fragments = new ArrayList<>();
        fragments.add(new TranHelpMeFragment());
        fragments.add(new TranHelpYouFragment());
        //ViewPage增加适配器
        MyFragmentPagerAdapter mfpa = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        myviewpager.setAdapter(mfpa);
        //默认初始化第0个Fragment按钮颜色为红色
        resetButtonColor();
        btn_first.setTextColor(Color.RED);
    }

    //对按钮的颜色进行初始化
    public void resetButtonColor() {
        btn_first.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn_second.setBackgroundColor(Color.parseColor("#FFFFFF"));
        btn_first.setTextColor(Color.BLACK);
        btn_second.setTextColor(Color.BLACK);
    }

    /**
     * 来自于Onclick
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_first:
                // A tap moves the pager and the cursor directly. setCurrentItem also fires
                // onPageSelected when the page actually changes, which recolors the text.
                myviewpager.setCurrentItem(0);
                cursorAnim(0);
                break;
            case R.id.btn_second:
                myviewpager.setCurrentItem(1);
                cursorAnim(1);
                break;
            default:
                break;
        }
    }

    /**
     * 来自于PageChange
     *
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        //必要性判断，避免出现空指针异常
        if (widthArgs == null) {
            // Widths are captured once, on the first page selection, which the posted runnable
            // triggers after layout. They are reused from then on, so a later button resize is not
            // picked up.
            widthArgs = new int[]{btn_first.getWidth(), btn_second.getWidth()};
        }
        resetButtonColor();
        //给对应position处的按钮设置不同的颜色
        btnArgs[position].setTextColor(Color.RED);
        //移动游标
        cursorAnim(position);
    }

    float cursorX = 0f;

    /**
     * cursorX adds up the widths of every button left of curItem, then adds that button's left
     * padding. For example, with two 200px buttons and 20px padding, item 1 puts the cursor at x =
     * 220. If widthArgs is still null, the try block stops early and only the position is set.
     */
    public void cursorAnim(int curItem) {//游标移动
        cursorX = 0f;
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cursor.getLayoutParams();
        try {
            llp.width = widthArgs[curItem] - btnArgs[0].getPaddingLeft() * 2;//按钮距离边界的间距
            cursor.setLayoutParams(llp);
            //计算偏移值
            for (int i = 0; i < curItem; i++) {
                cursorX += btnArgs[i].getWidth();
            }
        } catch (Exception e) {
        }
        //设置游标位置
        cursor.setX(cursorX + btnArgs[curItem].getPaddingLeft());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
