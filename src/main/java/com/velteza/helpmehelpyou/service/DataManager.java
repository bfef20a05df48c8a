/*
 * Gives screens one object for all backend calls, with one method per call. Each method hands its
 * arguments, in the same order, to the matching RetrofitService method and returns that method's
 * rx Observable. Nothing is subscribed, transformed or cached here, so when and on which thread
 * the call runs is up to the caller. Many methods that act for the signed-in user put the stored
 * user code first, and getCode reads it again on every call. Login, code sending, several listing
 * calls, publishing and uploads send no code. Multipart calls take RequestBody and
 * MultipartBody.Part values that the caller has already built.
 */
package com.velteza.helpmehelpyou.service;

import android.content.Context;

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
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.MyUtil;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Holds no state besides the service reference, so an instance can be built anywhere a Context is
 * at hand. All per-user data comes from the arguments or from getCode at call time.
 */
public class DataManager {
    /**
     * Set once in the constructor and never reassigned. Every public method delegates to it.
     */
    private RetrofitService mRetrofitService;

    public DataManager(Context context) {
        // The Context is used only to get the service from RetrofitHelper and is not kept in a
        // field. Whether instances share one service object depends on RetrofitHelper.
        mRetrofitService = RetrofitHelper.getInstance(context).getServer();
    }

    /**
     * Looks up a user by phone number without the stored user code, so it can run before anyone
     * has logged in. The getUserInfo method on the service ends in Phone and is a different call
     * from userInfo further down.
     */
    public Observable<BaseResultEntity<UserInfo>> getUserInfo(String phone) {
        return mRetrofitService.getUserInfoPhone(phone);
    }

    /**
     * Sends no user code because it is the first step of phone login. The UI is expected to call
     * login with the code that arrives afterwards.
     */
    public Observable<BaseResultEntity> sendCode(String phone) {
        return mRetrofitService.sendCode(phone);
    }

    /**
     * Exchanges the phone number and the received verification code for a UserInfo payload. It
     * attaches no stored code, because the caller is usually not logged in yet.
     */
    public Observable<BaseResultEntity<UserInfo>> login(String phone, String code) {
        return mRetrofitService.login(phone, code);
    }

    /**
     * Sends both the stored user code and an explicit token, so the server receives two values. A
     * caller that has no token still gets the stored code added.
     */
    public Observable<BaseResultEntity> checkToken(String token) {
        return mRetrofitService.checkToken(getCode(), token);
    }

    /**
     * The method name is passed on exactly as the service declares it. The cancel reason goes
     * through unchanged, and null or empty values are left to the service layer.
     */
    public Observable<BaseResultEntity> canaelReceiving(String receivingId, String cancelReason) {
        return mRetrofitService.canaelReceiving(getCode(), receivingId, cancelReason);
    }

    /**
     * Same shape as canaelReceiving, but it removes the receiving record instead of cancelling it.
     * The reason string is the third service argument after the stored code.
     */
    public Observable<BaseResultEntity> delReceiving(String receivingId, String removeReason) {
        return mRetrofitService.delReceiving(getCode(), receivingId, removeReason);
    }

    /**
     * Maps to the service method categoryList, not groupList. It is easy to mix up with
     * GroupItemList below, which calls groupList.
     */
    public Observable<BaseResultEntity<List<GroupList>>> GroupList() {
        return mRetrofitService.categoryList();
    }

    public Observable<BaseResultEntity<List<Notice>>> notice() {
        return mRetrofitService.notice();
    }

    public Observable<BaseResultEntity<List<Notice>>> newsFlash(int limit, int pageNum) {
        return mRetrofitService.newsFlash(limit, pageNum);
    }

    /**
     * Returns GroupListItem entries from service method groupList, unlike GroupList above, which
     * returns GroupList entries.
     */
    public Observable<BaseResultEntity<List<GroupListItem>>> GroupItemList() {
        return mRetrofitService.groupList();
    }

    /**
     * All eight filters are passed positionally and with no stored code. The page and limit ints
     * sit in different positions (limit second, page last), so swapping them compiles but asks for
     * the wrong page.
     */
    public Observable<BaseResultEntity<List<OrderDetails>>> orderlist(String type, int limit, String lat, String lng, String category, String sort, int tag, int page) {
        return mRetrofitService.orderList(type, limit, lat, lng, category, sort, tag, page);
    }

