/*
 * Shows a grid of fixed category tiles, each a drawable resource and a label. Tapping a tile opens
 * HanjuListActivity, passing the label as "type_name". The adapter keeps the caller's list by
 * reference, and its row count follows that list's size.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.HanjuListActivity;

import java.util.List;

public class GridLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<GridItem> mData;

    public GridLayoutAdapter(Context context, List<GridItem> data, LayoutHelper helper) {
        this.mData = data;
        this.mHelper = helper;
        this.mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_grid_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // imgSrc is a drawable resource id, so it is set synchronously with setImageResource
        // rather than loaded from a URL.
        holder.setImageResource(R.id.iv_grid, mData.get(position).imgSrc);
        holder.setText(R.id.tv_name, mData.get(position).itemName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("grid item " + position);
                // The tile's label, not its index, is what the list screen receives, so the labels
                // double as category keys.
                Intent intent = new Intent(mContext, HanjuListActivity.class);
                intent.putExtra("type_name", mData.get(position).itemName);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per GridItem; the row count depends entirely on the list supplied at
        // construction.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    /**
     * Immutable-by-convention pair of resource id and label; fields are public and read directly
     * during bind.
     */
    public static class GridItem {
        public int imgSrc;
        public String itemName;

        public GridItem(int src, String name) {
            this.imgSrc = src;
            this.itemName = name;
        }
    }
}
