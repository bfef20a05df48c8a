/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.StandInServer.array;
import static backend.StandInServer.cents;
import static backend.StandInServer.fail;
import static backend.StandInServer.format;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.time;
import static backend.StandInServer.toInt;
import static backend.StandInServer.yuan;

/**
 * Wallet, bills, withdrawals, payments, the monthly package and invitations. A bill is made by
 * createMoneyBill and paid from the wallet (payMoneyFromBalance, or the wallet branch of transfer
 * and openMonthly), or by Alipay / WeChat Pay, whose stand-in answers unpaid: such a bill is paid
 * only when a test marks it paid (StandInServer.markPaid). Paying a bill does its business (the
 * receiving is paid, the balance recharged, the package extended, the transfer credited) and
 * every movement leaves a bill on each side.
 * Bill cate: 1 order payment, 2 recharge, 3 monthly package, 4 transfer, 5 withdrawal,
 * 6 invitation reward. paymethod: 0 wallet, 1 Alipay, 2 WeChat Pay (-1 not paid yet).
 * type: 0 expenditure, 1 income. status: 0 unpaid, 1 paid.
 */
final class Money {
    static final int ORDER = 1, RECHARGE = 2, MONTHLY = 3, TRANSFER = 4, WITHDRAW = 5, INVITE = 6;
    private static final int NO_BALANCE = 200090, UNPAID = 200091, PAYPWD_UNCHECKED = 200098;
    private static final long PAYPWD_VALID = 10 * 60;

    private final StandInServer s;
    private final Store db;

    Money(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/money/queryBalance", r -> obj("balance", yuan(s.auth(r).balance).toPlainString(), "present", "0.00"));
        s.route("Home/Money/queryMonth", this::months);
        s.route("Home/Money/queryMonthTotalData", this::monthTotal);
        s.route("Home/Money/queryBillByMonthAndType", this::billsOfMonth);
        s.route("Home/Money/getBillDetail", this::billDetail);
        s.route("Home/Money/getSetting", r -> {
            s.auth(r);
            return s.seed.get("settings");
        });
        s.route("Home/Money/queryRemainDraw", r -> {
            long[] left = remainingToday(s.auth(r));
            return obj("remaindraw", yuan(left[0]).toPlainString(), "remainnum", String.valueOf(left[1]));
        });
        s.route("Home/Money/withdrawDeposit", this::withdraw);
        s.route("Home/Money/queryWithdraw", this::withdrawals);
        s.route("Home/Money/createMoneyBill", this::createBill);
        s.route("Home/Money/payMoneyFromBalance", r -> {
            Store.User u = s.auth(r);
            Store.Bill b = myBill(u, r.s("out_trade_no"), 0);
            sameAmount(r.s("money"), b.amount);
            payFromWallet(u, b);
            return null;
        });
        s.route("Home/Money/paySuccessful", r -> {
            Store.User u = s.auth(r);
            return paidElsewhere(myBill(u, r.s("out_trade_no"), 0), r.i("paymethod", -1));
        });
        s.route("Home/Money/ProcessingBusiness", r -> {
            Store.Bill b = db.bills.get(r.s("out_trade_no"));
            if (b == null) {
                throw fail("账单不存在");
            }
            return paidElsewhere(b, r.i("paymethod", -1));
        });
        s.route("Home/Money/updateMoneyBill", this::updateBill);
        s.route("home/Money/recharge", r -> {
            Store.Bill b = myBill(s.auth(r), r.s("out_trade_no"), RECHARGE);
            sameAmount(r.s("inout"), b.amount);
            return paidElsewhere(b, r.i("paymethod", -1));
        });
        s.route("Home/Money/transfer", r -> {
            Store.User u = s.auth(r);
            Store.Bill b = myBill(u, r.s("out_trade_no"), TRANSFER);
            if (toInt(r.s("receiptuserid")) != b.touserid) {
                throw fail("收款人不正确");
            }
            sameAmount(r.s("money"), b.amount);
            return payBy(u, b, r.i("paymethod", -1));
        });
        s.route("Home/Monthly/queryMonthly", r -> {
            Store.User u = s.auth(r);
            return obj("dqtime", u.expire == 0 ? "未开通" : format("yyyy-MM-dd", u.expire), "is_first_payment", u.paid ? 1 : 0);
        });
        s.route("home/Monthly/openMonthly", r -> {
            Store.User u = s.auth(r);
            return payBy(u, monthlyBill(u, r), r.i("paymethod", -1));
        });
        s.route("Home/Monthly/addMonthly", r -> {
            Store.User u = s.auth(r);
            return paidElsewhere(monthlyBill(u, r), -1);
        });
        s.route("Home/Monthly/notPayMonthly", this::dropUnpaidMonthly);
        s.route("Home/Invite/getIsFirstPayment", r -> {
            Store.User u = s.user(r.s("userid"));
            if (u == null) {
                throw fail("用户不存在");
            }
            return obj("is_share", u.paid ? "1" : "0");
        });
        s.route("Home/Money/getShareGain", this::shareGain);
        s.route("Home/Money/getShareUser", this::invitees);
    }

