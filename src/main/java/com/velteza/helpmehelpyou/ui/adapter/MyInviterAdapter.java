/*
 * Binds each Inviter to a row of the invite list: name, masked phone, payment time, reward, a
 * success label and an avatar. The helper base class inflates the constructor's layout and calls
 * HelperBindData for each position.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.Inviter;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 邀请人适配器
 */
public class MyInviterAdapter extends HelperRecyclerViewAdapter<Inviter> {
    public MyInviterAdapter(Context context) {
        super(context, R.layout.adapter_my_inviter_item);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder viewholder, int position, Inviter item) {
        viewholder.setText(R.id.user_name, item.getUsername());//用户名
        String phone=item.getPhone();
        // The phone keeps its first three characters and its characters from index 7 on, with four
        // asterisks between them. For example, 12345678901 becomes 123****8901. An empty phone
        // clears the field so a recycled row shows no old number.
        if(MyUtil.isNotEmpty(phone)){
            StringBuffer buffer=new StringBuffer();
            buffer.append(phone.substring(0,3));
            buffer.append("****");
            buffer.append(phone.substring(7,phone.length()));
            viewholder.setText(R.id.user_tel,buffer.toString());//电话
        }else{
            viewholder.setText(R.id.user_tel,"");//电话
        }
        viewholder.setText(R.id.inviter_time, item.getPay_time());//支付时间
        viewholder.setText(R.id.inviter_money, item.getTogive_money());//奖励金额
        int is_first_payment=item.getIs_first_payment();//判断是否是第一次付钱
        int share_ispay=item.getShare_ispay();//查看是否付钱
        // Success needs both flags to equal 1. Any other pair, such as first payment 1 with share
        // paid 0, shows the not-successful label.
        if(is_first_payment==1 && share_ispay==1){
            viewholder.setText(R.id.inviter_state,"分享成功");//对方状态
        }else{
            viewholder.setText(R.id.inviter_state,"分享未成功");//对方状态
        }
        // The avatar URL is a fixed base address joined with the item's photo path.
        GlideUtil.loadImagePlace( "https://www.media-site.example/"+item.getPhotourl(), (ImageView) viewholder.getView(R.id.user_pic));
    }

}
