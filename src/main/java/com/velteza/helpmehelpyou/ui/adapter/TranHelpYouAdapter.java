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
 * Uses the same row layout and binding scheme as TranHelpMeAdapter with different wording. The
 * read badge is also handled for status 7, and for status 9 when ProjectTools.isOnlyHlep holds.
 */
public class TranHelpYouAdapter extends HelperRecyclerViewAdapter<TranRecordItem> {

    public TranHelpYouAdapter(Context context) {
        super(context, R.layout.adapter_tran_help_me_listview_item);
        // The field initializer runs first, so this replaces the -1 default. The read-badge checks
        // skip when the id is -1.
        login_userid = UserUtils.getUserId();
    }

    private int login_userid = -1;



    /**
     * 适配数据
     */
    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, final TranRecordItem item) {
        helper.setText(R.id.help_order_reward, MySharedPreferences.getUserSignature());
        helper.setText(R.id.help_order_reward, MySharedPreferences.getUserSignature());
        Double reward = item.getReward();
        int num = item.getNum();
        // The total reward is unit reward times count, e.g. 3.0 × 5 = 15.0. A null reward throws
        // on unboxing.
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
            // The order's first image wins. The publisher's photo is used only when there is none
            // and user info exists.
            if (MyUtil.isNotEmpty(imageone)) {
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
            // "120" is digits only and becomes "距离：120m". Values containing a dot or letters are
            // printed as given, without "m".
            if (TextUtils.isDigitsOnly(item.getDist())) {
                helper.setText(R.id.tran_time, "距离：" + item.getDist() + "m");
            } else {
                helper.setText(R.id.tran_time, "距离：" + item.getDist());
            }
        }
        // Recycled rows may still show the address block from an earlier binding, so it is hidden
        // here and only case 4 shows it again.
        helper.getView(R.id.ll_address_show).setVisibility(View.GONE);
        helper.getView(R.id.tran_read).setVisibility(View.GONE);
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
                // Unparseable address JSON yields null, and the placeholder view is shown.
                showAddressView(helper, showAddress(addressinfo));
                helper.setText(R.id.help_state, mContext.getString(R.string.order_yes_helpyou_service));
                String agreetime = item.getAgreetime();
                String timeagreetime = DateUtil.getStandardDate(agreetime);
                // This has to run after the service text is set, since it overwrites that text
                // only when the other side has cancelled.
                showstatus((TextView) helper.getView(R.id.help_state), item);
                helper.setText(R.id.help_time, timeagreetime);
                break;
            case 5:
                // With no saved user id, the state text is not set. Case 5 tests the item's
                // userid, and case 6 its pubuserid.
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    int userId = UserUtils.getUserId();
                    if (item.getUserid() == userId) {
                        helper.setText(R.id.help_state, "已取消服务");
                    } else {
                        helper.setText(R.id.help_state, mContext.getString(R.string.abandoning_demand));
                    }
                }
                break;
            case 6:
                if (MyUtil.isNotEmpty(MySharedPreferences.getUserId())) {
                    int userId = UserUtils.getUserId();
                    if (item.getPubuserid() == userId) {
                        helper.setText(R.id.help_state, "已取消服务");
                    } else {
                        helper.setText(R.id.help_state, mContext.getString(R.string.abandoning_demand));
                    }
                }
                break;
            case 7:
                helper.setText(R.id.help_state, mContext.getString(R.string.orderhelpyou_service_pay));
                // Same read-badge rule as case 4: the flag for the current user's side, with 0
                // showing the badge.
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
                String agreetimep = item.getAgreetime();
                String timeagreetimep = DateUtil.getStandardDate(agreetimep);
                helper.setText(R.id.help_time, timeagreetimep);
                break;
            case 8:
                helper.setText(R.id.help_state, mContext.getString(R.string.order_Payment_Assessable));
                break;
            case 9:
                showOrderView(helper, item);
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



    /**
     * Marks the current user's side read and refreshes the row through alterObj. Out-of-range
     * positions do nothing. The side test mirrors the badge checks in HelperBindData but uses a
     * freshly read user id.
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
     * Any parse exception is swallowed and null returned, which callers show as no address.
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
     * The isHelp block at the end sets help_state in both arms, so it decides the final text:
     * assess when isHelp, valuation otherwise, with 1 selecting the finished-review text. The
     * onlyHlep branch still matters for the read badge it sets.
     */
    private void showOrderView(HelperRecyclerViewHolder helper, TranRecordItem item) {
        //先赋默认值
        helper.setText(R.id.help_state, mContext.getString(R.string.order_Assessable_End));
        Boolean onlyHlep = ProjectTools.isOnlyHlep(item.getPubuserid(), item.getType());
        Boolean isHelp = ProjectTools.isHelp(item.getPubuserid());

        if (onlyHlep) {
            helper.setText(R.id.help_state, mContext.getString(R.string.order_Received_Assessable));
            // The badge rule matches case 4: the current user's side flag at 0 shows it.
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
     * Status 2 text treats the item's userid as the one who applied. No text is set when no user
     * id is saved.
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
     * Uses destatus when isHelp is true and pustatus otherwise. A value of 1 swaps the state text
     * for the cancelled-payment message.
     */
    private void showstatus(TextView textView, TranRecordItem item) {
        Boolean isHelp = ProjectTools.isHelp(item.getPubuserid());
        if (isHelp) {
            if (item.getDestatus() == 1) {
                textView.setText("对方已取消付款");
            }
        } else {
            if (item.getPustatus() == 1) {
                textView.setText("对方已取消付款");
            }
        }
    }
}
