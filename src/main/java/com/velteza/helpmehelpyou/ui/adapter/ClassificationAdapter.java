/*
 * Backs a list of category entries and remembers which single row the user last tapped. A tap
 * handler calls recordPosition, which stores the position in pList and toggles that row's flag in
 * clickedList. getView then draws the row matching pList as highlighted or plain, depending on
 * that flag, and draws every other row plain. getItemClick lets callers read the same flag, and
 * the flag array is sized from the list once, in the constructor.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.service.bean.GroupList;

import java.util.List;

/**
 * 类别适配器
 */

public class ClassificationAdapter extends BaseAdapter {

    private List<GroupList> mGroupList;

    /**
     * Last position passed to recordPosition, or -1 before any tap; only the row at this position
     * can be drawn highlighted.
     */
    private int pList = -1 ;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * One flag per entry: 1 means highlighted and 0 means plain. Its length is fixed to the list
     * size at construction.
     */
    private int[] clickedList = null;

    public ClassificationAdapter(Context mContext,List<GroupList> mGroupList) {
        super();
        this.inflater = LayoutInflater.from(mContext);
        this.mGroupList = mGroupList;
        this.mContext =  mContext;

        clickedList = new int[mGroupList.size()] ;
        for(int i =0 ; i < mGroupList.size() ; i++){
            clickedList[i] = 0 ;
        }
    }
    @Override
    public int getCount() {
        return mGroupList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 记录位置
     *
     * @param position
     */
    public void recordPosition(int position) {
        // The position is stored before the range check, so an out-of-range value still replaces
        // pList, and then no row matches it in getView.
        pList = position;
        if (position < 0 || position >= clickedList.length) {
            return;
        }
        // Recording a row toggles it. An unhighlighted row clears every flag first,
        // so at most one item is highlighted at a time.
        if (clickedList[position] == 0) {
            // Example: tapping row 2 and then row 5 leaves only clickedList[5] at 1. Tapping row 5
            // again sets it back to 0, and no row is highlighted.
            for (int i = 0; i < clickedList.length; i++) {
                clickedList[i] = 0;
            }
            clickedList[position] = 1;
        } else {
            clickedList[position] = 0;
        }
    }

    /**
     * Returns true when the item is highlighted (flag 1), as the tap just recorded selected it.
     */
    public boolean getItemClick(int position) {
        boolean flag = false;
        // The position must lie within the length fixed at construction, otherwise the array
        // access throws.
        if (clickedList[position] == 1) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    public GroupList getItemData(int position) {
        return mGroupList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_grouping_text_item, null);
            holder = new ViewHolder();
            holder.name_tv = (TextView) convertView.findViewById(R.id.tv_kl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name_tv.setText(mGroupList.get(position).getCatename());
        // Every bind first resets the background and text colour to the plain style, because a
        // recycled view may still carry the highlight of an earlier row.
        convertView.setBackgroundResource(R.drawable.shape_text_bk_n);
        holder.name_tv.setTextColor((mContext.getResources().getColor(R.color.black)));

        /*--------------------判断点击事件------------------------------*/
        if (pList == position) {
            // The recorded row is drawn from its flag, which recordPosition toggles.
            if (clickedList[position] == 1) {
                convertView.setBackgroundResource(R.drawable.shape_text_bk);
                holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.lemon_yellow));
            } else {
                convertView.setBackgroundResource(R.drawable.shape_text_bk_n);
                holder.name_tv.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        return convertView;
    }

    public class ViewHolder {
        public TextView name_tv;
    }
}
