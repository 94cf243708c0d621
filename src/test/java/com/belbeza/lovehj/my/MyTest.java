/*
 * Covers sign-in, the My page, settings, invite codes, daily sign-in, update, share and help
 * entries, most of them driven from MainActivity's fourth page. The helpers chain together: tap
 * clicks, idles the main looper and returns the latest dialog, open builds the activity the
 * previous screen started, and input fills the first text field in a dialog before pressing its
 * positive button. State lives in MyApp.user and MyApp.appConf, which the assertions read directly
 * alongside on-screen text.
 */
package com.belbeza.lovehj.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeza.library.ui.widget.stepview.StepView;
import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.model.entity.User;
import com.belbeza.lovehj.model.event.LoginEvent;
import com.belbeza.lovehj.ui.activity.AboutusActivity;
import com.belbeza.lovehj.ui.activity.IncomeActivity;
import com.belbeza.lovehj.ui.activity.LoginActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.QuestionActivity;
import com.belbeza.lovehj.ui.activity.SettingActivity;
import com.belbeza.lovehj.ui.activity.SupportActivity;
import com.belbeza.lovehj.utils.TdUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 登录、“我的”页、填写邀请码、签到、设置（昵称、退出）、检查更新、分享（登录的是种子里的小王） */
public class MyTest extends AppTest {

