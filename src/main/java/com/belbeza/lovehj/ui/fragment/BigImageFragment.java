/*
 * Shows one image from a URL in a zoomable PhotoView, with a circular progress view over it while
 * Glide loads. newInstance puts the URL in the fragment's arguments and loadData reads it back, so
 * the fragment should be created through newInstance. Both listener callbacks hide the progress
 * view.
 */
package com.belbeza.lovehj.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.sunfusheng.glideimageview.progress.CircleProgressView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.base.BasePresenter;

/**
 * 大图浏览的一页：可缩放的图片，加载时显示进度
 */
public class BigImageFragment extends BaseFragment<BasePresenter> {
    private static final String IMG_URL = "img_url";

    @BindView(R.id.pv_pic)
    PhotoView mIvPic;
    @BindView(R.id.progressView)
    CircleProgressView mCircleProgressView;

    /**
     * Passing the URL through setArguments rather than a field lets the framework restore it when
     * it recreates the fragment.
     */
    public static BigImageFragment newInstance(String imgUrl) {
        BigImageFragment fragment = new BigImageFragment();
        Bundle args = new Bundle();
        args.putString(IMG_URL, imgUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_big_image;
    }

    @Override
    protected void loadData() {
        // Each load resets the view to visible at 0, so a repeated load does not start from the
        // last value.
        mCircleProgressView.setVisibility(View.VISIBLE);
        mCircleProgressView.setProgress(0);
        Glide.with(this).load(getArguments().getString(IMG_URL)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                mCircleProgressView.setVisibility(View.GONE);
                // Returning false lets Glide go on with its own failure handling for the
                // PhotoView.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On success the bar is filled to 100 and then hidden; on failure it is hidden at
                // whatever value it had. Returning false lets Glide still set the drawable into
                // mIvPic.
                mCircleProgressView.setProgress(100);
                mCircleProgressView.setVisibility(View.GONE);
                return false;
            }
        }).into(mIvPic);
    }
}
