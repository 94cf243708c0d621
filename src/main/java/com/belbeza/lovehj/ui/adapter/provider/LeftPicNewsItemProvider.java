/*
 * Binds a news row with one thumbnail: the first cover URL, title, source and a relative date. The
 * title is grey once the item is read, and the divider is always hidden. The thumbnail is sized
 * from the screen width to one third of the row at 16:9.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.UIUtils;

public class LeftPicNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {

  @Override public int viewType() {
    return NewsListAdapter.LEFT_PIC_NEWS;
  }

  @Override public int layout() {
    return R.layout.vl_item_news;
  }

  @Override public void convert(BaseViewHolder holder, News data, int position) {
    // The item is read again from mData by position, and the data argument is not used.
    News news = mData.get(position);
    // cover_imgs holds URLs joined by "td;". split returns at least one element, so an empty
    // cover_imgs yields one empty string at index 0.
    String[] img_urls = news.cover_imgs.split("td;");
    SimpleDraweeView img = holder.getView(R.id.iv_img);
    // On a 360 dp screen: (360 - 24) / 3 = 112 dp, converted to pixels. If that comes to 336 px,
    // the height is 336 * 9 / 16 = 189 px.
    int width = UIUtils.dip2px((UIUtils.getWidthDp() - 24) / 3);
    int height = width * 9 / 16;
    img.getLayoutParams().height = height;
    img.getLayoutParams().width = width;
    if (img_urls.length > 0) {
      img.setImageURI(img_urls[0]);
    }

    holder.setText(R.id.tv_title, news.topic)
        .setText(R.id.tv_author, news.source)
        .setText(R.id.tv_date, DateUtils.getTimeDown(news.date));
    if (news.is_read) {
      holder.setTextColor(R.id.tv_title, Color.parseColor("#818181"));
    } else {
      holder.setTextColor(R.id.tv_title, Color.parseColor("#111111"));
    }

    // The divider is hidden on every row of this type, whatever its position.
    holder.getView(R.id.v_divider).setVisibility(View.GONE);
  }
}
