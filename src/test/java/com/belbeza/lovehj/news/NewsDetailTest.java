/*
 * Robolectric tests that drive the news detail screen and the in-app web page against the backend.
 * The detail helper builds the activity, finds its article WebView and fires onPageFinished
 * itself, because Robolectric never renders the page; tests then poll with waitUntil until
 * comments and recommendations appear. Most tests call login before the steps that need it. The
 * reward tests move the main looper clock with idleFor to stand in for reading time, and check the
 * bountys count before and after the point where the time is reached. Row helpers climb from a
 * matched text view to its list item, so that clicks reach the item's listener.
 */
package com.belbeza.lovehj.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.News;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.activity.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static com.belbeza.lovehj.start.StartTest.channelList;
import static com.belbeza.lovehj.start.StartTest.serverConf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 资讯详情：正文、推荐、评论和回复、阅读奖励；站内网页（屏幕很高，整页一次排开） */
@Config(qualifiers = "h4000dp")
public class NewsDetailTest extends AppTest {

    /**
     * Headline of news item 1. The first test looks for it in the channel list and expects it as
     * the h2 passed to show_content, so it must match that item's data exactly.
     */
    private static final String TOPIC = "《春日来信》收官，主演发文感谢观众陪伴";

    /**
     * Sets up the activity, then marks its article WebView as finished, so that whatever the
     * activity does in onPageFinished has already run when the test goes on.
     */
    private static NewsDetailActivity detail(Intent intent) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        pageFinished(find(detail.getWindow().getDecorView(), WebView.class));
        return detail;
    }

    /**
     * Carries the two extras that the detail screen is opened with: newsId 1 as a long and
     * channelCode news. The recommendation click in the first test produces the same pair, with id
     * 3.
     */
    private static Intent news1() {
        return new Intent().putExtra("newsId", 1L).putExtra("channelCode", "news");
    }

    /** 网页的渲染是宿主的事：告诉页面它加载完了 */
    private static WebView pageFinished(WebView web) {
        // Hands the client the last URL the shadow recorded, so it sees the same URL it was asked
        // to load.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** 列表里显示text的那一行 */
    private static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /**
     * Climbs parents until the parent is a RecyclerView, which yields the item view that holds the
     * click listener. For a reply, the innermost list wins, so the result is a reply row whose
     * parent is the reply list. The text must exist inside some list item, or the climb fails.
     */
    private static View row(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void assertOpened(Activity activity, Class<?> screen) {
        // getNextStartedActivity consumes one recorded launch, so each call checks exactly one new
        // start. If nothing was started since the last check, it returns null and getComponent
        // throws.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 在最新弹出的评论框里写下text并发布，返回这个评论框 */
    private static Dialog send(String text) {
        // Always acts on the latest dialog, so it must follow the click that opened the comment
        // box. A rejected send leaves that box open and still latest, which lets a second call
        // retry in the same box.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText(text);
        dialog.findViewById(R.id.dialog_comment_bt).performClick();
        return dialog;
    }

    @Test
    public void newsOpenedFromItsListShowsArticleCommentsAndRecommendations() {
        serverConf();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        final RecyclerView list = channelList(main, 1);
        ((TabLayout) main.findViewById(R.id.tab_channel)).getTabAt(1).select();
        waitUntil(() -> find(list, TOPIC) != null);
        row(list, TOPIC).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();

        // Built directly from the captured intent rather than through detail(), so the asset URL
        // can be checked before pageFinished replaces the last URL with the javascript call.
        final NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView article = find(detail.getWindow().getDecorView(), WebView.class);
        assertEquals("file:///android_asset/newsDetail/post_detail.html", shadowOf(article).getLastLoadedUrl());
        pageFinished(article);
        waitUntil(() -> texts(detail).contains("一口气追完，值得！") && texts(detail).contains("新剧《月光律师》公开首支预告"));
        // Once the page has finished, the last URL is a javascript: call of show_content with the
        // article HTML, headline first as h2.
        assertTrue(shadowOf(article).getLastLoadedUrl().startsWith("javascript:show_content('<h2>" + TOPIC
                + "</h2><p>十六集的故事在昨晚画上句号"));
        assertTrue(texts(detail).containsAll(Arrays.asList("娱乐周刊", "http://news.example/article/1.html",
                "结局太好哭了，求第二季！", "女主的演技真的越来越好了。", "12",
                "妈妈问我为什么半夜还不睡，我说在等男主角表白，她说那你先睡，表白了我叫你。")));
        // Three comments give a count of 3; the second test adds one and expects 4.
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());
        // 广告开着：推荐列表里插了一条信息流广告
        RecyclerView recommends = find((View) detail.findViewById(R.id.ll_comment_title).getParent(), RecyclerView.class);
        // Every item in the adapter data that is not a News counts as an ad; exactly one such item
        // is expected among the recommendations.
        int ads = 0;
        for (Object item : ((BaseQuickAdapter) recommends.getAdapter()).getData()) {
            ads += item instanceof News ? 0 : 1;
        }
        assertEquals(1, ads);

        // 点推荐去那条资讯
        row(detail, "新剧《月光律师》公开首支预告").performClick();
        // The recommendation opens item 3 in the same channel.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(3, next.getLongExtra("newsId", 0));
        assertEquals("news", next.getStringExtra("channelCode"));

        // 来源一行打开站内网页，网页加载原文地址
        detail.findViewById(R.id.ll_go_source).performClick();
        // The web screen is built from the intent that the source row started. Its WebView must
        // load the original article URL shown on the row.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("http://news.example/article/1.html",
                shadowOf((WebView) find(web.findViewById(R.id.web_container), WebView.class)).getLastLoadedUrl());
        assertTrue(texts(web).containsAll(Arrays.asList("娱乐周刊", "http://news.example/article/1.html")));
    }

    @Test
    public void commentsRepliesAndLikesNeedLoginAndTheServerKeepsThem() {
        final NewsDetailActivity detail = detail(news1());
        waitUntil(() -> texts(detail).contains("一口气追完，值得！"));
        // 没登录：写评论、回复、点赞、分享都去登录
        detail.findViewById(R.id.tv_write_comment).performClick();
        // assertOpened consumes each login launch, so every following click is checked on its own.
        assertOpened(detail, LoginActivity.class);
        row(detail, "一口气追完，值得！").performClick();
        assertOpened(detail, LoginActivity.class);
        row(detail, "结局太好哭了，求第二季！").findViewById(R.id.comment_item_like).performClick();
        assertOpened(detail, LoginActivity.class);
        shadowOf(getMainLooper()).idle();   // ButterKnife 的点击防抖在下一轮才放开
        detail.findViewById(R.id.head_share).performClick();
        assertOpened(detail, LoginActivity.class);

        login();
        detail.findViewById(R.id.tv_write_comment).performClick();
        // Whitespace-only text is rejected like empty text: a toast appears and the box stays
        // open.
        Dialog dialog = send("   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // A valid comment closes the box at once, but the list updates only after the server
        // answers, hence the wait.
        assertFalse(send("好看").isShowing());
        waitUntil(() -> texts(detail).contains("好看"));
        assertEquals("评论成功 :)", ShadowToast.getTextOfLatestToast());
        assertEquals("4", ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString());

        // 回复评论，再回复这条回复
        row(detail, "好看").performClick();
        // Clicking a comment row opens a reply box whose hint names that comment's author.
        assertEquals("回复 小王 的评论:", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_et)).getHint());
        send("");
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        send("同意");
        waitUntil(() -> texts(detail).contains("：同意"));
        row(detail, "：同意").performClick();
        send("谢谢");
        waitUntil(() -> texts(detail).contains("：谢谢"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // A reply to a reply shows the reply-to word and the target user's name; a reply to the
        // comment itself hides the word.
        View replyReply = row(detail, "：谢谢");
        assertEquals("小王", ((TextView) replyReply.findViewById(R.id.tv_reply_to_user)).getText().toString());
        assertTrue(replyReply.findViewById(R.id.tv_reply_word).isShown());
        View top = row(detail, "：同意");
        assertFalse(top.findViewById(R.id.tv_reply_word).isShown());
        // 复用的回复行换上回复的回复：回复对象显示出来
        RecyclerView replies = (RecyclerView) top.getParent();
        // Rebinds the first reply's holder at the second reply's position. This checks that a
        // recycled row switches the reply-to word on, not only fresh rows do.
        replies.getAdapter().bindViewHolder(replies.getChildViewHolder(top), replies.getChildAdapterPosition(replyReply));
        assertTrue(top.findViewById(R.id.tv_reply_word).isShown());

        // 点赞，数字先变；服务器记下了赞
        View liked = row(detail, "结局太好哭了，求第二季！");
        // The like count changes locally from 12 to 13 before anything is reloaded.
        liked.findViewById(R.id.comment_item_like).performClick();
        assertEquals("13", ((TextView) liked.findViewById(R.id.like_amount)).getText().toString());
        // A second, fresh detail screen must show the new comment, 13 likes and a count of 4, all
        // read back from the server.
        final NewsDetailActivity again = detail(news1());
        waitUntil(() -> texts(again).contains("好看") && texts(again).contains("13"));
        assertEquals("4", ((TextView) again.findViewById(R.id.tv_comment_count)).getText().toString());
        // Clicking again on the first screen's row unlikes the comment, going from 13 back to 12.
        liked.findViewById(R.id.comment_item_like).performClick();
        assertEquals("12", ((TextView) liked.findViewById(R.id.like_amount)).getText().toString());

        // 复用的行换上另一条评论：显示那条评论自己的赞数、心和回复
        liked.findViewById(R.id.comment_item_like).performClick();
        RecyclerView comments = (RecyclerView) liked.getParent();
        int plain = comments.getChildAdapterPosition(row(detail, "一口气追完，值得！"));
        comments.getAdapter().bindViewHolder(comments.getChildViewHolder(liked), plain);
        assertEquals(View.GONE, liked.findViewById(R.id.like_amount).getVisibility());
        assertEquals(false, liked.findViewById(R.id.comment_item_like).getTag());
        View replied = row(detail, "好看");
        // Rebinding the row that has replies to a comment without replies must leave its nested
        // reply list empty.
        comments.getAdapter().bindViewHolder(comments.getChildViewHolder(replied), plain);
        assertEquals(0, ((RecyclerView) replied.findViewById(R.id.rv_reply)).getAdapter().getItemCount());
    }

    @Test
    public void readingForTheStayTimeWhileLoggedInConfirmsTheReadTask() throws Exception {
        serverConf();
        login();
        // Timeline: 20 s read, pause, 10 s away, resume, then 24 s. Only 24 s have passed since
        // the resume, so nothing is credited yet. One more second reaches 25 s after the resume
        // and the count becomes 10. Had the timer kept the first 20 s, 44 s would already have
        // been credited.
        ActivityController<NewsDetailActivity> controller = Robolectric.buildActivity(NewsDetailActivity.class, news1()).setup();
        // 读了20秒离开，离开时不计时；回来后从头计时
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));
        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(24));
        settle();
        assertEquals(0, bountys());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> bountys() == 10);
    }

    @Test
    public void webPageGoesBackThroughItsHistoryAndAnAdPageLeftEarlyGivesNoReward() throws Exception {
        login();
        // The extras mark the page as an ad task: is_ad true and task_id 3.
        Intent intent = new Intent(MyApp.getContext(), WebViewActivity.class).putExtra("article_url", "http://ad.example/task/3.html")
                .putExtra("record_source", "逛逛推荐").putExtra("is_ad", true).putExtra("task_id", 3L);
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();
        WebView page = pageFinished(find(web.findViewById(R.id.web_container), WebView.class));
        assertEquals("http://ad.example/task/3.html", shadowOf(page).getLastLoadedUrl());
        // The URL header row stays hidden for this page.
        assertFalse(web.findViewById(R.id.head_url).isShown());

        // 返回键先退网页历史，没有历史才关页面
        shadowOf(page).pushEntryToHistory("http://ad.example/task/3.html");
        shadowOf(page).pushEntryToHistory("http://ad.example/task/3-more.html");
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());

        web.findViewById(R.id.head_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 没停满就离开：计时作废，回来也不再计时
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        controller.pause().resume();
        pageFinished(page);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle();
        assertEquals(0, bountys());

        // This second back press finishes the activity instead of going back.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }
}
