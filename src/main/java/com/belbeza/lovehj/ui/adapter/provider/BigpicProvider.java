/*
 * Provides the big-picture row type for a Pic list: the view-type key and layout that route items
 * here, and a bind step that loads the item's img URI.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.ui.adapter.PicListAdapter;

public class BigpicProvider extends BaseItemProvider<Pic, BaseViewHolder> {

  @Override public int viewType() {
    // This must equal the key the adapter uses for big-picture items, or those items never reach
    // this provider.
    return PicListAdapter.BIG_PIC;
  }

  @Override public int layout() {
    return R.layout.provider_pic_big;
  }

  @Override public void convert(final BaseViewHolder helper, Pic data, int position) {
    SimpleDraweeView thumb = helper.getView(R.id.iv_pic);
    // Only the image is bound, and Fresco loads it asynchronously from the string URI.
    thumb.setImageURI(data.img);
  }
}
