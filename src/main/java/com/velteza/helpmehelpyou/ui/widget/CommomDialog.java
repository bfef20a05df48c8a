/*
 * Keeps the message, listener, title and button texts in fields until the dialog is first created,
 * then copies them onto the inflated layout in one pass in initView. The chained setters only
 * store values, and onCreate runs once, so they take effect only when called before the first
 * show(); a later call leaves the shown text as it was. Taps on both buttons come to onClick,
 * which tells them apart by view id.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.MyUtil;

/**
 * 确认对话框：标题、内容、取消和确定。Both buttons report to the OnCloseListener (confirm true for
 * the positive one); the caller dismisses. The setters can be chained before show().
 */
public class CommomDialog extends Dialog implements View.OnClickListener {
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private String content;
    private OnCloseListener listener;
    private String positiveName;
    private String negativeName;
    private String title;
    /**
     * Read only in initView: true removes the cancel view and also the view with id line.
     */
    private boolean hideNegative;

    public CommomDialog(Context context, String content, OnCloseListener listener) {
        this(context, R.style.CommomDialog, content, listener);
    }

    public CommomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public CommomDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /** true leaves only the positive button. */
    public CommomDialog hideNegativeButton(boolean hide) {
        this.hideNegative = hide;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // A touch outside the dialog does not close it, so it leaves through a button or the back
        // key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        contentTxt.setText(content);
        // A null or empty name, as MyUtil.isNotEmpty judges it, keeps the text the layout already
        // has; the same holds for the title below.
        if (MyUtil.isNotEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (MyUtil.isNotEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (MyUtil.isNotEmpty(title)) {
            titleTxt.setText(title);
        }
        if (hideNegative) {
            cancelTxt.setVisibility(View.GONE);
            // The divider is hidden as well, so it does not stay behind without the button it
            // separated.
            findViewById(R.id.line).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With no listener set, the dialog closes itself, since nothing else would.
        if (id == R.id.cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            } else {
                dismiss();
            }
        } else if (id == R.id.submit) {
            if (listener != null) {
                listener.onClick(this, true);
            } else {
                dismiss();
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnPositiveClickListener {
        void onClick(Dialog dialog);
    }
}
