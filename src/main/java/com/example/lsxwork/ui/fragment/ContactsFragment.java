/*
 * Shows the user's contacts as a list sorted by the first letter of each name's pinyin, with a
 * letter side bar for jumping and a header row that opens the organisation and group views.
 * loadData asks ContactsPresenter for users, and the presenter answers through Success or
 * onFailure from IContacts.View. Success fills in each row's letter, saves a UserList copy of each
 * contact, sorts the list and hands it to SortAdapter. An RxBus subscription made in init patches
 * avatars in sortModellist when an avatar-change event arrives, and onDestroyView ends that
 * subscription. The side bar, the header click and the bus handler all read the field
 * sortModellist, so each of them sees whatever list Success stored last.
 */
package com.example.lsxwork.ui.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseDFragment;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.interfaces.IContacts;
import com.example.lsxwork.presenter.ContactsPresenter;
import com.example.lsxwork.ui.adapter.BaseRecyclerAdapter;
import com.example.lsxwork.ui.adapter.SortAdapter;
import com.example.lsxwork.ui.contacts.ContactsListActivity;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.contacts.UserDetailActivity;
import com.example.lsxwork.ui.login.LoginActivityK;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.PinyinComparator;
import com.example.lsxwork.util.PinyinUtils;
import com.example.lsxwork.util.SideBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ContactsFragment extends BaseDFragment<ContactsPresenter> implements IContacts.View {
    @BindView(R.id.textview_me_name)
    TextView textviewMeName;
    @BindView(R.id.img_me_shearch)
    ImageView imgMeShearch;
    @BindView(R.id.img_me_add)
    ImageView imgMeAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    /**
     * 按拼音首字母排序的比较器
     */
    private PinyinComparator pinyinComparator;
    SortAdapter adapter;
    /**
     * Starts as the empty list given to the adapter in init; Success then replaces it with the
     * sorted response list.
     */
    List<SortModel.RowsBean> sortModellist;
    LinearLayoutManager manager;
    RelativeLayout relativelayoutJiagou;
    RelativeLayout relativelayoutGroup;

    private Disposable mDisposable;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no row has that letter, and the scroll is
                // then skipped. adapter and manager are only assigned further down in init. This
                // works because the callback runs on a later touch, after init has finished.
                if (position != -1) {
                    // scrollToPositionWithOffset(position, 0) puts the first row of that letter at
                    // the top edge of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                    manager.scrollToPosition(position);
                }
            }
        });
        //设置RecyclerView的Adapter
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // setHasFixedSize tells RecyclerView that changes to its items don't change its own size.
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        sortModellist = new ArrayList<>();
        adapter = new SortAdapter(getActivity(), sortModellist);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SortModel.RowsBean>() {
            @Override
            public void onItemClick(int position, SortModel.RowsBean model) {
                Intent intent = new Intent(getActivity(), UserDetailActivity.class);
                // The detail screen receives only the contact's id, under the key userid.
                intent.putExtra("userid", model.getId());
                startActivity(intent);
            }
        });
        // The header is inflated without a parent, so no parent layout params apply to it. It is
        // attached through adapter.setHeaderView further down.
        View headerView = getLayoutInflater().inflate(R.layout.fragment_header, null, false);

        relativelayoutJiagou = headerView.findViewById(R.id.relativelayout_jiagou);
        relativelayoutGroup=headerView.findViewById(R.id.relativelayout_group);

        relativelayoutGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("群组");
            }
        });
        relativelayoutJiagou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ContactsListActivity.class);
                // The cast only works if the runtime list is Serializable, as ArrayList is. The
                // list passed is whichever one sortModellist holds when the row is clicked.
                intent.putExtra("sort", (Serializable) sortModellist);
                startActivity(intent);
            }
        });

        adapter.setHeaderView(headerView);
        //持久化
        mDisposable= RxBus.getInstance().toObservable(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                //修改头像成功
                if("updateava".equals(eventMsg.getTag())){
                    // Data is expected as "<id>-<avatar>", split at the first '-'. For example
                    // "42-a.png" gives userId "42" and avatar "a.png". With no '-', indexOf returns
                    // -1 and substring throws. An id containing '-' would split in the wrong place.
                    String userId=eventMsg.getData().toString().substring(0,eventMsg.getData().toString().indexOf("-"));
                    String avatar=eventMsg.getData().toString().substring(userId.length()+1);
                    // The loop does not stop at the first match, so every entry with that id gets
                    // the new avatar. The UserList saved here carries only the avatar, and the ids
                    // condition picks which stored row it applies to.
                    for (int i=0;i<sortModellist.size();i++){
                        if(sortModellist.get(i).getId().equals(userId)){
                            sortModellist.get(i).setAvatar(avatar);
                            //持久化
                             UserList u=new UserList();
                             u.setAvatar(sortModellist.get(i).getAvatar());
                             u.saveOrUpdate("ids = ?", sortModellist.get(i).getId());
                        }
                    }
                    // The whole list goes back to the adapter so that the changed avatar is shown.
                    adapter.addDatas(sortModellist);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView ends the bus subscription while the view still
        // exists, so no later event reaches the adapter once the view is gone.
        RxBus.getInstance().unregister(mDisposable);
        super.onDestroyView();
    }

    @Override
    public void loadData() {
        // The results come back through Success or onFailure below.
        mPresenter.getUserList(0, 1000);
    }

    //填充首字母并持久化联系人
    private List<SortModel.RowsBean> filledData(List<SortModel.RowsBean> rows) {
        // Rows are changed in place, and the same list is returned. The first character of each
        // pinyin is uppercased. A pinyin starting with 'z' gives the letter 'Z'. One starting with
        // a digit such as '3' fails the [A-Z] test and gets '#'. An empty pinyin makes
        // substring(0, 1) throw.
        for (int i = 0; i < rows.size(); i++) {
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(rows.get(i).getUserName().toString());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                rows.get(i).setLetters(sortString.toUpperCase());
            } else {
                rows.get(i).setLetters("#");
            }
            // Each contact is also saved locally as a UserList, matched on the ids column, so a
            // contact that is already stored is updated under that condition.
            UserList u=new UserList();
            u.setIds(rows.get(i).getId());
            u.setUserName(rows.get(i).getUserName().toString());
            u.setPhone(rows.get(i).getPhone());
            u.setAvatar(rows.get(i).getAvatar());
            u.saveOrUpdate("ids = ?", rows.get(i).getId());
        }
        return rows;

    }

    @Override
    public ContactsPresenter initPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void Success(@NotNull List<SortModel.RowsBean> response) {

        // filledData returns the same response list it was given, so sortModellist now refers to
        // the response rather than to the list created in init.
        sortModellist = filledData(response);
        // The sort runs after filledData, on rows that already carry their letters.
        Collections.sort(sortModellist, pinyinComparator);
        adapter.addDatas(sortModellist);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onFailure(ApiException e) {
        // Only error code 0 opens the login screen and shows the error message; every code ends
        // with ldDismiss.
        if (e.getCode()==0){
            Intent i = new Intent(getActivity(), LoginActivityK.class);
            startActivity(i);
            showToast(e.getMsg());
        }
        ldDismiss();
    }

    @OnClick({R.id.img_me_shearch, R.id.img_me_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_me_shearch: {
                Intent intent = new Intent(getActivity(), ContactsSearchActivity.class);
                intent.putExtra("status", 22);
                startActivity(intent);
            }
            break;
            case R.id.img_me_add:
                // The add button repeats the same user request that loadData makes.
                mPresenter.getUserList(0, 1000);
                break;
            default:
                break;
        }
    }
}
