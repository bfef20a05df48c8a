/*
 * Builds list rows for help orders, each showing the reward, the poster's signature and rating,
 * distance, publish time, category label, description and a photo. getView fills a ListItemView
 * cached on each recycled row and uses default values where order fields are missing. getItem and
 * getItemId return placeholders, so callers fetch orders with getOrderDetailsItem. addItems either
 * replaces the list or appends to it.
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
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.project.Common;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;

import java.util.List;

/**
 * 自定义适配器
 */

public class HelpMyOrderAdapter extends BaseAdapter {

    private List<OrderDetails> mOrderDetails;
    private LayoutInflater listContainer;

    public HelpMyOrderAdapter(Context context, List<OrderDetails> mDetails) {
        listContainer = LayoutInflater.from(context);
        this.mOrderDetails = mDetails;
    }

    public int getCount() {
        int count = 0;
        // Any exception while reading the size, such as a null list, is treated as an empty list.
        try {
            count = mOrderDetails.size();
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    public Object getItem(int arg0) {
        // Returns null for every position; row data comes from getOrderDetailsItem instead.
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public OrderDetails getOrderDetailsItem(int position) {
        return (mOrderDetails.get(position));
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView listItemView;
        // 自定义视图
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取布局文件的视图
            convertView = listContainer.inflate(R.layout.help_listview_item, null);

            // 获取控件
            listItemView.help_content = (TextView) convertView.findViewById(R.id.help_content);
            listItemView.help_name = (TextView) convertView.findViewById(R.id.help_name);
            listItemView.help_publishtime = (TextView) convertView.findViewById(R.id.help_publishtime);
            listItemView.help_reward = (TextView) convertView.findViewById(R.id.help_reward);
            listItemView.help_range = (TextView) convertView.findViewById(R.id.help_range);
            listItemView.help_urgent = (TextView) convertView.findViewById(R.id.help_urgent);
            listItemView.help_my_praise = (TextView) convertView.findViewById(R.id.help_my_praise);
            listItemView.help_photo = (ImageView) convertView.findViewById(R.id.help_photo);

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        OrderDetails details = mOrderDetails.get(position);
        if (null != details) {

            String num = "0";
            // Reward text uses the order's reward when present. If it is missing, "0" is shown.
            if (MyUtil.isNotEmpty(details.getReward())) {
                num = details.getReward();
            }
            listItemView.help_reward.setText(MyUtil.subZeroAndDot(num));
            UserInfo info = details.getUserinfo();
            if (null != info) {
                // The name falls back to 未签名 when the signature is null, because the trim throws
                // and the exception is swallowed. It also falls back when the signature is blank
                // after trimming; for example, a signature of three spaces trims to empty and
                // shows 未签名.
                String name = "未签名";
                try {
                    name = info.getSignature().trim();
                } catch (Exception e) {
                }
                if (MyUtil.isNotEmpty(name)) {
                    listItemView.help_name.setText(name);
                } else {
                    listItemView.help_name.setText("未签名");
                }
                // The favorable rate text is set exactly as given, with no fallback value.
                listItemView.help_my_praise.setText(info.getFavorablerate());
            }

            // Range is shown as the raw value with an m suffix; for example, 350 becomes 350m.
            listItemView.help_range.setText(details.getRange() + "m");
            if (MyUtil.isNotEmpty(details.getPublishtime())) {
                listItemView.help_publishtime.setText(DateUtil.getStandardDate(details.getPublishtime()));
            } else {
                // Clears the time when it is missing, so a recycled row does not keep the previous
                // order's time.
                listItemView.help_publishtime.setText("");
            }
            listItemView.help_content.setText(details.getDescription());
            int classify = mOrderDetails.get(position).getClassify();
            // Both branches cover classify 1 to 10 and produce the label the same way, through
            // Common.showClassifyView. Any other value, such as 0 or 11, blanks the label.
            if (classify == 1 || classify == 2 || classify == 3 || classify == 4 || classify == 5) {
                listItemView.help_urgent.setText(Common.showClassifyView(classify));
            } else if (classify == 6 || classify == 7 || classify == 8 || classify == 9 || classify == 10) {
                listItemView.help_urgent.setText(Common.showClassifyView(classify));
            } else {
                listItemView.help_urgent.setText("");
            }

            //地址
            if (MyUtil.isNotEmpty(mOrderDetails.get(position).getImageurlone())) {
                // The order's first image is preferred. The poster's avatar is used only when that
                // image is empty and user info is present.
                GlideUtil.loadImagePlace("https://www.app-server.example/"+mOrderDetails.get(position).getImageurlone(),listItemView.help_photo);
            } else if (null != info) {
                //地址
                GlideUtil.loadImagePlace("https://www.app-server.example/"+info.getPhotourl(),listItemView.help_photo);
            }
        }

        return convertView;
    }

    /**
     * Appending changes the current list, which may be the one passed to the constructor.
     * isReplace must not be null, because it is unboxed.
     */
    public void addItems(List<OrderDetails> details, Boolean isReplace) {
        if (isReplace) {
            mOrderDetails = details;
        } else {
            mOrderDetails.addAll(details);
        }
    }

    public final class ListItemView {
        public ImageView help_photo;
        public TextView help_my_praise, help_name, help_content, help_urgent, help_range, help_publishtime, help_reward;
    }
}