    // ---- bills ----

    private Store.Bill newBill(Store.User u, int cate, int type, long amount, String text) {
        Store.Bill b = new Store.Bill();
        do {
            b.no = format("yyyyMMddHHmmss", now()) + String.format("%04d", s.randomInt(10000));
        } while (db.bills.containsKey(b.no));
        b.userid = u.id;
        b.cate = cate;
        b.type = type;
        b.amount = amount;
        b.consumption = text;
        b.paymethod = -1;
        b.addtime = now();
        db.bills.put(b.no, b);
        return b;
    }

    /** Money into a wallet, with its paid income bill. */
    private void credit(Store.User to, long amount, String text, int cate, int from, int receivid) {
        to.balance += amount;
        Store.Bill b = newBill(to, cate, 1, amount, text);
        b.touserid = from;
        b.receivid = receivid;
        b.status = 1;
        b.paymethod = 0;
        b.consumetime = b.addtime;
    }

    /** The caller's bill of that number (and of that cate, unless 0). */
    private Store.Bill myBill(Store.User u, String no, int cate) {
        Store.Bill b = db.bills.get(no);
        if (b == null || b.userid != u.id || cate != 0 && b.cate != cate) {
            throw fail("账单不存在");
        }
        return b;
    }

    private static void sameAmount(String sent, long amount) {
        if (!sent.isEmpty() && cents(sent) != amount) {
            throw fail("金额与账单不符");
        }
    }

    /** The three forms: paying a receiving (receivid), a transfer (touserid), recharge or package. */
    private Object createBill(Req r) {
        Store.User u = s.auth(r);
        Store.Bill b;
        if (!r.s("receivid").isEmpty()) {
            Store.Receiving x = db.receivings.get(toInt(r.s("receivid")));
            if (x == null || Receivings.payer(x) != u.id) {
                throw fail("交易不存在");
            }
            if (x.status != 4) {
                throw fail("当前状态不能付款");
            }
            b = newBill(u, ORDER, 0, x.reward * x.num, "订单支付");
            sameAmount(r.s("inout"), b.amount);
            b.touserid = Receivings.payee(x);
            b.receivid = x.id;
            b.orderid = x.orderid;
        } else if (!r.s("touserid").isEmpty()) {
            Store.User to = s.user(r.s("touserid"));
            if (to == null || to == u) {
                throw fail(to == null ? "收款人不存在" : "不能向自己转账");
            }
            long amount = cents(r.s("inout"));
            if (amount == 0) {
                throw fail("请输入金额");
            }
            b = newBill(u, TRANSFER, 0, amount, "转账给" + to.username);
            b.touserid = to.id;
        } else if (r.i("cate", 0) == MONTHLY || r.i("days", 0) > 0) {
            int days = r.i("days", 0);
            if (days <= 0) {
                throw fail("请选择开通时长");
            }
            long price = new BigDecimal(cents(s.setting("buyservicemoney")) * days)
                    .divide(BigDecimal.valueOf(30), 0, RoundingMode.HALF_UP).longValue();
            sameAmount(r.s("money"), price);
            sameAmount(r.s("inout"), price);
            b = newBill(u, MONTHLY, 0, price, "开通服务" + days + "天");
            b.days = days;
        } else {
            long amount = cents(r.s("inout").isEmpty() ? r.s("money") : r.s("inout"));
            if (amount == 0) {
                throw fail("请输入充值金额");
            }
            b = newBill(u, RECHARGE, 1, amount, "充值");
        }
        return obj("out_trade_no", b.no, "inout", yuan(b.amount), "money", yuan(b.amount), "cate", b.cate);
    }

