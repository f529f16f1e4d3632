package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.api.Api;
import com.example.lsxwork.api.OkHttpApi;
import com.example.lsxwork.base.BaseActivity;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BeanCallBack;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.bean.HttpResult;
import com.example.lsxwork.bean.SortModel;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.interfaces.ILeave;
import com.example.lsxwork.presenter.LeavePresenter;
import com.example.lsxwork.ui.contacts.ContactsSearchActivity;
import com.example.lsxwork.ui.fragment.SaveUserFragment;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.Mylog;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批表单的公共部分: 标题、申请人、审批人与抄送人 (ContactsSearchActivity 选人, SaveUserFragment 一人一行)、
 * 附件 (取上传凭证后上传, 点一行去掉), 提交 (LeavePresenter.leave)
 */
public abstract class BaseAddActivity extends BaseActivity<LeavePresenter> implements ILeave.View {
    public static final int ADD_S = 9678;
    public static final int ADD_C = 9679;
    public static final int ADD_FILE = 9680;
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

    List<SortModel.RowsBean> listUserInfos = new ArrayList<>();
    List<SortModel.RowsBean> listUserInfoc = new ArrayList<>();
    List<SpDetail.EnclosureBean> enclosures = new ArrayList<>();

    /**
     * 表单名, 如 "请假": 页面标题为 "请假申请", 默认标题为 "张三的请假"
     */
    abstract String formName();

    @Override
    protected void init(Bundle savedInstanceState) {
        showBack();
        setTitle(formName() + "申请");
    }

    @Override
    protected void loadData() {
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
        showToast("提交成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(ApiException e) {
        showToast(e.getMsg());
        ldDismiss();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_save_add_s:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_S);
                break;
            case R.id.img_save_add_c:
                startActivityForResult(new Intent(this, ContactsSearchActivity.class), ADD_C);
                break;
            case R.id.textview_leave_annex:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "选择附件"), ADD_FILE);
                break;
        }
    }

    /**
     * 填上标题、发起人、审批人、抄送人和附件后提交
     */
    void send(AddSP addSP, int type, String explain) {
        addSP.setSponsorEmpId(BaseApplication.getInstance().getUserid());
        addSP.setTitle(textviewLeaveTitle.getText().toString());
        addSP.setType(type);
        addSP.setExplain(explain);
        List<AddSP.ApprovalListBean> slist = new ArrayList<>();
        for (SortModel.RowsBean user : listUserInfos) {
            AddSP.ApprovalListBean approvalListBean = new AddSP.ApprovalListBean();
            approvalListBean.setApprovalEmpId(user.getId());
            slist.add(approvalListBean);
        }
        List<AddSP.CopyListBean> clist = new ArrayList<>();
        for (SortModel.RowsBean user : listUserInfoc) {
            AddSP.CopyListBean copyListBean = new AddSP.CopyListBean();
            copyListBean.setApprovalViewEmpId(user.getId());
            clist.add(copyListBean);
        }
        addSP.setApprovalList(slist);
        addSP.setCopyList(clist);
        addSP.setEnclosure(enclosures);
        mPresenter.leave(addSP);
    }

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
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == ADD_FILE && data.getData() != null) {
            try {
                upload(copy(data.getData()));
            } catch (IOException e) {
                showToast("读取附件失败");
            }
        } else if (requestCode == ADD_S || requestCode == ADD_C) {
            List<SortModel.RowsBean> userinfo = (List<SortModel.RowsBean>) data.getSerializableExtra("userinfo");
            List<SortModel.RowsBean> list = requestCode == ADD_S ? listUserInfos : listUserInfoc;
            for (int j = 0; userinfo != null && j < userinfo.size(); j++) {
                if (indexOf(list, userinfo.get(j)) >= 0) {
                    showToast("已添加过" + userinfo.get(j).getUserName());
                } else {
                    initSaveUserFragment(requestCode == ADD_S ? R.id.ll_user_s : R.id.ll_user_c, list, userinfo.get(j));
                }
            }
        }
    }

    static int indexOf(List<SortModel.RowsBean> list, SortModel.RowsBean user) {
        for (int k = 0; k < list.size(); k++) {
            if (list.get(k).getId().equals(user.getId())) {
                return k;
            }
        }
        return -1;
    }

    void initSaveUserFragment(int id, final List<SortModel.RowsBean> list, SortModel.RowsBean userinfo) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        SaveUserFragment itemfragment = new SaveUserFragment(this);
        Bundle arguments = new Bundle();
        arguments.putSerializable("userinfo", userinfo);
        arguments.putSerializable("type", id == R.id.ll_user_s ? "s" : "c");
        itemfragment.setArguments(arguments);
        itemfragment.setMyListener(new SaveUserFragment.MyListener() {
            @Override
            public void sendMessage(SortModel.RowsBean info) {
                int k = indexOf(list, info);
                if (k >= 0) {
                    list.remove(k);
                }
            }
        });
        fragmentTransaction.add(id, itemfragment);
        fragmentTransaction.commit();
        list.add(userinfo);
    }

    /**
     * 选中的文件先复制到缓存目录, 以原文件名上传
     */
    File copy(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        File file = new File(getCacheDir(), new File(name).getName());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    void upload(final File file) {
        OkHttpApi.getInstance().post(this, Api.HOST + Api.GETUPLOADTOKEN, new HashMap<String, String>(), new BeanCallBack<HttpResult<String>>(this, true) {
            @Override
            public void onError(Response<HttpResult<String>> response) {
                super.onError(response);
                Mylog.INSTANCE.e(Api.GETUPLOADTOKEN, String.valueOf(response.getException()));
                onFailure(new ApiException(505, "服务器异常"));
            }

            @Override
            public void onSuccess(Response<HttpResult<String>> response) {
                super.onSuccess(response);
                if (response.body() == null || response.body().getCode() != 200) {
                    onFailure(new ApiException(0, "获取上传凭证失败"));
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("token", response.body().getData());
                OkHttpApi.getInstance().post(mContext, Api.UPLOADQINIUP, params, file.getPath(), new BeanCallBack<HttpResult<SpDetail.EnclosureBean>>(BaseAddActivity.this, true) {
                    @Override
                    public void onError(Response<HttpResult<SpDetail.EnclosureBean>> response) {
                        super.onError(response);
                        Mylog.INSTANCE.e(Api.UPLOADQINIUP, String.valueOf(response.getException()));
                        onFailure(new ApiException(505, "上传失败"));
                    }

                    @Override
                    public void onSuccess(Response<HttpResult<SpDetail.EnclosureBean>> response) {
                        super.onSuccess(response);
                        HttpResult<SpDetail.EnclosureBean> result = response.body();
                        if (result == null || result.getCode() != 200 || result.getData() == null) {
                            onFailure(new ApiException(0, result == null ? "上传失败" : result.getMsg()));
                        } else {
                            addAnnex(result.getData());
                        }
                    }
                });
            }
        });
    }

    void addAnnex(final SpDetail.EnclosureBean enclosure) {
        enclosures.add(enclosure);
        final TextView row = new TextView(this);
        row.setText(enclosure.getFileName());
        row.setPadding(0, 8, 0, 8);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enclosures.remove(enclosure);
                llAnnex.removeView(row);
            }
        });
        llAnnex.addView(row);
    }
}
