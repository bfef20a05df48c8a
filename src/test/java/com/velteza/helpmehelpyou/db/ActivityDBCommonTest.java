/*
 * Checks ActivityDBCommon's local store of notices and system messages under Robolectric. Each
 * message is built from a JSON push payload with JsonUtil, saved, and read back through the unread
 * and full queries. Every test first counts the rows already stored, so the checks only look at
 * the change.
 */
package com.velteza.helpmehelpyou.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.velteza.helpmehelpyou.BaseApplication;
import com.velteza.helpmehelpyou.bean.NoticeDB;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The local store under push messages and notices, used the way MainActivity and the tabs use it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDBCommonTest {
    /**
     * Every ActivityDBCommon call in this class gets this one application context.
     */
    private final Context context = BaseApplication.getApplication();

    /**
     * Parses a push payload into the bean type carried by the anonymous TypeToken subclass at the
     * call site.
     */
    private static <T> T push(String json, TypeToken<T> type) {
        return JsonUtil.json2Bean(json, type);
    }

    /**
     * Collects the titles of the notices that getNoticeList returns. Once a notice is marked read,
     * its title must drop out of this list.
     */
    private List<String> unreadTitles() {
        List<String> titles = new ArrayList<>();
        for (NoticeDB notice : ActivityDBCommon.getNoticeList(context)) {
            titles.add(notice.getTitle());
        }
        return titles;
    }

    @Test
    public void pushedNoticesListAsUnreadUntilMarkedRead() {
        // Counted first so the checks hold whatever the store already holds. With 3 rows already
        // there, two saves must give 5 and one read must leave 4.
        int before = ActivityDBCommon.getNoticeList(context).size();
        ActivityDBCommon.saveNoticeDB(context, push("{\"apptype\":1,\"nid\":\"n-7\",\"title\":\"停水通知\"}",
                new TypeToken<NoticeDB>() {}));
        ActivityDBCommon.saveNoticeDB(context, push("{\"apptype\":1,\"nid\":\"n-8\",\"title\":\"社区活动\"}",
                new TypeToken<NoticeDB>() {}));

        assertEquals(before + 2, ActivityDBCommon.getNoticeList(context).size());
        assertTrue(unreadTitles().contains("停水通知"));

        // The notice is marked read by its nid and the call is expected to return 0; of the two
        // saved titles, only the second may stay listed.
        assertEquals(0, ActivityDBCommon.updataRead(context, "n-7"));

        List<String> titles = unreadTitles();
        assertEquals(before + 1, titles.size());
        assertTrue(!titles.contains("停水通知") && titles.contains("社区活动"));
    }

    @Test
    public void readingTheSystemChatClearsItsUnreadMessages() {
        int all = ActivityDBCommon.getSysMsgInfo(context).size();
        int unread = ActivityDBCommon.getSysMsgInfoUnread(context).size();
        ActivityDBCommon.saveSystemMessageDB(context, push("{\"apptype\":\"7\",\"sysid\":\"3\",\"msgcon\":\"欢迎\"}",
                new TypeToken<SysMsgInfo>() {}));
        assertEquals(unread + 1, ActivityDBCommon.getSysMsgInfoUnread(context).size());

        // upSysMsgInfoRead takes no id, so every unread system message is expected to be marked.
        // The unread list must drop to 0 while the full list still holds the saved message (all +
        // 1).
        assertEquals(0, ActivityDBCommon.upSysMsgInfoRead(context));

        assertEquals(0, ActivityDBCommon.getSysMsgInfoUnread(context).size());
        assertEquals(all + 1, ActivityDBCommon.getSysMsgInfo(context).size());
    }
}
