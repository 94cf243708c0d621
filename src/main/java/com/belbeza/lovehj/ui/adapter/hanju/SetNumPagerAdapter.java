/*
 * Splits an episode list into ViewPager pages of ten, each page a two-row horizontal RecyclerView
 * grid of episode buttons. A click on any button records that episode in GlobalData, updates the
 * saved playlist position when it applies, switches the shared player, moves the is_current flag
 * within the whole list and refreshes every live grid through a weakly held static set. The page
 * count uses the same ceil(size / 10) as the indicator tabs built in HjIntroAdapter.
 */
package com.belbeza.lovehj.ui.adapter.hanju;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.GlobalData;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.model.event.UpdatePlaylistEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.utils.TdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class SetNumPagerAdapter extends PagerAdapter {
    private List<TvEachItem> mTvEachList;
    private Context mContext;

    public SetNumPagerAdapter(List<TvEachItem> tvEachList, Context context) {
        mTvEachList = tvEachList;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Integer ceiling of size / 10, so 0 episodes give 0 pages and 10 give exactly 1.
        return mTvEachList == null ? 0 : (mTvEachList.size() + 9) / 10;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View horizontalRecyclerView = LayoutInflater.from(mContext).inflate(R.layout.adapter_set_num,
                container, false);
        RecyclerView rvHorizontal = horizontalRecyclerView.findViewById(R.id.rv_horizontal);
        List<TvEachItem> tvList = new ArrayList<TvEachItem>();
        List<TvEachItem> tvTmpList = new ArrayList<TvEachItem>();

        // Example: page 2 of a 23-episode list gives startN 20 and endN 29, clamped to 22.
        int startN = position * 10;
        int endN = (position + 1) * 10 - 1;
        if (endN > mTvEachList.size() - 1) {
            endN = mTvEachList.size() - 1;
        }
        // The first half keeps the middle element: a full page (offsets 0 to 9) gets 0 to 4 here
        // and 5 to 9 below; page 2 of 23 gets 20 and 21 here and 22 below.
        for (int i = startN; i <= (endN - startN) / 2 + startN; i++) {
            tvList.add(mTvEachList.get(i));
        }
        for (int i = (endN - startN) / 2 + startN + 1; i <= endN; i++) {
            tvTmpList.add(mTvEachList.get(i));
        }
        // interleave the second half into the first so the two-row horizontal grid reads in order
        int tvTmpIndex = 0;
        // For a full page the result is 0,5,1,6,2,7,3,8,4,9; a horizontal two-span grid fills
        // column by column, so the top row reads 0 to 4 and the bottom row 5 to 9. Once i passes
        // the list size, the remaining items are appended.
        for (int i = 1; tvTmpIndex < tvTmpList.size(); i += 2) {
            if (i < tvList.size()) {
                tvList.add(i, tvTmpList.get(tvTmpIndex));
            } else {
                tvList.add(tvTmpList.get(tvTmpIndex));
            }
            tvTmpIndex++;
        }
        KLog.d("position : " + position);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvHorizontal.setLayoutManager(gridLayoutManager);
        // The full list is passed along so a click can clear the flag on every episode, not just
        // those on this page.
        SetGridAdapter setGridAdapter = new SetGridAdapter(mContext, tvList, mTvEachList);
        rvHorizontal.setAdapter(setGridAdapter);
        // The RecyclerView is moved out of its inflated wrapper into the container and returned,
        // so isViewFromObject and destroyItem both work on that same view.
        if (rvHorizontal.getParent() != container) {
            ViewGroup parent = (ViewGroup) rvHorizontal.getParent();
            parent.removeView(rvHorizontal);
            container.addView(rvHorizontal);
        }
        return rvHorizontal;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }

    public static class SetGridAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        /**
         * Every live grid adapter is kept here so that a click on any page can refresh the
         * highlight on all pages; held weakly, so adapters of gone pages and screens drop out.
         */
        private static Set<SetGridAdapter> sInstances = Collections.newSetFromMap(new WeakHashMap<SetGridAdapter, Boolean>());
        private Context mContext;
        /**
         * This page's episodes in interleaved grid order; the items are shared objects from the
         * full list, so flag changes made on one page show on the others.
         */
        private List<TvEachItem> mData;
        private List<TvEachItem> mAllData;

        public SetGridAdapter(Context context, @Nullable List<TvEachItem> data, List<TvEachItem> allData) {
            mContext = context;
            mData = data;
            mAllData = allData;

            // Registering in the constructor puts every grid, on any page, into the set refreshed
            // after a click.
            sInstances.add(this);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_set_num, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            // position indexes the interleaved list, so it is the grid slot, not the episode
            // number.
            final TvEachItem item = mData.get(position);
            holder.setText(R.id.tv_set_num, item.order_title);
            TextView textView = holder.getView(R.id.tv_set_num);
            // The pink outline marks the episode flagged as current; all others get grey.
            if (item.is_current) {
                textView.setTextColor(Color.parseColor("#ffff7aa0"));
                textView.setBackgroundResource(R.drawable.stroke_theme_circle);
            } else {
                textView.setTextColor(Color.parseColor("#ff7d7d7d"));
                textView.setBackgroundResource(R.drawable.stroke_grey_circle);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set first so later calls, including a playlist add from the introduction
                    // block, use the episode just chosen.
                    GlobalData.currentOrder = item.order_num;
                    // The saved playlist position is only updated for a logged-in user whose
                    // playlist already holds this set.
                    if (TdUtils.isLogin() && GlobalData.playlistSet.contains(item.set_md5)) {
                        CommonPresenter.instance().updatePlayList(MyApp.user.id, item.set_md5, item.order_num);
                        EventBus.getDefault().post(new UpdatePlaylistEvent());
                    }
                    // When a player adapter is registered, it switches to this episode and starts
                    // playback at once.
                    if (GlobalData.hjPlayer != null) {
                        GlobalData.hjPlayer.updateTvEachItem(item, true);
                    }

                    // Clearing every flag before setting the clicked one leaves that item as the
                    // only current episode in the list.
                    for (TvEachItem e : mAllData) {
                        e.is_current = false;
                    }
                    item.is_current = true;
                    // Refreshes every live grid, so other pages drop their old highlight as well.
                    for (SetGridAdapter adapter : sInstances) {
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null page list shows as an empty grid.
            return mData == null ? 0 : mData.size();
        }
    }
}
