/*
 * Stand-in for the IM UI kit's EaseConversationListLayout
 * (com.hyphenate.easeui.modules.conversation): the list of the signed-in user's conversations, read
 * from com.hyphenate.chat.EMClient's chat manager, pinned ones first, then the newest first. A long
 * press offers pin, unpin and delete; the menu items take the ids the app's resources give the
 * names action_con_make_top, action_con_cancel_top and action_con_delete, and what the menu
 * listener doesn't take is done here.
 */
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.conversation.adapter.EaseConversationListAdapter;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListLayout extends FrameLayout {
    private static final String TOP = "top";

    private final RecyclerView listView;
    private final EaseConversationListAdapter listAdapter = new EaseConversationListAdapter();
    private final int makeTopId;
    private final int cancelTopId;
    private final int deleteId;
    private OnItemClickListener itemClickListener;
    private OnMenuItemClickListener menuItemClickListener;

    public EaseConversationListLayout(Context context) {
        this(context, null);
    }

    public EaseConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        makeTopId = menuId("action_con_make_top", 1);
        cancelTopId = menuId("action_con_cancel_top", 2);
        deleteId = menuId("action_con_delete", 3);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(listAdapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listAdapter.setOnItemClickListener(new EaseConversationListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
        listAdapter.setOnItemLongClickListener(new EaseConversationListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                showMenu(view, position);
            }
        });
    }

    /**
     * Looks the menu id up by name in the app's package; getIdentifier gives 0 when no such id
     * exists, and then the fixed fallback (1, 2 or 3) is used instead. The real kit has these ids
     * in its own resources.
     */
    private int menuId(String name, int fallback) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id != 0 ? id : fallback;
    }

    public EaseConversationListAdapter getListAdapter() {
        return listAdapter;
    }

    public RecyclerView getListView() {
        return listView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    /** Reads the signed-in user's conversations afresh. */
    public void loadDefaultData() {
        List<EaseConversationInfo> rows = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EaseConversationInfo info = new EaseConversationInfo();
            info.setInfo(conversation);
            info.setTop(TOP.equals(conversation.getExtField()));
            EMMessage last = conversation.getLastMessage();
            info.setTimestamp(last == null ? 0 : last.getMsgTime());
            rows.add(info);
        }
        show(rows);
    }

    public void refreshList() {
        loadDefaultData();
    }

    public EaseConversationInfo getItem(int position) {
        return listAdapter.getItem(position);
    }

    public void makeConversationTop(int position, EaseConversationInfo info) {
        setTop(info, true);
    }

    public void cancelConversationTop(int position, EaseConversationInfo info) {
        setTop(info, false);
    }

    public void deleteConversation(int position, EaseConversationInfo info) {
        if (info.getInfo() instanceof EMConversation) {
            EMClient.getInstance().chatManager().deleteConversation(((EMConversation) info.getInfo()).conversationId(), true);
        }
        List<EaseConversationInfo> rows = new ArrayList<>(listAdapter.getData());
        rows.remove(info);
        show(rows);
    }

    private void setTop(EaseConversationInfo info, boolean top) {
        info.setTop(top);
        if (info.getInfo() instanceof EMConversation) {
            ((EMConversation) info.getInfo()).setExtField(top ? TOP : "");
        }
        show(new ArrayList<>(listAdapter.getData()));
    }

    private void show(List<EaseConversationInfo> rows) {
        Collections.sort(rows, new Comparator<EaseConversationInfo>() {
            @Override
            public int compare(EaseConversationInfo a, EaseConversationInfo b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getTimestamp(), a.getTimestamp());
            }
        });
        listAdapter.setData(rows);
    }

    private void showMenu(View anchor, final int position) {
        final EaseConversationInfo info = getItem(position);
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        if (info.isTop()) {
            menu.getMenu().add(Menu.NONE, cancelTopId, 0, "取消置顶");
        } else {
            menu.getMenu().add(Menu.NONE, makeTopId, 0, "置顶");
        }
        menu.getMenu().add(Menu.NONE, deleteId, 1, "删除会话");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (menuItemClickListener != null && menuItemClickListener.onMenuItemClick(item, position)) {
                    return true;
                }
                if (item.getItemId() == makeTopId) {
                    makeConversationTop(position, info);
                } else if (item.getItemId() == cancelTopId) {
                    cancelConversationTop(position, info);
                } else if (item.getItemId() == deleteId) {
                    deleteConversation(position, info);
                } else {
                    return false;
                }
                return true;
            }
        });
        menu.show();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item, int position);
    }
}
