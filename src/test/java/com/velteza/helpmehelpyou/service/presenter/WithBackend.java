package com.velteza.helpmehelpyou.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.velteza.helpmehelpyou.bean.ApplyReceivenum;
import com.velteza.helpmehelpyou.bean.TradeNo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.RetrofitHelper;
import com.velteza.helpmehelpyou.service.bean.PublishOrderId;
import com.velteza.helpmehelpyou.service.contract.CreateMoneyContract;
import com.velteza.helpmehelpyou.service.contract.LoginContract;
import com.velteza.helpmehelpyou.service.contract.PublishContract;
import com.velteza.helpmehelpyou.service.contract.ReceiptContract;
import com.velteza.helpmehelpyou.service.contract.SetPayPwdContract;
import com.velteza.helpmehelpyou.service.contract.VerifyOrderContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.StandInServer;
import okhttp3.RequestBody;

/**
 * The stand-in backend in-process for tests of the presenters: each test's views tell what they
 * were called with, and the test idles the main looper until the answer is there.
 */
public abstract class WithBackend {
    protected StandInServer server;
    /** The context the presenters get, as they get their screen. */
    protected Activity screen;
    /** The views' callbacks since the last request, by name, with what they got. */
    protected final Map<String, Object> told = new HashMap<>();
    /** The distance text SubmitOrderActivity sends when no address is agreed. */
    protected static final String NO_ADDRESS = "未约定地址";

    protected final LoginContract.View loginView = new LoginContract.View() {
        public void onCodeSuccess(String id) { tell("onCodeSuccess", id); }
        public void onCodeError(String exception) { tell("onCodeError", exception); }
        public void onUserInfoSuccess(UserInfo userInfo) { tell("onUserInfoSuccess", userInfo); }
        public void onError(String exception) { tell("onError", exception); }
    };

    @Before
    public void startBackend() throws IOException {
        server = StandInServer.start(0);
        System.setProperty(RetrofitHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/");
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopBackend() {
        System.clearProperty(RetrofitHelper.SERVER_PROPERTY);
        server.stop();
    }

    /** A view's callback hands over what it got. */
    protected void tell(String callback, Object value) {
        told.put(callback, value);
    }

    /** Sends the request and waits for the view's callback of that name; returns its value. */
    @SuppressWarnings("unchecked")
    protected <T> T ask(Runnable request, String callback) {
        told.clear();
        request.run();
        waitFor(() -> told.containsKey(callback), told);
        return (T) told.get(callback);
    }

    /** Sends the request and returns the text of the toast that answers it. */
    protected String toastOf(Runnable request) {
        int shown = ShadowToast.shownToastCount();
        told.clear();
        request.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown, told);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitFor(BooleanSupplier done, Map<String, Object> told) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time; the views were told " + told, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(10000000L);
        }
    }

    /** Signs in with the code the server logged, through LoginPresenter as LoginActivity does. */
    protected UserInfo signIn(String phone) {
        LoginPresenter login = new LoginPresenter(screen);
        login.attachView(loginView);
        login.initData();
        ask(() -> login.sendCode(phone), "onCodeSuccess");
        UserInfo user = ask(() -> login.login(phone, server.lastSmsCode(phone)), "onUserInfoSuccess");
        useSession(user);
        return user;
    }

    /** The session as LoginActivity keeps it after a login; the screens read it from here. */
    protected static void useSession(UserInfo info) {
        MySharedPreferences.put("user_login", true);
        MySharedPreferences.put("user_id", info.getId());
        MySharedPreferences.put("user_name", info.getUsername());
        MySharedPreferences.put("user_code", info.getCode());
        MySharedPreferences.put("user_phone", info.getPhone());
        MySharedPreferences.put("user_token", info.getToken());
    }

    /** The location as the location flow and AddressShowMainActivity store it. */
    protected static void standAt(String lon, String lat) {
        MySharedPreferences.put("SP_LOCATION_Lon", lon);
        MySharedPreferences.put("SP_LOCATION_Lat", lat);
        MySharedPreferences.put("SP_LOCATION_PoiName", "幸福小区");
        MySharedPreferences.put("SP_LOCATION_Province", "浙江省");
        MySharedPreferences.put("SP_LOCATION_City", "杭州市");
    }

