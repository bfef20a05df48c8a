/*
 * Renders each AddressInfo as a share_address row in a RecyclerView. A row shows the recipient
 * name plus a title chosen from the sex code, the phone, two address lines, and a rounded picture
 * loaded through GlideUtil.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AddressManagementAdapter extends HelperRecyclerViewAdapter<AddressInfo> {

    public AddressManagementAdapter(Context context) {
        super(context, R.layout.share_address);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int i, AddressInfo addressInfo) {
        // Sex 0 picks the women's title and 1 the men's. Any other value leaves the title empty,
        // so the name is followed only by a space.
        String sex = "";
        if(addressInfo.getSex()==0){
            sex = "女士";
        }else if(addressInfo.getSex()==1){
            sex = "先生";
        }
        holder.setText(R.id.address_name,addressInfo.getConsignee()+" "+sex);
        holder.setText(R.id.address_tel,addressInfo.getContact());
        holder.setText(R.id.address_detailed1,addressInfo.getAddress());
        holder.setText(R.id.address_detailed,addressInfo.getPoi()+" "+addressInfo.getHousenum());
        // The picture path from the item is appended to a fixed base URL, so it has to be relative
        // to that base.
        String imgUrl = "https://www.service.example/"+addressInfo.getAddresspic();
        GlideUtil.loadRoundImage(imgUrl,(ImageView) holder.getView(R.id.address_pic));
    }
}
