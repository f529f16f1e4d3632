/*
 * Shows the contacts passed in the "sort" extra as one list grouped by department. loadData files
 * each row under its department in a LinkedHashMap, so departments keep the order of their first
 * member. It then flattens the groups so each department's rows are contiguous, which SortAdapter
 * needs to draw one heading per department. Tapping a row opens UserDetailActivity with that row's
 * id.
 */
package com.example.lsxwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.ui.adapter.SortAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//The organisation: the "sort" contacts grouped by department, each department's name above its people.
public class ContactsListActivity extends BaseActivity {
    RecyclerView recyclerView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contactslist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("组织架构");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void loadData() {
        List<SortModel.RowsBean> sort = (List<SortModel.RowsBean>) getIntent().getSerializableExtra("sort");
        Map<String, List<SortModel.RowsBean>> depts = new LinkedHashMap<>();
        if (sort != null) {
            for (SortModel.RowsBean row : sort) {
                // A null or empty department name becomes 未分配部门, so all such people form one
                // group.
                String dept = row.getDeptName() == null || row.getDeptName().equals("") ? "未分配部门" : row.getDeptName();
                // The adapter shows each group's letters, here the department.
                row.setLetters(dept);
                if (!depts.containsKey(dept)) {
                    depts.put(dept, new ArrayList<SortModel.RowsBean>());
                }
                depts.get(dept).add(row);
            }
        }
        List<SortModel.RowsBean> rows = new ArrayList<>();
        // For example, rows A (sales), B (hr) and C (sales) come out as A, C, B, with the heading
        // sales above A and hr above B.
        for (List<SortModel.RowsBean> people : depts.values()) {
            rows.addAll(people);
        }
        SortAdapter adapter = new SortAdapter(this, rows);
        adapter.setOnItemClickListener((position, model) -> {
            Intent intent = new Intent(ContactsListActivity.this, UserDetailActivity.class);
            intent.putExtra("userid", model.getId());
            startActivity(intent);
        });
        recyclerView.setAdapter(adapter);
    }
}
