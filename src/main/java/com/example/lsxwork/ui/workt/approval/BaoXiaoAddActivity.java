/*
 * Expense claim form built on the shared add-form screen. Each new line is checked, kept in
 * prices, added to the running total and shown as a row in the line container; the inputs then
 * clear for the next line. Submitting needs at least one line and one approver. It packs the total
 * and the lines into a request and hands it to send with the joined explanations. Clicks other
 * than the two handled here go to the base form.
 */
package com.example.lsxwork.ui.workt.approval;

import android.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.lsxwork.R;
import com.example.lsxwork.bean.AddSP;
import com.example.lsxwork.ui.fragment.PriceFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

//报销申请
public class BaoXiaoAddActivity extends BaseAddActivity {
    @BindView(R.id.textview_reserve)
    TextView textviewReserve;
    @BindView(R.id.textview_reserve_price)
    EditText textviewReservePrice;
    @BindView(R.id.textview_reserve_detail)
    EditText textviewReserveDetail;
    @BindView(R.id.ll_user_price)
    LinearLayout llUserPrice;
    @BindView(R.id.linearlayout_price)
    LinearLayout linearlayoutPrice;
    @BindView(R.id.textview_price_total)
    TextView textviewPriceTotal;

    /**
     * Lines in the order added. Their count also numbers the next line's label.
     */
    List<AddSP.ReportForDeletionBean.ExplainsListBean> prices = new ArrayList<>();
    /**
     * Exact sum of the entered amounts, so decimal money is added without binary rounding.
     */
    BigDecimal total = BigDecimal.ZERO;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baoxiaoadd;
    }

    @Override
    String formName() {
        return "报销";
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The total display starts at 0 before any line exists.
        textviewPriceTotal.setText("0");
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearlayout_price:
                addPrice();
                break;
            case R.id.btn_change:
                if (prices.size() == 0) {
                    showToast("请添加报销明细");
                    return;
                }
                if (listUserInfos.size() == 0) {
                    showToast("请选择审批人");
                    return;
                }
                // Explanations are joined with 、, so taxi and hotel become taxi、hotel.
                StringBuilder explain = new StringBuilder();
                for (AddSP.ReportForDeletionBean.ExplainsListBean price : prices) {
                    explain.append(explain.length() == 0 ? "" : "、").append(price.getExplain());
                }
                AddSP.ReportForDeletionBean reportForDeletionBean = new AddSP.ReportForDeletionBean();
                // The running total is sent as the amount, with trailing zeros dropped.
                reportForDeletionBean.setAmount(total.stripTrailingZeros().toPlainString());
                reportForDeletionBean.setExplainsList(prices);
                AddSP addSP = new AddSP();
                addSP.setReportForDeletion(reportForDeletionBean);
                // send gets the request, the value 4 and the joined text. listUserInfos, the
                // approver list checked above, comes from the base form.
                send(addSP, 4, explain.toString());
                break;
            default:
                super.onViewClicked(view);
        }
    }

    //把填好的金额和说明加为一条明细 (PriceFragment 一行), 合计随之更新
    void addPrice() {
        BigDecimal amount;
        try {
            // Text that is not a number, including empty text, becomes zero and is then rejected
            // below.
            amount = new BigDecimal(textviewReservePrice.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        // Zero and negative amounts are refused.
        if (amount.signum() <= 0) {
            showToast("请输入报销金额");
            return;
        }
        if (textviewReserveDetail.getText().toString().trim().equals("")) {
            showToast("请输入费用说明");
            return;
        }
        AddSP.ReportForDeletionBean.ExplainsListBean price = new AddSP.ReportForDeletionBean.ExplainsListBean();
        // Labels count from 1: the first line is 明细1 and the third is 明细3.
        price.setType("明细" + (prices.size() + 1));
        // Trailing zeros are dropped for display: 12.50 becomes 12.5, and 100 stays 100 because
        // toPlainString writes out the exponent.
        price.setAmount(amount.stripTrailingZeros().toPlainString());
        price.setExplain(textviewReserveDetail.getText().toString().trim());
        prices.add(price);
        // The exact amounts are added: 12.50 then 7.5 gives 20.00, which is shown as 20.
        total = total.add(amount);
        textviewPriceTotal.setText(total.stripTrailingZeros().toPlainString());
        // Clearing both inputs makes the form ready for the next line.
        textviewReservePrice.setText("");
        textviewReserveDetail.setText("");
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // Rows are appended to ll_user_price in the order added, so they follow the order of
        // prices.
        fragmentTransaction.add(R.id.ll_user_price, new PriceFragment(price));
        fragmentTransaction.commit();
    }
}
