/*
 * Opens a web page in an AgentWeb view placed inside the layout's container, with the URL and
 * source shown in the header. The URL, source, ad flag and task id all come from intent extras
 * read in initData. For ad pages, the first completed page load starts a countdown of
 * Constant.TASK_AD_STAY_TIME seconds; when it runs out and the user is logged in, a task
 * confirmation with the user id and task id is posted. Pausing cancels that countdown, back keys
 * go to the web view first, and the header offers back and share buttons.
 */
package com.belbeza.lovehj.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.base.BasePresenter;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.utils.TdUtils;

/**
 * 加载h5
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys callers use to pass the page URL, source label, ad flag and task id.
     */
    public static final String URL = "article_url";
    public static final String RECORD_SOURCE = "record_source";
    public static final String IS_AD = "is_ad";// 是否为广告页面
    public static final String TASK_ID = "task_id";// 任务id
    protected AgentWeb mAgentWeb;
    @BindView(R.id.head_url)
    TextView mTvUrl;
    @BindView(R.id.head_source)
    TextView mTvSource;
    @BindView(R.id.web_container)
    LinearLayout mLinearLayout;
    @BindView(R.id.head_back)
    ImageView mIvBack;
    private ShareDialog mShareDialog;
    private String mUrl = "";
    /**
     * Non-null only while the stay countdown is running; cleared in onFinish.
     */
    private CountDownTimer mTimer;// 停留定时器
    private boolean mIsAd = false;// 是否为广告页面
    /**
     * Ensures the stay countdown starts at most once per activity, even when later page loads
     * finish.
     */
    private boolean isFirstIn = true;// 是否首次加载完成
    private long mTaskId = 0;// 任务id

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(URL);
        String source = intent.getStringExtra(RECORD_SOURCE);
        mIsAd = intent.getBooleanExtra(IS_AD, false);
        mTaskId = intent.getLongExtra(TASK_ID, 0);
        // Ad pages hide the URL line; the source label is still shown.
        if (mIsAd) {
            mTvUrl.setVisibility(View.GONE);
        }
        mTvSource.setText(source);
        mTvUrl.setText(mUrl);
        // MATCH_PARENT both ways, so the web view fills the container. Progress is shown as a
        // 1-unit bar in the given colour.
        mAgentWeb = AgentWeb.with(this).setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(Color.parseColor("#fb9532"), 1)
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first (for example to go back in its own history); only an
        // unconsumed key reaches the default handling.
        return mAgentWeb.handleKeyEvent(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only ad pages run the countdown, and isFirstIn is cleared before starting it so
            // further page loads skip this branch.
            if (mIsAd && isFirstIn) {
                isFirstIn = false;
                // Duration is in milliseconds, so a stay time of 10 gives 10000 ms, ticking every
                // second.
                mTimer = new CountDownTimer(1000 * Constant.TASK_AD_STAY_TIME, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Users who are not logged in get no confirmation; the countdown simply
                        // ends.
                        if (TdUtils.isLogin()) {
                            CommonPresenter.instance().postTaskConfirm(MyApp.user.id, mTaskId);
                        }
                        // Lets onPause skip cancelling a timer that has already finished.
                        mTimer = null;
                    }
                }.start();
            }

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled countdown is not restarted, and isFirstIn is already false, so leaving the
        // page before the stay time ends means no confirmation is posted.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Destroys the WebView inflated by WebLayout, looked up by its id, before the activity itself
     * is torn down.
     */
    @Override
    protected void onDestroy() {
        ((WebView) findViewById(R.id.agentWebView)).destroy();
        super.onDestroy();
    }

    @OnClick(R.id.head_back)
    public void onBackClicked() {
        finish();
    }

    @OnClick(R.id.head_share)
    public void onHeadShareClicked() {
        // The share dialog is created on first use and reused for later clicks.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(this);
        }
        mShareDialog.shareText(MyApp.appConf.share_content);
    }

    /**
     * Supplies AgentWeb with the container inflated from view_agent_webview and the WebView inside
     * it, instead of a default layout.
     */
    public class WebLayout implements IWebLayout {
        private Activity mActivity;
        private WebView mWebView = null;
        private final LinearLayout mLayout;

        public WebLayout(Activity activity) {
            this.mActivity = activity;
            // Inflated with no parent, so the layout parameters given to setAgentWebParent decide
            // its size.
            mLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_agent_webview, null);
            mWebView = (WebView) mLayout.findViewById(R.id.agentWebView);
        }

        @Override
        public
        @NonNull
        ViewGroup getLayout() {
            return mLayout;
        }

        @Override
        public
        @Nullable
        WebView getWebView() {
            return mWebView;
        }

    }

}
