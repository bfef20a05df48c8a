/*
 * Shows a single found user as a one-row list with name, signature and avatar. The adapter holds
 * the user object directly and replaces it through addItems. getView and getItemData both read
 * that same object, so a replacement appears on the next redraw.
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
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

public class SearchUserAdapter extends BaseAdapter {

    private LayoutInflater listContainer;// 视图容器
    private UserInfo mFindUserInfoItem;
    private Context mContext;

    public SearchUserAdapter(Context context,UserInfo userInfo) {
        mContext=context;
        listContainer = LayoutInflater.from(context); //创建视图容器并设置上下文
        mFindUserInfoItem = userInfo;
    }

    @Override
    public int getCount() {
        // The count is fixed at one, so the list asks for exactly one row, position 0, whatever
        // user is held.
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
        return 0;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    public UserInfo getItemData(int position) {
        return mFindUserInfoItem;
    }

    /**
     * The user is replaced only when clear is true. With false, the current user stays and value
     * is dropped.
     */
    public void addItems(UserInfo value, Boolean clear) {
        if (clear) {
            mFindUserInfoItem = value;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {

            // No parent is given, so the inflater builds no layout parameters from the root
            // element's layout attributes.
            convertView = listContainer.inflate(R.layout.adapter_find_user_list_item, null);

            // 初始化组件
            listItemView = new ListItemView();

            // 将组件和视图绑定
            listItemView.name = (TextView) convertView.findViewById(R.id.name);
            listItemView.signature= (TextView) convertView.findViewById(R.id.signature);
            listItemView.mImageView = (ImageView) convertView.findViewById(R.id.mImageView);
            // 把视图转化为组件
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        listItemView.name.setText(mFindUserInfoItem.getUsername());
        listItemView.signature.setText(mFindUserInfoItem.getSignature());

        // The avatar URL is a fixed base address joined with the user's photo path.
        GlideUtil.loadImagePlace( "https://www.media-site.example/"+mFindUserInfoItem.getPhotourl(),listItemView.mImageView);
        return convertView;
    }

    public final class ListItemView {
        public TextView name;
        public TextView signature;
        public ImageView mImageView;
    }



}