    /**
     * The parameter order is limit, title, sort, category, which differs from orderlist. This
     * search has no page argument and no stored code.
     */
    public Observable<BaseResultEntity<List<OrderDetails>>> searchName(int limit, String title, String sort, String category) {
        return mRetrofitService.searchName(limit, title, sort, category);
    }

    /**
     * Together with token and evaluat below, sends the stored code plus an explicit token and id.
     * Only the service method they call differs: getUserInfo, getTokenUserInfo or getEvaluat.
     */
    public Observable<BaseResultEntity<UserInfo>> userInfo(String token, String id) {
        return mRetrofitService.getUserInfo(getCode(), token, id);
    }

    /**
     * Unlike userInfo, it sends no token, only the stored code and the id.
     */
    public Observable<BaseResultEntity<UserInfo>> phoneUserInfo(String id) {
        return mRetrofitService.getPhoneUserInfo(getCode(), id);
    }

    public Observable<BaseResultEntity<UserInfo>> token(String token, String id) {
        return mRetrofitService.getTokenUserInfo(getCode(), token, id);
    }

    /**
     * The result type is EvaluateData rather than UserInfo, even though the arguments match
     * userInfo.
     */
    public Observable<BaseResultEntity<EvaluateData>> evaluat(String token, String id) {
        return mRetrofitService.getEvaluat(getCode(), token, id);
    }

    /**
     * Forwards to the service method addFrined under its own spelling. The group id places the new
     * friend in a group on the server side.
     */
    public Observable<BaseResultEntity> addFriend(String friendUserId, String nickname, String distributionGroupId) {
        return mRetrofitService.addFrined(getCode(), friendUserId, nickname, distributionGroupId);
    }

    /**
     * The type string selects which kind of friend application list is returned. Its allowed
     * values are defined by the server.
     */
    public Observable<BaseResultEntity<List<FriendApplyItem>>> friendApply(String type) {
        return mRetrofitService.friendApply(getCode(), type);
    }

    /**
     * Four-argument overload that also moves the friend to a group. The three-argument overload
     * further down sends only the nickname change.
     */
    public Observable<BaseResultEntity> updateFriend(String userId, String friendId, String nickname, String distributionGroupId) {
        return mRetrofitService.updateFriend(getCode(), userId, friendId, nickname, distributionGroupId);
    }

    public Observable<BaseResultEntity> setPayPwd(String password, String oldPassword, String userName) {
        return mRetrofitService.setPayPwd(getCode(), password, oldPassword, userName);
    }

    /**
     * orderType is the only int among these arguments, so the Strings can be swapped silently.
     * Keep the order id, hard, agreedAfterBackTime, agreedDisservice.
     */
    public Observable<BaseResultEntity> verifyOrder(String id, String hard, int orderType, String agreedAfterBackTime, String agreedDisservice) {
        return mRetrofitService.verifyOrder(getCode(), id, hard, orderType, agreedAfterBackTime, agreedDisservice);
    }

    /**
     * page and limit are Strings here, with the int status between them, unlike the int paging in
     * orderlist and tran.
     */
    public Observable<BaseResultEntity<List<Collection>>> queryCollect(String page, int status, String limit, String linkId) {
        return mRetrofitService.queryCollect(getCode(), page, status, limit, linkId);
    }

    public Observable<BaseResultEntity> cancelCollect(String id, String pageUrl) {
        return mRetrofitService.cancelCollect(getCode(), id, pageUrl);
    }

    public Observable<BaseResultEntity> updateClient(String platform, String remark) {
        return mRetrofitService.updateClient(getCode(), platform, remark);
    }

    /**
     * Carries an isAutomatic flag as a String. addMonthly below sends the same first four fields
     * without it.
     */
    public Observable<BaseResultEntity> openMonthly(String classify, String monthMoney, String joinTime, String createUser, String isAutomatic) {
        return mRetrofitService.openMonthly(getCode(), classify, monthMoney, joinTime, createUser, isAutomatic);
    }

