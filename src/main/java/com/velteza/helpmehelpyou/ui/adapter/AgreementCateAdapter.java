/*
 * Lists agreement categories in a RecyclerView, binding each AgreementCateList entry's name into
 * one adapter_agreement_cate row through the helper adapter base class.
 */
package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AgreementCateList;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class AgreementCateAdapter extends HelperRecyclerViewAdapter<AgreementCateList> {
    public AgreementCateAdapter(Context context) {
        super(context, R.layout.adapter_agreement_cate);
    }

    /**
     * Only the name is shown; no other field of the item reaches the row.
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int i, AgreementCateList agreementCateList) {
        holder.setText(R.id.agreement_name,agreementCateList.getName());
    }
}
