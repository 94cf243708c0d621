/*
 * Binds a video list row from a VideoItem: the avatar and cover images, the title, the duration
 * formatted by TimeUtils, the author and the view count. The video area is sized to a 16:9 ratio
 * of the screen width.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;
import com.belbeza.lovehj.utils.TimeUtils;
import com.belbeza.lovehj.utils.UIUtils;

public class VideoItemProvider extends BaseItemProvider<VideoItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return AdListBaseAdapter.VIDEO_ITEM;
    }

    @Override
    public int layout() {
        return R.layout.provider_video_item;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoItem data, int position) {
        VideoItem item = mData.get(position);
        SimpleDraweeView thumbnail = holder.getView(R.id.item_video_img);
        SimpleDraweeView avatar = holder.getView(R.id.iv_avatar);
        avatar.setImageURI(item.avatar);
        RelativeLayout videoLayout = holder.getView(R.id.item_video_rl);
        // The width is the screen width in dp minus 30, and the height keeps a 9:16 ratio using
        // integer division. At 360 dp the width is 330 and the height is 330*9/16 = 185 dp, which
        // is then converted to pixels.
        int width = UIUtils.getWidthDp() - 30  ;
        videoLayout.getLayoutParams().height = UIUtils.dip2px(width * 9 / 16);
        thumbnail.setImageURI(item.cover_img);
        holder.setText(R.id.item_video_title, item.title);
        holder.setText(R.id.item_video_time_tv, TimeUtils.secToTime(item.duration));
        holder.setText(R.id.tv_author, item.user_name);
        // read_count is shown unscaled, with the view-count suffix appended.
        holder.setText(R.id.tv_read_num, item.read_count+"观看");
    }
}
