/*
 * Adds the right-hand thumbnail to the shared news row that BaseNewsItemProvider binds. The
 * thumbnail is sized from the screen width and loads the first cover URL.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;
import com.belbeza.lovehj.utils.UIUtils;

public class RightPicNewsItemProvider extends BaseNewsItemProvider {

  @Override protected void setData(BaseViewHolder helper, News news) {
    // Because split always returns at least one element, an empty cover_imgs loads an empty string
    // into the image.
    String[] img_urls = news.cover_imgs.split("td;");
    SimpleDraweeView img = helper.getView(R.id.iv_img);
    int width = UIUtils.dip2px((UIUtils.getWidthDp() - 24) / 3);
    // width * 3 is an int, but dividing by 4.7 switches to double, and the cast then truncates.
    // For example, 300 px wide gives 900 / 4.7 ≈ 191.49, so 191 px.
    int height = (int) (width * 3 / 4.7);
    img.getLayoutParams().height = height;
    img.getLayoutParams().width = width;
    if (img_urls.length > 0) {
      img.setImageURI(img_urls[0]);
    }
  }

  @Override public int viewType() {
    return NewsListAdapter.RIGHT_PIC_NEWS;
  }

  @Override public int layout() {
    return R.layout.news_item_right_pic;
  }
}
