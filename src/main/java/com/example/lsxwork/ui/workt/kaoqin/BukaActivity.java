/*
 * Submits a Buka request for one clock record passed in by intent extras. loadData shows the
 * shift, time and state, and send builds a BukaBean from the same extras. People picking reuses
 * BaseAddActivity's request codes and static helpers, so rows and lists behave as in the other
 * forms. The title is fixed to the user name and the type is 10. The presenter reports back
 * through Success or onFailure.
 */
package com.example.lsxwork.ui.workt.kaoqin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.workt.approval.BaseAddActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;
import java.util.List;

//补卡申请: 班次与要补的时间由考勤页带来 (clockInId, shiftName, clockTime, state); 审批人与抄送人同 BaseAddActivity
public class BukaActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    @BindView(R.id.textview_buka_banci)
    TextView textviewBukaBanci;
    @BindView(R.id.textview_buka_banci_time)
    TextView textviewBukaBanciTime;
    @BindView(R.id.textview_buka_time)
    TextView textviewBukaTime;
    @BindView(R.id.textview_buka_status_time)
    TextView textviewBukaStatusTime;
    @BindView(R.id.edit_buka)
    EditText editBuka;
    @BindView(R.id.textview_leave_title8)
    TextView textviewLeaveTitle8;
    @BindView(R.id.ll_user_s)
    LinearLayout llUserS;
    @BindView(R.id.img_save_add_s)
    ImageView imgSaveAddS;
    @BindView(R.id.textview_leave_title9)
    TextView textviewLeaveTitle9;
    @BindView(R.id.ll_user_c)
    LinearLayout llUserC;
    @BindView(R.id.img_save_add_c)
    ImageView imgSaveAddC;
    @BindView(R.id.btn_change)
    Button btnChange;

    /**
     * Filled by BaseAddActivity.addUsers, which also adds the matching row fragments into
     * ll_user_s and ll_user_c.
     */
    List<SortModel.RowsBean> listUserInfos = new ArrayList<>();
    List<SortModel.RowsBean> listUserInfoc = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buka;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle("补卡申请");
    }

    @Override
    protected void loadData() {
        // Defaults to 0 when the extra is missing; send posts the same value.
        long clockTime = getIntent().getLongExtra("clockTime", 0);
        textviewBukaBanci.setText(getIntent().getStringExtra("shiftName"));
        // Shows the hour and minute here, then the value with the empty pattern in the next field.
        textviewBukaBanciTime.setText(HhUtil.longToDate(clockTime, "HH:mm"));
        textviewBukaTime.setText(HhUtil.longToDate(clockTime, ""));
        textviewBukaStatusTime.setText(getIntent().getStringExtra("state"));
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
        showToast("提交成功");
        // RESULT_OK tells the launching screen that the request was sent.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        // The screen stays open so the user can send again.
        ldDismiss();
    }

    /**
     * Only these three ids reach the handler; unlike BaseAddActivity there is no attachment case.
     */
    @OnClick({R.id.img_save_add_s, R.id.img_save_add_c, R.id.btn_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_save_add_s:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), BaseAddActivity.ADD_S);
                break;
            case R.id.img_save_add_c:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), BaseAddActivity.ADD_C);
                break;
            case R.id.btn_change:
                send();
                break;
        }
    }

    /**
     * Checks the reason and then the approver, as BaseAddActivity.ready does but with its own
     * text; copy recipients are optional.
     */
    void send() {
        String explain = editBuka.getText().toString().trim();
        if (explain.equals("")) {
            showToast("请填写补卡理由");
            return;
        }
        if (listUserInfos.size() == 0) {
            showToast("请选择审批人");
            return;
        }
        AddSP.BukaBean bukaBean = new AddSP.BukaBean();
        bukaBean.setClockInId(getIntent().getStringExtra("clockInId"));
        // Sends the same clock time the screen shows, defaulting to 0.
        bukaBean.setClockTime(getIntent().getLongExtra("clockTime", 0));
        bukaBean.setShiftName(getIntent().getStringExtra("shiftName"));
        AddSP addSP = new AddSP();
        addSP.setBuka(bukaBean);
        addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
        // The title is built here and is not editable on this screen.
        addSP.setTitle(BaseApplication.getInstance().getUserName() + "的补卡");
        // Type 10 marks this form; LeaveAddActivity uses 9 and LeaveAddXActivity uses 5.
        addSP.setType(10);
        addSP.setExplain(explain);
        // Reuses the shared mapping, so approvers and copy recipients go in the same shape as in
        // the other forms.
        BaseAddActivity.setUsers(addSP, listUserInfos, listUserInfoc);
        mPresenter.leave(addSP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result with data goes to addUsers, where ADD_S picks the approver list and any
        // other code picks the copy list.
        if (resultCode == RESULT_OK && data != null) {
            BaseAddActivity.addUsers(this, requestCode, data, listUserInfos, listUserInfoc);
        }
    }
}
