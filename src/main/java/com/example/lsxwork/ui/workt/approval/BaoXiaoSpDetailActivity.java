package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseActivityPresenter;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.Resultlxs;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.ui.fragment.PriceFragment;
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requires API level 26. Shows one expense approval fetched by detailId and, when opened with
 * status 2, lets the user agree or refuse it.
 */
@RequiresApi(api = 26)
public class BaoXiaoSpDetailActivity extends BaseActivity {
    String approvalId;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    SpDetail detail;
    String detailId;
    @BindView(R.id.ll_user_price)
    LinearLayout llUserPrice;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    DownloadAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    List<SpDetailFragment> spDetailFragmentList;
    int status;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    @BindView(R.id.textview_price_total)
    TextView textviewPriceTotal;

    /**
     * Both buttons ask for a remark first, and the request goes out only from the dialog's
     * callback. Status "2" means agree and "3" means refuse. Each is sent with approvalId, which
     * is filled in only after the detail has loaded.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        BaoXiaoSpDetailActivity.this.setApproval(BaoXiaoSpDetailActivity.this.approvalId, remarks, "2");
                    }
                });
                return;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        BaoXiaoSpDetailActivity.this.setApproval(BaoXiaoSpDetailActivity.this.approvalId, remarks, "3");
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoxiaodetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        this.detailId = getIntent().getStringExtra("detailId");
        // Defaults to 0 when the extra is absent, which hides the agree and refuse buttons.
        this.status = getIntent().getIntExtra("status", 0);
        this.spDetailFragmentList = new ArrayList<>();
        removeRebuiltRows(R.id.ll_user_price, R.id.ll_user_s);
    }

    @Override
    protected void loadData() {
        getDetail(this.detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "http://webtest.example/oa/application/getDetails", map, new BeanCallBack<String>(this, true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                BaoXiaoSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null or empty body leaves the screen unchanged and shows no error.
                if (response.body() != null) {
                    BaoXiaoSpDetailActivity.this.detail = JSON.parseObject(response.body(), SpDetail.class);
                    if (BaoXiaoSpDetailActivity.this.detail == null) return;
                    BaoXiaoSpDetailActivity.this.setTitle(BaoXiaoSpDetailActivity.this.detail.getTitle());
                    BaoXiaoSpDetailActivity.this.textviewLeaveTitle.setText(BaoXiaoSpDetailActivity.this.detail.getTitle());
                    // The amount must be a numeric string, because doubleS throws otherwise.
                    if (BaoXiaoSpDetailActivity.this.detail.getReportForDeletion() != null) {
                        BaoXiaoSpDetailActivity.this.textviewPriceTotal.setText(BaoXiaoSpDetailActivity.this.doubleS(BaoXiaoSpDetailActivity.this.detail.getReportForDeletion().getAmount()));
                    }
                    if (!(BaoXiaoSpDetailActivity.this.detail.getReportForDeletion() == null || BaoXiaoSpDetailActivity.this.detail.getReportForDeletion().getExplainsList() == null || BaoXiaoSpDetailActivity.this.detail.getReportForDeletion().getExplainsList().size() <= 0)) {
                        for (int i = 0; i < BaoXiaoSpDetailActivity.this.detail.getReportForDeletion().getExplainsList().size(); i++) {
                            BaoXiaoSpDetailActivity.this.initTimeListFragment(R.id.ll_user_price, (SpDetail.ReportForDeletionBean.ExplainsListBean) BaoXiaoSpDetailActivity.this.detail.getReportForDeletion().getExplainsList().get(i));
                        }
                    }
                    BaoXiaoSpDetailActivity.this.textviewLeaveUsername.setText(BaoXiaoSpDetailActivity.this.detail.getUserName());
                    if (BaoXiaoSpDetailActivity.this.detail.getApprovalList() != null && BaoXiaoSpDetailActivity.this.detail.getApprovalList().size() > 0) {
                        // Each approver gets its own fragment appended to ll_user_s in list order.
                        // If several entries have status 1, approvalId ends up as the last one.
                        for (int i = 0; i < BaoXiaoSpDetailActivity.this.detail.getApprovalList().size(); i++) {
                            BaoXiaoSpDetailActivity.this.initSaveUserFragmentS(R.id.ll_user_s, (SpDetail.ApprovalListBean) BaoXiaoSpDetailActivity.this.detail.getApprovalList().get(i), "审批人");
                            if (((SpDetail.ApprovalListBean) BaoXiaoSpDetailActivity.this.detail.getApprovalList().get(i)).getStatus() == 1) {
                                BaoXiaoSpDetailActivity.this.approvalId = ((SpDetail.ApprovalListBean) BaoXiaoSpDetailActivity.this.detail.getApprovalList().get(i)).getId();
                            }
                        }
                    }
                    // Each name is prefixed by two spaces, so names A and B give "  A  B". With no
                    // copy recipients the row is hidden (8 is GONE, 0 is VISIBLE), and the text
                    // set below stays empty.
                    String copyList = "";
                    if (BaoXiaoSpDetailActivity.this.detail.getCopyList() == null || BaoXiaoSpDetailActivity.this.detail.getCopyList().size() <= 0) {
                        BaoXiaoSpDetailActivity.this.relativelayoutCopy.setVisibility(8);
                    } else {
                        BaoXiaoSpDetailActivity.this.relativelayoutCopy.setVisibility(0);
                        for (int i = 0; i < BaoXiaoSpDetailActivity.this.detail.getCopyList().size(); i++) {
                            copyList = copyList + "  " + ((SpDetail.CopyListBean) BaoXiaoSpDetailActivity.this.detail.getCopyList().get(i)).getUserName();
                        }
                    }
                    if (BaoXiaoSpDetailActivity.this.detail.getEnclosure() == null || BaoXiaoSpDetailActivity.this.detail.getEnclosure().size() <= 0) {
                        BaoXiaoSpDetailActivity.this.recyclerView.setVisibility(8);
                    } else {
                        BaoXiaoSpDetailActivity.this.recyclerView.setVisibility(0);
                        BaoXiaoSpDetailActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(BaoXiaoSpDetailActivity.this));
                        BaoXiaoSpDetailActivity.this.recyclerView.setHasFixedSize(true);
                        // Nested scrolling is off so the attachment list moves with the page
                        // instead of scrolling on its own.
                        BaoXiaoSpDetailActivity.this.recyclerView.setNestedScrollingEnabled(false);
                        BaoXiaoSpDetailActivity.this.mAdapter = new DownloadAdapter(BaoXiaoSpDetailActivity.this.detail.getEnclosure());
                        BaoXiaoSpDetailActivity.this.recyclerView.setAdapter(BaoXiaoSpDetailActivity.this.mAdapter);
                    }
                    // Only status 2 shows the action buttons; any other value, including the
                    // default 0, hides them.
                    if (BaoXiaoSpDetailActivity.this.status == 2) {
                        BaoXiaoSpDetailActivity.this.btnAgree.setVisibility(0);
                        BaoXiaoSpDetailActivity.this.btnRefuse.setVisibility(0);
                    } else {
                        BaoXiaoSpDetailActivity.this.btnAgree.setVisibility(8);
                        BaoXiaoSpDetailActivity.this.btnRefuse.setVisibility(8);
                    }
                    BaoXiaoSpDetailActivity.this.textviewLeaveCopyName.setText(copyList);
                }
            }
        });
    }

    /**
     * Always gives two decimals, with optional integer digits: "1234.5" gives "1234.50" and "0.5"
     * gives ".50". Throws on null or non-numeric input.
     */
    String doubleS(String price) {
        return new DecimalFormat("#.00").format(Double.parseDouble(price));
    }

