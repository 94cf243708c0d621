/*
 * A LinearLayout that shows a list of recommended news items, with a comment heading above it that
 * can be shown or hidden. The constructor inflates the layout, binds the views with ButterKnife
 * and then sets up the adapter and ad helpers, in that order. Callers fill the list through
 * updateRecommendList. That method refills the single mData list shared with the adapter and then
 * asks one of two ad helpers to load ads for the new item count. Tapping an item that is not a GDT
 * native ad marks it read and opens NewsDetailActivity.
 */
package com.belbeza.lovehj.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.adapter.AdListBaseAdapter;
import com.belbeza.lovehj.ui.adapter.NewsListAdapter;
import com.belbeza.lovehj.utils.ad.AdManager;
import com.belbeza.lovehj.utils.ad.GdtAd;
import com.belbeza.lovehj.utils.ad.TuiaAd;

import java.util.ArrayList;
import java.util.List;

public class RecommendListView extends LinearLayout {

    @BindView(R.id.rv_recommand_list)
    PowerfulRecyclerView mRvRecommendList;

    @BindView(R.id.ll_comment_title)
    LinearLayout mCommentTitle;

    private BaseQuickAdapter mAdapter;

    private Context mContext;
    /**
     * The adapter is built on this same list object, so it must only be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<News> mData = new ArrayList<>();
    private String mChannelCode;
    private GdtAd mGdtAd;
    private TuiaAd mTuiaAd;

    public RecommendListView(@NonNull Context context, String channelCode) {
        this(context, channelCode, null);
    }

    public RecommendListView(Context context, String channelCode, AttributeSet attrs) {
        this(context, channelCode,attrs, 0);
    }

    public RecommendListView(Context context,String channelCode, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mContext = context;
        mChannelCode = channelCode;
        // initView must come first, because binding is what sets mRvRecommendList; initData would
        // throw a NullPointerException on a null field otherwise.
        initView();
        initData();
    }

    private void initView(){
        inflate(mContext, R.layout.recomand_list, this);
        ButterKnife.bind(this);
    }

    private void initData(){
        mAdapter = new NewsListAdapter(mData);
        mRvRecommendList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's list is mData, so the click position indexes it directly.
                News news = mData.get(position);
                // display_type 为 6 的条目不进入详情
                if( news.display_type != AdListBaseAdapter.GDT_NATIVE_AD ){
                    news.is_read = true;
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("newsId",news.id);
                    intent.putExtra("channelCode",mChannelCode);
                    mContext.startActivity(intent);
                    // Redraws the list so the item now shows with is_read set.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mGdtAd = new GdtAd();
        mGdtAd.initNativeExpressAD(getContext(),mAdapter, "YOUR_GDT_NATIVE_POS_ID",false);
        mTuiaAd = new TuiaAd();
    }

    public void updateRecommendList(List<News> list){
        // Clearing and refilling keeps the list object the adapter holds.
        mData.clear();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();

        // Ads load only when enable_ad is positive. A flow ad type of 2 picks TuiaAd and any other
        // value picks GdtAd. Both helpers get the new item count and the configured recommend-list
        // ad count.
        if( MyApp.appConf.enable_ad > 0 ) {
            if( AdManager.getFlowAdType() == 2 ){
                mTuiaAd.loadRecommendListAd(list.size(), MyApp.appConf.ad_num_recommend_list,mContext, mAdapter);
            }else {
                mGdtAd.loadRecommendListAd(list.size(), MyApp.appConf.ad_num_recommend_list);
            }
        }
    }

    public void showCommentTitle(){
        mCommentTitle.setVisibility(VISIBLE);
    }

    public void hideCommentTitle(){
        mCommentTitle.setVisibility(GONE);
    }

}
