/*
 * Robolectric tests for the in-app search screen, with its hot-word and history tags and its
 * result list, and for the web search screen. History is kept in the searchHistory preference as
 * words joined by a separator, newest first. Tests seed and read that string directly through
 * PreUtils. The search helper returns only after six hot-word tags have arrived, and the open
 * helper clicks a result row and checks which screen it started.
 */
package com.belbeza.lovehj.search;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.HanjuPlayActivity;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.ui.activity.NewsDetailActivity;
import com.belbeza.lovehj.ui.activity.SearchActivity;
import com.belbeza.lovehj.ui.activity.SearchResultActivity;
import com.belbeza.lovehj.utils.PreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 搜索页：热词、搜索历史、三类结果；网页搜索页 */
@Config(qualifiers = "h2000dp")
public class SearchTest extends AppTest {
    /**
     * Expected URL prefix. The searched word follows it after Uri.encode, so spaces and & appear
     * escaped.
     */
    private static final String SOGOU = "https://m.sogou.com/web/searchList.jsp?keyword=";

    private static SearchActivity search(String word) {
        // Six children in the hot-word layout mean the hot words have loaded; every test waits for
        // that before acting.
        final SearchActivity a = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("key_word", word)).setup().get();
        waitUntil(() -> tags(a, R.id.search_page_flowlayout).size() == 6);
        return a;
    }

    /** ButterKnife 的点击防抖靠 post 恢复，点完要让主线程跑一下 */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads each child's text in layout order, which is how tag order is compared with the stored
     * history. Every child must be a TextView or the cast fails.
     */
    private static List<String> tags(Activity a, int id) {
        ViewGroup layout = a.findViewById(id);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            r.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return r;
    }

    /**
     * Clicks the first child whose text equals word. If the word is absent, indexOf gives -1 and
     * the click fails.
     */
    private static void tapTag(Activity a, int id, String word) {
        ViewGroup layout = a.findViewById(id);
        layout.getChildAt(tags(a, id).indexOf(word)).performClick();
    }

    /**
     * True only while the result list is on screen and every given text is present, so rows left
     * in a hidden list do not count.
     */
    private static boolean shown(Activity a, String... items) {
        return a.findViewById(R.id.rv_search_result).isShown() && texts(a).containsAll(Arrays.asList(items));
    }

    /** 点一下显示text的那一行，返回它打开的界面 */
    private static Intent open(Activity a, String text, Class<?> screen) {
        // findViewsWithText matches substrings, so the first hit is taken. The climb stops at the
        // direct child of the result list, the row that holds the listener. The idle lets the next
        // open call click again.
        View rv = a.findViewById(R.id.rv_search_result);
        ArrayList<View> found = new ArrayList<>();
        rv.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (row.getParent() != rv) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void searchListsSeriesNewsAndPictureNewsAndOpensThem() {
        final SearchActivity a = search("春日来信");
        assertEquals(View.VISIBLE, a.findViewById(R.id.search_close_img).getVisibility());
        click(a, R.id.search_tv);
        waitUntil(() -> shown(a, "金敏俊 / 李智恩", "《春日来信》收官，主演发文感谢观众陪伴", "《春日来信》剧照合集"));
        assertFalse(a.findViewById(R.id.view_search_hint).isShown());
        // A single word is stored with no separator.
        assertEquals("春日来信", PreUtils.getString("searchHistory", ""));

        // Each result type opens its own screen: the series by md5, the news by id 1, and the
        // picture news with its 5 URLs.
        assertEquals("cd2157b9d780c2fd325f12eb89087af8",
                open(a, "金敏俊 / 李智恩", HanjuPlayActivity.class).getStringExtra("tv_set_md5"));
        assertEquals(1, open(a, "《春日来信》收官，主演发文感谢观众陪伴", NewsDetailActivity.class).getLongExtra("newsId", 0));
        assertEquals(5, open(a, "《春日来信》剧照合集", ImageViewPagerActivity.class).getStringArrayListExtra("img_urls").size());

        click(a, R.id.search_back_img);
        assertTrue(a.isFinishing());
    }

    @Test
    public void hotWordsChangeAndTagsSearchKeepingTheHistoryNewestFirstUntilCleared() {
        PreUtils.putString("searchHistory", "金敏俊td;春日来信");
        final SearchActivity a = search("");
        // The seeded string becomes two tags, in stored order.
        assertEquals(Arrays.asList("金敏俊", "春日来信"), tags(a, R.id.search_history_flowlayout));
        click(a, R.id.search_change_tv);
        waitUntil(() -> tags(a, R.id.search_page_flowlayout).contains("星光歌会"));

        tapTag(a, R.id.search_page_flowlayout, "星光歌会");
        waitUntil(() -> shown(a, "《星光歌会》总决赛阵容公布", "IU / 李承基"));
        // Tapping a hot word adds it at the front of the history.
        assertEquals("星光歌会td;金敏俊td;春日来信", PreUtils.getString("searchHistory", ""));

        // 清空输入框回到热词和历史；点历史里的词把它移到最前面，不重复
        click(a, R.id.search_close_img);
        assertEquals("", ((EditText) a.findViewById(R.id.search_edt)).getText().toString());
        assertTrue(a.findViewById(R.id.view_search_hint).isShown());
        // Tapping an existing history word moves it to the front without duplicating it: three
        // entries remain.
        tapTag(a, R.id.search_history_flowlayout, "春日来信");
        waitUntil(() -> shown(a, "《春日来信》剧照合集"));
        assertEquals("春日来信td;星光歌会td;金敏俊", PreUtils.getString("searchHistory", ""));

        click(a, R.id.search_clear_tv);
        assertTrue(tags(a, R.id.search_history_flowlayout).isEmpty());
        // A new search screen also shows no history, so clearing removed the stored string as
        // well.
        assertTrue(tags(search(""), R.id.search_history_flowlayout).isEmpty());
    }

    @Test
    public void anEmptyWordDoesNothingAndAFailedSearchKeepsTheHistoryTagsInStep() throws Exception {
        PreUtils.putString("searchHistory", "金敏俊td;春日来信");
        final SearchActivity a = search("春日来信");
        click(a, R.id.search_tv);
        waitUntil(() -> shown(a, "《春日来信》剧照合集"));

        // 空词不搜索（服务器会对空词报错，结果就会被收起），历史不变
        ((EditText) a.findViewById(R.id.search_edt)).setText("");
        click(a, R.id.search_tv);
        // The sleep and idle give any response time to arrive before checking that the results and
        // the history are unchanged.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(a, "《春日来信》剧照合集"));
        assertEquals("春日来信td;金敏俊", PreUtils.getString("searchHistory", ""));

        // 搜索失败：收起结果回到历史，历史标签与保存的顺序一致，点哪个就搜哪个
        server.stop();
        ((EditText) a.findViewById(R.id.search_edt)).setText("金敏俊");
        click(a, R.id.search_tv);
        // Even though the search failed, its word is moved to the front of the history, and the
        // tags match the stored order.
        waitUntil(() -> a.findViewById(R.id.view_search_hint).isShown());
        assertFalse(a.findViewById(R.id.rv_search_result).isShown());
        assertEquals(Arrays.asList("金敏俊", "春日来信"), tags(a, R.id.search_history_flowlayout));
        restartServer();
        tapTag(a, R.id.search_history_flowlayout, "春日来信");
        waitUntil(() -> shown(a, "《春日来信》剧照合集"));
        assertEquals("春日来信td;金敏俊", PreUtils.getString("searchHistory", ""));
    }

    @Test
    public void webSearchLoadsTheEngineUrlWithTheWordAndSearchesAgainFromItsBox() {
        Activity a = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra(SearchResultActivity.SEARCH_WORD, "春日 来信")).setup().get();
        WebView web = a.findViewById(R.id.agentWebView);
        // The word from the SEARCH_WORD extra is loaded as soon as the screen opens.
        assertEquals(SOGOU + Uri.encode("春日 来信"), shadowOf(web).getLastLoadedUrl());

        EditText box = a.findViewById(R.id.search_edt);
        box.setText("金敏俊&李智恩");
        click(a, R.id.search_tv);
        assertEquals(SOGOU + Uri.encode("金敏俊&李智恩"), shadowOf(web).getLastLoadedUrl());

        // Searching with the box cleared leaves the last URL unchanged, so an empty box starts no
        // load.
        click(a, R.id.search_close_img);
        assertEquals("", box.getText().toString());
        click(a, R.id.search_tv);
        assertEquals(SOGOU + Uri.encode("金敏俊&李智恩"), shadowOf(web).getLastLoadedUrl());
    }
}
