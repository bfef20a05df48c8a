/*
 * Measures each adapter row itself and writes the total into the ListView's layout height, so the
 * list takes its full size in the parent instead of scrolling on its own. It has to be called
 * after the adapter is set, and again whenever the data changes.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * For a ListView inside a scroll view: sets its height to the sum of its rows and dividers, so it
 * shows all of them.
 */
public class ListUtils {

    public static void setDynamicHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Rows are measured at the list's inner width once it has been laid out; before that this
        // width is zero or less and rows are measured without a width limit.
        int listWidth = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
        int width = listWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n − 1 dividers: five rows of 40 px with a 2 px divider give 200 + 8 = 208
        // px; Math.max keeps an empty list at 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
