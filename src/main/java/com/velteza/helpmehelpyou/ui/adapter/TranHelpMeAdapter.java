package com.velteza.helpmehelpyou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.TranRecordItem;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.JsonUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;
import com.velteza.helpmehelpyou.utils.UserUtils;
import com.velteza.helpmehelpyou.utils.glide.GlideUtil;
import com.google.gson.reflect.TypeToken;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Binds one TranRecordItem per row. The item's status code picks the text in help_state, and each
 * case sets only the views it needs, so shared views are reset before the switch.
 */
public class TranHelpMeAdapter extends HelperRecyclerViewAdapter<TranRecordItem> {

    public TranHelpMeAdapter(Context context) {
        super(context, R.layout.adapter_tran_help_me_listview_item);
        // This runs after the field initializer below, so it replaces the -1 default. The
        // read-badge checks are skipped when this id is -1.
        login_userid = UserUtils.getUserId();
    }

    private int login_userid = -1;

    /**
     * 适配数据
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final TranRecordItem item) {
        helper.setText(R.id.help_order_reward, MySharedPreferences.getUserSignature());
        Double reward = item.getReward();
        int num = item.getNum();
        // The total shown in help_order_reward is unit reward times count, e.g. 2.5 × 4 = 10.0. If
        // getReward yields null, unboxing here throws.
        Double doubleAll = reward * num;
        String reward_str = String.valueOf(reward);
        String numstr = String.valueOf(num);
        helper.setText(R.id.help_reward, MyUtil.subZeroAndDot(reward_str));
        helper.setText(R.id.help_order_reward, MyUtil.subZeroAndDot(MyUtil.doubleToString(doubleAll)));
        helper.setText(R.id.help_number, numstr);
        UserInfo userInfo = item.getPubuserinfo();
        if (userInfo != null) {
            helper.setText(R.id.help_name, userInfo.getSignature());
            helper.setText(R.id.help_my_praise, userInfo.getFavorablerate());
        }
        OrderInfo orderInfo = item.getOrderinfo();
        if (orderInfo != null) {
            String imageone = orderInfo.getImageurlone();
            if (MyUtil.isNotEmpty(imageone)) {
                // The order's own first image takes priority. The publisher's photo is the
                // fallback, and only when user info is present.
                GlideUtil.loadImage("https://img.example/" + imageone, (ImageView) helper.getView(R.id.help_photo));
            } else if (userInfo != null) {
                GlideUtil.loadRoundedImagePlace("https://img.example/" + userInfo.getPhotourl(), (ImageView) helper.getView(R.id.help_photo));
            }

            helper.setText(R.id.help_content, orderInfo.getDescription());
            //范围
            String range = orderInfo.getDetailaddress();
            helper.setText(R.id.help_range, range);
            //发表时间
            String publishtime = orderInfo.getPublishtime();
            if (MyUtil.isNotEmpty(publishtime)) {
                String standardDate = DateUtil.getStandardDate(publishtime);
                helper.setText(R.id.help_publishtime, standardDate);
            }
        }

        int state = item.getStatus();
        String dist = item.getDist();
        if (MyUtil.isNotEmpty(dist)) {
            // isDigitsOnly accepts a plain integer such as "350", which is shown as "距离：350m".
            // Anything with other characters, such as "1.2" or "1.2km", is shown as received with
            // no unit appended.
            if (TextUtils.isDigitsOnly(item.getDist())) {
                helper.setText(R.id.tran_time, "距离：" + item.getDist() + "m");
            } else {
                helper.setText(R.id.tran_time, "距离：" + item.getDist());
            }
        }
        //对应状态 显示地址
        helper.getView(R.id.tran_read).setVisibility(View.GONE);
        // Rows are recycled, so the badge and the address block are hidden here and only case 4
        // turns them back on.
        helper.getView(R.id.ll_address_show).setVisibility(View.GONE);
        helper.setText(R.id.help_time, "");
        helper.setText(R.id.help_state, "");

        switch (state) {
            case 1:
                //接单中
                helper.setText(R.id.help_state, "接单中...");
                break;
            case 2:
                //待对方同意
                showDfw((TextView) helper.getView(R.id.help_state), item);
                //发单时间
                String time = item.getTime();
                String timedate = DateUtil.getStandardDate(time);
                helper.setText(R.id.help_time, timedate);
                break;
            case 3:
                //已取消
                helper.setText(R.id.help_state, mContext.getString(R.string.order_cancel));
                break;
            case 4:
                //助人是否读  求助是否读
                if (login_userid != -1) {
                    if (login_userid == item.getUserid()) {
                        if (item.getMeetisread() == 0) {
                            helper.getView(R.id.tran_read).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tran_read).setVisibility(View.GONE);
                        }
                    } else {
                        if (item.getPubisread() == 0) {
                            helper.getView(R.id.tran_read).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.tran_read).setVisibility(View.GONE);
                        }
                    }
                }
                helper.getView(R.id.ll_address_show).setVisibility(View.VISIBLE);
                //地址
                String addressinfo = item.getAddressinfo();
                // Empty or malformed address JSON gives null, which shows the sub_address_no
                // placeholder instead of the address fields.
                showAddressView(helper, showAddress(addressinfo));
                helper.setText(R.id.help_state, mContext.getString(R.string.order_yes_helpme_service));
                String agreetime = item.getAgreetime();
                String timeagreetime = DateUtil.getStandardDate(agreetime);

                // This must follow the setText above. It only overwrites the state text when the
                // other side has cancelled, and otherwise leaves the service text.
                showstatus((TextView) helper.getView(R.id.help_state), item);
                helper.setText(R.id.help_time, timeagreetime);
                break;
            case 5:
                // Text is set only when a user id is saved. Case 5 compares against the item's
                // userid, and case 6 against pubuserid.
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    int userId = UserUtils.getUserId();
                    if (item.getUserid() == userId) {
                        helper.setText(R.id.help_state, "已取消付款");
                    } else {
                        helper.setText(R.id.help_state, "对方已取消服务");
                    }
                }
                break;
            case 6:
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    int userId = UserUtils.getUserId();
                    if (item.getPubuserid() == userId) {
                        helper.setText(R.id.help_state, "已取消付款");
                    } else {
                        helper.setText(R.id.help_state, "对方已取消服务");
                    }
                }
                break;
            case 7:
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
                String agreetimep = item.getAgreetime();
                String timeagreetimep = DateUtil.getStandardDate(agreetimep);

                helper.setText(R.id.help_time, timeagreetimep);
                break;
            case 8:
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
                break;
            case 9:
                showOrderView(helper,item);

                String agreetimepj = item.getAgreetime();
                String timeagreetimepj = DateUtil.getStandardDate(agreetimepj);

                helper.setText(R.id.help_time, timeagreetimepj);

                break;
            case 10:
                helper.setText(R.id.help_state, "已拒绝");
                break;
            case 11:
                helper.setText(R.id.help_state, "已删除");
                break;
            case 13:
                helper.setText(R.id.help_state, "对方已撤销");
                //发单时间
                String redate = DateUtil.getStandardDate(item.getTime());
                helper.setText(R.id.help_time, redate);
                break;
            default:
                break;
        }
    }

    private void showAddressView(HelperRecyclerViewHolder helper, AddressInfo addressInfo) {
        if (addressInfo != null) {
            helper.getView(R.id.sub_address_no).setVisibility(View.GONE);
            helper.getView(R.id.sub_address_yes).setVisibility(View.VISIBLE);
            helper.setText(R.id.address_name, addressInfo.getConsignee());
            helper.setText(R.id.address_tel, addressInfo.getContact());
            helper.setText(R.id.address_detailed, addressInfo.getPoi() + " " + addressInfo.getHousenum());
            helper.setText(R.id.address_detailed1, addressInfo.getAddress());
            String addresspic = addressInfo.getAddresspic();
            GlideUtil.loadRoundImage("https://img.example/" + addresspic, (ImageView) helper.getView(R.id.address_pic));
        } else {
            helper.getView(R.id.sub_address_yes).setVisibility(View.GONE);
            helper.getView(R.id.sub_address_no).setVisibility(View.VISIBLE);
        }
    }

    private void showAddressViewApply(HelperRecyclerViewHolder helper, AddressInfo addressInfo) {
        if (addressInfo != null) {
            helper.getView(R.id.sub_address_no).setVisibility(View.GONE);
            helper.getView(R.id.sub_address_yes).setVisibility(View.VISIBLE);
            helper.setText(R.id.address_name, addressInfo.getConsignee());
            helper.setText(R.id.address_tel, addressInfo.getContact());
            helper.setText(R.id.address_detailed, addressInfo.getPoi() + " " + addressInfo.getHousenum());
            helper.setText(R.id.address_detailed1, addressInfo.getAddress());
            String addresspic = addressInfo.getAddresspic();
            GlideUtil.loadRoundImage("https://img.example/" + addresspic, (ImageView) helper.getView(R.id.address_pic));
        } else {
            helper.getView(R.id.sub_address_yes).setVisibility(View.GONE);
            helper.setText(R.id.sub_address_no, "无需提供地址").setVisible(R.id.sub_address_no, true);
        }
    }

    /**
     * Marks the current user's side of the item as read and refreshes that row. Positions outside
     * the list are ignored. The user id is read fresh here rather than taken from the field, and
     * the side test matches case 4 of HelperBindData.
     */
    public void updateItem(int position) {
        int login_userid = UserUtils.getUserId();
        TranRecordItem tranRecordItem;

        if (position >= 0 && position < getList().size()) {
            tranRecordItem = getList().get(position);
        } else {
            tranRecordItem = null;
        }

        if (tranRecordItem == null) {
            return;
        }
        if (login_userid == tranRecordItem.getUserid()) {
            tranRecordItem.setMeetisread(1);
        } else {
            tranRecordItem.setPubisread(1);
        }
        if (tranRecordItem != null) {
            alterObj(position, tranRecordItem);
        }
    }

