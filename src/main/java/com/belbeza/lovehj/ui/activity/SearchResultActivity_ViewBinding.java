/*
 * Connects SearchResultActivity to its layout. It finds the search box, close icon, search button
 * and web container under a root view, fills the activity's fields and sends clicks on close,
 * search and back to their handlers. unbind nulls those fields and removes the listeners, and it
 * throws if called twice.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View closeView;

  private View searchView;

  private View backView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'edtSearch'", EditText.class);
    // The close icon is both the imgSearchClose field and a click source. One lookup serves both,
    // and castView checks its type.
    view = Utils.findRequiredView(source, R.id.search_close_img, "field 'imgSearchClose' and method 'onCloseSearchWord'");
    target.imgSearchClose = Utils.castView(view, R.id.search_close_img, "field 'imgSearchClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSearchWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'tvSearchBtn' and method 'onSearchBtnClicked'");
    target.tvSearchBtn = Utils.castView(view, R.id.search_tv, "field 'tvSearchBtn'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'mLinearLayout'", LinearLayout.class);
    // Back has no activity field; backView holds it only so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.search_back_img, "method 'onBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading and then nulling target first makes a second unbind call fail at the check instead
    // of clearing the views twice.
    this.target = null;

    target.edtSearch = null;
    target.imgSearchClose = null;
    target.tvSearchBtn = null;
    target.mLinearLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
