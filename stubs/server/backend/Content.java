/* Part of the stand-in for the app's backend (see StandInServer), which can't be had. */
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import static backend.StandInServer.array;
import static backend.StandInServer.fail;
import static backend.StandInServer.now;

/** Seeded content (ads, system notices, news, agreements, share campaigns, latest version) and
 *  the messages users send to the system. */
final class Content {
    Content(final StandInServer s) {
        s.route("Home/Advertisement/advList", r -> s.seed.get("advertisements"));
        s.route("Home/Newsletter/queryNewsletterList", r -> s.seed.get("newsletters"));
        s.route("Home/Notice/queryNoticeList", r -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement n : s.seed.getAsJsonArray("notices")) {
                all.add(n);
            }
            return array(StandInServer.page(all, r.i("page", 1), r.i("pagesize", 10)));
        });
        s.route("Home/Notice/getAgreementCate", r -> s.seed.get("agreementcates"));
        s.route("Home/Notice/queryShareList", r -> s.seed.get("sharelist"));
        s.route("home/version/queryNewVersion", r -> s.seed.get("version"));
        s.route("Home/Sysmsg/sendMsgToSys", r -> {
            Store.User u = s.auth(r);
            if (r.s("msgcon").isEmpty()) {
                throw fail("请输入内容");
            }
            Store.SysMsg m = new Store.SysMsg();
            m.userid = u.id;
            m.msgcon = r.s("msgcon");
            m.time = now();
            s.db.sysMsgs.add(m);
            return null;
        });
    }
}
