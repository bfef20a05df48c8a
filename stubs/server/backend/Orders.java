/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backend.StandInServer.IMAGES;
import static backend.StandInServer.LOCALPATHS;
import static backend.StandInServer.array;
import static backend.StandInServer.fail;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.toInt;

/**
 * Orders: categories, the lists by type, category and distance, search, publishing and editing,
 * my published orders, closing and deleting, the counts, collections, reports and quick release.
 * Order status: 1 open, 2 closed, 3 deleted. Type 0: the publisher needs help, 1: offers it.
 */
final class Orders {
    private final StandInServer s;
    private final Store db;

    Orders(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/OrderMore/getCategoryList", r -> s.seed.get("categories"));
        s.route("Home/OrderMore/queryOrder", this::queryOrder);
        s.route("Home/OrderMore/search", this::search);
        s.route("Home/OrderMore/publishOrder", this::publish);
        s.route("Home/OrderMore/queryOrderDetail", this::detail);
        s.route("Home/ReceivingMore/queryMyPubOrder", this::myOrders);
        s.route("Home/OrderMore/getOneOrder", r -> myItem(mine(s.auth(r), r.s("orderid"))));
        s.route("Home/OrderMore/completeOrder", this::complete);
        s.route("Home/ReceivingMore/countOrderNumber", this::count);
        s.route("Home/Article/article", r -> obj("article", s.seed.get("article")));
        s.route("Home/Collect/addCollect", this::collect);
        s.route("Home/Collect/queryCollectList", this::collections);
        s.route("Home/Collect/cancelCollect", this::cancelCollect);
        s.route("Home/Report/addReport", this::report);
        s.route("Home/Urgent/queryUserUrgent", this::draft);
        s.route("Home/urgent/saveUrgent", this::saveUrgent);
    }