    void setApproval(String id, String feedbackf, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("feedbackf", feedbackf);
        map.put("status", status);
        OkHttpApi.getInstance().post(this, "http://webtest.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                BaoXiaoSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success. The screen then returns RESULT_OK (-1) to
                // its caller and closes. Any other code shows the generic server error toast and
                // keeps the screen open.
                if (response.body().getSystemCode() == 200) {
                    BaoXiaoSpDetailActivity.this.showToast("审核提交完成");
                    BaoXiaoSpDetailActivity.this.setResult(-1);
                    BaoXiaoSpDetailActivity.this.finish();
                    return;
                }
                BaoXiaoSpDetailActivity.this.onFailure(new ApiException(0, "服务器异常"));
            }
        });
    }

    /**
     * Adds a new fragment to the container on every call without removing earlier ones, and
     * records it in spDetailFragmentList. The bean travels in the arguments under "spdetail". Each
     * transaction is committed on its own.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean approvalListBean, String approvalType) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        SpDetailFragment spDetailFragment = new SpDetailFragment(this, approvalType);
        Bundle bundle = new Bundle();
        bundle.putSerializable("spdetail", approvalListBean);
        spDetailFragment.setArguments(bundle);
        ft.add(id, spDetailFragment);
        ft.commit();
        this.spDetailFragmentList.add(spDetailFragment);
    }

    void initTimeListFragment(int id, SpDetail.ReportForDeletionBean.ExplainsListBean explainsListBean) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Each call appends another PriceFragment to the given container; the item travels in the
        // fragment's own arguments.
        PriceFragment priceFragment = new PriceFragment(explainsListBean);
        Bundle bundle = priceFragment.getArguments();
        priceFragment.setArguments(bundle);
        ft.add(id, priceFragment);
        ft.commit();
    }
}
