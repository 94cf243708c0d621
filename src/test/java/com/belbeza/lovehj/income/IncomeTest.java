/*
 * Exercises withdrawal, its records and the invite and friend screens against the test server with
 * a seeded logged-in user. Activities are built one at a time from the intent the previous screen
 * started, and the click helper idles the main looper after each click so the next one is
 * accepted. Friends are created directly through the api helper, acting as other devices calling
 * the server, before the friend list is opened.
 */
package com.belbeza.lovehj.income;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belbeza.lovehj.AppTest;
import com.belbeza.lovehj.MyApp;
import com.belbeza.lovehj.R;
import com.belbeza.lovehj.ui.activity.FriendActivity;
import com.belbeza.lovehj.ui.activity.IncomeActivity;
import com.belbeza.lovehj.ui.activity.InviteDescActivity;
import com.belbeza.lovehj.ui.activity.MainActivity;
import com.belbeza.lovehj.ui.activity.WithdrawActivity;
import com.belbeza.lovehj.ui.activity.WithdrawRecordActivity;
import com.belbeza.lovehj.ui.adapter.FriendListAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import static com.belbeza.lovehj.task.TaskTest.openTasks;
import static com.belbeza.lovehj.task.TaskTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收入明细、提现、提现记录、邀请好友和好友列表（登录的是种子里有余额的小王：3.5元，没提现过） */
public class IncomeTest extends AppTest {

