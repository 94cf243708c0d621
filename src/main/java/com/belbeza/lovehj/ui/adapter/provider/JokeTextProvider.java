/*
 * Binds a text-only joke row from a News item: the author avatar loaded by URI, author name, date
 * and body. Each value is copied straight from its field.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;

public class JokeTextProvider extends BaseItemProvider<News, BaseViewHolder> {
  @Override public int viewType() {
    return NewsListAdapter.JOKE_TEXT;
  }

  @Override public int layout() {
    return R.layout.news_item_joke_text;
  }

  @Override public void convert(BaseViewHolder helper, News data, int position) {
    SimpleDraweeView authorAvatar = helper.getView(R.id.iv_avatar);
    authorAvatar.setImageURI(data.source_avatar);
    helper.setText(R.id.tv_name, data.source);
    // The date is shown exactly as stored. The other news rows pass it through
    // DateUtils.getTimeDown instead.
    helper.setText(R.id.tv_time, data.date);
    helper.setText(R.id.tv_content, data.content);
  }
}
