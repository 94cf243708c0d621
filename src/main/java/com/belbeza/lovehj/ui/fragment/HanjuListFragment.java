/*
 * Shows a paged three-column grid of series filtered by a year chip row and a letter chip row.
 * Requests go out through HanjuListPresenter, and results come back through onGetTvListSuccess or
 * onGetTvListError. The filter fields and mPage are public fields that the load-more listener, the
 * retry listener and KeywordAdapter's click handler all read and write, so each request carries
 * the current type, year and letter. A chip click resets paging and replaces the list, while
 * reaching the footer requests the next page and appends it. Tapping a cell opens
 * HanjuPlayActivity for that series.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.TextItem;
import com.belbeza.lovehj.presenter.HanjuListPresenter;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.widget.TdBallPulseFooter;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HanjuListFragment extends BaseFragment<HanjuListPresenter> {

    /**
     * Type filter sent unchanged with every list request; this class never assigns it.
     */
    public String mTypeStr;
    /**
     * Selected year chip text; initData starts both filters at the leading all entry, and
     * KeywordAdapter overwrites them with the tapped chip's text.
     */
    public String mYear;
    public String mAlphaBet;
    /**
     * Next page to request. Each new page request passes mPage++ so the value sent is the current
     * page and the field then points at the following one; a retry asks mPage - 1 again.
     */
    public int mPage;

    @BindView(R.id.rv_year)
    RecyclerView mRvYear;
    @BindView(R.id.rv_ab)
    RecyclerView mRvAb;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_go_top)
    TextView mTvGoTop;

    /**
     * Shared by reference with mAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private List<HjTvItem> mData = new ArrayList<>();
    private HjListItemAdapter mAdapter;
    private DelegateAdapter mAdapterList;

    @Override
    protected HanjuListPresenter createPresenter() {
        return new HanjuListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_hanju_list;
    }

    @Override
    protected void loadData() {
        // Sends the current mPage and advances it; isAdd is true, so the first page is appended to
        // the initially empty list.
        mPresenter.getTvSetList(mTypeStr, mYear, mAlphaBet, mPage++, true);
    }

    @Override
    public void initView(View rootView) {
        // Year chips are a preselected all entry, the current year and the twelve years before it,
        // then a trailing catch-all entry, giving 15 chips.
        int year = DateUtils.getCurrentYear();
        List<TextItem> yearList = new ArrayList<>();
        yearList.add(new TextItem("全部", true));
        for(int i = year; i > year - 13; i--) {
            yearList.add(new TextItem("" + i, false));
        }
        yearList.add(new TextItem("其他", false));
        KeywordAdapter yearAdapter = new KeywordAdapter(this, yearList, mPresenter, "year");
        LinearLayoutManager yearLayoutManager = new LinearLayoutManager(getContext());
        yearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvYear.setLayoutManager(yearLayoutManager);
        mRvYear.setAdapter(yearAdapter);

        List<TextItem> abList = new ArrayList<>();
        abList.add(new TextItem("全部", true));
        // Letter chips are the all entry plus A through Z, giving 27 chips.
        for(char m = 'A'; m <= 'Z'; m++) {
            abList.add(new TextItem("" + m, false));
        }
        KeywordAdapter abAdapter = new KeywordAdapter(this, abList, mPresenter, "ab");
        LinearLayoutManager abLayoutManager = new LinearLayoutManager(getContext());
        abLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAb.setLayoutManager(abLayoutManager);
        mRvAb.setAdapter(abAdapter);

        // Pull-to-refresh is off, so only the footer's load-more gesture fetches further pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setRefreshFooter(new TdBallPulseFooter(getContext()));

        mAdapter = new HjListItemAdapter(getContext(), mData);
        GridLayoutManager glm = new GridLayoutManager(getContext(), 3);
        mRvList.setLayoutManager(glm);
        // Gives the gap between columns; see SpaceItemDecoration for why the first column gets
        // none.
        mRvList.addItemDecoration(new SpaceItemDecoration(UIUtils.dip2px(6)));
        mRvList.setAdapter(mAdapter);

        // Loading stays visible until a success calls showContent or an error shows retry.
        mStateView.showLoading();

        // View.setOnScrollChangeListener exists only from API 23, so older devices use the
        // RecyclerView scroll listener; both branches run the same visibility check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRvList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The cast holds because GridLayoutManager extends LinearLayoutManager. Once
                    // the first visible position is past 12, so the fourteenth item or later is at
                    // the top, the go-top button appears.
                    LinearLayoutManager layoutManager = (LinearLayoutManager)mRvList.getLayoutManager();
                    if(layoutManager.findFirstVisibleItemPosition() > 12) {
                        mTvGoTop.setVisibility(View.VISIBLE);
                    } else {
                        mTvGoTop.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mRvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager)mRvList.getLayoutManager();
                    if (layoutManager.findFirstVisibleItemPosition() > 12) {
                        mTvGoTop.setVisibility(View.VISIBLE);
                    } else {
                        mTvGoTop.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
        mYear = "全部";
        mAlphaBet = "全部";
        mPage = 0;
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getTvSetList(mTypeStr, mYear, mAlphaBet, mPage++, true);
                // The footer is closed at once, before the presenter answers; the new items arrive
                // later through onGetTvListSuccess.
                refreshLayout.finishLoadMore();
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // The failed request already advanced mPage, so retry asks for that page again. A
                // first page (mPage is 1) replaces the list, as a filter change does.
                mPresenter.getTvSetList(mTypeStr, mYear, mAlphaBet, mPage - 1, mPage > 1);
            }
        });
    }

    /**
     * The result is appended or replaces the list depending on isAdd. An empty next page leaves the
     * current list unchanged and only shows a toast; a filter change whose first page is empty
     * empties the list.
     */
    public void onGetTvListSuccess(List<HjTvItem> data, boolean isAdd) {
        // Content is shown even for an empty page, so any success clears a retry screen left by an
        // earlier error.
        mStateView.showContent();
        if (data.size() == 0) {
            UIUtils.showToast("没有更多内容了~");
            if (!isAdd) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
        } else {
            if(isAdd) {
                mData.addAll(data);
            } else {
                mData.clear();
                mData.addAll(data);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onGetTvListError(String msg) {
        mStateView.showRetry();
    }

    @OnClick(R.id.tv_go_top)
    public void onGoTopClicked() {
        mRvList.scrollToPosition(0);
    }

    /**
     * Inner class bound to the shared mData; each cell shows cover, name and status, and opens the
     * player on tap.
     */
    public class HjListItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<HjTvItem> mData;
        private Context mContext;

        public HjListItemAdapter(Context context, List<HjTvItem> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_hanju, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final HjTvItem item = mData.get(position);
            SimpleDraweeView thumbnail = holder.getView(R.id.cover_img);
            View wrap = holder.getView(R.id.fl_pic_container);
            // Cell height follows screen width. On a 360 dp screen, (360 - 22) / 3 = 112 dp per
            // column, and 112 * 13 / 9 = 161 dp of cover height, which is then converted to
            // pixels; both divisions truncate.
            int width = (UIUtils.getWidthDp() - 22) / 3;
            wrap.getLayoutParams().height = UIUtils.dip2px(width * 13 / 9);
            thumbnail.setImageURI(item.cover_img);
            holder.setText(R.id.tv_hj_name, item.name);
            holder.setText(R.id.tv_hj_status_text, item.current_status);
            // Type 1 hides the status strip. The else branch is needed because a recycled holder
            // keeps its last visibility.
            if (item.type == 1) {
                holder.getView(R.id.ll_status).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_status).setVisibility(View.VISIBLE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HanjuPlayActivity.class);
                    intent.putExtra("tv_set_md5", item.set_md5);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }
    }

    /**
     * Static, so it reaches the fragment only through mFragment; mType "year" makes a click write
     * mYear, and any other value makes it write mAlphaBet.
     */
    public static class KeywordAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        List<TextItem> mData;
        HanjuListPresenter mPresenter;
        HanjuListFragment mFragment;
        String mType;

        public KeywordAdapter(HanjuListFragment fragment, List<TextItem> list, HanjuListPresenter presenter, String type) {
            mFragment = fragment;
            mData = list;
            mPresenter = presenter;
            mType = type;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            TextView tv = holder.getView(R.id.tv_item);
            final TextItem item = mData.get(position);
            tv.setText(item.text);
            // Both colours are set explicitly because holders are reused across positions.
            if(item.is_current) {
                tv.setTextColor(Color.parseColor("#ffff7aa0"));
            } else {
                tv.setTextColor(Color.parseColor("#ff676767"));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KLog.d("点击了 " + item.text);
                    // Single selection: every chip in this row is cleared before the tapped one is
                    // marked, then the whole row redraws.
                    for(TextItem textItem : mData) {
                        textItem.is_current = false;
                    }
                    item.is_current = true;
                    notifyDataSetChanged();
                    if(TextUtils.equals(mType, "year")) {
                        mFragment.mYear = item.text;
                    } else {
                        mFragment.mAlphaBet = item.text;
                    }
                    // Resetting to 0 and then sending mPage++ requests page 0 and leaves mPage at
                    // 1, the value onRetryClick uses to treat a failure as a first page. isAdd
                    // false makes the result replace the grid.
                    mFragment.mPage = 0;
                    mPresenter.getTvSetList(mFragment.mTypeStr, mFragment.mYear, mFragment.mAlphaBet, mFragment.mPage++, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }

    /**
     * Gives each cell a left gap and a fixed 5 dp bottom gap, except that first-column cells get
     * no left gap, so the grid starts flush with the list's edge.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration{

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = UIUtils.dip2px(5);
            // Positions 0, 3, 6 and so on are in the first of three columns. For position 4, 4 % 3
            // is 1, so it keeps the left gap. This matches the span count of 3 set in initView.
            if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.left = 0;
            }
        }
    }
}
