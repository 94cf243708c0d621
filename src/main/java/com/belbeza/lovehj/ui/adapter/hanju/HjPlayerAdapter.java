/*
 * Shows the video player for the current episode as one sticky block in the vlayout list of the
 * drama play screen. It follows the same pattern as the introduction adapter: onBindViewHolder,
 * updateTvSetItem and updateTvEachItem each store their piece and call displayItem, which sets up
 * the player only when the player view, the set and the episode are all known. Setup sizes the
 * player to 16:9 of the screen width, sets the library's global orientation fields, loads the
 * episode URL with the set's cover as thumbnail, and makes the back button finish the host
 * activity.
 */
package com.belbeza.lovehj.ui.adapter.hanju;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.protocol.NextCallback;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.UIUtils;

public class HjPlayerAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    public NextCallback callback;
    private Context mContext;
    private LayoutHelper mHelper;
    private HjTvItem mTvSet;
    private TvEachItem mTvEach;
    private MyJZVideoPlayerStandard mPlayer;
    private VideoItem mVideo;

    public HjPlayerAdapter(Context context, StickyLayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    private void displayItem() {
        if (mPlayer != null && mTvEach != null && mTvSet != null) {
            mPlayer.setVisibility(View.VISIBLE);
            int widthDp = UIUtils.getWidthDp();
            // Height is 9/16 of the width in whole dp, e.g. a 360 dp wide screen gives 9 * 360 /
            // 16 = 202 dp after integer division.
            int heightDp = 9 * widthDp / 16;
            int px = UIUtils.dip2px(heightDp);
            mPlayer.getLayoutParams().height = px;
            // These are static fields, so the landscape-fullscreen and portrait-normal setting
            // applies to every JZVideoPlayer in the app.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            mPlayer.setUp(mTvEach.play_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mPlayer.setBackgroundColor(Color.parseColor("#cccccc"));
            Glide.with(mContext).load(mTvSet.cover_img).into(mPlayer.thumbImageView);

            mPlayer.backButton.setVisibility(View.VISIBLE);// 显示返回键
            mPlayer.titleTextView.setText(mTvEach.order_title);
            mPlayer.startButton.setImageResource(R.mipmap.icon_play);
            mPlayer.backButton.setImageResource(R.mipmap.icon_back_white);
            // The click casts mContext to HanjuPlayActivity, so this adapter must be created with
            // that activity as its context.
            mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((HanjuPlayActivity) mContext).finish();
                }
            });
        } else if (mPlayer != null) {
            mPlayer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_hanju_player, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mPlayer = holder.getView(R.id.jz_video);
        displayItem();
    }


    public void updateTvSetItem(HjTvItem tvSet) {
        mTvSet = tvSet;
        displayItem();
    }

    /**
     * When isPlay is true, mPlayer is used without a null check, so the view must already be
     * bound; the episode grid calls this with true to switch episodes and start playback.
     */
    public void updateTvEachItem(TvEachItem tvEach, boolean isPlay) {
        mTvEach = tvEach;
        displayItem();
        if (isPlay) {
            mPlayer.startVideo();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }
}
