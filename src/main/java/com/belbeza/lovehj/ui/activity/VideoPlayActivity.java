/*
 * Shows one video: a player at the top and, below it, a list with the video's intro, a two-column
 * grid of recommended videos and a trailing spacer. initData reads the video id from the intent
 * and asks the presenter for the video, which answers through onGetVideoSuccess or
 * onGetVideoError. On success the intro is filled, the player is set up and started, and only then
 * are recommendations requested by the video's type and id; they arrive in
 * onGetRecommendVideoSuccess. The player stays invisible until a video is loaded, and playback is
 * released whenever the activity pauses.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.content.pm.ActivityInfo;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.presenter.VideoPlayPresenter;
import com.belbeza.lovehj.ui.adapter.hanju.VerticalSpaceAdapter;
import com.belbeza.lovehj.ui.adapter.home.VideoItemAdapter;
import com.belbeza.lovehj.ui.adapter.other.VideoIntroAdapter;
import com.belbeza.lovehj.ui.adapter.other.VideoPlayerAdapter;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.List;

public class VideoPlayActivity extends BaseActivity<VideoPlayPresenter> {

    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mPlayer;
    @BindView(R.id.rv_video_play)
    RecyclerView mRvContent;
    private VideoIntroAdapter mVideoIntroAdapter;
    private VideoItemAdapter mVideoAdapter;
    private VideoPlayerAdapter mPlayerAdapter;
    /**
     * Null until onGetVideoSuccess stores the loaded video; displayItem reads it from here rather
     * than taking a parameter.
     */
    private VideoItem mVideo;
    /**
     * Kept so the retry handler can request the same video again after a failure.
     */
    private long mVideoId;

    @Override
    protected VideoPlayPresenter createPresenter() {
        return new VideoPlayPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void initView() {
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        // The sections appear in the order their adapters are added below: intro, then
        // recommendation grid, then spacer.
        final DelegateAdapter adapters = new DelegateAdapter(layoutManager, false);
        mRvContent.setLayoutManager(layoutManager);
        //视频详情
        SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
        singleLayoutHelper.setMarginTop(UIUtils.dip2px(15));
        mVideoIntroAdapter = new VideoIntroAdapter(this, singleLayoutHelper);
        adapters.addAdapter(mVideoIntroAdapter);
        //相关推荐
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setMarginTop(UIUtils.dip2px(10));
        gridHelper.setMarginLeft(UIUtils.dip2px(8));
        gridHelper.setMarginRight(UIUtils.dip2px(8));
        gridHelper.setHGap(UIUtils.dip2px(6));
        gridHelper.setVGap(UIUtils.dip2px(5));
        mVideoAdapter = new VideoItemAdapter(this, gridHelper);
        adapters.addAdapter(mVideoAdapter);
        // A spacer section after the grid.
        adapters.addAdapter(new VerticalSpaceAdapter(this,new SingleLayoutHelper()));
        mRvContent.setAdapter(adapters);

        // Hidden until displayItem has a video to show.
        mPlayer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // Falls back to id 1 when the intent carries no "video_id" extra.
        mVideoId = getIntent().getLongExtra("video_id", 1L);
        mPresenter.getVideo(mVideoId);
    }

    @Override
    public void initListener() {


    }

    /**
     * 获取视频信息成功
     * @param data
     */
    public void onGetVideoSuccess(final VideoItem data) {
        mStateView.showContent();
        mVideoIntroAdapter.updateVideoItem(data);
        // Must be set before displayItem, which returns without setting up the player while mVideo
        // is null.
        mVideo = data;
        displayItem();
        // Recommendations are requested only after the main video loads, so a failed getVideo
        // never fetches them.
        mPresenter.getRecommendVideoList(data.type, data.id);
    }

    public void onGetVideoError(String msg) {
        mStateView.showRetry();
        // Each failure installs a fresh listener in place of the previous one; retry reuses the
        // stored mVideoId.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getVideo(mVideoId);
            }
        });
    }

    public void onGetRecommendVideoSuccess(List<VideoItem> data) {
        mVideoAdapter.updateData(data);
    }

    private void displayItem() {
        if (mPlayer != null && mVideo != null) {
            mPlayer.setVisibility(View.VISIBLE);
            int widthDp = UIUtils.getWidthDp();
            // The player height, for a 16:9 box across the screen. A 360dp-wide screen gives
            // 360*9/16 = 202dp (integer division) before conversion to pixels.
            mPlayer.getLayoutParams().height = UIUtils.dip2px(widthDp*9/16);
            mPlayer.setUp(mVideo.play_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            // Static fields, so these orientations apply to every JZVideoPlayer in the process,
            // not only this one.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            Glide.with(this).load(mVideo.cover_img).into(mPlayer.thumbImageView);
            mPlayer.backButton.setVisibility(View.VISIBLE);
            mPlayer.titleTextView.setVisibility(View.VISIBLE);
            mPlayer.titleTextView.setText(mVideo.title);
            mPlayer.startButton.setImageResource(R.mipmap.icon_play);
            mPlayer.backButton.setImageResource(R.mipmap.icon_back_white);
            mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // Playback starts as soon as the video data arrives, with no tap needed.
            mPlayer.startVideo();
        } else if (mPlayer != null) {
            mPlayer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen being revealed; this activity fades out.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press itself, in which case the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is released whenever the activity leaves the foreground; nothing shown restarts
        // it on resume.
        JZVideoPlayer.releaseAllVideos();
    }


}
