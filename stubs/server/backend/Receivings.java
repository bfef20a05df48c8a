/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.StandInServer.array;
import static backend.StandInServer.fail;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.time;
import static backend.StandInServer.toInt;
import static backend.StandInServer.yuan;

/**
 * Applications for orders ("receivings") and their statuses: 2 applied, 3 withdrawn, 4 agreed
 * (in service, waiting for payment), 5 cancelled by the applicant, 6 cancelled by the publisher,
 * 7 paid, 9 evaluated, 10 refused, 11 deleted by both sides, 13 order closed by its publisher.
 * In a type 0 order the publisher pays the applicant, in a type 1 order the applicant pays.
 * Also complaints and evaluations.
 */
final class Receivings {
    private final StandInServer s;
    private final Store db;

    Receivings(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/OrderMore/whetherReceiving", r -> {
            mayApply(s.auth(r), r.s("orderid"));
            return new StandInServer.Answer(StandInServer.MAY_APPLY, "可以申请", null);
        });
        s.route("Home/OrderMore/applyReceiving", this::apply);
        s.route("Home/ReceivingMore/queryApplyList", this::applicants);
        s.route("Home/OrderMore/orderQueryStatus", r -> {
            Store.Receiving x = mine(s.auth(r), r.s("receivid"));
            return obj("id", String.valueOf(x.id), "status", x.status);
        });
        s.route("Home/ReceivingMore/verifyOrder", this::verify);
        s.route("Home/ReceivingMore/queryReceivingDetail", r -> {
            Store.User u = s.auth(r);
            return json(mine(u, r.s("receivid")), u, false);
        });
        s.route("Home/ReceivingMore/queryMyReceiving", this::myReceivings);
        s.route("Home/ReceivingMore/msgEliminate", this::markRead);
        s.route("Home/ReceivingMore/cancelReceiving", this::cancel);
        s.route("Home/OrderMore/deleteReceiv", this::delete);
        s.route("Home/ReceivingMore/noticePayment", this::noticePayment);
        s.route("Home/ReceivingMore/whetherComplainRe", r -> {
            Store.User u = s.auth(r);
            notComplained(u, mine(u, r.s("receivid")));
            return null;
        });
        s.route("Home/Report/addComplaint", this::complain);
        s.route("Home/Evaluate/addEvaluate", this::evaluate);
        s.route("Home/Evaluate/queryEvaluateList", this::evaluations);
        s.route("Home/Evaluate/queryFavorablerate", r -> obj("favorablerate", s.auth(r).favorablerate));
    }

    static int payer(Store.Receiving x) {
        return x.type == 0 ? x.pubuserid : x.userid;
    }

    static int payee(Store.Receiving x) {
        return x.type == 0 ? x.userid : x.pubuserid;
    }

    /** An open order of someone else's that the user has no application running on. */
    private Store.Order mayApply(Store.User u, String orderid) {
        Store.Order o = db.orders.get(toInt(orderid));
        if (o == null || o.status == 3) {
            throw fail("订单不存在");
        }
        if (o.status != 1) {
            throw fail("订单已关闭");
        }
        if (o.userid == u.id) {
            throw fail("不能申请自己发布的订单");
        }
        for (Store.Receiving x : db.receivings.values()) {
            if (x.orderid == o.id && x.userid == u.id && (x.status == 2 || x.status == 4)) {
                throw fail("您已申请过该订单");
            }
        }
        s.checkPackage(u, true);
        return o;
    }

    /** The user's own address (addressid "", "0" or "-1": none). */
    private JsonObject address(Store.User u, String addressid) {
        int id = toInt(addressid);
        if (addressid.isEmpty() || id == -1 || id == 0) {
            return null;
        }
        Store.Address a = db.addresses.get(id);
        if (a == null || a.userid != u.id) {
            throw fail("地址不存在");
        }
        return s.addressJson(a);
    }

    private Object apply(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = mayApply(u, r.s("orderid"));
        int num = r.i("num", 1);
        if (num < 1 || num > 200) {
            throw fail("数量不正确");
        }
        Store.Receiving x = new Store.Receiving();
        x.address = address(u, r.s("addressid"));
        x.addressid = x.address == null ? 0 : toInt(r.s("addressid"));
        x.id = db.nextId();
        x.orderid = o.id;
        x.pubuserid = o.userid;
        x.userid = u.id;
        x.type = o.type;
        x.num = num;
        x.reward = o.reward;
        x.dist = r.s("dist");
        x.applongitude = r.s("applongitude");
        x.applatiude = r.s("applatiude");
        x.status = 2;
        x.time = now();
        x.receivenum = StandInServer.format("yyyyMMddHHmmss", x.time) + x.id;
        db.receivings.put(x.id, x);
        return obj("receivid", String.valueOf(x.id));
    }

    /** A receiving the user is a side of, and has not deleted. */
    private Store.Receiving mine(Store.User u, String receivid) {
        Store.Receiving x = db.receivings.get(toInt(receivid));
        if (x == null || !(x.userid == u.id && !x.deletedByUser || x.pubuserid == u.id && !x.deletedByPub)) {
            throw fail("交易不存在");
        }
        return x;
    }

    /**
     * OrderReceData for the detail; for the list (TranRecordItem) addressinfo is the address as
     * JSON text.
     */
    JsonObject json(Store.Receiving x, Store.User viewer, boolean listItem) {
        JsonElement address = x.address == null ? JsonNull.INSTANCE : x.address;
        if (listItem) {
            address = new JsonPrimitive(x.address == null ? "" : s.gson.toJson(x.address));
        }
        return obj("id", String.valueOf(x.id), "receivenum", x.receivenum, "pubuserid", x.pubuserid,
                "userid", x.userid, "orderid", x.orderid, "type", x.type, "num", x.num,
                "reward", yuan(x.reward), "dist", x.dist, "status", x.status, "assess", x.assess,
                "valuation", x.valuation, "time", time(x.time), "agreetime", time(x.agreetime),
                "completetime", time(x.completetime), "endtime", time(x.endtime),
                "balance", yuan(viewer.balance).toPlainString(), "present", "0.00",
                "paymethod", x.paymethod, "recedemoney", yuan(x.received), "addmoney", yuan(0),
                "out_trade_no", x.outTradeNo, "userinfo", s.userJson(db.users.get(x.userid), x.userid == viewer.id),
                "pubuserinfo", s.userJson(db.users.get(x.pubuserid), x.pubuserid == viewer.id),
                "orderinfo", s.orderJson(db.orders.get(x.orderid)), "addressid", String.valueOf(x.addressid),
                "addressinfo", address, "isnotice", x.isnotice, "pustatus", x.pustatus,
                "destatus", x.destatus, "meetisread", x.meetisread, "pubisread", x.pubisread,
                "applongitude", x.applongitude, "applatiude", x.applatiude);
    }

    private Object applicants(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = db.orders.get(toInt(r.s("orderid")));
        if (o == null || o.userid != u.id) {
            throw fail("订单不存在");
        }
        List<JsonElement> list = new ArrayList<>();
        for (Store.Receiving x : db.receivings.values()) {
            if (x.orderid == o.id && !x.deletedByPub) {
                list.add(0, obj("id", String.valueOf(x.id), "userid", String.valueOf(x.userid),
                        "time", time(x.time), "dist", x.dist, "num", x.num, "reward", yuan(x.reward),
                        "status", x.status, "type", x.type, "userinfo", s.userJson(db.users.get(x.userid), false)));
            }
        }
        return array(list);
    }

    /** The publisher agrees (yesorno 1; addressid: the service address, if chosen) or refuses (0). */
    private Object verify(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        if (x.pubuserid != u.id) {
            throw fail("只有发单人可以处理申请");
        }
        if (x.status != 2) {
            throw fail("该申请已处理");
        }
        int yes = r.i("yesorno", -1);
        if (yes == 1) {
            JsonObject a = address(u, r.s("addressid"));
            if (a != null) {
                x.address = a;
                x.addressid = toInt(r.s("addressid"));
            }
            if (!r.s("dist").isEmpty()) {
                x.dist = r.s("dist");
            }
            x.status = 4;
            x.agreetime = now();
        } else if (yes == 0) {
            x.status = 10;
            x.endtime = now();
        } else {
            throw fail("参数不正确");
        }
        x.meetisread = 0;
        return null;
    }

    private Object myReceivings(Req r) {
        Store.User u = s.auth(r);
        Set<Integer> statuses = new HashSet<>();
        for (String v : r.s("status").split(",")) {
            statuses.add(toInt(v));
        }
        int type = r.i("type", 0);
        List<JsonElement> all = new ArrayList<>();
        for (Store.Receiving x : db.receivings.values()) {
            boolean mine = x.userid == u.id && !x.deletedByUser || x.pubuserid == u.id && !x.deletedByPub;
            if (mine && x.type == type && statuses.contains(x.status)) {
                all.add(0, json(x, u, true));
            }
        }
        List<JsonElement> page = StandInServer.page(all, r.i("page", 1), r.i("pagesize", 10));
        if (page.isEmpty()) {
            throw new StandInServer.Answer(StandInServer.NO_DATA, "暂无数据", array(page));
        }
        return array(page);
    }

    /** surface 0: the publisher's side (id a receiving or the whole order), 1: the applicant's. */
    private Object markRead(Req r) {
        Store.User u = s.auth(r);
        int id = toInt(r.s("id")), read = r.i("isread", 1);
        Store.Receiving x = db.receivings.get(id);
        Store.Order o = db.orders.get(id);
        if (r.i("surface", -1) == 1 && x != null && x.userid == u.id) {
            x.meetisread = read;
        } else if (r.i("surface", -1) == 0 && x != null && x.pubuserid == u.id) {
            x.pubisread = read;
        } else if (r.i("surface", -1) == 0 && o != null && o.userid == u.id) {
            for (Store.Receiving y : db.receivings.values()) {
                if (y.orderid == o.id) {
                    y.pubisread = read;
                }
            }
        } else {
            throw fail("记录不存在");
        }
        return 1;
    }

    private void unreadForOther(Store.Receiving x, Store.User u) {
        if (u.id == x.userid) {
            x.pubisread = 0;
        } else {
            x.meetisread = 0;
        }
    }

    private Object cancel(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        boolean applicant = x.userid == u.id;
        if (x.status == 2) {
            x.status = applicant ? 3 : 10;
        } else if (x.status == 4) {
            if (applicant) {
                x.destatus = 1;
                x.status = 5;
            } else {
                x.pustatus = 1;
                x.status = 6;
            }
        } else {
            throw fail("当前状态不能取消");
        }
        x.endtime = now();
        unreadForOther(x, u);
        return null;
    }

    private Object delete(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        if (x.status == 2 || x.status == 4) {
            throw fail("交易进行中，不能删除");
        }
        if (x.userid == u.id) {
            x.deletedByUser = true;
        } else {
            x.deletedByPub = true;
        }
        if (x.deletedByUser && x.deletedByPub) {
            x.status = 11;
        }
        return null;
    }

    /** The payee reminds the payer of an agreed receiving. */
    private Object noticePayment(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        if (payee(x) != u.id) {
            throw fail("只有收款方可以通知付款");
        }
        if (x.status != 4) {
            throw fail("当前状态不能通知付款");
        }
        x.isnotice = 1;
        unreadForOther(x, u);
        return null;
    }

    private void notComplained(Store.User u, Store.Receiving x) {
        for (Store.Report c : db.complaints) {
            if (c.userid == u.id && c.receivid == x.id) {
                throw fail("您已投诉过该交易");
            }
        }
    }

    private Object complain(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        int other = x.userid == u.id ? x.pubuserid : x.userid;
        if (toInt(r.s("beinformerid")) != other) {
            throw fail("投诉对象不正确");
        }
        if (r.s("reason").isEmpty()) {
            throw fail("请填写投诉内容");
        }
        notComplained(u, x);
        Store.Report c = new Store.Report();
        c.userid = u.id;
        c.beinformerid = other;
        c.receivid = x.id;
        c.orderid = x.orderid;
        c.reason = r.s("reason");
        c.time = now();
        db.complaints.add(c);
        return null;
    }

    /** Each side rates the other once the receiving is paid; the rated user's rate follows. */
    private Object evaluate(Req r) {
        Store.User u = s.auth(r);
        Store.Receiving x = mine(u, r.s("receivid"));
        boolean publisher = x.pubuserid == u.id;
        int other = publisher ? x.userid : x.pubuserid;
        if (x.status != 7 && x.status != 9) {
            throw fail("交易完成后才能评价");
        }
        if (publisher ? x.assess == 1 : x.valuation == 1) {
            throw fail("您已评价过");
        }
        if (toInt(r.s("beuserid")) != other) {
            throw fail("评价对象不正确");
        }
        String evaluate = r.s("evaluate");
        if (!evaluate.equals("0") && !evaluate.equals("1")) {
            throw fail("请选择评价");
        }
        Store.Evaluation e = new Store.Evaluation();
        e.receivid = x.id;
        e.userid = u.id;
        e.beuserid = other;
        e.evaluate = evaluate;
        e.evalcontent = r.s("evalcontent");
        e.time = now();
        db.evaluations.add(e);
        if (publisher) {
            x.assess = 1;
        } else {
            x.valuation = 1;
        }
        x.status = 9;
        unreadForOther(x, u);
        int good = 0, all = 0;
        for (Store.Evaluation v : db.evaluations) {
            if (v.beuserid == other) {
                all++;
                good += v.evaluate.equals("1") ? 1 : 0;
            }
        }
        db.users.get(other).favorablerate = Math.round(good * 100.0 / all) + "%";
        return null;
    }

    private Object evaluations(Req r) {
        s.auth(r);
        int other = toInt(r.s("otherid"));
        List<JsonElement> list = new ArrayList<>();
        for (Store.Evaluation e : db.evaluations) {
            if (e.beuserid == other) {
                list.add(0, obj("evalcontent", e.evalcontent, "evaluate", e.evaluate, "time", time(e.time)));
            }
        }
        return obj("data", array(list));
    }
}