    private Object updateBill(Req r) {
        Store.Bill b = myBill(s.auth(r), r.s("out_trade_no"), 0);
        int method = r.i("paymethod", -1);
        if (b.status == 1) {
            throw fail("该账单已支付");
        }
        if (method < 0 || method > 2) {
            throw fail("支付方式不正确");
        }
        b.paymethod = method;
        return null;
    }

    /** paymethod 0 pays from the wallet now; 1 and 2 are paid only if the service says so. */
    private Object payBy(Store.User u, Store.Bill b, int paymethod) {
        if (paymethod == 0) {
            payFromWallet(u, b);
            return null;
        }
        return paidElsewhere(b, paymethod);
    }

    /** Alipay / WeChat Pay: the bill counts once their stand-in has it paid. */
    private Object paidElsewhere(Store.Bill b, int paymethod) {
        if (b.status == 1) {
            return null;
        }
        if (paymethod == 0) {
            throw fail("零钱支付请使用余额支付");
        }
        if (paymethod == 1 || paymethod == 2) {
            b.paymethod = paymethod;
        }
        throw new StandInServer.Answer(UNPAID, "支付未完成", null);
    }

    /**
     * Needs a pay password set, and the balance. The app asks the password (checkPaypwd) itself,
     * or not within the user's password-free limit, so no check is needed here.
     */
    private void payFromWallet(Store.User u, Store.Bill b) {
        if (b.status == 1) {
            return;
        }
        if (b.cate == RECHARGE) {
            throw fail("充值不能使用零钱支付");
        }
        if (b.cate == ORDER && db.receivings.get(b.receivid).status != 4) {
            throw fail("当前状态不能付款");
        }
        if (u.paypwd == null) {
            throw new StandInServer.Answer(StandInServer.PAYPWD_NOT_SET, "您还未设置支付密码", null);
        }
        if (u.balance < b.amount) {
            throw new StandInServer.Answer(NO_BALANCE, "余额不足", null);
        }
        u.paypwdChecked = 0;
        u.balance -= b.amount;
        settle(b, 0);
    }

    /** Marks the bill paid and does what it was for. */
    void settle(Store.Bill b, int paymethod) {
        if (b.status == 1) {
            return;
        }
        b.status = 1;
        b.paymethod = paymethod;
        b.consumetime = now();
        Store.User payer = db.users.get(b.userid);
        if (b.cate == ORDER) {
            Store.Receiving x = db.receivings.get(b.receivid);
            if (x.status != 4) {
                // paid from outside after the receiving moved on: the money goes to the wallet
                credit(payer, b.amount, "订单退款", ORDER, b.touserid, x.id);
                return;
            }
            long net = b.amount - StandInServer.percentOf(b.amount, s.setting("platformfee"));
            x.status = 7;
            x.completetime = b.consumetime;
            x.outTradeNo = b.no;
            x.paymethod = paymethod;
            x.received = net;
            if (Receivings.payee(x) == x.userid) {
                x.meetisread = 0;
            } else {
                x.pubisread = 0;
            }
            credit(db.users.get(b.touserid), net, "订单收入", ORDER, payer.id, x.id);
        } else if (b.cate == RECHARGE) {
            payer.balance += b.amount;
        } else if (b.cate == MONTHLY) {
            extend(payer, b.days);
        } else if (b.cate == TRANSFER) {
            credit(db.users.get(b.touserid), b.amount, "收到" + payer.username + "的转账", TRANSFER, payer.id, 0);
        }
    }

    /** A paid package runs on from the later of now and the current end. */
    private void extend(Store.User u, int days) {
        u.expire = Math.max(u.expire, now()) + days * 86400L;
        if (!u.paid) {
            u.paid = true;
            u.firstPayTime = now();
            Store.User inviter = db.users.get(u.inviter);
            long reward = cents(s.setting("givemoney"));
            if (inviter != null && reward > 0) {
                credit(inviter, reward, "邀请奖励", INVITE, u.id, 0);
                u.inviteReward = reward;
            }
        }
    }

    private Store.Bill monthlyBill(Store.User u, Req r) {
        Store.Bill b = myBill(u, r.s("out_trade_no"), MONTHLY);
        if (!r.s("days").isEmpty() && r.i("days", -1) != b.days) {
            throw fail("开通时长与账单不符");
        }
        sameAmount(r.s("money"), b.amount);
        return b;
    }

