/*
 * Lists the contacts saved in the local database by name and opens a chat with the one tapped. The
 * names are collected in the same order as the loaded users, so a row's position indexes its user
 * directly. loadData only sets the title and the back button.
 */
package com.example.lsxwork.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.UserList;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

//发起聊天: 本地保存的联系人, 点击打开与其的聊天
public class EaseContacts extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_easecontacts;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Loads every stored contact row. An empty table gives an empty list and no rows.
        final List<UserList> users = LitePal.findAll(UserList.class);
        List<String> names = new ArrayList<>();
        for (UserList user : users) {
            names.add(user.getUserName());
        }
        ListView listView = findViewById(R.id.list_contacts);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            UserList user = users.get(position);
            // The contact's ids value goes into both userId and username, its name into usernamel,
            // and the whole row into user.
            startActivity(new Intent(EaseContacts.this, EaseIMActivity.class)
                    .putExtra("userId", user.getIds())
                    .putExtra("username", user.getIds())
                    .putExtra("usernamel", user.getUserName())
                    .putExtra("user", user));
        });
    }

    @Override
    protected void loadData() {
        setTitle("发起聊天");
        showBack();
    }
}
