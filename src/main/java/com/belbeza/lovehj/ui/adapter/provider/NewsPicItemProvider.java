/*
 * Binds a three-image news row. It sets three equal portrait thumbnails from the first cover URLs,
 * plus the title, source, relative date and read-state title color. The divider is hidden only on
 * the last item in mData. The sizes come from the screen width and are applied to all three views
 * on every bind.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.UIUtils;

public class NewsPicItemProvider extends BaseItemProvider<News, BaseViewHolder> {
  @Override public int viewType() {
    return AdListBaseAdapter.NEWS_PIC_ITEM;
  }

  @Override public int layout() {
    return R.layout.vl_item_news_pic;
  }

  @Override public void convert(BaseViewHolder holder, News data, int position) {
    // The item is read again from mData by position, so the divider check below and this lookup
    // use the same list.
    News news = mData.get(position);
    // Up to three URLs are used; slots beyond the available URLs are cleared.
    String[] img_urls = news.cover_imgs.split("td;");
    SimpleDraweeView img1 = holder.getView(R.id.iv_img1);
    SimpleDraweeView img2 = holder.getView(R.id.iv_img2);
    SimpleDraweeView img3 = holder.getView(R.id.iv_img3);
    // On a 360 dp screen: (360 - 20) / 3 = 113 dp after integer division, converted to pixels. If
    // that comes to 300 px, each image is 300 * 4 / 3 = 400 px tall, a 3:4 portrait.
    int width = UIUtils.dip2px((UIUtils.getWidthDp() - 20) / 3);
    int height = width * 4 / 3;
    img1.getLayoutParams().height = height;
    img1.getLayoutParams().width = width;
    img2.getLayoutParams().height = height;
    img2.getLayoutParams().width = width;
    img3.getLayoutParams().height = height;
    img3.getLayoutParams().width = width;
    if (img_urls.length > 0) {
      // split always returns at least one element. If cover_imgs is empty, img1 therefore receives
      // an empty string.
      img1.setImageURI(img_urls[0]);
    }
    // Passing null clears a recycled image view, so a row with fewer URLs does not keep the
    // previous item's pictures.
    img2.setImageURI(img_urls.length > 1 ? img_urls[1] : null);
    img3.setImageURI(img_urls.length > 2 ? img_urls[2] : null);

    holder.setText(R.id.tv_title, news.topic)
        .setText(R.id.tv_author, news.source)
        .setText(R.id.tv_date, DateUtils.getTimeDown(news.date));

    if (news.is_read) {
      holder.setTextColor(R.id.tv_title, Color.parseColor("#818181"));
    } else {
      holder.setTextColor(R.id.tv_title, Color.parseColor("#111111"));
    }

    // Only the final entry of mData loses its divider. All other rows show it again, since a
    // recycled row may have hidden it.
    if (position == mData.size() - 1) {
      holder.getView(R.id.v_divider).setVisibility(View.GONE);
    } else {
      holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
    }
  }
}
