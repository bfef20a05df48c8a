/*
 * Feeds an expandable list of friends grouped by category. Each FriendGrouping becomes a header
 * showing its name and member count, and each FriendUserInfo in its list becomes a child row with
 * avatar, user name and signature. Group and child lookups all go through the same list field,
 * which setData swaps out. Ids are plain positions and hasStableIds reports false, so the list
 * treats them as valid only for the current data.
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
import com.velteza.helpmehelpyou.bean.FriendGrouping;
import com.velteza.helpmehelpyou.bean.FriendUserInfo;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

/**
 * 通讯好友拓展列表
 */

public class ExpandFriendAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    List<FriendGrouping> list;

    public ExpandFriendAdapter(Context context,List<FriendGrouping> list) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }
    /**
     * Replaces the backing list only. No change notification is sent here, so the caller must
     * trigger one for the view to refresh.
     */
    public void setData(List<FriendGrouping> list) {
        this.list = list;
    }
    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getList().size();
    }

    @Override
    public List<FriendUserInfo> getGroup(int groupPosition) {
        return list.get(groupPosition).getList();
    }

    @Override
    public FriendUserInfo getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, because only the child position is used.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.group_item_layout, null);
        }
        // A holder is built on every call and never stored on the view, so the views are looked up
        // again each time.
        GroupViewHolder holder = new GroupViewHolder();
        holder.mGroupName = (TextView) convertView.findViewById(R.id.group_name);
        holder.mGroupName.setText(list.get(groupPosition).getGroupname());

        holder.mGroupCount = (TextView) convertView.findViewById(R.id.group_count);
        // The header count is the member list size in brackets; for example, a group with 3
        // friends shows [3].
        holder.mGroupCount.setText("["+list.get(groupPosition).getList().size()+"]");

        return convertView;
    }
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.child_item_layout, null);
        }
        holder = new ChildViewHolder();

        holder.mIcon = (ImageView) convertView.findViewById(R.id.img);
        // The photo path from the friend info is appended to the fixed server base address before
        // GlideUtil loads it into the icon.
        GlideUtil.loadImage("https://www.app-server.example/"+getChild(groupPosition, childPosition).getFriendinfo().getPhotourl(),holder.mIcon);
        holder.mChildName = (TextView) convertView.findViewById(R.id.item_name);
        holder.mChildName.setText(getChild(groupPosition, childPosition).getFriendinfo().getUsername());
        holder.mDetail = (TextView) convertView.findViewById(R.id.item_detail);
        holder.mDetail.setText(getChild(groupPosition, childPosition).getFriendinfo().getSignature());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is reported selectable, so child click handling on the list can fire for
        // any friend.
        return true;
    }

    private class ChildViewHolder {
        TextView mChildName;
        TextView mDetail;
        ImageView mIcon;
    }
    private class GroupViewHolder {
        TextView mGroupName;
        TextView mGroupCount;
    }
}
