/*
 * Places a GDT native express ad in a card row. The ad view is held on the AdItem rather than in
 * the holder, so each bind moves that single view into the row's container. It is first detached
 * from any earlier parent. The item's isRendered flag ensures render runs at most once per ad.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;

public class GdtCardNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {
  @Override public int viewType() {
    return AdListBaseAdapter.GDT_WIDE_PIC_NATIVE_AD;
  }

  @Override public int layout() {
    return R.layout.ad_card_native;
  }

  @Override public void convert(BaseViewHolder helper, AdItem data, int position) {
    NativeExpressADView adView = (NativeExpressADView) data.gdt_item_ad;
    ViewGroup vg = helper.getView(R.id.express_ad_container);

    // The redbag marker is set on every bind, in both directions, because a recycled row may still
    // carry the last item's visibility.
    if (data.hasRedbag) {
      helper.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
    } else {
      helper.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
    }

    // If this ad view is already the container's first child, nothing is done, so it is not
    // removed and re-added on every bind.
    if (vg.getChildCount() <= 0 || vg.getChildAt(0) != adView) {
      if (vg.getChildCount() > 0) {
        vg.removeAllViews();
      }
      // An Android view can have only one parent, and addView throws if it is still attached. The
      // view is therefore pulled out of whatever row held it before.
      if (adView.getParent() != null) {
        ((ViewGroup) adView.getParent()).removeView(adView);
      }
      // The flag lives on the item, not the row, so an ad moved between recycled rows is still
      // rendered only once.
      if (!data.isRendered) {
        adView.render();
        data.isRendered = true;
      }
      vg.addView(adView);
    }
  }
}
