/*
 * Binds help orders to RecyclerView rows through the helper adapter. Each row gets the
 * description, reward, poster signature and rating, range, publish time, category label and a
 * photo. The order's first image is shown when present; otherwise the poster's avatar is loaded
 * with rounded corners.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 自定义适配器
 */

public class HelpOrderAdapter extends HelperRecyclerViewAdapter<OrderDetails> {

    public HelpOrderAdapter(Context context) {
        super(context, R.layout.help_order_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, OrderDetails marker) {

        // Every order must carry user info, because its getters are called without a null check.
        UserInfo info = marker.getUserinfo();
        String name = marker.getDescription();
        String num = marker.getReward();
        int classify = marker.getClassify();

        helper.setText(R.id.help_content, name);
        // Reward text is set exactly as received, with no default for a missing value.
        helper.setText(R.id.help_reward, num);
        if (MyUtil.isNotEmpty(info.getSignature())) {
            helper.setText(R.id.help_name, info.getSignature());
        } else {
            helper.setText(R.id.help_name, "未签名");
        }
        helper.setText(R.id.help_my_praise, info.getFavorablerate());
        helper.setText(R.id.help_range, marker.getRange() + "m");
        // The publish time is passed to DateUtil.getStandardDate without an emptiness check.
        helper.setText(R.id.help_publishtime, DateUtil.getStandardDate(marker.getPublishtime()));
        helper.setText(R.id.help_urgent, Common.showClassifyView(classify));

        if (MyUtil.isNotEmpty(marker.getImageurlone())) {
            GlideUtil.loadImagePlace("https://www.app-server.example/"+marker.getImageurlone(),(ImageView) helper.getView(R.id.help_photo));
        } else {
            //地址
            GlideUtil.loadRoundedImagePlace("https://www.app-server.example/"+info.getPhotourl(),(ImageView) helper.getView(R.id.help_photo));
        }
    }

}
