/*
 * Full-screen image browser. initData either takes url and title lists from the Intent, or asks
 * the presenter for a group whose success callback turns each Pic into a url and a title. Both
 * paths end in showPics, which refills the two parallel lists and refreshes the pager. Page
 * changes update the counter and title from the same index, and saving copies the current image
 * from Glide to the public Pictures folder on an io thread. A banner ad is chosen once in initView
 * unless the config turns ads off.
 */
package com.belbeza.lovehj.ui.activity;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.db.ta.sdk.TMBrTmView;
import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.Pic;
import com.belbeza.lovehj.presenter.ImageViewPagerPresenter;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.ui.fragment.BigImageFragment;
import com.belbeza.lovehj.ui.widget.BounceBackViewPager;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.AdManager;
import com.belbeza.lovehj.utils.ad.BaiduAd;
import com.belbeza.lovehj.utils.ad.GdtAd;
import com.belbeza.lovehj.utils.ad.TuiaAd;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 大图浏览：左右滑动查看图片，可保存、分享，底部为横幅广告
 */
public class ImageViewPagerActivity extends BaseActivity<ImageViewPagerPresenter> {

    @BindView(R.id.vp_pics)
    BounceBackViewPager mVpPics;
    @BindView(R.id.tv_indicator)
    TextView mTvIndicator;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.bannerContainer)
    ViewGroup mBannerContainer;
    @BindView(R.id.tuia_ad_view)
    TMBrTmView mTuiaAdView;
    @BindView(R.id.rl_ad_banner)
    View rlAdBanner;
    @BindView(R.id.tv_ad_redbag)
    View tvAdRedbag;

    private ArrayList<String> mImgUrls = new ArrayList<>();
    /**
     * Must stay the same length as mImgUrls: showPageInfo reads both lists at one index, and
     * showPics fills them together.
     */
    private ArrayList<String> mImgTitles = new ArrayList<>();
    /**
     * Created on the first share and reused.
     */
    private ShareDialog mShareDialog;

    @Override
    protected ImageViewPagerPresenter createPresenter() {
        return new ImageViewPagerPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_image_view_pager;
    }

    @Override
    public void initView() {
        // getCount reads mImgUrls on each call, so the pager follows the list once showPics calls
        // notifyDataSetChanged.
        mVpPics.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets only its url; titles stay in this activity.
                return BigImageFragment.newInstance(mImgUrls.get(position));
            }

            @Override
            public int getCount() {
                return mImgUrls.size();
            }
        });
        mVpPics.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This does not fire for the initial page, so showPics sets that page's info
                // itself.
                showPageInfo(position);
            }
        });
        // Runs in initView, before initData, so the ad loads while the images are still arriving.
        loadBannerAd();
    }

    @Override
    public void initData() {
        // 1：图片随Intent传入，否则按专辑md5获取组图
        if (getIntent().getIntExtra("DISPLAY_TYPE", 0) == 1) {
            // Both extras must be present and of equal length, because showPics copies them and
            // each page reads them at one index.
            showPics(getIntent().getStringArrayListExtra("img_urls"), getIntent().getStringArrayListExtra("img_titles"));
        } else {
            getGroupPics();
        }
    }

    private void getGroupPics() {
        // The loading state stays until onGetGroupPicsSuccess or onGetGroupPicsError replaces it.
        mStateView.showLoading();
        mPresenter.getGroupPics(getIntent().getStringExtra("group_md5"));
    }

    /**
     * Presenter callback. Each Pic adds its img and title at the same index, so three Pics give
     * three pages numbered 1/3 to 3/3.
     */
    public void onGetGroupPicsSuccess(List<Pic> data) {
        mStateView.showContent();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (Pic pic : data) {
            urls.add(pic.img);
            titles.add(pic.title);
        }
        showPics(urls, titles);
    }

    public void onGetGroupPicsError(String msg) {
        mStateView.showRetry();
        // Retry repeats the same request with the Intent's group_md5.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                getGroupPics();
            }
        });
    }

    private void showPics(ArrayList<String> urls, ArrayList<String> titles) {
        mImgUrls.clear();
        mImgUrls.addAll(urls);
        mImgTitles.clear();
        mImgTitles.addAll(titles);
        // Must follow the list update so that getCount sees the new size.
        mVpPics.getAdapter().notifyDataSetChanged();
        // An empty list leaves the counter and title as they were, since showPageInfo would index
        // past the end.
        if (!mImgUrls.isEmpty()) {
            // getCurrentItem is 0 on the first fill, which shows as 1/5 for five images.
            showPageInfo(mVpPics.getCurrentItem());
        }
    }

    /**
     * 显示"第几张/共几张"和当前图片的标题
     */
    private void showPageInfo(int position) {
        // position is zero-based, so the first page shows as 1/n.
        mTvIndicator.setText((position + 1) + "/" + mImgUrls.size());
        mTvTitle.setText(mImgTitles.get(position));
    }

    /**
     * 按配置的概率选择百度、推啊或广点通的横幅广告，关闭广告时隐藏广告位
     */
    private void loadBannerAd() {
        // 0 means ads off, which is also the value in a new AppConf; the whole banner area is
        // hidden.
        if (MyApp.appConf.enable_ad == 0) {
            rlAdBanner.setVisibility(View.GONE);
            return;
        }
        // Any value other than AD_BAIDU or AD_TUIA falls through to GdtAd.
        switch (AdManager.getBannerAdType()) {
            case AdManager.AD_BAIDU:
                BaiduAd.instance().loadBannerAd(this, mBannerContainer, tvAdRedbag);
                break;
            case AdManager.AD_TUIA:
                TuiaAd.instance().loadBannerAd(mTuiaAdView, tvAdRedbag);
                break;
            default:
                GdtAd.instance().loadBannerAd(this, mBannerContainer, tvAdRedbag);
                break;
        }
    }

    @OnClick(R.id.tv_save)
    void onSaveClicked() {
        // There is nothing to save until the images arrive.
        if (mImgUrls.isEmpty()) {
            return;
        }
        // Read on the main thread before the background work starts, so a swipe during saving does
        // not change which image is saved.
        final String imgUrl = mImgUrls.get(mVpPics.getCurrentItem());
        // fromCallable runs the copy on subscribe, which happens on the io scheduler, keeping the
        // blocking Glide get and the file IO off the main thread.
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                // 从Glide缓存取得原图，复制到相册目录
                File src = Glide.with(ImageViewPagerActivity.this).asFile().load(imgUrl).submit().get();
                // The mkdirs result is not checked; if the folder cannot be made, FileOutputStream
                // throws and onError shows the failure toast.
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // Naming by the current milliseconds gives each save its own file.
                File dest = new File(dir, System.currentTimeMillis() + ".jpg");
                InputStream in = new FileInputStream(src);
                OutputStream out = new FileOutputStream(dest);
                byte[] buf = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at end of file.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
                // The returned file reaches onNext on the main thread.
                return dest;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception in the copy, including a failed Glide load, ends up here.
                        UIUtils.showToast("保存失败");
                    }

                    @Override
                    public void onNext(File file) {
                        // getParent gives the folder path, not the file name.
                        UIUtils.showToast("图片已保存到" + file.getParent());
                    }
                });
    }

    @OnClick(R.id.tv_share)
    void onShareClicked() {
        if (mImgUrls.isEmpty()) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        // Shares the current page's url together with the configured download url.
        mShareDialog.sharePicture(mImgUrls.get(mVpPics.getCurrentItem()), MyApp.appConf.app_download_url);
    }
}