    /** 等服务器的配置到了，打开主界面的“我的”页 */
    private static MainActivity openMy() {
        // The app configuration arrives asynchronously; waiting for enable_bounty to become 1
        // makes sure the My page is built with it.
        waitUntil(() -> MyApp.appConf.enable_bounty == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_content)).setCurrentItem(3);
        // Index 3 of the main pager was just selected; idling runs the work that selection posts.
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recent dialog overall, which is an earlier one if this click showed none;
     * callers rely on it only when a dialog is expected.
     */
    private static Dialog tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** 在输入框对话框里填上文字，点确定 */
    private static void input(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView()).setText(text);
        tap(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, else the first one
     * among its descendants, or null when there is none.
     */
    private static EditText find(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** from刚启动的页面必须是type，把它建起来 */
    private static <T extends Activity> T open(Class<T> type, Activity from) {
        // Consumes the next started intent, so successive calls check launches in the order they
        // happened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 数一数登录事件 */
    public static class LoginCounter {
        int count;

        @Subscribe
        public void onLogin(LoginEvent event) {
            count++;
        }
    }

    @Test
    public void signInAndOutMyPageFollows() throws Exception {
        MainActivity main = openMy();
        assertEquals("点击登录", text(main, R.id.tv_my_name));
        // While logged out, tapping the money area opens the login screen instead of income.
        tap(main.findViewById(R.id.ll_total_money));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.tv_my_name));
        LoginActivity login = open(LoginActivity.class, main);
        assertTrue(texts(login).containsAll(Arrays.asList("登录领取新人红包", "看剧、读资讯、签到都能赚金币", "最高可得888金币")));
        LoginCounter logins = new LoginCounter();
        // Registered before the login tap so no login event can be missed.
        EventBus.getDefault().register(logins);
        tap(login.findViewById(R.id.tv_login_btn));
        waitUntil(() -> login.isFinishing() && "小王".equals(text(main, R.id.tv_my_name)));
        // The seeded user's total is shown as 3.
        assertEquals("3", text(main, R.id.tv_total_money));
        // 授权和取用户信息各报一次完成，只登录一次
        settle();
        EventBus.getDefault().unregister(logins);
        assertEquals(1, logins.count);

        tap(main.findViewById(R.id.ll_today_bountys));
        open(IncomeActivity.class, main);
        tap(main.findViewById(R.id.iv_avatar));
        SettingActivity settings = open(SettingActivity.class, main);
        assertEquals("小王", text(settings, R.id.tv_nick_name));
        AlertDialog confirm = (AlertDialog) tap(settings.findViewById(R.id.ll_exit));
        assertEquals("确定退出登录么？", shadowOf(confirm).getMessage().toString());
        // Confirming exit finishes settings and clears the login; the My page then shows its
        // logged-out texts and a zero total.
        tap(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(settings.isFinishing());
        assertFalse(TdUtils.isLogin());
        assertEquals("点击登录", text(main, R.id.tv_my_name));
        assertEquals("0", text(main, R.id.tv_total_money));
        assertEquals("点击登录", text(main, R.id.tv_no_data));
    }

    @Test
    public void failedSignInStays() {
        // This system property makes the sign-in fail; the finally block clears it so later tests
        // sign in normally.
        System.setProperty("sharesdk.fail", "true");
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            tap(login.findViewById(R.id.tv_login_btn));
            waitUntil(() -> "微信登录失败 :(".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
            assertFalse(TdUtils.isLogin());
            tap(login.findViewById(R.id.iv_close));
            assertTrue(login.isFinishing());
        } finally {
            System.clearProperty("sharesdk.fail");
        }
    }

    @Test
    public void nicknameChange() {
        login();
        MainActivity main = openMy();
        tap(main.findViewById(R.id.iv_avatar));
        SettingActivity settings = open(SettingActivity.class, main);
        Dialog dialog = tap(settings.findViewById(R.id.ll_alter_nickname));
        // Empty input is rejected with a toast and the dialog stays open for another try.
        input(dialog, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input(dialog, "追剧达人");
        waitUntil(() -> "追剧达人".equals(text(settings, R.id.tv_nick_name)));
        assertEquals("追剧达人", text(main, R.id.tv_my_name));
    }

    @Test
    public void inviteCodeChecks() {
        MainActivity main = openMy();
        tap(main.findViewById(R.id.ll_user_entry_write_invite_code));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login();
        Dialog dialog = tap(main.findViewById(R.id.ll_user_entry_write_invite_code));
        input(dialog, "");
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The user's own invite code is refused by the server, and the dialog remains open.
        input(dialog, "HJ1004");   // 自己的邀请码
        waitUntil(() -> "填写邀请码失败，请检查邀请码是否正确 :(".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        input(dialog, "HJ1001");
        waitUntil(() -> "填写邀请码成功 :)".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // A successful code is stored as the user's parent code; tapping the entry again only
        // reports it.
        assertEquals("HJ1001", MyApp.user.parent_code);
        tap(main.findViewById(R.id.ll_user_entry_write_invite_code));
        assertEquals("您已经填写了邀请码：HJ1001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailySignOnceADay() {
        login();
        MainActivity main = openMy();
        StepView step = main.findViewById(R.id.stepView);
        // The sign row appears only after the logged-in data arrives, so the button is not tapped
        // earlier.
        waitUntil(() -> main.findViewById(R.id.ll_sign).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.sign_btn));
        waitUntil(() -> "10".equals(text(main, R.id.tv_today_bountys)));
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("+10"));
        assertFalse(step.canSign);
        // After signing, the step view blocks another sign and its current reward moves from 10 to
        // 20.
        assertEquals(20, step.getCurrentReward());

        // 重新登录后仍然是今天已签到
        tap(main.findViewById(R.id.iv_avatar));
        SettingActivity settings = open(SettingActivity.class, main);
        // Logs out through settings and back in; canSign must stay false for today after the new
        // login.
        tap(((AlertDialog) tap(settings.findViewById(R.id.ll_exit))).getButton(AlertDialog.BUTTON_POSITIVE));
        login();
        assertFalse(step.canSign);
    }

    @Test
    public void signRefusedRollsBack() throws Exception {
        login();
        User user = MyApp.user;
        MainActivity main = openMy();
        StepView step = main.findViewById(R.id.stepView);
        // Waiting for MyApp.user to be replaced by a new object ensures the refreshed user has
        // arrived before the server-side sign below.
        waitUntil(() -> main.findViewById(R.id.ll_sign).getVisibility() == View.VISIBLE && MyApp.user != user);
        // 别处（另一台手机）今天已经签过
        api("task/post_task_sign?user_id=4&reward_bountys=10&sign_num=0");
        main.findViewById(R.id.sign_btn).performClick();
        // The step view switches to signed on the click itself, before any reply.
        assertFalse(step.canSign);
        waitUntil(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the early change is undone: signing is allowed again and the
        // reward is back to 10.
        assertTrue(step.canSign);
        assertEquals(10, step.getCurrentReward());
    }

    @Test
    public void updateDownloadsAndInstalls() {
        MainActivity main = openMy();
        AlertDialog dialog = (AlertDialog) tap(main.findViewById(R.id.ll_user_entry_check_update));
        // The dialog message is the changelog the server returned.
        assertEquals("1. 修复bug\n2. 增加功能\n3. 提升稳定性", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries the APK MIME type and a URI from the app's file provider
        // authority.
        assertEquals("com.belbeza.beautynews.fileprovider", install.getData().getAuthority());
        // The downloaded file is expected in a fixed subdirectory of external storage under the
        // URI's last segment, with the same length as the served file.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "quanminduanzi/" + install.getData().getLastPathSegment());
        assertEquals(new File("stubs/server/files/update.apk").length(), apk.length());
    }

    @Test
    public void shareCompletes() {
        login();
        MainActivity main = openMy();
        Dialog sheet = tap(main.findViewById(R.id.ll_invite_friend));
        sheet.findViewById(R.id.ll_wechat_friend_share_icon).performClick();
        // Choosing a share target closes the sheet and shows a loading dialog, which a single
        // looper idle dismisses once sharing completes.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(sheet.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShowing());

        main.findViewById(R.id.ll_qq_invite).performClick();
        // The other share entry is expected to show that same loading dialog object again.
        assertTrue(loading.isShowing());
        shadowOf(getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }

    @Test
    public void entriesOpenTheirPages() {
        MainActivity main = openMy();
        tap(main.findViewById(R.id.ll_rank_app));
        // Rating opens a market URI for the app's package.
        assertEquals("market://details?id=com.belbeza.lovehj", shadowOf(main).getNextStartedActivity().getDataString());
        tap(main.findViewById(R.id.ll_user_entry_about_us));
        AboutusActivity about = open(AboutusActivity.class, main);
        waitUntil(() -> text(about, R.id.tv_about_us).startsWith("版本 1.0\n"));

        tap(main.findViewById(R.id.ll_user_entry_guide));
        QuestionActivity guide = open(QuestionActivity.class, main);
        waitUntil(() -> texts(guide).contains("如何获得金币？"));
        View answer = guide.findViewById(R.id.ll_question_content);
        // The answer starts hidden and each tap on the title toggles it.
        assertEquals(View.GONE, answer.getVisibility());
        tap(guide.findViewById(R.id.ll_question_title));
        assertEquals(View.VISIBLE, answer.getVisibility());
        tap(guide.findViewById(R.id.ll_question_title));
        assertEquals(View.GONE, answer.getVisibility());

        tap(main.findViewById(R.id.ll_user_entry_support));
        SupportActivity support = open(SupportActivity.class, main);
        waitUntil(() -> "800100200".equals(text(support, R.id.tv_qq_number)));
        tap(support.findViewById(R.id.rl_qq));
        // Without the chat app's package installed, the number is copied to the clipboard and a
        // toast says so.
        assertEquals("没有检测到QQ客户端，已复制QQ号", ShadowToast.getTextOfLatestToast());
        assertEquals("800100200", ((ClipboardManager) support.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Once the package is installed in the shadow package manager, the same tap starts a chat
        // deep link carrying the number instead.
        shadowOf(support.getPackageManager()).installPackage(qq);
        tap(support.findViewById(R.id.rl_qq));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800100200", shadowOf(support).getNextStartedActivity().getDataString());
    }

    /**
     * Collects the text of the view itself and of every descendant TextView, depth-first; buttons
     * and edit fields count because they extend TextView.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
