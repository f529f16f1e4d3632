/*
 * Shows one expense line of a claim: its category, its amount with a currency suffix, and its
 * explanation. The line travels in the arguments bundle. The one-argument constructor writes it
 * there and onCreateView reads it back.
 */
package com.example.lsxwork.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lsxwork.R;
import com.example.lsxwork.bean.SpDetail;

//一条报销明细 (参数 "price"): 类别、金额、说明
@SuppressLint("ValidFragment")
public class PriceFragment extends Fragment {
    /**
     * Filled from the arguments each time the view is created, not by the constructor.
     */
    SpDetail.ReportForDeletionBean.ExplainsListBean price;

    /**
     * Keeping the line in arguments rather than in a field lets it survive when the system
     * recreates the fragment through the empty constructor.
     */
    public PriceFragment(SpDetail.ReportForDeletionBean.ExplainsListBean price) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("price", price);
        setArguments(bundle);
    }

    public PriceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price, container, false);
        // Arguments must hold a "price" entry. A null type shows the fallback label 明细, and an
        // amount of 12.5 is shown as 12.5元.
        price = (SpDetail.ReportForDeletionBean.ExplainsListBean) getArguments().getSerializable("price");
        ((TextView) view.findViewById(R.id.textview_price_type)).setText(price.getType() == null ? "明细" : price.getType());
        ((TextView) view.findViewById(R.id.textview_price_amount)).setText(price.getAmount() + "元");
        ((TextView) view.findViewById(R.id.textview_price_explain)).setText(price.getExplain());
        return view;
    }
}
