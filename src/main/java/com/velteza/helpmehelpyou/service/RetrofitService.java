/*
 * Declares the app's HTTP endpoints as one Retrofit interface, from which Retrofit builds the real
 * client at runtime by reading each method's annotations. Every call returns an RxJava Observable
 * of BaseResultEntity, and most calls carry the user's code and userid. Requests come in three
 * kinds: GET with query parameters, form-encoded POST, and multipart POST for uploading images.
 * Paid actions return a TradeNo from createMoney, and payment, recharge and monthly-package calls
 * then send an out_trade_no field. The interface holds no state.
 */
package com.velteza.helpmehelpyou.service;

import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.Advertisement;
import com.velteza.helpmehelpyou.bean.AgreementCateList;
import com.velteza.helpmehelpyou.bean.ApplyPeopleItem;
import com.velteza.helpmehelpyou.bean.ApplyReceivenum;
import com.velteza.helpmehelpyou.bean.Banance;
import com.velteza.helpmehelpyou.bean.Collection;
import com.velteza.helpmehelpyou.bean.Emergency;
import com.velteza.helpmehelpyou.bean.Favorablerate;
import com.velteza.helpmehelpyou.bean.FriendApplyItem;
import com.velteza.helpmehelpyou.bean.FriendGrouping;
import com.velteza.helpmehelpyou.bean.Inviter;
import com.velteza.helpmehelpyou.bean.Monthly;
import com.velteza.helpmehelpyou.bean.MyPubOrderItem;
import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.bean.OrderInfo;
import com.velteza.helpmehelpyou.bean.OrderNum;
import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.PhoneUrl;
import com.velteza.helpmehelpyou.bean.RemainDrawData;
import com.velteza.helpmehelpyou.bean.Setting;
import com.velteza.helpmehelpyou.bean.ShareGain;
import com.velteza.helpmehelpyou.bean.ShareListData;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.bean.TranBillData;
import com.velteza.helpmehelpyou.bean.TranRecordItem;
import com.velteza.helpmehelpyou.bean.UpdateApp;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.Withdrawals;
import com.velteza.helpmehelpyou.bean.YearsItem;
import com.velteza.helpmehelpyou.bean.bill.BillData;
import com.velteza.helpmehelpyou.bean.bill.MonthTotal;
import com.velteza.helpmehelpyou.service.bean.ApplyExplain;
import com.velteza.helpmehelpyou.service.bean.BaseResultEntity;
import com.velteza.helpmehelpyou.service.bean.EvaluateData;
import com.velteza.helpmehelpyou.service.bean.FirstShare;
import com.velteza.helpmehelpyou.service.bean.GroupList;
import com.velteza.helpmehelpyou.service.bean.GroupListItem;
import com.velteza.helpmehelpyou.service.bean.Notice;
import com.velteza.helpmehelpyou.service.bean.PhotoUrl;
import com.velteza.helpmehelpyou.service.bean.PublishOrderId;
import com.velteza.helpmehelpyou.service.bean.Receiving;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface RetrofitService {
    /**
     * 广告轮播栏数据
     *
     * @return
     */
    @GET("Home/Advertisement/advList")
    Observable<BaseResultEntity<List<Advertisement>>> advData();

    /**
     * 订单列表数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/queryOrder")
    Observable<BaseResultEntity<List<OrderDetails>>> orderList(
            @Field("categoryid") String categoryid,
            @Field("type") int type,
            @Field("searchname") String searchname,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("distance") String distance1,
            @Field("pagesize") int pagesize,
            @Field("page") int pageIndex);

    /**
     * 紧急发布数据
     *
     * @param code
     * @param mobile
     * @param type
     * @param classify
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Urgent/queryUserUrgent")
    Observable<BaseResultEntity<Emergency>> urgent(@Field("code") String code,
                                                   @Field("userid") String mobile,
                                                   @Field("type") String type,
                                                   @Field("classify") String classify);

    /**
     * 获取验证码
     *
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("Home/user/sendCode")
    Observable<BaseResultEntity> sendCode(@Field("phone") String phone);

    /**
     * 用户登录
     *
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("Home/user/login")
    Observable<BaseResultEntity<UserInfo>> login(@Field("phone") String phone,
                                                 @Field("valcode") String code);

    /**
     * 更新用户推送ID
     *
     * @param code
     * @param userID
     * @param clientID
     * @return
     */
    @FormUrlEncoded
    @POST("Home/User/updateClient")
    Observable<BaseResultEntity> updateClient(@Field("code") String code,
                                              @Field("userid") String userID,
                                              @Field("clientid") String clientID);

    /**
     * 个人信息修改
     *
     * @param code
     * @param userId
     * @param name
     * @param sex
     * @param signature
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("home/user/editUserinfo")
    Observable<BaseResultEntity> editUserInfo(@Field("code") String code,
                                              @Field("userid") String userId,
                                              @Field("username") String name,
                                              @Field("sex") String sex,
                                              @Field("signature") String signature,
                                              @Field("phone") String phone);

    /**
     * 查询用户个人信息
     *
     * @param code
     * @param userID
     * @param otherID
     * @return
     */
    @GET("Home/User/queryUserinfoById")
    Observable<BaseResultEntity<UserInfo>> getUserInfo(@Query("code") String code,
                                                       @Query("userid") String userID,
                                                       @Query("otherid") String otherID);

    /**
     * 查询用户个人信息
     *
     * @param phone
     * @return
     */
    @GET("Home/User/queryUserinfoByPhone/")
    Observable<BaseResultEntity<UserInfo>> getUserInfoPhone(@Query("phone") String phone);

    /**
     * 查询用户个人信息
     *
     * @param code
     * @param phone
     * @return
     */
    @GET("Home/User/queryUserinfoByPhone")
    Observable<BaseResultEntity<UserInfo>> getPhoneUserInfo(@Query("code") String code,
                                                            @Query("phone") String phone);

    /**
     * 查询个人收藏订单
     *
     * @param code
     * @param userID
     * @param type
     * @param longitude
     * @param latitude
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Collect/queryCollectList")
    Observable<BaseResultEntity<List<Collection>>> queryCollect(@Field("code") String code,
                                                                @Field("userid") String userID,
                                                                @Field("type") int type,
                                                                @Field("longitude") String longitude,
                                                                @Field("latitude") String latitude);

    /**
     * 取消收藏订单
     *
     * @param code
     * @param userID
     * @param orderID
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Collect/cancelCollect")
    Observable<BaseResultEntity> cancelCollect(@Field("code") String code,
                                               @Field("userid") String userID,
                                               @Field("id") String orderID);


    /**
     * 收藏订单
     *
     * @param code
     * @param userid
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Collect/addCollect")
    Observable<BaseResultEntity> collect(@Field("code") String code,
                                         @Field("userid") String userid,
                                         @Field("orderid") String orderid);

    /**
     * 新闻快报列表
     *
     * @param page
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Notice/queryNoticeList")
    Observable<BaseResultEntity<List<Notice>>> newsFlash(@Field("page") int page,
                                                         @Field("pagesize") int pageSize);

    /**
     * 查询用户账单月份
     *
     * @param code
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/queryMonth")
    Observable<BaseResultEntity<List<YearsItem>>> month(@Field("code") String code,
                                                        @Field("userid") String userid);

    /**
     * 查询月账单汇总
     *
     * @param code
     * @param userid
     * @param month
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/queryMonthTotalData")
    Observable<BaseResultEntity<MonthTotal>> money(@Field("code") String code,
                                                   @Field("userid") String userid,
                                                   @Field("month") String month);

    /**
     * 查询用户某月某类型账单记录
     *
     * @param code
     * @param userid
     * @param month
     * @param type
     * @param paymethod
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/queryBillByMonthAndType")
    Observable<BaseResultEntity<List<BillData>>> bill(@Field("code") String code,
                                                      @Field("userid") String userid,
                                                      @Field("month") String month,
                                                      @Field("type") int type,
                                                      @Field("paymethod") int paymethod);

    /**
     * 查询收支详情
     *
     * @param code
     * @param userid
     * @param no
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/getBillDetail")
    Observable<BaseResultEntity<TranBillData>> billDetails(@Field("code") String code,
                                                           @Field("userid") String userid,
                                                           @Field("out_trade_no") String no);

    /**
     * 查询用户现有余额
     *
     * @param code
     * @param userid
     * @return
     */
    @GET("Home/money/queryBalance")
    Observable<BaseResultEntity<Banance>> currentBalance(@Query("code") String code,
                                                         @Query("userid") String userid);

    /**
     * 用户提现
     *
     * @param code
     * @param userid
     * @param inout
     * @param method
     * @param name
     * @param account
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/withdrawDeposit")
    Observable<BaseResultEntity> withdrawal(@Field("code") String code,
                                            @Field("userid") String userid,
                                            @Field("inout") String inout,
                                            @Field("withdrawmethod") int method,
                                            @Field("realname") String name,
                                            @Field("payeeaccount") String account);

    /**
     * 查询用户提现状态
     *
     * @param code
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/queryWithdraw")
    Observable<BaseResultEntity<List<Withdrawals>>> withdrawals(@Field("code") String code,
                                                                @Field("userid") String userid);

    /**
     * 查询用户月租状态
     *
     * @param code
     * @param userid
     * @return
     */
    @GET("Home/Monthly/queryMonthly/")
    Observable<BaseResultEntity<Monthly>> monthSub(@Query("code") String code,
                                                   @Query("userid") String userid);

    /**
     * 订单详情
     *
     * @param orderid
     * @return
     */
    @GET("Home/OrderMore/queryOrderDetail")
    Observable<BaseResultEntity<OrderInfo>> order(@Query("orderid") String orderid);

    /**
     * 查询单个订单
     *
     * @param code
     * @param userid
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/getOneOrder")
    Observable<BaseResultEntity<MyPubOrderItem>> oneOrder(@Field("code") String code,
                                                          @Field("userid") String userid,
                                                          @Field("orderid") String orderid);

    /**
     * 申请接单
     *
     * @param code
     * @param userid
     * @param orderid
     * @param addressid
     * @param dist
     * @param num
     * @param applongitude
     * @param applatiude
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/applyReceiving")
    Observable<BaseResultEntity<ApplyReceivenum>> receipt(@Field("code") String code,
                                                          @Field("userid") String userid,
                                                          @Field("orderid") int orderid,
                                                          @Field("addressid") String addressid,
                                                          @Field("dist") String dist,
                                                          @Field("num") int num,
                                                          @Field("applongitude") String applongitude,
                                                          @Field("applatiude") String applatiude);

    /**
     * 统计订单数量
     *
     * @param code
     * @param userid
     * @param type   0：商家 1：个人
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/countOrderNumber")
    Observable<BaseResultEntity<OrderNum>> orderNum(@Field("code") String code,
                                                    @Field("userid") String userid,
                                                    @Field("type") int type);

    /**
     * 查询当前订单接单列表（我是商家）
     *
     * @param code
     * @param userid
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/queryApplyList")
    Observable<BaseResultEntity<List<ApplyPeopleItem>>> applylist(@Field("code") String code,
                                                                  @Field("userid") String userid,
                                                                  @Field("orderid") String orderid);

    /**
     * 查询状态
     *
     * @param code
     * @param userid
     * @param receivId
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/orderQueryStatus")
    Observable<BaseResultEntity<Receiving>> receiving(@Field("code") String code,
                                                      @Field("userid") String userid,
                                                      @Field("receivid") String receivId);

    /**
     * 验证某人是否接单
     *
     * @param code
     * @param userid
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/whetherReceiving")
    Observable<BaseResultEntity> isReceipt(@Field("code") String code,
                                           @Field("userid") String userid,
                                           @Field("orderid") String orderid);

    /**
     * 验证某人是否投诉已接单
     *
     * @param code
     * @param userid
     * @param REcId
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/whetherComplainRe")
    Observable<BaseResultEntity> isComplaint(@Field("code") String code,
                                             @Field("userid") String userid,
                                             @Field("receivid") String REcId);

    /**
     * 用户取消接单
     *
     * @param code
     * @param userid
     * @param receivid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/cancelReceiving")
    Observable<BaseResultEntity> canaelReceiving(@Field("code") String code,
                                                 @Field("userid") String userid,
                                                 @Field("receivid") String receivid);

    /**
     * 删除接单记录
     *
     * @param code
     * @param userid
     * @param receivid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/deleteReceiv")
    Observable<BaseResultEntity> delReceiving(@Field("code") String code,
                                              @Field("userid") String userid,
                                              @Field("receivid") String receivid);

    /**
     * 申请月包
     *
     * @param code
     * @param userid
     * @param days
     * @param money
     * @param no
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Monthly/addMonthly")
    Observable<BaseResultEntity> addMonthly(@Field("code") String code,
                                            @Field("userid") String userid,
                                            @Field("days") String days,
                                            @Field("money") String money,
                                            @Field("out_trade_no") String no
    );

    /**
     * 查询评价
     *
     * @param code
     * @param userid
     * @param otherid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Evaluate/queryEvaluateList")
    Observable<BaseResultEntity<EvaluateData>> getEvaluat(@Field("code") String code,
                                                          @Field("userid") String userid,
                                                          @Field("otherid") String otherid);

    /**
     * 收藏地址
     *
     * @param code
     * @param userid
     * @param address
     * @param poi
     * @param longitude
     * @param latitude
     * @param province
     * @param city
     * @return
     */

    @FormUrlEncoded
    @POST("Home/Address/collectAddress")
    Observable<BaseResultEntity> addCollectAddress(@Field("code") String code,
                                                   @Field("userid") String userid,
                                                   @Field("address") String address,
                                                   @Field("poi") String poi,
                                                   @Field("longitude") String longitude,
                                                   @Field("latitude") String latitude,
                                                   @Field("province") String province,
                                                   @Field("city") String city);

    /**
     * 查询用户好评率
     *
     * @param code
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Evaluate/queryFavorablerate")
    Observable<BaseResultEntity<Favorablerate>> favorablerate(@Field("code") String code,
                                                              @Field("userid") String userid);

    /**
     * 搜索订单
     *
     * @param type
     * @param searchName
     * @param longitude
     * @param latitude
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/search")
    Observable<BaseResultEntity<List<OrderDetails>>> searchName(@Field("type") int type,
                                                                @Field("searchname") String searchName,
                                                                @Field("longitude") String longitude,
                                                                @Field("latitude") String latitude);

    /**
     * 月包未付款处理
     *
     * @param code
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Monthly/notPayMonthly")
    Observable<BaseResultEntity> notPayMonthly(@Field("code") String code,
                                               @Field("userid") String userid);

    /**
     * 查询各分类
     *
     * @return
     */
    @GET("Home/OrderMore/getCategoryList")
    Observable<BaseResultEntity<List<GroupList>>> categoryList();


    /**
     * 生成交易订单
     *
     * @param code
     * @param userid
     * @param touserid
     * @param inout
     * @param cate
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/createMoneyBill")
    Observable<BaseResultEntity<TradeNo>> createMoney(@Field("code") String code,
                                                      @Field("userid") String userid,
                                                      @Field("touserid") String touserid,
                                                      @Field("inout") String inout,
                                                      @Field("cate") int cate);

    /**
     * 订单支付（用户）
     *
     * @param code
     * @param user_id
     * @param inout
     * @param orderid    订单ID
     * @param cate
     * @param address_id 接单时是地址id
     * @param dist       接单时是距离
     * @param num
     * @param receivid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/createMoneyBill")
    Observable<BaseResultEntity<TradeNo>> createMoney(@Field("code") String code,
                                                      @Field("userid") String user_id,
                                                      @Field("inout") String inout,
                                                      @Field("orderid") int orderid,
                                                      @Field("cate") int cate,
                                                      @Field("addressid") String address_id,
                                                      @Field("dist") String dist,
                                                      @Field("num") int num,
                                                      @Field("receivid") String receivid
    );

    /**
     * 生成交易订单（月包）
     *
     * @param code
     * @param userid
     * @param money
     * @param inout
     * @param days
     * @param cate
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/createMoneyBill")
    Observable<BaseResultEntity<TradeNo>> createMoney(@Field("code") String code,
                                                      @Field("userid") String userid,
                                                      @Field("money") String money,
                                                      @Field("inout") String inout,
                                                      @Field("days") String days,
                                                      @Field("cate") int cate);

    /**
     * 订单支付成功
     *
     * @param code
     * @param userid
     * @param orderid
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/paySuccessful")
    Observable<BaseResultEntity> pay(@Field("code") String code,
                                     @Field("userid") String userid,
                                     @Field("out_trade_no") String orderid,
                                     @Field("paymethod") String type);


    /**
     * 处理交易订单
     *
     * @param out_trade_no
     * @param paymethod
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/ProcessingBusiness")
    Observable<BaseResultEntity> processingBusiness(@Field("out_trade_no") String out_trade_no,
                                                    @Field("paymethod") String paymethod);

    /**
     * 查询好友分组
     *
     * @return
     */
    @GET("Home/Friend/getGroupList")
    Observable<BaseResultEntity<List<GroupListItem>>> groupList();

    /**
     * 查询好友列表
     *
     * @param code
     * @param userid
     * @return
     */
    @GET("Home/Friend/queryFriendList/")
    Observable<BaseResultEntity<List<FriendGrouping>>> friendList(@Query("code") String code,
                                                                  @Query("userid") String userid);


    /**
     * 查询好友申请列表
     *
     * @param code
     * @param userid
     * @return
     */
    @GET("Home/Friend/queryApplyList/")
    Observable<BaseResultEntity<List<FriendApplyItem>>> friendApply(@Query("code") String code,
                                                                    @Query("userid") String userid);

    /**
     * 添加好友
     *
     * @param code
     * @param userid
     * @param id
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Friend/addFriend")
    Observable<BaseResultEntity> addFrined(@Field("code") String code,
                                           @Field("userid") String userid,
                                           @Field("friendid") String id,
                                           @Field("groupid") String groupId);

    /**
     * 修改好友状态
     *
     * @param code
     * @param userid
     * @param id
     * @param status
     * @param friendId
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Friend/updateFriendStatus")
    Observable<BaseResultEntity> updateFriend(@Field("code") String code,
                                              @Field("userid") String userid,
                                              @Field("id") String id,
                                              @Field("status") String status,
                                              @Field("groupid") String friendId);

    /**
     * 删除好友
     *
     * @param code
     * @param userid
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Friend/deleteFriend")
    Observable<BaseResultEntity> deleteFriend(@Field("code") String code,
                                              @Field("userid") String userid,
                                              @Field("id") String id);

    /**
     * 修改分组
     *
     * @param code
     * @param userid
     * @param id
     * @param groupId
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Friend/updateFriendGroup")
    Observable<BaseResultEntity> updateFriend(@Field("code") String code,
                                              @Field("userid") String userid,
                                              @Field("id") String id,
                                              @Field("groupid") String groupId);

    /**
     * 根据地址ID获取地址信息
     *
     * @param code
     * @param ID
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Address/getAddressById")
    Observable<BaseResultEntity<AddressInfo>> addressInfo(@Field("code") String code,
                                                          @Field("id") String ID);

    /**
     * 删除地址信息
     *
     * @param code
     * @param userID
     * @param Id
     * @return
     */
    @FormUrlEncoded
    @POST("home/address/deleteAddress")
    Observable<BaseResultEntity> delAddressInfo(@Field("code") String code,
                                                @Field("userid") String userID,
                                                @Field("id") String Id);

    /**
     * 根据地址分组查看地址
     *
     * @param code
     * @param userID
     * @param type   0：收藏  1：常用
     *               2：好友地址  3：商家  4：已租借的商家
     * @return
     */

    @FormUrlEncoded
    @POST("Home/Address/queryAddressListtype")
    Observable<BaseResultEntity<List<AddressInfo>>> addressInfoList(@Field("code") String code,
                                                                    @Field("userid") String userID,
                                                                    @Field("type") int type);

    /**
     * 查询协议类别
     *
     * @return
     */

    @GET("Home/Notice/getAgreementCate")
    Observable<BaseResultEntity<List<AgreementCateList>>> agreementCate();

    /**
     * 添加临时地址
     *
     * @param code
     * @param userID
     * @param consignee
     * @param contact
     * @param address
     * @param longitude
     * @param latitude
     * @param poi
     * @param houseNum
     * @param sex
     * @param label
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Address/addTemporary")
    Observable<BaseResultEntity<AddressInfo>> addTemporary(@Field("code") String code,
                                                           @Field("userid") String userID,
                                                           @Field("consignee") String consignee,
                                                           @Field("contact") String contact,
                                                           @Field("address") String address,
                                                           @Field("longitude") String longitude,
                                                           @Field("latitude") String latitude,
                                                           @Field("poi") String poi,
                                                           @Field("housenum") String houseNum,
                                                           @Field("sex") String sex,
                                                           @Field("label") String label);

    /**
     * 添加自定义地址
     *
     * @param code
     * @param userID
     * @param trueName
     * @param telephone
     * @param position
     * @param longitude
     * @param latitude
     * @param detailedAddress
     * @param provide
     * @param city
     * @param label
     * @return
     */
    @FormUrlEncoded
    @POST("home/address/addAddress")
    Observable<BaseResultEntity> addressAndImage(@Field("code") String code,
                                                 @Field("userid") String userID,
                                                 @Field("consignee") String trueName,
                                                 @Field("contact") String telephone,
                                                 @Field("address") String position,
                                                 @Field("longitude") String longitude,
                                                 @Field("latitude") String latitude,
                                                 @Field("poi") String detailedAddress,
                                                 @Field("housenum") String provide,
                                                 @Field("sex") String city,
                                                 @Field("label") String label);

    /**
     * 添加自定义地址（带图片）
     *
     * @param code
     * @param userID
     * @param file
     * @return
     */
    @Multipart
    @POST("home/address/addAddress")
    Observable<BaseResultEntity> addressAndImage(@Part("code") RequestBody code,
                                                 @Part("userid") RequestBody userID,
                                                 @Part("consignee") RequestBody userName,
                                                 @Part("contact") RequestBody telephone,
                                                 @Part("address") RequestBody position,
                                                 @Part("longitude") RequestBody longitude,
                                                 @Part("latitude") RequestBody latitude,
                                                 @Part("poi") RequestBody detailedAddress,
                                                 @Part("housenum") RequestBody provide,
                                                 @Part("sex") RequestBody city,
                                                 @Part("label") RequestBody label,
                                                 @Part("province") RequestBody province,
                                                 @Part("city") RequestBody cities,
                                                 @Part MultipartBody.Part file);

    /**
     * 修改地址信息
     *
     * @param code
     * @param userID
     * @param id
     * @param trueName
     * @param telephone
     * @param position
     * @param longitude
     * @param latitude
     * @param detailedAddress
     * @param provide
     * @param city
     * @param type
     * @param body
     * @return
     */

    @Multipart
    @POST("home/address/editAddress")
    Observable<BaseResultEntity> editAddress(@Part("code") RequestBody code,
                                             @Part("userid") RequestBody userID,
                                             @Part("id") RequestBody id,
                                             @Part("consignee") RequestBody trueName,
                                             @Part("contact") RequestBody telephone,
                                             @Part("address") RequestBody position,
                                             @Part("longitude") RequestBody longitude,
                                             @Part("latitude") RequestBody latitude,
                                             @Part("poi") RequestBody detailedAddress,
                                             @Part("housenum") RequestBody provide,
                                             @Part("sex") RequestBody city,
                                             @Part("type") RequestBody type,
                                             @Part MultipartBody.Part body);

    /**
     * 查询系统通知
     *
     * @return
     */
    @GET("Home/Newsletter/queryNewsletterList")
    Observable<BaseResultEntity<List<Notice>>> notice();

    /**
     * 查询分享列表
     *
     * @return
     */
    @GET("Home/Notice/queryShareList")
    Observable<BaseResultEntity<List<ShareListData>>> shareList();

    /**
     * 查询版本更新
     *
     * @return
     */
    @GET("home/version/queryNewVersion")
    Observable<BaseResultEntity<UpdateApp>> versionUpdate();

    /**
     * 申请说明
     *
     * @return
     */
    @GET("Home/Article/article")
    Observable<BaseResultEntity<ApplyExplain>> applyExplain();

    /**
     * 验证Token
     *
     * @param code
     * @param userid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/User/checkToken")
    Observable<BaseResultEntity> checkToken(@Field("code") String code,
                                            @Field("userid") String userid);

    /**
     * 用户进入页面验证Token
     *
     * @param code
     * @param userid
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Home/User/get_token")
    Observable<BaseResultEntity<UserInfo>> getTokenUserInfo(@Field("code") String code,
                                                            @Field("userid") String userid,
                                                            @Field("token") String token);

    /**
     * 查询用户发布的订单列表
     *
     * @param code
     * @param userid
     * @param status
     * @param type
     * @param pageSize
     * @param pageIndex
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/queryMyPubOrder")
    Observable<BaseResultEntity<List<MyPubOrderItem>>> myOrder(@Field("code") String code,
                                                               @Field("userid") String userid,
                                                               @Field("status") int status,
                                                               @Field("type") int type,
                                                               @Field("pagesize") int pageSize,
                                                               @Field("page") int pageIndex);

    /**
     * 实名认证
     *
     * @param code
     * @param userid
     * @param num
     * @param compellation
     * @return
     */
    @FormUrlEncoded
    @POST("home/user/checkIdcard")
    Observable<BaseResultEntity> checkIdCard(@Field("code") String code,
                                             @Field("userid") String userid,
                                             @Field("idcard") String num,
                                             @Field("compellation") String compellation);

    /**
     * 紧急发布
     *
     * @param code
     * @param userid
     * @param id
     * @param classify
     * @param address
     * @param longitude
     * @param latitude
     * @param description
     * @param type
     * @param distance
     * @param status
     * @param reward
     * @param image1
     * @param image2
     * @param image3
     * @return
     */
    @Multipart
    @POST("Home/urgent/saveUrgent")
    Observable<BaseResultEntity> quickRelease(@Part("code") RequestBody code,
                                              @Part("userid") RequestBody userid,
                                              @Part("id") RequestBody id,
                                              @Part("classify") RequestBody classify,
                                              @Part("address") RequestBody address,
                                              @Part("longitude") RequestBody longitude,
                                              @Part("latitude") RequestBody latitude,
                                              @Part("description") RequestBody description,
                                              @Part("type") RequestBody type,
                                              @Part("distance") RequestBody distance,
                                              @Part("status") RequestBody status,
                                              @Part("reward") RequestBody reward,
                                              @Part MultipartBody.Part image1,
                                              @Part MultipartBody.Part image2,
                                              @Part MultipartBody.Part image3);

    /**
     * 举报用户
     *
     * @param code
     * @param userid
     * @param beinformerid
     * @param reason
     * @param orderid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Report/addReport")
    Observable<BaseResultEntity> report(@Field("code") String code,
                                        @Field("userid") String userid,
                                        @Field("beinformerid") String beinformerid,
                                        @Field("reason") String reason,
                                        @Field("orderid") String orderid);

    /**
     * 投诉接单
     *
     * @param code
     * @param userid
     * @param beinformerid
     * @param reason
     * @param receivid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Report/addComplaint")
    Observable<BaseResultEntity> Complaint(@Field("code") String code,
                                           @Field("userid") String userid,
                                           @Field("beinformerid") String beinformerid,
                                           @Field("reason") String reason,
                                           @Field("receivid") String receivid);


    /**
     * 评论
     *
     * @param code
     * @param userid
     * @param receivid
     * @param beuserid
     * @param evaluate
     * @param evalcontent
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Evaluate/addEvaluate")
    Observable<BaseResultEntity> addEvaluate(@Field("code") String code,
                                             @Field("userid") String userid,
                                             @Field("receivid") String receivid,
                                             @Field("beuserid") String beuserid,
                                             @Field("evaluate") String evaluate,
                                             @Field("evalcontent") String evalcontent);

    /**
     * 通知付款
     *
     * @param code
     * @param userid
     * @param receivid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/noticePayment")
    Observable<BaseResultEntity> noticePayment(@Field("code") String code,
                                               @Field("userid") String userid,
                                               @Field("receivid") String receivid);

    /**
     * 标记已读
     *
     * @param code
     * @param userid
     * @param surface
     * @param id
     * @param isReaded
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/msgEliminate")
    Observable<BaseResultEntity<Integer>> markedRead(@Field("code") String code,
                                                     @Field("userid") String userid,
                                                     @Field("surface") int surface,
                                                     @Field("id") String id,
                                                     @Field("isread") int isReaded);

    /**
     * 审核接单申请
     *
     * @param code
     * @param userid
     * @param orderid  接单ID
     * @param status   是否同意
     * @param type     地址ID
     * @param distance 距离
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/verifyOrder")
    Observable<BaseResultEntity> verifyOrder(@Field("code") String code,
                                             @Field("userid") String userid,
                                             @Field("receivid") String orderid,
                                             @Field("yesorno") int status,
                                             @Field("addressid") String type,
                                             @Field("dist") String distance
    );

    /**
     * 查询接单详情
     *
     * @param code
     * @param userid
     * @param orderid
     * @return
     */
    @GET("Home/ReceivingMore/queryReceivingDetail")
    Observable<BaseResultEntity<OrderReceData>> tranDetal(@Query("code") String code,
                                                          @Query("userid") String userid,
                                                          @Query("receivid") String orderid);

    /**
     * 转账
     *
     * @param code
     * @param userid
     * @param receiptuserid
     * @param money
     * @param paymethod
     * @param out_trade_no
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/transfer")
    Observable<BaseResultEntity> remittancePay(@Field("code") String code,
                                               @Field("userid") String userid,
                                               @Field("receiptuserid") String receiptuserid,
                                               @Field("money") String money,
                                               @Field("paymethod") String paymethod,
                                               @Field("out_trade_no") String out_trade_no);

    /**
     * 收支接单详情
     *
     * @param code
     * @param user_id
     * @param status
     * @param type
     * @param pageSize
     * @param page
     * @return
     */
    @FormUrlEncoded
    @POST("Home/ReceivingMore/queryMyReceiving")
    Observable<BaseResultEntity<List<TranRecordItem>>> tran(@Field("code") String code,
                                                            @Field("userid") String user_id,
                                                            @Field("status") String status,
                                                            @Field("type") int type,
                                                            @Field("pagesize") int pageSize,
                                                            @Field("page") int page);


    /**
     * 完成订单
     *
     * @param code
     * @param userid
     * @param orderid
     * @param status
     * @return
     */
    @FormUrlEncoded
    @POST("Home/OrderMore/completeOrder")
    Observable<BaseResultEntity> complete(@Field("code") String code,
                                          @Field("userid") String userid,
                                          @Field("orderid") String orderid,
                                          @Field("status") int status
    );

    /**
     * 用户端上传头像
     *
     * @param userid
     * @param image
     * @return
     */
    @Multipart
    @POST("home/user/editUserinfo")
    Observable<BaseResultEntity<PhotoUrl>> uploadImage(@Part("userid") RequestBody userid,
                                                       @Part MultipartBody.Part image);

    /**
     * 用户端上传头像
     *
     * @param code
     * @param userid
     * @param image
     * @return
     */
    @Multipart
    @POST("home/user/editUserinfo")
    Observable<BaseResultEntity<PhoneUrl>> editUserInfo(@Part("code") RequestBody code,
                                                        @Part("userid") RequestBody userid,
                                                        @Part MultipartBody.Part image);


    /**
     * 发送消息给系统
     *
     * @param code
     * @param userid
     * @param msgcon
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Sysmsg/sendMsgToSys")
    Observable<BaseResultEntity> sendMsgToSys(@Field("code") String code,
                                              @Field("userid") String userid,
                                              @Field("msgcon") String msgcon);


    /**
     * 发布订单
     *
     * @param code
     * @param userid
     * @param categoryid
     * @param type
     * @param reward
     * @param description
     * @param longitude
     * @param latitude
     * @param distance
     * @param casus
     * @param detailaddress
     * @param image1
     * @param image2
     * @param image3
     * @param localpathone
     * @param localpathtwo
     * @param localpaththree
     * @param province
     * @param city
     * @return
     */
    @Multipart
    @POST("Home/OrderMore/publishOrder")
    Observable<BaseResultEntity<PublishOrderId>> publish(@Part("code") RequestBody code,
                                                         @Part("userid") RequestBody userid,
                                                         @Part("categoryid") RequestBody categoryid,
                                                         @Part("type") RequestBody type,
                                                         @Part("reward") RequestBody reward,
                                                         @Part("description") RequestBody description,
                                                         @Part("longitude") RequestBody longitude,
                                                         @Part("latitude") RequestBody latitude,
                                                         @Part("distance") RequestBody distance,
                                                         @Part("casus") RequestBody casus,
                                                         @Part("detailaddress") RequestBody detailaddress,
                                                         @Part MultipartBody.Part image1,
                                                         @Part MultipartBody.Part image2,
                                                         @Part MultipartBody.Part image3,
                                                         @Part("localpathone") RequestBody localpathone,
                                                         @Part("localpathtwo") RequestBody localpathtwo,
                                                         @Part("localpaththree") RequestBody localpaththree,
                                                         @Part("province") RequestBody province,
                                                         @Part("city") RequestBody city);

    /**
     * 重新发布订单
     *
     * @param id
     * @param code
     * @param userid
     * @param categoryid
     * @param type
     * @param reward
     * @param description
     * @param longitude
     * @param latitude
     * @param distance
     * @param casus
     * @param detailaddress
     * @param image1
     * @param image2
     * @param image3
     * @param localpathone
     * @param localpathtwo
     * @param localpaththree
     * @param province
     * @param city
     * @return
     */
    @Multipart
    @POST("Home/OrderMore/publishOrder")
    Observable<BaseResultEntity<PublishOrderId>> againPublish(@Part("id") RequestBody id,
                                                              @Part("code") RequestBody code,
                                                              @Part("userid") RequestBody userid,
                                                              @Part("categoryid") RequestBody categoryid,
                                                              @Part("type") RequestBody type,
                                                              @Part("reward") RequestBody reward,
                                                              @Part("description") RequestBody description,
                                                              @Part("longitude") RequestBody longitude,
                                                              @Part("latitude") RequestBody latitude,
                                                              @Part("distance") RequestBody distance,
                                                              @Part("casus") RequestBody casus,
                                                              @Part("detailaddress") RequestBody detailaddress,
                                                              @Part MultipartBody.Part image1,
                                                              @Part MultipartBody.Part image2,
                                                              @Part MultipartBody.Part image3,
                                                              @Part("localpathone") RequestBody localpathone,
                                                              @Part("localpathtwo") RequestBody localpathtwo,
                                                              @Part("localpaththree") RequestBody localpaththree,
                                                              @Part("province") RequestBody province,
                                                              @Part("city") RequestBody city);


    /**
     * 邀请人信息
     *
     * @param code
     * @param otherid
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/getShareUser/")
    Observable<BaseResultEntity<List<Inviter>>> shareUserView(@Field("code") String code,
                                                              @Field("userid") String otherid);


    /**
     * 查询是否首次支付
     *
     * @param userid 用户ID
     * @return
     */
    @GET("Home/Invite/getIsFirstPayment/")
    Observable<BaseResultEntity<FirstShare>> isFirstPayment(@Query("userid") String userid);

    /**
     * 收益查询
     *
     * @param code
     * @param userid 用户ID
     * @return
     */
    @GET("Home/Money/getShareGain/")
    Observable<BaseResultEntity<ShareGain>> shareData(@Query("code") String code,
                                                      @Query("userid") String userid);

    /**
     * 查询设置
     *
     * @param code
     * @param userid 用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/getSetting")
    Observable<BaseResultEntity<Setting>> setting(@Field("code") String code,
                                                  @Field("userid") String userid);

    /**
     * 查询剩余可提现金额
     *
     * @param code
     * @param userid 用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/queryRemainDraw")
    Observable<BaseResultEntity<RemainDrawData>> remainDraw(@Field("code") String code,
                                                            @Field("userid") String userid);


    /**
     * 充值
     *
     * @param code              code
     * @param userid            userid
     * @param out_trade_no      订单号
     * @param paymethod         支付方式
     * @param totalAmountCharge 充值的金额
     * @return
     */
    @FormUrlEncoded
    @POST("home/Money/recharge")
    Observable<BaseResultEntity> recharge(@Field("code") String code,
                                          @Field("userid") String userid,
                                          @Field("out_trade_no") String out_trade_no,
                                          @Field("inout") String totalAmountCharge,
                                          @Field("paymethod") String paymethod);


    /**
     * 用户支付密码验证
     *
     * @param code
     * @param userid 用户ID
     * @param paypwd 用户支付密码
     * @return Observable<BaseResultEntity>
     */
    @FormUrlEncoded
    @POST("Home/User/checkPaypwd")
    Observable<BaseResultEntity> erifyPassword(@Field("code") String code,
                                               @Field("userid") String userid,
                                               @Field("paypwd") String paypwd);


    /**
     * 用户支付密码设置
     *
     * @param code
     * @param userid       用户ID
     * @param paypwd       用户支付密码
     * @param verification 验证码
     * @return
     */
    @FormUrlEncoded
    @POST("Home/User/setormodPaypwd")
    Observable<BaseResultEntity> setPayPwd(@Field("code") String code,
                                           @Field("userid") String userid,
                                           @Field("paypwd") String paypwd,
                                           @Field("valcode") String verification);


    /**
     * 余额支付
     *
     * @param code              code
     * @param userId            用户ID
     * @param totalAmountCharge 订单的总金额
     * @param outTradeNo        订单ID
     * @param paymethod         支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/payMoneyFromBalance")
    Observable<BaseResultEntity> walletPayment(@Field("code") String code,
                                               @Field("userid") String userId,
                                               @Field("money") String totalAmountCharge,
                                               @Field("out_trade_no") String outTradeNo,
                                               @Field("paymethod") String paymethod);

    /**
     * 更新交易订单
     *
     * @param code       code
     * @param userId     用户ID
     * @param outTradeNo 订单ID
     * @param paymethod  支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("Home/Money/updateMoneyBill")
    Observable<BaseResultEntity> updateMoneyBill(@Field("code") String code,
                                                 @Field("userid") String userId,
                                                 @Field("out_trade_no") String outTradeNo,
                                                 @Field("paymethod") String paymethod);

    /**
     * 开通月包服务
     *
     * @param code
     * @param userid
     * @param out_trade_no 订单ID
     * @param days         订阅天数
     * @param money        金额
     * @param paymethod    支付方式
     * @return
     */
    @FormUrlEncoded
    @POST("home/Monthly/openMonthly")
    Observable<BaseResultEntity> openMonthly(@Field("code") String code,
                                             @Field("userid") String userid,
                                             @Field("out_trade_no") String out_trade_no,
                                             @Field("days") String days,
                                             @Field("money") String money,
                                             @Field("paymethod") String paymethod
    );
}
