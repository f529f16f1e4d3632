/*
 * Adds amount, payee and account rows from the Payment part, shown as the text the server sent.
 */
package com.example.lsxwork.ui.workt.approval;

import com.example.lsxwork.bean.SpDetail;

//请款
public class PaymentSpDetailActivity extends BaseSpDetailActivity {
    @Override
    protected void showPart(SpDetail detail) {
        SpDetail.PaymentBean part = detail.getPayment();
        addRow("金额(元)", part.getAmount());
        addRow("收款单位", part.getPayee());
        addRow("收款账号", part.getAccount());
    }
}