    /**
     * The amount travels as a String, so any formatting or parsing of the money value happens
     * before this call or on the server.
     */
    public Observable<BaseResultEntity> recharge(String infoId, String remark, String name, String amount) {
        return mRetrofitService.recharge(getCode(), infoId, remark, name, amount);
    }

    public Observable<BaseResultEntity> addEvaluate(String content, String createUser, String orderType, String pageType, String type) {
        return mRetrofitService.addEvaluate(getCode(), content, createUser, orderType, pageType, type);
    }

    /**
     * Passes the payment password pw in the request together with the amount and the reason.
     * Nothing here validates or masks it.
     */
    public Observable<BaseResultEntity> remittancePay(String infoId, String money, String paySource, String pw, String replenishmentReason) {
        return mRetrofitService.remittancePay(getCode(), infoId, money, paySource, pw, replenishmentReason);
    }

    public Observable<BaseResultEntity> sendMsgToSys(String reason, String receiver) {
        return mRetrofitService.sendMsgToSys(getCode(), reason, receiver);
    }

    public Observable<BaseResultEntity<List<ShareListData>>> shareList() {
        return mRetrofitService.shareList();
    }

    public Observable<BaseResultEntity> checkIdCard(String idcardNo, String nameCh, String phone) {
        return mRetrofitService.checkIdCard(getCode(), idcardNo, nameCh, phone);
    }

    /**
     * Sends no stored user code, only the id. The FirstShare payload tells whether this is a first
     * payment.
     */
    public Observable<BaseResultEntity<FirstShare>> isFirstPayment(String id) {
        return mRetrofitService.isFirstPayment(id);
    }

    public Observable<BaseResultEntity<List<Inviter>>> shareUserView(String key) {
        return mRetrofitService.shareUserView(getCode(), key);
    }

    public Observable<BaseResultEntity<Setting>> setting(String key) {
        return mRetrofitService.setting(getCode(), key);
    }

    /**
     * The remain argument is sent as a single String, and the result comes back as RemainDrawData.
     */
    public Observable<BaseResultEntity<RemainDrawData>> remainDraw(String remain) {
        return mRetrofitService.remainDraw(getCode(), remain);
    }

    public Observable<BaseResultEntity<Banance>> currentBalance(String id) {
        return mRetrofitService.currentBalance(getCode(), id);
    }

    public Observable<BaseResultEntity> updateMoneyBill(String billAmount, String billDescribe, String totalAmount) {
        return mRetrofitService.updateMoneyBill(getCode(), billAmount, billDescribe, totalAmount);
    }

    /**
     * Amount, terminal type and transaction number are all Strings, so their order must match the
     * service declaration exactly.
     */
    public Observable<BaseResultEntity> walletPayment(String orderCode, String orderAmt, String terType, String tranNo) {
        return mRetrofitService.walletPayment(getCode(), orderCode, orderAmt, terType, tranNo);
    }

    /**
     * Both provinceCode and provinceId are sent. The service receives seven fields after the
     * stored code, in the order shown.
     */
    public Observable<BaseResultEntity> addCollectAddress(String userId, String provinceCode, String provinceId, String addressName, String cityId, String name, String phone) {
        return mRetrofitService.addCollectAddress(getCode(), userId, provinceCode, provinceId, addressName, cityId, name, phone);
    }

    //广告轮播
    public Observable<BaseResultEntity<List<Advertisement>>> advData() {
        // Sends no user code, so banner data can load before login.
        return mRetrofitService.advData();
    }

    //分享赚钱
    public Observable<BaseResultEntity<ShareGain>> shareData(String type) {
        // The type string picks which share data is returned. The stored code goes first.
        return mRetrofitService.shareData(getCode(), type);
    }

    //检查加急
    public Observable<BaseResultEntity<Emergency>> urgent(String urgentPrice, String superText, String type) {
        // urgentPrice is passed as a String and not checked here. The Emergency result carries the
        // server's answer.
        return mRetrofitService.urgent(getCode(), urgentPrice, superText, type);
    }

    //申请多次接单
    public Observable<BaseResultEntity<ApplyReceivenum>> receipt(String content, int remark, String type, String imgUrl, int limitDate, String classify, String multidetail) {
        // Two ints, remark and limitDate, sit among the String fields. Their positions must match
        // the service signature or the values reach the wrong fields.
        return mRetrofitService.receipt(getCode(), content, remark, type, imgUrl, limitDate, classify, multidetail);
    }

