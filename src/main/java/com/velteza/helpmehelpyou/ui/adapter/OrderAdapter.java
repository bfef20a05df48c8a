/*
 * Lists the current user's published help orders. Each row mixes MyPubOrderItem fields with the
 * user's signature, rating and photo from MySharedPreferences, and the item's status decides
 * whether the applicant area is shown. Apply-button taps go to the IOrderControl given to the
 * constructor, so the hosting screen decides what happens.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class OrderAdapter extends HelperRecyclerViewAdapter<MyPubOrderItem> {

    /**
     * Callback that receives each apply-button tap, with the row's position and item.
     */
    private IOrderControl orderControl;
    public OrderAdapter(Context context,IOrderControl control) {
        super(context, R.layout.adapter_tran_listview_item);
        orderControl = control;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, final MyPubOrderItem item) {
        viewHolder.setText(R.id.help_range,item.getDetailaddress());
        // Name, rating and photo come from stored preferences instead of the item, so every row
        // shows the same person's details.
        viewHolder.setText(R.id.help_name, MySharedPreferences.getUserSignature());
        viewHolder.setText(R.id.help_publishtime,DateUtil.getStandardDate(item.getPublishtime()));
        viewHolder.setText(R.id.help_reward,MyUtil.subZeroAndDot(item.getReward()));
        viewHolder.setText(R.id.help_content,item.getDescription());
        viewHolder.setText(R.id.help_my_praise,MySharedPreferences.getFavorablerate());
        viewHolder.setText(R.id.help_urgent,Common.showClassifyView(item.getClassify()));
        GlideUtil.loadUserPicImage("https://www.media-site.example/"+MySharedPreferences.getUserPhotoUrl(), (ImageView) viewHolder.getView(R.id.help_photo));
        // Status 1 shows the applicant area with the count, so an applycount of 4 shows "4".
        // Statuses 2 and 3 hide the area. Any other value leaves the area as a recycled row last
        // set it.
        int status = item.getStatus();
        if(status == 1){
            viewHolder.getView(R.id.tran_apply_ll).setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tran_apply_num, item.getApplycount() + "");
        } else if(status == 2){
            viewHolder.getView(R.id.tran_apply_ll).setVisibility(View.GONE);
        } else if(status == 3){ //已删除
            viewHolder.getView(R.id.tran_apply_ll).setVisibility(View.GONE);
            viewHolder.setText(R.id.tran_apply_num, "已删除");
        }

        viewHolder.getView(R.id.tran_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEmpty()) {
                    ProjectTools.ApplyHelpActivity((Activity) mContext, item.getId());
                }
            }
        });
        // On every bind the button is made visible and its listener is replaced with an
        // OrderListen carrying this row's item and position. This later listener is the one that
        // receives clicks.
        viewHolder.getView(R.id.tran_apply).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.tran_apply).setOnClickListener(new OrderAdapter.OrderListen(item, position));
    }

    //  list的每一项点击事件总配置站
    private class OrderListen implements View.OnClickListener {
        int position;
        MyPubOrderItem myPubOrderItem;
        /**
         * The item and position are captured at bind time, so a click reports the row as it was
         * last bound.
         */
        public OrderListen(MyPubOrderItem myPubOrderItem, int position) {
            this.position = position;
            this.myPubOrderItem = myPubOrderItem;
        }

        @Override
        public void onClick(View v) {
            orderControl.getPosition(position, myPubOrderItem);
        }
    }

    public interface IOrderControl {
        void getPosition(int position, MyPubOrderItem myPubOrderItem);
    }
}
