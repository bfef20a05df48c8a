/*
 * Shows friend requests, one row per FriendApplyItem, with the applicant's name, signature and
 * avatar. The agree, refuse and avatar views share one MyClickListener supplied by the caller, and
 * each is tagged with its row position on every bind. The listener's onClick reads that tag back
 * and hands it to myOnClick, so the caller decides what each tap does. The row's status value
 * chooses between showing the two buttons and showing a result label. addItems either swaps in a
 * new list or appends to the current one.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

/**
 * 申请好友列表适配器
 */

public class FriendApplyAdapter extends BaseAdapter {
    private LayoutInflater listContainer;
    /**
     * Backing list, held as given, so appending in addItems also changes the list the caller
     * passed in.
     */
    private List<FriendApplyItem> mFriendApplylist;
    private MyClickListener mListener;
    private Context mContext;

    public final class ListItemView {
        public TextView friend_name, sfriend_ignature,friend_txt;
        public Button friend_refuse, friend_agree;
        public ImageView mImageView;
        public LinearLayout ll_txt,ll_but;

    }

    public FriendApplyAdapter(Context context, List<FriendApplyItem> applyList, MyClickListener mListener) {
        mContext = context;
        listContainer = LayoutInflater.from(context);
        this.mFriendApplylist = applyList;
        this.mListener = mListener;
    }

    public int getCount() {
        return (mFriendApplylist.size());
    }

    /**
     * Returns 0 rather than the entry; callers use getItemData to get the FriendApplyItem.
     */
    public Object getItem(int arg0) {
        return 0;
    }

    public FriendApplyItem getItemData(int position) {
        return (mFriendApplylist.get(position));
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        ListItemView listItemView;
        // 自定义视图
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取布局文件的视图
            convertView = listContainer.inflate(
                    R.layout.adapter_friend_list_item, null);

            // 获取控件
            listItemView.friend_name = (TextView) convertView.findViewById(R.id.friend_name);
            listItemView.sfriend_ignature = (TextView) convertView.findViewById(R.id.sfriend_ignature);
            listItemView.friend_agree = (Button) convertView.findViewById(R.id.friend_agree);
            listItemView.friend_refuse = (Button) convertView.findViewById(R.id.friend_refuse);
            listItemView.mImageView = (ImageView) convertView.findViewById(R.id.mImageView);
            listItemView.friend_txt = (TextView) convertView.findViewById(R.id.friend_txt);

            listItemView.ll_but = (LinearLayout) convertView.findViewById(R.id.ll_but);
            listItemView.ll_txt = (LinearLayout) convertView.findViewById(R.id.ll_txt);

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        //获取用户信息
        UserInfo info = mFriendApplylist.get(position).getFriendinfo();
        listItemView.friend_name.setText(info.getUsername());
        listItemView.sfriend_ignature.setText(info.getSignature());
        // 同意
        listItemView.friend_agree.setOnClickListener(mListener);
        // Listeners and tags are set on every bind, not only when the view is inflated, so a
        // recycled row reports its current position rather than the one it was first built for.
        listItemView.friend_agree.setTag(position);
        // 拒绝
        listItemView.friend_refuse.setOnClickListener(mListener);
        listItemView.friend_refuse.setTag(position);
        listItemView.mImageView.setOnClickListener(mListener);
        listItemView.mImageView.setTag(position);
        //  放入加载的头像
        GlideUtil.loadImagePlace("https://www.app-server.example/"+info.getPhotourl(),listItemView.mImageView);

        // The status is read as text, trimmed and parsed, so a value that is not an integer throws
        // NumberFormatException.
        int istatus = Integer.parseInt(mFriendApplylist.get(position).getStatus().toString().trim());
        //0:未处理；1：同意；2拒绝
        if(0 == istatus){
            listItemView.ll_but.setVisibility(View.VISIBLE);
            listItemView.friend_txt.setVisibility(View.GONE);
        }else if(1 == istatus){
            listItemView.ll_but.setVisibility(View.GONE);
            listItemView.friend_txt.setVisibility(View.VISIBLE);
            listItemView.friend_txt.setText("已同意");
        }else if(2 == istatus){
            listItemView.ll_but.setVisibility(View.GONE);
            listItemView.friend_txt.setVisibility(View.VISIBLE);
            listItemView.friend_txt.setText("已拒绝");
        }else if(3 == istatus){
            // Status 3 is displayed the same way as status 1.
            listItemView.ll_but.setVisibility(View.GONE);
            listItemView.friend_txt.setVisibility(View.VISIBLE);
            listItemView.friend_txt.setText("已同意");
        }else{
            // Any other status value hides both the buttons and the label.
            listItemView.ll_but.setVisibility(View.GONE);
            listItemView.friend_txt.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void addItems(List<FriendApplyItem> orderList, Boolean isReplace) {
        // isReplace is unboxed here, so passing null throws a NullPointerException. Neither branch
        // notifies the list, so the caller must refresh it.
        if (isReplace) {
            mFriendApplylist = orderList;
        } else {
            mFriendApplylist.addAll(orderList);
        }
    }

    //点击监听基类，由调用方实现 myOnClick
    public static abstract class MyClickListener implements View.OnClickListener {
        /**
         * 基类的onClick方法
         */
        @Override
        public void onClick(View v) {
            // The tag must be the Integer set in getView, because a view without one makes this
            // unboxing throw.
            myOnClick((Integer) v.getTag(), v);
        }

        public abstract void myOnClick(int position, View v);

    }
}
