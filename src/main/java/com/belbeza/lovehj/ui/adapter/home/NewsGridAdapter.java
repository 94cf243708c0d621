/*
 * Lists news rows, each with one 16:9 thumbnail plus title, source and a formatted date. Rows
 * already opened get a grey title. A tap marks the item read, rebinds every row and opens
 * NewsDetailActivity with the news id and channel "news". updateData replaces the whole list,
 * refresh prepends newer items and loadMore appends older ones. All three call
 * notifyDataSetChanged, which keeps the divider and read-state logic correct across the whole
 * list.
 */
package com.belbeza.lovehj.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.socks.library.KLog;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsGridAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<News> mData = new ArrayList<>();

    public NewsGridAdapter(Context context, GridLayoutHelper helper) {
        this.mContext = context;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_news, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final News news = mData.get(position);
        String[] img_urls = news.cover_imgs.split("td;");
        SimpleDraweeView img = holder.getView(R.id.iv_img);
        // For a 360 dp screen: (360 - 24) / 3 = 112 dp is converted once. The height is then taken
        // from that converted width, 9/16 of it.
        int width = UIUtils.dip2px((UIUtils.getWidthDp()-12*2) / 3);
        int height = width * 9 / 16; // 保持16:9比例
        img.getLayoutParams().height = height;
        img.getLayoutParams().width = width;
        // The guard matters: a cover string that is exactly "td;" splits into an empty array,
        // because trailing empty strings are dropped.
        if (img_urls.length > 0) {
            img.setImageURI(img_urls[0]);
        }
        holder.setText(R.id.tv_title, news.topic)
                .setText(R.id.tv_author, news.source)
                .setText(R.id.tv_date, DateUtils.getTimeDown(news.date));

        // Both colours are set explicitly so a recycled holder never keeps the previous item's
        // read state.
        if (news.is_read) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#818181"));
        } else {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#111111"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("点击了新闻 ： " + news.topic);
                // is_read is set on the shared News object, so the grey title survives rebinding
                // and recycling.
                news.is_read = true;
                notifyDataSetChanged();
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", news.id);
                intent.putExtra("channelCode", "news");
                mContext.startActivity(intent);
            }
        });

        // Only the final row hides its divider. Because additions rebind everything, the old last
        // row gets its divider back when more rows follow.
        if (position == mData.size() - 1) {
            holder.getView(R.id.v_divider).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.v_divider).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 7;
    }

    public void updateData(List<News> newsList) {
        mData.clear();
        mData.addAll(newsList);
        notifyDataSetChanged();
    }
    /**
     * Inserts at index 0, so newer items appear above the current ones in the given order.
     */
    public void refresh(List<News> newsList) {
        mData.addAll(0, newsList);
        notifyDataSetChanged();
    }
    public void loadMore(List<News> newsList) {
        mData.addAll(newsList);
        notifyDataSetChanged();
    }

}