    /** Open orders of a type, with the distance from the given point, nearest and newest first. */
    private List<JsonElement> open(int type, String category, String text, String lon, String lat, double radius) {
        final Map<Store.Order, Long> range = new HashMap<>();
        List<Store.Order> found = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            if (o.status != 1 || o.type != type
                    || !category.isEmpty() && !category.equals(String.valueOf(o.categoryid))
                    || !text.isEmpty() && !o.description.contains(text) && !o.detailaddress.contains(text)) {
                continue;
            }
            long d = StandInServer.distance(lon, lat, o.longitude, o.latitude);
            if (radius > 0 && (d < 0 || d > radius)) {
                continue;
            }
            range.put(o, d);
            found.add(o);
        }
        Collections.sort(found, (a, b) -> {
            long da = range.get(a) < 0 ? Long.MAX_VALUE : range.get(a);
            long dbb = range.get(b) < 0 ? Long.MAX_VALUE : range.get(b);
            return da != dbb ? Long.compare(da, dbb) : Integer.compare(b.id, a.id);
        });
        List<JsonElement> list = new ArrayList<>();
        for (Store.Order o : found) {
            JsonObject j = s.orderJson(o);
            j.addProperty("range", range.get(o) < 0 ? "" : String.valueOf(range.get(o)));
            list.add(j);
        }
        return list;
    }

    private Object queryOrder(Req r) {
        List<JsonElement> all = open(r.i("type", 0), r.s("categoryid"), r.s("searchname"),
                r.s("longitude"), r.s("latitude"), r.d("distance", 0));
        return array(StandInServer.page(all, r.i("page", 1), r.i("pagesize", 10)));
    }

    private Object search(Req r) {
        return array(open(r.i("type", 0), "", r.s("searchname"), r.s("longitude"), r.s("latitude"), 0));
    }

    /**
     * Publishes an order; with a non-empty id it edits that order of the caller's, and publishes it
     * again if it was closed (ReleaseSuccessShowActivity's "重新发布").
     */
    private Object publish(Req r) {
        Store.User u = s.auth(r);
        s.checkPackage(u, false);
        Store.Order o = r.s("id").isEmpty() ? new Store.Order() : mine(u, r.s("id"));
        if (o.id != 0 && o.status != 1 && o.status != 2) {
            throw fail("订单已删除，不能修改");
        }
        int type = r.i("type", -1);
        if (type != 0 && type != 1) {
            throw fail("订单类型不正确");
        }
        int category = r.i("categoryid", -1);
        if (!categoryExists(category)) {
            throw fail("请选择分类");
        }
        long reward = StandInServer.cents(r.s("reward"));
        if (r.s("description").isEmpty()) {
            throw fail("请填写描述");
        }
        if (!StandInServer.isPoint(r.s("longitude"), r.s("latitude"))) {
            throw fail("位置信息不正确");
        }
        o.type = type;
        o.categoryid = category;
        o.reward = reward;
        o.description = r.s("description");
        o.longitude = r.s("longitude");
        o.latitude = r.s("latitude");
        o.distance = r.s("distance");
        o.casus = r.has("casus") ? r.s("casus") : "0";
        o.detailaddress = r.s("detailaddress");
        o.province = r.s("province");
        o.city = r.s("city");
        for (int i = 0; i < 3; i++) {
            Req.Upload f = r.file(IMAGES[i]);
            if (f != null) {
                o.images[i] = s.store(f);
                o.localpaths[i] = r.s(LOCALPATHS[i]);
            } else if (r.has(IMAGES[i])) {
                // an emptied slot comes as an empty part
                o.images[i] = "";
                o.localpaths[i] = "";
            }
        }
        if (o.id == 0) {
            add(o, u);
        } else if (o.status == 2) {
            o.status = 1;
            o.publishtime = now();
        }
        return obj("orderid", String.valueOf(o.id));
    }

    private void add(Store.Order o, Store.User u) {
        o.id = db.nextId();
        o.userid = u.id;
        o.status = 1;
        o.publishtime = now();
        o.ordernum = StandInServer.format("yyyyMMddHHmmss", o.publishtime) + o.id;
        db.orders.put(o.id, o);
    }

    private boolean categoryExists(int id) {
        for (JsonElement c : s.seed.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private Object detail(Req r) {
        Store.Order o = db.orders.get(toInt(r.s("orderid")));
        if (o == null) {
            throw fail("订单不存在");
        }
        return s.orderJson(o);
    }

    private Store.Order mine(Store.User u, String id) {
        Store.Order o = db.orders.get(toInt(id));
        if (o == null || o.userid != u.id) {
            throw fail("订单不存在");
        }
        return o;
    }

    private JsonObject myItem(Store.Order o) {
        int applying = 0;
        for (Store.Receiving x : db.receivings.values()) {
            if (x.orderid == o.id && x.status == 2) {
                applying++;
            }
        }
        return obj("id", String.valueOf(o.id), "detailaddress", o.detailaddress,
                "publishtime", StandInServer.time(o.publishtime), "reward", StandInServer.yuan(o.reward),
                "description", o.description, "classify", o.classify, "status", o.status, "applycount", applying);
    }

    private Object myOrders(Req r) {
        Store.User u = s.auth(r);
        int status = r.i("status", 1), type = r.i("type", 0);
        List<JsonElement> all = new ArrayList<>();
        for (Store.Order o : db.orders.values()) {
            if (o.userid == u.id && o.status == status && o.type == type) {
                all.add(0, myItem(o));
            }
        }
        List<JsonElement> page = StandInServer.page(all, r.i("page", 1), r.i("pagesize", 10));
        if (page.isEmpty()) {
            throw new StandInServer.Answer(StandInServer.NO_DATA, "暂无数据", array(page));
        }
        return array(page);
    }

    /** status 2 closes an open order (its pending applications are revoked), 3 deletes a closed one. */
    private Object complete(Req r) {
        Store.Order o = mine(s.auth(r), r.s("orderid"));
        int status = r.i("status", 0);
        if (status == 2 && o.status == 1) {
            o.status = 2;
            o.endtime = now();
            for (Store.Receiving x : db.receivings.values()) {
                if (x.orderid == o.id && x.status == 2) {
                    x.status = 13;
                    x.endtime = o.endtime;
                    x.meetisread = 0;
                }
            }
        } else if (status == 3 && o.status == 2) {
            o.status = 3;
        } else {
            throw fail(status == 3 ? "请先撤销订单" : "订单已撤销");
        }
        return null;
    }

    private Object count(Req r) {
        Store.User u = s.auth(r);
        int type = r.i("type", 0);
        int[] n = new int[5];
        for (Store.Order o : db.orders.values()) {
            if (o.userid == u.id && o.type == type && (o.status == 1 || o.status == 2)) {
                n[o.status - 1]++;
            }
        }
        for (Store.Receiving x : db.receivings.values()) {
            boolean mine = x.userid == u.id && !x.deletedByUser || x.pubuserid == u.id && !x.deletedByPub;
            if (mine && x.type == type) {
                if (x.status == 2) {
                    n[2]++;
                } else if (x.status >= 4 && x.status <= 6) {
                    n[3]++;
                } else if (x.status == 7 || x.status == 9) {
                    n[4]++;
                }
            }
        }
        return obj("countPublishOrder", n[0], "countCloseOrder", n[1], "countAgreeOrder", n[2],
                "countServiceOrder", n[3], "countCompleteOrder", n[4]);
    }

    private Object collect(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = db.orders.get(toInt(r.s("orderid")));
        if (o == null || o.status == 3) {
            throw fail("订单不存在");
        }
        for (Store.Collect c : db.collects.values()) {
            if (c.userid == u.id && c.orderid == o.id) {
                throw fail("您已收藏过该订单");
            }
        }
        Store.Collect c = new Store.Collect();
        c.id = db.nextId();
        c.userid = u.id;
        c.orderid = o.id;
        c.time = now();
        db.collects.put(c.id, c);
        return null;
    }

    private Object collections(Req r) {
        Store.User u = s.auth(r);
        int type = r.i("type", 0);
        List<JsonElement> list = new ArrayList<>();
        for (Store.Collect c : db.collects.values()) {
            Store.Order o = db.orders.get(c.orderid);
            if (c.userid == u.id && o.type == type && o.status != 3) {
                JsonObject j = s.orderJson(o);
                long d = StandInServer.distance(r.s("longitude"), r.s("latitude"), o.longitude, o.latitude);
                j.addProperty("range", d < 0 ? "" : String.valueOf(d));
                j.addProperty("collectid", String.valueOf(c.id));
                list.add(0, j);
            }
        }
        return array(list);
    }

    /** id is the collection's id; the order's id is taken too. */
    private Object cancelCollect(Req r) {
        Store.User u = s.auth(r);
        int id = toInt(r.s("id"));
        for (Store.Collect c : db.collects.values()) {
            if (c.userid == u.id && (c.id == id || c.orderid == id)) {
                db.collects.remove(c.id);
                return null;
            }
        }
        throw fail("收藏不存在");
    }

    private Object report(Req r) {
        Store.User u = s.auth(r);
        Store.Order o = db.orders.get(toInt(r.s("orderid")));
        if (o == null) {
            throw fail("订单不存在");
        }
        if (o.userid == u.id) {
            throw fail("不能举报自己的订单");
        }
        if (r.s("reason").isEmpty()) {
            throw fail("请填写举报原因");
        }
        Store.Report p = new Store.Report();
        p.userid = u.id;
        p.beinformerid = o.userid;
        p.orderid = o.id;
        p.reason = r.s("reason");
        p.time = now();
        db.reports.add(p);
        return null;
    }

    private Store.Urgent findDraft(Store.User u, int type, int classify) {
        for (Store.Urgent d : db.urgents) {
            if (d.userid == u.id && d.type == type && d.classify == classify) {
                return d;
            }
        }
        return null;
    }

    private Object draft(Req r) {
        Store.User u = s.auth(r);
        Store.Urgent d = findDraft(u, r.i("type", -1), r.i("classify", -1));
        if (d == null) {
            throw new StandInServer.Answer(StandInServer.NO_DATA, "暂无保存的内容", null);
        }
        JsonObject j = obj("id", String.valueOf(d.id), "reward", d.reward, "description", d.description);
        for (int i = 0; i < 3; i++) {
            j.addProperty(IMAGES[i], d.images[i]);
        }
        return j;
    }

    /** The quick screens check only the description: a reward left empty is none. */
    private static String rewardOrNone(String reward) {
        return reward.trim().isEmpty() ? "0" : reward;
    }

    /** Saves the quick-release draft of its type and classify; status 1 also publishes it. */
    private Object saveUrgent(Req r) {
        Store.User u = s.auth(r);
        int type = r.i("type", -1), classify = r.i("classify", -1);
        if (type != 0 && type != 1 || classify < 1 || classify > 10) {
            throw fail("类型不正确");
        }
        boolean publish = r.i("status", 0) == 1;
        if (publish) {
            s.checkPackage(u, true);
            StandInServer.cents(rewardOrNone(r.s("reward")));
            if (r.s("description").isEmpty()) {
                throw fail("请填写描述");
            }
            if (!StandInServer.isPoint(r.s("longitude"), r.s("latitude"))) {
                throw fail("位置信息不正确");
            }
        }
        Store.Urgent d = findDraft(u, type, classify);
        if (d == null) {
            d = new Store.Urgent();
            d.id = db.nextId();
            d.userid = u.id;
            d.type = type;
            d.classify = classify;
            db.urgents.add(d);
        }
        d.reward = r.s("reward");
        d.description = r.s("description");
        d.address = r.s("address");
        d.longitude = r.s("longitude");
        d.latitude = r.s("latitude");
        d.distance = r.s("distance");
        for (int i = 0; i < 3; i++) {
            Req.Upload f = r.file(IMAGES[i]);
            if (f != null) {
                d.images[i] = s.store(f);
            }
        }
        if (!publish) {
            return null;
        }
        Store.Order o = new Store.Order();
        o.type = type;
        o.classify = classify;
        o.reward = StandInServer.cents(rewardOrNone(d.reward));
        o.description = d.description;
        o.detailaddress = d.address;
        o.longitude = d.longitude;
        o.latitude = d.latitude;
        o.distance = d.distance;
        o.images = Arrays.copyOf(d.images, 3);
        add(o, u);
        return obj("orderid", String.valueOf(o.id));
    }
}
