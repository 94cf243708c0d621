/*
 * Shows one income record: its name, its time, and an amount whose wording depends on the record's
 * type code.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.IncomeItem;
import com.belbeza.lovehj.ui.adapter.IncomeListAdapter;

public class IncomeItemProvider extends BaseItemProvider<IncomeItem, BaseViewHolder> {
  @Override public int viewType() {
    return IncomeListAdapter.INCOME_ITEM;
  }

  @Override public int layout() {
    return R.layout.provider_income_item;
  }

  @Override public void convert(final BaseViewHolder helper, IncomeItem data, int position) {
    helper.setText(R.id.item_income_detail_desc_tv, data.name);
    // Type 0 shows a coin credit, such as "+5金币". Type 1 shows a cash credit, such as "+5元". Every
    // other type shows desc followed by the amount in parentheses.
    if (data.type == 0) {
      // 金币
      helper.setText(R.id.item_income_detail_bounty_tv, "+" + data.bountys + "金币");
    } else if (data.type == 1) {
      helper.setText(R.id.item_income_detail_bounty_tv, "+" + data.bountys + "元");
    } else {
      // The minus sign comes from the text itself, so desc "X" with bountys 5 shows "X(-5元)".
      helper.setText(R.id.item_income_detail_bounty_tv, data.desc + "(-" + data.bountys + "元)");
    }
    helper.setText(R.id.item_income_detail_time_tv, data.create_time);
  }
}
