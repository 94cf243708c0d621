/*
 * A generic feed list screen that shows news, picture-news or video items for one channel, with
 * pull-to-refresh, load-more, retry and native ads. Data flows from ItemListPresenter back through
 * onRefreshSuccess/onLoadMoreSuccess and their error counterparts, which update mData, notify the
 * adapter and then ask GdtAd for ads covering the new rows. mChannelCode is the shared switch: it
 * is sent with every presenter request, picks the ad count and decides how a tapped item is cast
 * and opened. initData must run before initListener, because the click listener is attached to
 * mAdapter.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.AdItem;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.VideoItem;
import com.belbeza.lovehj.model.event.TabRefreshEvent;
import com.belbeza.lovehj.presenter.ItemListPresenter;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.activity.VideoPlayActivity;
import com.belbeza.lovehj.ui.adapter.ItemListAdapter;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.ui.widget.TdBallPulseFooter;
import com.belbeza.lovehj.ui.widget.TdMaterialHeader;
import com.belbeza.lovehj.ui.widget.TipView;
import com.belbeza.lovehj.utils.UIUtils;
import com.belbeza.lovehj.utils.ad.GdtAd;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemListFragment<T extends AdItem> extends BaseFragment<ItemListPresenter<T>> {

    @BindView(R.id.tip_view)
    TipView mTipView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rv_list)
    PowerfulRecyclerView mRvList;
    /**
     * Backing list passed to ItemListAdapter at construction; every change here is followed by
     * notifyDataSetChanged so the RecyclerView stays in step.
     */
    private List<T> mData = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    /**
     * Set through setChannelCode before loading; "pic_news" and "news" are treated as News lists,
     * and any other value as a video list.
     */
    private String mChannelCode;

    private GdtAd mGdtAd;

    @Override
    protected ItemListPresenter createPresenter() {
        return new ItemListPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_item_list;
    }

    @Override
    protected void loadData() {
        mPresenter.refresh(mChannelCode);
    }

    @Override
    public void initView(View rootView) {
        mStateView.showLoading();
        mRefreshLayout.setRefreshHeader(new TdMaterialHeader(getContext()));
        mRefreshLayout.setRefreshFooter(new TdBallPulseFooter(getContext()));
    }

    @Override
    public void initData() {
        mAdapter = new ItemListAdapter(mData);
        mRvList.setAdapter(mAdapter);

        mGdtAd = new GdtAd();
        mGdtAd.initNativeExpressAD(getContext(), mAdapter, "YOUR_GDT_POS_ID", true);
    }

    @Override
    public void initListener() {
        // Subscribes this fragment so onRefreshEvent receives TabRefreshEvent posts.
        registerEventBus(this);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.refresh(mChannelCode);
                refreshLayout.finishRefresh();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.loadMore(mChannelCode);
                refreshLayout.finishLoadMore();
            }
        });

        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.refresh(mChannelCode);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast below assumes mData holds News for this channel; a channel code that
                // does not match the item type would throw ClassCastException.
                if(TextUtils.equals(mChannelCode, "pic_news")) {
                    News news = (News)mData.get(position);
                    news.is_read = true;
                    // Marks the item read and redraws so the list can show it as visited before
                    // the next screen opens.
                    mAdapter.notifyDataSetChanged();

                    ArrayList<String> arr_url = new ArrayList<>();
                    ArrayList<String> arr_title = new ArrayList<>();
                    // The image URLs are packed into one content string separated by "td;", e.g.
                    // "a.jpg td;b.jpg" becomes two pages, each titled with the same topic.
                    String[] img_urls = news.content.split("td;");

                    for (int i = 0; i < img_urls.length; i++) {
                        arr_url.add(img_urls[i]);
                        arr_title.add(news.topic);
                    }

                    Intent intent = new Intent(getContext(), ImageViewPagerActivity.class);
                    intent.putStringArrayListExtra("img_urls", arr_url);
                    intent.putStringArrayListExtra("img_titles", arr_title);
                    intent.putExtra("DISPLAY_TYPE", 1);
                    getContext().startActivity(intent);
                }else if(TextUtils.equals(mChannelCode, "news")) {
                    News news = (News)mData.get(position);
                    news.is_read = true;
                    mAdapter.notifyDataSetChanged();

                    Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                    intent.putExtra("newsId", news.id);
                    intent.putExtra("channelCode", "news");
                    getContext().startActivity(intent);
                }else {
                    VideoItem item = (VideoItem)mData.get(position);
                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                    intent.putExtra("video_id", item.id);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public void setChannelCode(String channelCode) {
        mChannelCode = channelCode;
    }

    public void onRefreshSuccess(List<T> data) {
        mStateView.showContent();

        // Captured before inserting, so the new-items tip is shown only when content already
        // existed, not on the first load.
        boolean isEmpty = mData.isEmpty();
        if (data.size() > 0) {
            // Refreshed items are prepended at index 0, which is why the ad request below uses
            // offset 0.
            mData.addAll(0, data);
            mAdapter.notifyDataSetChanged();

            if (!isEmpty) {
                String tipInfo = data.size() + "条新内容";
                // Posted with a 100 ms delay rather than shown at once.
                UIUtils.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        mTipView.show(tipInfo);
                    }
                }, 100);
            }

            // 请求广告数据
            if (MyApp.appConf.enable_ad > 0) {
                if (TextUtils.equals(mChannelCode, "pic_news")
                        || TextUtils.equals(mChannelCode, "news")) {
                    // Passes the number of new rows, where they start in the list, and the
                    // configured ad count for the list type.
                    mGdtAd.loadNewsListAd(data.size(), 0, MyApp.appConf.ad_num_news_list);
                } else {
                    mGdtAd.loadNewsListAd(data.size(), 0, MyApp.appConf.ad_num_video_list);
                }
            }
        } else {
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    mTipView.show("没有内容了");
                }
            }, 100);
        }
    }

    /**
     * The message is not shown; only the generic tip appears, and the retry view replaces the list
     * only when nothing has loaded yet, so existing content stays visible.
     */
    public void onRefreshError(String msg) {
        mTipView.show();
        if (mData.size() < 1) {
            mStateView.showRetry();
        }
    }

    public void onLoadMoreSuccess(List<T> data) {
        mStateView.showContent();
        // Load-more appends to the end, unlike refresh which prepends.
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();

        // 请求广告数据
        if (MyApp.appConf.enable_ad > 0) {
            if (TextUtils.equals(mChannelCode, "pic_news")
                    || TextUtils.equals(mChannelCode, "news")) {
                // The offset is where the appended block begins: with 20 old and 10 new items,
                // mData.size() is 30, so 30 - 10 = 20.
                mGdtAd.loadNewsListAd(data.size(), mData.size() - data.size(), MyApp.appConf.ad_num_news_list);
            } else {
                mGdtAd.loadNewsListAd(data.size(), mData.size() - data.size(), MyApp.appConf.ad_num_video_list);
            }
        }
    }

    public void onLoadMoreError(String msg) {
        mTipView.show();
        if (mData.size() < 1) {
            mStateView.showRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        // Acts only when this tab is the one the user sees and no refresh is running, so a
        // repeated tab tap cannot start overlapping refreshes.
        if (getUserVisibleHint() && mRefreshLayout.getState() != RefreshState.Refreshing) {
            mRvList.scrollToPosition(0);
            // autoRefresh drives the layout into the refreshing state, which reaches the
            // OnRefreshListener set in initListener and so calls mPresenter.refresh.
            mRefreshLayout.autoRefresh();
        }
    }

    /**
     * Adds a fixed pixel gap to each item's left and bottom edges, dropping the left gap on
     * alternate positions.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        /**
         * Example with space 10: position 3 gets left 10 and bottom 10, while position 2 gets left
         * 0 and bottom 10.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;

            // Items in even positions get no left spacing
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            }
        }
    }
}
