/*
 * Shows a fixed notification summary row above an embedded chat conversation list, and keeps that
 * row up to date from three sources. init wires the search and row clicks and subscribes to the
 * shared RxBus for push events. loadData reads stored contacts from LitePal, builds sort items for
 * the conversation list and installs a global profile provider on the same table, then adds the
 * list fragment into this layout. Each onResume asks the server for the latest notification, and
 * setNews lets other code write a title, content and status into the same row. Visibility hints
 * are kept in isResume for getShow.
 */
package com.example.lsxwork.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseDFragmentK;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.HttpJpush;
import com.example.lsxwork.bean.JPush;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.im.EaseContacts;
import com.example.lsxwork.ui.im.EaseIMActivity;
import com.example.lsxwork.ui.tab.NewsTabActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.Mylog;
import com.example.lsxwork.util.view.CircleImageView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.SortItem;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.util.DateUtils;
import com.lzy.okgo.model.Response;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NewsListFragment extends BaseDFragmentK {


    /**
     * Created in loadData, so refresh() needs loadData to have run first; before that this field
     * is null.
     */
    private EaseConversationListFragment conversationFragment;
    @BindView(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @BindView(R.id.avatar)
    CircleImageView avatar;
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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.avatar_container)
    RelativeLayout avatarContainer;

    @BindView(R.id.textview_me_name)
    TextView textviewMeName;
    @BindView(R.id.img_me_shearch)
    ImageView imgMeShearch;
    List<SortItem> sortItemList;
    /**
     * Refilled from LitePal in loadData and again on every profile lookup, so it always holds the
     * latest full table read.
     */
    List<UserList> newsList;
    private Disposable mDisposable;
    /**
     * Mirrors the last setUserVisibleHint value and is what getShow reports.
     */
    boolean isResume = false;

    public boolean getShow() {
        return isResume;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }


    public void refresh() {
        conversationFragment.refresh();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        imgMeShearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactsSearchActivity.class);
                intent.putExtra("status", 22);
                startActivity(intent);
            }
        });
        // The disposable is kept so onDestroy can unregister this subscription from the shared
        // RxBus; one left from an earlier view is dropped first.
        RxBus.getInstance().unregister(mDisposable);
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {

                // Only events with this exact tag change the row; all other EventMsg values pass
                // through untouched. The payload's toString must be JPush JSON, and its time is
                // read as epoch milliseconds.
                if ("yyxiaoxi".equals(eventMsg.getTag())) {
                    JPush jPush = JSON.parseObject(eventMsg.getData().toString(), JPush.class);
                    unreadMsgNumber.setVisibility(View.VISIBLE);
                    message.setText(jPush.getTitle() + jPush.getContent());
                    time.setText(DateUtils.getTimestampString(new Date(jPush.getTime())));

                }
            }
        });

        listIteaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewsTabActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void loadData() {

        // Each stored UserList row becomes one SortItem with its ids, name, phone and avatar, in
        // table order; an empty table gives an empty list rather than null.
        newsList = LitePal.findAll(UserList.class);
        sortItemList = new ArrayList<>();
        if (newsList != null && newsList.size() > 0) {
            for (int i = 0; i < newsList.size(); i++) {
                SortItem sortItem = new SortItem();
                sortItem.setIds(newsList.get(i).getIds());
                sortItem.setUserName(newsList.get(i).getUserName());
                sortItem.setPhone(newsList.get(i).getPhone());
                sortItem.setAvatar(newsList.get(i).getAvatar());
                sortItemList.add(sortItem);
            }
        }


        // The provider is set on the EaseUI singleton, so it serves every list and chat screen,
        // not just this fragment. Each lookup reads the whole table and matches username against
        // ids; if two rows share an id, the later one wins. An unknown name still returns an
        // EaseUser with only that name set.
        EaseUI.getInstance().setUserProfileProvider(new EaseUI.EaseUserProfileProvider() {
            @Override
            public EaseUser getUser(String username) {
                EaseUser easeUser = new EaseUser(username);
                newsList = LitePal.findAll(UserList.class);
                if (newsList != null && newsList.size() > 0) {
                    for (int i = 0; i < newsList.size(); i++) {
                        if (username.equals(newsList.get(i).getIds())) {
                            easeUser.setAvatar(newsList.get(i).getAvatar());
                            easeUser.setNickname(newsList.get(i).getUserName());
                        }
                    }
                }
                return easeUser;
            }

        });

        conversationFragment = new EaseConversationListFragment(sortItemList);
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onListItemClicked(EMConversation conversation) {
                Intent intent = new Intent(getActivity(), EaseContacts.class);
                getActivity().startActivity(intent);
            }
        });
        // The conversation list is added through the host activity's fragment manager but placed
        // in the chat_list container that this fragment's layout supplies.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.chat_list, conversationFragment).commit();
        // Replaces the listener set above: opens the chat with the clicked conversation
        conversationFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                String conversationId = conversation.conversationId();
                // The conversation id is matched against the stored contact ids. On a hit, the
                // contact's display name and the whole UserList row go to the chat screen, so that
                // row must be Parcelable or Serializable for putExtra. On a miss, only the raw id
                // is sent as username.
                List<UserList> newsList = LitePal.where("ids = ?", conversationId).find(UserList.class);
                Intent intent = new Intent(getActivity(), EaseIMActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                if (newsList != null && newsList.size() > 0) {
                    intent.putExtra("username", conversation.conversationId());
                    intent.putExtra("usernamel", newsList.get(0).getUserName().toString());
                    intent.putExtra("user", newsList.get(0));
                } else {
                    intent.putExtra("username", "" + conversationId);
                }

                startActivity(intent);
            }
        });

    }

    /**
     * Posts status=1 and fills the row from the first returned row only. For example, title "A"
     * and msg "B" display as "[A] B" with creationTime formatted as a timestamp. An empty or
     * missing rows list hides the badge and clears both texts.
     */
    void getSize() {
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");

        OkHttpApi.getInstance().post(getActivity(), "http://webtest.example/sys/jiguangPush/getList", params, new BeanCallBack<String>((BaseActivity) getActivity()) {
            @Override

            public void onError(Response<String> response) {
                super.onError(response);
                // Only logs; the row keeps whatever it showed before the request.
                Mylog.INSTANCE.e("sys/jiguangPush/getList", response.getException().toString());
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    HttpJpush httpJpush = JSON.parseObject(response.body(), HttpJpush.class);
                    if (httpJpush.getRows() != null && httpJpush.getRows().size() > 0) {
                        unreadMsgNumber.setVisibility(View.VISIBLE);
                        message.setText("[" + httpJpush.getRows().get(0).getTitle() + "] " + httpJpush.getRows().get(0).getMsg());
                        time.setText(DateUtils.getTimestampString(new Date(httpJpush.getRows().get(0).getCreationTime())));
                    } else {
                        unreadMsgNumber.setVisibility(View.GONE);
                        message.setText("");
                        time.setText("");
                    }

                } else {
                    // A null body is handled as a failure and shows the fixed error message
                    // through onFailure.
                    onFailure(new ApiException(0, "服务器异常"));
                }

            }
        });

    }

    /**
     * Shows the exception's message as a toast and calls ldDismiss.
     */
    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The server is asked again on every resume, so the row reflects the latest notification
        // each time the fragment comes back.
        getSize();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isResume = true;
        } else {
            isResume = false;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The stored disposable is released only when RxBus reports an observer; otherwise the
        // subscription made in init is left as is.
        if (RxBus.getInstance().isObserver()) {
            RxBus.getInstance().unregister(mDisposable);
        }
    }

    /**
     * Formats the row the same way as getSize. For example, setNews("A", "B", "") shows "[A] B"
     * and hides statusRight, while a non-empty status is shown beside it. status must not be null
     * because equals is called on it.
     */
    public void setNews(String title, String content, String status) {
        unreadMsgNumber.setVisibility(View.VISIBLE);
        message.setText("[" + title + "] " + content);
        if (!status.equals("")) {
            statusRight.setText(status);
            statusRight.setVisibility(View.VISIBLE);
        } else {
            statusRight.setVisibility(View.GONE);
        }
    }


}
