/*
 * RecyclerView adapter for the people who applied to a help order. Each row shows the applicant's
 * profile, apply time, distance, count and total reward, plus an action button while the
 * application awaits agreement. Clicks on that button go to the IButtonControl given in the
 * constructor, together with the row's item and a fixed code. The stored context resolves string
 * resources for the certified and satisfaction labels.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.ApplyPeopleItem;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ApplyPeopleAdapter extends HelperRecyclerViewAdapter<ApplyPeopleItem> {

    private ApplyPeopleAdapter.IButtonControl buttonControl;
    private Context context;

    /**
     * Callback for the row button. btnName is the code that MyListen passes, which this adapter
     * always sets to 12.
     */
    public interface IButtonControl {
        void getPosition(ApplyPeopleItem applyPeople, int btnName);
    }


    public ApplyPeopleAdapter(Context context, ApplyPeopleAdapter.IButtonControl buttonControl) {
        super(context, R.layout.adapter_tran_pply_people_item);
        this.buttonControl = buttonControl;
        this.context = context;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, ApplyPeopleItem applyPeopleItem) {
        // Profile fields come from user info and are cleared when it is absent.
        UserInfo userInfo = applyPeopleItem.getUserinfo();
        if (userInfo != null) {
            holder.setText(R.id.user_username, userInfo.getUsername());
            holder.setText(R.id.user_qm, userInfo.getSignature());

            // Any non-empty idcard counts as certified; the value itself is never displayed.
            String isCertified = userInfo.getIdcard();
            if (!TextUtils.isEmpty(isCertified)) {
                holder.setText(R.id.user_rz, context.getString(R.string.app_certified));
            } else {
                holder.setText(R.id.user_rz, context.getString(R.string.app_uncertified));
            }

            // The photo path is appended to a fixed base URL before GlideUtil loads it.
            String uri = "https://www.service.example/" + userInfo.getPhotourl();
            GlideUtil.loadImage(uri, (ImageView) holder.getView(R.id.user_photo));

            // The label is the satisfaction string resource followed directly by the rate, with no
            // separator added.
            String fav_rate_tag = context.getString(R.string.submit_satisfaction) + userInfo.getFavorablerate();
            holder.setText(R.id.user_pj, fav_rate_tag);
        } else {
            holder.setText(R.id.user_username, "");
            holder.setText(R.id.user_qm, "");
            holder.setText(R.id.user_rz, "");
            ((ImageView) holder.getView(R.id.user_photo)).setImageDrawable(null);
            holder.setText(R.id.user_pj, "");
        }
        // The time is trimmed before DateUtil formats it, so a null time throws
        // NullPointerException here.
        holder.setText(R.id.apply_date, "时间：" + DateUtil.getStandardDate(applyPeopleItem.getTime().trim()));
        if (MyUtil.isNotEmpty(applyPeopleItem.getDist())) {
            // A digits-only distance is treated as meters and gets an " m" suffix, so "350" shows
            // as 350 m. Any other text, such as "1.5" with its dot, is shown unchanged.
            if (TextUtils.isDigitsOnly(applyPeopleItem.getDist())) {
                holder.setText(R.id.apply_dist, "距离：" + applyPeopleItem.getDist() + " m");
            } else {
                holder.setText(R.id.apply_dist, "距离：" + applyPeopleItem.getDist());
            }
        } else {
            holder.setText(R.id.apply_dist, "");
        }

        // The total is count times per-person reward, so num 3 with reward 2.5 gives 7.5. That
        // product passes through doubleToString and subZeroAndDot before display.
        int numSize = applyPeopleItem.getNum();
        Double total = numSize * applyPeopleItem.getReward();
        holder.setText(R.id.help_number, String.valueOf(numSize));
        String help_order_reward = MyUtil.subZeroAndDot(MyUtil.doubleToString(total));
        holder.setText(R.id.help_order_reward, help_order_reward);

        int isDeal = applyPeopleItem.getStatus();
        int type = applyPeopleItem.getType();

        // Only status 2 shows the button. Type 0 labels it agree-and-send-address and type 1
        // agree-and-get-address. Every other status hides the button and clears the status text.
        if (isDeal == 2) {
            if (type == 0) {
                holder.setText(R.id.but_extend1, "同意并发送地址").setVisible(R.id.but_extend1, true);
            } else if (type == 1) {
                holder.setText(R.id.but_extend1, "同意并获取地址").setVisible(R.id.but_extend1, true);
            }

            holder.setText(R.id.apply_status, "对方已申请，待同意");
        } else {
            holder.setVisible(R.id.but_extend1, false);
            holder.setText(R.id.apply_status, "");
        }
        // The position is stored as the tag, but the listener carries the item itself, so the
        // callback does not rely on the tag. Each bind sets a new listener, replacing the one from
        // the row's previous item.
        holder.getView(R.id.but_extend1).setTag(position);
        holder.getView(R.id.but_extend1).setOnClickListener(new ApplyPeopleAdapter.MyListen(12, applyPeopleItem));
    }

    /**
     * Holds one row's item and action code so a click can forward both to buttonControl.
     */
    private class MyListen implements View.OnClickListener {
        int state;
        ApplyPeopleItem applyPeople;

        public MyListen(int state, ApplyPeopleItem applyPeople) {
            this.applyPeople = applyPeople;
            this.state = state;
        }

        @Override
        public void onClick(View v) {
            buttonControl.getPosition(applyPeople, state);
        }

    }
}
