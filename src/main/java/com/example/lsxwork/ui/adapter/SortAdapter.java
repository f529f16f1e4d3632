/*
 * Binds contact rows into item_contacts views and draws a group heading above each run of rows
 * that share the same letters value. The heading test looks only at the previous row, so callers
 * must pass rows already ordered with each group contiguous, as ContactsListActivity does by
 * department. setCheckedIds switches the adapter into picking mode. Once a set is given, every row
 * shows a checkbox, ticked when the row's id is in the set. The adapter keeps the set it was given
 * and reads it at each bind.
 */
package com.example.lsxwork.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.lsxwork.R;
import com.example.lsxwork.bean.SortModel;

import java.util.List;
import java.util.Set;

//Contact rows; the first row of each group shows the group's letters above it.
public class SortAdapter extends BaseRecyclerAdapter<SortModel.RowsBean> {
    private final Context mContext;
    private Set<String> checkedIds;

    public SortAdapter(Context context, List<SortModel.RowsBean> data) {
        mContext = context;
        addDatas(data);
    }

    public void setCheckedIds(Set<String> ids) {
        checkedIds = ids;
        notifyDataSetChanged();
    }

    /**
     * Maps a side-bar letter to the adapter position of the first row whose letters start with it,
     * offset by the header count; for example, section 'B' finds the first "B..." row. Returns -1
     * when no row matches, and rows with null letters are skipped.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mDatas.size(); i++) {
            String letters = mDatas.get(i).getLetters();
            if (letters != null && letters.charAt(0) == section) {
                return i + getHeaderCount();
            }
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_contacts, parent, false));
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, SortModel.RowsBean data) {
        Holder holder = (Holder) viewHolder;
        String letters = data.getLetters();
        // A row is its group's first when it is at index 0 or its letters differ from the row
        // before. Rows with null letters never get a heading.
        boolean first = letters != null
                && (realPosition == 0 || !letters.equals(mDatas.get(realPosition - 1).getLetters()));
        holder.tvLetter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.tvLetter.setText(letters);
        holder.tvName.setText(data.getUserName());
        holder.tvPhone.setText(data.getPhone());
        Glide.with(mContext).load(data.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                .into(holder.ivAva);
        // A null set hides every checkbox, while an empty set shows them all unticked.
        holder.cbCheck.setVisibility(checkedIds == null ? View.GONE : View.VISIBLE);
        holder.cbCheck.setChecked(checkedIds != null && checkedIds.contains(data.getId()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        ImageView ivAva;
        TextView tvName;
        TextView tvPhone;
        CheckBox cbCheck;

        Holder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            ivAva = itemView.findViewById(R.id.iv_ava);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            cbCheck = itemView.findViewById(R.id.cb_check);
        }
    }
}
