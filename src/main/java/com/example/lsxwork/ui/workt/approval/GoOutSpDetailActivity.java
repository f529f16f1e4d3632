/*
 * Shows one go-out approval request and lets the current approver agree or refuse it. init reads
 * the request id and a status code from the launching intent, and loadData passes the id to
 * getDetail, which posts it to the details endpoint. On success the JSON is parsed into detail,
 * the bound views are filled, one SpDetailFragment row is added per approver, and the id of the
 * approver entry with status 1 is kept. The agree and refuse buttons appear only when status is 2.
 * Each opens a remarks dialog whose text goes through setApproval, and a success code closes the
 * screen with RESULT_OK. Both requests report errors through onFailure.
 */
package com.example.lsxwork.ui.workt.approval;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.annotation.RequiresApi;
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
public class GoOutSpDetailActivity extends BaseActivity {


    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_time)
    TextView textviewLeaveTime;
    @BindView(R.id.relativelayout_time)
    RelativeLayout relativelayoutTime;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.textview_leave_matter)
    TextView textviewLeaveMatter;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.textview_leave_username)
    TextView textviewLeaveUsername;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * Taken from the intent extra "detailId" and sent as the id parameter of the details request.
     */
    String detailId;
    /**
     * Intent extra "status", 0 when absent; only the value 2 makes the agree and refuse buttons
     * visible.
     */
    int status;
    /**
     * Result of the last details request; stays null until a response parses to a non-null object.
     */
    SpDetail detail;
    /**
     * Every approver row fragment added by initSaveUserFragmentS, in the order the rows were
     * added.
     */
    List<SpDetailFragment> spDetailFragmentList;
    /**
     * Id of the approver entry whose status is 1, and the id both buttons submit; it stays null if
     * no entry has that status.
     */
    String approvalId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_gooutdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId = getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);
        spDetailFragmentList = new ArrayList<>();
        // Runs before getDetail adds any approver rows to ll_user_s.
        removeRebuiltRows(R.id.ll_user_s);
    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    @Override
    public BaseActivityPresenter initPresenter() {
        // No presenter is used; both network calls are made directly from this activity.
        return null;
    }

    /**
     * Shared error path for both requests: shows the exception's message, then calls ldDismiss.
     */
    void onFailure(ApiException apiException) {
        showToast(apiException.getMsg());
        ldDismiss();
    }
/**
 * Posts myid as the id parameter and fills the screen from the parsed SpDetail. Views are touched
 * only when the body is non-null and parses to a non-null object.
 */
