/*
 * One paged list of work reports for the report tabs. The type given at construction picks which
 * presenter query loadDataByPage calls. Each of the three success callbacks and the failure
 * callback ends the refresh. A success hands its rows and page count to the base list. Each row
 * shows a bracketed period label, title, reporter and reviewer, creation time, and a reviewed or
 * unreviewed status. Tapping a row opens the report detail with a status extra that depends on the
 * row and on the list type.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.lsxwork.R;
import com.example.lsxwork.base.BaseApplication;
import com.example.lsxwork.base.BaseRefreshListFragment;
import com.example.lsxwork.bean.MyStatement;
import com.example.lsxwork.interfaces.IStatement;
import com.example.lsxwork.presenter.StatementPresenter;
import com.example.lsxwork.ui.workt.statement.StatementDetailActivity;
import com.example.lsxwork.util.ApiException;
import com.example.lsxwork.util.HhUtil;

import java.util.ArrayList;

//一个工作汇报列表, type: 1 我发出的, 2 抄送我的, 3 我查看的; 点一行打开详情
@SuppressLint("ValidFragment")
public class StatementFragment extends BaseRefreshListFragment<StatementPresenter> implements IStatement.View {
    /**
     * Request code for the detail screen. The host activity starts that screen, so the host
     * activity receives its result.
     */
    public static final int DETAIL = 9801;
    /**
     * Entry 0 is empty so that report types 1 to 3 index the array directly.
     */
    private static final String[] TYPES = {"", "日报", "周报", "月报"};
    /**
     * 1 uses the first query and 2 the second. Any other value uses the third.
     */
    int type;

    public StatementFragment(int type) {
        this.type = type;
    }

    @Override
    protected void loadDataByPage(BaseQuickAdapter adapter, int page, int pageSize) {
        if (type == 1) {
            // Only page and page size change between calls. Every other argument is passed as an
            // empty string.
            mPresenter.getMyList("", page, pageSize, "", "", "", "");
        } else if (type == 2) {
            mPresenter.getCcList("", page, pageSize, "", "", "", "");
        } else {
            mPresenter.getMyViewList("", page, pageSize, "", "", "", "");
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new BaseQuickAdapter<MyStatement.RowsBean, BaseViewHolder>(R.layout.item_splist, new ArrayList<MyStatement.RowsBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyStatement.RowsBean item) {
                // Types 1 to 3 map to their label and anything else to the general label: type 2
                // shows [周报], type 0 or 5 shows [汇报]. Status 2 reads as reviewed and gets the
                // first color. Every other status reads as unreviewed.
                helper.setText(R.id.textview_sp_type, "[" + (item.getType() > 0 && item.getType() < 4 ? TYPES[item.getType()] : "汇报") + "]")
                        .setText(R.id.textview_sp_title, item.getTitle())
                        .setText(R.id.textview_sp_username, "汇报人: " + item.getOperationEmpId() + "  批阅人: " + item.getApprovalName())
                        .setText(R.id.textview_sp_time, HhUtil.longToDate(item.getCreationTime(), ""))
                        .setText(R.id.textview_sp_status, item.getStatus() == 2 ? "已批阅" : "未批阅");
                ((TextView) helper.getView(R.id.textview_sp_status)).setTextColor(item.getStatus() == 2 ? 0xFF4CAF50 : 0xFFFF9800);
            }
        };
    }

    @Override
    public StatementPresenter initPresenter() {
        return new StatementPresenter();
    }

    @Override
    public void MyListSuccess(MyStatement statement) {
        show(statement);
    }

    @Override
    public void CcListSuccess(MyStatement statement) {
        show(statement);
    }

    @Override
    public void MyViewListSuccess(MyStatement statement) {
        show(statement);
    }

    /**
     * Shared by all three list callbacks. It stops the refresh, then passes the rows and the total
     * page count to the base list. If rows is null it shows a toast and leaves the list data
     * unchanged.
     */
    void show(MyStatement statement) {
        refreshLayout.finishRefresh();
        if (statement.getRows() != null) {
            setListData(statement.getRows(), statement.getPages());
        } else {
            showToast("返回数据为空");
        }
    }

    @Override
    public void onFailure(ApiException e) {
        // The refresh is ended here too, so a failed load does not leave the refresh indicator
        // running.
        refreshLayout.finishRefresh();
        showToast(e.getMsg());
    }

    @Override
    protected void OnRecyclerViewItemClick(BaseQuickAdapter adapter, View view, int position) {
        MyStatement.RowsBean item = (MyStatement.RowsBean) adapter.getData().get(position);
        Intent intent = new Intent(getActivity(), StatementDetailActivity.class);
        intent.putExtra("detailId", item.getId());
        // A row at status 1 whose reviewer id equals the signed-in user's id opens with status 2.
        // Otherwise a row in a type 1 list opens with status 1, and other rows send no status.
        // Calling equals on the row's id means a missing current user id just fails the match.
        if (item.getStatus() == 1 && item.getApprovalEmpId() != null && item.getApprovalEmpId().equals(BaseApplication.getInstance().getUserid())) {
            intent.putExtra("status", 2);
        } else if (type == 1) {
            intent.putExtra("status", 1);
        }
        getActivity().startActivityForResult(intent, DETAIL);
    }
}
