/*
 * Shows the chat conversation list from the EaseUI base fragment and adjusts its behavior.
 * initView installs a network-error layout as the list's empty view and reloads the list when a
 * "refreshContactList" event arrives. Tapping a conversation opens ECChatActivity with a chat type
 * and the conversation id, except for a conversation with the current user, which only shows a
 * toast. The long-press menu pins, unpins or deletes after a confirm dialog. Any other menu item,
 * or any item that is not an EMConversation, goes to the base class. onResume refreshes the list
 * every time the fragment returns.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.velteza.helpmehelpyou.EventLiveDataHolder;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.ui.activity.ECChatActivity;
import com.velteza.helpmehelpyou.ui.widget.MaterialDialogUtil;
import com.velteza.helpmehelpyou.utils.MySharedPreferences;
import com.velteza.helpmehelpyou.utils.hx.SharedPreferencesUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

public class ConversationListFragment extends EaseConversationListFragment {

    private TextView errorText;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Inflated with no parent because the adapter takes ownership of it as the empty view.
        LinearLayout emptyView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);

        errorText = (TextView) emptyView.findViewById(R.id.tv_connect_errormsg);
        conversationListLayout.getListAdapter().setEmptyView(emptyView);

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // never touches a dead list layout.
        EventLiveDataHolder.getInstance().getEventLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String eventName) {
                // Other event names are ignored.
                if (eventName.equals("refreshContactList")) {
                    //refresh conversation list
                    conversationListLayout.loadDefaultData();
                }
            }
        });
    }


    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        EaseConversationInfo info = conversationListLayout.getItem(position);
        // Items wrapping anything other than an EMConversation get only the base class handling.
        Object obj = info.getInfo();
        if (obj instanceof EMConversation) {
            EMConversation conversation = (EMConversation) obj;
            String conversationId = conversation.conversationId();
            // A conversation whose id equals the logged-in user's id is refused rather than
            // opened.
            if (conversationId.equals(EMClient.getInstance().getCurrentUser())) {
                Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
            } else {
                // start chat activity
                Intent intent = new Intent(getActivity(), ECChatActivity.class);
                // chatType is 1 for a one-to-one chat, 2 for a group and 3 for a chat room. For
                // example, a chat room conversation reports isGroup true and type ChatRoom, so it
                // gets 3.
                if (conversation.isGroup()) {
                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                        // chat room
                        intent.putExtra("chatType", 3);
                    } else {
                        intent.putExtra("chatType", 2);
                    }
                } else {
                    intent.putExtra("chatType", 1);
                }
                // Copies the stored user name into the chat preferences before the chat screen
                // starts.
                SharedPreferencesUtils.setParam(getActivity(), "userName",MySharedPreferences.getUserName());
                // The same id is passed under both "chat_user_name" and "conversationId".
                intent.putExtra("chat_user_name", conversationId);
                intent.putExtra("conversationId",conversationId);
                intent.putExtra("isRoaming",true);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item, int position) {
        EaseConversationInfo conversationInfo = conversationListLayout.getItem(position);
        Object obj = conversationInfo.getInfo();
        if (obj instanceof EMConversation) {
            // Returning true marks the click as consumed, so the base class never sees these three
            // actions.
            switch (item.getItemId()) {
                case R.id.action_con_make_top:
                    conversationListLayout.makeConversationTop(position, conversationInfo);
                    return true;
                case R.id.action_con_cancel_top:
                    conversationListLayout.cancelConversationTop(position, conversationInfo);
                    return true;
                case R.id.action_con_delete:
                    showDeleteDialog(position, conversationInfo);
                    return true;
                default:
                    break;
            }
        }
        // Reached for unknown menu ids or for non-conversation items.
        return super.onMenuItemClick(item, position);
    }

    private void showDeleteDialog(int position, EaseConversationInfo info) {
        // Deletion is deferred to the dialog callback, so the list changes only after the dialog
        // closes.
        MaterialDialogUtil.showDialog(mContext,getString(R.string.delete_conversation),getString(R.string.confirm),new MaterialDialogUtil.OnCloseListener() {
            @Override
            public void onClick(boolean isOk) {
                conversationListLayout.deleteConversation(position, info);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh when the base fragment has not created the list layout yet.
        if(conversationListLayout != null) {
            conversationListLayout.refreshList();
        }
    }

}
