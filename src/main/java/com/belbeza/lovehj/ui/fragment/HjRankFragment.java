/*
 * Shows a single-column ranked list of series, each row with a cover, name, status, actors, a
 * numeric score and five star icons. loadData asks HomePresenter for the top-ranked series,
 * passing the fragment itself. The presenter reports back through onGetTvListSuccess or
 * onGetTvListError. Tapping a row opens HanjuPlayActivity for that series with order number 0.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.HjTvItem;
import com.belbeza.lovehj.presenter.HomePresenter;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.adapter.hanju.HjIntroAdapter;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class HjRankFragment extends BaseFragment<HomePresenter> {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * Shared by reference with mAdapter, so updates happen in place.
     */
    private List<HjTvItem> mData = new ArrayList<>();
    private TvSetItemAdapter mAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(null);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_hj_rank;
    }

    @Override
    protected void loadData() {
        mPresenter.getTopRankTv(this);
    }

    @Override
    public void initView(View rootView) {
        mStateView.showLoading();
        mAdapter = new TvSetItemAdapter(getContext(), mData);
        // A grid with one span lays rows out like a vertical list.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 1);
        mRvList.setLayoutManager(glm);
        mRvList.setAdapter(mAdapter);
    }

    /**
     * A null or empty result keeps whatever rows were already shown; only a non-empty result
     * replaces them.
     */
    public void onGetTvListSuccess(List<HjTvItem> data) {
        mStateView.showContent();
        if (data != null && data.size() > 0) {
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The retry listener is set again on every error and repeats the same ranking request.
     */
    public void onGetTvListError(String msg) {
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getTopRankTv(HjRankFragment.this);
            }
        });
    }


    public class TvSetItemAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private List<HjTvItem> mData;
        private Context mContext;

        public TvSetItemAdapter(Context context, List<HjTvItem> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_tv_rank, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            final HjTvItem item = mData.get(position);
            SimpleDraweeView thumbnail = holder.getView(R.id.iv_img);
            // Cover height follows screen width. At 360 dp, (360 - 40) / 3 = 106 dp, and 106 * 10
            // / 9 = 117 dp, which is converted to pixels; only the height is changed.
            int width = (UIUtils.getWidthDp() - 40) / 3;
            thumbnail.getLayoutParams().height = UIUtils.dip2px(width * 10 / 9);
            thumbnail.setImageURI(item.cover_img);
            holder.setText(R.id.tv_name, item.name)
                    .setText(R.id.tv_current_status, item.current_status)
                    .setText(R.id.tv_actors, "主演：" + item.actor_list)
                    .setText(R.id.tv_score, "" + item.score);
            // The five star views are driven by the same score shown as text, through the helper
            // in HjIntroAdapter.
            HjIntroAdapter.calcScoreImg(
                    holder.getView(R.id.star_1),
                    holder.getView(R.id.star_2),
                    holder.getView(R.id.star_3),
                    holder.getView(R.id.star_4),
                    holder.getView(R.id.star_5),
                    item.score);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, HanjuPlayActivity.class);
                    intent.putExtra("tv_set_md5", item.set_md5);
                    // Besides the series key, the player gets order_num 0.
                    intent.putExtra("order_num", 0);
                    mContext.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData == null ? 0 : mData.size();
        }
    }
}
