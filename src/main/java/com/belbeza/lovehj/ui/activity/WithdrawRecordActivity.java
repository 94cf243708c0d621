/*
 * Shows the current user's withdrawal records as a paged list, with an optional notice above it.
 * initView attaches an adapter to mWithdrawRecordList, and initData asks the presenter for the
 * notice and for page 0. Results come back through the public onGet… methods. Each successful
 * record result appends its page, advances nextPageNum and clears isRequesting, and the load-more
 * row asks for the next page only when no request is in flight. isFirstIn decides whether an empty
 * page shows the placeholder text (first result) or a toast (later results).
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.WithdrawRecord;
import com.belbeza.lovehj.presenter.WithdrawRecordPresenter;
import com.belbeza.lovehj.ui.adapter.WithdrawRecordAdapter;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawRecordActivity extends BaseActivity<WithdrawRecordPresenter> {

    @BindView(R.id.withdraw_default_tv)
    TextView tvWithdrawDefault;
    @BindView(R.id.rv_record_list)
    PowerfulRecyclerView rvWithdrawRecordList;
    @BindView(R.id.load_more_ll)
    View llLoadMore;
    @BindView(R.id.tv_withdraw_notice)
    TextView tvWithdrawNotice;

    /**
     * Page index sent with the next record request; starts at 0 and is raised after every
     * successful response, including an empty one.
     */
    private int nextPageNum = 0;
    /**
     * True while a record request is outstanding, so repeated load-more clicks don't send the same
     * page twice; both the success and error callbacks clear it.
     */
    private boolean isRequesting = false;
    /**
     * True until the first successful record response, so an empty first page shows the
     * placeholder instead of the no-more-data toast.
     */
    private boolean isFirstIn = true;
    /**
     * Backing list shared with the adapter; each page is appended to it and nothing is ever
     * removed.
     */
    private List<WithdrawRecord> mWithdrawRecordList = new ArrayList<>();
    private BaseQuickAdapter mWithdrawRecordAdapter;

    @Override
    protected WithdrawRecordPresenter createPresenter() {
        return new WithdrawRecordPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    public void initView() {
        // The adapter is built on this same list, so appending to mWithdrawRecordList and calling
        // notifyDataSetChanged is what makes new rows appear.
        mWithdrawRecordAdapter = new WithdrawRecordAdapter(mWithdrawRecordList);
        rvWithdrawRecordList.setAdapter(mWithdrawRecordAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getWithdrawNotice();
        // Asks for page 0 on entry; nextPageNum only moves forward in the success callback.
        mPresenter.getWithdrawRecord(MyApp.user.id, nextPageNum);
        isRequesting = true;
    }

    /**
     * Example: a first response with 0 records shows the placeholder, hides load-more and sets
     * nextPageNum to 1; a later response with 5 records appends them, keeps load-more visible and
     * moves to the next page.
     */
    public void onGetWithdrawRecordSuccess(List<WithdrawRecord> recordList) {
        if (recordList.size() > 0) {
            tvWithdrawDefault.setVisibility(View.GONE);
            mWithdrawRecordList.addAll(recordList);
            mWithdrawRecordAdapter.notifyDataSetChanged();
            llLoadMore.setVisibility(View.VISIBLE);
        } else {
            if (isFirstIn) {
                tvWithdrawDefault.setVisibility(View.VISIBLE);
            } else {
                UIUtils.showToast("没有更多数据了");
            }
            llLoadMore.setVisibility(View.GONE);
        }
        dismissLoading();
        isRequesting = false;
        // Advances even after an empty page, so the next load-more asks for the following page
        // index.
        nextPageNum++;
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    /**
     * nextPageNum and isFirstIn are left as they are, so the next load-more click retries the same
     * page.
     */
    public void onGetWithdrawRecordError(String msg) {
        dismissLoading();
        isRequesting = false;
        UIUtils.showToast("获取提现记录失败");
    }

    /**
     * A null or empty notice hides the view; otherwise the text is parsed as HTML, using the
     * overload with a mode flag on API 24 (N) and above.
     */
    public void onGetWithdrawNoticeSuccess(String notice) {
        if (!TextUtils.isEmpty(notice)) {
            tvWithdrawNotice.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvWithdrawNotice.setText(Html.fromHtml(notice, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvWithdrawNotice.setText(Html.fromHtml(notice));
            }
        }else {
            tvWithdrawNotice.setVisibility(View.GONE);
        }
    }

    public void onGetWithdrawNoticeError(String msg) {
    }

    @OnClick(R.id.title_back_img)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.ll_support)
    void onSupportClicked() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    @OnClick(R.id.load_more_ll)
    void onLoadMoreClicked() {
        // Does nothing while a request is in flight; otherwise requests nextPageNum and shows the
        // loading indicator, which either record callback dismisses.
        if (!isRequesting) {
            mPresenter.getWithdrawRecord(MyApp.user.id, nextPageNum);
            isRequesting = true;
            showLoading();
        }
    }
}
