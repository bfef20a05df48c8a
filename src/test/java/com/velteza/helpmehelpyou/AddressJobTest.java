/*
 * Drives the address book end to end through real activities under Robolectric. One test adds an
 * address with the map picker, then edits and deletes it. One chooses an order's service address
 * from the current location or from the book. One chooses the home screen's place from the book or
 * from the collected list. Each test signs in a phone number and seeds addresses either through
 * the screens or directly through NewAddressPresenter. It then moves from screen to screen with
 * next, returnResult and backTo, and waits on conditions rather than fixed delays.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps2d.MapsInitializer;
import com.velteza.helpmehelpyou.bean.AddressInfo;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.service.contract.NewAddressContract;
import com.velteza.helpmehelpyou.service.presenter.NewAddressPresenter;
import com.velteza.helpmehelpyou.ui.activity.AddressManagementActivity;
import com.velteza.helpmehelpyou.ui.activity.AddressShowMainActivity;
import com.velteza.helpmehelpyou.ui.activity.CollectionAddressShowActivity;
import com.velteza.helpmehelpyou.ui.activity.EditAddressActivity;
import com.velteza.helpmehelpyou.ui.activity.LocationMainActivity;
import com.velteza.helpmehelpyou.ui.activity.MainActivity;
import com.velteza.helpmehelpyou.ui.activity.NewAddressActivity;
import com.velteza.helpmehelpyou.ui.activity.OrderAddressShowActivity;
import com.velteza.helpmehelpyou.ui.activity.OrderDetailsIDActivity;
import com.velteza.helpmehelpyou.ui.activity.order.SubmitOrderActivity;
import com.velteza.helpmehelpyou.ui.fragment.SetFragmentActivity;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The address book through its screens (jobs 37-41). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends WithScreens {

    @Test
    public void anAddressPlacedOnTheMapIsListedThenEditedThenDeleted() {
        // The address is added through the screens: settings, then the address book, then the
        // new-address form behind the book's right-hand title button.
        signIn("13700006666");
        standAt("120.1650", "30.2720");
        // Turns off the AMap SDK's network use before any map screen is opened.
        MapsInitializer.setNetworkEnable(false);
        SetFragmentActivity settings = open(SetFragmentActivity.class, null);
        click(settings.findViewById(R.id.set_address));
        AddressManagementActivity book = next(settings, AddressManagementActivity.class);
        click(book.findViewById(R.id.share_right));
        NewAddressActivity form = next(book, NewAddressActivity.class);

        // Saving an empty form only marks what is missing.
        click(form.findViewById(R.id.share_right));
        // The name field's error comes first and the address field's error second, joined by one
        // space, and both must read exactly this.
        assertEquals("请输入姓名 请选择地址", error(form, R.id.consigneeName) + " " + error(form, R.id.addrsss_show));
        // A failed save must leave the form open.
        assertFalse(form.isFinishing());

        type(form, R.id.consigneeName, "王芳");
        type(form, R.id.edt_tel, "13700006666");
        type(form, R.id.housenum, "3幢201");
        click(form.findViewById(R.id.address_selection));
        LocationMainActivity map = next(form, LocationMainActivity.class);
        ListView places = map.findViewById(R.id.listview);
        // The place is found by its row text on the map screen and clicked through the list's own
        // item-click path, then the map's result is delivered to the form.
        View place = row(places, "武林广场");
        places.performItemClick(place, places.getPositionForView(place), 0);
        returnResult(form, map);
        assertEquals("武林广场", shown(form, R.id.addrsss_show));
        click(form.findViewById(R.id.share_right));
        // Saving finishes the form only after the request is answered, so the test waits instead
        // of checking at once.
        waitFor(form::isFinishing, told);
        backTo(book);
        View list = book.findViewById(R.id.address_recycler);
        // The book lists a saved address as place and house number joined by a space, so this row
        // reads "武林广场 3幢201", and tapping it opens the editor.
        tapRow(list, "武林广场 3幢201");

        EditAddressActivity edit = next(book, EditAddressActivity.class);
        type(edit, R.id.housenum, "5幢302");
        click(edit.findViewById(R.id.share_right));
        waitFor(edit::isFinishing, told);
        backTo(book);
        // A long press offers a dialog whose 删除 entry deletes the address. The test then waits
        // until no view in the list shows the edited row.
        row(list, "武林广场 5幢302").performLongClick();
        tapInDialog("删除");
        waitFor(() -> withText(list, "武林广场 5幢302") == null, told);
    }

    @Test
    public void anOrdersServiceAddressIsTakenFromWhereTheUserStandsOrPickedFromTheBook() {
        signIn("13700007777");
        standAt("120.1650", "30.2720");
        // One user publishes an order, then a second user with one saved address and a set device
        // position applies for it.
        String order = publish(1, "20");
        UserInfo me = signIn("13700008888");
        saveAddress("王芳", "武林广场", "3幢201");
        deviceAt("30.2587,120.1516");
        // The details screen is opened directly with the order id and a RANGE extra of "0".
        OrderDetailsIDActivity details = open(OrderDetailsIDActivity.class, new Intent(screen, OrderDetailsIDActivity.class)
                .putExtra("ORDERID", order).putExtra("RANGE", "0"));
        // The description showing up means the order has loaded, so the apply button acts on real
        // data.
        waitFor(() -> withText(details.findViewById(R.id.order_description), "周末帮忙把旧书柜搬到楼下") != null, told);
        click(details.findViewById(R.id.apply_order));
        // The submit screen is started only after applying is answered, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null, told);
        SubmitOrderActivity submit = next(details, SubmitOrderActivity.class);

        click(submit.findViewById(R.id.sub_rl_but));
        OrderAddressShowActivity pick = next(submit, OrderAddressShowActivity.class);
        click(pick.findViewById(R.id.new_address));
        // Choosing the new-address option hands the current location back and reveals the
        // chosen-address section.
        waitFor(() -> submit.findViewById(R.id.sub_address_yes).isShown(), told);
        // With no saved entry picked, the name is the signed-in user's, the phone is the
        // session's, and the detail is the device position's place followed by 临时位置.
        assertEquals(me.getUsername() + " 13700008888 西湖断桥 临时位置", shown(submit, R.id.address_name) + " "
                + shown(submit, R.id.address_tel) + " " + shown(submit, R.id.address_detailed));
        // The chooser finishes itself once it has handed the address over.
        assertTrue(pick.isFinishing());

        click(submit.findViewById(R.id.sub_rl_but));
        OrderAddressShowActivity again = next(submit, OrderAddressShowActivity.class);
        tapRow(again.findViewById(R.id.address_recycler), "武林广场 3幢201");
        waitFor(() -> "武林广场 3幢201".equals(shown(submit, R.id.address_detailed)), told);
        // Picking a saved entry replaces the name with that address's contact, 王芳, not the user's
        // own name.
        assertEquals("王芳", shown(submit, R.id.address_name));
    }

    @Test
    public void theHomePlaceIsPickedFromTheBookAndOnceCollectedFillsANewAddress() {
        signIn("13700009999");
        saveAddress("李强", "湖滨银泰", "B座8楼");
        saveAddress("王芳", "武林广场", "3幢201");
        // Two addresses are saved in this order: 湖滨银泰 first, then 武林广场.
        deviceAt("30.2587,120.1516");
        MainActivity home = open(MainActivity.class, null);
        click(home.findViewById(R.id.main_address));
        AddressShowMainActivity places = next(home, AddressShowMainActivity.class);
        ListView book = places.findViewById(R.id.mListView_wddz);
        row(book, "湖滨银泰 B座8楼");
        // There are exactly two rows, and 湖滨银泰, saved first, is at index 1, so the newer address
        // is listed on top.
        assertEquals(2, book.getChildCount());
        book.performItemClick(book.getChildAt(1), 1, 0);
        assertTrue(places.isFinishing());
        // Picking closes the chooser, and the home screen shows only the place name, without the
        // house number.
        assertEquals("湖滨银泰", shown(home, R.id.main_address));

        click(home.findViewById(R.id.main_address));
        AddressShowMainActivity again = next(home, AddressShowMainActivity.class);
        // Collecting the current home place is confirmed by a toast reading 收藏成功.
        assertEquals("收藏成功", toastOf(() -> click(again.findViewById(R.id.address_collection))));
        // A tap or a long press on the collected list's footer, beside its arrow, picks and deletes nothing.
        ListView kept = again.findViewById(R.id.mListView);
        row(kept, "湖滨银泰");
        // The footer is the last child of the collected list.
        View foot = kept.getChildAt(kept.getChildCount() - 1);
        press(kept, foot, 0);
        // The press is held for twice the long-press timeout, so a long-press listener would
        // surely fire if the footer had one.
        press(kept, foot, ViewConfiguration.getLongPressTimeout() * 2);
        assertFalse(again.isFinishing());
        // The delete prompt 你确定删除吗？ must not be in the latest dialog.
        assertNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你确定删除吗？"));
        NewAddressActivity form = open(NewAddressActivity.class, null);
        click(form.findViewById(R.id.address_selection_sc));
        CollectionAddressShowActivity collected = next(form, CollectionAddressShowActivity.class);
        // Collected entries read as the place, a space and an empty house part, hence the trailing
        // space in "湖滨银泰 ".
        tapRow(collected.findViewById(R.id.address_recycler), "湖滨银泰 ");
        returnResult(form, collected);
        assertEquals("湖滨银泰", shown(form, R.id.addrsss_show));
    }

    /** An address in the book, as NewAddressActivity saves it after the map picked that place. */
    private void saveAddress(String name, String place, String house) {
        // The view reports success and error through tell under their callback names, and ask is
        // given the request together with the name it expects.
        NewAddressPresenter add = new NewAddressPresenter(screen);
        add.attachView(new NewAddressContract.View() {
            public void onNewAddressSuccess() { tell("onNewAddressSuccess", true); }
            public void onAddTemporarySuccess(AddressInfo addressInfo) { }
            public void onAddTemporaryError(String errorMsg) { }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        add.initData();
        // Every seeded address gets the same street 体育场路 and coordinates 120.1641, 30.2713,
        // whatever the place name. User code, id and phone come from the signed-in session.
        ask(() -> add.newAddress(text(MySharedPreferences.getUserCode()), text(MySharedPreferences.getUserId()),
                text(name), text(MySharedPreferences.getUserPhone()), text("体育场路"), text("120.1641"), text("30.2713"),
                text(place), text(house), text("1"), text(""), text("浙江省"), text("杭州市"), null), "onNewAddressSuccess");
    }



    /** A finger on the list at the left edge of that row, held for that many milliseconds. */
    private static void press(ListView list, View row, long millis) {
        // x = 1 lies at the row's left edge, away from its arrow, and y is the row's vertical
        // middle in list coordinates; for example, a row with top 300 and height 100 gives y =
        // 350.
        float x = 1, y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Both events share the down time, so the up's event time minus it equals the hold, and
        // idling the main looper for millis lets any long-press timer fire in between.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // A further second lets any click handling or dialog posted after the up run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String error(Activity screen, int field) {
        // String.valueOf turns a field with no error into the text "null" instead of throwing, so
        // a missing message fails the comparison cleanly.
        return String.valueOf(((TextView) screen.findViewById(field)).getError());
    }
}