void getDetail(String myid){
    Map<String, String> map = new HashMap<>();
    map.put("id", myid);
    OkHttpApi.getInstance().post(this, "http://webtest.example/oa/application/getDetails", map, new BeanCallBack<String>(this, true) {
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Mylog.INSTANCE.e("oa/application/getDetails", response.getException().toString());
            // Network or HTTP failures are logged under the endpoint name, then reported with code
            // 505 and a fixed message instead of the exception text.
            onFailure(new ApiException(505, "服务器异常"));
        }

        @Override
        public void onSuccess(Response<String> response) {
            super.onSuccess(response);
            if (response.body() != null) {
                detail = JSON.parseObject(response.body(), SpDetail.class);
                if (detail == null) return;
                setTitle(detail.getTitle());
                textviewLeaveTitle.setText(detail.getTitle());
                // Start and end times are long values, each formatted by HhUtil.longToDate with an
                // empty second argument.
                textviewLeaveStarttime.setText(HhUtil.longToDate(detail.getGoOut().getStartTime(),""));
                textviewLeaveEndtime.setText(HhUtil.longToDate(detail.getGoOut().getEndTime(),""));
                // An hour count of 0 hides the whole duration row; any other value, e.g. 3, shows
                // the row with the text "3".
                if (detail.getGoOut().getHour() == 0) {
                    relativelayoutTime.setVisibility(View.GONE);
                } else {
                    relativelayoutTime.setVisibility(View.VISIBLE);
                    textviewLeaveTime.setText(detail.getGoOut().getHour() + "");
                }
                textviewLeaveUsername.setText(detail.getUserName());
                textviewLeaveMatter.setText(detail.getExplain());
                // With at least one attachment the annex text view is hidden and the list shows
                // one row per attachment. With a null or empty list the text view keeps its layout
                // state and the list gets no adapter.
                if (detail.getEnclosure() != null && detail.getEnclosure().size() > 0) {
                    textviewLeaveAnnex.setVisibility(View.GONE);
                    RecyclerView recyclerView = findViewById(R.id.recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(GoOutSpDetailActivity.this));
                    recyclerView.setAdapter(new DownloadAdapter(detail.getEnclosure()));
                }
                // Adds one approver row per entry, in list order. If several entries have status 1
                // the last one wins: for statuses 2, 1, 1, approvalId becomes the id of the third
                // entry.
                for (int i = 0; i < detail.getApprovalList().size(); i++) {
                    initSaveUserFragmentS(R.id.ll_user_s, detail.getApprovalList().get(i), "审批人");
                    if (detail.getApprovalList().get(i).getStatus() == 1) {
                        approvalId = detail.getApprovalList().get(i).getId();
                    }
                }
                // Each copy name is added after two spaces, so names A and B give "  A  B". With
                // no copy list the row is hidden and the text set below stays empty.
                String mycopy = "";
                if (detail.getCopyList() != null && detail.getCopyList().size() > 0) {
                    relativelayoutCopy.setVisibility(View.VISIBLE);
                    for (int i = 0; i < detail.getCopyList().size(); i++) {
                        mycopy = mycopy + "  " + detail.getCopyList().get(i).getUserName();
                    }

                } else {
                    relativelayoutCopy.setVisibility(View.GONE);
                }
                if (status==2){
                    btnAgree.setVisibility(View.VISIBLE);
                    btnRefuse.setVisibility(View.VISIBLE);
                } else {
                    btnAgree.setVisibility(View.GONE);
                    btnRefuse.setVisibility(View.GONE);
                }
                textviewLeaveCopyName.setText(mycopy);

            }
        }
    });

}

    /**
     * Posts the approver entry id, the remark text and a decision code; the buttons pass "2" for
     * agree and "3" for refuse.
     */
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
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                // Only systemCode 200 counts as done: the screen returns RESULT_OK to its caller
                // and closes. Any other code goes to onFailure with code 0.
                if (response.body().getSystemCode() == 200) {
                    showToast("审核提交完成");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onFailure(new ApiException(0, "服务器异常"));
                }
            }
        });
    }

    /**
     * Adds one SpDetailFragment into the container llid, passing the approver bean as the
     * serializable argument "spdetail" and text to its constructor. The framework fragment manager
     * is used. commit only schedules the add, so the row appears after the current pass, and rows
     * stack in call order.
     */
    void initSaveUserFragmentS(int llid, SpDetail.ApprovalListBean user, String text) {
        android.app.FragmentTransaction ft = getFragmentManager().beginTransaction();
        SpDetailFragment itemfragment = new SpDetailFragment(this, text);
        Bundle args = new Bundle();
        args.putSerializable("spdetail", user);
        itemfragment.setArguments(args);
        ft.add(llid, itemfragment);
        ft.commit();
        spDetailFragmentList.add(itemfragment);
    }


    /**
     * Both buttons share this handler. Each opens the remarks dialog and, once the dialog returns
     * the entered text, submits it together with approvalId.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                HhUtil.getAlertDialogRemarks(GoOutSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String s) {
                        setApproval(approvalId,s,"2");
                    }

                });
                break;
            case R.id.btn_refuse:
                HhUtil.getAlertDialogRemarks(GoOutSpDetailActivity.this, new HhUtil.StringListener() {
                    @Override
                    public void onReturnString(String s) {
                        setApproval(approvalId,s,"3");
                    }

                });
                break;
        }
    }
}
