/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonObject;

import static backend.StandInServer.fail;
import static backend.StandInServer.now;
import static backend.StandInServer.obj;

/** Users and sign-in: SMS codes, login, sessions, profile, real name and pay password. */
final class Users {
    private static final long SMS_VALID = 10 * 60;

    private final StandInServer s;
    private final Store db;

    Users(StandInServer s) {
        this.s = s;
        this.db = s.db;
        s.route("Home/user/sendCode", this::sendCode);
        s.route("Home/user/login", this::login);
        s.route("Home/User/checkToken", r -> {
            s.auth(r);
            return null;
        });
        s.route("Home/User/updateClient", r -> {
            s.auth(r).clientid = r.s("clientid");
            return null;
        });
        s.route("Home/User/queryUserinfoById", this::byId);
        s.route("Home/User/queryUserinfoByPhone", this::byPhone);
        s.route("Home/User/get_token", this::byToken);
        s.route("home/user/editUserinfo", this::edit);
        s.route("home/user/checkIdcard", this::checkIdcard);
        s.route("Home/User/checkPaypwd", this::checkPaypwd);
        s.route("Home/User/setormodPaypwd", this::setPaypwd);
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw fail("手机号格式不正确");
        }
        Store.Sms m = new Store.Sms();
        m.code = String.format("%06d", s.randomInt(1000000));
        m.sent = now();
        db.sms.put(phone, m);
        System.out.println("[SMS] " + phone + ": 验证码 " + m.code);
        return null;
    }

    /** Uses up the code last sent to the phone, if it is the one given and still fresh. */
    private void takeSms(String phone, String code) {
        Store.Sms m = db.sms.get(phone);
        if (m == null || code.isEmpty() || !m.code.equals(code)) {
            throw fail("验证码错误");
        }
        if (now() - m.sent > SMS_VALID) {
            throw fail("验证码已过期，请重新获取");
        }
        db.sms.remove(phone);
    }

    private Object login(Req r) {
        String phone = r.s("phone");
        takeSms(phone, r.s("valcode"));
        Store.User u = db.userByPhone(phone);
        if (u == null) {
            u = new Store.User();
            u.id = db.nextId();
            u.phone = phone;
            u.username = "用户" + phone.substring(phone.length() - 4);
            u.token = s.hex(16);
            u.created = now();
            int days = StandInServer.toInt(s.setting("registergiveday"));
            if (days > 0) {
                u.trial = true;
                u.expire = u.created + days * 86400L;
            }
            db.users.put(u.id, u);
        }
        u.code = s.hex(16);
        u.paypwdChecked = 0;
        JsonObject info = s.userJson(u, true);
        info.addProperty("code", u.code);
        return info;
    }

    private Object byId(Req r) {
        Store.User me = s.auth(r);
        Store.User other = s.user(r.s("otherid"));
        if (other == null) {
            throw fail("用户不存在");
        }
        return s.userJson(other, other == me);
    }

    private Object byPhone(Req r) {
        Store.User me = s.authByCode(r);
        Store.User other = db.userByPhone(r.s("phone"));
        if (other == null) {
            throw fail("该手机号还未注册");
        }
        return s.userJson(other, other == me);
    }

    /**
     * The user with this token; the own QR code carries the user id, so an id finds the user too,
     * and PhoneUserInfoActivity's transfer gives PayFriendActivity the phone.
     */
    private Object byToken(Req r) {
        Store.User me = s.auth(r);
        String token = r.s("token");
        for (Store.User u : db.users.values()) {
            if (u.token.equals(token) || String.valueOf(u.id).equals(token) || u.phone.equals(token)) {
                return s.userJson(u, u == me);
            }
        }
        throw fail("用户不存在");
    }

    /** Form: changes the fields sent. Multipart: a new photo. */
    private Object edit(Req r) {
        Store.User u = s.auth(r);
        Req.Upload photo = r.firstFile();
        if (photo != null) {
            u.photourl = s.store(photo);
            return obj("photourl", u.photourl);
        }
        if (r.has("username")) {
            if (r.s("username").isEmpty()) {
                throw fail("昵称不能为空");
            }
            u.username = r.s("username");
        }
        if (r.has("sex")) {
            int sex = r.i("sex", -1);
            if (sex < 0 || sex > 2) {
                throw fail("性别不正确");
            }
            u.sex = sex;
        }
        if (r.has("signature")) {
            u.signature = r.s("signature");
        }
        if (r.has("phone") && !r.s("phone").equals(u.phone)) {
            if (!r.s("phone").matches("1\\d{10}")) {
                throw fail("手机号格式不正确");
            }
            if (db.userByPhone(r.s("phone")) != null) {
                throw fail("该手机号已被使用");
            }
            u.phone = r.s("phone");
        }
        return null;
    }

    private Object checkIdcard(Req r) {
        Store.User u = s.auth(r);
        String idcard = r.s("idcard").toUpperCase();
        if (r.s("compellation").isEmpty()) {
            throw fail("请输入真实姓名");
        }
        if (!validIdcard(idcard)) {
            throw fail("身份证号码不正确");
        }
        u.idcard = idcard;
        u.realname = r.s("compellation");
        return null;
    }

    /** 18 characters, the last one the ISO 7064 check character of the first 17 digits. */
    private static boolean validIdcard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    private Object checkPaypwd(Req r) {
        Store.User u = s.auth(r);
        if (u.paypwd == null) {
            throw new StandInServer.Answer(StandInServer.PAYPWD_NOT_SET, "您还未设置支付密码", null);
        }
        if (!u.paypwd.equals(StandInServer.sha256(u.id + ":" + r.s("paypwd")))) {
            u.paypwdChecked = 0;
            throw new StandInServer.Answer(StandInServer.PAYPWD_WRONG, "支付密码错误", null);
        }
        u.paypwdChecked = now();
        return null;
    }

    private Object setPaypwd(Req r) {
        Store.User u = s.auth(r);
        String pwd = r.s("paypwd");
        if (!pwd.matches("\\d{6}")) {
            throw fail("支付密码为6位数字");
        }
        takeSms(u.phone, r.s("valcode"));
        u.paypwd = StandInServer.sha256(u.id + ":" + pwd);
        u.paypwdChecked = 0;
        return null;
    }
}
