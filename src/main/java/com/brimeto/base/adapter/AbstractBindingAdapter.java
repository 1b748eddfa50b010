/*
 * Subclasses supply the layout for each view type and the code that fills a binding;
 * onCreateViewHolder inflates the binding into a BindingViewHolder, and onBindViewHolder passes
 * that binding, the item at the position and the position itself to onBindingView.
 */
package com.brimeto.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter whose rows are data-binding layouts: each row's binding is inflated from
 * getLayoutId and filled by onBindingView with the row's item of data.
 */
public abstract class AbstractBindingAdapter<B extends ViewDataBinding, T> extends RecyclerView.Adapter<AbstractBindingAdapter.BindingViewHolder<B>> {

    protected Context mContext;
    public List<T> data;

    public AbstractBindingAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Keeps the caller's list itself and redraws every row; null is allowed and shows no rows.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void onBindingView(B binding, T vm, int position);

    @Override
    public BindingViewHolder<B> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId(viewType), parent, false);
        return new BindingViewHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<B> holder, int position) {
        onBindingView(holder.binding, data.get(position), position);
        // Runs the bindings at once so the row shows its new values before it is drawn, not a
        // frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public BindingViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
