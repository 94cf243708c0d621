/*
 * Binds a GDT native express ad in the same way as the card provider: it toggles the redbag
 * marker, moves the item's single ad view into this row's container and renders it once through
 * isRendered. When the item belongs to the picture grid, it also clears the redbag bar's margins
 * and gives the ad container the height of a grid tile.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;
import com.belbeza.lovehj.utils.UIUtils;

public class GdtNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {
  @Override public int viewType() {
    return AdListBaseAdapter.GDT_NATIVE_AD;
  }

  @Override public int layout() {
    return R.layout.ad_native;
  }

  @Override public void convert(BaseViewHolder helper, AdItem data, int position) {
    NativeExpressADView adView = (NativeExpressADView) data.gdt_item_ad;
    ViewGroup vg = helper.getView(R.id.express_ad_container);

    if (data.hasRedbag) {
      helper.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
    }

    // The work below runs only when this ad view is not already the container's first child. That
    // includes the picture-list resize.
    if (vg.getChildCount() <= 0 || vg.getChildAt(0) != adView) {
      if (vg.getChildCount() > 0) {
        vg.removeAllViews();
      }
      // The view is detached from its earlier row first, because addView throws while it still has
      // a parent.
      if (adView.getParent() != null) {
        ((ViewGroup) adView.getParent()).removeView(adView);
      }

      // The cast assumes the redbag bar sits in a RelativeLayout. The margins are changed on its
      // existing params object.
      if (data.isInPicList) {
        LinearLayout ll_redbag = helper.getView(R.id.ll_ad_redbag);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) ll_redbag.getLayoutParams();
        rllp.setMargins(0, 0, 0, 0);

        // This uses the same formula as NormalPicProvider, so ad tiles line up with picture tiles.
        // On a 375 dp screen: (375 - 15) / 2 = 180 dp, and 180 * 4 / 3 = 240 dp, which dip2px
        // converts to pixels.
        int width = (UIUtils.getWidthDp() - 15) / 2;
        RelativeLayout rl_ad_container = helper.getView(R.id.rl_ad_container);
        rl_ad_container.getLayoutParams().height = UIUtils.dip2px(width * 4 / 3);
      }

      // Because isRendered is stored on the item, render is skipped when the same ad reappears in
      // another recycled row.
      if (!data.isRendered) {
        adView.render();
        data.isRendered = true;
      }
      vg.addView(adView);
    }
  }
}
