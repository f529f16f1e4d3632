/*
 * Shows a notification summary row above a chat conversation list, in activity form. init adds the
 * list fragment and opens a chat with the clicked conversation's id. loadData fills the row from
 * the newest matching JPush record in LitePal, wires the row click to the tab screen and registers
 * a local broadcast receiver. While the activity lives, MessageReceiver rewrites the row from each
 * broadcast carrying MESSAGE_RECEIVED_ACTION, and onDestroy unregisters it. The static
 * isForeground flag is true only between onResume and onPause.
 */
package com.example.lsxwork.ui.im;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.example.lsxwork.util.ExampleUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class EaseIMListActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_punchcard)
    TextView tvPunchcard;


    private EaseConversationListFragment conversationFragment;
    private static EMMessageListener emMessageListener;
    /**
     * Static so other classes can check whether this screen is in front without holding a
     * reference to it.
     */
    public static boolean isForeground = false;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.avatar)
    EaseImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.mentioned)
    TextView mentioned;
    @BindView(R.id.msg_state)
    ImageView msgState;
    @BindView(R.id.status_right)
    TextView statusRight;
    @BindView(R.id.chat_list)
    FrameLayout chatList;
    @BindView(R.id.list_itease_layout)
    RelativeLayout listIteaseLayout;
    /**
     * A broadcast reaches MessageReceiver only if its action equals this string exactly.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.lsxwork.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_CONTENT="content";
    public static final String KEY_PID="message";
    private MessageReceiver mMessageReceiver;

    /**
     * Starts this screen from any context.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, EaseIMListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easeimlist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        conversationFragment = new EaseConversationListFragment();
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(mContext, EaseContacts.class);
                mContext.startActivity(intent);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.chat_list, conversationFragment).commit();
        // Replaces the listener set above: opens the chat with the clicked conversation
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                startActivity(new Intent(EaseIMListActivity.this, EaseIMActivity.class)
                        .putExtra("userId", conversation.conversationId()));
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void loadData() {
        // Selects stored pushes with type "0" and userid "12", newest time first, and shows only
        // the first one. If none match, the row keeps its layout defaults.
        List<JPush> newsList = LitePal.where("type = ? and userid = ?", "0", "12").order("time desc").find(JPush.class);
        if (newsList != null && newsList.size() > 0) {
            unreadMsgNumber.setVisibility(View.VISIBLE);
            message.setText("[" + newsList.get(0).getTitle() + "] " + newsList.get(0).getContent());
        }

        listIteaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EaseIMListActivity.this, NewsTabActivity.class);
                startActivity(intent);
            }
        });
        // The receiver is created here rather than in init, and onDestroy unregisters it.
        registerMessageReceiver();
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(emMessageListener);
        // Pairs with registerMessageReceiver. Without it, the receiver would keep a reference to
        // this destroyed activity's views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    String content = intent.getStringExtra(KEY_CONTENT);
                    String title = intent.getStringExtra(KEY_TITLE);
                    String status = "";
                    // A valid extras JSON replaces the broadcast title and supplies status. If
                    // "title" parses but "status" is absent, getString throws after title has
                    // changed, so the new title is shown with an empty status.
                    if (!ExampleUtil.isEmpty(extras)) {
                        try {
                            JSONObject extraJson = new JSONObject(extras);
                            title = extraJson.getString("title");
                            status = extraJson.getString("status");
                        } catch (JSONException e) {

                        }

                    }
                    // Produces "[title] content", the same layout as NewsListFragment.setNews. An
                    // empty status hides statusRight.
                    unreadMsgNumber.setVisibility(View.VISIBLE);
                    message.setText("[" + title + "] " + content);
                    if (!status.equals("")) {
                        statusRight.setText(status);
                        statusRight.setVisibility(View.VISIBLE);
                    } else {
                        statusRight.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields that loadData and MessageReceiver later write to.
        ButterKnife.bind(this);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Registered with LocalBroadcastManager, so only broadcasts sent through that manager in
        // this process are delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }
}
