/*
 * Paged list screen built on fragment_list: init finds the refresh layout and recycler view,
 * installs the subclass adapter and click hooks, and loads page 1. Pull-to-refresh resets to page
 * 1 and load-more advances the page; both call the subclass's loadDataByPage, which can fetch
 * through postPage. Results return through setListData, which uses the current page to choose
 * between replacing and appending. It also tells the adapter whether more pages exist.
 */
package com.example.lsxwork.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.bean.PageList;
import com.example.lsxwork.util.Mylog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//下拉刷新、上拉分页的列表页
public abstract class BaseRefreshListFragment<P extends BaseFragmentPresenter> extends BaseDFragment<P> {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    /**
     * Page most recently requested, starting at 1; load-more advances it, refresh resets it and
     * setListData reads it.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    protected abstract void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize);

    protected abstract BaseQuickAdapter getAdapter();

    protected abstract void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position);

    protected void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    }

    protected void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    protected void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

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
        adapter.setOnItemClickListener(this::OnRecyclerViewItemClick);
        adapter.setOnItemLongClickListener((a, view, position) -> {
            OnRecyclerViewItemLongClick(a, view, position);
            // Returning true marks the long click as consumed.
            return true;
        });
        adapter.setOnItemChildClickListener(this::OnRecyclerViewItemChildClick);
        // Pre-increment: the first load-more after page 1 requests page 2.
        adapter.setOnLoadMoreListener(() -> loadDataByPage(adapter, ++page, pageSize), recyclerView);
        refreshLayout.setOnRefreshListener(layout -> refresh());
        initView(recyclerView, refreshLayout);
        refresh();
    }

    public void refresh() {
        page = 1;
        loadDataByPage(adapter, page, pageSize);
    }

    public void setListData(List list, int pages) {
        // Page 1 replaces the list and later pages are appended; with pages = 3, page 3 calls
        // loadMoreEnd while pages 1 and 2 leave load-more enabled.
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

    //post {"pageOn","pageSize"} 到 url, 答复 {"rows","pages"} 的每行按 rowType 解析
    protected void postPage(final String url, int page, int pageSize, final Type rowType) {
        Map<String, String> params = new HashMap<>();
        params.put("pageOn", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // Typed as String so the body arrives unparsed and can be read below with a type known
        // only at runtime.
        OkHttpApi.getInstance().post(getActivity(), url, params, new BeanCallBack<String>(baseActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                refreshLayout.finishRefresh();
                // getParameterized builds PageList<rowType>, so Gson turns each row into rowType
                // instead of a generic map.
                PageList<?> body = new Gson().fromJson(response.body(), TypeToken.getParameterized(PageList.class, rowType).getType());
                // A body without rows is treated as a failure and shows its msg when there is one.
                if (body != null && body.getRows() != null) {
                    setListData(body.getRows(), body.getPages());
                } else {
                    adapter.loadMoreFail();
                    showToast(body == null || body.getMsg() == null ? "返回数据为空" : body.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e(url, String.valueOf(response.getException()));
                // The spinner is stopped and load-more marked failed on errors too.
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                showToast("服务器异常");
            }
        });
    }
}
