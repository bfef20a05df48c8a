/*
 * Wraps the shared xUtils DbUtils from DBHelper in static helpers for six stored entity types:
 * notices, draft orders, searched friends, system messages, chat messages and withdrawal names.
 * Each entity has a save helper and one or more list helpers. Most list helpers filter on status
 * "0", which the doc comments call unread. The mark-read helpers load every row, set status to 1
 * and write back only the status column. Every DbException is caught and logged here. Reads return
 * null on failure, and the mark-read helpers return 1, so callers must check for both.
 */
package com.velteza.helpmehelpyou.db;

import android.content.Context;
import android.util.Log;

import com.velteza.helpmehelpyou.bean.NoticeDB;
import com.velteza.helpmehelpyou.bean.chat.SysMsgInfo;
import com.velteza.helpmehelpyou.bean.db.ChatDB;
import com.velteza.helpmehelpyou.bean.db.FriendDB;
import com.velteza.helpmehelpyou.bean.db.OrderDB;
import com.velteza.helpmehelpyou.bean.db.WithdNameDB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 获取DB及数据处理
 */
public class ActivityDBCommon {
	/**
	 * Log tag holding the fully qualified class name.
	 */
	public static final String TAG = ActivityDBCommon.class.getName();
	
	 /**
     * 保存系统消息通知Databases
     * @param context
     * @param listDB
     */
    public static void saveNoticeDB(Context context, NoticeDB listDB){
    	// A failed save is only logged, and the caller gets no signal.
    	try {
    		//保存到数据库
            DBHelper.getInstance(context).save(listDB);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
    }
    /**
     * 获取系统消息通知Databases
     * @param context
     */
    public static List<NoticeDB> getNoticeList(Context context){
    	// Stays null if the query throws, so callers must check for null as well as for an empty
    	// list.
    	List<NoticeDB> noticeList = null;  
    	try {
    		 Selector selector = Selector.from(NoticeDB.class).where("status", "=", "0");  
         	noticeList = DBHelper.getInstance(context).findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
    	return noticeList;
    }
    
    /**
     * 修改已读状态：0未读、1已读
     * @param context
     * @param nid 通知编号
     * @return 0,成功，1失败
     */
    public static int updataRead(Context context, String nid){
    	// Returns 0 when the table loads and every update succeeds. The first failed update
    	// returns 1 at once, and earlier updates are not undone here.
    	List<NoticeDB> noticeList = null;
    	try {
    		noticeList = DBHelper.getInstance(context).findAll(NoticeDB.class);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
			return 1;
		}
    	// Each pass sets status "1" on the rows whose nid equals the argument, so only that
    	// notice's rows change. An empty table skips the loop and still returns 0.
    	for(NoticeDB noticeDB:noticeList){
    		noticeDB.setStatus("1");
    		try {
    			// Passing "status" as the column list limits the UPDATE to that one column, so the
    			// other fields of the loaded entity are not written.
    			DBHelper.getInstance(context).update(noticeDB,
    					WhereBuilder.b("nid", "=", nid),
    					"status");
    		} catch (DbException e) {
    			e.printStackTrace();
    			Log.e(TAG, e.getMessage());
    			return 1;
    		}
    	}
    	return 0;
    }
    
    /**
     * 保存发布订单Databases
     * @param context
     * @param listDB
     */
    public static void saveOrderDB(Context context, OrderDB listDB){
    	try {
    		//保存到数据库
            DBHelper.getInstance(context).save(listDB);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
    }
    /**
     * 获取暂存的订单
     * @param context
     */
    public static List<OrderDB> getOrderList(Context context){  
    	// Only rows whose status is still "0" come back. Rows that upOrderdataRead has set to "1"
    	// are left out.
    	List<OrderDB> orderList = null;  
    	try {
            Selector selector = Selector.from(OrderDB.class).where("status", "=", "0");
            orderList = DBHelper.getInstance(context).findAll(selector);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
		}
    	return orderList;
    }
    
    /**
     * 修改已读状态：0未读、1已读
     * @param context
     * @return 0,成功，1失败
     */
    public static int upOrderdataRead(Context context){
    	// Same flow and return codes as updataRead, but no id is passed in.
    	List<OrderDB> orderList = null;
    	try {
    		orderList = DBHelper.getInstance(context).findAll(OrderDB.class);
		} catch (DbException e) {
			e.printStackTrace();
			Log.e(TAG, e.getMessage());
			return 1;
		}
    	for(OrderDB orderDB:orderList){
    		orderDB.setStatus("1");
    		try {
    			// Uses an empty WhereBuilder, unlike updataRead, which filters by nid.
    			DBHelper.getInstance(context).update(orderDB,
    					WhereBuilder.b(),
    					"status");
    		} catch (DbException e) {
    			e.printStackTrace();
    			Log.e(TAG, e.getMessage());
    			return 1;
    		}
    	}
    	return 0;
    }

    /**
     * 好友搜索的人
     * @param context
     * @param listDB
     */
    public static void saveFriendDB(Context context, FriendDB listDB){
        try {
            //保存到数据库
            DBHelper.getInstance(context).save(listDB);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Uses the same status "0" filter as the notice and order lists. Returns null if the query
     * throws.
     */
    public static List<FriendDB> getFriendList(Context context){
        List<FriendDB> friendList = null;
        try {
            Selector selector = Selector.from(FriendDB.class).where("status", "=", "0");
            friendList = DBHelper.getInstance(context).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return friendList;
    }

    /**
     * Marks friend rows read. The pattern and the 0/1 return codes are the same as
     * upOrderdataRead.
     */
    public static int upFrienddataRead(Context context){
        List<FriendDB> friendList = null;
        try {
            friendList = DBHelper.getInstance(context).findAll(FriendDB.class);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return 1;
        }
        for(FriendDB orderDB:friendList){
            orderDB.setStatus("1");
            try {
                DBHelper.getInstance(context).update(orderDB,
                        WhereBuilder.b(),
                        "status");
            } catch (DbException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return 1;
            }
        }
        return 0;
    }

    /**
     * 系统消息
     * @param context
     * @param listDB
     */
    public static void saveSystemMessageDB(Context context, SysMsgInfo listDB){
        try {
            //保存到数据库
            DBHelper.getInstance(context).save(listDB);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns every system message whatever its status, unlike getSysMsgInfoUnread below.
     */
    public static List<SysMsgInfo> getSysMsgInfo(Context context){
        List<SysMsgInfo> sysMsgInfoList = null;
        try {
            sysMsgInfoList = DBHelper.getInstance(context).findAll(SysMsgInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return sysMsgInfoList;
    }

    /**
     * Compares status to the text "0", although upSysMsgInfoRead writes the int 1 into this
     * entity's status.
     */
    public static List<SysMsgInfo> getSysMsgInfoUnread(Context context){
        List<SysMsgInfo> sysMsgInfoList = null;
        try {
            Selector selector = Selector.from(SysMsgInfo.class).where("status", "=", "0");
            sysMsgInfoList = DBHelper.getInstance(context).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return sysMsgInfoList;
    }

    /**
     * In xUtils, passing true to orderBy requests descending order, so findFirst returns the row
     * with the largest id. Returns null for an empty table or on error.
     */
    public static SysMsgInfo getSysMsgInfoFirst(Context context){
        SysMsgInfo sysMsgInfo = null;
        try {
            Selector selector = Selector.from(SysMsgInfo.class).orderBy("id",true);
            sysMsgInfo = DBHelper.getInstance(context).findFirst(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return sysMsgInfo;
    }

    /**
     * SysMsgInfo's status is an int, so the value set here is 1 rather than the string "1" used by
     * the other entities.
     */
    public static int upSysMsgInfoRead(Context context){
        List<SysMsgInfo> sysMsgInfoList = null;
        try {
            sysMsgInfoList = DBHelper.getInstance(context).findAll(SysMsgInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return 1;
        }
        for(SysMsgInfo orderDB:sysMsgInfoList){
            orderDB.setStatus(1);
            try {
                DBHelper.getInstance(context).update(orderDB,
                        WhereBuilder.b(),
                        "status");
            } catch (DbException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return 1;
            }
        }
        return 0;
    }

    /**
     * 聊天消息保存
     * @param context
     * @param listDB
     */
    public static void saveChatDB(Context context, ChatDB listDB){
        try {
            //保存到数据库
            DBHelper.getInstance(context).save(listDB);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns unread chat rows, or null if the query throws.
     */
    public static List<ChatDB> getChatDBList(Context context){
        List<ChatDB> listDBs = null;
        try {
            Selector selector = Selector.from(ChatDB.class).where("status", "=", "0");
            listDBs = DBHelper.getInstance(context).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return listDBs;
    }

    /**
     * 修改已读状态：0未读、1已读
     * @param context
     * @return 0,成功，1失败
     */
    public static int upChatDBdataRead(Context context){
        // Same load, update and early-return flow as upOrderdataRead, applied to chat rows.
        List<ChatDB> orderList = null;
        try {
            orderList = DBHelper.getInstance(context).findAll(ChatDB.class);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
            return 1;
        }
        for(ChatDB orderDB:orderList){
            orderDB.setStatus("1");
            try {
                DBHelper.getInstance(context).update(orderDB,
                        WhereBuilder.b(),
                        "status");
            } catch (DbException e) {
                e.printStackTrace();
                Log.e(TAG, e.getMessage());
                return 1;
            }
        }
        return 0;
    }

    public static void saveWithdNameDB(Context context, WithdNameDB withdNameDB){
        try {
            //保存到数据库
            DBHelper.getInstance(context).save(withdNameDB);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Exact match: "abc" returns only rows whose zfbName is exactly "abc".
     */
    public static List<WithdNameDB> getWithdNameDBListName(Context context,String zfbName){
        List<WithdNameDB> listDBs = null;
        try {
            Selector selector = Selector.from(WithdNameDB.class).where("zfbName", "=", zfbName);
            listDBs = DBHelper.getInstance(context).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return listDBs;
    }

    /**
     * Substring match. The argument is wrapped in "%", so "li" matches any zfbName containing
     * "li". A null argument becomes the pattern "%null%" through string concatenation.
     */
    public static List<WithdNameDB> getWithdNameDBList(Context context,String zfbName){
        List<WithdNameDB> listDBs = null;
        try {
            Selector selector = Selector.from(WithdNameDB.class).where("zfbName", "like", "%"+zfbName+"%");
            listDBs = DBHelper.getInstance(context).findAll(selector);
        } catch (DbException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
        return listDBs;
    }
}
