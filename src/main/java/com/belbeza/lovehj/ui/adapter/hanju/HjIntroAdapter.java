/*
 * Renders the single introduction block of a drama detail screen inside a vlayout list: title,
 * score with five star images, status, year, actors, synopsis, a paged episode selector and a
 * playlist toggle button. The set, the episode list and the bound holder can arrive in any order
 * through updateTvSet, updateTvEachList and onBindViewHolder, and each one stores its piece and
 * calls display. display fills the view only once all three are present and otherwise hides it.
 * The episode selector pairs a ViewPager of SetNumPagerAdapter pages, ten episodes each, with a
 * MagicIndicator whose tabs show each page's episode range. The playlist button reads and changes
 * the shared GlobalData.playlistSet and posts an UpdatePlaylistEvent after each change.
 */
package com.belbeza.lovehj.ui.adapter.hanju;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.GlobalData;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.model.entity.TvEachItem;
import com.belbeza.lovehj.model.event.UpdatePlaylistEvent;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.utils.TdUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/*
 * 韩剧详情页 简介adapter
 */
public class HjIntroAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private ViewPager mViewPager;
    private SetNumPagerAdapter mSetNumAdapter;
    private Context mContext;
    private LayoutHelper mHelper;
    /**
     * Last bound holder, kept so updates that arrive after binding can repaint it; it stays null
     * until the first bind, and display does nothing before then.
     */
    private BaseViewHolder mHolder;
    private HjTvItem mTvSet;
    private List<TvEachItem> mTvEachList;

    /**
     * The helper is handed back unchanged from onCreateLayoutHelper, so it alone decides how this
     * block is laid out in the vlayout list.
     */
    public HjIntroAdapter(Context context, SingleLayoutHelper helper) {
        mContext = context;
        mHelper = helper;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_hj_intro, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Storing the holder before display lets later updateTvSet or updateTvEachList calls
        // repaint it without another bind.
        mHolder = holder;
        display();
    }

    @Override
    public int getItemCount() {
        // The whole introduction is one view, so the count is fixed at one.
        return 1;
    }

    public void updateTvSet(HjTvItem tvSet) {
        mTvSet = tvSet;
        display();
    }

    public void updateTvEachList(List<TvEachItem> tvEachList) {
        mTvEachList = tvEachList;
        display();
    }

    /**
     * Needs the holder, the set and the episode list all non-null; with only the holder present
     * the item is hidden, and with no holder nothing happens.
     */
    private void display(){
        if (mHolder != null && mTvEachList != null && mTvSet != null) {
            // Restores visibility, because an earlier call with missing data may have made the
            // item invisible.
            mHolder.itemView.setVisibility(View.VISIBLE);
            mHolder.setText(R.id.tv_set_name, mTvSet.name)
                    .setText(R.id.tv_score, mTvSet.score + "")
                    .setText(R.id.tv_status, mTvSet.status_str)
                    .setText(R.id.tv_year, "年份：" + mTvSet.year)
                    .setText(R.id.tv_actors, "主演：" + mTvSet.actor_list)
                    .setText(R.id.tv_intro, mTvSet.intro);

            ImageView star1 = mHolder.getView(R.id.star_1);
            ImageView star2 = mHolder.getView(R.id.star_2);
            ImageView star3 = mHolder.getView(R.id.star_3);
            ImageView star4 = mHolder.getView(R.id.star_4);
            ImageView star5 = mHolder.getView(R.id.star_5);

            // Example: a score of 7.5 falls in the 7 to 8 band, giving three full stars, one half
            // star and one empty star.
            calcScoreImg(star1, star2, star3, star4, star5, mTvSet.score);
            // Runs on every display call, so each update builds a new SetNumPagerAdapter and
            // navigator from the current mTvEachList.
            initTvSelector();

            mHolder.getView(R.id.tv_go_score).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.d("去评分");
                }
            });

            // Final so the click listener below can restyle the same view it was set up with.
            final TextView tvAddToPlaylist = mHolder.getView(R.id.add_to_playlist);
            // The starting label and background follow whether this set's md5 is already in the
            // shared playlist set.
            if (GlobalData.playlistSet.contains(mTvSet.set_md5)) {
                tvAddToPlaylist.setBackgroundResource(R.drawable.shape_grey_rec);
                tvAddToPlaylist.setText("取消加入播单");
            } else {
                tvAddToPlaylist.setBackgroundResource(R.drawable.theme_circle_bg);
                tvAddToPlaylist.setText("加入播单");
            }
            mHolder.getView(R.id.add_to_playlist).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KLog.d("加入播单");
                    // A user who is not logged in is sent to the login screen, and neither the set
                    // nor the button changes.
                    if (TdUtils.isLogin()) {
                        if (GlobalData.playlistSet.contains(mTvSet.set_md5)) {
                            // The button and GlobalData.playlistSet are switched in this same
                            // handler right after the presenter call, so the toggle flips at once.
                            CommonPresenter.instance().cancelAddPlaylist(MyApp.user.id, mTvSet.set_md5);
                            tvAddToPlaylist.setBackgroundResource(R.drawable.theme_circle_bg);
                            tvAddToPlaylist.setText("加入播单");
                            GlobalData.playlistSet.remove(mTvSet.set_md5);
                        } else {
                            GlobalData.playlistSet.add(mTvSet.set_md5);
                            // The add request carries GlobalData.currentOrder, the episode number
                            // last chosen in the episode grid.
                            CommonPresenter.instance().addToPlaylist(MyApp.user.id, mTvSet.set_md5, GlobalData.currentOrder);
                            tvAddToPlaylist.setBackgroundResource(R.drawable.shape_grey_rec);
                            tvAddToPlaylist.setText("取消加入播单");
                        }
                        // Posted after both adding and removing, so listeners refresh in either
                        // case.
                        EventBus.getDefault().post(new UpdatePlaylistEvent());
                    } else {
                        LoginActivity.showLogin();
                    }
                }
            });
        } else if (mHolder != null) {
            // INVISIBLE rather than GONE keeps the item's space in the layout while data is
            // missing.
            mHolder.itemView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the episode pager and its tab strip; both use ceil(size / 10) pages, so tab idx
     * always maps to pager page idx.
     */
    private void initTvSelector() {
        mViewPager = mHolder.getView(R.id.view_pager);
        mSetNumAdapter = new SetNumPagerAdapter(mTvEachList, mContext);
        mViewPager.setAdapter(mSetNumAdapter);

        MagicIndicator magicIndicator = mHolder.getView(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Integer ceiling of size / 10: 23 episodes give (23 + 9) / 10 = 3 tabs, and an
                // empty list gives 0.
                return (mTvEachList.size() + 9) / 10;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int idx) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                // Normal and selected text share one colour, so only the pink line indicator marks
                // the current page.
                simplePagerTitleView.setNormalColor(Color.parseColor("#676767"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#676767"));
                // Tab labels are 1-based and the last is clamped: for 23 episodes, tab 2 reads
                // "21-23".
                int start = idx * 10 + 1;
                int end = (idx + 1) * 10;
                if (end > mTvEachList.size()) {
                    end = mTvEachList.size();
                }
                simplePagerTitleView.setText(start + "-" + end);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, and ViewPagerHelper.bind below keeps the
                        // indicator in step when the user swipes instead.
                        mViewPager.setCurrentItem(idx);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#ffff7aa0"));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * Maps a 0 to 10 score onto five stars: every two whole points give one full star and an odd
     * remaining point a half star, e.g. 4.2 gives two full and three empty. Scores of 10 or more,
     * negative scores and NaN all fail every range test and reach the last branch, which shows
     * five full stars.
     */
    public static void calcScoreImg(ImageView star1, ImageView star2, ImageView star3,
                                    ImageView star4, ImageView star5, double score) {
        List<ImageView> imgList = new ArrayList<>();
        imgList.add(star1);
        imgList.add(star2);
        imgList.add(star3);
        imgList.add(star4);
        imgList.add(star5);
        if (0 <= score && score < 1) {
            setScoreImg(imgList, 0, false);
        } else if (1 <= score && score < 2) {
            setScoreImg(imgList, 0, true);
        } else if (2 <= score && score < 3) {
            setScoreImg(imgList, 1, false);
        } else if (3 <= score && score < 4) {
            setScoreImg(imgList, 1, true);
        } else if (4 <= score && score < 5) {
            setScoreImg(imgList, 2, false);
        } else if (5 <= score && score < 6) {
            setScoreImg(imgList, 2, true);
        } else if (6 <= score && score < 7) {
            setScoreImg(imgList, 3, false);
        } else if (7 <= score && score < 8) {
            setScoreImg(imgList, 3, true);
        } else if (8 <= score && score < 9) {
            setScoreImg(imgList, 4, false);
        } else if (9 <= score && score < 10) {
            setScoreImg(imgList, 4, true);
        } else {
            setScoreImg(imgList, 5, false);
        }
    }

    /**
     * Expects exactly five images and fullEnd from 0 to 5, with hasHalf only when fullEnd is below
     * 5. Example: fullEnd 3 with a half star sets images 0 to 2 full, image 3 half and image 4
     * empty.
     */
    public static void setScoreImg(List<ImageView> imgList, int fullEnd, boolean hasHalf) {
        for (int i = 0; i < fullEnd; i++) {
            imgList.get(i).setImageResource(R.mipmap.ratingbar_big_yellow_1);
        }
        int emptyStart = fullEnd;
        if (hasHalf) {
            imgList.get(fullEnd).setImageResource(R.mipmap.ratingbar_half_big_yellow);
            emptyStart++;
        }
        for (int i = emptyStart; i < 5; i++) {
            imgList.get(i).setImageResource(R.mipmap.ratingbar_big_yellow_2);
        }
    }
}
