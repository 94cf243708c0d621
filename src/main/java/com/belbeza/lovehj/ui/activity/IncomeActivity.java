/*
 * Shows the signed-in user's income: the balance, today's bounty count and total earnings from
 * MyApp.user, plus a paged history list fetched through IncomePresenter. initData requests page 0,
 * and the presenter answers through onGetIncomeHistorySuccess or onGetIncomeHistoryError. The
 * load-more view asks for the next page, and isRequesting keeps requests from overlapping. Each
 * page is appended to one shared list that the adapter reads. nextPageNum advances only on
 * success, so a failed page is asked for again on the next click.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.IncomeItem;
import com.belbeza.lovehj.presenter.IncomePresenter;
import com.belbeza.lovehj.ui.adapter.IncomeListAdapter;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class IncomeActivity extends BaseActivity<IncomePresenter> {
    @BindView(R.id.rv_income_list)
    PowerfulRecyclerView rvIncomeList;
    @BindView(R.id.income_blance_tv)
    TextView tvMoney;
    @BindView(R.id.income_today_tv)
    TextView tvTodayBountys;
    @BindView(R.id.income_total_tv)
    TextView tvTotalMoney;
    @BindView(R.id.detail_share_tv)
    TextView tvShare;
    @BindView(R.id.load_more_ll)
    View llLoadMore;

    private BaseQuickAdapter mIncomeItemAdapter;
    private ShareDialog mShareDialog;

    /**
     * Index of the next history page to request; it starts at 0 and goes up after each successful
     * response, even an empty one.
     */
    private int nextPageNum = 0;
    private boolean isRequesting = false;       //是否正在请求
    /**
     * True until the first response arrives, so an empty first page hides load-more without
     * showing the no-more-data toast.
     */
    private boolean isFirstIn = true;
    /**
     * The same list instance is handed to the adapter in initView; it is changed in place and the
     * adapter notified, never replaced.
     */
    private List<IncomeItem> mIncomeItemList = new ArrayList<>();
    /**
     * The %1$s placeholder receives the rounded total earnings when sharing.
     */
    private String mShareText = "我在" + UIUtils.getString(R.string.app_name) + "已经赚了%1$s元，快来一起吧~";

    @Override
    protected IncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_income;
    }

    @Override
    public void initView() {
        tvMoney.setText(TdUtils.roundMoney(Double.valueOf(MyApp.user.money)));
        tvTodayBountys.setText(MyApp.user.bountys + "");
        tvTotalMoney.setText(TdUtils.roundMoney(Double.valueOf(MyApp.user.total_money)));

        // The share view's text from the layout is used as a format string and filled with the
        // rounded total.
        String shareStr = (String) tvShare.getText();
        tvShare.setText(String.format(shareStr, TdUtils.roundMoney(Double.valueOf(MyApp.user.total_money))));

        mIncomeItemAdapter = new IncomeListAdapter(mIncomeItemList);
        rvIncomeList.setAdapter(mIncomeItemAdapter);
    }

    @Override
    public void initData() {
        mPresenter.getIncomeHistory(MyApp.user.id, nextPageNum);
        // Unlike onLoadMoreClicked, no loading indicator is shown for the first page.
        isRequesting = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the balance is refreshed on resume, for example after returning from
        // WithdrawActivity; today's bounties and the total keep their initView values.
        tvMoney.setText(TdUtils.roundMoney(Double.valueOf(MyApp.user.money)));
    }

    public void onGetIncomeHistorySuccess(List<IncomeItem> incomeList) {
        if (incomeList.size() > 0) {
            mIncomeItemList.addAll(incomeList);
            mIncomeItemAdapter.notifyDataSetChanged();
            // Scrolls to the last item so the newest page is in view; for example, 10 old items
            // plus 10 new ones gives position 19.
            rvIncomeList.scrollToPosition(mIncomeItemList.size() - 1);
        } else {
            // An empty page after the first one means the history is exhausted; load-more is
            // hidden in either case.
            if (!isFirstIn) {
                UIUtils.showToast("没有更多数据了");
            }
            llLoadMore.setVisibility(View.GONE);
        }
        dismissLoading();
        isRequesting = false;
        // For example, page 0 returns items, nextPageNum becomes 1, and the next load-more click
        // asks for page 1.
        nextPageNum++;
        isFirstIn = false;
    }

    public void onGetIncomeHistoryError(String msg) {
        dismissLoading();
        // nextPageNum is left unchanged, so the next load-more click requests the same page again.
        isRequesting = false;
    }

    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.income_withdraw_tv)
    void onWithdrawClicked() {
        startActivity(new Intent(this, WithdrawActivity.class));
    }

    @OnClick(R.id.detail_share_tv)
    void onShareClicked() {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.shareText(String.format(mShareText, TdUtils.roundMoney(Double.valueOf(MyApp.user.total_money))));
    }

    @OnClick(R.id.load_more_ll)
    void onLoadMoreClicked() {
        // Clicks are ignored while a request is in flight, so the same page cannot be fetched and
        // appended twice.
        if (!isRequesting) {
            mPresenter.getIncomeHistory(MyApp.user.id, nextPageNum);
            isRequesting = true;
            showLoading();
        }
    }
}
