/*
 * Shows web search results for a word in a web view managed by AgentWeb. initData reads the word
 * from the intent under SEARCH_WORD, puts it in the box and loads a search page URL built from it.
 * Later searches from the box reuse the same web view through its URL loader. Key events go to the
 * web view first, and the WebView is destroyed along with the activity.
 */
package com.belbeza.lovehj.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IWebLayout;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.base.BasePresenter;

public class SearchResultActivity extends BaseActivity {

    /**
     * Intent extra key for the first search word.
     */
    public static final String SEARCH_WORD = "searchWord";

    @BindView(R.id.search_edt)
    EditText edtSearch;
    @BindView(R.id.search_close_img)
    ImageView imgSearchClose;
    @BindView(R.id.search_tv)
    TextView tvSearchBtn;
    @BindView(R.id.web_container)
    LinearLayout mLinearLayout;

    private String mUrl;

    protected AgentWeb mAgentWeb;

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

        }
    };

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only drives the web view.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initData() {
        String searchWord = getIntent().getStringExtra(SEARCH_WORD);
        edtSearch.setText(searchWord);

        // Uri.encode escapes the word for the query string, so "a b" becomes "a%20b".
        mUrl = "https://m.sogou.com/web/searchList.jsp?keyword=" + Uri.encode(searchWord);
        // The web view fills web_container and gets a progress bar of height 1, the two clients
        // above, an error layout with -1 as the refresh view id, strict security checks and the
        // WebLayout below as its view source. go then loads the URL.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件 ，并设置布局参数。
                .useDefaultIndicator(Color.parseColor("#fb9532"), 1)//设置进度条颜色与高度
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)//参数1是错误显示的布局，参数2是点击刷新控件ID
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new WebLayout(this))
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    @Override
    public void initListener() {
        imgSearchClose.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // AgentWeb sees the key first, for example Back stepping back through page history. Only
        // keys it does not consume reach the default handling.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Destroys the WebView from WebLayout's layout, found by its id in this window, before the
     * activity itself is torn down.
     */
    @Override
    protected void onDestroy() {
        ((WebView) findViewById(R.id.agentWebView)).destroy();
        super.onDestroy();
    }


    @OnClick(R.id.search_close_img)
    public void onCloseSearchWord() {
        // Only clears the box and hides the icon; the loaded page stays.
        imgSearchClose.setVisibility(View.GONE);
        edtSearch.setText("");
    }

    @OnClick(R.id.search_tv)
    public void onSearchBtnClicked() {
        String searchWord = edtSearch.getText().toString();
        // Empty input is ignored. Otherwise the new URL loads in the existing web view and the
        // keyboard is hidden.
        if (!TextUtils.isEmpty(searchWord)) {
            mUrl = "https://m.sogou.com/web/searchList.jsp?keyword=" + Uri.encode(searchWord);
            mAgentWeb.getUrlLoader().loadUrl(mUrl);

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        }
    }

    @OnClick(R.id.search_back_img)
    public void onBackClicked() {
        finish();
    }

    /**
     * Gives AgentWeb a LinearLayout inflated from view_agent_webview and the WebView inside it.
     * Both are created once in the constructor and returned unchanged on every call.
     */
    public class WebLayout implements IWebLayout {
        private final LinearLayout mLayout;
        private WebView mWebView = null;
        private Activity mActivity;

        public WebLayout(Activity activity) {
            mActivity = activity;
            mLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.view_agent_webview, null);
            mWebView = (WebView) mLayout.findViewById(R.id.agentWebView);
        }


        @NonNull
        @Override
        public ViewGroup getLayout() {
            return mLayout;
        }

        @Nullable
        @Override
        public WebView getWebView() {
            return mWebView;
        }
    }
}
