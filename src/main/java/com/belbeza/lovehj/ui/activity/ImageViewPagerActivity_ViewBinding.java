/*
 * Binds the image pager screen's views to an ImageViewPagerActivity through ButterKnife. The
 * constructor finds each required view under the source root, casts it and stores it in the
 * activity's fields. It also wires the save and share views to debounced click handlers that call
 * back into the activity. unbind reverses this, nulling the activity's fields and detaching both
 * listeners, and it can succeed only once.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.ta.sdk.TMBrTmView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.widget.BounceBackViewPager;

public class ImageViewPagerActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; it becomes null after the first unbind, which is how a
   * repeated call is detected.
   */
  private ImageViewPagerActivity target;

  /**
   * The save and share views are kept here only so unbind can remove their click listeners.
   */
  private View tvSaveView;
  private View tvShareView;

  @UiThread
  public ImageViewPagerActivity_ViewBinding(ImageViewPagerActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be inside the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageViewPagerActivity_ViewBinding(final ImageViewPagerActivity target, View source) {
    this.target = target;

    target.mVpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'mVpPics'", BounceBackViewPager.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    View view;
    // One lookup serves both the mTvSave field and the save click handler, which is why the
    // failure message names both uses.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onSaveClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainer'", ViewGroup.class);
    target.mTuiaAdView = Utils.findRequiredViewAsType(source, R.id.tuia_ad_view, "field 'mTuiaAdView'", TMBrTmView.class);
    target.rlAdBanner = Utils.findRequiredView(source, R.id.rl_ad_banner, "field 'rlAdBanner'");
    target.tvAdRedbag = Utils.findRequiredView(source, R.id.tv_ad_redbag, "field 'tvAdRedbag'");
    // Share is bound only as a click target; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageViewPagerActivity target = this.target;
    // The reference is cleared right after this check, so a second unbind throws here instead of
    // touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpPics = null;
    target.mTvIndicator = null;
    target.mTvSave = null;
    target.mTvTitle = null;
    target.mBannerContainer = null;
    target.mTuiaAdView = null;
    target.rlAdBanner = null;
    target.tvAdRedbag = null;

    // Listeners are removed so these views stop calling into the released activity.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
