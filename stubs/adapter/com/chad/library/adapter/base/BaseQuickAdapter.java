package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for BaseRecyclerViewAdapterHelper's adapter (not served here); click positions skip the header. */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(View itemView, T item);

    public void setNewData(List<T> data) {
        // Null is stored here as given, unlike the library, which replaces null data with an empty
        // list.
        mData = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addHeaderView(View header) {
        header.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // Holds a single header and replaces any earlier one, unlike the library, which stacks
        // headers in a container layout.
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int headers() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headers() + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headers() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(viewType == 1 ? mHeaderView
                : LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers()) {
            convert(holder.itemView, mData.get(position - headers()));
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(this, v,
                    holder.getAdapterPosition() - headers()));
        }
    }
}
