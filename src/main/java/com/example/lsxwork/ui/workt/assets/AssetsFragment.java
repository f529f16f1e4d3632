/*
 * Shows a paged, refreshable list of assets for one type and opens the detail screen for a tapped
 * row. The type given to newInstance picks one of three list endpoints. An RxBus event tagged
 * "guihuan" reloads the list.
 */
package com.example.lsxwork.ui.workt.assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.bean.AssetsList;
import com.example.lsxwork.event.EventMsg;
import com.example.lsxwork.event.RxBus;
import com.example.lsxwork.ui.adapter.AssetsAdapter;

import java.util.ArrayList;

//资产列表页: type 1 资产, 2 借用记录, 3 已报废; 收到 "guihuan" 时重新加载
public class AssetsFragment extends BaseRefreshListFragment {
    /**
     * Indexed by type - 1, so type must be 1 to 3; type 1 gives the first entry.
     */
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
        // Set before super.init so anything that call triggers already sees the right type.
        type = getArguments().getInt("type");
        super.init(savedInstanceState);
        // Unregisters whatever mDisposable held before replacing it, so this fragment keeps a
        // single subscription.
        RxBus.getInstance().unregister(mDisposable);
        mDisposable = RxBus.getInstance().toObservable(EventMsg.class, eventMsg -> {
            if ("guihuan".equals(eventMsg.getTag())) {
                refresh();
            }
        });
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        postPage("https://webtest.app.example/" + URLS[type - 1], page, pageSize, AssetsList.RowsBean.class);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new AssetsAdapter(getActivity(), type, new ArrayList<AssetsList.RowsBean>());
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), AssetsDetailActivity.class);
        // The row's id is what AssetsDetailActivity posts to the server.
        intent.putExtra("detailId", ((AssetsList.RowsBean) adapter.getItem(position)).getId());
        startActivity(intent);
    }
}
