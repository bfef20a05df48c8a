/*
 * ListView adapter for saved addresses that shows either the whole list or only its first few
 * entries. getCount caps the visible rows at itemCount unless isBo is set. addItems with true
 * expands to the full list, and addItemNum collapses it back to a chosen count. getView reads
 * directly from the list it was given, and deleteItemData removes from that same list and
 * refreshes the view.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AddressInfo;

import java.util.List;

public class AddressShowCollectionManagementAdapter extends BaseAdapter {
    private LayoutInflater listContainer;         //视图容器
    private List<AddressInfo> mAddressList;//地址集合
    /**
     * Row count used while collapsed, but only once the list holds more than two entries. It
     * starts at 2.
     */
    private int itemCount = 2;
    /**
     * When true, every address is shown; when false, the itemCount cap applies.
     */
    private Boolean isBo = false;

    public AddressShowCollectionManagementAdapter(Context context, List<AddressInfo> addressList) {
        listContainer = LayoutInflater.from(context);         // 创建视图容器并设置上下文
        this.mAddressList = addressList;
    }

    /**
     * Example: with five addresses and isBo false, the count is itemCount, which is 2 unless
     * changed. With two or fewer addresses, the count is the list size whatever itemCount is.
     */
    @Override
    public int getCount() {
        if (isBo) {
            return mAddressList.size();
        } else {
            if (mAddressList.size() > 2) {
                return itemCount;
            } else {
                return mAddressList.size();
            }
        }

    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    /**
     * Returns the AddressInfo at a position in the full list, which getItem does not provide.
     */
    public AddressInfo getItemDataAddress(int position) {
        return mAddressList.get(position);
    }

    /**
     * Size of the full list, which can be larger than getCount while collapsed.
     */
    public int getAddressSize() {
        return mAddressList.size();
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public String getItemDataId(int arg0) {
        return "";
    }

    /**
     * A row is inflated only when no recycled view is offered. Otherwise the ListItemView holder
     * stored as its tag is reused, so findViewById is not repeated.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        if (convertView == null) {

            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.adapter_show_collection_item, null);
            listItemView.tv_collection_poi = (TextView) convertView.findViewById(R.id.tv_collection_poi);
            listItemView.tv_collection_street = (TextView) convertView.findViewById(R.id.tv_collection_street);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.tv_collection_poi.setText(mAddressList.get(position).getPoi());
        listItemView.tv_collection_street.setText(mAddressList.get(position).getAddress());
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_collection_poi;
        public TextView tv_collection_street;
    }

    /**
     * Stores the given list reference rather than a copy and sets the expansion flag. No refresh
     * is triggered here.
     */
    public void addItems(List<AddressInfo> addressList, Boolean isShow) {
        this.mAddressList = addressList;
        isBo = isShow;
    }

    /**
     * Sets the collapsed row count and forces the collapsed state. Like addItems, it does not
     * refresh.
     */
    public void addItemNum(int num) {
        itemCount = num;
        isBo = false;
    }

    /**
     * 删除指定位置的地址并刷新
     *
     * @param position
     */
    public void deleteItemData(int position) {

        // Removes from the same list object the caller supplied, so that list shrinks too. A
        // position outside the list throws IndexOutOfBoundsException.
        mAddressList.remove(position);
        notifyDataSetChanged();

    }
}
