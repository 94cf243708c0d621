/*
 * Plays one episode of a series chosen by the "tv_set_md5" and "order_num" intent extras, and
 * lists series details and recommendations below the player. initData starts two independent
 * requests, one for the series and one for its episode list. Each result handler stores its part
 * and calls displayItem, which configures the player only once both mTvSet and mTvEach are set, so
 * the order in which results arrive does not matter. The series result then triggers a
 * recommendation request by type and id. The screen registers itself in GlobalData.hjPlayer while
 * resumed and releases all JZVideoPlayer videos on pause.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.GlobalData;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.presenter.HanjuPlayPresenter;
import com.belbeza.lovehj.ui.adapter.hanju.HjIntroAdapter;
import com.belbeza.lovehj.ui.adapter.hanju.HjPlayerAdapter;
import com.belbeza.lovehj.ui.adapter.hanju.VerticalSpaceAdapter;
import com.belbeza.lovehj.ui.adapter.home.HanjuItemAdapter;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.List;

public class HanjuPlayActivity extends BaseActivity<HanjuPlayPresenter> {

    @BindView(R.id.jz_video)
    MyJZVideoPlayerStandard mPlayer;
    @BindView(R.id.rv_hanju_play)
    RecyclerView mRvHanjuPlay;

    private DelegateAdapter mAdapterList;

    private HjTvItem mTvSet;
    private TvEachItem mTvEach;

    private int mCurrentOrder;

    private HjIntroAdapter mHjIntroAdapter;
    private HanjuItemAdapter mRecommendAdapter;

    private HjPlayerAdapter mHjPlayerAdapter;

    @Override
    protected HanjuPlayPresenter createPresenter() {
        return new HanjuPlayPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_hanju_play;
    }


    @Override
    public void initView() {
        // The player stays hidden until displayItem has both the series and the episode. INVISIBLE
        // keeps its layout space.
        mPlayer.setVisibility(View.INVISIBLE);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mAdapterList = new DelegateAdapter(layoutManager, false);
        mRvHanjuPlay.setLayoutManager(layoutManager);
        mRvHanjuPlay.setAdapter(mAdapterList);

        // Sections are stacked in the order they are added: intro, a three-column recommendation
        // grid, then a trailing vertical space.
        SingleLayoutHelper introHelper = new SingleLayoutHelper();
        introHelper.setMarginTop(UIUtils.dip2px(15));
        mHjIntroAdapter = new HjIntroAdapter(this, introHelper);
        mAdapterList.addAdapter(mHjIntroAdapter);

        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // With auto-expand off, items in a short last row keep the column width instead of
        // stretching to fill the row.
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setMarginTop(UIUtils.dip2px(10));
        gridLayoutHelper.setMarginLeft(UIUtils.dip2px(15));
        gridLayoutHelper.setMarginRight(UIUtils.dip2px(15));
        gridLayoutHelper.setVGap(UIUtils.dip2px(5));
        gridLayoutHelper.setHGap(UIUtils.dip2px(6));
        mRecommendAdapter = new HanjuItemAdapter(this, gridLayoutHelper, null);
        mAdapterList.addAdapter(mRecommendAdapter);

        mAdapterList.addAdapter(new VerticalSpaceAdapter(this, new SingleLayoutHelper()));

        // Registered globally and registered again in onResume, so the field points to the most
        // recently resumed player screen; cleared in onDestroy.
        GlobalData.hjPlayer = this;
    }

    @Override
    public void initData() {
        final Intent intent = getIntent();
        String set_md5 = intent.getStringExtra("tv_set_md5");
        // This defaults to the first episode when the extra is absent. An index past the end of
        // the list is reset later in onGetTvEachSuccess.
        mCurrentOrder = intent.getIntExtra("order_num", 0);
        mPresenter.getTvSetByMd5(set_md5);
        mPresenter.getTvEach(set_md5);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void finish() {
        super.finish();
        // The screen beneath gets no enter animation and this one fades out. The player's back
        // button also goes through here.
        overridePendingTransition(0, R.anim.anim_fade_out);
    }

    @Override
    public void onBackPressed() {
        // backPress reports whether the player consumed the press, for example by leaving
        // fullscreen. Only when it did not does the activity go back.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        GlobalData.hjPlayer = this;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global is cleared only if no other player screen has registered since, so a newer
        // instance's reference survives.
        if (GlobalData.hjPlayer == this) {
            GlobalData.hjPlayer = null;
        }
    }

    public void onGetTvSetSuccess(HjTvItem hjTvItem) {
        mHjIntroAdapter.updateTvSet(hjTvItem);

        // Recommendations need the series' type and id, so they are requested only after the
        // series arrives.
        mPresenter.getRecommendList(hjTvItem.type, hjTvItem.id);

        mTvSet = hjTvItem;
        displayItem();
    }

    public void updateTvEachItem(TvEachItem tvEachItem, boolean isPlay) {
        mTvEach = tvEachItem;
        displayItem();
        if (isPlay) {
            // When the series is already loaded, displayItem has just set up the new episode's
            // url, so playback starts on it.
            mPlayer.startVideo();
        }
    }

    private void displayItem() {
        if (mTvEach != null && mTvSet != null) {
            mPlayer.setVisibility(View.VISIBLE);

            int widthDp = UIUtils.getWidthDp();
            // The height follows a 16:9 frame in whole dp. For example, a width of 360 dp gives
            // 360 × 9 / 16 = 202 dp after integer division.
            int targetHeightDp = widthDp * 9 / 16;

            mPlayer.getLayoutParams().height = UIUtils.dip2px(targetHeightDp);
            // These static settings apply to every JZVideoPlayer: fullscreen rotates to landscape,
            // and returning from it restores portrait.
            JZVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            JZVideoPlayer.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

            mPlayer.setUp(mTvEach.play_url, JZVideoPlayer.SCREEN_WINDOW_NORMAL);
            mPlayer.setBackgroundColor(Color.parseColor("#cccccc"));
            Glide.with(this).load(mTvSet.cover_img).into(mPlayer.thumbImageView);
            mPlayer.backButton.setVisibility(View.VISIBLE);
            mPlayer.titleTextView.setText(mTvEach.order_title);

            mPlayer.startButton.setImageResource(R.mipmap.icon_play);
            mPlayer.backButton.setImageResource(R.mipmap.icon_back_white);

            mPlayer.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            mPlayer.setVisibility(View.INVISIBLE);
        }
    }

    public void onGetTvEachSuccess(List<TvEachItem> tvEachList) {
        mHjIntroAdapter.updateTvEachList(tvEachList);
        if (tvEachList.size() > 0) {
            // An order past the last episode, such as 12 for a 10-episode list, falls back to
            // episode 0. An empty list leaves the player as it was.
            if (mCurrentOrder >= tvEachList.size()) {
                mCurrentOrder = 0;
            }
            // Flags the chosen episode on the same list object just passed to the intro adapter.
            tvEachList.get(mCurrentOrder).is_current = true;
            // The shown episode is what "加入播单" records, not one picked in an earlier series.
            GlobalData.currentOrder = mCurrentOrder;
            mTvEach = tvEachList.get(mCurrentOrder);
            displayItem();
        }
    }

    public void onGetRecommendListSuccess(List<HjTvItem> hjTvList) {
        mRecommendAdapter.updateData(hjTvList);
    }
}