    private Object dropUnpaidMonthly(Req r) {
        Store.User u = s.auth(r);
        for (Iterator<Store.Bill> it = db.bills.values().iterator(); it.hasNext(); ) {
            Store.Bill b = it.next();
            if (b.userid == u.id && b.cate == MONTHLY && b.status == 0) {
                it.remove();
            }
        }
        return null;
    }

    // ---- bill queries ----

    /** "2024-05", "2024年5月" or "2024-5" as "2024-05"; the current month when none is given. */
    private static String monthKey(String month) {
        Matcher m = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(month);
        return m.find() ? m.group(1) + "-" + String.format("%02d", Integer.parseInt(m.group(2))) : format("yyyy-MM", now());
    }

    private List<Store.Bill> billsOf(Store.User u) {
        List<Store.Bill> list = new ArrayList<>();
        for (Store.Bill b : db.bills.values()) {
            if (b.userid == u.id) {
                list.add(b);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.time(), a.time()));
        return list;
    }

    private Object months(Req r) {
        TreeSet<String> months = new TreeSet<>(Collections.reverseOrder());
        for (Store.Bill b : billsOf(s.auth(r))) {
            months.add(format("yyyy-MM", b.time()));
        }
        JsonArray list = new JsonArray();
        for (String m : months) {
            list.add(obj("date", m));
        }
        return list;
    }

    private Object monthTotal(Req r) {
        Store.User u = s.auth(r);
        String month = monthKey(r.s("month"));
        long income = 0, spent = 0, wx = 0, ali = 0;
        for (Store.Bill b : billsOf(u)) {
            if (b.status == 1 && format("yyyy-MM", b.time()).equals(month)) {
                if (b.type == 1) {
                    income += b.amount;
                } else {
                    spent += b.amount;
                    wx += b.paymethod == 2 ? b.amount : 0;
                    ali += b.paymethod == 1 ? b.amount : 0;
                }
            }
        }
        return obj("date", month, "billIncome", yuan(income), "billExpenditure", yuan(spent),
                "wxExpenditure", yuan(wx), "alpayExpenditure", yuan(ali));
    }

