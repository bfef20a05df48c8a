/*
 * Stand-in for the IM UI kit's EaseConversationListFragment
 * (com.hyphenate.easeui.modules.conversation): a screen part showing the conversation list
 * (conversationListLayout). Subclasses extend initView and take taps (onItemClick) and the long
 * press menu (onMenuItemClick: answer true for an item handled, else the list does the default).
 */
package com.hyphenate.easeui.modules.conversation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class EaseConversationListFragment extends Fragment {
    public Activity mContext;
    public EaseConversationListLayout conversationListLayout;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        conversationListLayout = new EaseConversationListLayout(inflater.getContext());
        return conversationListLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
        conversationListLayout.setOnItemClickListener(new EaseConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EaseConversationListFragment.this.onItemClick(view, position);
            }
        });
        conversationListLayout.setOnMenuItemClickListener(new EaseConversationListLayout.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item, int position) {
                return EaseConversationListFragment.this.onMenuItemClick(item, position);
            }
        });
    }

    public void initData() {
        conversationListLayout.loadDefaultData();
    }

    public void onItemClick(View view, int position) {
    }

    public boolean onMenuItemClick(MenuItem item, int position) {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        conversationListLayout = null;
    }
}
