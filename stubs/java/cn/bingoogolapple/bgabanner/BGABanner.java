/*
 * Stand-in for the banner library's BGABanner (cn.bingoogolapple.bgabanner; the registry serves
 * only a build on the old support library): pages swiped in a pager (androidx ViewPager) with a
 * row of dots below them. The pages are drawables (setData(int...)), views (setData(List<View>)),
 * or models each filled into an ImageView by an Adapter (setAdapter, then setModels). For a
 * guide, setEnterSkipViewIdAndDelegate names the enter and skip views of the screen around the
 * banner: enter shows only on the last page, skip on the others, and a tap on either tells the
 * GuideDelegate. It takes no XML attributes of its own.
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only by swiping or setCurrentItem here, and the last page does not wrap round to
 * the first; the library's banner by default turns its pages by itself in an endless loop when it
 * has more than one.
 */
public class BGABanner extends RelativeLayout {
    private final ViewPager viewPager;
    private final LinearLayout points;
    private final List<View> pages = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Adapter adapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int enterViewId;
    private int skipViewId;
    private GuideDelegate guideDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new PageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showPosition(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams pointsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        pointsParams.addRule(ALIGN_PARENT_BOTTOM);
        pointsParams.bottomMargin = dp(16);
        addView(points, pointsParams);
    }

    /** One page per drawable. */
    public void setData(int... resIds) {
        List<View> views = new ArrayList<>();
        for (int resId : resIds) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(resId);
            views.add(image);
        }
        setData(views);
    }

    /** One page per view. */
    public void setData(List<View> views) {
        pages.clear();
        pages.addAll(views);
        models = new ArrayList<>();
        refresh();
    }

    /** Pages for models, each an ImageView that the adapter fills. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setModels(List<?> models) {
        pages.clear();
        this.models = models == null ? new ArrayList<>() : models;
        for (int i = 0; i < this.models.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(image);
        }
        refresh();
    }

    public void setEnterSkipViewIdAndDelegate(int enterViewId, int skipViewId, GuideDelegate delegate) {
        this.enterViewId = enterViewId;
        this.skipViewId = skipViewId;
        this.guideDelegate = delegate;
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guideDelegate != null) {
                    guideDelegate.onClickEnterOrSkip();
                }
            }
        };
        View enter = screenView(enterViewId);
        if (enter != null) {
            enter.setOnClickListener(click);
        }
        View skip = screenView(skipViewId);
        if (skip != null) {
            skip.setOnClickListener(click);
        }
        showPosition(getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getItemCount() {
        return pages.size();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void refresh() {
        if (adapter != null) {
            for (int i = 0; i < pages.size() && i < models.size(); i++) {
                adapter.fillBannerItem(this, pages.get(i), models.get(i), i);
            }
        }
        viewPager.getAdapter().notifyDataSetChanged();
        points.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            points.addView(point, params);
        }
        points.setVisibility(pages.size() > 1 ? VISIBLE : GONE);
        showPosition(Math.min(getCurrentItem(), Math.max(0, pages.size() - 1)));
    }

    private void showPosition(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            points.getChildAt(i).setBackground(dot);
        }
        boolean last = position >= pages.size() - 1;
        View enter = screenView(enterViewId);
        if (enter != null) {
            enter.setVisibility(last ? VISIBLE : GONE);
        }
        View skip = screenView(skipViewId);
        if (skip != null) {
            skip.setVisibility(last ? GONE : VISIBLE);
        }
    }

    /** A view of the screen the banner is in, by id; the banner's parent is searched first. */
    private View screenView(int id) {
        if (id == 0) {
            return null;
        }
        if (getParent() instanceof View) {
            View found = ((View) getParent()).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return getRootView().findViewById(id);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    /** Fills a page for its model. */
    public interface Adapter {
        void fillBannerItem(BGABanner banner, View itemView, Object model, int position);
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
