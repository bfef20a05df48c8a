/*
 * Feeds a RecyclerView with the chosen pictures, plus one trailing add tile while there is room.
 * setImages copies the list and decides whether the tile is present, and getItemCount and bind
 * both read that flag. Each holder records what its row stands for when bound, and a tap hands
 * that value to the listener.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for an order, followed by an add tile while fewer than maxImgCount are held.
 * A tap reports the picture's position, or -1 for the add tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private static final int IMAGE_ITEM_ADD = -1;

    private final int maxImgCount;
    private final LayoutInflater mInflater;
    private List<ImageItem> mData;
    private OnRecyclerViewItemClickListener listener;
    /**
     * True when fewer than maxImgCount pictures are held. It is set only in setImages.
     */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount) {
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<ImageItem> data) {
        // Because of the copy, later changes to the caller's list show only after the next
        // setImages.
        mData = new ArrayList<>(data);
        isAdded = getImageCount() < maxImgCount;
        notifyDataSetChanged();
    }

    private int getImageCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public SelectedPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.adapter_image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // With maxImgCount 9 and 3 pictures this is 4, and position 3 is the add tile. With 9
        // pictures it is 9 and no tile is shown.
        return isAdded ? getImageCount() + 1 : getImageCount();
    }

    class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView iv_img;
        private int clickPosition;

        SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        void bind(int position) {
            itemView.setOnClickListener(this);
            if (isAdded && position == getImageCount()) {
                // Clearing Glide first stops a load still pending from this recycled holder's
                // earlier picture from replacing the add icon.
                Glide.with(iv_img).clear(iv_img);
                iv_img.setImageResource(R.mipmap.icon_addpic_unfocused);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                Glide.with(iv_img).load(mData.get(position).path)
                        .centerCrop()
                        .placeholder(R.mipmap.load_default_img)
                        .error(R.mipmap.load_default_img)
                        .into(iv_img);
                // The position is saved at bind time, so a tap reports the row as it was last
                // bound.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set.
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
