/*
 * Shows search results as a grid of series cards, each with a cover, name, status, actors and
 * intro, and opens the play screen for the tapped series. updateData replaces the whole list, and
 * onBindViewHolder sizes and fills each card. A tap marks the item as read and rebinds the rows,
 * so its name is redrawn in grey.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

/**
 * 搜索结果 数据显示
 *
 */

public class SearchTvItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * The adapter's own list, which only updateData refills; the HjTvItem objects inside are the
     * caller's own instances.
     */
    private List<HjTvItem> mData;

    public SearchTvItemAdapter(Context context, GridLayoutHelper helper) {
        mData = new ArrayList<>();
        mContext = context;
        mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_tv_search_result,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final HjTvItem item = mData.get(position);
        SimpleDraweeView img = holder.getView(R.id.iv_img);
        // The cover width is a quarter of the screen width less 16 dp, then converted to pixels; a
        // 360 dp screen gives (360-16)/4 = 86 dp.
        int width = UIUtils.dip2px((UIUtils.getWidthDp() - 16 ) / 4);
        // Gives a 3:4 portrait cover; a 258 px width yields 258*4/3 = 344 px.
        int height = width * 4 / 3;
        img.getLayoutParams().height = height;
        img.getLayoutParams().width = width;
        img.setImageURI(item.cover_img);
        holder.setText(R.id.tv_name, item.name)
                .setText(R.id.tv_status, item.current_status)
                .setText(R.id.tv_actors, item.actor_list)
                .setText(R.id.tv_intro, item.intro);
        // Both colours are set explicitly because a reused holder may still carry the other state.
        if (item.is_read){
            holder.setTextColor(R.id.tv_name, Color.parseColor("#818181"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#111111"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written on the shared item object, and notifyDataSetChanged rebinds
                // every row so the name turns grey.
                item.is_read = true;
                notifyDataSetChanged();
                Intent intent = new Intent(mContext, HanjuPlayActivity.class);
                intent.putExtra("tv_set_md5", item.set_md5);
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void updateData(List<HjTvItem> hjList){
        mData.clear();
        // hjList must not be null, since ArrayList.addAll throws on null; only references are
        // copied.
        mData.addAll(hjList);
        notifyDataSetChanged();
    }
}
