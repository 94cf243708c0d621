/*
 * Binds the three-picture news row. It splits cover_imgs on the separator "td;" and loads the
 * first three pieces into three image views of equal height that share the screen width.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;
import com.belbeza.lovehj.utils.UIUtils;

public class ThreePicNewsItemProvider extends BaseNewsItemProvider {
    @Override
    public int viewType() {
        return NewsListAdapter.THREE_PICS_NEWS;
    }

    @Override
    public int layout() {
        return R.layout.news_item_three_pics;
    }

    @Override
    protected void setData(BaseViewHolder helper, News news) {
        String[] img_urls = news.cover_imgs.split("td;");
        SimpleDraweeView img1 = helper.getView(R.id.iv_img1);
        SimpleDraweeView img2 = helper.getView(R.id.iv_img2);
        SimpleDraweeView img3 = helper.getView(R.id.iv_img3);
        // The height comes from one third of the screen width in dp, after subtracting 24. At 360
        // dp the width is (360-24)/3 = 112, and the height is 336/4.7 = 71 dp, which is then
        // converted to pixels. The split must give at least three URLs.
        int width = (UIUtils.getWidthDp() - 24) / 3 ;
        int height = UIUtils.dip2px((int) (width*3/4.7)) ;
        img1.getLayoutParams().height = height;
        img2.getLayoutParams().height = height;
        img3.getLayoutParams().height = height;

        img1.setImageURI(img_urls[0]);
        img2.setImageURI(img_urls[1]);
        img3.setImageURI(img_urls[2]);
    }
}
