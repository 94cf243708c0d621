/*
 * Provides one advertisement row whose container GdtAd fills, either as a native picture ad or as
 * a banner, depending on the flag passed to the constructor. The last bound holder is kept, so
 * refreshAd can later load a new ad into the same views.
 */
package com.belbeza.lovehj.ui.adapter.other;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.utils.ad.GdtAd;

public class AdAdapter  extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private boolean mHasAd = false;
    /**
     * The holder from the latest bind; it stays null until the first bind, and until then
     * refreshAd does nothing.
     */
    private BaseViewHolder holder;
    /**
     * Chooses loadNativePicAd over loadBannerAd, both at bind time and in refreshAd.
     */
    private boolean mIsBigPic = false;

    public AdAdapter(Context context, SingleLayoutHelper helper, boolean isBigPic) {
        mContext = context;
        mHelper = helper;
        mIsBigPic = isBigPic;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_ad,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder h, int position) {
        holder = h;
        if (mIsBigPic){
            GdtAd.instance().loadNativePicAd(mContext, holder.getView(R.id.bannerContainer), holder.getView(R.id.tv_ad_redbag));
        } else {
            // The banner path casts the context to Activity, so unless isBigPic is true the
            // adapter must be built with an Activity.
            GdtAd.instance().loadBannerAd((Activity) mContext, holder.getView(R.id.bannerContainer), holder.getView(R.id.tv_ad_redbag));
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // A fixed view type for the single ad row.
        return 88;
    }

    /**
     * Repeats the bind-time ad load against the views of the stored holder.
     */
    public void refreshAd() {
        if (holder != null){
            KLog.d("zzh here");
            if (mIsBigPic){
                GdtAd.instance().loadNativePicAd(mContext, holder.getView(R.id.bannerContainer), holder.getView(R.id.tv_ad_redbag));
            } else {
                GdtAd.instance().loadBannerAd((Activity) mContext, holder.getView(R.id.bannerContainer), holder.getView(R.id.tv_ad_redbag));
            }
        }
    }
}
