/*
 * Shows one leave request and lets the viewer approve or reject it. init reads the request id and
 * a status from the intent, and loadData posts the id to the details endpoint. The success
 * callback parses the JSON into SpDetail, fills the bound views and adds one fragment per
 * approver. It also records in approvalId the approver whose status is 1. The agree and refuse
 * buttons each open a remarks dialog, and its text is posted with approvalId to the approval
 * endpoint; a systemCode of 200 closes the activity with RESULT_OK. Both requests report failures
 * through onFailure.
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
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.O)
public class LeaveSpDetailActivity extends BaseActivity {
    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_type)
    TextView textviewLeaveType;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    TextView textviewLeaveTime;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.textview_leave_day)
    TextView textviewLeaveDay;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.relativelayout_day)
    RelativeLayout relativelayoutDay;
    /**
     * Id of the request to show, read from the detailId extra. It is null when the extra is
     * absent.
     */
    String detailId;
    SpDetail detail;
    List<SpDetailFragment> spDetailFragmentList;
    DownloadAdapter mAdapter;
    /**
     * Read from the status extra, defaulting to 0. Only the value 2 makes the agree and refuse
     * buttons visible.
     */
    int status;
    /**
     * Id of the last approver in the loaded list whose status is 1. It stays null before details
     * load, or if no approver has status 1, and it is sent as the id of the approval request.
     */
    String approvalId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_leavedetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 0);
        spDetailFragmentList = new ArrayList<>();
        removeRebuiltRows(R.id.ll_user_s);
    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter: both requests are made directly from this activity through OkHttpApi.
        return null;
    }

    /**
     * Shared failure path for both requests: shows the exception's message as a toast, then calls
     * ldDismiss.
     */
    void onFailure(ApiException exception) {
        showToast(exception.getMsg());
        ldDismiss();
    }


    void getDetail(String postid) {
        String url = "oa/application/getDetails";
        Map<String, String> postMap = new HashMap<>();
        postMap.put("id", postid);
        // Posts the id as the only field. The body arrives as a raw String and is parsed with
        // fastjson in onSuccess.
        OkHttpApi.getInstance().post(this, "http://webtest.example/" + url, postMap, new BeanCallBack<String>(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body() != null) {
                    detail = JSON.parseObject(response.body(), SpDetail.class);
                    // A body that parses to null leaves every view as it was.
                    if (detail == null) return;
                    setTitle(detail.getTitle());
                    textviewLeaveTitle.setText(detail.getTitle());
                    textviewLeaveType.setText(detail.getLeave().getVacationSet().getName());
                    textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getLeave().getStartTime(), ""));
                    textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getLeave().getEndTime(), ""));
                    // The hour count takes precedence over the day count. For example, hour 0 with
                    // day 3 hides the time row and shows 3 followed by the day suffix. Hour 4
                    // shows only the time row, with the text 4.
                    if (detail.getLeave().getHour() == 0) {
                        relativelayoutTime.setVisibility(View.GONE);
                        textviewLeaveDay.setText(detail.getLeave().getDay() + "天");
                        relativelayoutDay.setVisibility(View.VISIBLE);
                    } else {
                        relativelayoutTime.setVisibility(View.VISIBLE);
                        textviewLeaveTime.setText(detail.getLeave().getHour() + "");
                        relativelayoutDay.setVisibility(View.GONE);
                    }
                    textviewLeaveUsername.setText(detail.getUserName());

                    textviewLeaveMatter.setText(detail.getExplain());
                    // Each approver gets its own SpDetailFragment in ll_user_s, in list order. If
                    // several approvers have status 1, the last of them sets approvalId.
                    if (detail.getApprovalList() != null && detail.getApprovalList().size() > 0) {
                        for (int i = 0; i < detail.getApprovalList().size(); i++) {
                            initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
                            if (detail.getApprovalList().get(i).getStatus() == 1) {
                                approvalId = detail.getApprovalList().get(i).getId();
                            }
                        }
                    }
                    // Each copied user's name is appended after two spaces, so names A and B give
                    // "  A  B". With no copy list the text stays empty and the copy row is hidden.
                    String copyText = "";
                    if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getCopyList().size(); i++) {
                            copyText = copyText + "  " + detail.getCopyList().get(i).getUserName();
                        }
                    } else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }

                    // Attachments are listed in the RecyclerView through DownloadAdapter.
                    // setHasFixedSize tells the list that changes to its items do not change its
                    // own size. With no attachments the list is hidden.
                    if (detail.getEnclosure() != null && detail.getEnclosure().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // use a linear layout manager
                        recyclerView.setLayoutManager(new LinearLayoutManager(LeaveSpDetailActivity.this));
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setNestedScrollingEnabled(false);

                        // specify an adapter
                        mAdapter = new DownloadAdapter(detail.getEnclosure());
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }

                    // Button visibility depends only on the intent's status value, not on anything
                    // in the loaded details.
                    if (status == 2) {
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    } else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }
                    // Written after all branches, so the copy field is always set, to an empty
                    // string when the copy row is hidden.
                    textviewLeaveCopyName.setText(copyText);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the request's exception under the endpoint path, then reports a fixed 505
                // code through onFailure.
                Mylog.INSTANCE.e(url, response.getException().toString());
                LeaveSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }
        });
    }

    /**
     * Posts the approver id, the remarks text under the key feedbackf, and a status string. The
     * click handler passes "2" for agree and "3" for refuse.
     */
    void setApproval(String id, String feedbackf, String status) {
        String url = "oa/application/approval";
        Map<String, String> postMap = new HashMap<>();
        postMap.put("id", id);
        postMap.put("feedbackf", feedbackf);
        postMap.put("status", status);
        OkHttpApi.getInstance().post(this, "http://webtest.example/" + url, postMap, new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as success: the activity hands RESULT_OK to its
                // caller and finishes. Any other code goes to onFailure with code 0.
                if (response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    LeaveSpDetailActivity.this.onFailure(new ApiException(0, "服务器异常"));
                }
            }

            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e(url, response.getException().toString());
                LeaveSpDetailActivity.this.onFailure(new ApiException(505, "服务器异常"));
            }
        });
    }


    /**
     * Creates an SpDetailFragment carrying the approver as a serializable argument and adds it to
     * the container with the given id. commit schedules the add rather than running it at once.
     * The fragment is also kept in spDetailFragmentList.
     */
    void initSaveUserFragmentS(int id, SpDetail.ApprovalListBean user, String type) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SpDetailFragment spDetailFragment = new SpDetailFragment(LeaveSpDetailActivity.this, type);
        Bundle bundle = new Bundle();
        bundle.putSerializable("spdetail", user);
        spDetailFragment.setArguments(bundle);
        fragmentTransaction.add(id, spDetailFragment);
        fragmentTransaction.commit();
        spDetailFragmentList.add(spDetailFragment);
    }

    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        // Both buttons open the same remarks dialog, and StringListener hands back the entered
        // text. The two cases differ only in the status string sent, and approvalId is null if
        // details never loaded.
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String returnStr) {
                        setApproval(approvalId, returnStr, "2");
                    }
                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String returnStr) {
                        setApproval(approvalId, returnStr, "3");
                    }
                });
                break;
        }
    }

}