    /** Publishes an order at the stored location, as PublishActivity.publishOrder sends it; returns its id. */
    protected String publish(int type, String reward) {
        PublishPresenter presenter = new PublishPresenter(screen);
        presenter.attachView(new PublishContract.View() {
            public void onPublishSuccess(PublishOrderId id) { tell("onPublishSuccess", id); }
            public void onError(int code, String msg) { tell("onError", code + " " + msg); }
        });
        presenter.initData();
        PublishOrderId id = ask(() -> presenter.publish(text(MySharedPreferences.getUserCode()),
                text(MySharedPreferences.getUserId()), text("1"), text(String.valueOf(type)), text(reward),
                text("周末帮忙把旧书柜搬到楼下"), text(MySharedPreferences.getLon()), text(MySharedPreferences.getLat()),
                text("5000"), text("0"), text(MySharedPreferences.getPoiName()), null, null, null, null, null, null,
                text(MySharedPreferences.getProvince()), text(MySharedPreferences.getCity())), "onPublishSuccess");
        return id.getOrderid();
    }

    /** The number of the bill that request makes through CreateMoneyPresenter, as the pay screens make one. */
    protected String bill(Consumer<CreateMoneyPresenter> request) {
        CreateMoneyPresenter presenter = new CreateMoneyPresenter(screen);
        presenter.attachView(new CreateMoneyContract.View() {
            public void onCreateMoneySuccess(TradeNo tradeNo) { tell("bill", tradeNo.getOut_trade_no()); }
            public void onCreateError(String errorMsg) { tell("onCreateError", errorMsg); }
        });
        presenter.initData();
        return ask(() -> request.accept(presenter), "bill");
    }

    /** The pay password, set with the SMS code the server logged, as PasswordSettingsActivity does. */
    protected void setPayPassword(UserInfo user, String password) {
        SetPayPwdPresenter presenter = new SetPayPwdPresenter(screen);
        presenter.attachView(new SetPayPwdContract.View() {
            public void onCodeSuccess(String message) { tell("onCodeSuccess", message); }
            public void onCodeError(String str) { tell("onCodeError", str); }
            public void onSetPayPwdSuccess(int flag, String message) { tell("onSetPayPwdSuccess", flag); }
            public void onSetPayPwdError(String str) { tell("onSetPayPwdError", str); }
        });
        presenter.initData();
        ask(() -> presenter.sendCode(user.getPhone()), "onCodeSuccess");
        assertEquals(100000, (int) ask(() -> presenter.setPayPwd(user.getId(), password,
                server.lastSmsCode(user.getPhone())), "onSetPayPwdSuccess"));
    }

    /** The signed-in user applies for one of the order with no address, as SubmitOrderActivity sends it; returns the receiving's id. */
    protected String applyFor(String orderId) {
        ReceiptPresenter presenter = new ReceiptPresenter(screen);
        presenter.attachView(new ReceiptContract.View() {
            public void onReceiptSuccess(ApplyReceivenum applied) { tell("onReceiptSuccess", applied); }
            public void onReceiptError(String str) { tell("onReceiptError", str); }
        });
        presenter.initData();
        ApplyReceivenum applied = ask(() -> presenter.receipt(MySharedPreferences.getUserId(), Integer.parseInt(orderId),
                "-1", NO_ADDRESS, 1, MySharedPreferences.getLon(), MySharedPreferences.getLat()), "onReceiptSuccess");
        return applied.getReceivid();
    }

    /** The publisher agrees to the application with no address, as TranReceividSuccessShowActivity sends it. */
    protected void agreeTo(UserInfo publisher, String receivId) {
        useSession(publisher);
        VerifyOrderPresenter presenter = new VerifyOrderPresenter(screen);
        presenter.attachView(new VerifyOrderContract.View() {
            public void onVerifyOrderSuccess() { tell("onVerifyOrderSuccess", true); }
            public void onVerifyOrderError(String str) { tell("onVerifyOrderError", str); }
        });
        presenter.initData();
        ask(() -> presenter.verifyOrder(publisher.getId(), receivId, 1, "", NO_ADDRESS), "onVerifyOrderSuccess");
    }

    protected static RequestBody text(String value) {
        return RequestBody.create(null, value);
    }
}
