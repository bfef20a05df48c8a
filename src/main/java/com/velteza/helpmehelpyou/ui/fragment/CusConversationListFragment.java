/*
 * Subclasses the EaseUI conversation list fragment without changing any of its behavior.
 */
package com.velteza.helpmehelpyou.ui.fragment;

import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;

public class CusConversationListFragment extends EaseConversationListFragment {

}
