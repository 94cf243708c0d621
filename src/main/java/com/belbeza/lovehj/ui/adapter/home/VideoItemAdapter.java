/*
 * Shows video cards sized for half the screen width, each with a thumbnail, title and formatted
 * duration, and opens the video player for the tapped card. updateData replaces the list in place.
 * Binding sets the height of the thumbnail area and picks the title colour from is_read. A tap
 * sets is_read, then starts VideoPlayActivity with the video id.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.utils.TimeUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频数据
 *
 */

public class VideoItemAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * Created once and never reassigned; updateData clears and refills it.
     */
    private List<VideoItem> mData = new ArrayList<>();

    public VideoItemAdapter(Context context, GridLayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of this adapter reports the same view type.
        return 9;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_video,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final VideoItem item = mData.get(position);
        SimpleDraweeView thumbnail = holder.getView(R.id.item_video_img);
        RelativeLayout videoLayout = holder.getView(R.id.item_video_rl);
        // The width in dp of one of two columns after 22 dp of spacing is taken off; a 360 dp
        // screen gives (360-22)/2 = 169 dp.
        int width = ((UIUtils.getWidthDp()) - 22 ) / 2;
        // A 16:9 height by integer division: 169*9/16 = 95 dp. Only the container's height is set;
        // its width comes from the layout.
        int height = width * 9 / 16;
        videoLayout.getLayoutParams().height = UIUtils.dip2px(height);
        thumbnail.setImageURI(item.cover_img);
        holder.setText(R.id.item_video_title_tv, item.title);
        holder.setText(R.id.item_video_time_tv, TimeUtils.secToTime(item.duration));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //需要把item点击状态保持
                KLog.d("点击了视频 ："+item.title);
                // The flag is set on the item object itself, then all rows are rebound so this
                // title is drawn in grey.
                item.is_read = true;
                notifyDataSetChanged();
                Intent intent = new Intent(mContext, VideoPlayActivity.class);
                intent.putExtra("video_id", item.id);
                mContext.startActivity(intent);
            }
        });
        // Both branches are needed because a recycled holder may keep the colour of a previous
        // item.
        if (item.is_read){
            holder.setTextColor(R.id.item_video_title_tv, Color.parseColor("#818181"));
        } else {
            holder.setTextColor(R.id.item_video_title_tv, Color.parseColor("#111111"));
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0 ;
    }

    /**
     * arr must not be null; ArrayList.addAll throws on null.
     */
    public void updateData(List<VideoItem> arr){
        mData.clear();
        mData.addAll(arr);
        notifyDataSetChanged();
    }
}
