/*
 * Supplies a grid with one image cell per string in the list, and each string is handed to
 * GlideUtil as the image source. Cells are recycled through a holder kept in the view tag, so each
 * cell inflates its layout and looks up its image view only once.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

public class MyGridAdapter extends BaseAdapter{
    private LayoutInflater mLayoutInflater;
    private List<String> mPic;
    public MyGridAdapter(List<String> list,Context context) {
        mPic=list;
        mLayoutInflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing instead of failing. getView, the
        // only caller here, asks getItem only for positions below this count.
        return mPic == null ?0:mPic.size();
    }
    @Override
    public String getItem(int position) {
        return mPic.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyGridViewHolder holder;
        if (convertView == null) {
            holder = new MyGridViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.gridview_item, parent,false);
            holder.imageView =  (ImageView) convertView.findViewById(R.id.album_image);
            convertView.setTag(holder);
        } else {
            holder = (MyGridViewHolder) convertView.getTag();
        }
        // The image loads on every bind, recycled cells included, so a reused cell shows this
        // position's image.
        GlideUtil.loadImagePlace(getItem(position),holder.imageView);
        return convertView;
    }

    private static class MyGridViewHolder {
        ImageView imageView;
    }
}
