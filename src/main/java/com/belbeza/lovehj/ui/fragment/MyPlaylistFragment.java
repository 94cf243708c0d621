/*
 * Lists the logged-in user's playlist in a RecyclerView and switches to an empty panel when there
 * is nothing to show or no user is logged in. initView sets the starting state, which depends on
 * login, and attaches an adapter that shares mData with the fragment. loadData asks HomePresenter
 * for the playlist of MyApp.user, and the success and error callbacks fill mData or offer a retry.
 * EventBus events for login, logout and playlist changes refresh or reset the view while the
 * fragment is registered.
 */
package com.belbeza.lovehj.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseFragment;
import com.belbeza.lovehj.model.entity.TvSetRec;
import com.belbeza.lovehj.model.event.LoginEvent;
import com.belbeza.lovehj.model.event.LogoutEvent;
import com.belbeza.lovehj.model.event.UpdatePlaylistEvent;
import com.belbeza.lovehj.model.event.UpdateUserEvent;
import com.belbeza.lovehj.presenter.HomePresenter;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPlaylistFragment extends BaseFragment<HomePresenter> {

    @BindView(R.id.rv_playlist)
    RecyclerView mRvPlaylist;
    @BindView(R.id.ll_no_data)
    View        mLlNoData;
    @BindView(R.id.tv_no_data)
    TextView    mTvNoData;

    /**
     * Shared with the adapter by reference, so filling it in place and then calling
     * notifyDataSetChanged refreshes the list; assigning a new list object here would not.
     */
    private List<TvSetRec> mData = new ArrayList<>();
    private TvSetRecAdapter mAdapter;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(null);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_my_playlist;
    }

    @Override
    public void initView(View rootView) {
        // Logged out: hide the list and show the empty panel with a login prompt, which
        // onNoDataClicked turns into a login action. Logged in: preset the empty text and show the
        // loading state until a callback replaces it.
        if (!TdUtils.isLogin()) {
            mRvPlaylist.setVisibility(View.INVISIBLE);
            mLlNoData.setVisibility(View.VISIBLE);
            mTvNoData.setText("点击登录");
        }
        else {
            mTvNoData.setText("什么都没有~");
            mStateView.showLoading();
        }
        mAdapter = new TvSetRecAdapter(getContext(), mData);
        // A grid with one span lays the items out as a single vertical column.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 1);
        mRvPlaylist.setLayoutManager(glm);
        mRvPlaylist.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Nothing is fetched when logged out, since the request needs MyApp.user.id.
        if (TdUtils.isLogin()) {
            mPresenter.getUserPlaylist(this, MyApp.user.id);
        }
    }

    /**
     * Result handler for the playlist request: a null or empty list shows the empty panel,
     * otherwise mData is replaced in place and the list is shown.
     */
    public void onGetUserPlaylistSuccess(List<TvSetRec> data) {
        mStateView.showContent();
        if (data == null || data.size() <= 0) {
            mTvNoData.setText("什么都没有~");
            mRvPlaylist.setVisibility(View.INVISIBLE);
            mLlNoData.setVisibility(View.VISIBLE);
        }
        else {
            mRvPlaylist.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.INVISIBLE);
            mData.clear();
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void onGetUserPlaylistError(String msg) {
        mStateView.showRetry();
        // The retry listener reads MyApp.user.id when tapped, not when it is set.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getUserPlaylist(MyPlaylistFragment.this, MyApp.user.id);
            }
        });
    }

    @OnClick(R.id.ll_no_data)
    void onNoDataClicked() {
        // While logged in the empty panel does nothing on tap; only a logged-out tap opens login.
        if (!TdUtils.isLogin()) {
            LoginActivity.showLogin();
        }
    }

    @Override
    public void initListener() {
        registerEventBus(this);
    }

    /**
     * EventBus picks handlers by parameter type, so this method and the UpdateUserEvent handler
     * below share a name yet receive different events. Here the refetch runs after a 1000 ms
     * delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdatePlaylistEvent event) {
        mTvNoData.setText("什么都没有~");
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                mPresenter.getUserPlaylist(MyPlaylistFragment.this, MyApp.user.id);
            }
        }, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        mTvNoData.setText("什么都没有~");
        mPresenter.getUserPlaylist(MyPlaylistFragment.this, MyApp.user.id);
    }

    /**
     * A user update only resets the empty text and triggers no fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserEvent(UpdateUserEvent event) {
        mTvNoData.setText("什么都没有~");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        mTvNoData.setText("点击登录");
        mRvPlaylist.setVisibility(View.INVISIBLE);
        mLlNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each TvSetRec into an rv_item_tv_rec row with cover, name, category and last-watched
     * number, and opens playback on tap.
     */
    public class TvSetRecAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private Context mContext;
        private List<TvSetRec> mData;

        public TvSetRecAdapter(Context context, List<TvSetRec> data) {
            this.mContext = context;
            this.mData = data;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                                      .inflate(R.layout.rv_item_tv_rec, parent, false);
            return new BaseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, final int position) {
            final TvSetRec item = mData.get(position);

            SimpleDraweeView thumbnail = holder.getView(R.id.iv_img);
            // Cover width is a third of the screen width minus 40 dp, and its height is 10/9 of
            // that, all in dp with integer division before dip2px. A 360 dp screen gives (360 -
            // 40) / 3 = 106, then 106 * 10 / 9 = 117 dp.
            int width = (UIUtils.getWidthDp() - 40) / 3;
            thumbnail.getLayoutParams().height = UIUtils.dip2px(width * 10 / 9);
            thumbnail.setImageURI(item.cover_img);

            holder.setText(R.id.tv_name, item.tv_set_name);
            String cate;
            String order_str;

            // Categories 0 and 1 count in the unit 集 and any other value counts in 期;
            // current_order is shown plus one, so 0 displays as number 1.
            if (item.category == 0) {
                cate = "韩剧";
                order_str = "第" + (item.current_order + 1) + "集";
            }
            else if (item.category == 1) {
                cate = "电影";
                order_str = "第" + (item.current_order + 1) + "集";
            }
            else {
                cate = "综艺";
                order_str = "第" + (item.current_order + 1) + "期";
            }

            holder.setText(R.id.tv_category, "类型：" + cate);
            holder.setText(R.id.tv_last_view, "上次观看：" + order_str);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intent passes current_order without the plus one, so the player gets the
                    // index and not the displayed number.
                    Intent intent = new Intent(mContext, HanjuPlayActivity.class);
                    intent.putExtra("tv_set_md5", item.tv_set_md5);
                    intent.putExtra("order_num", item.current_order);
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
