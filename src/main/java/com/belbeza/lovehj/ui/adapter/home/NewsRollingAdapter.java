/*
 * Supplies one row holding a fading text view that cycles through news topics and opens the
 * matching news detail screen when a topic is tapped. The text view is captured in
 * onBindViewHolder. updateTextArr later fills it with the topics of a news list and keeps that
 * list for click lookup, so updates are ignored until the row has been bound once. A tap is mapped
 * back to a news item by its topic text, not by its position.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.tomer.fadingtextview.FadingTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsRollingAdapter extends DelegateAdapter.Adapter<BaseViewHolder>{

    /**
     * Reassigned on every bind; updateTextArr treats a non-null value as proof that the row
     * exists.
     */
    private FadingTextView mFadingTextView;
    /**
     * Null until the first accepted updateTextArr call; while it is null, the click handler skips
     * the lookup and only logs.
     */
    private List<News> mNewsList;
    private Context mContext;
    private LayoutHelper mHelper;

    public NewsRollingAdapter(Context context, SingleLayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return 3;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_news_rolling,parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mFadingTextView = holder.getView(R.id.fadingTextView);
        mFadingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FadingTextView v = (FadingTextView)view;
                // Clicks are resolved by comparing the displayed topic text; the first news item
                // whose topic matches starts its detail screen.
                String topic = (String) v.getText();
                if(mNewsList != null){
                    for(int i = 0; i < mNewsList.size(); i++){
                        if(TextUtils.equals(topic, mNewsList.get(i).topic)){
                            Intent intent = new Intent(mContext, NewsDetailActivity.class);
                            // The detail screen receives the item's id and a fixed "news" channel
                            // code.
                            intent.putExtra("newsId",mNewsList.get(i).id);
                            intent.putExtra("channelCode","news");
                            mContext.startActivity(intent);
                            // When several items share a topic, the earliest one in the list wins.
                            break;
                        }
                    }
                }
                KLog.d(v.getText());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, however many news items there are.
        return 1;
    }

    public void updateTextArr(List<News> arrNews){
        // Calls made before the first bind, or with a null list, change neither the shown texts
        // nor the stored list.
        if (mFadingTextView == null  || arrNews == null){
            return;
        }
        this.mNewsList = arrNews;
        List<String> arrText = new ArrayList<>();
        for (News news : arrNews){
            arrText.add(news.topic);
        }
        String[] texts = new String[arrText.size()];
        texts = arrText.toArray(texts);
        // An empty list still replaces mNewsList but leaves the old texts on screen, so tapping
        // one of those topics finds no match.
        if (arrText.size() > 0){
            mFadingTextView.setTexts(texts);
        }

    }
}
