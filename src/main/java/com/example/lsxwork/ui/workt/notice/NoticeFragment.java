/*
 * Pages notices from the endpoint path given in the url argument and lists each with poster, time
 * and an unread marker for status 1. Tapping a row opens NoticeDetailActivity with the notice id,
 * and every resume after the first refreshes the list so read changes show.
 */
package com.example.lsxwork.ui.workt.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.bean.Notice;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;

//公告列表, 按 url 取全部公告或我收到的; 回到此页时重新加载 (查看状态会变)
public class NoticeFragment extends BaseRefreshListFragment {
    /**
     * False until the first onResume, so that first resume does not refresh.
     */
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
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        // Requires the url argument set by newInstance; it is a path appended to the host prefix.
        postPage("http://api.example/" + getArguments().getString("url"), page, pageSize, Notice.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.item_news_apply, new ArrayList<Notice>()) {
            @Override
            protected void convert(BaseViewHolder helper, Notice item) {
                // setGone shows a view when its second argument is true, so only status 1 rows
                // carry the unread marker.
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
        // The extra key must match the noticeid key read by NoticeDetailActivity.
        intent.putExtra("noticeid", ((Notice) adapter.getData().get(position)).getId());
        startActivity(intent);
    }
}
