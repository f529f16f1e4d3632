/*
 * Shows one submitted application. loadData posts detailId to the details endpoint, and show fills
 * the shared header and asks the subclass for its rows. It then adds one SpDetailFragment per
 * approval step and lists copy recipients and attachments. The agree and refuse buttons appear
 * only when the status extra is 2; either one asks for a remark and posts it with the decision for
 * approvalId. Subclasses implement showPart using addRow and time.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.lsxwork.R;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.ui.fragment.SpDetailFragment;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

//审批详情的公共部分: 标题、申请人、事由、附件、审批人、抄送人, status 为 2 时同意/拒绝; 子类在 showPart 里用 addRow 填本类型的内容
public abstract class BaseSpDetailActivity extends BaseActivity {
    /**
     * Taken from the "detailId" extra; null if the extra is missing.
     */
    String detailId;
    /**
     * From the "status" extra, default 0; only 2 shows the decision buttons.
     */
    int status;
    /**
     * Id of the last approval step with status 1, set by show and sent with the decision.
     */
    String approvalId;
    LinearLayout llSpPart;

    protected abstract void showPart(SpDetail detail);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_spdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        detailId = getIntent().getStringExtra("detailId");
        status = getIntent().getIntExtra("status", 0);
        llSpPart = findViewById(R.id.ll_sp_part);
        // Decision codes sent as the status parameter: "2" for the agree button, "3" for refuse.
        findViewById(R.id.btn_agree).setOnClickListener(v -> askRemark("2"));
        findViewById(R.id.btn_refuse).setOnClickListener(v -> askRemark("3"));
        removeRebuiltRows(R.id.ll_user_s);
    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    /**
     * Inflates a label/value row against llSpPart without attaching it, then adds it, so rows
     * appear in call order.
     */
    protected void addRow(String label, String value) {
        View row = getLayoutInflater().inflate(R.layout.item_sp_row, llSpPart, false);
        ((TextView) row.findViewById(R.id.textview_row_label)).setText(label);
        ((TextView) row.findViewById(R.id.textview_row_value)).setText(value);
        llSpPart.addView(row);
    }

    /**
     * A zero time shows as empty text rather than a formatted epoch; format is passed to
     * HhUtil.longToDate as given, including an empty one.
     */
    protected String time(long millis, String format) {
        return millis == 0 ? "" : HhUtil.longToDate(millis, format);
    }

    void getDetail(String id) {
        String url = "oa/application/getDetails";
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        OkHttpApi.getInstance().post(this, "http://webtest.example/" + url, map, new BeanCallBack<String>(this, true) {
            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                // A null body leaves the screen as it was.
                if (response.body() != null) {
                    show(JSON.parseObject(response.body(), SpDetail.class));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Mylog.INSTANCE.e(url, String.valueOf(response.getException()));
                showToast("服务器异常");
            }
        });
    }

    /**
     * A null detail changes nothing.
     */
    void show(SpDetail detail) {
        if (detail == null) return;
        setTitle(detail.getTitle());
        setText(R.id.textview_leave_title, detail.getTitle());
        setText(R.id.textview_leave_username, detail.getUserName());
        setText(R.id.textview_leave_matter, detail.getExplain());
        // Clears earlier rows so that calling show again does not repeat the subclass part.
        llSpPart.removeAllViews();
        showPart(detail);
        if (detail.getApprovalList() != null) {
            for (SpDetail.ApprovalListBean step : detail.getApprovalList()) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                SpDetailFragment fragment = new SpDetailFragment(this, "审批人");
                Bundle args = new Bundle();
                args.putSerializable("spdetail", step);
                fragment.setArguments(args);
                ft.add(R.id.ll_user_s, fragment);
                ft.commit();
                // If several steps have status 1 the last one wins; if none has it, approvalId
                // keeps its earlier value.
                if (step.getStatus() == 1) {
                    approvalId = step.getId();
                }
            }
        }
        // Each name gets two leading spaces, e.g. A and B give "  A  B"; an empty result hides the
        // copy row.
        StringBuilder copies = new StringBuilder();
        if (detail.getCopyList() != null) {
            for (SpDetail.CopyListBean copy : detail.getCopyList()) {
                copies.append("  ").append(copy.getUserName());
            }
        }
        findViewById(R.id.relativelayout_copy).setVisibility(copies.length() > 0 ? View.VISIBLE : View.GONE);
        setText(R.id.textview_leave_copy_name, copies);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (detail.getEnclosure() != null && detail.getEnclosure().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // With nested scrolling off, the attachment list does not scroll on its own inside a
            // scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(new DownloadAdapter(detail.getEnclosure()));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The buttons follow the status extra, not anything in the fetched detail.
        int shown = status == 2 ? View.VISIBLE : View.GONE;
        findViewById(R.id.btn_agree).setVisibility(shown);
        findViewById(R.id.btn_refuse).setVisibility(shown);
    }

    void askRemark(final String decision) {
        // Posts once the dialog hands back the entered remark s.
        HhUtil.getAlertDialogRemarks(this, s -> {
            Map<String, String> map = new HashMap<>();
            map.put("id", approvalId);
            map.put("feedbackf", s);
            map.put("status", decision);
            // The callback returns RESULT_OK to the launching screen and closes this one.
            postAction("http://webtest.example/oa/application/approval", map, false, () -> {
                showToast("审核提交完成");
                setResult(RESULT_OK);
                finish();
            });
        });
    }
}
