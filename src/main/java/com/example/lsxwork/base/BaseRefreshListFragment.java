package com.example.lsxwork.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 下拉刷新、上拉分页的列表页
 */
public abstract class BaseRefreshListFragment<P extends BaseFragmentPresenter> extends BaseDFragment<P> {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout);

    protected abstract void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize);

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        setPageSize(pageSize);
        adapter = getAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                OnRecyclerViewItemClick(a, view, position);
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter a, View view, int position) {
                OnRecyclerViewItemLongClick(a, view, position);
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                OnRecyclerViewItemChildClick(a, view, position);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadDataByPage(adapter, ++page, pageSize);
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                refresh();
            }
        });
        initView(recyclerView, refreshLayout);
        refresh();
    }

    public void refresh() {
        page = 1;
        loadDataByPage(adapter, page, pageSize);
    }

    public void setListData(List list, int pages) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        if (page >= pages) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
