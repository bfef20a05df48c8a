/*
 * Drives the wallet and payment screens end to end: paying an agreed order from the wallet, the
 * password-free limit, WeChat and Alipay payments that stay unpaid until the server marks the bill
 * paid, transfers, recharge, the monthly package, withdrawals, and setting the pay password and
 * limit. Most tests start from agreedApplication, or from a sign-in with setPayPassword and
 * setBalance, and read balances back from the server as two-decimal strings. The pay password is
 * typed on a PopupWindow keypad through typeOnPad. dialogButtonAfter and toastAfter wait for
 * dialogs and toasts by comparing against the last dialog or toast count taken before the action.
 * The payee and payer fields carry the users set up by the helpers into each test's assertions.
 */
package com.velteza.helpmehelpyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.project.ProjectTools;
import com.velteza.helpmehelpyou.service.contract.CheckIdCardContract;
import com.velteza.helpmehelpyou.service.presenter.CheckIdCardPresenter;
import com.velteza.helpmehelpyou.ui.activity.BillDetailsActivity;
import com.velteza.helpmehelpyou.ui.activity.MyBillActivity;
import com.velteza.helpmehelpyou.ui.activity.PasswordSettingsActivity;
import com.velteza.helpmehelpyou.ui.activity.PaySetActivity;
import com.velteza.helpmehelpyou.ui.activity.PaymentLimitActivity;
import com.velteza.helpmehelpyou.ui.activity.PublishActivity;
import com.velteza.helpmehelpyou.ui.activity.RealNameAuthenticationActivity;
import com.velteza.helpmehelpyou.ui.activity.UserInfoActivity;
import com.velteza.helpmehelpyou.ui.activity.WithdrawalsActivity;
import com.velteza.helpmehelpyou.ui.activity.WithdrawalsDetailsActivity;
import com.velteza.helpmehelpyou.ui.activity.WithdrawalsRecordActivity;
import com.velteza.helpmehelpyou.ui.activity.order.ReleaseSuccessShowActivity;
import com.velteza.helpmehelpyou.ui.activity.order.TranSuccessPayActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.MonthlySubscriptionActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.OrderPayActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.PayFriendActivity;
import com.velteza.helpmehelpyou.ui.activity.pay.RechargeActivity;
import com.velteza.helpmehelpyou.ui.fragment.AliPayIncomeFragment;
import com.velteza.helpmehelpyou.ui.fragment.MonthExpenditureFragment;
import com.velteza.helpmehelpyou.ui.fragment.MonthIncomeFragment;
import com.velteza.helpmehelpyou.ui.fragment.WxPayIncomeFragment;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** The wallet and pay jobs through their screens, over the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest extends WithScreens {
    /**
     * Set for each payer by setPayPassword and typed on the keypad; its digits 1, 3, 5, 7, 9 and 0
     * hit the grid cells 0, 2, 4, 6, 8 and 10 in typeOnPad.
     */
    private static final String PAY_PASSWORD = "135790";

    /**
     * Set by agreedApplication or by the test itself; JUnit builds a new instance for each test,
     * so no value carries over from another test.
     */
    private UserInfo payee;
    private UserInfo payer;

    @Test
    public void theApplicantPaysTheAgreedOrderFromTheWalletWithThePayPassword() {
        TranSuccessPayActivity order = orderScreen(agreedApplication());
        OrderPayActivity pay = payScreen(order);
        waitFor(() -> payee.getUsername().equals(shown(pay, R.id.user_username)), told);
        // The agreed 12.50 is shown as ￥12.5, without the trailing zero.
        assertEquals("￥12.5", shown(pay, R.id.orderpay_payment));

        // Tapping pay opens the password pad; the pay screen finishes only after the right
        // password.
        click(pay.findViewById(R.id.btn_pay));
        typeOnPad(PAY_PASSWORD);
        waitFor(pay::isFinishing, told);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The payer goes from 100.00 to 87.50, and the payee receives 12.37, 0.13 less than the
        // 12.50 paid.
        assertEquals("87.50", server.balance(payer.getId()));
        assertEquals("12.37", server.balance(payee.getId()));
        // The order screen, still open behind, moves to the paid state.
        waitFor(() -> "已付款，待评价".equals(shown(order, R.id.share_order_state_show)), told);
    }

    @Test
    public void underThePasswordFreeLimitAnOrderIsPaidWithoutThePadAndATransferAboveItAsksForIt() {
        String receivId = agreedApplication();
        PaymentLimitActivity limit = open(PaymentLimitActivity.class, null);
        ((TextView) limit.findViewById(R.id.pay_ed_ed)).setText("20");
        ((TextView) limit.findViewById(R.id.pay_password)).setText(PAY_PASSWORD);
        // The limit of 20 is saved only together with the pay password.
        assertEquals("设置成功!", toastAfter(() -> click(limit.findViewById(R.id.isButTure))));

        OrderPayActivity pay = payScreen(orderScreen(receivId));
        click(pay.findViewById(R.id.btn_pay));
        waitFor(pay::isFinishing, told);
        // 12.50 is under the limit of 20, so no pad was shown at all, and pad() finds no popup
        // from this test.
        assertNull(pad());
        assertEquals("87.50", server.balance(payer.getId()));

        ProjectTools.startUserInfoActivity(screen, payee.getId());
        UserInfoActivity profile = next(screen, UserInfoActivity.class);
        waitFor(() -> payee.getUsername().equals(shown(profile, R.id.user_username)), told);
        click(profile.findViewById(R.id.share_right));
        PayFriendActivity transfer = next(profile, PayFriendActivity.class);
        waitFor(() -> payee.getUsername().equals(shown(transfer, R.id.user_username)), told);
        ((TextView) transfer.findViewById(R.id.edit_amount)).setText("30");
        click(transfer.findViewById(R.id.commit_btn));
        // A transfer of 30 is over the limit of 20, so the pad appears.
        waitFor(() -> pad() != null && pad().isShowing(), told);
        // The password is never typed, so the balance keeps the earlier 87.50.
        assertEquals("87.50", server.balance(payer.getId()));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidAndTheBillCountsItOnceAlipayReportsIt() {
        OrderPayActivity pay = payScreen(orderScreen(agreedApplication()));
        ListView channels = pay.findViewById(R.id.lv_singleChoice);
        for (int row : new int[]{2, 1}) {
            // setSelection scrolls the row into view and idling lays it out; ListView children
            // cover only the visible rows, so the child index is the row minus the first visible
            // position.
            channels.setSelection(row);
            shadowOf(Looper.getMainLooper()).idle();
            View item = channels.getChildAt(row - channels.getFirstVisiblePosition());
            assertTrue(item.isShown());
            channels.performItemClick(item, row, row);
            // Each tried channel must answer with the unfinished-payment toast and leave the pay
            // screen open.
            assertEquals("支付未完成", toastAfter(() -> click(pay.findViewById(R.id.btn_pay))));
            assertFalse(pay.isFinishing());
        }
        // Neither attempt moved any money.
        assertEquals("100.00", server.balance(payer.getId()));
        assertEquals("0.00", server.balance(payee.getId()));

        MyBillActivity bill = open(MyBillActivity.class, null);
        // Only the Alipay page lists the pending 12.50 and the WeChat page lists nothing, although
        // both channels were tried.
        waitFor(() -> rows(bill, AliPayIncomeFragment.class).containsKey("待支付 -12.50"), told);
        assertTrue(rows(bill, WxPayIncomeFragment.class).isEmpty());
        BillDetailsActivity detail = openBill(bill, AliPayIncomeFragment.class, "待支付 -12.50");
        waitFor(() -> "支付宝支付".equals(shown(detail, R.id.bill_view2)), told);
        assertEquals("未支付", shown(detail, R.id.bill_view1));

        // bill_view4 shows the bill's number, which markPaid takes to report the payment as done.
        server.markPaid(shown(detail, R.id.bill_view4), 1);
        MyBillActivity paid = open(MyBillActivity.class, null);
        // Once paid, the row is renamed and bill_jr shows -12.50.
        waitFor(() -> rows(paid, AliPayIncomeFragment.class).containsKey("订单支付 -12.50"), told);
        waitFor(() -> "-12.50".equals(shown(paid, R.id.bill_jr)), told);
        // The Alipay filter totals 12.50 and the WeChat filter 0.00, so the bill is counted once,
        // under its channel.
        click(paid.findViewById(R.id.bill_alpay_pay));
        assertEquals("12.50", shown(paid, R.id.bill_total));
        click(paid.findViewById(R.id.bill_wx_pay));
        assertEquals("0.00", shown(paid, R.id.bill_total));
        // The payee is credited the same 12.37 as for a wallet payment.
        assertEquals("12.37", server.balance(payee.getId()));
        // The detail screen links back to the order, which now shows it as paid.
        click(detail.findViewById(R.id.bill_rl_view2));
        TranSuccessPayActivity order = next(detail, TranSuccessPayActivity.class);
        waitFor(() -> "已付款，待评价".equals(shown(order, R.id.share_order_state_show)), told);
    }

    @Test
    public void aTransferFromAProfileMovesTheAmountAndShowsInBothBills() {
        // The friend is signed in first so the account exists; the payer is signed in last and so
        // holds the session.
        UserInfo friend = signIn("13710000003");
        payer = signIn("13710000002");
        setPayPassword(payer);
        server.setBalance(payer.getId(), "50");
        ProjectTools.startUserInfoActivity(screen, friend.getId());
        UserInfoActivity profile = next(screen, UserInfoActivity.class);
        waitFor(() -> friend.getUsername().equals(shown(profile, R.id.user_username)), told);

        click(profile.findViewById(R.id.share_right));
        PayFriendActivity transfer = next(profile, PayFriendActivity.class);
        waitFor(() -> friend.getUsername().equals(shown(transfer, R.id.user_username)), told);
        ((TextView) transfer.findViewById(R.id.edit_amount)).setText("20");
        click(transfer.findViewById(R.id.commit_btn));
        typeOnPad(PAY_PASSWORD);
        waitFor(transfer::isFinishing, told);
        assertEquals("转账成功", ShadowToast.getTextOfLatestToast());
        // 50 minus 20 leaves 30.00, and the friend receives the full 20.00, with no deduction as
        // there was on the order payment.
        assertEquals("30.00", server.balance(payer.getId()));
        assertEquals("20.00", server.balance(friend.getId()));

        MyBillActivity mine = open(MyBillActivity.class, null);
        // The row names the friend by the default 用户0003, the last four digits of 13710000003.
        waitFor(() -> rows(mine, MonthExpenditureFragment.class).containsKey("转账给用户0003 -20.00"), told);
        assertTrue(rows(mine, MonthIncomeFragment.class).isEmpty());
        assertEquals("30.00", shown(mine, R.id.bill_syjy));
        waitFor(() -> "-20.00".equals(shown(mine, R.id.bill_jr)), told);
        // The bill_qbfk_pay filter totals the 20.00 that left the wallet.
        click(mine.findViewById(R.id.bill_qbfk_pay));
        assertEquals("20.00", shown(mine, R.id.bill_total));

        // The same bill is checked from the receiver's side.
        useSession(friend);
        MyBillActivity theirs = open(MyBillActivity.class, null);
        waitFor(() -> rows(theirs, MonthIncomeFragment.class).containsKey("收到用户0002的转账 +20.00"), told);
        waitFor(() -> "20.00".equals(shown(theirs, R.id.bill_total)), told);
        BillDetailsActivity detail = openBill(theirs, MonthIncomeFragment.class, "收到用户0002的转账 +20.00");
        waitFor(() -> "已支付".equals(shown(detail, R.id.bill_view1)), told);
        // The detail's first row opens the sender's profile.
        click(detail.findViewById(R.id.bill_rl_view1));
        UserInfoActivity sender = next(detail, UserInfoActivity.class);
        waitFor(() -> payer.getUsername().equals(shown(sender, R.id.user_username)), told);
    }

    @Test
    public void aRechargeStaysUnpaidOnTheChannelOfTheRowPicked() {
        payer = signIn("13710000002");
        MyBillActivity bill = open(MyBillActivity.class, null);
        click(bill.findViewById(R.id.bill_zr));
        RechargeActivity recharge = next(bill, RechargeActivity.class);
        ((TextView) recharge.findViewById(R.id.edit_amount)).setText("20");
        // The channel is picked before paying; the bill detail below must show that same channel.
        click(recharge.findViewById(R.id.pay_weixin));
        assertEquals("支付未完成", toastAfter(() -> click(recharge.findViewById(R.id.btn_pay))));
        // A new user starts at 0.00, and the unpaid recharge adds nothing.
        assertEquals("0.00", server.balance(payer.getId()));

        MyBillActivity again = open(MyBillActivity.class, null);
        waitFor(() -> rows(again, MonthIncomeFragment.class).containsKey("待支付 +20.00"), told);
        BillDetailsActivity detail = openBill(again, MonthIncomeFragment.class, "待支付 +20.00");
        waitFor(() -> "微信支付".equals(shown(detail, R.id.bill_view2)), told);
        assertEquals("未支付", shown(detail, R.id.bill_view1));
    }

    @Test
    public void aUserWhoseTrialIsOverIsOfferedThePackageAndPublishesOnceItIsPaidFromTheWallet() {
        payer = signIn("13710000002");
        setPayPassword(payer);
        server.setBalance(payer.getId(), "100");
        // With the trial ended, publishing must ask for the package first.
        server.endTrial(payer.getId());
        standAt("120.1551", "30.2741");
        PublishActivity publish = open(PublishActivity.class,
                new Intent().putExtra("Bunndle_MainActivity_STATE", 1));
        GridView categories = publish.findViewById(R.id.publish_mGridView);
        waitFor(() -> categories.getChildCount() > 0, told);
        // The categories load asynchronously; the first one is picked once the grid has children.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        ((TextView) publish.findViewById(R.id.publish_reward)).setText("8");
        ((TextView) publish.findViewById(R.id.publish_description)).setText("周末帮忙把旧书柜搬到楼下去");

        // Instead of publishing, confirming opens a dialog offering the package.
        View offer = dialogButtonAfter(() -> confirmPublishing(publish), "开通");
        click(offer);
        MonthlySubscriptionActivity monthly = next(publish, MonthlySubscriptionActivity.class);
        waitFor(() -> "￥10/30天".equals(shown(monthly, R.id.monthly)), told);
        click(monthly.findViewById(R.id.btn_pay));
        typeOnPad(PAY_PASSWORD);
        // The end date is now plus 30 days, in the default locale's yyyy-MM-dd.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30 * 86400000L));
        waitFor(() -> end.equals(shown(monthly, R.id.zc_time)), told);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        // The package costs 10, so 100 becomes 90.00.
        assertEquals("90.00", server.balance(payer.getId()));

        // The same form publishes once the package is paid.
        confirmPublishing(publish);
        waitFor(publish::isFinishing, told);
        next(publish, ReleaseSuccessShowActivity.class);
    }

    @Test
    public void aWithdrawalNeedsRealNameAndThePayPasswordAndShowsInTheRecords() {
        payer = signIn("13710000002");
        setPayPassword(payer);
        server.setBalance(payer.getId(), "100");
        MyBillActivity bill = open(MyBillActivity.class, null);
        waitFor(() -> "100.00".equals(shown(bill, R.id.bill_syjy)), told);
        click(bill.findViewById(R.id.bill_tx));
        // The toast count is taken before the withdraw screen opens and compared after it has
        // loaded, which shows it opened without any toast.
        int toasts = ShadowToast.shownToastCount();
        WithdrawalsActivity withdraw = next(bill, WithdrawalsActivity.class);
        waitFor(() -> "3".equals(shown(withdraw, R.id.withdrawals_num)), told);
        assertEquals(toasts, ShadowToast.shownToastCount());
        fillWithdrawal(withdraw, "30");

        // Without a verified real name, submitting opens a dialog that leads to verification.
        click(dialogButtonAfter(() -> click(withdraw.findViewById(R.id.submit_button)), "去认证"));
        RealNameAuthenticationActivity realName = next(withdraw, RealNameAuthenticationActivity.class);
        ((TextView) realName.findViewById(R.id.idCard)).setText("11010519491231002X");
        ((TextView) realName.findViewById(R.id.userName)).setText("张三");
        click(realName.findViewById(R.id.login_commit_btn));
        waitFor(realName::isFinishing, told);

        // With the name verified, submitting now asks for the pay password, and success ends in a
        // dialog.
        click(withdraw.findViewById(R.id.submit_button));
        View gotIt = dialogButtonAfter(() -> typeOnPad(PAY_PASSWORD), "知道了");
        // 100 minus the 30 withdrawn leaves 70.00.
        assertEquals("70.00", server.balance(payer.getId()));
        waitFor(() -> "2".equals(shown(withdraw, R.id.withdrawals_num)), told);
        // 4970.00 is the daily allowance of 5000.00, seen in the next test, less the 30 just
        // withdrawn; the remaining count drops from 3 to 2.
        assertEquals("4970.00", shown(withdraw, R.id.withdrawals_money));
        AutoCompleteTextView account = withdraw.findViewById(R.id.withdrawals_zfb_user);
        account.setText("zhang");
        // The account just used is offered again for completion.
        assertEquals("zhangsan@example.com", account.getAdapter().getItem(0));

        click(gotIt);
        WithdrawalsRecordActivity records = next(withdraw, WithdrawalsRecordActivity.class);
        ExpandableListView list = records.findViewById(R.id.expandablelist);
        // Child 0 is skipped; the test waits for more than one child and taps the second.
        waitFor(() -> list.getChildCount() > 1, told);
        View row = list.getChildAt(1);
        list.performItemClick(row, 1, 0);
        WithdrawalsDetailsActivity detail = next(records, WithdrawalsDetailsActivity.class);
        assertEquals("￥30", shown(detail, R.id.withdrawals_money));
        assertEquals("zhangsan@example.com", shown(detail, R.id.withdrawals_bill));
        assertEquals("支付宝", shown(detail, R.id.withdrawals_type));
        assertEquals("未处理", shown(detail, R.id.withdrawals_result));
    }

    @Test
    public void aWithdrawalIsRefusedOverTheBalanceOverTheDayLimitAndWithAWrongPassword() {
        payer = signIn("13710000002");
        setPayPassword(payer);
        // Verifying up front keeps the real-name dialog out of the way.
        verifyRealName();
        server.setBalance(payer.getId(), "6000");
        WithdrawalsActivity withdraw = open(WithdrawalsActivity.class, null);
        // With 6000 in the wallet the allowance still shows 5000.00, the daily cap.
        waitFor(() -> "5000.00".equals(shown(withdraw, R.id.withdrawals_money)), told);

        fillWithdrawal(withdraw, "6001");
        // 6001 is over the 6000 balance and is refused before the pad appears.
        assertEquals("提现金额要小于等于账户余额!", toastAfter(() -> click(withdraw.findViewById(R.id.submit_button))));
        fillWithdrawal(withdraw, "5001");
        click(withdraw.findViewById(R.id.submit_button));
        // 5001 passes the balance check but is refused for the daily cap once the password is
        // typed.
        assertEquals("超出今日可提现额度", toastAfter(() -> typeOnPad(PAY_PASSWORD)));
        fillWithdrawal(withdraw, "50");
        click(withdraw.findViewById(R.id.submit_button));
        // A wrong password opens a dialog offering the forgotten-password path.
        assertNotNull(dialogButtonAfter(() -> typeOnPad("000000"), "忘记密码"));
        // None of the three attempts moved any money.
        assertEquals("6000.00", server.balance(payer.getId()));
    }

    @Test
    public void thePayPasswordIsSetWithTheSmsCodeAndThenSetsThePasswordFreeLimit() {
        payer = signIn("13710000002");
        PaySetActivity settings = open(PaySetActivity.class, null);
        click(settings.findViewById(R.id.rl_xgmm));
        PasswordSettingsActivity password = next(settings, PasswordSettingsActivity.class);
        // The phone 13710000002 is shown with its middle four digits masked.
        assertEquals("137****0002", shown(password, R.id.password_tel));
        // Sending the code goes through a confirmation dialog first.
        View send = dialogButtonAfter(() -> click(password.findViewById(R.id.send_yzm)), "确定");
        assertEquals("验证码发送成功", toastAfter(() -> click(send)));
        ((TextView) password.findViewById(R.id.ed_password)).setText(PAY_PASSWORD);
        ((TextView) password.findViewById(R.id.ed_agin_password)).setText(PAY_PASSWORD);
        ((TextView) password.findViewById(R.id.ed_yzm)).setText("000000".equals(code()) ? "111111" : "000000");
        // The same wrong-code trick as in the login test: 111111 if the real code is 000000,
        // otherwise 000000.
        assertEquals("验证码错误", toastAfter(() -> click(password.findViewById(R.id.isButTure))));
        ((TextView) password.findViewById(R.id.ed_yzm)).setText(code());
        assertEquals("密码设置成功!", toastAfter(() -> click(password.findViewById(R.id.isButTure))));
        assertTrue(password.isFinishing());

        click(settings.findViewById(R.id.rl_zfxe));
        PaymentLimitActivity limit = next(settings, PaymentLimitActivity.class);
        // The limit shows 50元 before anything is set.
        assertEquals("50元", shown(limit, R.id.pay_ed));
        TextView amount = limit.findViewById(R.id.pay_ed_ed);
        amount.requestFocus();
        // Keys go through dispatchKeyEvent, so the field's own key handling and input type decide
        // what is kept, unlike the setText used elsewhere.
        for (int key : new int[]{KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            amount.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        ((TextView) limit.findViewById(R.id.pay_password)).setText(PAY_PASSWORD);
        assertEquals("设置成功!", toastAfter(() -> click(limit.findViewById(R.id.isButTure))));
        assertEquals("205元", shown(limit, R.id.pay_ed));
    }

    /**
     * A "help you" order of the payee's at 12.50 that the payer applied for and the payee agreed
     * to, with no address; the payer, signed in, has a pay password and 100.00. Returns the
     * receiving's id.
     */
    private String agreedApplication() {
        payee = signIn("13710000001");
        standAt("120.1551", "30.2741");
        // publish() returns the id of the order, which the payer then applies for.
        String orderId = publish(1, "12.50");
        payer = signIn("13710000002");
        setPayPassword(payer);
        // The receiving id returned here is what the order screens take.
        String receivId = applyFor(orderId);
        agreeTo(payee, receivId);
        // The payer holds the session last, and the balance is set after the pay password.
        useSession(payer);
        server.setBalance(payer.getId(), "100");
        return receivId;
    }

    private void setPayPassword(UserInfo user) {
        setPayPassword(user, PAY_PASSWORD);
    }

    /** The payer's real name verified, as a later sign-in then keeps it. */
    private void verifyRealName() {
        CheckIdCardPresenter presenter = new CheckIdCardPresenter(screen);
        // The view only reports back through tell(), which ask() waits on by name.
        presenter.attachView(new CheckIdCardContract.View() {
            public void onCheckIdCardSuccess() { tell("onCheckIdCardSuccess", true); }
            public void onError(String err) { tell("onError", err); }
        });
        presenter.initData();
        ask(() -> presenter.checkIdCard(payer.getId(), "11010519491231002X", "张三"), "onCheckIdCardSuccess");
        // The masked form keeps the first 3 and last 4 of the 18 characters (110, eleven stars,
        // 002X), so the app sees the name as verified locally.
        MySharedPreferences.put("user_idcard", "110***********002X");
    }

    /** The order screen as the order lists open it for a receiving (ProjectTools.payActivity). */
    private TranSuccessPayActivity orderScreen(String receivId) {
        ProjectTools.payActivity(screen, receivId, -1, -1);
        return next(screen, TranSuccessPayActivity.class);
    }

    /** The payer taps "pay now" on the order screen. */
    private OrderPayActivity payScreen(TranSuccessPayActivity order) {
        TextView button = order.findViewById(R.id.share_order_but_show);
        // The button must both read 立即付款 and be visible before it is tapped.
        waitFor(() -> "立即付款".contentEquals(button.getText()) && button.isShown(), told);
        click(button);
        return next(order, OrderPayActivity.class);
    }

    /**
     * All three fields are filled on each call, so the amount of an earlier attempt is replaced.
     */
    private static void fillWithdrawal(WithdrawalsActivity screen, String amount) {
        ((TextView) screen.findViewById(R.id.withdrawals_zfb_user)).setText("zhangsan@example.com");
        ((TextView) screen.findViewById(R.id.withdrawals_zfb_username)).setText("张三");
        ((TextView) screen.findViewById(R.id.withdrawals_zfb_money)).setText(amount);
    }

    /** Waits for the pay password pad and taps its keys. */
    private void typeOnPad(String digits) {
        waitFor(() -> pad() != null && pad().isShowing(), told);
        PopupWindow pad = pad();
        GridView keys = pad.getContentView().findViewById(R.id.gv_keybord);
        for (char digit : digits.toCharArray()) {
            // Maps '1' to '9' onto cells 0 to 8 and '0' onto cell 10, skipping cell 9; for example
            // '5' goes to cell 4 and '0' to cell 10.
            int key = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(keys.getChildAt(key), key, key);
        }
        // Idling lets the pad act on the last digit before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow pad() {
        // Gives the latest popup of the whole application, even one shown earlier in the test, or
        // null if none was ever shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps "publish", then "发布" in the confirmation. */
    private void confirmPublishing(PublishActivity publish) {
        click(dialogButtonAfter(() -> click(publish.findViewById(R.id.publish_release)), "发布"));
    }

    /** Does that, then waits for a dialog with a button of that text; returns the button. */
    private View dialogButtonAfter(Runnable action, String button) {
        // The dialog seen before the action is kept, so a dialog already open cannot satisfy the
        // wait.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        // The wait needs a new dialog that is showing and holds a view with that text.
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button) != null, told);
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
    }

    /** Does that, then waits for the toast that answers it; returns its text. */
    private String toastAfter(Runnable action) {
        // Counting toasts rather than reading the latest text means an older toast with the same
        // text cannot pass the wait.
        int shown = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown, told);
        return ShadowToast.getTextOfLatestToast();
    }

    private String code() {
        // The code sent to the payer's phone, read from the server.
        return server.lastSmsCode(payer.getPhone());
    }

    /** The bill rows that page of the bill screen shows, by their text ("name amount"). */
    private static Map<String, View> rows(MyBillActivity bill, Class<? extends Fragment> page) {
        Map<String, View> rows = new LinkedHashMap<>();
        ExpandableListView list = list(bill, page);
        // Idling first lets the page lay out its rows; only laid-out children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A hidden list gives an empty map; rows without bill_name are skipped; the LinkedHashMap
        // keeps the rows in screen order.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.bill_name) != null) {
                rows.put(((TextView) row.findViewById(R.id.bill_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.bill_money)).getText(), row);
            }
        }
        return rows;
    }

    /** Taps the row of that page and opens the bill detail it starts. */
    private BillDetailsActivity openBill(MyBillActivity bill, Class<? extends Fragment> page, String text) {
        View row = rows(bill, page).get(text);
        ExpandableListView list = list(bill, page);
        // The click uses the position the list reports for that row view.
        list.performItemClick(row, list.getPositionForView(row), 0);
        return next(bill, BillDetailsActivity.class);
    }

    private static ExpandableListView list(MyBillActivity bill, Class<? extends Fragment> page) {
        // The page is found among the attached fragments by its class.
        for (Fragment fragment : bill.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.expandablelist);
            }
        }
        // Fails the test by naming the page when no fragment of that class is attached.
        throw new AssertionError("no page " + page.getSimpleName());
    }
}
