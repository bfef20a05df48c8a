/*
 * Binds each evaluation entry into a recycler row with its content text, its time formatted
 * through DateUtil.timedateD, and a rating label. An evaluate value of exactly "0" shows 一般. Any
 * other value, including null, shows 好, because "0".equals(null) is false.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.service.bean.EvaluateData;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class UserEvalue1Adapter extends HelperRecyclerViewAdapter<EvaluateData.EvListData> {
    public UserEvalue1Adapter(Context mContext) {
        super(mContext,R.layout.adapter_user_evalute);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helperHolder, int position, EvaluateData.EvListData item) {
        helperHolder.setText(R.id.tv_evalute,item.getEvalcontent());
        helperHolder.setText(R.id.tv_date, DateUtil.timedateD(item.getTime()));
        if("0".equals(item.getEvaluate())){
            helperHolder.setText(R.id.tv_type,"一般");
        }else{
            helperHolder.setText(R.id.tv_type,"好");
        }
    }

}
