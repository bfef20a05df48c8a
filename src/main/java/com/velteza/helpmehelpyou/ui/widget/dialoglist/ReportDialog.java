/*
 * Stores the title and button texts until onCreate applies them, then adds one RadioButton to
 * report_group for each string in the reason array. Each button's tag is its index in that array,
 * so the value handed out is that index, not the view id. onCreate runs once, so the setters take
 * effect only before the first show.
 */
package com.velteza.helpmehelpyou.ui.widget.dialoglist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.MyUtil;

/**
 * 举报对话框: one of the reasons of R.array.report_value is chosen (the first to begin with). Both
 * buttons report to the OnCloseListener with the chosen reason's index as the report type (isBut
 * true for the positive one); the caller dismisses.
 */
public class ReportDialog extends Dialog implements View.OnClickListener {
    private final OnCloseListener listener;
    private String title;
    private String positiveName;
    private String negativeName;
    private RadioGroup reportGroup;

    public ReportDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        // The content argument becomes the title; setTitle overwrites it.
        this.title = content;
        this.listener = listener;
    }

    public ReportDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ReportDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public ReportDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_report);
        // A touch outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        TextView titleTxt = (TextView) findViewById(R.id.title);
        TextView submitTxt = (TextView) findViewById(R.id.submit);
        TextView cancelTxt = (TextView) findViewById(R.id.cancel);
        if (MyUtil.isNotEmpty(title)) {
            titleTxt.setText(title);
        }
        if (MyUtil.isNotEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (MyUtil.isNotEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);

        reportGroup = (RadioGroup) findViewById(R.id.report_group);
        String[] reasons = getContext().getResources().getStringArray(R.array.report_value);
        for (int i = 0; i < reasons.length; i++) {
            RadioButton button = new RadioButton(getContext());
            // generateViewId gives each button a unique id, which RadioGroup needs in order to
            // check and track it.
            button.setId(View.generateViewId());
            // The index is stored as an Integer and read back in onClick.
            button.setTag(i);
            button.setText(reasons[i]);
            reportGroup.addView(button);
            if (i == 0) {
                // Checking the first reason means a choice exists whenever the array is not empty.
                reportGroup.check(button.getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, either button just closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        View checked = reportGroup.findViewById(reportGroup.getCheckedRadioButtonId());
        // If nothing is checked, as with an empty array, the type falls back to 0; with the third
        // reason checked, reportType is 2.
        int reportType = checked == null ? 0 : (Integer) checked.getTag();
        // The flag is true only for the submit view; the cancel button also reports the chosen
        // reason.
        listener.onClick(this, v.getId() == R.id.submit, reportType);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean isBut, int reportType);
    }
}
