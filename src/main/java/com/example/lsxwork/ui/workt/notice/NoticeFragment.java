package com.example.lsxwork.ui.workt.notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseFragmentPresenter;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Notice;
import com.example.lsxwork.bean.NoticeList;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 公告列表, 按 url 取全部公告或我收到的; 回到此页时重新加载 (查看状态会变)
 */
public class NoticeFragment extends BaseRefreshListFragment {
    private boolean loaded;

    public static NoticeFragment newInstance(String url) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loaded) {
            refresh();
        }
        loaded = true;
    }

    @Override
    protected void initView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        final String url = getArguments().getString("url");
        Map<String, String> param = new HashMap<String, String>();
        param.put("pageOn", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        OkHttpApi.getInstance().post(getActivity(), "http://api.example/" + url, param, new BeanCallBack<NoticeList>(baseActivity) {
            @Override
            public void onSuccess(Response<NoticeList> response) {
                refreshLayout.finishRefresh();
                if (response.body() != null && response.body().getRows() != null) {
                    setListData(response.body().getRows(), response.body().getPages());
                }
            }

            @Override
            public void onError(Response<NoticeList> response) {
                super.onError(response);
                refreshLayout.finishRefresh();
                Mylog.INSTANCE.e(url, String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_news_apply, new ArrayList<Notice>()) {
            @Override
            protected void convert(BaseViewHolder helper, Notice item) {
                helper.setText(R.id.textview_news_title, item.getTitle())
                        .setText(R.id.textview_news_content, "发布人: " + item.getUserName())
                        .setText(R.id.textview_news_time, HhUtil.longToDate(item.getCreationTime(), null))
                        .setGone(R.id.textview_news_unread, item.getStatus() == 1);
            }
        };
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        intent.putExtra("noticeid", ((Notice) adapter.getData().get(position)).getId());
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
