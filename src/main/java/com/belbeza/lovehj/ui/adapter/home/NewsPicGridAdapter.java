/*
 * Lists picture-news rows, each with up to three cover thumbnails plus title, source and a
 * formatted date. Read items get a grey title. A tap marks the item read, rebinds every row and
 * opens ImageViewPagerActivity. It passes every "td;"-separated URL from the item's content, each
 * paired with the topic as its title. updateData replaces the list, refresh prepends and loadMore
 * appends. Each calls notifyDataSetChanged so the last-row divider and read colours stay correct.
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
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.utils.DateUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsPicGridAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private Context mContext;
    private LayoutHelper mHelper;
    private List<News> mData = new ArrayList<>();

    public NewsPicGridAdapter(Context context, GridLayoutHelper helper) {
        this.mContext = context;
        this.mHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_news_pic, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final News news = mData.get(position);
        // Splitting on "td;" gives one URL per slot in order; a string equal to the separator
        // alone yields an empty array.
        String[] img_urls = news.cover_imgs.split("td;");

        SimpleDraweeView img1 = holder.getView(R.id.iv_img1);
        SimpleDraweeView img2 = holder.getView(R.id.iv_img2);
        SimpleDraweeView img3 = holder.getView(R.id.iv_img3);
        // All three thumbnails share one size. On a 360 dp screen, (360 - 20) / 3 = 113 dp is
        // converted, and the height is that converted width times 4 / 3.
        int width = UIUtils.dip2px((UIUtils.getWidthDp()-10*2) / 3);
        int height = width * 4 / 3; // 保持4:3比例
        img1.getLayoutParams().height = height;
        img1.getLayoutParams().width = width;
        img2.getLayoutParams().height = height;
        img2.getLayoutParams().width = width;
        img3.getLayoutParams().height = height;
        img3.getLayoutParams().width = width;

        // Each slot shows its URL if that many exist; a slot without one is cleared, so a recycled
        // holder shows nothing of its previous item.
        if (img_urls.length > 0) {
            img1.setImageURI(img_urls[0]);
        }
        img2.setImageURI(img_urls.length > 1 ? img_urls[1] : null);
        img3.setImageURI(img_urls.length > 2 ? img_urls[2] : null);

        holder.setText(R.id.tv_title, news.topic)
                .setText(R.id.tv_author, news.source)
                .setText(R.id.tv_date, DateUtils.getTimeDown(news.date));

        // Both branches set a colour so recycled rows never carry over another item's read state.
        if (news.is_read) {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#818181"));
        } else {
            holder.setTextColor(R.id.tv_title, Color.parseColor("#111111"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KLog.d("点击了新闻图片 ： " + news.topic);
                // Marking the shared News object read and rebinding makes the grey title persist
                // after returning from the viewer.
                news.is_read = true;
                notifyDataSetChanged();
                ArrayList<String> arr_url = new ArrayList<>();
                ArrayList<String> arr_title = new ArrayList<>();
                // This reads content, not cover_imgs: the viewer shows the full picture set, while
                // the row shows only covers. The local array shadows the one used for binding.
                String[] img_urls = news.content.split("td;");
                // Titles are filled one per URL so the two extras always have equal length, which
                // the viewer can index in parallel.
                for (int i = 0; i < img_urls.length; i ++) {
                    arr_url.add(img_urls[i]);
                    arr_title.add(news.topic);
                }
                Intent intent = new Intent(mContext, ImageViewPagerActivity.class);
                intent.putStringArrayListExtra("img_urls", arr_url);
                intent.putStringArrayListExtra("img_titles", arr_title);
                intent.putExtra("DISPLAY_TYPE", 1);
                mContext.startActivity(intent);
            }
        });

        // The divider is hidden only under the final row; full rebinds after additions restore it
        // on the former last row.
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
        return 8;
    }

    public void updateData(List<News> newsList) {
        mData.clear();
        mData.addAll(newsList);
        notifyDataSetChanged();
    }
    /**
     * New items go to the front in their given order, above existing rows.
     */
    public void refresh(List<News> newsList) {
        mData.addAll(0, newsList);
        notifyDataSetChanged();
    }
    /**
     * Appends after the current rows.
     */
    public void loadMore(List<News> newsList) {
        mData.addAll(newsList);
        notifyDataSetChanged();
    }
}
