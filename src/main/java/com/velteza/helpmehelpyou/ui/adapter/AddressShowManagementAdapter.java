/*
 * ListView adapter that shows every AddressInfo in its list as a share_address row: recipient and
 * title, phone, two address lines and a rounded picture. Rows are recycled through a ListItemView
 * holder kept in the view tag. getView takes each row's item from getItemDataAddress. addItems
 * either replaces the backing list or appends to it.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

public class AddressShowManagementAdapter extends BaseAdapter {
    private LayoutInflater listContainer;         //视图容器
    private List<AddressInfo> mAddressList;//地址集合

    public AddressShowManagementAdapter(Context context, List<AddressInfo> addressList) {
        listContainer = LayoutInflater.from(context);         // 创建视图容器并设置上下文
        this.mAddressList = addressList;
    }

    /**
     * Every address gets a row; unlike the collection adapter, there is no collapsed mode.
     */
    @Override
    public int getCount() {
        return mAddressList.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    public AddressInfo getItemDataAddress(int position) {
        return mAddressList.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public String getItemDataId(int arg0) {
        return "";
    }

    /**
     * A recycled row has every field and the picture written again, so values from the row's
     * previous address do not carry over.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        if (convertView == null) {

            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.share_address, null);
            listItemView.address_pic = (ImageView) convertView.findViewById(R.id.address_pic);
            listItemView.address_detailed = (TextView) convertView.findViewById(R.id.address_detailed);
            listItemView.address_detailed1 = (TextView) convertView.findViewById(R.id.address_detailed1);
            listItemView.address_name = (TextView) convertView.findViewById(R.id.address_name);
            listItemView.address_tel = (TextView) convertView.findViewById(R.id.address_tel);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        AddressInfo addressInfo = getItemDataAddress(position);
        // Sex 0 gives the women's title and 1 the men's; any other code leaves the title empty.
        String sex = "";
        if(addressInfo.getSex()==0){
            sex = "女士";
        }else if(addressInfo.getSex()==1){
            sex = "先生";
        }
        listItemView.address_name.setText(addressInfo.getConsignee()+" "+sex);
        listItemView.address_tel.setText(addressInfo.getContact());
        // address_detailed joins poi and house number with a space, so poi "Block A" with house
        // number "12" shows "Block A 12". address_detailed1 gets the full address.
        listItemView.address_detailed.setText(addressInfo.getPoi()+" "+addressInfo.getHousenum());
        listItemView.address_detailed1.setText(addressInfo.getAddress());
        // The picture path is appended to a fixed base URL before GlideUtil loads it into the
        // rounded image view.
        String imgUrl = "https://www.service.example/"+addressInfo.getAddresspic();
        GlideUtil.loadRoundImage(imgUrl,listItemView.address_pic);
        return convertView;
    }

    public final class ListItemView {
        public ImageView address_pic;
        public TextView address_detailed, address_detailed1;
        public TextView address_name, address_tel;
    }

    /**
     * With isRefresh true, the caller's list becomes the data. With false, its items are appended
     * to the current list, which changes whichever list was passed to the constructor or the last
     * refresh. A null isRefresh throws NullPointerException on unboxing, and no refresh is
     * triggered here.
     */
    public void addItems(List<AddressInfo> addressList, Boolean isRefresh) {
        if (isRefresh) {
            this.mAddressList = addressList;
        } else {
            this.mAddressList.addAll(addressList);
        }
    }
}
