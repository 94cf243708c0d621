/*
 * Fills the shared parts of a news row from a News item: title, source and read count. The title
 * turns grey once the item has been read. The holder is then passed to the subclass hook, which
 * binds the parts that differ for each row type.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;

public abstract class BaseNewsItemProvider extends BaseItemProvider<News, BaseViewHolder> {
  @Override public void convert(BaseViewHolder helper, News news, int position) {
    // An item with an empty topic is skipped completely, so none of the row's views are touched
    // and setData is not called.
    if (!TextUtils.isEmpty(news.topic)) {
      helper.setText(R.id.tv_title, news.topic)
          .setText(R.id.tv_author, news.source)
          .setText(R.id.tv_read_num, news.read_count + "阅读");
      if (news.is_read) {
        helper.setTextColor(R.id.tv_title, Color.parseColor("#818181"));
      } else {
        helper.setTextColor(R.id.tv_title, Color.parseColor("#111111"));
      }
      setData(helper, news);
    }
  }

  /**
   * Runs only after the shared fields are set, and only for items with a non-empty topic.
   */
  protected abstract void setData(BaseViewHolder helper, News news);
}