    //申请说明
    public Observable<BaseResultEntity<ApplyExplain>> applyExplain() {
        // Sends no user code.
        return mRetrofitService.applyExplain();
    }

    public Observable<BaseResultEntity> updateFriend(String userId, String friendId, String nickname) {
        // Three-argument overload with no group id. Overload choice depends only on the argument
        // count, so passing four Strings reaches the grouping variant above instead.
        return mRetrofitService.updateFriend(getCode(), userId, friendId, nickname);
    }

    public Observable<BaseResultEntity> deleteFriend(String userId, String friendUserId) {
        return mRetrofitService.deleteFriend(getCode(), userId, friendUserId);
    }

    /**
     * Returns friends already grouped as FriendGrouping entries for the given user.
     */
    public Observable<BaseResultEntity<List<FriendGrouping>>> friendList(String userId) {
        return mRetrofitService.friendList(getCode(), userId);
    }

    //我是否开通了包月/查询对应用户是否开通包月
    public Observable<BaseResultEntity<Monthly>> monthSub(String userId) {
        return mRetrofitService.monthSub(getCode(), userId);
    }

    //大家发布的订单列表/我的发布单
    public Observable<BaseResultEntity<List<MyPubOrderItem>>> myOrder(String alreadyReceivingFee, int limit, int page, int releaseType, int state) {
        // alreadyReceivingFee is a String, and the other four arguments are ints in the order
        // limit, page, releaseType, state, which compile with any int values.
        return mRetrofitService.myOrder(getCode(), alreadyReceivingFee, limit, page, releaseType, state);
    }

    //交易记录
    public Observable<BaseResultEntity<List<TranRecordItem>>> tran(String userId, String title, int page, int limit, int status) {
        // The int order here is page, limit, status. For example, tran(userId, title, 2, 20, 0)
        // sends page 2 with limit 20, but swapping the first two ints sends page 20 with limit 2.
        return mRetrofitService.tran(getCode(), userId, title, page, limit, status);
    }

    //不同订单状态的订单数量汇总
    public Observable<BaseResultEntity<OrderNum>> orderNum(String userId, int orderState) {
        // orderState selects which state's count is summarised.
        return mRetrofitService.orderNum(getCode(), userId, orderState);
    }

    //查询指定订单接单信息
    public Observable<BaseResultEntity<OrderReceData>> tranDetal(String orderId, String useId) {
        return mRetrofitService.tranDetal(getCode(), orderId, useId);
    }

    /**
     * Returns a single Receiving record for the receiving id and order id pair. The stored code is
     * prepended.
     */
    public Observable<BaseResultEntity<Receiving>> receiving(String id, String orderId) {
        return mRetrofitService.receiving(getCode(), id, orderId);
    }

    //创建充值订单/软件充值/普通接单支付
    public Observable<BaseResultEntity<TradeNo>> createMoney(String orderReceiveId, String orderId, int payType, int isMultiReceiving, String remark, String description, int limit, String timeStamp) {
        // Eight-argument overload where payType, isMultiReceiving and limit are ints. It is told
        // apart from the other two createMoney overloads by its argument count.
        return mRetrofitService.createMoney(getCode(), orderReceiveId, orderId, payType, isMultiReceiving, remark,
                description, limit, timeStamp);
    }

    //创建充值订单/软件充值
    public Observable<BaseResultEntity<TradeNo>> createMoney(String remark, String description, String limit, String timeStamp, int payType) {
        // In this overload, limit is a String and payType comes last. The service overload is
        // resolved the same way, by the number and types of the arguments.
        return mRetrofitService.createMoney(getCode(), remark,
                description, limit, timeStamp, payType);
    }

    //创建充值订单/软件充值
    public Observable<BaseResultEntity<TradeNo>> createMoney(String mineDoId, String mineStartId, String bank, int payType) {
        // Shortest createMoney overload. It sends the two mine ids and the bank with payType as an
        // int.
        return mRetrofitService.createMoney(getCode(), mineDoId,
                mineStartId, bank, payType);
    }

