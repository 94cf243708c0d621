package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;

/**
 * This row type binds nothing beyond what BaseNewsItemProvider already sets.
 */
public class TextNewsItemProvider extends BaseNewsItemProvider {
    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.news_item_text;
    }

    @Override
    protected void setData(BaseViewHolder helper, News news) {
    }
}
