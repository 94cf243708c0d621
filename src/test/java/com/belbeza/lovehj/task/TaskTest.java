/*
 * Robolectric checks of the task list on the fourth main page: which tasks and rewards it lists,
 * the reward for staying on an ad page, binding a phone with an SMS code, and red-bag rewards from
 * feed and banner ads. openTasks logs in and waits for the list. row picks a task's row by its
 * name, and the texts helpers collect visible strings from views and from the latest toast.
 * Rewards come back asynchronously from the test server, so each one is awaited both as toast text
 * and in MyApp.user.bountys. The coin values are running totals within a test, for example 30 then
 * 60.
 */
package com.belbeza.lovehj.task;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.ImageViewPagerActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.WebViewActivity;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belbeza.lovehj.start.StartTest.channelList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 任务列表、任务奖励、绑定手机 */
public class TaskTest extends AppTest {

    /** 登录后打开“我的”页，等任务列表出来 */
    public static MainActivity openTasks() {
        // Logging in first lets the page load this user's task list.
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(3);
        // The "(5次/天)" label appearing is taken as the sign that the list has been filled in.
        waitUntil(() -> texts(main).contains("(5次/天)"));
        return main;
    }

    public static View row(MainActivity main, String taskName) {
        ViewGroup rv = main.findViewById(R.id.rv_task);
        // Only rows currently laid out are children of the RecyclerView, so the named task must be
        // on screen. Otherwise the AssertionError below is thrown.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (taskName.equals(((TextView) row.findViewById(R.id.tv_task_item_name)).getText().toString())) return row;
        }
        throw new AssertionError("no task " + taskName);
    }

    private static List<String> toastTexts() {
        // The reward toast uses a custom view, so its text is read from the view tree rather than
        // with getTextOfLatestToast.
        return texts(ShadowToast.getLatestToast().getView());
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // This depth-first walk collects text from every TextView subclass, including EditText and
        // Button, in layout order.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void taskListAndAdPageReward() {
        final MainActivity main = openTasks();
        List<String> texts = texts(main);
        // Reward labels of +50 and +200 must appear, and no red-bag task may be listed.
        assertTrue(texts.contains("阅读资讯") && texts.contains("+50金币") && texts.contains("+200金币"));
        assertFalse(texts.contains("拆红包"));

        // 点开任务说明，再去完成：广告页停留 12 秒领取奖励
        View row = row(main, "逛逛推荐");
        View desc = row.findViewById(R.id.ll_task_desc);
        assertEquals(View.GONE, desc.getVisibility());
        // Tapping the row body toggles its description from GONE to VISIBLE. The separate start
        // button below launches the task.
        row.findViewById(R.id.ll_task_item).performClick();
        assertEquals(View.VISIBLE, desc.getVisibility());
        row.findViewById(R.id.tv_start_task).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is looked up from the decor view so the test can reach its client.
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        // Robolectric's WebView loads nothing, so the client's page-finished callback is called by
        // hand with the intent's article_url. The stay is counted from this point.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, intent.getStringExtra("article_url"));
        // Advancing the main looper by 12 s of virtual time runs any delayed work on it without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        waitUntil(() -> ShadowToast.getLatestToast() != null && toastTexts().contains("+20金币"));
        assertTrue(toastTexts().contains("逛逛推荐"));
        // 金币刷新到“我的”页
        final TextView todayBountys = main.findViewById(R.id.tv_today_bountys);
        // 20 is the first reward in this test, so both the page's label and the user model should
        // read exactly 20.
        waitUntil(() -> "20".equals(todayBountys.getText().toString()) && MyApp.user.bountys == 20);

        // 浏览美图去发现页，它的第一个频道是美图
        row(main, "浏览美图").findViewById(R.id.tv_start_task).performClick();
        // This task switches the main pager to page 2, the discovery page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
    }

    @Test
    public void bindPhoneWithSentCode() {
        final MainActivity main = openTasks();
        row(main, "绑定手机号").findViewById(R.id.tv_start_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText phone = dialog.findViewById(R.id.et_phone);
        EditText code = dialog.findViewById(R.id.et_phone_number_code);
        TextView send = dialog.findViewById(R.id.tv_send_proof);

        // A 7-digit number is rejected before any request is sent, while an 11-digit number is
        // accepted.
        phone.setText("1234567");
        send.performClick();
        assertEquals("请输入正确的手机号 ！", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        send.performClick();
        assertEquals("验证码已经发送，请查收 :)", ShadowToast.getTextOfLatestToast());
        // The send button stays disabled during the resend countdown.
        assertFalse(send.isEnabled());
        // The server records the code it sent, which the second attempt later types in.
        waitUntil(() -> server.lastPhoneCode("13800138000") != null);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An empty code is rejected locally, and the dialog stays open.
        assertEquals("验证码不能为空 ！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // 错误的验证码：服务器不认，提示失败
        code.setText("0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // With a code entered, the dialog closes at once; the server's rejection arrives later as
        // a toast.
        assertFalse(dialog.isShowing());
        waitUntil(() -> "绑定手机号失败，请检查验证码 :(".equals(ShadowToast.getTextOfLatestToast()));
        // 60 秒后可以再次获取
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("获取", send.getText().toString());

        // 用服务器发出的验证码绑定
        row(main, "绑定手机号").findViewById(R.id.tv_start_task).performClick();
        shadowOf(Looper.getMainLooper()).idle();   // 对话框显示后才换上“确定”的监听
        // A fresh dialog is shown for the second attempt, and the fields of the first dialog are
        // not reused.
        Dialog second = ShadowDialog.getLatestDialog();
        ((EditText) second.findViewById(R.id.et_phone)).setText("13800138000");
        ((EditText) second.findViewById(R.id.et_phone_number_code)).setText(server.lastPhoneCode("13800138000"));
        ((AlertDialog) second).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Binding earns 200 coins in this test, which starts from 0 after login.
        waitUntil(() -> ShadowToast.getLatestToast().getView() != null && toastTexts().contains("+200金币"));
        // 绑定后列表里不再有绑定任务
        waitUntil(() -> !texts(main).contains("绑定手机号") && MyApp.user.bountys == 200);
    }

    /** 发现页信息流里带红包的广告：登录后点开它，领到红包任务的奖励 */
    @Test
    @Config(qualifiers = "h4000dp")   // 高屏：列表里的广告行都排得出来
    public void redBagAdClickRewards() throws Exception {
        final MainActivity main = openTasks();
        // Red bags on every feed ad and gdt as the only feed network make the first ad row a
        // red-bag gdt ad.
        MyApp.appConf.red_bag_prob = 100;
        MyApp.appConf.ad_flow_gdt_prob = 100;
        MyApp.appConf.ad_flow_tuia_prob = 0;
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(2);
        final RecyclerView list = channelList(main, 0);
        // The ad row is awaited because the feed ads arrive after the channel content.
        waitUntil(() -> find(list, NativeExpressADView.class) != null);
        find(list, NativeExpressADView.class).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null && toastTexts().contains("+30金币"));
        waitUntil(() -> MyApp.user.bountys == 30);

        // 看图页的百度横幅带红包：点两次只领一次
        MyApp.appConf.ad_banner_baidu_prob = 100;
        MyApp.appConf.ad_banner_tuia_prob = 0;
        MyApp.appConf.ad_banner_gdt_prob = 0;
        // The viewer is opened with one image, and display type 1 is passed as an extra.
        Intent pictures = new Intent(main, ImageViewPagerActivity.class).putExtra("DISPLAY_TYPE", 1)
                .putStringArrayListExtra("img_urls", new ArrayList<>(Arrays.asList("http://img.example/pic/1.jpg")))
                .putStringArrayListExtra("img_titles", new ArrayList<>(Arrays.asList("图")));
        final ImageViewPagerActivity viewer = Robolectric.buildActivity(ImageViewPagerActivity.class, pictures).setup().get();
        // The "×" text appearing marks the banner as shown, so the AdView exists.
        waitUntil(() -> find(viewer.getWindow().getDecorView(), "×") != null);
        AdView banner = find(viewer.getWindow().getDecorView(), AdView.class);
        banner.performClick();
        // 60 is the 30 from the feed ad plus 30 from the banner.
        waitUntil(() -> MyApp.user.bountys == 60);
        banner.performClick();
        // The second click must not pay out: after pending work settles, the total still reads 60.
        settle();
        assertEquals(60, bountys());
    }
}
