/*
 * Shows one work statement fetched from the server and lets the user either mark it read or delete
 * it. init reads the detailId and status extras and builds a dialog that cannot be cancelled.
 * loadData posts detailId to the get endpoint, and the success callback parses the JSON into a
 * StatementDetail and fills the text fields, copy names and attachment list. The status extra, not
 * the fetched statement, decides which button appears. Agree posts to the readed endpoint, while
 * refuse asks for confirmation and then posts to delete; either one, on success, sets RESULT_OK
 * and finishes, and failures go through onFailure.
 */
package com.example.lsxwork.ui.workt.statement;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.example.lsxwork.bean.StatementDetail;
import com.example.lsxwork.ui.adapter.DownloadAdapter;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RequiresApi marks the whole activity as needing API level 26 (Oreo), so lint flags any launch
 * from code that may run on older devices.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class StatementDetailActivity extends BaseActivity{


    @BindView(R.id.textview_leave_title)
    TextView textviewLeaveTitle;
    @BindView(R.id.textview_statement_type)
    TextView textviewStatementType;
    @BindView(R.id.textview_type)
    TextView textviewType;
    @BindView(R.id.textview_statement_people)
    TextView textviewStatementPeople;
    @BindView(R.id.textview_leave_zongjie)
    TextView textviewLeaveZongjie;
    @BindView(R.id.textview_leave_jihua)
    TextView textviewLeaveJihua;
    @BindView(R.id.textview_statement_time)
    TextView textviewStatementTime;
    @BindView(R.id.textview_leave_sp_name)
    TextView textviewLeaveSpName;
    @BindView(R.id.relativelayout_sp)
    RelativeLayout relativelayoutSp;
    @BindView(R.id.textview_leave_copy_name)
    TextView textviewLeaveCopyName;
    @BindView(R.id.relativelayout_copy)
    RelativeLayout relativelayoutCopy;
    @BindView(R.id.btn_agree)
    Button btnAgree;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    /**
     * Id of the statement, taken from the intent and sent as the id parameter to all three
     * endpoints.
     */
    String detailId;
    /**
     * Holds the last parsed get response; it stays null until a get succeeds and its body parses.
     */
    StatementDetail detail;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    DownloadAdapter mAdapter;
    @BindView(R.id.relativelayout_spinner)
    RelativeLayout relativelayoutSpinner;
    @BindView(R.id.relativelayout_status)
    RelativeLayout relativelayoutStatus;
    @BindView(R.id.textview_statement_sytime)
    TextView textviewStatementSytime;
    @BindView(R.id.textview_leave_status_name)
    TextView textviewLeaveStatusName;
    String approvalId;
    /**
     * Mode passed under the extra status, 0 when absent: 1 shows only the delete button, 2 only
     * the mark-read button, and 0 or any other value neither.
     */
    int status;
    /**
     * Confirmation dialog, built once in init and reused on each delete tap.
     */
    Dialog dialog;
    @BindView(R.id.relativelayout_sytime)
    RelativeLayout relativelayoutSytime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_statementdetail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("工作总结");
        dialog = new Dialog(this);
        // With both cancel options off, back presses and outside taps leave the dialog open, so
        // only its buttons end it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        detailId=getIntent().getStringExtra("detailId");
        status=getIntent().getIntExtra("status",0);

    }

    @Override
    protected void loadData() {
        getDetail(detailId);
    }

    /**
     * No presenter is used; every request goes through OkHttpApi from the activity itself.
     */
    @Override
    public BaseActivityPresenter initPresenter() {
        return null;
    }

    /**
     * Shared failure path for all three requests: shows the exception's message, then calls
     * ldDismiss.
     */
    void onFailure(ApiException ex) {
        showToast(ex.getMsg());
        ldDismiss();
    }

    void getDetail(String id){
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", id);

        // The body is taken as a raw String and parsed here with fastjson, whereas delete and
        // readed receive a Resultlxs.
        OkHttpApi.getInstance().post(this, "http://webtest.oa-demo.example/oa/workStatement/get", param,new BeanCallBack<String>(this,true) {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The transport exception goes only to the log; the user always sees the fixed 505
                // message.
                Mylog.INSTANCE.e("oa/workStatement/get",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<String> response) {
                super.onSuccess(response);
                if (response.body()!=null){
                    // If the body parses to null, nothing on screen is changed.
                    detail=JSON.parseObject(response.body(),StatementDetail.class);
                if (detail!=null){
                    textviewLeaveTitle.setText(detail.getTitle());
                    // Type codes 1, 2 and 3 give the daily, weekly and monthly labels; any other
                    // code leaves the label as laid out.
                    if (detail.getType()==1){
                        textviewStatementType.setText("日报");
                    }else if (detail.getType()==2){
                        textviewStatementType.setText("周报");
                    }else if (detail.getType()==3){
                        textviewStatementType.setText("月报");
                    }

                    textviewStatementPeople.setText(detail.getOperationEmpId());
                    textviewLeaveZongjie.setText(detail.getSummary());
                    textviewLeaveJihua.setText(detail.getPlan());
                    // creationTime is a long formatted to minute precision with the pattern
                    // yyyy-MM-dd HH:mm.
                    textviewStatementTime.setText(HhUtil.longToDate(detail.getCreationTime(),"yyyy-MM-dd HH:mm"));
                    textviewLeaveSpName.setText(detail.getApprovalName());


                        // Status 1 (unread) hides the read-time row. Status 2 (read) shows it only
                        // when approvalTime is non-zero, treating 0 as no time. Other values leave
                        // the label and row as laid out.
                        if (detail.getStatus()==1){
                            textviewLeaveStatusName.setText("未批阅");
                            textviewStatementSytime.setVisibility(View.GONE);
                            relativelayoutSytime.setVisibility(View.GONE);
                        }else if (detail.getStatus()==2){
                            textviewLeaveStatusName.setText("已批阅");
                            if (detail.getApprovalTime()!=0){
                                relativelayoutSytime.setVisibility(View.VISIBLE);
                                textviewStatementSytime.setVisibility(View.VISIBLE);
                                textviewStatementSytime.setText(HhUtil.longToDate(detail.getApprovalTime(),"yyyy-MM-dd HH:mm"));
                            }else {
                                relativelayoutSytime.setVisibility(View.GONE);
                                textviewStatementSytime.setVisibility(View.GONE);
                            }
                        }

                    // Names are joined with commas, e.g. entries A then B give "A" and then "A,B".
                    // An empty first name is dropped with no leading comma, because names is still
                    // empty when the next one arrives. An empty or missing list hides the copy row
                    // and sets empty text.
                    String names="";

                    if (detail.getMyViewList()!=null&& detail.getMyViewList().size()>0){
                        relativelayoutCopy.setVisibility(View.VISIBLE);
                        for (int i = 0; i < detail.getMyViewList().size(); i++) {
                            if (names.equals("")){
                                names=detail.getMyViewList().get(i).getCcUserName();
                            }else {
                                names+=","+detail.getMyViewList().get(i).getCcUserName();
                            }
                        }
                    }else {
                        relativelayoutCopy.setVisibility(View.GONE);
                    }
                    textviewLeaveCopyName.setText(names);

                    if (detail.getCloudRelevanceList()!=null&& detail.getCloudRelevanceList().size()>0){
                        // Each attachment is copied into an SpDetail.EnclosureBean, with cloudId
                        // as its id, so the list fits the type DownloadAdapter is built from.
                        List<SpDetail.EnclosureBean> list=new ArrayList<>();
                        for (int i = 0; i < detail.getCloudRelevanceList().size(); i++) {
                            SpDetail.EnclosureBean bean=new SpDetail.EnclosureBean();
                            bean.setFileName(detail.getCloudRelevanceList().get(i).getFileName());
                            bean.setUrlAddress(detail.getCloudRelevanceList().get(i).getUrlAddress());
                            bean.setId(detail.getCloudRelevanceList().get(i).getCloudId());
                            list.add(bean);
                        }
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.setLayoutManager(new LinearLayoutManager(StatementDetailActivity.this));
                        recyclerView.setHasFixedSize(true);
                        // Nested scrolling is turned off for the list. A fresh adapter is created
                        // on every successful load.
                        recyclerView.setNestedScrollingEnabled(false);
                        mAdapter = new DownloadAdapter(list);
                        recyclerView.setAdapter(mAdapter);
                    }else {
                        recyclerView.setVisibility(View.GONE);
                    }

                    // Button visibility is set only here, after a successful load, so both buttons
                    // keep their layout state until the statement arrives.
                    if (status==0){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }else if (status==1){
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.VISIBLE);
                    }else if (status==2){
                        btnAgree.setVisibility(View.VISIBLE);
                        btnRefuse.setVisibility(View.GONE);
                    }else {
                        btnAgree.setVisibility(View.GONE);
                        btnRefuse.setVisibility(View.GONE);
                    }

                }
                }
            }
        });
    }

    /**
     * Posts the id to the delete endpoint. Only systemCode 200 counts as success: it shows a
     * toast, returns RESULT_OK and closes the screen, and any other code goes to onFailure with
     * code 0.
     */
    void deleteDetail(String id){
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", id);

        OkHttpApi.getInstance().post(this, "http://webtest.oa-demo.example/oa/workStatement/delete", param,new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/workStatement/delete",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode()==200){
                        showToast("删除成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    onFailure(new ApiException(0,"服务器异常"));
                }
            }
        });
    }
    /**
     * Same flow as deleteDetail, but against the readed endpoint, which marks the statement read.
     * The caller gets RESULT_OK in both cases, so the result code alone cannot tell a read from a
     * delete.
     */
    void syDetail(String id){
        Map<String, String> param = new HashMap<String, String>();
        param.put("id", id);

        OkHttpApi.getInstance().post(this, "http://webtest.oa-demo.example/oa/workStatement/readed", param,new BeanCallBack<Resultlxs>(this) {
            @Override
            public void onError(Response<Resultlxs> response) {
                super.onError(response);
                Mylog.INSTANCE.e("oa/workStatement/readed",response.getException().toString());
                onFailure(new ApiException(505,"服务器异常"));
            }

            @Override
            public void onSuccess(Response<Resultlxs> response) {
                super.onSuccess(response);
                if (response.body().getSystemCode()==200){
                    showToast("批阅成功");
                    setResult(RESULT_OK);
                    finish();
                }else {
                    onFailure(new ApiException(0,"服务器异常"));
                }
            }
        });
    }
    /**
     * Agree marks the statement read at once, while refuse deletes only after confirmation in the
     * shared dialog.
     */
    @OnClick({R.id.btn_agree, R.id.btn_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                syDetail(detailId);
                break;
            case R.id.btn_refuse:
                // The first listener runs the delete, which finishes the screen on success; the
                // second dismisses the reused dialog without sending anything.
                HhUtil.showDialog(dialog, this, "提示", "确定要删除吗?", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteDetail(detailId);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }
}
