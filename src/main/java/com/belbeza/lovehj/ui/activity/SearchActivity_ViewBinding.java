/*
 * Connects SearchActivity to its layout. The constructor finds each required view under a root and
 * assigns it to the matching activity field. For the close, search, change, clear and back views
 * it also sends clicks to the activity's handler. Views with listeners are kept in this binding's
 * own fields so that unbind can clear the listeners after nulling the activity's fields. unbind
 * may run once; a second call throws.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbeza.lovehj.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View closeView;

  private View searchView;

  private View changeHotView;

  private View clearHistoryView;

  private View backView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tflHotWord = Utils.findRequiredViewAsType(source, R.id.search_page_flowlayout, "field 'tflHotWord'", TagFlowLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'edtSearch'", EditText.class);
    // findRequiredView throws with a message naming the field and method if the id is absent.
    // castView throws if the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.search_close_img, "field 'imgSearchClose' and method 'onCloseSearchWord'");
    target.imgSearchClose = Utils.castView(view, R.id.search_close_img, "field 'imgSearchClose'", ImageView.class);
    closeView = view;
    // The debounced listener drops clicks that land before the main thread re-enables it, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSearchWord();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'tvSearchBtn' and method 'onSearchBtnClicked'");
    target.tvSearchBtn = Utils.castView(view, R.id.search_tv, "field 'tvSearchBtn'", TextView.class);
    searchView = view;
    // A double tap on search therefore runs goSearchResult once, saving the history and requesting
    // results a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_change_tv, "field 'tvChangeHotWord' and method 'onChangeHotClicked'");
    target.tvChangeHotWord = Utils.castView(view, R.id.search_change_tv, "field 'tvChangeHotWord'", TextView.class);
    changeHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeHotClicked();
      }
    });
    target.tfSearchHistory = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'tfSearchHistory'", TagFlowLayout.class);
    target.llSearchRecord = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'llSearchRecord'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_clear_tv, "field 'tvClearSearch' and method 'onClearHistoryClicked'");
    target.tvClearSearch = Utils.castView(view, R.id.search_clear_tv, "field 'tvClearSearch'", TextView.class);
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryClicked();
      }
    });
    // mSearchHint is a plain View, so no cast is needed.
    target.mSearchHint = Utils.findRequiredView(source, R.id.view_search_hint, "field 'mSearchHint'");
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    // The back button has no field in the activity; it is held here only for its click listener.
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulls target before anything else, so a repeated call hits the check above. It then clears
    // each field set in the constructor and detaches every listener.
    this.target = null;

    target.tflHotWord = null;
    target.edtSearch = null;
    target.imgSearchClose = null;
    target.tvSearchBtn = null;
    target.tvChangeHotWord = null;
    target.tfSearchHistory = null;
    target.llSearchRecord = null;
    target.tvClearSearch = null;
    target.mSearchHint = null;
    target.mRvSearchResult = null;

    closeView.setOnClickListener(null);
    closeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    changeHotView.setOnClickListener(null);
    changeHotView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
