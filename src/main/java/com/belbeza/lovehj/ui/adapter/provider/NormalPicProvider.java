/*
 * Binds one tile of the two-column picture grid. The container height is set from the screen width
 * so every tile is 3:4, then the thumbnail URL and the title are filled in.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.ui.adapter.PicListAdapter;
import com.belbeza.lovehj.utils.UIUtils;

public class NormalPicProvider extends BaseItemProvider<Pic, BaseViewHolder> {

  @Override public int viewType() {
    return PicListAdapter.NORMAL_PIC;
  }

  @Override public int layout() {
    return R.layout.provider_pic_item_normal;
  }

  @Override public void convert(final BaseViewHolder helper, Pic data, int position) {
    SimpleDraweeView thumbnail = helper.getView(R.id.thumb);
    FrameLayout frameLayout = helper.getView(R.id.fl_pic_container);

    // Subtracting 15 dp before halving leaves the gap between columns. On a 375 dp screen each
    // column is 180 dp wide and 240 dp tall, and dip2px converts that to pixels.
    int width = (UIUtils.getWidthDp() - 15) / 2;
    frameLayout.getLayoutParams().height = UIUtils.dip2px(width * 4 / 3);

    // Only the container height is set here. The thumbnail fills whatever the layout gives it
    // inside that container.
    thumbnail.setImageURI(data.url);
    helper.setText(R.id.pic_title_text, data.title);
  }
}
