/*
 * Supplies the text-only news row type, with its view type id and layout. setData is empty, so
 * this row fills no views beyond what its base class binds.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;

public class TextNewsItemProvider extends BaseNewsItemProvider {
    @Override
    public int viewType() {
        return NewsListAdapter.TEXT_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.news_item_text;
    }

    @Override
    protected void setData(BaseViewHolder helper, News news) {
    }
}
