/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's state, all in memory: every record it keeps. Money is held in cents,
 * times in Unix seconds. One id sequence serves every kind of record, so an id names one record.
 */
final class Store {
    private int nextId = 1;

    int nextId() {
        return nextId++;
    }

    static final class User {
        int id;
        String phone, username, token;
        String code = "";            // the session code of the last login
        String photourl = "", signature = "", idcard = "", realname = "", clientid = "";
        String favorablerate = "100%";
        int sex = 2;
        String paypwd;               // hash, null while not set
        long paypwdChecked;          // when checkPaypwd last passed; a wallet payment uses it up
        long balance;
        long created;
        long expire;                 // end of the free trial or of the paid monthly package
        boolean trial;               // a free trial was given at registration
        boolean paid;                // a monthly package was ever paid for
        int inviter;                 // who invited this user (0: nobody)
        long firstPayTime, inviteReward;
    }

    static final class Sms {
        String code;
        long sent;
    }

    static final class Order {
        int id, userid, type, categoryid, classify, status;
        String ordernum;
        long reward;
        String description = "", longitude = "", latitude = "", distance = "", casus = "0",
                detailaddress = "", province = "", city = "";
        String[] images = {"", "", ""};
        String[] localpaths = {"", "", ""};
        long publishtime, endtime;
    }

    static final class Receiving {
        int id, orderid, pubuserid, userid, type, num, status;
        String receivenum, dist = "", applongitude = "", applatiude = "";
        long reward;                 // per unit, copied from the order
        int addressid;
        JsonObject address;          // copy of the address taken when it was chosen
        long time, agreetime, completetime, endtime;
        int isnotice, pustatus, destatus, assess, valuation;
        int meetisread = 1, pubisread;
        boolean deletedByPub, deletedByUser;
        String outTradeNo = "";
        int paymethod = -1;
        long received;               // what the payee got, after the platform fee
    }

    static final class Address {
        int id, userid, type, sex;
        boolean temporary;
        String consignee = "", contact = "", address = "", poi = "", housenum = "", label = "",
                longitude = "", latitude = "", province = "", city = "", addresspic = "";
    }

    static final class Bill {
        String no;
        int userid, touserid, cate, type, status, paymethod, receivid, orderid, days;
        long amount, addtime, consumetime;
        String consumption = "";

        long time() {
            return consumetime > 0 ? consumetime : addtime;
        }
    }

    static final class Withdrawal {
        int id, userid, method;
        long money, fee, time;
        String realname, account, outTradeNo;
    }

    static final class Evaluation {
        int receivid, userid, beuserid;
        String evaluate, evalcontent;
        long time;
    }

    /** A report on an order or a complaint about a receiving. */
    static final class Report {
        int userid, beinformerid, orderid, receivid;
        String reason;
        long time;
    }

    static final class Collect {
        int id, userid, orderid;
        long time;
    }

    /** A saved quick-release draft, one per user, type and classify. */
    static final class Urgent {
        int id, userid, type, classify;
        String reward = "", description = "", address = "", longitude = "", latitude = "",
                distance = "";
        String[] images = {"", "", ""};
    }

    static final class FriendApply {
        int id, userid, friendid, groupid, status;
        long time;
    }

    static final class Friendship {
        int id, userid, friendid, groupid;
    }

    static final class SysMsg {
        int userid;
        String msgcon;
        long time;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final Map<Integer, Receiving> receivings = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<String, Bill> bills = new LinkedHashMap<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Evaluation> evaluations = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    final List<Report> complaints = new ArrayList<>();
    final Map<Integer, Collect> collects = new LinkedHashMap<>();
    final List<Urgent> urgents = new ArrayList<>();
    final Map<Integer, FriendApply> friendApplies = new LinkedHashMap<>();
    final Map<Integer, Friendship> friendships = new LinkedHashMap<>();
    final List<SysMsg> sysMsgs = new ArrayList<>();

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }
}
