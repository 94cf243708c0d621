/*
 * Withdrawal screen: the user enters a payment account and real name, picks an amount from a grid
 * of options and submits a request. Account and name are prefilled from preferences and saved
 * again only when a request passes the local checks. The amount options come from the presenter,
 * which receives the user's never_withdraw value and answers through onGetWithdrawOptionSuccess.
 * The selected amount is parsed from the tapped option's text, and after a successful submit the
 * balance shown is reduced locally and the options are fetched again.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.presenter.WithdrawPresenter;
import com.belbeza.lovehj.utils.PreUtils;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 提现
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> {
    /**
     * Preference keys for the last account and real name that passed validation and were
     * submitted.
     */
    private static final String KEY_ALI_ACOUNT = "KEY_ALI_ACOUNT";
    private static final String KEY_ALI_REAL_NAME = "KEY_ALI_REAL_NAME";
    @BindView(R.id.title_back_img)
    ImageView ivBackImg;
    @BindView(R.id.et_pay_username)
    EditText mEtAliAcount;// 支付宝账号
    @BindView(R.id.et_real_name)
    EditText mEtRealName;// 真实姓名
    @BindView(R.id.gridview)
    GridView mGridview;
    @BindView(R.id.tv_can_withdrawals_money)
    TextView mTvBalance;
    private GridItemAdapter mGridAdapter;
    /**
     * The same list object is handed to the grid adapter, so it is changed in place rather than
     * replaced.
     */
    private List<String> mWithdrawChoiceList;// 可选提现金额选项
    /**
     * Stays 0 until the user taps an option; set from the tapped option's text.
     */
    private double mWithdrawNum = 0;// 选择要提现的金额


    public WithdrawActivity() {
        // Created here so it already exists when initView passes it to the adapter.
        this.mWithdrawChoiceList = new ArrayList<>();
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView() {
        String alipay = PreUtils.getString(KEY_ALI_ACOUNT, "");
        String aliRealName = PreUtils.getString(KEY_ALI_REAL_NAME, "");
        if (!TextUtils.isEmpty(alipay)) {
            mEtAliAcount.setText(alipay);
        }
        if (!TextUtils.isEmpty(aliRealName)) {
            mEtRealName.setText(aliRealName);
        }
        // The balance comes from the shared MyApp.user and is shown rounded by TdUtils.
        mTvBalance.setText(TdUtils.roundMoney(MyApp.user.money));
        mGridAdapter = new GridItemAdapter(this, R.layout.item_withdraw_choice, mWithdrawChoiceList);
        mGridview.setAdapter(mGridAdapter);
    }

    @Override
    public void initData() {
        // The options requested depend on never_withdraw; the result arrives in
        // onGetWithdrawOptionSuccess.
        mPresenter.getWithdrawOption(MyApp.user.never_withdraw);
    }

    @Override
    public void initListener() {
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resets the colours and background of every visible item so that only the tapped
                // one is highlighted.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ((TextView) parent.getChildAt(i).findViewById(R.id.item_exchange_bounty_tv)).setTextColor(Color.parseColor("#4a4a4a"));
                    parent.getChildAt(i).setBackground(UIUtils.getResource().getDrawable(R.drawable.withdraw_bg));
                }
                view.setBackground(UIUtils.getResource().getDrawable(R.drawable.theme_circle_bg));
                TextView tvChoice = (TextView) view.findViewById(R.id.item_exchange_bounty_tv);
                tvChoice.setTextColor(UIUtils.getColor(R.color.white));
                // Removes every character that is not a digit or a dot, so an option text such as
                // "10元" becomes "10" and parses to 10.0.
                Pattern pattern = Pattern.compile("[^0-9.]");
                Matcher matcher = pattern.matcher(tvChoice.getText());
                mWithdrawNum = Double.parseDouble(matcher.replaceAll("").trim());
            }
        });
    }

    /**
     * 获取提现选项成功
     */
    public void onGetWithdrawOptionSuccess(List<String> data) {
        // Refills the adapter's own list in place and then notifies it, so the grid shows the new
        // options.
        mWithdrawChoiceList.clear();
        mWithdrawChoiceList.addAll(data);
        mGridAdapter.notifyDataSetChanged();
    }

    public void onGetWithdrawOptionError(String msg) {

    }

    /**
     * 提交提现申请成功
     *
     * @param withdrawMoney
     */
    public void onSubmitWithdrawRequestSuccess(double withdrawMoney) {
        dismissLoading();
        UIUtils.showToast("提现申请已经提交 :)");
        // The balance is reduced locally by the amount the success callback reports, and
        // never_withdraw is set to 0 before the options are requested again with that value.
        MyApp.user.money -= withdrawMoney;
        MyApp.user.never_withdraw = 0;
        mPresenter.getWithdrawOption(MyApp.user.never_withdraw);
        mTvBalance.setText(TdUtils.roundMoney(MyApp.user.money));
        KLog.d(withdrawMoney);
    }

    public void onSubmitWithdrawRequestError(String msg) {
        dismissLoading();
        UIUtils.showToast(msg);
    }

    @OnClick(R.id.tv_request)
    void onWithdrawBtnClicked() {
        String alipay = mEtAliAcount.getText().toString();
        String aliRealName = mEtRealName.getText().toString();

        // Checks run in order: empty account or name first, then whether the chosen amount exceeds
        // the balance; for example, a balance of 5.0 and a choice of 10 shows the low-balance
        // toast.
        if (TextUtils.isEmpty(alipay) || TextUtils.isEmpty(aliRealName)) {
            UIUtils.showToast("账户和姓名不能为空！");
        } else if (mWithdrawNum > MyApp.user.money) {
            UIUtils.showToast("余额不足，赶快去赚钱吧~");
        } else {
            // The values are saved only once both checks pass, so they prefill the form next time.
            PreUtils.putString(KEY_ALI_ACOUNT, alipay);
            PreUtils.putString(KEY_ALI_REAL_NAME, aliRealName);
            // The loading indicator is dismissed in both the success and the error callback.
            showLoading();
            mPresenter.submitWithdrawRequest(MyApp.user.id, alipay, aliRealName, mWithdrawNum);
        }
    }

    @OnClick(R.id.title_back_img)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.ll_withdraw_record)
    void onWithdrawRecordClicked() {
        startActivity(new Intent(this, WithdrawRecordActivity.class));
    }

    /**
     * Grid adapter that shows each option string in the item_exchange_bounty_tv text of the given
     * item layout.
     */
    public class GridItemAdapter extends ArrayAdapter<String> {

        private int mResource;

        /**
         * @param context  A reference to the current context, which will be used to also construct the views for every
         *                 list item.
         * @param resource The layout resource to use for the list item
         */
        public GridItemAdapter(@NonNull Context context, @LayoutRes int resource, List<String> itemList) {
            super(context, resource, itemList);
            mResource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout itemView;
            // New items wrap the inflated layout in a LinearLayout; recycled views are that same
            // wrapper, so the cast below holds.
            if (convertView == null) {
                itemView = new LinearLayout(getContext());
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Attaching to itemView makes the inflated layout its child, so the findViewById
                // below finds the text view inside it.
                inflater.inflate(mResource, itemView, true);
            } else {
                itemView = (LinearLayout) convertView;
            }
            TextView tvChoice = (TextView) itemView.findViewById(R.id.item_exchange_bounty_tv);
            String item = getItem(position);
            tvChoice.setText(item);
            return itemView;
        }
    }

}
