package com.velteza.helpmehelpyou.ui.widget.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header over a list. A content screen says through
 * OnGiveUpTouchEventListener whether a touch belongs to its list rather than to the header.
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context) {
        this(context, null);
    }

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface OnGiveUpTouchEventListener {
        boolean giveUpTouchEvent(MotionEvent event);
    }
}
