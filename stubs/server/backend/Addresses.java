/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static backend.StandInServer.array;
import static backend.StandInServer.fail;
import static backend.StandInServer.toInt;

/**
 * The address book. type 0: the user's own addresses (addAddress), 1: collected places
 * (collectAddress). A temporary address (addTemporary: the current location, for one order) is
 * kept for the receivings that use it and left out of the lists.
 */
final class Addresses {
    private final StandInServer s;
    private final Store db;

    Addresses(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/Address/queryAddressListtype", this::list);
        s.route("Home/Address/getAddressById", this::byId);
        s.route("home/address/addAddress", r -> {
            Store.Address a = fill(new Store.Address(), r);
            add(s.auth(r), a, 0, false);
            return null;
        });
        s.route("home/address/editAddress", this::edit);
        s.route("Home/Address/addTemporary", r -> s.addressJson(add(s.auth(r), fill(new Store.Address(), r), 0, true)));
        s.route("home/address/deleteAddress", r -> {
            db.addresses.remove(mine(s.auth(r), r.s("id")).id);
            return null;
        });
        s.route("Home/Address/collectAddress", this::collect);
    }

    private Store.Address add(Store.User u, Store.Address a, int type, boolean temporary) {
        if (a.consignee.isEmpty() || a.contact.isEmpty()) {
            throw fail("请填写联系人和电话");
        }
        if (!StandInServer.isPoint(a.longitude, a.latitude)) {
            throw fail("请选择位置");
        }
        a.id = db.nextId();
        a.userid = u.id;
        a.type = type;
        a.temporary = temporary;
        db.addresses.put(a.id, a);
        return a;
    }

    /** Takes the fields sent (form or multipart) and the picture, if one came. */
    private Store.Address fill(Store.Address a, Req r) {
        if (r.has("consignee")) {
            a.consignee = r.s("consignee");
        }
        if (r.has("contact")) {
            a.contact = r.s("contact");
        }
        if (r.has("address")) {
            a.address = r.s("address");
        }
        if (r.has("poi")) {
            a.poi = r.s("poi");
        }
        if (r.has("housenum")) {
            a.housenum = r.s("housenum");
        }
        if (r.has("label")) {
            a.label = r.s("label");
        }
        if (r.has("longitude")) {
            a.longitude = r.s("longitude");
        }
        if (r.has("latitude")) {
            a.latitude = r.s("latitude");
        }
        if (r.has("province")) {
            a.province = r.s("province");
        }
        if (r.has("city")) {
            a.city = r.s("city");
        }
        if (r.has("sex")) {
            a.sex = r.i("sex", 0);
        }
        Req.Upload pic = r.file("addresspic");
        if (pic != null) {
            a.addresspic = s.store(pic);
        }
        return a;
    }

    private Store.Address mine(Store.User u, String id) {
        Store.Address a = db.addresses.get(toInt(id));
        if (a == null || a.userid != u.id) {
            throw fail("地址不存在");
        }
        return a;
    }

    private Object list(Req r) {
        Store.User u = s.auth(r);
        int type = r.i("type", 0);
        List<JsonElement> list = new ArrayList<>();
        for (Store.Address a : db.addresses.values()) {
            if (a.userid == u.id && a.type == type && !a.temporary) {
                list.add(0, s.addressJson(a));
            }
        }
        return array(list);
    }

    /** The caller's address, or one used by a receiving the caller is a side of. */
    private Object byId(Req r) {
        Store.User u = s.authByCode(r);
        Store.Address a = db.addresses.get(toInt(r.s("id")));
        if (a != null && a.userid != u.id) {
            boolean shared = false;
            for (Store.Receiving x : db.receivings.values()) {
                shared |= x.addressid == a.id && (x.userid == u.id || x.pubuserid == u.id);
            }
            a = shared ? a : null;
        }
        if (a == null) {
            throw fail("地址不存在");
        }
        return s.addressJson(a);
    }

    private Object edit(Req r) {
        Store.User u = s.auth(r);
        Store.Address a = mine(u, r.s("id"));
        Store.Address changed = fill(copy(a), r);
        if (changed.consignee.isEmpty() || changed.contact.isEmpty()) {
            throw fail("请填写联系人和电话");
        }
        if (!StandInServer.isPoint(changed.longitude, changed.latitude)) {
            throw fail("请选择位置");
        }
        if (r.has("type")) {
            changed.type = r.i("type", a.type);
        }
        db.addresses.put(a.id, changed);
        return null;
    }

    private static Store.Address copy(Store.Address a) {
        Store.Address c = new Store.Address();
        c.id = a.id;
        c.userid = a.userid;
        c.type = a.type;
        c.sex = a.sex;
        c.temporary = a.temporary;
        c.consignee = a.consignee;
        c.contact = a.contact;
        c.address = a.address;
        c.poi = a.poi;
        c.housenum = a.housenum;
        c.label = a.label;
        c.longitude = a.longitude;
        c.latitude = a.latitude;
        c.province = a.province;
        c.city = a.city;
        c.addresspic = a.addresspic;
        return c;
    }

    /** Collects a place (type 1); its contact is the user's own. */
    private Object collect(Req r) {
        Store.User u = s.auth(r);
        Store.Address a = fill(new Store.Address(), r);
        a.consignee = u.username;
        a.contact = u.phone;
        add(u, a, 1, false);
        return null;
    }
}
