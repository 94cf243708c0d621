/*
 * Binds a native ad row. It places the item's ready-made TMNaTmView into the row's container and
 * shows or hides the red-bag label according to hasRedbag.
 */
package com.belbeza.lovehj.ui.adapter.provider;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.db.ta.sdk.TMNaTmView;
import com.belbeza.library.ui.adapter.BaseItemProvider;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;

public class TuiaNativeAdProvider extends BaseItemProvider<AdItem, BaseViewHolder> {
    @Override
    public int viewType() {
        return AdListBaseAdapter.TUIA_NATIVE_AD;
    }

    @Override
    public int layout() {
        return R.layout.ad_native;
    }

    @Override
    public void convert(BaseViewHolder helper, AdItem data, int position) {
        TMNaTmView tuiaAdView = (TMNaTmView) data.tuia_item_ad;
        ViewGroup vg = helper.getView(R.id.express_ad_container);
        if(data.hasRedbag){
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_ad_redbag).setVisibility(View.GONE);
        }
        // The ad view is attached again only when the container does not already hold it as its
        // first child. A View can have only one parent, so the ad view is first removed from any
        // earlier row before addView is called.
        if(vg.getChildCount()<=0 || vg.getChildAt(0)!=tuiaAdView){
            if(vg.getChildCount()>0){vg.removeAllViews();}
            if(tuiaAdView.getParent()!=null){
                ((ViewGroup)tuiaAdView.getParent()).removeView(tuiaAdView);
            }
            // The isRendered flag on the item makes loadAd run once per ad item, so binding the
            // same ad into a recycled row does not request it again.
            if(!data.isRendered){
                tuiaAdView.loadAd(Constant.TUIA_AD_FLOW_POS_ID);
                data.isRendered = true;
            }
            vg.addView(tuiaAdView);
        }
    }
}
