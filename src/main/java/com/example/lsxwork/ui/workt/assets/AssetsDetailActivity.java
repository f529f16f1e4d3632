/*
 * Fetches one asset by the "detailId" extra and fills the detail text views from the response.
 * loadData posts the id, and the callback writes name, code, type, admin, place and a status label
 * from AssetsAdapter.statusName.
 */
package com.example.lsxwork.ui.workt.assets;

import android.os.Bundle;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AssetsList;
import com.example.lsxwork.ui.adapter.AssetsAdapter;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

//资产详情, 由 "detailId" 打开 (资产列表或资产推送)
public class AssetsDetailActivity extends BaseActivity {
    /**
     * Null if the extra is missing; it is posted as is.
     */
    String detailId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_assetsdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("资产详情");
        detailId = getIntent().getStringExtra("detailId");
    }

    @Override
    protected void loadData() {
        Map<String, String> param = new HashMap<>();
        param.put("id", detailId);
        OkHttpApi.getInstance().post(this, "https://webtest.app.example/" + Api.CORPPROPERTYFLOWGET, param, new BeanCallBack<AssetsList.RowsBean>(this, true) {
            @Override
            public void onSuccess(Response<AssetsList.RowsBean> response) {
                // The callback is typed to RowsBean, so the body arrives already parsed.
                AssetsList.RowsBean detail = response.body();
                // A body without an id counts as no asset, and the views keep their layout text.
                if (detail == null || detail.getId() == null) {
                    showToast("资产不存在");
                    return;
                }
                setText(R.id.textview_assets_name, detail.getName());
                setText(R.id.textview_assets_code, detail.getCode());
                setText(R.id.textview_assets_type, detail.getTypeName());
                setText(R.id.textview_assets_people, detail.getAdminEmpName());
                setText(R.id.textview_assets_place, detail.getPlace());
                setText(R.id.textview_assets_status, AssetsAdapter.statusName(detail.getStatus()));
            }

            @Override
            public void onError(Response<AssetsList.RowsBean> response) {
                // Logs the exception under the endpoint name before showing the toast.
                super.onError(response);
                Mylog.INSTANCE.e(Api.CORPPROPERTYFLOWGET, String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }
}
