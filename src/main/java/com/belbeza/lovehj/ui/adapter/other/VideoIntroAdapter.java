/*
 * Shows one row with a video's author name, view count and avatar. The holder and the video can
 * arrive in either order, and displayItem fills the row only when both are present.
 */
package com.belbeza.lovehj.ui.adapter.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.VideoItem;

public class VideoIntroAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * The holder from the latest bind; while it is null, updateVideoItem only stores the video.
     */
    private BaseViewHolder mHolder;
    /**
     * The video to show; while it is null, a bound row stays invisible.
     */
    private VideoItem mVideo;

    public VideoIntroAdapter(Context context, SingleLayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_video_intro,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // updateVideoItem may arrive before or after binding, so both draw the content.
        mHolder = holder;
        displayItem();
    }


    /**
     * With no video the row is hidden but keeps its space; the video makes it visible again.
     */
    private void displayItem(){
        if (mHolder != null && mVideo != null){
            mHolder.itemView.setVisibility(View.VISIBLE);
            // The count is joined to a fixed suffix, so a read_count of 120 shows as "120观看".
            mHolder.setText(R.id.tv_author, mVideo.user_name).setText(R.id.tv_read_num, mVideo.read_count + "观看");
            SimpleDraweeView img = mHolder.getView(R.id.iv_avatar);
            img.setImageURI(mVideo.avatar);
        } else if (mHolder != null) {
            mHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, even when there is no video yet.
        return 1;
    }

    /**
     * Passing null hides a row that has already been bound.
     */
    public void updateVideoItem(VideoItem item){
        mVideo = item;
        displayItem();
    }

}
