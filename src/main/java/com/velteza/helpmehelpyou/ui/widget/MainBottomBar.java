/*
 * Sets a click listener on each direct child once inflation has finished, so a child added later
 * in code gets none. The selected index is kept in position, which starts at -1 for none. A click
 * saves the old value before setSelected overwrites it, which is how the CallBack gets both
 * positions.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;

/**
 * 底部标签栏：each child given in the layout is one tab, by its position. A tap selects the tab and
 * tells the CallBack the old and the new position; setSelected(int) only marks the tab.
 */
public class MainBottomBar extends LinearLayout {
    private CallBack callBack;
    private int position = -1;

    public MainBottomBar(Context context) {
        this(context, null);
    }

    public MainBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // Copied into a final local so that each anonymous listener keeps its own index.
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int oldPosition = position;
                    // Tapping the tab that is already selected still calls back, with the old and
                    // new positions equal.
                    setSelected(index);
                    if (callBack != null) {
                        callBack.call(oldPosition, index);
                    }
                }
            });
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /** 选中第 position 个标签：选中的文字用强调色，其余黑色。 */
    public void setSelected(int position) {
        // There is no range check: an index outside the children leaves every tab unselected.
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child that is not a TextView only gets the selected state, not the text colour.
            child.setSelected(i == position);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(getResources().getColor(i == position ? R.color.colorAccent : R.color.black));
            }
        }
    }

    public interface CallBack {
        void call(int oldPosition, int position);
    }
}
