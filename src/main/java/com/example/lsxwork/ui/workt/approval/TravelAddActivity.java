/*
 * Collects a business-trip request and sends it through LeavePresenter. init creates the user
 * lists and sets both dates to today, and loadData fills in the title, user name and times.
 * onViewClicked handles the two date pickers, opens ContactsSearchActivity for approvers (ADD_S)
 * or copy recipients (ADD_C), and submits. onActivityResult feeds the picked users to
 * initSaveUserFragmentS or initSaveUserFragmentC, which add a row fragment and append the user to
 * listUserInfos or listUserInfoc. The submit builds its request from those two lists, and the
 * presenter answers through Success or onFailure.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.HourDay;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

//出差申请
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TravelAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * These fields are set when ButterKnife.bind runs in onCreate, and
     * TravelAddActivity_ViewBinding.unbind sets them back to null.
     */
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_starttime)
    TextView textviewLeaveStarttime;
    @BindView(R.id.textview_leave_endtime)
    TextView textviewLeaveEndtime;
    @BindView(R.id.textview_leave_day)
    EditText textviewLeaveDay;
    @BindView(R.id.textview_leave_matter)
    EditText textviewLeaveMatter;
    @BindView(R.id.textview_start_city_title)
    TextView textviewStartCityTitle;
    @BindView(R.id.textview_start_city)
    EditText textviewStartCity;
    @BindView(R.id.textview_end_city_title)
    TextView textviewEndCityTitle;
    @BindView(R.id.textview_end_city)
    EditText textviewEndCity;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.btn_change)
    Button btnChange;


    /**
     * Request codes for the contact picker. onActivityResult compares against them to decide
     * whether the returned users become approvers (ADD_S) or copy recipients (ADD_C).
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    /**
     * Chosen approvers. Submit is refused while this list is empty, and each entry becomes one
     * ApprovalListBean.
     */
    List<SortModel.RowsBean> listUserInfos;
    /**
     * Chosen copy recipients. This list may stay empty, which sends an empty copy list.
     */
    List<SortModel.RowsBean> listUserInfoc;
    /**
     * Row fragments added under ll_user_s and ll_user_c, appended in step with the matching user
     * list.
     */
    List<SaveUserFragment> itemUserInfos, itemUserInfoc;
    /**
     * Both start as today; lastDate is the latest end date the picker offers.
     */
    LocalDate startDate;
    LocalDate endDate;
    LocalDate lastDate;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The row fragments' removal listeners check these lists for null, so a listener that
        // fires after this point does nothing.
        listUserInfoc = null;
        itemUserInfoc = null;
        itemUserInfos = null;
        listUserInfos = null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_traveladd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and wires the @BindView fields and the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("出差申请");
        listUserInfos = new ArrayList<>();
        listUserInfoc = new ArrayList<>();
        startDate = new LocalDate();
        endDate = new LocalDate();
        itemUserInfos = new ArrayList<>();
        itemUserInfoc = new ArrayList<>();
        lastDate = new LocalDate("2030-12-31");
    }

    @Override
    protected void loadData() {
        // The title is the current user name followed by a fixed suffix, and both date labels
        // start at the current time formatted by HhUtil.longToDate.
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的出差");
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
        textviewLeaveStarttime.setText(HhUtil.longToDate(System.currentTimeMillis(), ""));
        textviewLeaveEndtime.setText(HhUtil.longToDate(System.currentTimeMillis(), ""));
    }

    @Override
    public LeavePresenter initPresenter() {
        return new LeavePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void Success() {
        // Reached after mPresenter.leave succeeds. It reports RESULT_OK to the starting activity
        // and closes this screen.
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        // Shows the server's message and calls ldDismiss. The form stays filled, so the user can
        // submit again.
        showToast(e.getMsg());
        ldDismiss();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.textview_leave_starttime, R.id.textview_leave_endtime, R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.textview_leave_starttime:
                HhUtil.getAlertDialogL(mContext, startDate, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int h, int m) {
                        // Picking a start date also moves the end date to the same day, so the
                        // range never begins after it ends. The day count is then recomputed from
                        // midnight of each date.
                        startDate = localDate;
                        textviewLeaveStarttime.setText(startDate.toString());
                        //设置默认时间
                        endDate = localDate;
                        textviewLeaveEndtime.setText(endDate.toString());
                        //返回时间
                        HourDay hourDay = HhUtil.getTimeExpend(startDate.toString() + " 00:00", endDate.toString() + " 00:00");
                        textviewLeaveDay.setText("" + hourDay.getDay());
                    }
                }).show();
                break;
            case R.id.textview_leave_endtime:
                // The current end date, the start date and lastDate are passed to the dialog. The
                // start date and lastDate are what it receives besides the current value.
                HhUtil.getAlertDialogNo(mContext, endDate, startDate, lastDate, new HhUtil.DateListener() {
                    @Override
                    public void onReturnDate(LocalDate localDate, int type, int h, int m) {
                        // Only endDate changes here. startDate stays as it was, and the day field
                        // is overwritten with the new span.
                        endDate = localDate;
                        textviewLeaveEndtime.setText(endDate.toString());
                        //返回时间
                        HourDay hourDay = HhUtil.getTimeExpend(startDate.toString() + " 00:00", endDate.toString() + " 00:00");
                        textviewLeaveDay.setText("" + hourDay.getDay());
                    }
                }).show();
                break;
            case R.id.img_save_add_s:
                // Both add icons open the same ContactsSearchActivity, and only the request code
                // differs.
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_S);
                break;
            case R.id.img_save_add_c:
                intent = new Intent(this, ContactsSearchActivity.class);
                startActivityForResult(intent, ADD_C);
                break;
            case R.id.btn_change:
                // The checks run in this order and stop at the first failure with a toast: reason,
                // at least one approver, day count, departure city, destination.
                if (textviewLeaveMatter.getText().toString().trim().equals("")) {
                    showToast("请说明出差原因");
                    return;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    return;
                }
                if (textviewLeaveDay.getText().toString().trim().equals("")) {
                    showToast("输入出差天数");
                    return;
                }
                if (textviewStartCity.getText().toString().trim().equals("")) {
                    showToast("输入出发城市");
                    return;
                }
                if (textviewEndCity.getText().toString().trim().equals("")) {
                    showToast("输入目的城市");
                    return;
                }
                AddSP addSP = new AddSP();
                AddSP.EvectionBean evectionBean = new AddSP.EvectionBean();
                // The day field text is sent as typed. The start and end values come from
                // LocalDate's yyyy-MM-dd text, parsed by HhUtil.parseServerTime1 and turned into
                // milliseconds with getTime().
                evectionBean.setHour(textviewLeaveDay.getText().toString());
                evectionBean.setEndTime(HhUtil.parseServerTime1(endDate.toString(), "").getTime());
                evectionBean.setStartTime(HhUtil.parseServerTime1(startDate.toString(), "").getTime());
                evectionBean.setPlaceOfDeparture(textviewStartCity.getText().toString().trim());
                evectionBean.setDestination(textviewEndCity.getText().toString().trim());
                addSP.setEvection(evectionBean);
                addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
                addSP.setTitle(textviewLeaveTitle.getText().toString());
                addSP.setType(6);
                addSP.setExplain(textviewLeaveMatter.getText().toString().trim());
                List<AddSP.ApprovalListBean> slist = new ArrayList<>();
                List<AddSP.CopyListBean> clist = new ArrayList<>();
                // The lists are walked in the order users were added. Each entry carries only the
                // employee id from the picked RowsBean.
                for (int i = 0; i < listUserInfos.size(); i++) {
                    AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
                    approvalListBean.setApprovalEmpId(listUserInfos.get(i).getId());
                    slist.add(approvalListBean);
                }
                for (int i = 0; i < listUserInfoc.size(); i++) {
                    AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
                    copyListBean.setApprovalViewEmpId(listUserInfoc.get(i).getId());
                    clist.add(copyListBean);
                }
                addSP.setApprovalList(slist);
                addSP.setCopyList(clist);
                // The outcome of the request arrives later in Success or onFailure.
                mPresenter.leave(addSP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as leaving the picker with back, change nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == ADD_S) {
                if (data != null) {
                    // The picker returns the chosen users as a serialized list under the
                    // "userinfo" extra.
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    //判断是否属于重复添加
                    if (listUserInfos != null && listUserInfos.size() > 0 && userinfo != null && userinfo.size() > 0) {
                        // A snapshot is taken so the inner loop scans only the users present
                        // before this batch, while initSaveUserFragmentS appends to listUserInfos
                        // during the loop.
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfos);
                        for (int j = 0; j < userinfo.size(); j++) {
                            for (int k = 0; k < list.size(); k++) {
                                if (userinfo.get(j).getUserName().toString().equals(list.get(k).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(j).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(j));
                        }
                    } else {
                        // With no approvers yet, every returned user is added without a name
                        // check.
                        if (userinfo != null && userinfo.size() > 0) {
                            for (int j = 0; j < userinfo.size(); j++) {
                                initSaveUserFragmentS(R.id.ll_user_s, userinfo.get(j));
                            }
                        }
                    }
                }
            } else if (requestCode == ADD_C) {
                if (data != null) {
                    List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
                    //判断是否属于重复添加
                    if (listUserInfoc != null && listUserInfoc.size() > 0) {
                        List<SortModel.RowsBean> list = new ArrayList<>(listUserInfoc);
                        for (int j = 0; j < userinfo.size(); j++) {
                            for (int k = 0; k < list.size(); k++) {
                                if (userinfo.get(j).getUserName().toString().equals(list.get(k).getUserName().toString())) {
                                    showToast("已添加过" + userinfo.get(j).getUserName().toString());
                                    return;
                                }
                            }
                            initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(j));
                        }
                    } else {
                        if (userinfo != null && userinfo.size() > 0) {
                            for (int j = 0; j < userinfo.size(); j++) {
                                initSaveUserFragmentC(R.id.ll_user_c, userinfo.get(j));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one approver row. The fragment receives the user and type "s" as arguments and is
     * added into the container id. Its listener removes that user from listUserInfos when the row
     * reports it, so the user is left out of the next submit. The fragment itself stays in
     * itemUserInfos.
     */
    void initSaveUserFragmentS(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "s");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean info) {
                if (listUserInfos != null && listUserInfos.size() > 0) {
                    listUserInfos.remove(info);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        // commit only schedules the add. The user is appended to listUserInfos right away, so a
        // submit straight after already includes it.
        fragmentTransaction.commit();
        itemUserInfos.add(itemfragment);
        listUserInfos.add(userinfo);
    }

    /**
     * Copy-recipient counterpart of initSaveUserFragmentS. It passes type "c" and keeps
     * listUserInfoc and itemUserInfoc.
     */
    void initSaveUserFragmentC(int id, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", "c");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean info) {
                if (listUserInfoc != null && listUserInfoc.size() > 0) {
                    listUserInfoc.remove(info);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        itemUserInfoc.add(itemfragment);
        listUserInfoc.add(userinfo);
    }
}