    /**
     * orderNum is passed as a String here, although other methods use int counts.
     */
    public Observable<BaseResultEntity<List<ApplyPeopleItem>>> applylist(String userId, String orderNum) {
        return mRetrofitService.applylist(getCode(), userId, orderNum);
    }

    /**
     * Unlike most calls, it returns an Integer payload. categroy keeps its spelling from the
     * service signature.
     */
    public Observable<BaseResultEntity<Integer>> markedRead(String categroy, int iszz, String message, int msgdiss) {
        return mRetrofitService.markedRead(getCode(), categroy, iszz, message, msgdiss);
    }

    /**
     * Sends no user code. The caller must already have wrapped the resource field and the image
     * part for multipart.
     */
    public Observable<BaseResultEntity<PhotoUrl>> uploadImage(RequestBody resource, MultipartBody.Part image) {
        return mRetrofitService.uploadImage(resource, image);
    }

    //发布订单
    public Observable<BaseResultEntity<PublishOrderId>> publish(RequestBody releaseType, RequestBody category, RequestBody address, RequestBody area, RequestBody budget, RequestBody createType, RequestBody estimatedTime, RequestBody instead, RequestBody limitTime, RequestBody longAddress, RequestBody longCity,
                                                                MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3, RequestBody longProvince, RequestBody mineId, RequestBody partnerCount, RequestBody remarks, RequestBody remind) {
        // longProvince is passed after the three image parts, following the order of this
        // signature. All other parts are RequestBody, so reordering them compiles and sends fields
        // under the wrong names.
        return mRetrofitService.publish(releaseType, category, address, area, budget, createType, estimatedTime, instead, limitTime, longAddress, longCity, image1, image2, image3, longProvince, mineId, partnerCount, remarks, remind);
    }

    //再次发布
    public Observable<BaseResultEntity<PublishOrderId>> againPublish(RequestBody releaseType, RequestBody category, RequestBody address, RequestBody area, RequestBody budget, RequestBody createType, RequestBody estimatedTime, RequestBody instead, RequestBody limitTime, RequestBody longAddress, RequestBody longCity, RequestBody longProvince,
                                                                     MultipartBody.Part image1, MultipartBody.Part image2, MultipartBody.Part image3, RequestBody mineId, RequestBody pubId, RequestBody partnerCount, RequestBody remarks, RequestBody remind) {
        // Unlike publish, longProvince comes before the image parts, and pubId follows mineId to
        // identify the order being republished. Keep this argument order in step with the service
        // declaration.
        return mRetrofitService.againPublish(releaseType, category, address, area, budget, createType, estimatedTime, instead, limitTime, longAddress, longCity, longProvince, image1, image2, image3, mineId, pubId, partnerCount, remarks, remind);
    }

    //下单
    public Observable<BaseResultEntity> quickRelease(RequestBody mineDoId, RequestBody mineStartId, RequestBody imgs, RequestBody address,
                                                     RequestBody bank, RequestBody contact, RequestBody createUser, RequestBody describeText,
                                                     RequestBody isMultiDraw, RequestBody latitude, RequestBody longitude, RequestBody payment,
                                                     MultipartBody.Part requiredTime, MultipartBody.Part securingType, MultipartBody.Part status) {
        // The last three fields arrive as MultipartBody.Part rather than RequestBody and are
        // forwarded unchanged. The request carries no stored user code.
        return mRetrofitService.quickRelease(mineDoId, mineStartId, imgs, address, bank, contact, createUser,
                describeText, isMultiDraw, latitude, longitude, payment, requiredTime, securingType, status);
    }

    //编辑地址
    public Observable<BaseResultEntity> editAddress(RequestBody addresssName, RequestBody city, RequestBody cityCode,
                                                    RequestBody createUser, RequestBody ifAddress, RequestBody latitude,
                                                    RequestBody linkIds, RequestBody longitude, RequestBody mainTitle,
                                                    RequestBody name, RequestBody others, RequestBody phone, MultipartBody.Part provinceCode) {
        // Forwards thirteen multipart fields without the stored code. newAddress with RequestBody
        // arguments is the same call plus firstTitle.
        return mRetrofitService.editAddress(addresssName, city, cityCode, createUser, ifAddress, latitude, linkIds,
                longitude, mainTitle, name, others, phone, provinceCode);
    }