    /** The month's bills of a type (and pay method, 0: all), grouped by day. */
    private Object billsOfMonth(Req r) {
        Store.User u = s.auth(r);
        String month = monthKey(r.s("month"));
        int type = r.i("type", 0), method = r.i("paymethod", 0);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (Store.Bill b : billsOf(u)) {
            if (b.type == type && (method == 0 || b.paymethod == method) && format("yyyy-MM", b.time()).equals(month)) {
                String day = format("yyyy-MM-dd", b.time());
                if (!days.containsKey(day)) {
                    days.put(day, new JsonArray());
                }
                days.get(day).add(obj("out_trade_no", b.no, "consumption", b.consumption, "inout", yuan(b.amount),
                        "type", b.type, "status", b.status, "paymethod", b.paymethod, "consumetime", time(b.time())));
            }
        }
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            list.add(obj("date", e.getKey(), "data", obj("billList", e.getValue())));
        }
        return array(list);
    }

    private Object billDetail(Req r) {
        Store.Bill b = myBill(s.auth(r), r.s("out_trade_no"), 0);
        return obj("out_trade_no", b.no, "consumption", b.consumption, "inout", yuan(b.amount),
                "type", b.type, "status", b.status, "paymethod", b.paymethod, "consumetime", time(b.consumetime),
                "addtime", time(b.addtime), "time", time(b.time()), "receivid", b.receivid == 0 ? "" : String.valueOf(b.receivid),
                "receiptuserid", b.touserid == 0 ? "" : String.valueOf(b.touserid));
    }

    // ---- withdrawals ----

    /** What may still be withdrawn today: {amount, count}. */
    private long[] remainingToday(Store.User u) {
        String today = format("yyyy-MM-dd", now());
        long amount = cents(s.setting("todaywithdrawmoney"));
        long count = toInt(s.setting("todaywithdrawnumber"));
        for (Store.Withdrawal w : db.withdrawals) {
            if (w.userid == u.id && format("yyyy-MM-dd", w.time).equals(today)) {
                amount -= w.money;
                count--;
            }
        }
        return new long[]{Math.max(0, amount), Math.max(0, count)};
    }

    /** Needs the pay password checked first; limits per day from the settings. */
    private Object withdraw(Req r) {
        Store.User u = s.auth(r);
        long amount = cents(r.s("inout"));
        int method = r.i("withdrawmethod", 1);
        if (amount == 0) {
            throw fail("请输入提现金额");
        }
        if (method != 1 && method != 2) {
            throw fail("提现方式不正确");
        }
        if (r.s("realname").isEmpty() || r.s("payeeaccount").isEmpty()) {
            throw fail("请填写收款账户和姓名");
        }
        long[] left = remainingToday(u);
        if (left[1] <= 0) {
            throw fail("今日提现次数已用完");
        }
        if (amount > left[0]) {
            throw fail("超出今日可提现额度");
        }
        if (u.paypwd == null) {
            throw new StandInServer.Answer(StandInServer.PAYPWD_NOT_SET, "您还未设置支付密码", null);
        }
        if (now() - u.paypwdChecked > PAYPWD_VALID) {
            throw new StandInServer.Answer(PAYPWD_UNCHECKED, "请先验证支付密码", null);
        }
        if (u.balance < amount) {
            throw new StandInServer.Answer(NO_BALANCE, "余额不足", null);
        }
        u.paypwdChecked = 0;
        u.balance -= amount;
        Store.Bill b = newBill(u, WITHDRAW, 0, amount, "提现");
        b.status = 1;
        b.paymethod = 0;
        b.consumetime = b.addtime;
        Store.Withdrawal w = new Store.Withdrawal();
        w.id = db.nextId();
        w.userid = u.id;
        w.method = method;
        w.money = amount;
        w.fee = StandInServer.percentOf(amount, s.setting(method == 1 ? "aliwithdrawratio" : "wxwithdrawratio"));
        w.time = b.addtime;
        w.realname = r.s("realname");
        w.account = r.s("payeeaccount");
        w.outTradeNo = b.no;
        db.withdrawals.add(w);
        return null;
    }

    /**
     * The caller's withdrawals by month, newest first; handle 0: waiting for the payout, and its
     * handlestatus neither 0 (failed) nor 1 (paid out), which WithdrawalsDetailsActivity shows as
     * "未处理".
     */
    private Object withdrawals(Req r) {
        Store.User u = s.auth(r);
        Map<String, JsonArray> months = new LinkedHashMap<>();
        for (int i = db.withdrawals.size() - 1; i >= 0; i--) {
            Store.Withdrawal w = db.withdrawals.get(i);
            if (w.userid == u.id) {
                String month = format("yyyy-MM", w.time);
                if (!months.containsKey(month)) {
                    months.put(month, new JsonArray());
                }
                months.get(month).add(obj("withdrawid", String.valueOf(w.id), "userid", String.valueOf(w.userid),
                        "money", yuan(w.money), "fee", yuan(w.fee), "withdrawmethod", w.method,
                        "realname", w.realname, "payeeaccount", w.account, "openid", "",
                        "out_trade_no", w.outTradeNo, "withdrawtime", time(w.time), "handle", 0,
                        "handlestatus", 2, "handletime", "", "msgcon", ""));
            }
        }
        List<JsonElement> list = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : months.entrySet()) {
            list.add(obj("date", e.getKey(), "data", e.getValue()));
        }
        return array(list);
    }

    // ---- invitations ----

    private Object shareGain(Req r) {
        Store.User u = s.auth(r);
        long sum = 0;
        int count = 0, paying = 0;
        for (Store.User x : db.users.values()) {
            if (x.inviter == u.id) {
                count++;
                paying += x.paid ? 1 : 0;
                sum += x.inviteReward;
            }
        }
        return obj("sum", yuan(sum).toPlainString(), "count", String.valueOf(count), "shresCount", String.valueOf(paying));
    }

    private Object invitees(Req r) {
        Store.User u = s.auth(r);
        List<JsonElement> list = new ArrayList<>();
        for (Store.User x : db.users.values()) {
            if (x.inviter == u.id) {
                list.add(obj("username", x.username, "phone", x.phone, "pay_time",
                        x.firstPayTime == 0 ? "" : format("yyyy-MM-dd HH:mm", x.firstPayTime),
                        "togive_money", yuan(x.inviteReward).toPlainString(), "is_first_payment", x.paid ? 1 : 0,
                        "share_ispay", x.inviteReward > 0 ? 1 : 0));
            }
        }
        return array(list);
    }
}