    /** ButterKnife 的点击要等主线程空闲后才接受下一次 */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only children the grid has laid out are searched; an option is matched by its label, clicked
     * with its index as both position and id, and a missing label fails the test.
     */
    private static void pick(GridView grid, String option) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (option.equals(((TextView) grid.getChildAt(i).findViewById(R.id.item_exchange_bounty_tv)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void withdrawLowersBalanceAndShowsInRecords() {
        login();
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        // The seeded balance of 3.5 is shown with two decimals.
        assertTrue(texts(income).contains("3.50"));
        click(income, R.id.income_withdraw_tv);
        final WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, shadowOf(income).getNextStartedActivity()).setup().get();
        final GridView grid = withdraw.findViewById(R.id.gridview);
        // Four amount options arrive from the server, so the grid is awaited rather than read at
        // once.
        waitUntil(() -> grid.getChildCount() == 4);

        // Submitting with empty account and name fields is rejected with a toast.
        click(withdraw, R.id.tv_request);
        assertEquals("账户和姓名不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.et_pay_username)).setText("wang@example.com");
        ((EditText) withdraw.findViewById(R.id.et_real_name)).setText("王小明");
        // 30 exceeds the 3.5 balance, so the request must be refused with the insufficient-balance
        // toast.
        pick(grid, "30元");
        click(withdraw, R.id.tv_request);
        assertEquals("余额不足，赶快去赚钱吧~", ShadowToast.getTextOfLatestToast());

        pick(grid, "1元");
        click(withdraw, R.id.tv_request);
        waitUntil(() -> "提现申请已经提交 :)".equals(ShadowToast.getTextOfLatestToast()));
        // 3.5 minus the 1 withdrawn gives 2.5; the delta absorbs floating point error.
        assertEquals(2.5, MyApp.user.money, 1e-9);
        assertTrue(texts(withdraw).contains("2.50"));
        // 首次提现的小额选项随之消失
        waitUntil(() -> grid.getChildCount() == 3);

        click(withdraw, R.id.ll_withdraw_record);
        final WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class, shadowOf(withdraw).getNextStartedActivity()).setup().get();
        // The new record must show as pending with amount 1.0.
        waitUntil(() -> texts(records).contains("处理中") && texts(records).contains("1.0"));
        assertTrue(texts(records).contains("提现到支付宝：wang@example.com"));
        assertTrue(((TextView) records.findViewById(R.id.tv_withdraw_notice)).getText().toString().startsWith("提现申请会在1-3个工作日内处理"));
        // With a single record there is no second page, so load more only yields the no-more-data
        // toast.
        click(records, R.id.load_more_ll);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // 收入明细里有这笔提现，账户和姓名已记下
        final IncomeActivity again = Robolectric.buildActivity(IncomeActivity.class).setup().get();
        waitUntil(() -> texts(again).contains("提现到支付宝(-1元)"));
        assertTrue(texts(again).contains("2.50"));
        // A newly built WithdrawActivity with no extras shows the account typed earlier, so it
        // must have been saved.
        assertEquals("wang@example.com", ((EditText) Robolectric.buildActivity(WithdrawActivity.class).setup().get().findViewById(R.id.et_pay_username)).getText().toString());
    }

    /** 一位新用户在自己的手机上登录并填写小王的邀请码，返回他的id */
    private static long friend(String openid, String nickname) throws Exception {
        // The login payload is hand-built JSON, URL-encoded as a single query value.
        String wx = URLEncoder.encode("{\"openid\":\"" + openid + "\",\"nickname\":\"" + nickname + "\"}", "UTF-8");
        long id = api("user/wechat_login?wxinfo_str=" + wx).getAsJsonObject("data").get("id").getAsLong();
        // Code 0 means the server accepted the logged-in user's invite code for the new account.
        assertEquals(0, api("user/write_invite_code?user_id=" + id + "&invite_code=" + MyApp.user.invite_code).get("code").getAsInt());
        return id;
    }

    @Test
    @Config(qualifiers = "h4000dp")   // 高屏：好友列表的行都排得出来
    public void inviteAndFriendList() throws Exception {
        // 我的 → 任务列表 → 邀请好友
        MainActivity main = openTasks();
        row(main, "邀请好友").findViewById(R.id.tv_start_task).performClick();
        final InviteDescActivity invite = Robolectric.buildActivity(InviteDescActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView webView = invite.findViewById(R.id.webview);
        // The shadow WebView renders nothing, so the page-finished callback is invoked by hand
        // with the last URL to let the activity push its content.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        waitUntil(() -> texts(invite).contains("10%"));
        assertTrue(texts(invite).contains("HJ1004") && texts(invite).contains("500"));
        // 说明里的引号和换行原样作为脚本字符串传给页面
        String desc = api("apiinfo/get_invite_desc_info").getAsJsonObject("data").get("invite_desc").getAsString();
        // JSONObject.quote escapes quotes and line breaks, so the expected URL equals the script
        // call the page receives.
        assertEquals("javascript:show_content(" + JSONObject.quote(desc) + ")", shadowOf(webView).getLastLoadedUrl());
        click(invite, R.id.copy_invite_code_ll);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的邀请码：HJ1004", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(invite, R.id.pupil_invite_firends_tv);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // 小王已邀请十位好友；小李最后填写小王的邀请码，再读一篇资讯，小王得到进贡
        for (int i = 0; i < 10; i++) {
            friend("early_" + i, "好友" + i);
        }
        long friendId = friend("friend_openid", "小李");
        // Task 1 confirmed for the new friend is expected to give the inviter the tribute of 1
        // checked below.
        api("task/post_task_confirm?user_id=" + friendId + "&task_id=1");

        click(invite, R.id.my_friends_tv);
        final FriendActivity friends = Robolectric.buildActivity(FriendActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(friends).contains("小李"));
        assertTrue(texts(friends).contains("今日进贡：1"));
        // 复用的行再绑定一次：注册时间只写一遍
        RecyclerView list = friends.findViewById(R.id.rv_friend_list);
        // Binds the first holder a second time; its register-time text must still be the prefix
        // followed by the time exactly once.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(0), 0);
        assertEquals("注册时间：" + ((FriendListAdapter) list.getAdapter()).getData().get(0).create_time,
                ((TextView) list.getChildAt(0).findViewById(R.id.item_pupil_register_tv)).getText().toString());
        assertFalse(texts(friends).contains("阿杰"));
        // 第二页还没回来时再点加载更多（两次点击之间主线程收不到回应）：不再请求同一页
        Method loadMore = FriendActivity.class.getDeclaredMethod("onLoadMoreClicked");
        loadMore.setAccessible(true);
        loadMore.invoke(friends);
        loadMore.invoke(friends);
        waitUntil(() -> list.getAdapter().getItemCount() >= 11);
        click(friends, R.id.load_more_ll);
        waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly eleven rows after the last page shows no page was appended twice.
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