    /**
     * Returns null when parsing throws. Callers treat null as no address.
     */
    private AddressInfo showAddress(String address) {
        AddressInfo addressInfo = null;
        try {
            addressInfo = JsonUtil.json2Bean(address, new TypeToken<AddressInfo>() {
            });
        } catch (Exception e) {

        }
        return addressInfo;
    }

    /**
     * Sets the text for status 9. Both arms of the isHelp test set help_state, so the text shown
     * always comes from that test: assess when isHelp, valuation otherwise, with 1 selecting the
     * finished-review text.
     */
    private void showOrderView(HelperRecyclerViewHolder helper, TranRecordItem item) {
        //先赋默认值
        helper.setText(R.id.help_state, mContext.getString(R.string.order_Assessable_End));
        Boolean onlyHlep = ProjectTools.isOnlyHlep(item.getPubuserid(), item.getType());
        Boolean isHelp = ProjectTools.isHelp(item.getPubuserid());

        if (onlyHlep) {
            helper.setText(R.id.help_state, mContext.getString(R.string.order_Received_Assessable));
        } else {
            helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
        }

        if (isHelp) {
            if (1 == item.getAssess()) {
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Assessable_End));
            } else {
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
            }
        } else {
            if (1 == item.getValuation()) {
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Assessable_End));
            } else {
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
            }
        }

    }

    /**
     * Status 2 wording: when the current user is the item's userid, they sent the request;
     * otherwise the other side did. Nothing is written when no user id is saved.
     */
    private void showDfw(TextView textView, TranRecordItem item) {
        if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
            int userId = UserUtils.getUserId();
            if (userId == item.getUserid()) {
                textView.setText("已申请，待对方同意");
            } else {
                textView.setText("对方已申请，待同意");
            }
        }
    }

    /**
     * destatus is consulted when isHelp is true, and pustatus otherwise. A value of 1 replaces the
     * state text with the cancelled message.
     */
    private void showstatus(TextView textView, TranRecordItem item) {
        Boolean isHelp = ProjectTools.isHelp(item.getPubuserid());
        if (isHelp) {
            if (item.getDestatus() == 1) {
                textView.setText("对方已取消服务");
            }
        } else {
            if (item.getPustatus() == 1) {
                textView.setText("对方已取消服务");
            }
        }
    }
}
