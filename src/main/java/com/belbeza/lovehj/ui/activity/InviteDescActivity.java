/*
 * Shows the invite-friends page: a hidden WebView first loads a bundled HTML template, and only
 * when that page finishes does the presenter fetch the invite description. The success callback
 * fills the reward texts, stores the invite-code prefix, injects the description into the template
 * through a JavaScript call and reveals the WebView. The error callback switches the state view to
 * retry. Click handlers share the configured text, copy the prefixed invite code to the clipboard,
 * or open the friend list.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.entity.InviteDesc;
import com.belbeza.lovehj.presenter.InviteDescPresenter;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.utils.SystemUtils;
import com.belbeza.lovehj.utils.UIUtils;

import org.json.JSONObject;

/**
 * 邀请好友说明页面
 */
public class InviteDescActivity extends BaseActivity<InviteDescPresenter> {

    @BindView(R.id.head_back)
    ImageView ivHeadBack;
    @BindView(R.id.pupil_bounty_tv)
    TextView tvBaseBounty;
    @BindView(R.id.pupil_bounty_day_tv)
    TextView tvContribRate;
    @BindView(R.id.pupil_extra_bounty_tv)
    TextView tvMostReward;
    @BindView(R.id.pupil_invite_firends_tv)
    TextView tvBtnInvite;
    @BindView(R.id.copy_invite_code_ll)
    LinearLayout llInviteCode;
    @BindView(R.id.copy_invite_code_tv)
    TextView tvInviteCode;
    @BindView(R.id.webview)
    WebView mWvContent;

    /**
     * Prefix put before the copied invite code; null until a successful load stores the server
     * value or the copy handler falls back to its fixed text.
     */
    private String mInviteCodePrefix;
    /**
     * Created on the first share click and reused for later clicks.
     */
    private ShareDialog mShareDialog;

    @Override
    protected InviteDescPresenter createPresenter() {
        return new InviteDescPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public void initData() {
        // Stays invisible so the empty template is never shown before the description is injected.
        mWvContent.setVisibility(View.INVISIBLE);
        webViewSettings();

        // Set right after webViewSettings starts the template load; loading is asynchronous, so
        // this client still receives the finish callback. The request waits for that callback
        // because show_content only exists once the template page is loaded.
        mWvContent.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                mPresenter.getInviteDescInfo();
            }
        });
    }


    @OnClick(R.id.head_back)
    void onHeadBackClicked() {
        finish();
    }

    @OnClick(R.id.pupil_invite_firends_tv)
    void onBtnInviteClicked() {
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.shareText(MyApp.appConf.share_content);
    }

    @OnClick(R.id.copy_invite_code_ll)
    void onCopyInviteCodeClicked() {
        // The fixed prefix is used when no description has arrived yet, or when the server sent a
        // null prefix; a later successful load overwrites it.
        if (mInviteCodePrefix == null) {
            mInviteCodePrefix = "【最爱韩剧】邀请码：";
        }
        SystemUtils.setClipString(this, mInviteCodePrefix + MyApp.user.invite_code);
        UIUtils.showToast("复制成功");
    }

    @OnClick(R.id.my_friends_tv)
    void onMyFriendsClicked() {
        startActivity(new Intent(this, FriendActivity.class));
    }

    /**
     * Called by the presenter with the loaded description; it fills the views and hands the HTML
     * text to the already loaded template.
     */
    public void onGetInviteDescSuccess(InviteDesc data) {
        // 设置基础分数
        tvBaseBounty.setText(data.invite_desc_base_bounty + "");
        // 设置贡献数
        tvContribRate.setText(data.contrib_rate + "%");
        // 设置最高获得的提示
        tvMostReward.setText(data.invite_desc_most_text);
        // 设置邀请码前缀
        mInviteCodePrefix = data.invite_code_prefix;
        // 设置邀请码
        tvInviteCode.setText(MyApp.user.invite_code);
        // 设置活动描述
        String urlContent = "javascript:show_content(" + JSONObject.quote(data.invite_desc) + ")";
        // JSONObject.quote turns the description into a quoted, escaped JavaScript string literal,
        // so quotes or line breaks in it cannot break the show_content call; e.g. He said "hi"
        // becomes "He said \"hi\"".
        mWvContent.loadUrl(urlContent);
        mWvContent.setVisibility(View.VISIBLE);
        mStateView.showContent();
    }

    /**
     * The message is not shown; the user gets the state view's retry view instead.
     */
    public void onGetInviteDescError(String msg) {
        mStateView.showRetry();
    }

    /**
     * Prepares the WebView for the template and then starts loading the bundled HTML file from the
     * assets folder; JavaScript must be on for the later show_content call to run.
     */
    private void webViewSettings() {
        WebSettings settings = mWvContent.getSettings();
        mWvContent.setVerticalScrollBarEnabled(false);
        mWvContent.setVerticalScrollbarOverlay(false);
        mWvContent.setHorizontalScrollBarEnabled(false);
        mWvContent.setHorizontalScrollbarOverlay(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);

        mWvContent.loadUrl("file:///android_asset/newsDetail/post_detail.html");
    }
}
