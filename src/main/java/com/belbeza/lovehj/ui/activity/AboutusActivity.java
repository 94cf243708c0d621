/*
 * Shows a text fetched through HomePresenter on its own screen. initData puts the StateView into
 * loading and asks for the text. Success unescapes the text into the TextView and shows the
 * content. An error shows a retry view whose click repeats the same request. The header back
 * button closes the screen.
 */
package com.belbeza.lovehj.ui.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.presenter.HomePresenter;

import org.apache.commons.lang3.StringEscapeUtils;

public class AboutusActivity extends BaseActivity<HomePresenter> {

    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(null);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData() {
        mStateView.showLoading();
        mPresenter.getAboutUs(this);
    }

    public void onGetAboutUsSuccess(String data) {
        // unescapeJava turns escape sequences in the returned text into real characters, so a
        // backslash followed by n becomes a line break.
        mTvAboutUs.setText(StringEscapeUtils.unescapeJava(data));
        mStateView.showContent();
    }

    public void onGetAboutUsError(String msg) {
        mStateView.showRetry();
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getAboutUs(AboutusActivity.this);
            }
        });
    }

    @OnClick(R.id.head_back)
    void onBackClicked() {
        finish();
    }
}
