/*
 * Shows one approval request fetched by id and lets the current approver agree to it or refuse it.
 * init reads the id and a status from the intent, and loadData then fetches the record. The
 * success callback fills the title, total and user name, adds one fragment per line item and per
 * approver, and lists copy recipients and attachments. It also shows the agree and refuse buttons
 * only when the status is 2. Those buttons open a remarks dialog and post the decision with
 * approvalId, which only a finished detail fetch sets. A successful post returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Build;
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

@RequiresApi(api = Build.VERSION_CODES.O)
public class BaoXiaoSpDetailActivity extends BaseActivity {
    /**
     * Id of the approval step that has status 1, filled in by getDetail and sent by setApproval.
     * It stays null until a fetched record contains such a step.
     */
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
    /**
     * Collects every approver fragment that initSaveUserFragmentS adds, in the order they were
     * added.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Comes from the intent and is 0 when the extra is missing. Only the value 2 makes the agree
     * and refuse buttons visible.
     */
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
     * Both buttons ask for remarks first. Agree then posts status "2" and refuse posts "3", always
     * with the current approvalId.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                // The dialog works through a callback, so setApproval runs only after the user
                // returns a remarks string.
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        setApproval(approvalId, remarks, "2");
                    }
                });
                return;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String remarks) {
                        setApproval(approvalId, remarks, "3");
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
        // With no extra this is null, and it is still sent as the "id" parameter.
        this.detailId = getIntent().getStringExtra("detailId");
        this.status = getIntent().getIntExtra("status", 0);
        this.spDetailFragmentList = new ArrayList<>();
        // Receives the two containers that getDetail later fills with fragments.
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

    /**
     * Shared failure path for both requests: it shows the exception's message, then calls
     * ldDismiss.
     */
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
                // The real exception is only logged. The user sees a fixed server error message
                // with code 505.
                Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null or empty body leaves the screen unchanged and shows no error.
                if (response.body() != null) {
                    // fastjson maps the body onto SpDetail. A null result stops here and leaves
                    // every view unchanged.
                    detail = JSON.parseObject(response.body(), SpDetail.class);
                    if (detail == null) return;
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    // The amount must be a numeric string, because formatPrice throws otherwise.
                    if (detail.getReportForDeletion() != null) {
                        textviewPriceTotal.setText(formatPrice(detail.getReportForDeletion().getAmount()));
                    }
                    // Adds one PriceFragment per line item, in list order, to the price container.
                    if (detail.getReportForDeletion() != null && detail.getReportForDeletion().getExplainsList() != null && detail.getReportForDeletion().getExplainsList().size() > 0) {
                        for (int i = 0; i < detail.getReportForDeletion().getExplainsList().size(); i++) {
                            initPriceFragment(R.id.ll_user_price, detail.getReportForDeletion().getExplainsList().get(i));
                        }
                    }
                    textviewLeaveUsername.setText(detail.getUserName());
                    if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
                        // Each approver gets a fragment with the same label. If several entries
                        // have status 1, approvalId ends up holding the id of the last one.
                        for (int i = 0; i < detail.getApprovalList().size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
                            if (detail.getApprovalList().get(i).getStatus() == 1) {
                                approvalId = detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Each name is prefixed by two spaces, so names A and B give "  A  B". With no
                    // copy recipients the row is hidden, and the text set below stays empty.
                    String copyList = "";
                    if (detail.getCopyList() == null || detail.getCopyList().size() <= 0) {
                        relativelayoutCopy.setVisibility(View.GONE);
                    } else {
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getCopyList().size(); i++) {
                            copyList = copyList + "  " + detail.getCopyList().get(i).getUserName();
                        }
                    }
                    // Attachments go to a list that is non-scrolling and fixed in size, so it can
                    // sit inside the page's own scrolling.
                    if (detail.getEnclosure() == null || detail.getEnclosure().size() <= 0) {
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaoXiaoSpDetailActivity.this));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);
                        mAdapter = new DownloadAdapter(detail.getEnclosure());
                        recyclerView.setAdapter(mAdapter);
                    }
                    // Status is the value passed in by the caller, not a field of the fetched
                    // record.
                    if (status == 2) {
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    } else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(copyList);
                }
            }
        });
    }

    /**
     * The pattern "#.00" always gives two decimals and drops a leading zero, so "12.5" becomes
     * "12.50" and "0.5" becomes ".50".
     */
    String formatPrice(String price) {
        return new DecimalFormat("#.00").format(Double.parseDouble(price));
    }

    /**
     * Posts the decision: id is the approval step, feedbackf holds the remarks, and status is "2"
     * or "3" as chosen in onViewClicked.
     */
    void setApproval(String id, String feedbackf, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("feedbackf", feedbackf);
        map.put("status", status);
        // The callback here is typed with Resultlxs, so success is judged by the parsed systemCode
        // rather than by the raw body.
        OkHttpApi.getInstance().post(this, "http://webtest.example/oa/application/approval", map, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/application/approval", response.getException().toString());
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success. The screen then returns RESULT_OK to its
                // caller and closes. Any other code shows the generic server error toast and
                // keeps the screen open.
                if (response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                onFailure(new ApiException(0, "服务器异常"));
            }
        });
    }

    /**
     * Creates one SpDetailFragment for an approval entry, passes the entry under the key
     * "spdetail", and appends it to the container. FragmentTransaction.commit runs later, so the
     * fragments appear in the order their transactions were committed.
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

    /**
     * Unlike approver fragments, price fragments are not recorded in any list after they are
     * added.
     */
    void initPriceFragment(int id, SpDetail.ReportForDeletionBean.ExplainsListBean explainsListBean) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Each call appends another PriceFragment to the given container; the item travels in the
        // fragment's own arguments.
        PriceFragment priceFragment = new PriceFragment(explainsListBean);
        ft.add(id, priceFragment);
        ft.commit();
    }
}
