// Plain stand-in for EaseUI's EaseConversationListFragment: lists the in-memory conversations, newest first, again on each message received.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.lsxwork.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private EaseConversationListItemClickListener listener;
    private ArrayAdapter<EMConversation> adapter;
    private final EMMessageListener messageListener = messages -> getActivity().runOnUiThread(this::refresh);

    public EaseConversationListFragment() {
    }

    /** EaseUI's profile provider names the partners, so the contacts are not read. */
    public EaseConversationListFragment(List<SortItem> contacts) {
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        adapter = new ArrayAdapter<EMConversation>(inflater.getContext(), 0) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                if (row == null) row = inflater.inflate(R.layout.ease_row_conversation, parent, false);
                bind(row, getItem(position));
                return row;
            }
        };
        ListView list = view.findViewById(R.id.ease_list);
        list.setEmptyView(view.findViewById(R.id.ease_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            if (listener != null) listener.onListItemClicked(adapter.getItem(position));
        });
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> conversations;
        synchronized (all) {
            conversations = new ArrayList<>(all.values());
        }
        Collections.sort(conversations,
                (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        adapter.clear();
        adapter.addAll(conversations);
    }

    private void bind(View row, EMConversation conversation) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        String id = conversation.conversationId();
        EaseUser user = provider == null ? new EaseUser(id) : provider.getUser(id);
        EMMessage last = conversation.getLastMessage();
        int unread = conversation.getUnreadMsgCount();
        String name = user.getNickname() != null ? user.getNickname() : user.getUsername();
        ((TextView) row.findViewById(R.id.ease_name)).setText(name);
        ((TextView) row.findViewById(R.id.ease_message)).setText(last.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) last.getBody()).getMessage() : "[图片]");
        ((TextView) row.findViewById(R.id.ease_time)).setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
        ((TextView) row.findViewById(R.id.ease_unread)).setText(String.valueOf(unread));
        row.findViewById(R.id.ease_unread).setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        Glide.with(this).load(user.getAvatar()).into((ImageView) row.findViewById(R.id.ease_avatar));
    }
}
