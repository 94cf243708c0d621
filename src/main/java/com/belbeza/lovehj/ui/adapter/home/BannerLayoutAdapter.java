/*
 * Drives the carousel at the top of the home list, one row in a vlayout DelegateAdapter.
 * updateImgList stores the news items and builds two parallel lists from them, first cover URLs
 * and topics. It then configures and starts the Banner if one is already bound. onBindViewHolder
 * keeps the holder's Banner, sizes it and installs a click handler. That handler reads mData at
 * the clicked page index, so page order and mData order must stay the same. Data can arrive before
 * or after the first bind, and either order ends with the Banner showing it.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BannerLayoutAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<News> mData = new ArrayList<>();
    private List<String> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private Banner mBanner;

    public BannerLayoutAdapter(Context context, SingleLayoutHelper helper) {
        this.mContext = context;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_banner_layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The Banner is kept so updateImgList can configure it; before the first bind it is null
        // and a data update only fills the lists, which a newly bound Banner then shows.
        boolean newBanner = mBanner != holder.getView(R.id.banner);
        mBanner = holder.getView(R.id.banner);
        int width = UIUtils.getWidthDp();
        // The height is 7/16 of the width, worked out in dp before conversion with integer
        // division: a 360 dp width gives 2520 / 16 = 157 dp.
        int height = UIUtils.dip2px(width * 7 / 16);
        if (mBanner != null) {
            mBanner.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dip2px(width), height));

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    KLog.d("banner clicked " + position);
                    ArrayList<String> arr_url = new ArrayList<>();
                    ArrayList<String> arr_title = new ArrayList<>();
                    // The click position indexes mData because mImages was filled in mData order.
                    // The full picture set comes from content, not from the cover list.
                    String[] img_urls = mData.get(position).content.split("td;");
                    // Each URL gets the same topic, so the title list is exactly as long as the
                    // URL list.
                    for (int i = 0; i < img_urls.length; i ++) {
                        arr_url.add(img_urls[i]);
                        arr_title.add(mData.get(position).topic);
                    }
                    Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                    intent.putStringArrayListExtra("img_urls", arr_url);
                    intent.putStringArrayListExtra("img_titles", arr_title);
                    intent.putExtra("DISPLAY_TYPE", 1);
                    mContext.startActivity(intent);
                }
            });
            if (newBanner && !mData.isEmpty()) {
                // A copy is passed because updateImgList clears mData before adding the argument;
                // passing mData itself would empty it and show nothing.
                updateImgList(new ArrayList<>(mData));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the carousel itself.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }


    /**
     * Replaces all three lists together so mData, mImages and mTitles stay index-aligned. Only the
     * first "td;"-separated cover URL of each item is shown.
     */
    public void updateImgList(List<News> newsList) {
        mData.clear();
        mImages.clear();
        mTitles.clear();
        mData.addAll(newsList);
        for (News news : newsList) {
            String[] img_urls = news.cover_imgs.split("td;");
            mImages.add(img_urls[0]);
            mTitles.add(news.topic);
        };

        // Null until the first bind; the lists are then applied by onBindViewHolder instead.
        if (mBanner != null) {
            //设置图片加载器
            mBanner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    Glide.with(context).load(path).into(imageView);
                }
            })
            .setBannerAnimation(Transformer.Default)
            .setDelayTime(3500)
            .setImages(mImages)
            .setBannerTitles(mTitles)
            .setBannerStyle(5)
            .start();
        }
    }
}
