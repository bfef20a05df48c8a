/*
 * Three-option dialog whose rows get optional texts from the six-argument constructor and report
 * taps to an OnCloseListener as codes 2, 3 and 4. onCreate sets the layout, lets a touch outside
 * close the dialog and runs initView, which finds the rows, applies the titles and registers the
 * dialog as their click handler.
 */
package com.velteza.helpmehelpyou.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.MyUtil;

public class ComDialog extends Dialog implements View.OnClickListener{
	private Context mContext;
	/**
	 * Set only by the two constructors that take it; the others leave it null.
	 */
	private OnCloseListener listener;
	private TextView friend_yd,friend_delete,friend_three;
	private String title1,title2,title3;
	 
	public ComDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public ComDialog(Context context, int theme,OnCloseListener listener) {
		super(context, theme);
		this.mContext = context;
		this.listener = listener;
	}

	public ComDialog(Context context, int theme,String title1,String title2,String title3,OnCloseListener listener) {
		super(context, theme);
		this.mContext = context;
		this.listener = listener;
		this.title1 = title1;
		this.title2 = title2;
		this.title3 = title3;
	}

	protected ComDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_commom_friend);
		this.setCanceledOnTouchOutside(true);
		initView();
	}

	private void initView() {
		friend_yd = (TextView) findViewById(R.id.friend_yd);
		friend_delete = (TextView) findViewById(R.id.friend_delete);
		friend_three = (TextView) findViewById(R.id.friend_three);
		// An empty title leaves the layout's own text in place.
		if(MyUtil.isNotEmpty(title1)){
			friend_yd.setText(title1);
		}
		if(MyUtil.isNotEmpty(title2)){
			friend_delete.setText(title2);
			// The third title is applied and its row made visible only when the second title is
			// non-empty too.
			if(MyUtil.isNotEmpty(title3)){
				friend_three.setText(title3);
				friend_three.setVisibility(View.VISIBLE);
			}
		}
		friend_delete.setOnClickListener(this);
		friend_yd.setOnClickListener(this);
		friend_three.setOnClickListener(this);
	}

	/**
	 * confirm tells which row was tapped, 2 for the first, 3 for the second, 4 for the third; the
	 * dialog is passed so the listener can dismiss it.
	 */
	public interface OnCloseListener {
		public void onClick(Dialog dialog, int confirm);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; any id other than the three rows does nothing.
		switch (v.getId()) {
			case R.id.friend_yd:
				if(friend_yd!=null) {
					listener.onClick(this, 2);
				}
				break;
			case R.id.friend_delete:
				if(friend_delete!=null) {
					listener.onClick(this, 3);
				}
				break;
			case R.id.friend_three:
				if(friend_delete!=null) {
					listener.onClick(this, 4);
				}
				break;
		}
	}
}
