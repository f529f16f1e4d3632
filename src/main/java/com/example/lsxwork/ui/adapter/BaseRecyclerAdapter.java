/*
 * Maps adapter positions to data rows around an optional header. With a header, position 0 is the
 * header and position p shows mDatas[p - 1]. Subclasses build and bind rows through onCreate and
 * onBind. The base class handles the header, the offset and item clicks.
 */
package com.example.lsxwork.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

//RecyclerView adapter with an optional header view above the rows; positions given to callers count rows only.
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    protected List<T> mDatas = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener<T> mListener;

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T model);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mListener = listener;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Uses a full refresh because adding or removing the header shifts every row's position.
        notifyDataSetChanged();
    }

    protected int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void addDatas(List<T> datas) {
        // Takes a copy, so later changes to the caller's list only show once it is passed in
        // again.
        mDatas = new ArrayList<>(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, because getHeaderCount is at most 1.
        return position < getHeaderCount() ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same header view instance is returned each time, and these layout params replace
            // any it had.
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreate(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // Example: with a header, adapter position 3 binds mDatas[2], and without one it binds
        // mDatas[3].
        final int realPosition = position - getHeaderCount();
        final T data = mDatas.get(realPosition);
        onBind(holder, realPosition, data);
        // The click handler is set again on each bind, so it reports this bind's row and data.
        // While no listener is set, clicks do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(realPosition, data);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The header adds one to the count, so an empty list with a header still shows one item.
        return mDatas.size() + getHeaderCount();
    }

    public abstract RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType);

    public abstract void onBind(RecyclerView.ViewHolder holder, int realPosition, T data);
}
