/*
 * Binds a row that holds an inline video player. It sizes the player to 16:9 of the full screen
 * width, fills in the title and thumbnail, and sends taps on the start button and the thumbnail
 * either to the player or to CommonPresenter to fetch the video URL. setPosition tags the player
 * with its row, so a later bind can compare that position with the globally current player and
 * decide whether to hide the duration label.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.view.View;

import cn.jzvd.JZVideoPlayerManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.adapter.VideoListAdapter;
import com.belbeza.lovehj.ui.widget.MyJZVideoPlayerStandard;
import com.belbeza.lovehj.utils.TimeUtils;
import com.belbeza.lovehj.utils.UIUtils;

public class VideoNormalProvider extends BaseItemProvider<VideoItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return VideoListAdapter.NORMAL_VIDEO;
    }

    @Override
    public int layout() {
        return R.layout.provider_video_item;
    }

    @Override
    public void convert(final BaseViewHolder helper, final VideoItem data, int position) {
        final MyJZVideoPlayerStandard player = helper.getView(R.id.jz_video);
        int width = UIUtils.getWidthDp()  ;
        player.getLayoutParams().height = UIUtils.dip2px(width * 9 / 16);
        // One listener serves both the start button and the thumbnail. It hides the duration
        // first. If this player is already the current one, the click goes to the player's own
        // onClick; otherwise the presenter receives the item, the player and the clicked view to
        // load the URL.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.getView(R.id.tv_duration).setVisibility(View.GONE);
                if(player.isCurrentPlay()){
                    player.onClick(view);
                }else {
                    CommonPresenter.instance().getVideoUrl(data,player,view);
                }
            }
        };
        player.startButton.setOnClickListener(listener);
        player.thumbImageView.setOnClickListener(listener);
        player.titleTextView.setText(data.title);
        SimpleDraweeView thumbnail = (SimpleDraweeView) player.thumbImageView;
        thumbnail.setImageURI(data.cover_img);
        player.backButton.setVisibility(View.GONE);
        player.mRetryLayout.setVisibility(View.GONE);
        player.setPosition(position);

        helper.setText(R.id.tv_author, data.user_name);
        String countUnit = "";
        int watchCount = data.read_count;
        // Counts above 10000 are shown in units of ten thousand, truncated: 25000 becomes 2
        // followed by the unit. Exactly 10000 is not scaled.
        if(watchCount>10000){
            watchCount = watchCount/10000;
            countUnit = "万";
        }
        MyJZVideoPlayerStandard ongoPlayer =(MyJZVideoPlayerStandard) JZVideoPlayerManager.getCurrentJzvd();
        // The duration is shown when nothing is playing and hidden for the row that is playing.
        if(ongoPlayer==null){
            helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
        }else {
            if(ongoPlayer.getPosition() == position){
                helper.getView(R.id.tv_duration).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.tv_duration).setVisibility(View.VISIBLE);
            }
        }

        helper.setText(R.id.tv_duration, TimeUtils.secToTime(data.duration));
        helper.setText(R.id.tv_read_num, watchCount+countUnit+"播放");
    }
}
