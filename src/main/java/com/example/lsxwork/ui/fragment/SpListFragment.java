/*
 * One paged approval list built on the shared refreshing list base. Each page is posted to the
 * endpoint given at construction and parsed as SpDetail. Tapping a row opens the detail screen
 * that the adapter picks for the row's type.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.SpListAdapter;

import java.util.ArrayList;

//一个审批列表 (url 为 Api 里的列表接口); 点一行按类型打开详情, status 为 2 时详情可审批
@SuppressLint("ValidFragment")
public class SpListFragment extends BaseRefreshListFragment {
    /**
     * Request code for the detail screen. The activity, not this fragment, starts that screen, so
     * the result reaches the host activity.
     */
    public static final int DETAIL = 9701;
    String url;
    /**
     * Only the value 2 has an effect: it is forwarded to the detail screen.
     */
    int status;

    public SpListFragment(String url, int status) {
        this.url = url;
        this.status = status;
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        // The fixed base address is put in front of the endpoint path from the constructor. Page
        // and page size go with each request.
        postPage("http://webtest.example/" + url, page, pageSize, SpDetail.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new SpListAdapter(new ArrayList<SpDetail>());
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        SpDetail item = (SpDetail) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), SpListAdapter.detailClass(item.getType()));
        intent.putExtra("detailId", item.getId());
        // Lists built with 0 send no status extra, only the detail id.
        if (status == 2) {
            intent.putExtra("status", 2);
        }
        getActivity().startActivityForResult(intent, DETAIL);
    }
}
