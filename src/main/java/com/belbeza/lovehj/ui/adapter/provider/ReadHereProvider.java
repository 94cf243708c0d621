/*
 * Provides a marker row for the last read position in the mixed ad and news list. Nothing from the
 * AdItem is bound into it.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;

public class ReadHereProvider extends BaseItemProvider<AdItem, BaseViewHolder> {
  @Override public int viewType() {
    return AdListBaseAdapter.LAST_READ_POSITION;
  }

  @Override public int layout() {
    return R.layout.item_last_position;
  }

  /**
   * There is nothing to bind, so the row shows only what its layout holds.
   */
  @Override public void convert(final BaseViewHolder helper, AdItem data, int position) {

  }

  /**
   * Left empty, so tapping the marker runs no action here.
   */
  @Override public void onClick(BaseViewHolder helper, AdItem data, int position) {}
}
