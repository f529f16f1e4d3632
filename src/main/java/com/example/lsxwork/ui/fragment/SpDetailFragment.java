/*
 * Shows one approver's step in an approval detail: a label, the name, a status text and color, an
 * optional remark and an optional approval time. The step comes from the "spdetail" argument. The
 * label comes only from the two-argument constructor.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.bean.SpDetail;
import com.example.lsxwork.util.HhUtil;

//审批详情里的一位审批人 (参数 "spdetail"): 姓名、状态、备注和审批时间
@SuppressLint("ValidFragment")
public class SpDetailFragment extends Fragment {
    /**
     * STATES and COLORS are both indexed by the clamped status, so both must stay four entries
     * long and in the same order.
     */
    static final String[] STATES = {"待审批", "审批中", "已同意", "已拒绝"};
    static final int[] COLORS = {Color.GRAY, 0xFFFF9800, 0xFF4CAF50, Color.RED};
    /**
     * Stays null when the fragment is built through the empty constructor, which leaves the label
     * blank.
     */
    String type;

    public SpDetailFragment(Context context, String type) {
        this.type = type;
    }

    public SpDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spdetail, container, false);
        SpDetail.ApprovalListBean step = (SpDetail.ApprovalListBean) getArguments().getSerializable("spdetail");
        // Clamping keeps any status from the server inside the arrays: -1 shows entry 0 and 7
        // shows entry 3.
        int state = Math.max(0, Math.min(3, step.getStatus()));
        ((TextView) view.findViewById(R.id.textview_sp_type)).setText(type);
        ((TextView) view.findViewById(R.id.textview_sp_name)).setText(step.getUserName());
        TextView status = view.findViewById(R.id.textview_sp_status);
        status.setText(STATES[state]);
        status.setTextColor(COLORS[state]);
        TextView remark = view.findViewById(R.id.textview_sp_remark);
        remark.setText(step.getFeedbackf());
        // A null or empty remark hides the remark line instead of leaving a blank gap.
        remark.setVisibility(step.getFeedbackf() == null || step.getFeedbackf().isEmpty() ? View.GONE : View.VISIBLE);
        TextView time = view.findViewById(R.id.textview_sp_time);
        // An approval time of 0 is treated as absent, so the text is cleared and the view hidden.
        // Any other value is formatted by HhUtil with an empty pattern argument.
        time.setText(step.getApprovalTime() == 0 ? "" : HhUtil.longToDate(step.getApprovalTime(), ""));
        time.setVisibility(step.getApprovalTime() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }
}
