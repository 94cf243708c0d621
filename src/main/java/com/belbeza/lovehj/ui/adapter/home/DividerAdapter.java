/*
 * Inserts a single blank spacer row into the vlayout list. Its height is fixed at construction and
 * applied on every bind.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;

public class DividerAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private int mHeight;

    public DividerAdapter(Context context, SingleLayoutHelper helper, int height) {
        this.mContext = context;
        this.mHelper = helper;
        this.mHeight = height;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_divider, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The stored height is written straight into the inflated view's existing layout params,
        // in the pixel units those params use. It is reapplied on each bind, so every recycled
        // holder ends up the same height.
        holder.itemView.getLayoutParams().height = mHeight;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 6;
    }
}
