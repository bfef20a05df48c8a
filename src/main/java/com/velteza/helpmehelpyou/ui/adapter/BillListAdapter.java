/*
 * Expandable list adapter for a bill history. Each group is a BillData with a date header, and its
 * children are the BillItem entries in that group's data's bill list. Group rows show the date and
 * an expand or collapse icon. Child rows show the item name, formatted time and signed amount,
 * plus an icon chosen by the payType fixed at construction. Both row kinds recycle views through
 * holder objects stored in the view tag, and updateData swaps the whole list and refreshes.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.bill.BillData;
import com.velteza.helpmehelpyou.bean.bill.BillItem;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

public class BillListAdapter extends BaseExpandableListAdapter {

    /**
     * Set once per adapter. Values 1, 2 or 3 choose the icon on every child row, and any other
     * value loads no icon.
     */
    private int payType;
    private Context context;
    private List<BillData> mBillData;
    private LayoutInflater inflater;


    public BillListAdapter(Context context, List<BillData> billData, int payType) {
        this.context = context;
        this.mBillData = billData;
        this.payType = payType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return mBillData.size();
    }

    /**
     * A group whose data or bill list is null reports no children, because any exception during
     * the lookup returns 0. For example, if getData returns null, the resulting
     * NullPointerException becomes a count of 0.
     */
    @Override
    public int getChildrenCount(int groupPosition) {

        try {
            return mBillData.get(groupPosition).getData().getBillList().size();
        } catch (Exception e) {
            return 0;
        }


    }

    @Override
    public Object getGroup(int groupPosition) {
        return mBillData.get(groupPosition);
    }

    /**
     * There is no null guard here. It relies on the data and bill list existing, which holds for
     * any position that getChildrenCount counted.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mBillData.get(groupPosition).getData().getBillList().get(childPosition);
    }

    /**
     * Group and child ids are just their positions.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.adapter_bill_group, null);
            holder.textView = (TextView) convertView.findViewById(R.id.group);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The header text is the group's date, and the icon follows the isExpanded flag the list
        // passes on each draw.
        holder.textView.setText(((BillData) getGroup(groupPosition)).getDate());
        if (isExpanded) {
            holder.imageView.setImageResource(R.mipmap.ic_expanded);
        } else {
            holder.imageView.setImageResource(R.mipmap.ic_collapse);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.adapter_bill_child, null);
            holder.bill_name = (TextView) convertView.findViewById(R.id.bill_name);
            holder.bill_date = (TextView) convertView.findViewById(R.id.bill_date);
            holder.bill_money = (TextView) convertView.findViewById(R.id.bill_money);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        BillItem billItem = (BillItem) getChild(groupPosition, childPosition);
        String TimeDate = "";
        // If DateUtil.timedate throws, setting the date text is skipped rather than failing the
        // whole row.
        try {
            TimeDate = DateUtil.timedate(billItem.getConsumetime());
            holder.bill_date.setText(TimeDate);
        } catch (Exception e) {

        }
        // Status 1 shows the consumption text as the name, and status 0 shows the pending-payment
        // label. In both cases type 0 puts a minus sign before the amount, type 1 a plus sign, and
        // any other type shows it unsigned, so type 0 with inout 20 shows -20. Other statuses
        // leave the name and amount untouched.
        if (billItem.getStatus() == 1) {
            holder.bill_name.setText(billItem.getConsumption());
            if (billItem.getType() == 0) {
                holder.bill_money.setText("-" + billItem.getInout());
            } else if (billItem.getType() == 1) {
                holder.bill_money.setText("+" + billItem.getInout());
            }else{
                holder.bill_money.setText("" + billItem.getInout());
            }
        } else if (billItem.getStatus() == 0) {
            holder.bill_name.setText("待支付");
            if (billItem.getType() == 0) {
                holder.bill_money.setText("-" + billItem.getInout());
            } else if (billItem.getType() == 1) {
                holder.bill_money.setText("+" + billItem.getInout());
            }else{
                holder.bill_money.setText("" + billItem.getInout());
            }

        }

        // payType 1, 2 and 3 load ic_money, icon_wxzf and icon_zfb respectively.
        if (payType == 1) {
            GlideUtil.loadImage(R.mipmap.ic_money, holder.imageView);
        } else if (payType == 2) {
            GlideUtil.loadImage(R.mipmap.icon_wxzf, holder.imageView);
        } else if (payType == 3) {
            GlideUtil.loadImage(R.mipmap.icon_zfb, holder.imageView);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the list reference rather than copying it, then refreshes so groups and children
     * are drawn from the new data.
     */
    public void updateData(List<BillData> billData) {
        this.mBillData = billData;
        notifyDataSetChanged();
    }

    /**
     * Holders cache a row's views in its tag so recycled rows skip findViewById.
     */
    class GroupHolder {
        TextView textView;
        ImageView imageView;
    }

    class ChildHolder {
        TextView bill_name, bill_date, bill_money;
        ImageView imageView;
    }
}
