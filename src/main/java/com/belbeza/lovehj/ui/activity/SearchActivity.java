/*
 * Search screen that shows hot words and a saved history as tag clouds, and shows results in one
 * list split into three sections. initData restores the history from preferences, asks
 * SearchPresenter for hot words and builds the result list. initListener then makes a tag tap fill
 * the input box and search. Every search goes through goSearchResult, which moves the word to the
 * front of the history, saves it and asks the presenter for results. The public on… methods take
 * the hot words and results that come back and update the views.
 */
package com.belbeza.lovehj.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.SearchResult;
import com.belbeza.lovehj.presenter.SearchPresenter;
import com.belbeza.lovehj.ui.adapter.home.NewsGridAdapter;
import com.belbeza.lovehj.ui.adapter.home.NewsPicGridAdapter;
import com.belbeza.lovehj.ui.adapter.home.SearchTvItemAdapter;
import com.belbeza.lovehj.utils.PreUtils;
import com.belbeza.lovehj.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> {

    /**
     * Preferences key that holds the whole history as one "td;"-joined string, newest word first.
     */
    private static final String SEARCH_HISTORY = "searchHistory";
    @BindView(R.id.search_page_flowlayout)
    TagFlowLayout tflHotWord;
    @BindView(R.id.search_edt)
    EditText edtSearch;
    @BindView(R.id.search_close_img)
    ImageView imgSearchClose;
    @BindView(R.id.search_change_tv)
    TextView tvChangeHotWord;
    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout tfSearchHistory;
    @BindView(R.id.search_record_ll)
    LinearLayout llSearchRecord;
    @BindView(R.id.search_tv)
    TextView tvSearchBtn;

    @BindView(R.id.search_clear_tv)
    TextView tvClearSearch;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;

    @BindView(R.id.view_search_hint)
    View mSearchHint;

    /**
     * Both lists are handed to their tag adapters in initData. After that they are changed in
     * place and followed by notifyDataChanged, never replaced.
     */
    private List<String> hotWordList = new ArrayList<>();
    private List<String> historyWordList = new ArrayList<>();

    private TagAdapter<String> hotWordAdapter;
    private TagAdapter<String> historyWordAdapter;

    private SearchTvItemAdapter mSearchTvItemAdapter;
    private NewsGridAdapter mNewsAdapter;
    private NewsPicGridAdapter mNewsPicAdapter;


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void initData() {

        // An optional word from the caller only fills the box. No search starts until the user
        // taps search or a tag.
        String key_word = getIntent().getStringExtra("key_word");
        if (!TextUtils.isEmpty(key_word)) {
            imgSearchClose.setVisibility(View.VISIBLE);
            edtSearch.setText(key_word);
        }

        hotWordAdapter = new TagAdapter<String>(hotWordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_word, tflHotWord, false);
                tv.setText(s);
                return tv;
            }
        };
        tflHotWord.setAdapter(hotWordAdapter);

        // history entries are stored as one string joined by "td;"
        String[] historyWords = PreUtils.getString(SEARCH_HISTORY, "").split("td;");
        // An empty preference splits into one empty element. That element and any other empty
        // pieces are skipped, so a fresh install starts with no history.
        for (String word : historyWords) {
            if (!TextUtils.isEmpty(word)) {
                historyWordList.add(word);
            }
        }
        historyWordAdapter = new TagAdapter<String>(historyWordList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_word, tfSearchHistory, false);
                tv.setText(s);
                return tv;
            }
        };
        tfSearchHistory.setAdapter(historyWordAdapter);
        // Hot words are fetched once when the screen opens; onChangeHotClicked asks for them
        // again.
        mPresenter.updateHotSearch();


        // All results share one RecyclerView. The DelegateAdapter stacks three sections in the
        // order they are added below: text items first, then type-1 news, then all other news.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        DelegateAdapter adapters = new DelegateAdapter(layoutManager, false);
        mRvSearchResult.setLayoutManager(layoutManager);
        // Single-column grid with 10dp above and 8dp on each side. Each section gets its own
        // helper instance with the same margins.
        GridLayoutHelper hjLayoutHelper = new GridLayoutHelper(1);
        hjLayoutHelper.setMarginTop(UIUtils.dip2px(10));
        hjLayoutHelper.setMarginLeft(UIUtils.dip2px(8));
        hjLayoutHelper.setMarginRight(UIUtils.dip2px(8));
        mSearchTvItemAdapter = new SearchTvItemAdapter(SearchActivity.this, hjLayoutHelper);

        GridLayoutHelper newsLayoutHelper = new GridLayoutHelper(1);
        newsLayoutHelper.setMarginTop(UIUtils.dip2px(10));
        newsLayoutHelper.setMarginLeft(UIUtils.dip2px(8));
        newsLayoutHelper.setMarginRight(UIUtils.dip2px(8));
        mNewsAdapter = new NewsGridAdapter(SearchActivity.this, newsLayoutHelper);
        GridLayoutHelper newsLayoutHelper2 = new GridLayoutHelper(1);
        newsLayoutHelper2.setMarginTop(UIUtils.dip2px(10));
        newsLayoutHelper2.setMarginLeft(UIUtils.dip2px(8));
        newsLayoutHelper2.setMarginRight(UIUtils.dip2px(8));
        mNewsPicAdapter = new NewsPicGridAdapter(SearchActivity.this, newsLayoutHelper2);
        adapters.addAdapter(mSearchTvItemAdapter);
        adapters.addAdapter(mNewsAdapter);
        adapters.addAdapter(mNewsPicAdapter);
        mRvSearchResult.setAdapter(adapters);
    }

    @Override
    public void initListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is only shown here and never hidden, so once text has been typed it
                // stays visible even after the box is emptied.
                if (!TextUtils.isEmpty(edtSearch.getText())) {
                    imgSearchClose.setVisibility(View.VISIBLE);
                }
            }
        });

        tflHotWord.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //搜索结果
                edtSearch.setText(hotWordList.get(position));
                // setText has just put the tapped word in the box. That also fires the watcher
                // above, so the clear icon appears before the search runs.
                goSearchResult();
                return false;
            }
        });

        tfSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //搜索结果
                edtSearch.setText(historyWordList.get(position));
                // Searching a history word again makes goSearchResult move it to the front of the
                // history.
                goSearchResult();
                return false;
            }
        });
    }

    /**
     * Refills the hot-word list in place from data. An empty list leaves the cloud empty.
     */
    public void onUpdateHotSearchSuccess(List<String> data) {
        hotWordList.clear();
        hotWordList.addAll(data);
        hotWordAdapter.notifyDataChanged();
    }

    public void onUpdateHotSearchError(String msg) {

    }

    /**
     * Shows the result list over the hint and splits news_list by display_type: type 1 goes to
     * mNewsAdapter and any other type to mNewsPicAdapter. For example, display types 1, 3, 1 give
     * two plain items and one picture item. news_list must be non-null for the loop.
     */
    public void onGetSearchResultSuccess(SearchResult data) {
        mRvSearchResult.setVisibility(View.VISIBLE);
        mSearchHint.setVisibility(View.INVISIBLE);

        List<News> news = new ArrayList<>();
        List<News> newsPic = new ArrayList<>();

        for (News n : data.news_list) {
            if (n.display_type == 1) {
                news.add(n);
            } else {
                newsPic.add(n);
            }
        }
        mSearchTvItemAdapter.updateData(data.hj_list);
        mNewsAdapter.updateData(news);
        mNewsPicAdapter.updateData(newsPic);

        // The history was reordered in goSearchResult, so its tags are redrawn once the answer
        // arrives (here or on error).
        historyWordAdapter.notifyDataChanged();
    }

    /**
     * On failure the hint takes the list's place. The adapters keep their old results, but the
     * list is hidden.
     */
    public void onGetSearchResultErr(String msg) {
        mRvSearchResult.setVisibility(View.INVISIBLE);
        mSearchHint.setVisibility(View.VISIBLE);
        historyWordAdapter.notifyDataChanged();
    }


    @OnClick(R.id.search_back_img)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.search_change_tv)
    public void onChangeHotClicked() {
        mPresenter.updateHotSearch();
    }

    /**
     * Clears the box and goes back to the hint without touching the history or the adapters.
     */
    @OnClick(R.id.search_close_img)
    public void onCloseSearchWord() {
        edtSearch.setText("");
        mRvSearchResult.setVisibility(View.INVISIBLE);
        mSearchHint.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the box is empty. Otherwise it removes the word from the history, puts it
     * first, saves the whole list and requests results. For example, history [a, b, c] and word b
     * give [b, a, c], saved as "btd;atd;c".
     */
    private void goSearchResult() {
        String word = edtSearch.getText().toString();
        if (!TextUtils.isEmpty(word)) {
            for (int i = 0; i < historyWordList.size(); i++) {
                if (TextUtils.equals(word, historyWordList.get(i))) {
                    historyWordList.remove(i);
                }
            }
            if (historyWordList.isEmpty()) {
                historyWordList.add(word);
            } else {
                historyWordList.add(0, word);
            }

            // The list holds at least the word just added, so the builder is at least three
            // characters long and cutting off the trailing separator never goes negative.
            StringBuilder builder = new StringBuilder();
            for (String w : historyWordList) {
                builder.append(w).append("td;");
            }
            PreUtils.putString(SEARCH_HISTORY, builder.substring(0, builder.length() - "td;".length()));

            mPresenter.getSearchResult(word);

        }
    }

    @OnClick(R.id.search_tv)
    public void onSearchBtnClicked() {
        goSearchResult();
    }

    /**
     * Empties both the in-memory list and the stored string, so the next initData also starts with
     * no history.
     */
    @OnClick(R.id.search_clear_tv)
    public void onClearHistoryClicked() {
        historyWordList.clear();
        PreUtils.putString(SEARCH_HISTORY, "");
        historyWordAdapter.notifyDataChanged();
    }
}