    //订单详情信息
    public Observable<BaseResultEntity<OrderInfo>> order(String orderId) {
        // Loads order details by id alone, with no user code.
        return mRetrofitService.order(orderId);
    }

    public Observable<BaseResultEntity> isReceipt(String orderId, String orderType) {
        // orderType is a String here, while verifyOrder takes it as an int.
        return mRetrofitService.isReceipt(getCode(), orderId, orderType);
    }

    //举报或反馈
    public Observable<BaseResultEntity> report(String description, String serviceId, String type, String userId) {
        return mRetrofitService.report(getCode(), description, serviceId, type, userId);
    }

    //订单的收藏与取消收藏
    public Observable<BaseResultEntity> collect(String orderId, String userId) {
        return mRetrofitService.collect(getCode(), orderId, userId);
    }

    //详细收货地址信息
    public Observable<BaseResultEntity<AddressInfo>> addressInfo(String addressId) {
        return mRetrofitService.addressInfo(getCode(), addressId);
    }

    //验证支付密码
    public Observable<BaseResultEntity> erifyPassword(String pw, String userName) {
        // Forwards to erifyPassword under the service's own spelling, sending the password
        // together with the user name.
        return mRetrofitService.erifyPassword(getCode(), pw, userName);
    }

    public Observable<BaseResultEntity<List<AddressInfo>>> addressInfoList(String userId, int page) {
        // Pages with an int page and no limit argument.
        return mRetrofitService.addressInfoList(getCode(), userId, page);
    }

    public Observable<BaseResultEntity> delAddressInfo(String id, String userId) {
        return mRetrofitService.delAddressInfo(getCode(), id, userId);
    }

    public Observable<BaseResultEntity> isComplaint(String orderId, String orderType) {
        return mRetrofitService.isComplaint(getCode(), orderId, orderType);
    }

    //我要提现
    public Observable<BaseResultEntity> withdrawal(String money, String moneyTake, int pay, String userId, String zfbNo) {
        // pay is the only int argument. The remaining Strings go in the order money, moneyTake,
        // userId, zfbNo.
        return mRetrofitService.withdrawal(getCode(), money, moneyTake, pay, userId, zfbNo);
    }

    //申诉
    public Observable<BaseResultEntity> Complaint(String description, String remark, String applyUserId, String serviceId) {
        return mRetrofitService.Complaint(getCode(), description, remark, applyUserId, serviceId);
    }

    //确认完成
    public Observable<BaseResultEntity> complete(String orderId, String orderType, int score) {
        return mRetrofitService.complete(getCode(), orderId, orderType, score);
    }

    //更新
    public Observable<BaseResultEntity<UpdateApp>> versionUpdate() {
        return mRetrofitService.versionUpdate();
    }

    //协议
    public Observable<BaseResultEntity<List<AgreementCateList>>> agreementCate() {
        return mRetrofitService.agreementCate();
    }

    //提现记录
    public Observable<BaseResultEntity<List<Withdrawals>>> withdrawals(String classify) {
        return mRetrofitService.withdrawals(getCode(), classify);
    }

    //账单
    public Observable<BaseResultEntity<List<BillData>>> bill(String gmtCreate, String type, int dataType, int orderType) {
        // gmtCreate is a String date filter. dataType and orderType are ints after the String
        // type.
        return mRetrofitService.bill(getCode(), gmtCreate, type, dataType, orderType);
    }

    //账单详情
    public Observable<BaseResultEntity<TranBillData>> billDetails(String id, String userId) {
        return mRetrofitService.billDetails(getCode(), id, userId);
    }

    //查询特定用户的交易记录月份及年份
    public Observable<BaseResultEntity<List<YearsItem>>> month(String format) {
        // The format string is forwarded as given, and the result lists years with their months.
        return mRetrofitService.month(getCode(), format);
    }

    //查询月份下的订单汇总统计
    public Observable<BaseResultEntity<MonthTotal>> money(String month, String userId) {
        return mRetrofitService.money(getCode(), month, userId);
    }

    //开通包月
    public Observable<BaseResultEntity> addMonthly(String classify, String monthMoney, String joinTime, String createUser) {
        // Same leading fields as openMonthly but without isAutomatic, and it calls a different
        // service method.
        return mRetrofitService.addMonthly(getCode(), classify, monthMoney, joinTime, createUser);
    }

