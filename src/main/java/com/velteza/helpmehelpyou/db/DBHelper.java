/*
 * Lazily creates the single xUtils DbUtils handle for the "Help_DB" database at version 1, creates
 * all six entity tables and turns on transactions. Every helper in ActivityDBCommon gets its
 * database through getInstance.
 */
package com.velteza.helpmehelpyou.db;

import android.content.Context;
import android.widget.Toast;

import com.velteza.helpmehelpyou.bean.NoticeDB;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.bean.db.ChatDB;
import com.velteza.helpmehelpyou.bean.db.FriendDB;
import com.velteza.helpmehelpyou.bean.db.OrderDB;
import com.velteza.helpmehelpyou.bean.db.WithdNameDB;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

public class DBHelper {
    /**
     * Volatile, so a thread that reads it outside the lock never sees a handle that is only partly
     * set up.
     */
    private static volatile DbUtils db;

    /**
     * Double-checked locking: the outer null check skips the lock once a handle exists, and the
     * inner check stops two threads that both found null from building two handles.
     */
    public static DbUtils getInstance(Context context) {
        if (db == null) {
            synchronized (DBHelper.class) {
                if (db == null) {
                    //实例化一个数据库
                    DbUtils.DaoConfig config=new DbUtils.DaoConfig(context);
                    config.setDbName("Help_DB");
                    config.setDbVersion(1);
                    DbUtils created = DbUtils.create(config);
                    // If table creation fails, the instance is returned but not kept, so the next
                    // call retries creation.
                    try {
                        //创建表
                        created.createTableIfNotExist(NoticeDB.class);
                        created.createTableIfNotExist(OrderDB.class);
                        created.createTableIfNotExist(FriendDB.class);
                        created.createTableIfNotExist(SysMsgInfo.class);
                        created.createTableIfNotExist(ChatDB.class);
                        created.createTableIfNotExist(WithdNameDB.class);
                        //允许事务
                        created.configAllowTransaction(true);
                        // Published only after every table exists and transactions are on, so
                        // other threads never receive a half-configured handle.
                        db = created;
                    } catch (DbException e) {
                        // Toast.makeText needs a thread with a Looper, so the first call is
                        // expected to come from such a thread.
                        Toast.makeText(context, "创建表失败！", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                        return created;
                    }
                }
            }
        }
        return db;
    }
}
