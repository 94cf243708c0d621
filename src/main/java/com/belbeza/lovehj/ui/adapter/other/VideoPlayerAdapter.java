/*
 * Provides one sticky row holding the video player, set up with the current video's stream URL,
 * cover, title and a back button. The player view is captured at bind time and the video arrives
 * through updateVideoItem, in either order. displayItem configures and starts playback only when
 * both are present. As a result, every bind or update that has a video calls startVideo again.
 */
package com.belbeza.lovehj.ui.adapter.other;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.UIUtils;

/**
 * 视频播放器
 *
 */

public class VideoPlayerAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private LayoutHelper mHelper;
    private VideoItem mVideo;
    /**
     * The player view from the latest bind; null before it.
     */
    private MyJZVideoPlayerStandard mPlayer;


    public VideoPlayerAdapter(Context context, StickyLayoutHelper helper) {
        mContext = context;
        mHelper = helper;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_video_player,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mPlayer = holder.getView(R.id.jz_video);
        displayItem();
    }

    private void displayItem(){
        if (mPlayer != null && mVideo != null){
            mPlayer.setVisibility(View.VISIBLE);
            int width = UIUtils.getWidthDp();
            // The player height is 9/16 of the screen width in dp; a 360 dp screen gives 3240/16 =
            // 202 dp, which is converted to pixels on the next line.
            int height = width * 9 / 16;
            //设置Video布局大小
            mPlayer.getLayoutParams().height= UIUtils.dip2px(height);

            mPlayer.setUp(
                    mVideo.play_url
                    , JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL);
            // These are static fields of JZVideoPlayer, so the landscape and portrait choice
            // applies to every player in the process.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            Glide.with(mContext).load(mVideo.cover_img).into(mPlayer.thumbImageView);
            mPlayer.backButton.setVisibility(View.VISIBLE);
            mPlayer.titleTextView.setVisibility(View.VISIBLE);
            mPlayer.titleTextView.setText(mVideo.title);
            mPlayer.startButton.setImageResource(R.mipmap.icon_play);
            mPlayer.backButton.setImageResource(R.mipmap.icon_back_white);
            // The back button casts the context to VideoPlayActivity, so the adapter must be built
            // with that activity.
            mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((VideoPlayActivity)mContext).finish();
                }
            });
            // Playback starts on every call that reaches this line, including rebinds of the same
            // video.
            mPlayer.startVideo();
        } else if (mPlayer != null) {
            // Without a video the player is hidden but keeps its layout space.
            mPlayer.setVisibility(View.INVISIBLE);
        }
    }

    public void updateVideoItem(VideoItem item){
        mVideo = item;
        displayItem();
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