    //支付接口
    public Observable<BaseResultEntity> pay(String orderId, String price, String userId) {
        return mRetrofitService.pay(getCode(), orderId, price, userId);
    }

    public Observable<BaseResultEntity> processingBusiness(String id, String type) {
        // Sends neither the stored code nor a token, only the id and type.
        return mRetrofitService.processingBusiness(id, type);
    }

    public Observable<BaseResultEntity<MyPubOrderItem>> oneOrder(String userId, String describeText) {
        return mRetrofitService.oneOrder(getCode(), userId, describeText);
    }

    //通知付款
    public Observable<BaseResultEntity> noticePayment(String orderId, String premium) {
        return mRetrofitService.noticePayment(getCode(), orderId, premium);
    }

    public Observable<BaseResultEntity<Favorablerate>> favorablerate(String id) {
        return mRetrofitService.favorablerate(getCode(), id);
    }

    //新增收货地址/编辑收货地址
    public Observable<BaseResultEntity> newAddress(RequestBody addresssName, RequestBody city, RequestBody cityCode,
                                                   RequestBody createUser, RequestBody ifAddress, RequestBody latitude,
                                                   RequestBody linkIds, RequestBody longitude, RequestBody mainTitle,
                                                   RequestBody name, RequestBody others, RequestBody phone, RequestBody firstTitle, MultipartBody.Part provinceCode) {
        // Calls addressAndImage with no stored code. The String overload of newAddress below calls
        // an addressAndImage overload that does take the code.
        return mRetrofitService.addressAndImage(addresssName, city, cityCode, createUser, ifAddress, latitude, linkIds,
                longitude, mainTitle, name, others, phone, firstTitle, provinceCode);
    }

    //修改用户信息
    public Observable<BaseResultEntity> editUserInfo(String birthday, String qq, String sex, String userId, String userNick, String userSignature) {
        // This String overload sends no stored code; userId alone identifies the user.
        return mRetrofitService.editUserInfo(birthday, qq, sex, userId, userNick, userSignature);
    }

    /**
     * Multipart overload for uploading a picture with a function type. It returns a PhoneUrl
     * payload, unlike the String overload, which returns no typed payload.
     */
    public Observable<BaseResultEntity<PhoneUrl>> editUserInfo(RequestBody resource, RequestBody funType, MultipartBody.Part image) {
        return mRetrofitService.editUserInfo(resource, funType, image);
    }

    //新增收货地址
    public Observable<BaseResultEntity> newAddress(String addresssName, String city, String cityCode,
                                                   String createUser, String ifAddress, String latitude,
                                                   String linkIds, String longitude, String mainTitle, String name) {
        // String overload with ten fields, sending no others, phone, firstTitle or image. It is
        // the only addressAndImage variant here that puts the stored code first.
        return mRetrofitService.addressAndImage(getCode(), addresssName, city, cityCode, createUser, ifAddress, latitude, linkIds,
                longitude, mainTitle, name);
    }

    //查询用户的未开通的包月(包月订单)
    public Observable<BaseResultEntity> notPayMonthly(String userId) {
        return mRetrofitService.notPayMonthly(getCode(), userId);
    }

    //用户添加临导地址
    public Observable<BaseResultEntity<AddressInfo>> addTemporary(String addressName, String city, String cityCode, String createUser, String key, String latitude,
                                                                  String linkIds, String longitude, String mainTitle, String name) {
        // The result is the created AddressInfo. key is sent where other address calls send
        // ifAddress.
        return mRetrofitService.addTemporary(getCode(), addressName, city, cityCode, createUser, key, latitude, linkIds,
                longitude, mainTitle, name);
    }

    /**
     * Called fresh inside each method, so logging in or out changes the code sent by the next
     * request without rebuilding this object.
     */
    private String getCode() {
        String data = MySharedPreferences.getUserCode();
        // Only a value that MyUtil.isNotEmpty accepts is forwarded.
        if (MyUtil.isNotEmpty(data)) {
            return data;
        }
        // Any other stored value, such as a missing code, becomes an empty string, so these calls
        // still go out with a code argument.
        return "";
    }

}
