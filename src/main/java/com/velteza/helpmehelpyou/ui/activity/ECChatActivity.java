/*
 * Hosts one chat screen. It shows the title from the intent and, only when the container is empty,
 * adds an EaseChatFragment that gets the intent's extras as its arguments. The back button
 * finishes the screen.
 */
package com.velteza.helpmehelpyou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.velteza.helpmehelpyou.R;
import com.velteza.helpmehelpyou.base.BaseMvpActivity;

/**
 * 聊天：与一个用户（或群、聊天室）的会话。打开者放入 "conversationId"、"chatType"（1 单聊，
 * 2 群聊，3 聊天室）、"chat_user_name"（标题）和 "isRoaming"，这些都原样交给聊天界面 EaseChatFragment。
 */
public class ECChatActivity extends BaseMvpActivity {

    @BindView(R.id.share_title)
    TextView share_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initEventAndData() {
        // A missing "chat_user_name" extra gives null, and TextView shows null as empty text.
        share_title.setText(getIntent().getStringExtra("chat_user_name"));
        // A recreated screen gets its chat fragment back from the fragment manager.
        if (getSupportFragmentManager().findFragmentById(R.id.chat_container) == null) {
            EaseChatFragment chatFragment = new EaseChatFragment();
            // The same Bundle is handed on unchanged, so the keys the opener sets are exactly the
            // keys the fragment reads.
            chatFragment.setArguments(getIntent().getExtras());
            // commit schedules the add rather than running it at once; the fragment attaches on a
            // later pass of the main thread.
            getSupportFragmentManager().beginTransaction().add(R.id.chat_container, chatFragment).commit();
        }
    }

    @OnClick(R.id.share_rl_back)
    public void finishActivity(View view) {
        finish();
    }
}
