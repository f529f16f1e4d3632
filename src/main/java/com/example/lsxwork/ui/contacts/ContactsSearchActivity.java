/*
 * Searches the contacts stored locally through LitePal by name or phone and lists the hits in a
 * SortAdapter. The "status" extra picks the mode. With 22 the screen browses, and a tap opens
 * UserDetailActivity. With any other value it picks: a tap toggles the contact in picked, and the
 * confirm button returns the picked rows. search runs once from loadData with an empty key, then
 * again after every edit of the search box.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.UserList;
import com.example.lsxwork.ui.adapter.SortAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

//Finds stored contacts by name or phone. With status 22 a contact opens its details; otherwise the user ticks contacts and 确定 returns them as "userinfo".
public class ContactsSearchActivity extends BaseActivity {
    EditText etSearch;
    RecyclerView recyclerView;
    SortAdapter adapter;
    int status;
    /**
     * Picked contacts by id, in the order first picked. Its live key set is what the adapter reads
     * to tick checkboxes.
     */
    Map<String, SortModel.RowsBean> picked = new LinkedHashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contactssearch;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        status = getIntent().getIntExtra("status", 0);
        setTitle(status == 22 ? "搜索" : "选择人员");
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SortAdapter(this, new ArrayList<SortModel.RowsBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, model) -> {
            if (status == 22) {
                Intent intent = new Intent(ContactsSearchActivity.this, UserDetailActivity.class);
                intent.putExtra("userid", model.getId());
                startActivity(intent);
            } else {
                // remove returns null when the id was not picked, so one tap adds a contact and
                // the next tap removes it.
                if (picked.remove(model.getId()) == null) {
                    picked.put(model.getId(), model);
                }
                adapter.setCheckedIds(picked.keySet());
            }
        });
        if (status != 22) {
            // Giving the adapter a set, even an empty one, is what makes the checkboxes appear. In
            // browse mode no set is given, so they stay hidden.
            adapter.setCheckedIds(picked.keySet());
            TextView done = findViewById(R.id.tv_punchcard);
            done.setText("确定");
            done.setOnClickListener(v -> {
                if (picked.isEmpty()) {
                    showToast("请选择人员");
                    return;
                }
                Intent intent = new Intent();
                // The values are copied into an ArrayList because the map's values view is not
                // Serializable.
                intent.putExtra("userinfo", new ArrayList<>(picked.values()));
                setResult(RESULT_OK, intent);
                finish();
            });
        }
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
    }

    @Override
    protected void loadData() {
        search("");
    }

    void search(String key) {
        // The key is wrapped in % wildcards, so an empty key matches every user whose name or
        // phone is not null, and "13" matches any phone containing 13.
        String like = "%" + key + "%";
        List<UserList> users = LitePal.where("userName like ? or phone like ?", like, like).find(UserList.class);
        List<SortModel.RowsBean> rows = new ArrayList<>();
        for (UserList u : users) {
            SortModel.RowsBean row = new SortModel.RowsBean();
            row.setId(u.getIds());
            row.setUserName(u.getUserName());
            row.setPhone(u.getPhone());
            row.setAvatar(u.getAvatar());
            rows.add(row);
        }
        adapter.addDatas(rows);
    }
}
