/*
 * Dialog-styled screen where the user files a complaint about an order. onCreate sets the layout,
 * binds the views and runs initData, which attaches the presenter and reads the ids and labels
 * from the launching Intent. The confirm button checks that text was entered, then sends the
 * complaint. The presenter's success or error callback shows a message dialog, and its confirm
 * button closes the screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.service.contract.ComplaintContract;
import com.velteza.helpmehelpyou.service.presenter.ComplaintPresenter;
import com.velteza.helpmehelpyou.ui.widget.CommomDialog;
import com.velteza.helpmehelpyou.utils.MyUtil;

/**
 * 用户投诉对话框
 */

public class ComplaintDialogActivity extends Activity implements ComplaintContract.View{

    @BindView(R.id.dialog_username_EditText_id)
    TextView dialog_username_EditText_id;
    @BindView(R.id.jf_name)
    TextView jf_name;
    @BindView(R.id.jf_ordernum)
    TextView jf_ordernum;

    ComplaintPresenter complaintPresenter;

    /**
     * Both ids are read from the Intent extras and passed to the complaint request; each is null
     * if the caller did not supply it.
     */
    String receivID=null;
    String receivUserID=null;

    @OnClick(R.id.ic_cha)
    public void quit(View view){
        finish();
    }
    @OnClick(R.id.dialog_logout_button_id)
    public void buttonTure(View view){
        if (isData()){
            addReport();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_complaint_dialog);
        // Binding must come after setContentView so the ids can be found, and before initData,
        // which writes to the bound text views.
        ButterKnife.bind(this);
        initData();






    }

    private void initData(){
        complaintPresenter = new ComplaintPresenter(this);
        complaintPresenter.attachView(this);
        complaintPresenter.initData();
        Intent intent = getIntent();
        receivID= intent.getStringExtra("receivID");
        String receiveNum= intent.getStringExtra("receiveNum");
        String userName= intent.getStringExtra("userName");
        receivUserID= intent.getStringExtra("receivUserID");
        jf_name.setText(userName);
        jf_ordernum.setText(receiveNum);
    }

    protected boolean isData(){
        boolean valid=true;
        String content=dialog_username_EditText_id.getText().toString().trim();
        // The content is trimmed first, so input of only spaces reaches the check as an empty
        // string; the field shows an error when the check fails and clears it otherwise.
        if (!MyUtil.isNotEmpty(content)) {
            valid=false;
            dialog_username_EditText_id.setError("请输入投诉内容!");
        } else {
            dialog_username_EditText_id.setError(null);
        }
        return   valid;
    }

    private void addReport(){
        String content=dialog_username_EditText_id.getText().toString().trim();
        // The arguments are, in order, the receiving user id, the trimmed text and the receiving
        // record id.
        complaintPresenter.Complaint(receivUserID,content,receivID);

    }


    private void showDialog(String meg){
        CommomDialog dialog1 = new CommomDialog(this, R.style.CommomDialog, meg
                , new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm finishes the activity, and the dialog is dismissed either way; only the
                // positive button is shown.
                if(confirm){
                    finish();
                }
                dialog.dismiss();
            }
        }).setTitle("提示").setPositiveButton("知道了").hideNegativeButton(true);

        dialog1.show();
    }

    @Override
    public void onComplaintError(String code) {
      showDialog("投诉失败请重新投诉!");
    }

    @Override
    public void onComplaintSuccess() {
        showDialog("投诉成功!我们已受理");
    }
}
