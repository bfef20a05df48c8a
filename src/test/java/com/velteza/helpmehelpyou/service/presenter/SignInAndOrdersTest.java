/*
 * Signs in by SMS code through LoginPresenter and publishes an order, then lists orders from two
 * positions. The sign-in test checks two refusals: a malformed number and a wrong code. The code
 * used to sign in is the one the server logged for the phone. The order test reads location and
 * range from MySharedPreferences, as the list screen does, so standAt has to run before each
 * listing.
 */
package com.velteza.helpmehelpyou.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velteza.helpmehelpyou.bean.OrderDetails;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.OrderListContract;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Signing in by SMS code, publishing an order and finding it in the list near by. */
@RunWith(RobolectricTestRunner.class)
public class SignInAndOrdersTest extends WithBackend {

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessageAndTheLoggedCodeSignsIn() {
        String phone = "13900001111";
        LoginPresenter login = new LoginPresenter(screen);
        login.attachView(loginView);
        login.initData();
        // A seven-digit number is answered through onCodeError with the message checked here.
        assertEquals("手机号格式不正确", ask(() -> login.sendCode("1390000"), "onCodeError"));
        // The looper is idled once more so that any late onCodeSuccess would be recorded before
        // the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(told.containsKey("onCodeSuccess"));
        ask(() -> login.sendCode(phone), "onCodeSuccess");
        String code = server.lastSmsCode(phone);
        // Adds 1 to the logged code, wraps at 1000000 and zero-pads to six digits, so the result
        // always differs from the real code. For example, 123456 becomes 123457 and 999999 becomes
        // 000000.
        String wrong = String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);

        // The wrong code is refused through a toast, and no user info reaches the view.
        assertEquals("验证码错误", toastOf(() -> login.login(phone, wrong)));
        assertFalse(told.containsKey("onUserInfoSuccess"));

        UserInfo user = ask(() -> login.login(phone, code), "onUserInfoSuccess");
        assertEquals(phone, user.getPhone());
        // A successful login must hand back a non-empty code; useSession stores it as user_code.
        assertFalse(user.getCode().isEmpty());
    }

    @Test
    public void aPublishedOrderIsListedNearItsPositionAndNotFarAway() {
        signIn("13900002222");
        standAt("120.1551", "30.2741");
        String id = publish(0, "20");

        // The near point lies about 0.0049 degrees of longitude east, about 0.47 km at this
        // latitude. The far point lies about 0.445 degrees east, about 43 km, and must fall
        // outside the listing.
        assertTrue(listedFrom("120.1600", "30.2741").contains(id));
        assertFalse(listedFrom("120.6000", "30.2741").contains(id));
    }

    /** The order ids HelpYouFragment lists from a position (type 0, the range MainActivity sets, page 1). */
    private List<String> listedFrom(String lon, String lat) {
        standAt(lon, lat);
        // The range is stored before listing, because orderList reads it back through getDistance.
        MySharedPreferences.put("SP_LOCATION_Distance", "1000");
        OrderListPresenter presenter = new OrderListPresenter(screen);
        presenter.attachView(new OrderListContract.View() {
            public void onOrderSuccess(List<OrderDetails> orderDetails) { tell("onOrderSuccess", orderDetails); }
            public void onOrderError(int flag, String str) { tell("onOrderError", str); }
        });
        presenter.initData();
        List<OrderDetails> orders = ask(() -> presenter.orderList("", 0, "", MySharedPreferences.getLon(),
                MySharedPreferences.getLat(), MySharedPreferences.getDistance(), 10, 1), "onOrderSuccess");
        List<String> ids = new ArrayList<>();
        for (OrderDetails order : orders) {
            ids.add(order.getId());
        }
        return ids;
    }
}
