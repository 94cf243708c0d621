/*
 * Fills a friend row with an avatar, name, registration time and two contribution figures. Each
 * contribution line is first built as an HTML snippet, with the number wrapped in a colored font
 * tag, and is then parsed into styled text. On API 24 and above the fromHtml overload that takes a
 * flag is used; older versions fall back to the one-argument form.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.FriendItem;
import com.belbeza.lovehj.ui.adapter.FriendListAdapter;
import com.belbeza.lovehj.utils.GlideUtils;
import com.belbeza.lovehj.utils.TdUtils;

public class FriendItemProvider extends BaseItemProvider<FriendItem, BaseViewHolder> {
  @Override public int viewType() {
    return FriendListAdapter.FRIEND_ITEM;
  }

  @Override public int layout() {
    return R.layout.provider_friend_item;
  }

  @Override public void convert(final BaseViewHolder helper, FriendItem data, int position) {
    GlideUtils.load(mContext, data.user_avatar, helper.getView(R.id.item_pupil_head_img));
    helper.setText(R.id.item_pupil_name_tv, data.user_name);
    TextView contribToday = helper.getView(R.id.item_pupil_active_tv);
    String contribTodayStr = "今日进贡：<font color='#fb5932'>%1$s</font>";
    // %1$s prints today_bountys through its string form, exactly as stored. The total below goes
    // through TdUtils.roundMoney first.
    contribTodayStr = String.format(contribTodayStr, data.today_bountys);
    helper.setText(R.id.item_pupil_register_tv, "注册时间：" + data.create_time);
    TextView tvTotalMoney = helper.getView(R.id.item_pupil_bounty_tv);
    String totalMoneyStr = "累计进贡：<font color='#fb5932'>%1$s</font>元";
    totalMoneyStr = String.format(totalMoneyStr, TdUtils.roundMoney(data.total_money));
    // The two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24. On lower
    // versions they would fail, so the one-argument call is kept for those.
    if (Build.VERSION.SDK_INT >= 24) {
      contribToday.setText(Html.fromHtml(contribTodayStr, Html.FROM_HTML_MODE_COMPACT));
      tvTotalMoney.setText(Html.fromHtml(totalMoneyStr, Html.FROM_HTML_MODE_COMPACT));
    } else {
      contribToday.setText(Html.fromHtml(contribTodayStr));
      tvTotalMoney.setText(Html.fromHtml(totalMoneyStr));
    }
  }
}
