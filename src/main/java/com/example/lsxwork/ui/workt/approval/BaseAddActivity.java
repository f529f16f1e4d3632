/*
 * Supplies the shared parts of an application form: title and applicant filled from the logged-in
 * user, approver and copy lists, attachments, and submission through LeavePresenter. Subclasses
 * give formName, the layout and their own fields, check input with ready and number, then call
 * send with a filled AddSP. Picking people starts ContactsSearchActivity for a result.
 * onActivityResult then adds each new person to listUserInfos or listUserInfoc and shows a
 * SaveUserFragment row whose remove callback takes them out again. The static helpers setUsers and
 * addUsers are also used by BukaActivity, which does not extend this class.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.Annexes;
import com.example.lsxwork.util.ApiException;

import java.util.ArrayList;
import java.util.List;

//审批表单的公共部分: 标题、申请人、审批人与抄送人 (SaveUserFragment 一人一行)、附件, 提交 (LeavePresenter.leave)
public abstract class BaseAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    /**
     * Request codes for the contact picker; onActivityResult and addUsers use them to choose the
     * approver or copy list.
     */
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    @BindView(R.id.textview_leave_title)
    EditText textviewLeaveTitle;
    @BindView(R.id.textview_leave_username)
    EditText textviewLeaveUsername;
    @BindView(R.id.textview_leave_annex)
    TextView textviewLeaveAnnex;
    @BindView(R.id.ll_annex)
    LinearLayout llAnnex;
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
     * Approvers (s) and copy recipients (c) in the order added; each entry has a matching
     * SaveUserFragment row on screen.
     */
    List<SortModel.RowsBean> listUserInfos = new ArrayList<>();
    List<SortModel.RowsBean> listUserInfoc = new ArrayList<>();
    /**
     * Created in init, so the pick and upload calls in onViewClicked and onActivityResult rely on
     * init having run first.
     */
    Annexes annexes;

    //表单名, 如 "请假": 页面标题为 "请假申请", 默认标题为 "张三的请假"
    abstract String formName();

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle(formName() + "申请");
        annexes = new Annexes(this, llAnnex);
    }

    @Override
    protected void loadData() {
        // The default title joins the user name and formName; the field is an EditText, so the
        // user can change it before send reads it.
        textviewLeaveTitle.setText(BaseApplication.getInstance().getUserName() + "的" + formName());
        textviewLeaveUsername.setText(BaseApplication.getInstance().getUserName());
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
        // RESULT_OK tells the launching screen that the form was sent.
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        // The screen stays open after showing the server's message, so the form can be sent again.
        ldDismiss();
    }

    /**
     * Subclasses handle their own ids first and fall through to this for the shared ids; any other
     * id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_save_add_s:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_S);
                break;
            case R.id.img_save_add_c:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_C);
                break;
            case R.id.textview_leave_annex:
                annexes.pick();
                break;
        }
    }

    /**
     * Fills the fields common to every form and hands the bean to the presenter; the caller must
     * already have set the type-specific part and passed ready. Example: LeaveAddActivity calls
     * send(addSP, 9, reason).
     */
    void send(AddSP addSP, int type, String explain) {
        addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
        addSP.setTitle(textviewLeaveTitle.getText().toString());
        addSP.setType(type);
        addSP.setExplain(explain);
        setUsers(addSP, listUserInfos, listUserInfoc);
        // Attachments collected through annexes.
        addSP.setEnclosure(annexes.list);
        mPresenter.leave(addSP);
    }

    /**
     * Maps each picked person to a bean holding only their id, keeping list order; empty input
     * lists give empty, non-null lists.
     */
    public static void setUsers(AddSP addSP, List<SortModel.RowsBean> listS, List<SortModel.RowsBean> listC) {
        List<AddSP.ApprovalListBean> slist = new ArrayList<>();
        for (SortModel.RowsBean user : listS) {
            AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
            approvalListBean.setApprovalEmpId(user.getId());
            slist.add(approvalListBean);
        }
        List<AddSP.CopyListBean> clist = new ArrayList<>();
        for (SortModel.RowsBean user : listC) {
            AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
            copyListBean.setApprovalViewEmpId(user.getId());
            clist.add(copyListBean);
        }
        addSP.setApprovalList(slist);
        addSP.setCopyList(clist);
    }

    /**
     * Checks the reason text, then that at least one approver is picked, toasting only the first
     * problem; copy recipients are optional. Text of only spaces counts as empty.
     */
    boolean ready(EditText matter) {
        if (matter.getText().toString().trim().equals("")) {
            showToast("请说明" + formName() + "原因");
            return false;
        }
        if (listUserInfos.size() == 0) {
            showToast("请选择审批人");
            return false;
        }
        return true;
    }

    /**
     * Gives 0 for empty or non-numeric text, e.g. "1.5" gives 1.5 and "abc" gives 0.
     */
    static double number(EditText editText) {
        try {
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and results without data are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // A file result without a Uri is ignored.
        if (requestCode == Annexes.ADD_FILE && data.getData() != null) {
            annexes.upload(data.getData());
        } else if (requestCode == ADD_S || requestCode == ADD_C) {
            addUsers(this, requestCode, data, listUserInfos, listUserInfoc);
        }
    }

    //选人页的结果: 还没有的人加到审批人 (ADD_S) 或抄送人 (ADD_C)
    public static void addUsers(BaseActivity activity, int requestCode, Intent data, List<SortModel.RowsBean> listS, List<SortModel.RowsBean> listC) {
        // The picker returns a serializable list under "userinfo"; when it is missing, the loop
        // below adds no one.
        List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
        // Any code other than ADD_S goes to the copy list.
        List<SortModel.RowsBean> list = requestCode == ADD_S ? listS : listC;
        for (int j = 0; userinfo != null && j < userinfo.size(); j++) {
            // Repeats are matched by id, not by object. Because each added person joins list at
            // once, a repeat inside the same batch is refused with a toast too.
            if (indexOf(list, userinfo.get(j)) >= 0) {
                activity.showToast("已添加过" + userinfo.get(j).getUserName());
            } else {
                initSaveUserFragment(activity, requestCode == ADD_S ? R.id.ll_user_s : R.id.ll_user_c, list, userinfo.get(j));
            }
        }
    }

    /**
     * Linear search by id that returns the first match or -1; every entry in list must have a
     * non-null id, since equals is called on it.
     */
    static int indexOf(List<SortModel.RowsBean> list, SortModel.RowsBean user) {
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getId().equals(user.getId())) {
                return k;
            }
        }
        return -1;
    }

    /**
     * Adds a removable row fragment into container id and records the person in list. The
     * fragment's type argument is "s" for the approver container and "c" otherwise. Its remove
     * callback deletes the person by id, so the list and the visible rows stay in step.
     */
    static void initSaveUserFragment(BaseActivity activity, int id, final List<SortModel.RowsBean> list, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(activity);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", id == R.id.ll_user_s ? "s" : "c");
        itemfragment.setArguments(arguments);
        // Looks the person up by id when the row is removed, because earlier removals may have
        // shifted their index.
        itemfragment.setMyListener(info -> {
            int k = indexOf(list, info);
            if (k >= 0) {
                list.remove(k);
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        // commit only schedules the fragment, but the list changes now, which is what later
        // indexOf checks in the same batch rely on.
        list.add(userinfo);
    }
}
