/*
 * Pays for an agreed application through the presenters the pay screens use, then checks balances,
 * the receiving's status and both users' bill lists on the server. Before each test, the payee
 * publishes a type 1 order worth 12.50 and the payer sets a pay password and applies. The payee
 * then agrees, and the session returns to the payer with a balance of 100. Each test makes a bill
 * with createBill and checks the pay password before paying. It then pays from the wallet or picks
 * another pay method. The refused paths end in assertUnpaid, which expects both balances untouched
 * and the status still at 4.
 */
package com.velteza.helpmehelpyou.service.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velteza.helpmehelpyou.bean.OrderReceData;
import com.velteza.helpmehelpyou.bean.UserInfo;
import com.velteza.helpmehelpyou.bean.bill.BillData;
import com.velteza.helpmehelpyou.bean.bill.BillItem;
import com.velteza.helpmehelpyou.service.contract.BillByMonthContract;
import com.velteza.helpmehelpyou.service.contract.ErifyPasswordContract;
import com.velteza.helpmehelpyou.service.contract.PayContract;
import com.velteza.helpmehelpyou.service.contract.TranDetalContract;
import com.velteza.helpmehelpyou.service.contract.UpdateMoneyBillContract;
import com.velteza.helpmehelpyou.service.contract.WalletPaymentContract;
import com.velteza.helpmehelpyou.utils.DateUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Paying an agreed application (a "help you" order, type 1: the applicant pays the publisher)
 * along OrderPayActivity's pay flow, through its presenters.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends WithBackend {
    private static final String PAY_PASSWORD = "135790";

    /**
     * These four fields are filled by agreeToAnApplication before each test.
     */
    private UserInfo payee;
    private UserInfo payer;
    private String orderId;
    private String receivId;

    @Before
    public void agreeToAnApplication() {
        payee = signIn("13700000001");
        standAt("120.1551", "30.2741");
        // The returned order id is later passed through Integer.parseInt, so it must be numeric.
        orderId = publish(1, "12.50");

        payer = signIn("13700000002");
        setPayPassword(payer, PAY_PASSWORD);
        receivId = applyFor(orderId);
        // agreeTo switches the session to the payee, which is why the session is set back to the
        // payer right after.
        agreeTo(payee, receivId);
        useSession(payer);
        // A fixed balance gives every test known numbers. The server reports balances with two
        // decimals, so 100 reads back as "100.00".
        server.setBalance(payer.getId(), "100");
    }

    @Test
    public void payingFromTheWalletMovesTheRewardAndBothBillListsShowIt() {
        String tradeNo = createBill();
        assertEquals(100000, checkPayPassword(PAY_PASSWORD));
        // The amount is sent as "12.5", while balances and bills read it back with two decimals.
        ask(() -> walletPresenter().walletPayment(payer.getId(), "12.5", tradeNo, "0"), "onWalletPaymentSuccess");

        // 100 less the 12.50 paid gives 87.50.
        assertEquals("87.50", server.balance(payer.getId()));
        // The payee is expected to receive 12.37, which is 0.13 short of the 12.50 paid.
        assertEquals("12.37", server.balance(payee.getId()));
        // A wallet payment moves the status from 4, the unpaid value checked in assertUnpaid, to
        // 7.
        assertEquals(7, status());
        // Each bill line is "trade number amount", so the payer's spent list must show this exact
        // bill for 12.50.
        assertTrue(bills(0).contains(tradeNo + " 12.50"));
        useSession(payee);
        // Read under the payee's session: only the amount of the first received bill is checked,
        // and on failure the whole list is printed.
        assertTrue(bills(1).toString(), bills(1).get(0).endsWith(" 12.37"));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndPaysNothing() {
        String tradeNo = createBill();
        // A wrong password still arrives through onErifyPasswordSuccess, with code 200097 instead
        // of 100000, so no payment is made.
        assertEquals(200097, checkPayPassword("000000"));
        assertUnpaid();
    }

    @Test
    public void aShortBalanceIsRefused() {
        // Lowered to 5, below the 12.50 reward, before the bill is made.
        server.setBalance(payer.getId(), "5");
        String tradeNo = createBill();
        assertEquals(100000, checkPayPassword(PAY_PASSWORD));
        // The refusal arrives as a toast rather than a view callback, so toastOf waits on the
        // toast count.
        assertEquals("余额不足", toastOf(() -> walletPresenter().walletPayment(payer.getId(), "12.5", tradeNo, "0")));
        // The balance stays at 5 and the status stays at 4, so nothing moved.
        assertEquals("5.00", server.balance(payer.getId()));
        assertEquals(4, status());
    }

    @Test
    public void aPaymentByAlipayOrWeChatStaysUnpaid() {
        // Each pay method gets its own new bill in its own pass through the loop.
        for (String paymethod : new String[]{"1", "2"}) {
            String tradeNo = createBill();
            UpdateMoneyBillPresenter choice = new UpdateMoneyBillPresenter(screen);
            choice.attachView(new UpdateMoneyBillContract.View() {
                public void onUpdateMoneyBillSuccess() { tell("onUpdateMoneyBillSuccess", true); }
                public void onError(String str) { tell("onError", str); }
            });
            choice.initData();
            // Records the chosen pay method on the bill before the payment result is asked for.
            ask(() -> choice.updateMoneyBill(payer.getId(), tradeNo, paymethod), "onUpdateMoneyBillSuccess");

            PayPresenter pay = new PayPresenter(screen);
            pay.attachView(new PayContract.View() {
                public void onProcessingBusinessSuccess() { tell("onProcessingBusinessSuccess", true); }
                public void onProcessingBusinessError(String str) { tell("onProcessingBusinessError", str); }
                public void onPaySuccess() { tell("onPaySuccess", true); }
                public void onPayError(String str) { tell("onPayError", str); }
            });
            pay.initData();
            // No outside payment was completed, so the result comes back through onPayError with
            // the server's message, and assertUnpaid must still hold.
            assertEquals("支付未完成", ask(() -> pay.processingBusiness(tradeNo, paymethod), "onPayError"));
            assertUnpaid();
        }
    }

    /**
     * The payee's "0.00" holds because nothing was credited to the payee after sign-in; only the
     * payer's balance was set.
     */
    private void assertUnpaid() {
        assertEquals("100.00", server.balance(payer.getId()));
        assertEquals("0.00", server.balance(payee.getId()));
        assertEquals(4, status());
    }

    /** The bill for the agreed application, made as the pay screen makes it from the receiving. */
    private String createBill() {
        // Passes the same "-1" and NO_ADDRESS that applyFor sent, plus the receiving id.
        return bill(presenter -> presenter.createMoney(payer.getId(), "12.5", Integer.parseInt(orderId), 1, "-1",
                NO_ADDRESS, 1, receivId));
    }

    /** As WithdrawalsActivity checks the pay password; returns the code the view gets. */
    private int checkPayPassword(String password) {
        EriftyPasswordPresenter presenter = new EriftyPasswordPresenter(screen);
        presenter.attachView(new ErifyPasswordContract.View() {
            public void onErifyPasswordSuccess(int flag, String msg) { tell("onErifyPasswordSuccess", flag); }
            public void onErifyPasswordtError(String errorMsg) { tell("onErifyPasswordtError", errorMsg); }
        });
        presenter.initData();
        // Checks against the current session's user id, so the payer must be signed in at this
        // point.
        return ask(() -> presenter.erifyPassword(MySharedPreferences.getUserId(), password), "onErifyPasswordSuccess");
    }

    private WalletPaymentPresenter walletPresenter() {
        WalletPaymentPresenter presenter = new WalletPaymentPresenter(screen);
        presenter.attachView(new WalletPaymentContract.View() {
            public void onWalletPaymentSuccess() { tell("onWalletPaymentSuccess", true); }
            public void onError(String str) { tell("onError", str); }
        });
        presenter.initData();
        return presenter;
    }

    /** The receiving's status as TranSuccessPayActivity loads it. */
    private int status() {
        TranDetalPresenter presenter = new TranDetalPresenter(screen);
        presenter.attachView(new TranDetalContract.View() {
            public void onTranDetalSuccess(OrderReceData orderReceData) { tell("onTranDetalSuccess", orderReceData); }
            public void onError(String str) { tell("onError", str); }
        });
        presenter.initData();
        // Looks up the receiving by the id stored in @Before, asked as the current session's user.
        OrderReceData data = ask(() -> presenter.tranDetal(MySharedPreferences.getUserId(), receivId), "onTranDetalSuccess");
        return data.getStatus();
    }

    /** This month's bills of a type (0 spent, 1 received), as MonthExpenditureFragment / MonthIncomeFragment ask (paymethod 0: all). */
    private List<String> bills(int type) {
        BillByMonthPresenter presenter = new BillByMonthPresenter(screen);
        presenter.attachView(new BillByMonthContract.View() {
            public void onBillSuccess(List<BillData> billList) { tell("onBillSuccess", billList); }
            public void onError(String errorMsg) { tell("onError", errorMsg); }
        });
        presenter.initData();
        // Each returned BillData holds its items under getData().getBillList(). The loops flatten
        // these items into "trade number amount" lines.
        List<BillData> days = ask(() -> presenter.bill(DateUtil.getYears(), type, 0), "onBillSuccess");
        List<String> bills = new ArrayList<>();
        for (BillData day : days) {
            for (BillItem item : day.getData().getBillList()) {
                bills.add(item.getOut_trade_no() + " " + item.getInout());
            }
        }
        return bills;
    }
}
