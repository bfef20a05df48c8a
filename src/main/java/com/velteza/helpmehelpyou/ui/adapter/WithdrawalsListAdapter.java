/*
 * Feeds an ExpandableListView with withdrawal records grouped by date. Each Withdrawals in the
 * list is a group whose header shows its date, and its getData() list supplies that group's child
 * rows. Both row kinds reuse convertView and keep their looked-up views in holder objects stored
 * as the view tag. Child rows turn the numeric method and handling codes into labels and print the
 * amount with a 元 suffix. The list passed to the constructor is kept by reference, not copied.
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
import com.velteza.helpmehelpyou.bean.Withdrawals;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;

import java.util.List;

/**
 * 提现详细
 */
public class WithdrawalsListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    List<Withdrawals> list;

    public WithdrawalsListAdapter(Context context, List<Withdrawals> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception while reading the children, such as a null getData() list, makes the group
        // count as having no children instead of failing the layout pass.
        try {
            return list.get(groupPosition).getData().size();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getData().get(childPosition);
    }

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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupHolder groupHolder = null;
        // The holder built on first inflation is stored as the view tag, so recycled rows skip the
        // findViewById lookups.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.adapter_bill_group, null);
            groupHolder.textView = convertView.findViewById(R.id.group);
            groupHolder.imageView = convertView.findViewById(R.id.image);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        groupHolder.textView.setText(((Withdrawals) getGroup(groupPosition)).getDate());

        // The arrow icon is set from the expanded state on every bind, so a recycled header never
        // keeps the previous group's arrow.
        if (isExpanded)//true is expanded, false is collapsed
            groupHolder.imageView.setImageResource(R.mipmap.ic_expanded);
        else
            groupHolder.imageView.setImageResource(R.mipmap.ic_collapse);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildHolder childHolder = null;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = inflater.inflate(R.layout.adapter_withdrawals_child, null);

            childHolder.bill_name = convertView.findViewById(R.id.bill_name);
            childHolder.bill_date = convertView.findViewById(R.id.bill_date);
            childHolder.bill_money = convertView.findViewById(R.id.bill_money);
            childHolder.bill_state = convertView.findViewById(R.id.bill_state);
            childHolder.imageView = convertView.findViewById(R.id.image);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        Withdrawals.WithdrawalsData data = (Withdrawals.WithdrawalsData) getChild(groupPosition, childPosition);
        // Method code 1 is labelled as a transfer to Alipay, 2 as a transfer to WeChat, and any
        // other code as unknown.
        if (data.getWithdrawmethod() == 1) {
            childHolder.bill_name.setText("转出到支付宝");
        } else if (data.getWithdrawmethod() == 2) {
            childHolder.bill_name.setText("转出到微信");
        } else {
            childHolder.bill_name.setText("未知");
        }

        // If date formatting throws, the exception is dropped and the date view is left as it was.
        try {
           childHolder.bill_date .setText(DateUtil.timedate((((Withdrawals.WithdrawalsData) getChild(groupPosition, childPosition)).getWithdrawtime())));

        } catch (Exception e) {

        }

        // State starts empty and is always written back, so a recycled row is blanked when no case
        // matches; for example, handle 1 with handlestatus 2, or handle 2, shows no state.
        String state = "";

        // Handle 0 shows the under-review label. Only when handle is 1 does handlestatus choose
        // between failure (0) and success (1).
        if ((data.getHandle()) == 0) {
            state = "审核中";
        } else if ((data.getHandle()) == 1) {
            int handleStatus = ((Withdrawals.WithdrawalsData) getChild(groupPosition, childPosition)).getHandlestatus();
            if (handleStatus == 0) {
                state = "失败";
            } else if (handleStatus == 1) {
                state = "成功";
            }
        }
        childHolder.bill_state.setText(state);
        childHolder.bill_money.setText(MyUtil.subZeroAndDot((((Withdrawals.WithdrawalsData) getChild(groupPosition, childPosition)).getMoney()))+"元");

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holders keep the views looked up for one recycled row; they are saved with setTag and read
     * back with getTag.
     */
    class GroupHolder {
        TextView textView;
        ImageView imageView;
    }

    class ChildHolder {
        TextView bill_name, bill_date, bill_money, bill_state;
        ImageView imageView;
    }

}
