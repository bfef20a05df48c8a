/*
 * Shows payment channels as a single-choice list. Each row shows the PayInfo's name and icon, plus
 * a radio button that is checked only for the stored selected position. The caller picks a row
 * with addItems, and the radio states follow the next time rows are drawn. getItemData maps a
 * position to its payment type.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.PayInfo;

import java.util.List;

/*
 * 选择支付方式Adapter
 * */
public class PayChannelAdapter extends BaseAdapter{

    List<PayInfo> brandsList;
    LayoutInflater mInflater;
    Context context;
    /**
     * -1 matches no position, so no radio button is checked until addItems sets a row.
     */
    int selectPosition = -1;

    public PayChannelAdapter(Context context,  List<PayInfo> brandsList)
    {
        this.context = context;
        this.brandsList = brandsList;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return brandsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PayInfo. Use getItemData for the row's type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getItemData(int position) {
        return brandsList.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_lv_single_choice, arg2, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.id_name);
            holder.pay_img = (ImageView) convertView.findViewById(R.id.pay_img);
            holder.select = (RadioButton) convertView.findViewById(R.id.id_select);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(brandsList.get(position).getName());
        holder.pay_img.setImageResource(brandsList.get(position).getmImageID());
        // Both branches set the checked state because recycled rows keep the previous row's state.
        // For example, with selectPosition 2, row 2 is checked and rows 0, 1 and 3 are unchecked.
        if (selectPosition == position) {
            holder.select.setChecked(true);
        }else {
            holder.select.setChecked(false);
        }
        return convertView;
    }
    public void addItems(int selectPosition) {
        this.selectPosition = selectPosition;
    }
    public class ViewHolder {
        TextView name;
        RadioButton select;
        ImageView pay_img;
    }
}
