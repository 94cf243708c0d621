/*
 * Renders one section header row showing a title fixed at construction. Clicks on its "more" area
 * are handed to a listener supplied by the caller.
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

public class BlockTitleAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private String mTitle;
    private View.OnClickListener mOnClickListener;

    public BlockTitleAdapter(Context context, SingleLayoutHelper helper, String title, View.OnClickListener onClickListener) {
        this.mContext = context;
        this.mHelper = helper;
        this.mTitle = title;
        this.mOnClickListener = onClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_title_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setText(R.id.tv_title, mTitle);
        // A new click handler is attached on every bind. The null check makes the caller's
        // listener optional, so a header can be built with null and stay inert.
        holder.getView(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A header is always a single row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 4 sets header views apart from the other home adapters' types, so recycled views
        // are not shared between them.
        return 4;
    }
}
