package com.velteza.helpmehelpyou.ui.activity.pay;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.PayInfo;
import com.velteza.helpmehelpyou.ui.adapter.PayChannelAdapter;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay channel list of the pay screens: wallet (paymethod 0, chosen first), Alipay (1) and
 * WeChat Pay (2); a tap chooses that row and reports its paymethod. A wallet payment asks the pay
 * password unless it is password-free.
 */
class PayChannels {

    interface OnChosen {
        void onChosen(int payType);
    }

    static void show(Context context, ListView listView, final OnChosen onChosen) {
        List<PayInfo> list = new ArrayList<>();
        list.add(new PayInfo(context.getString(R.string.lingqian_pay), R.mipmap.ic_money, 0));
        list.add(new PayInfo(context.getString(R.string.ali_pay), R.mipmap.icon_zfb, 1));
        list.add(new PayInfo(context.getString(R.string.wx_pay), R.mipmap.icon_wxzf, 2));
        final PayChannelAdapter adapter = new PayChannelAdapter(context, list);
        adapter.addItems(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChosen.onChosen(adapter.getItemData(position));
                adapter.addItems(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A wallet payment of at most the password-free limit (免密限额, whole yuan) that
     * PaymentLimitActivity stored goes without the pay password; with none stored, or 0, it is asked.
     */
    static boolean passwordFree(String amount) {
        return MySharedPreferences.hasPayQuota() && ParseUtils.parseDouble(amount) <= MySharedPreferences.getPayQuota();
    }
}
