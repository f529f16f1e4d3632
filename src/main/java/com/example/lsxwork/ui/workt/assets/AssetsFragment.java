package com.example.lsxwork.ui.workt.assets;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AssetsList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.adapter.AssetsAdapter;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 资产列表页: type 1 资产, 2 借用记录, 3 已报废; 收到 "guihuan" 时重新加载
 */
public class AssetsFragment extends BaseRefreshListFragment {
    private static final String[] URLS = {Api.ASSETSLIST, Api.CORPPROPERTYFLOWSHIYONG, Api.CORPPROPERTYFLOWBAOFEI};
    private int type;

    public static AssetsFragment newInstance(int type) {
        AssetsFragment fragment = new AssetsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        super.init(savedInstanceState);
        RxBus.getInstance().unregister(mDisposable);
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, eventMsg -> {
            if ("guihuan".equals(eventMsg.getTag())) {
                refresh();
            }
        });
    }

    @Override
    protected void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("pageOn", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        OkHttpApi.getInstance().post(getActivity(), "https://webtest.app.example/" + URLS[type - 1], params, new BeanCallBack<AssetsList>(baseActivity) {
            @Override
            public void onSuccess(Response<AssetsList> response) {
                refreshLayout.finishRefresh();
                AssetsList body = response.body();
                if (body != null && body.getSystemCode() == 200 && body.getRows() != null) {
                    setListData(body.getRows(), body.getPages());
                } else {
                    adapter.loadMoreFail();
                    showToast(body == null ? "返回数据为空" : body.getMsg());
                }
            }

            @Override
            public void onError(Response<AssetsList> response) {
                super.onError(response);
                Mylog.INSTANCE.e(URLS[type - 1], String.valueOf(response.getException()));
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                showToast("服务器异常");
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new AssetsAdapter(getActivity(), type, new ArrayList<AssetsList.RowsBean>());
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), AssetsDetailActivity.class);
        intent.putExtra("detailId", ((AssetsList.RowsBean) adapter.getItem(position)).getId());
        startActivity(intent);
    }

    @Override
    protected void OnRecyclerViewItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void OnRecyclerViewItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void loadData() {
    }

    @Override
    public BaseFragmentPresenter initPresenter() {
        return null;
    }
}
