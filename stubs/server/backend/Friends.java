/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static backend.StandInServer.array;
import static backend.StandInServer.fail;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;
import static backend.StandInServer.toInt;

/**
 * Friends: requests (status 0 waiting, 1 agreed, 2 refused), friendships in groups (the groups
 * come from the seed). A friendship is two rows, one for each side, each in that side's group.
 */
final class Friends {
    private final StandInServer s;
    private final Store db;

    Friends(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/Friend/getGroupList", r -> s.seed.get("groups"));
        s.route("Home/Friend/queryFriendList", this::friends);
        s.route("Home/Friend/queryApplyList", this::requests);
        s.route("Home/Friend/addFriend", this::add);
        s.route("Home/Friend/updateFriendStatus", this::answer);
        s.route("Home/Friend/updateFriendGroup", r -> {
            Store.User u = s.auth(r);
            mine(u, r.s("id")).groupid = group(r.s("groupid"));
            return null;
        });
        s.route("Home/Friend/deleteFriend", r -> {
            Store.Friendship f = mine(s.auth(r), r.s("id"));
            for (Iterator<Store.Friendship> it = db.friendships.values().iterator(); it.hasNext(); ) {
                Store.Friendship x = it.next();
                if (x.userid == f.userid && x.friendid == f.friendid || x.userid == f.friendid && x.friendid == f.userid) {
                    it.remove();
                }
            }
            return null;
        });
    }

    /** A group by id or by name (the app's picker gives either); "" is the first group. */
    private int group(String idOrName) {
        JsonArray groups = s.seed.getAsJsonArray("groups");
        if (idOrName.isEmpty()) {
            return groups.get(0).getAsJsonObject().get("id").getAsInt();
        }
        for (JsonElement g : groups) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("id").getAsString().equals(idOrName) || o.get("groupname").getAsString().equals(idOrName)) {
                return o.get("id").getAsInt();
            }
        }
        throw fail("分组不存在");
    }

    private Store.Friendship mine(Store.User u, String id) {
        Store.Friendship f = db.friendships.get(toInt(id));
        if (f == null || f.userid != u.id) {
            throw fail("好友不存在");
        }
        return f;
    }

    private boolean friends(int a, int b) {
        for (Store.Friendship f : db.friendships.values()) {
            if (f.userid == a && f.friendid == b) {
                return true;
            }
        }
        return false;
    }

    private Object friends(Req r) {
        Store.User u = s.auth(r);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement g : s.seed.getAsJsonArray("groups")) {
            int id = g.getAsJsonObject().get("id").getAsInt();
            JsonArray members = new JsonArray();
            for (Store.Friendship f : db.friendships.values()) {
                if (f.userid == u.id && f.groupid == id) {
                    members.add(obj("id", String.valueOf(f.id), "friendinfo", s.userJson(db.users.get(f.friendid), false)));
                }
            }
            list.add(obj("groupid", String.valueOf(id), "groupname", g.getAsJsonObject().get("groupname"), "list", members));
        }
        return array(list);
    }

    /** Requests sent to the caller, newest first. */
    private Object requests(Req r) {
        Store.User u = s.auth(r);
        List<JsonElement> list = new ArrayList<>();
        for (Store.FriendApply a : db.friendApplies.values()) {
            if (a.friendid == u.id) {
                list.add(0, obj("id", String.valueOf(a.id), "userid", String.valueOf(a.userid),
                        "status", String.valueOf(a.status), "time", StandInServer.time(a.time),
                        "friendinfo", s.userJson(db.users.get(a.userid), false)));
            }
        }
        return array(list);
    }

    private Object add(Req r) {
        Store.User u = s.auth(r);
        Store.User to = s.user(r.s("friendid"));
        if (to == null) {
            throw fail("用户不存在");
        }
        if (to == u) {
            throw fail("不能添加自己为好友");
        }
        if (friends(u.id, to.id)) {
            throw fail("你们已经是好友了");
        }
        for (Store.FriendApply a : db.friendApplies.values()) {
            if (a.userid == u.id && a.friendid == to.id && a.status == 0) {
                throw fail("已发送过申请，请等待对方同意");
            }
        }
        Store.FriendApply a = new Store.FriendApply();
        a.id = db.nextId();
        a.userid = u.id;
        a.friendid = to.id;
        a.groupid = group(r.s("groupid"));
        a.time = now();
        db.friendApplies.put(a.id, a);
        return new StandInServer.Answer(StandInServer.OK, "好友申请已发送", null);
    }

    /** status 1 agrees (each side in its chosen group), 2 refuses. */
    private Object answer(Req r) {
        Store.User u = s.auth(r);
        Store.FriendApply a = db.friendApplies.get(toInt(r.s("id")));
        if (a == null || a.friendid != u.id) {
            throw fail("申请不存在");
        }
        if (a.status != 0) {
            throw fail("该申请已处理");
        }
        int status = r.i("status", -1);
        if (status == 1) {
            if (!friends(u.id, a.userid)) {
                befriend(u.id, a.userid, group(r.s("groupid")));
                befriend(a.userid, u.id, a.groupid);
            }
        } else if (status != 2) {
            throw fail("参数不正确");
        }
        a.status = status;
        return null;
    }

    private void befriend(int user, int friend, int group) {
        Store.Friendship f = new Store.Friendship();
        f.id = db.nextId();
        f.userid = user;
        f.friendid = friend;
        f.groupid = group;
        db.friendships.put(f.id, f);
    }
}
