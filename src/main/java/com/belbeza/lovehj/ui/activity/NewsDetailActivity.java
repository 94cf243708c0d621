/*
 * Shows one news article with its recommendations and comment thread, and lets a signed-in user
 * comment, reply, share and earn a reading task. The article view and recommend list sit as
 * headers, and a no-data view as footer, of a single comment RecyclerView. Once the article's web
 * view finishes loading, the presenter is asked for the news and its comments, and its onGet and
 * onAdd callbacks fill those views. Comments, replies and replies to replies all go through a
 * bottom-sheet dialog that hands the built entity to the presenter. A countdown runs while the
 * screen is resumed and reports the read-news task when it completes. The result intent carries
 * the list position back, plus the number of comments added here.
 */
package com.belbeza.lovehj.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.nukc.stateview.StateView;
import com.socks.library.KLog;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.base.BaseActivity;
import com.belbeza.lovehj.model.Constant;
import com.belbeza.lovehj.model.entity.Comment;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.model.entity.Reply;
import com.belbeza.lovehj.presenter.CommonPresenter;
import com.belbeza.lovehj.presenter.NewsDetailPresenter;
import com.belbeza.lovehj.ui.adapter.NewsDetailAdapter;
import com.belbeza.lovehj.ui.adapter.ReplyAdapter;
import com.belbeza.lovehj.ui.dialog.ShareDialog;
import com.belbeza.lovehj.ui.widget.BottomNoDataView;
import com.belbeza.lovehj.ui.widget.NewsContentView;
import com.belbeza.lovehj.ui.widget.PowerfulRecyclerView;
import com.belbeza.lovehj.ui.widget.RecommendListView;
import com.belbeza.lovehj.ui.widget.TextEditTextView;
import com.belbeza.lovehj.utils.TdUtils;
import com.belbeza.lovehj.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> {

    /**
     * Intent extra keys read in initData; POSITION is also written back into the result intent.
     */
    public static final String NEWS_ID = "newsId";
    public static final String CHANNEL_CODE = "channelCode";
    public static final String POSITION = "position";

    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.head_back)
    ImageView mIvBack;
    @BindView(R.id.head_source)
    TextView mTvSource;
    @BindView(R.id.head_url)
    TextView mTvUrl;

    private NewsDetailAdapter mAdapter;
    private NewsContentView mNewsContentView;
    private BottomNoDataView mBottomView;
    /**
     * The same list instance is handed to mAdapter, so new comments appear by appending here and
     * calling notifyDataSetChanged.
     */
    private List<Comment> mCommentList = new ArrayList<>();
    private RecommendListView mRecommendListView;
    /**
     * True only between onResume and onPause.
     */
    public boolean mCanJump = false;
    /**
     * Seeded from the server's comment_count in onGetNewsSuccess and incremented for each added
     * comment to drive the badge text.
     */
    private int mCommentCount;
    private BottomSheetDialog mCommentDialog;
    private ShareDialog mShareDialog;
    /**
     * Set to null once it finishes, which stops onResume from starting it again.
     */
    private CountDownTimer mTimer;
    private long mNewsId;
    private String mChannelCode;
    private int mPosition;
    /**
     * Result intent shared by initData and onAddCommentSuccess; each setResult(1001, ...) replaces
     * what the caller will receive.
     */
    private Intent mIntent = new Intent();

    @Override
    public void initView() {
        // The loading state stays until onGetNewsSuccess or onGetNewsError switches it.
        mStateView.showLoading();
        mAdapter = new NewsDetailAdapter(this, R.layout.item_comment, mCommentList, mPresenter);
        mRvComment.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent.
        mNewsId = intent.getLongExtra(NEWS_ID, 1);
        mChannelCode = intent.getStringExtra(CHANNEL_CODE);
        mPosition = intent.getIntExtra(POSITION, 0);

        // Uses mAdapter, so initView must already have run. The order of headers fixes adapter
        // positions: the article view is at 0 and the recommend list at 1, which
        // onCommentCountClicked scrolls to.
        mNewsContentView = new NewsContentView(this);
        mAdapter.addHeaderView(mNewsContentView);
        mRecommendListView = new RecommendListView(this, mChannelCode);
        mAdapter.addHeaderView(mRecommendListView);
        mBottomView = new BottomNoDataView(this);
        mAdapter.addFooterView(mBottomView);

        // News details and comments are requested only after the web view reports that its load
        // has finished.
        mNewsContentView.initWebViewSettings(new NewsContentView.LoadWebListener() {
            @Override
            public void onLoadFinished() {
                KLog.d("loaded");
                mPresenter.getNews(mNewsId);
                mPresenter.getComment(mNewsId, 0);
            }
        });

        // Set here so the caller gets the list position back even if no comment is added.
        mIntent.putExtra(POSITION, mPosition);
        setResult(1001, mIntent);
    }

    @Override
    public void initListener() {
        // Retry requests only the news again, not the comments.
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                mPresenter.getNews(mNewsId);
            }
        });

        // Total time is TASK_NEWS_STAY_TIME seconds in milliseconds, with a 1000 ms tick; for
        // example, a value of 30 gives 30000 ms. onPause cancels the timer and onResume calls
        // start(), which begins again from the full time, so the user must stay on the screen for
        // one uninterrupted stretch.
        mTimer = new CountDownTimer(Constant.TASK_NEWS_STAY_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The task is confirmed only for signed-in users; for a guest the finished timer
                // is dropped as well, because mTimer is cleared below.
                if (TdUtils.isLogin()) {
                    CommonPresenter.instance().postTaskConfirm(MyApp.user.id, MyApp.appConf.task_id_read_news);
                }
                mTimer = null;
            }
        };

        // When the keyboard is hidden from the inline editor, the editing row collapses and the
        // write-comment row shows again.
        edtComment.setOnKeyBoardHideListener(new TextEditTextView.OnKeyBoardHideListener() {
            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                KLog.d("keyboard hide");
                llEditComment.setVisibility(View.GONE);
                llWriteComment.setVisibility(View.VISIBLE);
            }
        });

        // An item click opens the reply dialog for that comment; guests are sent to login instead.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TdUtils.isLogin()) {
                    showReplyDialog(position);
                } else {
                    LoginActivity.showLogin();
                }
            }
        });

    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_detail;
    }

    /**
     * mCommentCount is seeded here so later additions count up from the server total.
     * Recommendations are requested only after the news arrives.
     */
    public void onGetNewsSuccess(final News news) {
        mCommentCount = news.comment_count;
        mPresenter.getRecommend(mChannelCode);
        mTvSource.setText(news.record_source);
        mTvUrl.setText(news.url);
        mNewsContentView.setDetail(news);
        mStateView.showContent();
        // With zero comments the badge stays hidden until onAddCommentSuccess reveals it.
        if (news.comment_count > 0) {
            mTvCommentCount.setVisibility(View.VISIBLE);
            mTvCommentCount.setText("" + news.comment_count);
        }
        // The source link opens the article's url in WebViewActivity and passes its record_source
        // as a second extra.
        mNewsContentView.findViewById(R.id.ll_go_source).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsDetailActivity.this, WebViewActivity.class);
                intent.putExtra("article_url", news.url);
                intent.putExtra("record_source", news.record_source);
                startActivity(intent);
            }
        });
    }

    public void onGetNewsError(String msg) {
        mStateView.showRetry();
    }

    /**
     * Null and empty lists are treated alike and hide the all-comments button and the comment
     * title. Otherwise the comments are appended to the shared list rather than replacing it.
     */
    public void onGetCommentListSuccess(List<Comment> commentList) {
        if (commentList == null || commentList.size() == 0) {
            mBottomView.hideAllCommentBtn();
            mRecommendListView.hideCommentTitle();
        } else {
            mBottomView.showAllCommentBtn();
            mRecommendListView.showCommentTitle();
            mCommentList.addAll(commentList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failure hides the same elements as an empty result.
     */
    public void onGetCommentListError(String msg) {
        mBottomView.hideAllCommentBtn();
        mRecommendListView.hideCommentTitle();
    }

    public void onGetRecommendListSuccess(List<News> recommendList) {
        mRecommendListView.updateRecommendList(recommendList);
    }

    public void onGetRecommendListError(String msg) {
    }

    /**
     * Updates the badge from mCommentCount. It also counts comments added on this screen in
     * commentNum, which goes back to the caller under comment_num together with the position.
     */
    public void onAddCommentSuccess(Comment comment) {
        mRecommendListView.showCommentTitle();
        UIUtils.showToast("评论成功 :)");
        mCommentCount ++;
        mTvCommentCount.setVisibility(View.VISIBLE);
        mTvCommentCount.setText("" + mCommentCount);
        mCommentList.add(comment);
        mAdapter.notifyDataSetChanged();
        commentNum ++;
        mIntent.putExtra(POSITION, mPosition);
        mIntent.putExtra("comment_num", commentNum);
        setResult(1001, mIntent);
    }

    private int commentNum = 0;

    public void onAddCommentError(String msg) {
        UIUtils.showToast("评论失败 :)");
    }

    /**
     * The reply is appended to the ReplyAdapter that was passed through addReply, the nested list
     * of the comment or reply being answered.
     */
    public void onAddReplySuccess(Reply reply, ReplyAdapter adapter) {
        UIUtils.showToast("回复成功");
        adapter.addData(reply);
        adapter.notifyDataSetChanged();
    }

    public void onAddReplyError(String msg) {
        UIUtils.showToast("回复失败 :)");
    }

    @OnClick(R.id.head_back)
    public void onClickHeadBack() {
        finish();
    }

    /**
     * Both share buttons land here. The dialog is created on first use and then reused.
     */
    @OnClick({R.id.head_share, R.id.iv_share_bottom})
    public void onHeadShareClicked() {
        if (TdUtils.isLogin()) {
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this);
            }
            mShareDialog.shareText(MyApp.appConf.share_content);
        } else {
            LoginActivity.showLogin();
        }

    }

    @Override
    protected void onPause() {
        // While off-screen the read timer is stopped and any share loading indicator is dismissed.
        super.onPause();
        mCanJump = false;
        if (mShareDialog != null) {
            mShareDialog.dismissLoading();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanJump = true;
        if (mTimer!= null) {
            mTimer.start();
        }
    }

    @BindView(R.id.ll_edit_coment)
    LinearLayout llEditComment;
    @BindView(R.id.ll_write_comment)
    LinearLayout llWriteComment;
    @BindView(R.id.detail_comment_edt)
    TextEditTextView edtComment;

    private boolean isCommentEditShow = false;

    @OnClick(R.id.fl_comment_icon)
    public void onCommentCountClicked() {
        // Toggles between jumping to the comments and returning to the last scroll position
        if (mHasLastPosition) {
            ((LinearLayoutManager) mRvComment.getLayoutManager()).scrollToPositionWithOffset(mLastPosition, mLastOffset);
            // Clearing the flag makes the next click jump to the comments again.
            mHasLastPosition = !mHasLastPosition;
        } else {
            // Before jumping, records the first visible child's adapter position and top offset.
            // For example, a child at position 0 with top -420 is saved, so the next click
            // restores exactly that spot. The flag is set only if a child exists, so with no
            // visible child the next click jumps again.
            LinearLayoutManager layoutManager = ((LinearLayoutManager) mRvComment.getLayoutManager());
            View topView = layoutManager.getChildAt(0);
            if (topView != null) {
                mLastOffset = topView.getTop();
                mLastPosition = layoutManager.getPosition(topView);
                mHasLastPosition = !mHasLastPosition;
            }
            // Position 1 is the recommend list header, added second in initData, which sits just
            // above the comments.
            mRvComment.scrollToPosition(1);
        }
        KLog.d("点击评论图标");
    }

    private int mLastPosition;
    private int mLastOffset;
    private boolean mHasLastPosition = false;

    @OnClick(R.id.tv_write_comment)
    public void onWriteCommentClicked() {
        if (TdUtils.isLogin()) {
            showCommentDialog();
        } else {
            LoginActivity.showLogin();
        }
    }

    /**
     * Builds a fresh bottom-sheet dialog on each call, replacing mCommentDialog.
     */
    private void showCommentDialog() {
        mCommentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        mCommentDialog.setContentView(commentView);
        // The parent exists only after setContentView, which places the view in the sheet
        // container that BottomSheetBehavior.from needs.
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height. Using it as the peek height opens the sheet with the whole input row visible.
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = commentText.getText().toString().trim();
                // Input is trimmed, so whitespace-only text counts as empty; that case only shows
                // a toast and leaves the dialog open.
                if (!TextUtils.isEmpty(commentContent)) {
                    Comment comment = new Comment();
                    comment.user_id = MyApp.user.id;
                    comment.user_nickname = MyApp.user.nickname;
                    comment.user_avatar = MyApp.user.avatar;
                    comment.news_id = mNewsId;
                    comment.content = commentContent;
                    // The dialog closes as soon as the request is handed off; the outcome arrives
                    // later in onAddCommentSuccess or onAddCommentError.
                    mPresenter.addComment(comment);
                    mCommentDialog.dismiss();
                } else {
                    UIUtils.showToast("评论内容不能为空");
                }

            }
        });
        mCommentDialog.show();
        // Focus and the soft keyboard are requested 100 ms after show(), so the sheet's window
        // exists first. Posted to the UI thread: views may only be touched there.
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                commentText.setFocusable(true);
                commentText.setFocusableInTouchMode(true);
                commentText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 100);
    }

    /**
     * position indexes mCommentList, both for the nickname in the hint and for the comment id and
     * nested adapter used when sending.
     */
    private void showReplyDialog(final int position) {
        mCommentDialog = new BottomSheetDialog(this);
        View commentView = LayoutInflater.from(this).inflate(R.layout.dialog_write_comment, null);
        final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
        Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
        commentText.setHint("回复 " + mCommentList.get(position).user_nickname + " 的评论:");
        mCommentDialog.setContentView(commentView);
        View parent = (View) commentView.getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
        commentView.measure(0, 0);
        behavior.setPeekHeight(commentView.getMeasuredHeight());

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = commentText.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    Reply reply = new Reply();
                    reply.comment_id = mCommentList.get(position).id;
                    reply.user_id = MyApp.user.id;
                    reply.user_nickname = MyApp.user.nickname;
                    reply.content = commentContent;
                    // The comment's replyAdapter is passed along so onAddReplySuccess can append
                    // to that comment's nested reply list.
                    mPresenter.addReply(reply, (ReplyAdapter) mCommentList.get(position).replyAdapter);
                    mCommentDialog.dismiss();
                } else {
                    UIUtils.showToast("回复内容不能为空");
                }
            }
        });
        mCommentDialog.show();
        UIUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                commentText.setFocusable(true);
                commentText.setFocusableInTouchMode(true);
                commentText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentText, 0);
            }
        }, 100);
    }

    /**
     * Answers a reply rather than a comment: the new reply links to it through father_reply_id and
     * names its author in the to_user fields. Unlike showReplyDialog, the login check is made here
     * inside the method.
     */
    public void showReplyReplyDialog(final Reply reply, final ReplyAdapter adapter) {
        if (TdUtils.isLogin()) {
            mCommentDialog = new BottomSheetDialog(NewsDetailActivity.this);
            View commentView = LayoutInflater.from(NewsDetailActivity.this).inflate(R.layout.dialog_write_comment, null);
            final EditText commentText = (EditText) commentView.findViewById(R.id.dialog_comment_et);
            Button commentBtn = (Button) commentView.findViewById(R.id.dialog_comment_bt);
            commentText.setHint("回复 " + reply.user_nickname + " 的评论:");
            mCommentDialog.setContentView(commentView);
            View parent = (View) commentView.getParent();
            BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            commentView.measure(0, 0);
            behavior.setPeekHeight(commentView.getMeasuredHeight());

            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String commentContent = commentText.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        Reply newReply = new Reply();
                        newReply.father_reply_id = reply.id;
                        newReply.user_id = MyApp.user.id;
                        newReply.user_nickname = MyApp.user.nickname;
                        newReply.to_user_id = reply.user_id;
                        newReply.to_user_nickname = reply.user_nickname;
                        newReply.content = commentContent;
                        mPresenter.addReply(newReply, adapter);
                        mCommentDialog.dismiss();
                    } else {
                        UIUtils.showToast("回复内容不能为空");
                    }
                }
            });
            mCommentDialog.show();
            UIUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    commentText.setFocusable(true);
                    commentText.setFocusableInTouchMode(true);
                    commentText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) commentText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(commentText, 0);
                }
            }, 100);
        } else {
            LoginActivity.showLogin();
        }
    }

}
