package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.bean.SpList;
import com.example.lsxwork.ui.adapter.SpListAdapter;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一个审批列表 (url 为 Api 里的列表接口); 点一行按类型打开详情, status 为 2 时详情可审批
 */
@SuppressLint("ValidFragment")
public class SpListFragment extends BaseRefreshListFragment {
    public static final int DETAIL = 9701;
    String url;
    int status;

    public SpListFragment(String url, int status) {
        this.url = url;
        this.status = status;
    }

    @Override
    protected void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        Map<String, String> map = new HashMap<>();
        map.put("pageOn", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        OkHttpApi.getInstance().post(getActivity(), "http://webtest.example/" + url, map, new BeanCallBack<SpList>(baseActivity) {
            @Override
            public void onSuccess(Response<SpList> response) {
                super.onSuccess(response);
                refreshLayout.finishRefresh();
                if (response.body() != null && response.body().getRows() != null) {
                    setListData(response.body().getRows(), response.body().getPages());
                } else {
                    showToast("返回数据为空");
                }
            }

            @Override
            public void onError(Response<SpList> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                Mylog.INSTANCE.e(url, String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SpListAdapter(new ArrayList<SpDetail>());
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        return null;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpDetail item = (SpDetail) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), SpListAdapter.detailClass(item.getType()));
        intent.putExtra("detailId", item.getId());
        if (status == 2) {
            intent.putExtra("status", 2);
        }
        getActivity().startActivityForResult(intent, DETAIL);
    }

    @Override
    protected void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
