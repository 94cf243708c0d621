/*
 * Lists the current user's invited friends page by page. initData requests page nextPageNum using
 * MyApp.user.invite_code, and each load-more click requests the following page unless a request is
 * still pending. Results are appended to mFriendItemList, which FriendListAdapter displays.
 * nextPageNum, isRequesting and isFirstIn are shared between the methods that start requests and
 * the two result handlers.
 */
package com.belbeza.lovehj.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.FriendItem;
import com.belbeza.lovehj.presenter.FriendPresenter;
import com.belbeza.lovehj.ui.adapter.FriendListAdapter;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendActivity extends BaseActivity<FriendPresenter> {

    @BindView(R.id.friend_blance_tv)
    TextView tvContribToday;
    @BindView(R.id.rv_friend_list)
    PowerfulRecyclerView rvFriendList;
    @BindView(R.id.load_more_ll)
    View llLoadMore;

    private BaseQuickAdapter mFriendItemAdapter;

    private int nextPageNum = 0;
    private boolean isRequesting = false;
    private boolean isFirstIn = true;

    private List<FriendItem> mFriendItemList = new ArrayList<>();

    @Override
    protected FriendPresenter createPresenter() {
        return new FriendPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friend;
    }

    @Override
    public void initView() {
        // Appending "" turns the value into a String, so the CharSequence overload of setText is
        // used.
        tvContribToday.setText(MyApp.user.contrib_bountys + "");
        mFriendItemAdapter = new FriendListAdapter(mFriendItemList);
        rvFriendList.setAdapter(mFriendItemAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getFriendList(MyApp.user.invite_code, nextPageNum);
        isRequesting = true;
    }

    public void onGetFriendListSuccess(List<FriendItem> friendList) {
        if (friendList.size() > 0) {
            mFriendItemList.addAll(friendList);
            mFriendItemAdapter.notifyDataSetChanged();
            // Scrolls to the last appended row.
            rvFriendList.scrollToPosition(mFriendItemList.size() - 1);
        } else {
            // An empty first page gets no toast. An empty later page shows a toast saying there is
            // no more data. In both cases the load-more row is hidden.
            if (!isFirstIn) {
                UIUtils.showToast("没有更多数据了");
            }
            llLoadMore.setVisibility(View.GONE);
        }

        dismissLoading();
        isRequesting = false;
        // The page counter advances on every success, including an empty page. The error handler
        // leaves it unchanged, so the next request asks for the same page again.
        nextPageNum++;
        isFirstIn = false;
    }

    public void onGetFriendListError(String msg) {
        KLog.e(msg);
        dismissLoading();
        isRequesting = false;
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.load_more_ll)
    void onLoadMoreClicked() {
        // isRequesting blocks a second request while one is in flight, so quick repeated clicks
        // cannot fetch the same page twice.
        if (!isRequesting) {
            mPresenter.getFriendList(MyApp.user.invite_code, nextPageNum);
            isRequesting = true;
            showLoading();
        }
    }
}
