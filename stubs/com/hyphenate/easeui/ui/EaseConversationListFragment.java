// Plain stand-in for EaseUI's EaseConversationListFragment: lists the in-memory conversations, newest first.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class EaseConversationListFragment extends Fragment {
    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    private final List<SortItem> contacts;
    private final List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private EaseConversationListItemClickListener listener;

    public EaseConversationListFragment() {
        this(null);
    }

    /** contacts name the partners the profile provider does not know. */
    public EaseConversationListFragment(List<SortItem> contacts) {
        this.contacts = contacts == null ? new ArrayList<SortItem>() : contacts;
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        ListView list = view.findViewById(R.id.ease_list);
        list.setEmptyView(view.findViewById(R.id.ease_empty));
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (listener != null) listener.onListItemClicked(conversations.get(position));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        List<EMConversation> loaded = new ArrayList<>();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        synchronized (all) {
            for (EMConversation c : all.values()) {
                if (c.getLastMessage() != null) loaded.add(c);
            }
        }
        Collections.sort(loaded, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        conversations.clear();
        conversations.addAll(loaded);
        adapter.notifyDataSetChanged();
    }

    private EaseUser user(String id) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        EaseUser user = provider == null ? null : provider.getUser(id);
        if (user == null) user = new EaseUser(id);
        for (SortItem item : contacts) {
            if (id.equals(item.getIds())) {
                if (user.getNickname() == null) user.setNickname(item.getUserName());
                if (user.getAvatar() == null) user.setAvatar(item.getAvatar());
            }
        }
        return user;
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                row = LayoutInflater.from(parent.getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            }
            EMConversation conversation = getItem(position);
            EaseUser user = user(conversation.conversationId());
            EMMessage last = conversation.getLastMessage();
            ((TextView) row.findViewById(R.id.ease_name)).setText(
                    user.getNickname() != null ? user.getNickname() : user.getUsername());
            ((TextView) row.findViewById(R.id.ease_message)).setText(last.getBody().getMessage());
            ((TextView) row.findViewById(R.id.ease_time)).setText(DateUtils.getTimestampString(new Date(last.getMsgTime())));
            TextView unread = row.findViewById(R.id.ease_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(count > 99 ? "99+" : String.valueOf(count));
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            Glide.with(EaseConversationListFragment.this).load(user.getAvatar())
                    .apply(RequestOptions.placeholderOf(android.R.drawable.sym_def_app_icon))
                    .into((ImageView) row.findViewById(R.id.ease_avatar));
            return row;
        }
    }
}
