/*
 * Fills a three-column grid with drama cards: cover image, name and current status. Card height
 * comes from the screen width so covers keep a fixed ratio. Tapping a card opens
 * HanjuPlayActivity, passing the item's set_md5. updateData replaces the list contents in place
 * and refreshes every card.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HanjuItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<HjTvItem> mData;

    public HanjuItemAdapter(Context context, GridLayoutHelper helper, List<HjTvItem> data) {
        this.mContext = context;
        this.mHelper = helper;
        // A null argument becomes an empty list so the count is 0 and updateData's clear and
        // addAll always have a list to work on.
        if (data == null) {
            this.mData = new ArrayList<>();
        } else {
            this.mData = data;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_hanju, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Held as final so the click handler opens the item bound here, not whatever occupies the
        // position later.
        final HjTvItem item = mData.get(position);
        SimpleDraweeView thumbnail = holder.getView(R.id.cover_img);
        View wrap = holder.getView(R.id.fl_pic_container);

        // With a 360 dp screen: (360 - 22) / 3 = 112 dp per column, and 112 * 13 / 9 = 161 dp tall
        // after integer division.
        int width = (UIUtils.getWidthDp() - 11 * 2) / 3; //grid三列 每列gap 11dp
        wrap.getLayoutParams().height = UIUtils.dip2px(width * 13 / 9); // 保持9:13比例
        thumbnail.setImageURI(item.cover_img);

        holder.setText(R.id.tv_hj_name, item.name);
        holder.setText(R.id.tv_hj_status_text, item.current_status);

        // Type 1 items hide the status row. Every other type shows it, and both branches set the
        // visibility so recycled cards don't keep the previous state.
        if (item.type == 1) {
            holder.getView(R.id.ll_status).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HanjuPlayActivity.class);
                intent.putExtra("tv_set_md5", item.set_md5);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0 ;
    }

    /**
     * Mutates the same list object given to the constructor, so a caller holding it sees the
     * change. Passing that very list here would clear it before the copy and leave it empty.
     */
    public void updateData(List<HjTvItem> arr) {
        mData.clear();
        mData.addAll(arr);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

}
